/*
 * Binds the details screen's views by resource id into the fields of an AssocNewsDetailsActivity
 * and routes clicks on four of those views to the activity's single onClick. bind fills the fields
 * and attaches the listeners. unbind later clears the five view fields.
 */
package com.cj.mobile.fitnessforall.ui;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cj.mobile.fitnessforall.R;
import com.cj.mobile.fitnessforall.ui.empty.EmptyLayout;

public class AssocNewsDetailsActivity$$ViewBinder<T extends AssocNewsDetailsActivity>
        implements ButterKnife.ViewBinder<T> {


    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;

        // findRequiredView fails when the id is absent from source, and the description string
        // names the field and method in that error. The same lookup then serves both the cast and
        // the listener.
        view = (View) finder.findRequiredView(source, R.id.imgvi_back, "field 'imgviBack' and method 'onClick'");
        target.imgviBack = (ImageView) finder.castView(view, R.id.imgvi_back, "field 'imgviBack'");
        // Each listener forwards to target.onClick, where the activity tells the views apart by
        // id. The debouncing base class drops rapid repeat clicks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // castView reports a view of the wrong type using the same field description.
        target.titleTevi = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.title_tevi, "field 'titleTevi'"),
                R.id.title_tevi, "field 'titleTevi'");

        target.webView = (WebView) finder.castView((View) finder.findRequiredView(source, R.id.webView, "field 'webView'")
                , R.id.webView, "field 'webView'");
        target.mErrorLayout = (EmptyLayout) finder.castView((View) finder.findRequiredView(source, R.id.error_layout, "field 'mErrorLayout'"),
                R.id.error_layout, "field 'mErrorLayout'");

        view = (View) finder.findRequiredView(source, R.id.btn_assocdetails_bm_submit, "field 'btnSubmit' and method 'onClick'");
        target.btnSubmit = (Button) finder.castView(view, R.id.btn_assocdetails_bm_submit, "field 'btnSubmit'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        // The share and like images get only a listener, because the activity keeps no field for
        // them.
        view = (View) finder.findRequiredView(source, R.id.imgvi_assocdetails_share, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.imgvi_assocdetails_fabulous, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the field references are cleared here. The click listeners set in bind stay
        // attached to their views.
        target.imgviBack = null;
        target.titleTevi = null;
        target.webView = null;
        target.mErrorLayout = null;
        target.btnSubmit = null;
    }
}
