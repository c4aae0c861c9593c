/*
 * Binds the association detail screen's views from their layout ids onto the activity's fields. It
 * wires six clickable rows to the activity's single onClick. bind finds each id with
 * findRequiredView, which fails if the layout lacks it, and casts the view into the matching
 * field. Each row also gets a DebouncingOnClickListener that forwards the clicked view. unbind
 * nulls the same nine fields that bind filled.
 */
package com.cj.mobile.fitnessforall.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cj.mobile.fitnessforall.R;

public class AssociationDetailsActivity$$ViewBinder<T extends AssociationDetailsActivity> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted description is what ButterKnife reports if the id is missing or the cast fails,
    // so it names the field being filled.
    view = finder.findRequiredView(source, R.id.absp_assocdetails_layout, "field 'slidingPlayView'");
    target.slidingPlayView = finder.castView(view, R.id.absp_assocdetails_layout, "field 'slidingPlayView'");
    view = finder.findRequiredView(source, R.id.txvi_assocdetails_assoc, "field 'txviAssocdetailsAssoc'");
    target.txviAssocdetailsAssoc = finder.castView(view, R.id.txvi_assocdetails_assoc, "field 'txviAssocdetailsAssoc'");
    view = finder.findRequiredView(source, R.id.txvi_assocdetails_tips, "field 'txviAssocdetailsTips'");
    target.txviAssocdetailsTips = finder.castView(view, R.id.txvi_assocdetails_tips, "field 'txviAssocdetailsTips'");
    // This description names both the field and the method, because the same view is stored and
    // also given the click listener.
    view = finder.findRequiredView(source, R.id.rela_assocdetails_introduce, "field 'relaAssocdetailsIntroduce' and method 'onClick'");
    target.relaAssocdetailsIntroduce = finder.castView(view, R.id.rela_assocdetails_introduce, "field 'relaAssocdetailsIntroduce'");
    // The debouncing listener drops a second click that arrives in quick succession, so a double
    // tap does not open two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clickedView
      ) {
        // All six rows call the same onClick, which picks the action by the clicked view's id.
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.rela_assocdetails_match, "field 'relaAssocdetailsMatch' and method 'onClick'");
    target.relaAssocdetailsMatch = finder.castView(view, R.id.rela_assocdetails_match, "field 'relaAssocdetailsMatch'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clickedView
      ) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.rela_assocdetails_activity, "field 'relaAssocdetailsActivity' and method 'onClick'");
    target.relaAssocdetailsActivity = finder.castView(view, R.id.rela_assocdetails_activity, "field 'relaAssocdetailsActivity'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clickedView
      ) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.rela_assocdetails_remember, "field 'relaAssocdetailsRemember' and method 'onClick'");
    target.relaAssocdetailsRemember = finder.castView(view, R.id.rela_assocdetails_remember, "field 'relaAssocdetailsRemember'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clickedView
      ) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.rela_assocdetails_member, "field 'relaAssocdetailsMember' and method 'onClick'");
    target.relaAssocdetailsMember = finder.castView(view, R.id.rela_assocdetails_member, "field 'relaAssocdetailsMember'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clickedView
      ) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.rela_assocdetails_join, "field 'relaAssocdetailsJoin' and method 'onClick'");
    target.relaAssocdetailsJoin = finder.castView(view, R.id.rela_assocdetails_join, "field 'relaAssocdetailsJoin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clickedView
      ) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared here. The click listeners set in bind stay attached to the
    // views.
    target.slidingPlayView = null;
    target.txviAssocdetailsAssoc = null;
    target.txviAssocdetailsTips = null;
    target.relaAssocdetailsIntroduce = null;
    target.relaAssocdetailsMatch = null;
    target.relaAssocdetailsActivity = null;
    target.relaAssocdetailsRemember = null;
    target.relaAssocdetailsMember = null;
    target.relaAssocdetailsJoin = null;
  }
}
