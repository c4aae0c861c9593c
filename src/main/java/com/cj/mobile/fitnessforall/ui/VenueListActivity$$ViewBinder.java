/*
 * Binds VenueListActivity's annotated fields to views found by id in the given source. It also
 * routes the search, catalog and sort containers' clicks, and the venue list's item clicks, to the
 * activity's onClick and onItemClick. Every lookup goes through findRequiredView, which throws
 * when the id is absent. The quoted description strings go into that error message. unbind sets
 * all seven fields back to null but leaves the listeners on the views. Each id set here must match
 * an @Bind or listener annotation in VenueListActivity.
 */
package com.cj.mobile.fitnessforall.ui;

import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cj.mobile.fitnessforall.R;

/**
 * T is bounded by VenueListActivity, so the fields and handler methods it sets are reachable on
 * any subclass.
 */
public class VenueListActivity$$ViewBinder<T extends VenueListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // This id gets both a field and a click listener, so the description names both.
    view = finder.findRequiredView(source, R.id.frla_fragmentvenuelist_search, "field 'frlaFragmentvenuelistSearch' and method 'onClick'");
    // castView casts to the field's type. It throws with the same description when the view has a
    // different type.
    target.frlaFragmentvenuelistSearch = finder.castView(view, R.id.frla_fragmentvenuelist_search, "field 'frlaFragmentvenuelistSearch'");
    // The debouncing listener drops rapid repeated clicks, so one tap does not open two popups or
    // two searches.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.aplv_fragmentvenuelist_content, "field 'aplvFragmentvenuelistContent' and method 'onItemClick'");
    target.aplvFragmentvenuelistContent = finder.castView(view, R.id.aplv_fragmentvenuelist_content, "field 'aplvFragmentvenuelistContent'");
    ((AdapterView<?>) view).setOnItemClickListener(
      new AdapterView.OnItemClickListener() {
        @Override public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
          target.onItemClick(parent, itemView, position, id);
        }
      });
    // The error layout and the two text labels are bound as fields only, with no listeners.
    view = finder.findRequiredView(source, R.id.error_layout, "field 'mErrorLayout'");
    target.mErrorLayout = finder.castView(view, R.id.error_layout, "field 'mErrorLayout'");
    view = finder.findRequiredView(source, R.id.lila_fragmentvenuelist_catalog, "field 'lilaFragmentvenuelistCatalog' and method 'onClick'");
    target.lilaFragmentvenuelistCatalog = finder.castView(view, R.id.lila_fragmentvenuelist_catalog, "field 'lilaFragmentvenuelistCatalog'");
    // The catalog and sort containers share the same onClick. The activity tells them apart by
    // view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.lila_fragmentvenuelist_sort, "field 'lilaFragmentvenuelistSort' and method 'onClick'");
    target.lilaFragmentvenuelistSort = finder.castView(view, R.id.lila_fragmentvenuelist_sort, "field 'lilaFragmentvenuelistSort'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.txvi_fragmentvenuelist_catalog, "field 'txviFragmentvenuelistCatalog'");
    target.txviFragmentvenuelistCatalog = finder.castView(view, R.id.txvi_fragmentvenuelist_catalog, "field 'txviFragmentvenuelistCatalog'");
    view = finder.findRequiredView(source, R.id.txvi_fragmentvenuelist_sort, "field 'txviFragmentvenuelistSort'");
    target.txviFragmentvenuelistSort = finder.castView(view, R.id.txvi_fragmentvenuelist_sort, "field 'txviFragmentvenuelistSort'");
  }

  /**
   * Only the field references are cleared. The listeners stay on the views and still point to the
   * target.
   */
  @Override public void unbind(T target) {
    target.frlaFragmentvenuelistSearch = null;
    target.aplvFragmentvenuelistContent = null;
    target.mErrorLayout = null;
    target.lilaFragmentvenuelistCatalog = null;
    target.lilaFragmentvenuelistSort = null;
    target.txviFragmentvenuelistCatalog = null;
    target.txviFragmentvenuelistSort = null;
  }
}
