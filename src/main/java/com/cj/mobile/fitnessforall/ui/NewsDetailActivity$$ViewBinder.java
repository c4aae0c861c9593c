/*
 * Connects the news-detail activity's annotated fields to the views in its layout and sends the
 * views' events to the activity. bind looks up each required view by id, casts it into the
 * matching field and attaches listeners that pass the back button's clicks to onClick and the
 * list's item clicks to onItemClick. unbind nulls the same four fields.
 */
package com.cj.mobile.fitnessforall.ui;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cj.mobile.fitnessforall.R;
import com.cj.mobile.fitnessforall.ui.empty.EmptyLayout;
import com.cj.mobile.fitnessforall.widget.pullview.AbPullListView;

/**
 * T is bounded to the activity so the generated code can assign its package-private fields
 * directly and call its handlers.
 */
public class  NewsDetailActivity$$ViewBinder<T extends com.cj.mobile.fitnessforall.ui.NewsDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names the field and method that need this view and goes into
    // ButterKnife's error if the id is missing from the layout.
    view = finder.findRequiredView(source, R.id.imgvi_back, "field 'imgviBack' and method 'onClick'");
    target.imgviBack = finder.castView(view, R.id.imgvi_back, "field 'imgviBack'");
    // The debouncing listener lets near-simultaneous clicks on the back view reach onClick only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title_tevi, "field 'titleTevi'");
    target.titleTevi = finder.castView(view, R.id.title_tevi, "field 'titleTevi'");
    // The cast below assumes the view with this id is an AdapterView, which the pull list must be
    // for setOnItemClickListener to apply.
    view = finder.findRequiredView(source, R.id.aplv_newsdetails_content, "field 'aplvNewsdetailsContent' and method 'onItemClick'");
    target.aplvNewsdetailsContent = finder.castView(view, R.id.aplv_newsdetails_content, "field 'aplvNewsdetailsContent'");
    ((AdapterView<?>) view).setOnItemClickListener(
      new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(
          AdapterView<?> p0,
          View p1,
          int p2,
          long p3
        ) {
          // The position and id are forwarded unchanged, so the activity sees exactly what the
          // list reports.
          target.onItemClick(p0, p1, p2, p3);
        }
      });
    view = finder.findRequiredView(source, R.id.error_layout, "field 'mErrorLayout'");
    target.mErrorLayout = finder.castView(view, R.id.error_layout, "field 'mErrorLayout'");
  }

  /**
   * Only fields are cleared here; the listeners stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.imgviBack = null;
    target.titleTevi = null;
    target.aplvNewsdetailsContent = null;
    target.mErrorLayout = null;
  }
}
