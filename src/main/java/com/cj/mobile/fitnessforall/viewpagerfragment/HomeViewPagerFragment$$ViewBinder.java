/*
 * Wires the home fragment's layout into its fields. bind looks up each view by id in source
 * through the finder and casts it into the matching field. For nine of the views it also installs
 * a click listener that forwards to target.onClick, which dispatches on the view id. unbind sets
 * the same ten fields back to null, and the fragment reaches it through ButterKnife.unbind in
 * onDestroyView. bind must run before any field is read.
 */
package com.cj.mobile.fitnessforall.viewpagerfragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cj.mobile.fitnessforall.R;
import com.cj.mobile.fitnessforall.widget.topview.AbSlidingPlayView;

public class HomeViewPagerFragment$$ViewBinder<T extends HomeViewPagerFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the inflated root view that the fragment passes to ButterKnife.bind(this, view), and
   * finder resolves every id against it.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent, using the quoted description in its message,
    // so a layout lacking any of these ids fails at bind time rather than on first use.
    view = finder.findRequiredView(source, R.id.absp_fragmenthome_layout, "field 'slidingPlayView'");
    // castView throws if the found view is not an AbSlidingPlayView. This is the only bound view
    // that gets no click listener.
    target.slidingPlayView = finder.castView(view, R.id.absp_fragmenthome_layout, "field 'slidingPlayView'");
    view = finder.findRequiredView(source, R.id.main_search_imvi, "field 'mainSearchImvi' and method 'onClick'");
    target.mainSearchImvi = finder.castView(view, R.id.main_search_imvi, "field 'mainSearchImvi'");
    // The debouncing listener drops any further click, on any debouncing listener, until the main
    // thread has run a posted re-enable, so a quick double tap does not trigger onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    // The same find, cast and listener steps repeat for each tile. Every listener calls the single
    // onClick, which tells the tiles apart by id.
    view = finder.findRequiredView(source, R.id.lila_fragmenthome_inve, "field 'lilaFragmenthomeInve' and method 'onClick'");
    target.lilaFragmenthomeInve = finder.castView(view, R.id.lila_fragmenthome_inve, "field 'lilaFragmenthomeInve'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.lila_fragmenthome_asor, "field 'lilaFragmenthomeAsor' and method 'onClick'");
    target.lilaFragmenthomeAsor = finder.castView(view, R.id.lila_fragmenthome_asor, "field 'lilaFragmenthomeAsor'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.lila_fragmenthome_womo, "field 'lilaFragmenthomeWomo' and method 'onClick'");
    target.lilaFragmenthomeWomo = finder.castView(view, R.id.lila_fragmenthome_womo, "field 'lilaFragmenthomeWomo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.lila_fragmenthome_spst, "field 'lilaFragmenthomeSpst' and method 'onClick'");
    target.lilaFragmenthomeSpst = finder.castView(view, R.id.lila_fragmenthome_spst, "field 'lilaFragmenthomeSpst'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.lila_fragmenthome_fulo, "field 'lilaFragmenthomeFulo' and method 'onClick'");
    target.lilaFragmenthomeFulo = finder.castView(view, R.id.lila_fragmenthome_fulo, "field 'lilaFragmenthomeFulo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.lila_fragmenthome_reac, "field 'lilaFragmenthomeReac' and method 'onClick'");
    target.lilaFragmenthomeReac = finder.castView(view, R.id.lila_fragmenthome_reac, "field 'lilaFragmenthomeReac'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.lila_fragmenthome_figu, "field 'lilaFragmenthomeFigu' and method 'onClick'");
    target.lilaFragmenthomeFigu = finder.castView(view, R.id.lila_fragmenthome_figu, "field 'lilaFragmenthomeFigu'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.lila_fragmenthome_fitr, "field 'lilaFragmenthomeFitr' and method 'onClick'");
    target.lilaFragmenthomeFitr = finder.castView(view, R.id.lila_fragmenthome_fitr, "field 'lilaFragmenthomeFitr'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  /**
   * Only the fields are cleared; the listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.slidingPlayView = null;
    target.mainSearchImvi = null;
    target.lilaFragmenthomeInve = null;
    target.lilaFragmenthomeAsor = null;
    target.lilaFragmenthomeWomo = null;
    target.lilaFragmenthomeSpst = null;
    target.lilaFragmenthomeFulo = null;
    target.lilaFragmenthomeReac = null;
    target.lilaFragmenthomeFigu = null;
    target.lilaFragmenthomeFitr = null;
  }
}
