/*
 * Binds the views of the wonderful-record layout into the fragment's fields. bind finds each view
 * by id in source, casts it to the field's type and assigns it, and attaches a debouncing click
 * listener to the back image that forwards to target.onClick. findRequiredView fails when an id is
 * missing, so bind must run on an inflated view of that layout before any bound field is used.
 * unbind sets all six fields back to null.
 */
package com.cj.mobile.fitnessforall.viewpagerfragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cj.mobile.fitnessforall.R;

public class WonderfulRecordViewPagerFragment$$ViewBinder<T extends com.cj.mobile.fitnessforall.viewpagerfragment.WonderfulRecordViewPagerFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.absp_fragmentwonderfulrecord_layout, "field 'slidingPlayView'");
    target.slidingPlayView = finder.castView(view, R.id.absp_fragmentwonderfulrecord_layout, "field 'slidingPlayView'");
    view = finder.findRequiredView(source, R.id.title_tevi, "field 'txviTitle'");
    target.txviTitle = finder.castView(view, R.id.title_tevi, "field 'txviTitle'");
    view = finder.findRequiredView(source, R.id.imgvi_back, "field 'imviBack' and method 'onClick'");
    target.imviBack = finder.castView(view, R.id.imgvi_back, "field 'imviBack'");
    ((android.view.View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(android.view.View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.swiperefreshlayout, "field 'mSwipeRefreshLayout'");
    target.mSwipeRefreshLayout = finder.castView(view, R.id.swiperefreshlayout, "field 'mSwipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.grvi_wonderul_layout, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.grvi_wonderul_layout, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.error_layout, "field 'mErrorLayout'");
    target.mErrorLayout = finder.castView(view, R.id.error_layout, "field 'mErrorLayout'");
  }

  /**
   * Only the field references are cleared. The click listener set in bind stays on the view
   * itself.
   */
  @Override public void unbind(T target) {
    target.slidingPlayView = null;
    target.txviTitle = null;
    target.imviBack = null;
    target.mSwipeRefreshLayout = null;
    target.mListView = null;
    target.mErrorLayout = null;
  }
}
