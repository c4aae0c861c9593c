/*
 * Connects AssociationOrganizationActivity's layout views to its fields and routes grid taps and
 * button taps back to it. The grid gets an item-click listener that forwards to onItemClick. The
 * area selector, the type selector and the add button all share one onClick, which tells them
 * apart by view id. bind needs a layout containing every listed id, since findRequiredView fails
 * otherwise, and unbind nulls the eight fields it set.
 */
package com.cj.mobile.fitnessforall.ui;

import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cj.mobile.fitnessforall.R;

public class AssociationOrganizationActivity$$ViewBinder<T extends com.cj.mobile.fitnessforall.ui.AssociationOrganizationActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.absp_assocorgan_layout, "field 'slidingPlayView'");
    target.slidingPlayView = finder.castView(view, R.id.absp_assocorgan_layout, "field 'slidingPlayView'");
    // The grid is cast to AdapterView so the listener can be set. Each tap forwards parent, view,
    // position and id unchanged.
    view = finder.findRequiredView(source, R.id.frag_assocorganiz_content, "field 'content' and method 'onItemClick'");
    target.content = finder.castView(view, R.id.frag_assocorganiz_content, "field 'content'");
    ((AdapterView<?>) view).setOnItemClickListener(
      new AdapterView.OnItemClickListener() {
        @Override public void onItemClick(
          AdapterView<?> parent,
          View clicked,
          int position,
          long id
        ) {
          target.onItemClick(parent, clicked, position, id);
        }
      });
    // The text view inside each selector row is bound on its own, so the activity can write the
    // chosen area or type name into it.
    view = finder.findRequiredView(source, R.id.txvi_assocorganiz_select_sq_layout, "field 'txviAssocorganizSelectSqLayout'");
    target.txviAssocorganizSelectSqLayout = finder.castView(view, R.id.txvi_assocorganiz_select_sq_layout, "field 'txviAssocorganizSelectSqLayout'");
    view = finder.findRequiredView(source, R.id.lila_assocorganiz_select_sq_layout, "field 'lilaAssocorganizSelectSqLayout' and method 'onClick'");
    target.lilaAssocorganizSelectSqLayout = finder.castView(view, R.id.lila_assocorganiz_select_sq_layout, "field 'lilaAssocorganizSelectSqLayout'");
    // DebouncingOnClickListener ignores a tap that arrives before the previous one has been reset,
    // so near-simultaneous taps call onClick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View clicked) {
          target.onClick(clicked);
        }
      });
    view = finder.findRequiredView(source, R.id.txvi_assocorganiz_select_xh_layout, "field 'txviAssocorganizSelectXhLayout'");
    target.txviAssocorganizSelectXhLayout = finder.castView(view, R.id.txvi_assocorganiz_select_xh_layout, "field 'txviAssocorganizSelectXhLayout'");
    view = finder.findRequiredView(source, R.id.lila_assocorganiz_select_xh_layout, "field 'lilaAssocorganizSelectXhLayout' and method 'onClick'");
    target.lilaAssocorganizSelectXhLayout = finder.castView(view, R.id.lila_assocorganiz_select_xh_layout, "field 'lilaAssocorganizSelectXhLayout'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View clicked) {
          target.onClick(clicked);
        }
      });
    // The add button shares the same onClick, and its id selects the branch that opens
    // AssociationSettledActivity.
    view = finder.findRequiredView(source, R.id.btn_assoc_assocadd, "field 'addAssoc' and method 'onClick'");
    target.addAssoc = finder.castView(view, R.id.btn_assoc_assocadd, "field 'addAssoc'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View clicked) {
          target.onClick(clicked);
        }
      });
    // errorLayout is bound without a listener; the activity attaches its retry click in initViews.
    view = finder.findRequiredView(source, R.id.error_layout, "field 'errorLayout'");
    target.errorLayout = finder.castView(view, R.id.error_layout, "field 'errorLayout'");
  }

  @Override public void unbind(T target) {
    target.slidingPlayView = null;
    target.content = null;
    target.txviAssocorganizSelectSqLayout = null;
    target.lilaAssocorganizSelectSqLayout = null;
    target.txviAssocorganizSelectXhLayout = null;
    target.lilaAssocorganizSelectXhLayout = null;
    target.addAssoc = null;
    target.errorLayout = null;
  }
}
