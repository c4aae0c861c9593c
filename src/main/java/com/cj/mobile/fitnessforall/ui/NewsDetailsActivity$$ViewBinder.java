/*
 * Connects the web-based news screen's fields and click handlers to its layout views. bind fills
 * the back, title, web and error fields and sends clicks from the back, share and like views to
 * the one onClick method, which tells them apart by id. The share and like views get only a
 * listener and no field, so unbind clears just the four fields.
 */
package com.cj.mobile.fitnessforall.ui;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cj.mobile.fitnessforall.R;
import com.cj.mobile.fitnessforall.ui.empty.EmptyLayout;

/**
 * T is bounded to the activity so the generated code can reach its package-private fields and its
 * onClick method.
 */
public class  NewsDetailsActivity$$ViewBinder<T extends com.cj.mobile.fitnessforall.ui.NewsDetailsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.imgvi_back, "field 'imgviBack' and method 'onClick'");
    target.imgviBack = finder.castView(view, R.id.imgvi_back, "field 'imgviBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title_tevi, "field 'titleTevi'");
    target.titleTevi = finder.castView(view, R.id.title_tevi, "field 'titleTevi'");
    // The cast requires the view with this id to be a WebView.
    view = finder.findRequiredView(source, R.id.webView, "field 'webView'");
    target.webView = finder.castView(view, R.id.webView, "field 'webView'");
    view = finder.findRequiredView(source, R.id.error_layout, "field 'mErrorLayout'");
    target.mErrorLayout = finder.castView(view, R.id.error_layout, "field 'mErrorLayout'");
    // This view is looked up only to attach the click listener; nothing keeps a reference to it.
    view = finder.findRequiredView(source, R.id.imgvi_assocdetails_share, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.imgvi_assocdetails_fabulous, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * The share and like views have no fields, so there is nothing of theirs to clear.
   */
  @Override public void unbind(T target) {
    target.imgviBack = null;
    target.titleTevi = null;
    target.webView = null;
    target.mErrorLayout = null;
  }
}
