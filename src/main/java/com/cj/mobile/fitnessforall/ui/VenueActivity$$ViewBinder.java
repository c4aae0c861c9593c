/*
 * Wires VenueActivity's search button and three content views: bind finds each required view by
 * id, casts it to the field's type and stores it on the target, and unbind clears the four fields.
 * The search button forwards clicks to onClick, and both the category grid and the venue list
 * forward item clicks to the one onItemClick, which tells them apart by parent id.
 */
package com.cj.mobile.fitnessforall.ui;

import android.view.View;

import com.cj.mobile.fitnessforall.R;

public class VenueActivity$$ViewBinder<T extends com.cj.mobile.fitnessforall.ui.VenueActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.main_search_imvi, "field 'mainSearchImvi' and method 'onClick'");
    target.mainSearchImvi = finder.castView(view, R.id.main_search_imvi, "field 'mainSearchImvi'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    // The banner view is only stored; it gets no listener.
    view = finder.findRequiredView(source, R.id.absp_fragmentvenue_layout, "field 'slidingPlayView'");
    target.slidingPlayView = finder.castView(view, R.id.absp_fragmentvenue_layout, "field 'slidingPlayView'");
    // The view is cast to AdapterView to attach an item listener, so this cast throws if the bound
    // view is not an AdapterView.
    view = finder.findRequiredView(source, R.id.frag_column_list, "field 'fragColumnList' and method 'onItemClick'");
    target.fragColumnList = finder.castView(view, R.id.frag_column_list, "field 'fragColumnList'");
    ((android.widget.AdapterView<?>) view).setOnItemClickListener(
      new android.widget.AdapterView.OnItemClickListener() {
        @Override public void onItemClick(
          android.widget.AdapterView<?> p0,
          android.view.View p1,
          int p2,
          long p3
        ) {
          target.onItemClick(p0, p1, p2, p3);
        }
      });
    view = finder.findRequiredView(source, R.id.livi_venuelayout_category, "field 'liviVenuelayoutCategory' and method 'onItemClick'");
    target.liviVenuelayoutCategory = finder.castView(view, R.id.livi_venuelayout_category, "field 'liviVenuelayoutCategory'");
    ((android.widget.AdapterView<?>) view).setOnItemClickListener(
      new android.widget.AdapterView.OnItemClickListener() {
        @Override public void onItemClick(
          android.widget.AdapterView<?> p0,
          android.view.View p1,
          int p2,
          long p3
        ) {
          target.onItemClick(p0, p1, p2, p3);
        }
      });
  }

  /**
   * Listeners set in bind stay on the views; only the references are dropped.
   */
  @Override public void unbind(T target) {
    target.mainSearchImvi = null;
    target.slidingPlayView = null;
    target.fragColumnList = null;
    target.liviVenuelayoutCategory = null;
  }
}
