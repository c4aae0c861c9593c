/*
 * Connects the venue list fragment to its layout. bind looks up eight views by resource id in the
 * given source, casts each one to its field type and stores it on the fragment, then attaches
 * listeners to four of them. The three clickable views all go to the fragment's single onClick,
 * which tells them apart by id, and the list sends row clicks to onItemClick. unbind nulls the
 * same eight fields, so it pairs with the fragment's onDestroyView.
 */
package com.cj.mobile.fitnessforall.fragment;

import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cj.mobile.fitnessforall.R;

public class VenueFragment$$ViewBinder<T extends com.cj.mobile.fitnessforall.fragment.VenueFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each required lookup fails with the quoted description when the id is missing from source, so
   * the layout must contain all eight ids. The target is final because the anonymous listeners
   * capture it.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.frla_fragmentvenuelist_search, "field 'frlaFragmentvenuelistSearch' and method 'onClick'");
    target.frlaFragmentvenuelistSearch = finder.castView(view, R.id.frla_fragmentvenuelist_search, "field 'frlaFragmentvenuelistSearch'");
    // ButterKnife's debouncing listener drops a click that comes too soon after another, so a
    // double tap cannot open two popups or two searches.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.aplv_fragmentvenuelist_content, "field 'aplvFragmentvenuelistContent' and method 'onItemClick'");
    target.aplvFragmentvenuelistContent = finder.castView(view, R.id.aplv_fragmentvenuelist_content, "field 'aplvFragmentvenuelistContent'");
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        target.onItemClick(p0, p1, p2, p3);
      }
    });
    // These views get no listeners, so the lookup and the cast happen in one expression.
    target.mErrorLayout = finder.castView(finder.<View>findRequiredView(source, R.id.error_layout, "field 'mErrorLayout'"), R.id.error_layout, "field 'mErrorLayout'");
    view = finder.findRequiredView(source, R.id.lila_fragmentvenuelist_catalog, "field 'lilaFragmentvenuelistCatalog' and method 'onClick'");
    target.lilaFragmentvenuelistCatalog = finder.castView(view, R.id.lila_fragmentvenuelist_catalog, "field 'lilaFragmentvenuelistCatalog'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.lila_fragmentvenuelist_sort, "field 'lilaFragmentvenuelistSort' and method 'onClick'");
    target.lilaFragmentvenuelistSort = finder.castView(view, R.id.lila_fragmentvenuelist_sort, "field 'lilaFragmentvenuelistSort'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.txviFragmentvenuelistCatalog = finder.castView(finder.<View>findRequiredView(source, R.id.txvi_fragmentvenuelist_catalog, "field 'txviFragmentvenuelistCatalog'"), R.id.txvi_fragmentvenuelist_catalog, "field 'txviFragmentvenuelistCatalog'");
    target.txviFragmentvenuelistSort = finder.castView(finder.<View>findRequiredView(source, R.id.txvi_fragmentvenuelist_sort, "field 'txviFragmentvenuelistSort'"), R.id.txvi_fragmentvenuelist_sort, "field 'txviFragmentvenuelistSort'");
    target.relaFragmentTop = finder.castView(finder.<View>findRequiredView(source, R.id.rela_fragmentvenuelist_top, "field 'relaFragmentTop'"), R.id.rela_fragmentvenuelist_top, "field 'relaFragmentTop'");
  }

  /**
   * Only the fields are cleared here, so the fragment must not touch any of these views until bind
   * runs again.
   */
  @Override public void unbind(T target) {
    target.frlaFragmentvenuelistSearch = null;
    target.aplvFragmentvenuelistContent = null;
    target.mErrorLayout = null;
    target.lilaFragmentvenuelistCatalog = null;
    target.lilaFragmentvenuelistSort = null;
    target.txviFragmentvenuelistCatalog = null;
    target.txviFragmentvenuelistSort = null;
    target.relaFragmentTop = null;
  }
}
