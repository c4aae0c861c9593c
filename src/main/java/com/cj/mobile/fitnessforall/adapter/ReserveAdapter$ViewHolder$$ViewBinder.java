/*
 * Copies the seven views of a reserve list cell into ReserveAdapter.ViewHolder, and clears them
 * again. bind finds each id with findRequiredView and casts the view with castView, naming the
 * field in the error raised for a missing or mistyped view. unbind sets the same seven fields to
 * null.
 */
package com.cj.mobile.fitnessforall.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cj.mobile.fitnessforall.R;

public class ReserveAdapter$ViewHolder$$ViewBinder<T extends ReserveAdapter.ViewHolder>
    implements ButterKnife.ViewBinder<T> {
  /**
   * Shares six ids with the no-verify row binder, so both layouts must define them; only the state
   * field uses txvi_listcell_state.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.imgvi_itemreserve_icon, "field 'imgviItemreserveIcon'");
    target.imgviItemreserveIcon = (ImageView) finder.castView(view, R.id.imgvi_itemreserve_icon, "field 'imgviItemreserveIcon'");
    view = finder.findRequiredView(source, R.id.txvi_itemreserve_title, "field 'txviItemreserveTitle'");
    target.txviItemreserveTitle = (TextView) finder.castView(view, R.id.txvi_itemreserve_title, "field 'txviItemreserveTitle'");
    view = finder.findRequiredView(source, R.id.txvi_itemreserve_time, "field 'txviItemreserveTime'");
    target.txviItemreserveTime = (TextView) finder.castView(view, R.id.txvi_itemreserve_time, "field 'txviItemreserveTime'");
    view = finder.findRequiredView(source, R.id.txvi_itemreserve_date, "field 'txviItemreserveDate'");
    target.txviItemreserveDate = (TextView) finder.castView(view, R.id.txvi_itemreserve_date, "field 'txviItemreserveDate'");
    view = finder.findRequiredView(source, R.id.txvi_itemreserve_abstract, "field 'txviItemreserveAbstract'");
    target.txviItemreserveAbstract = (TextView) finder.castView(view, R.id.txvi_itemreserve_abstract, "field 'txviItemreserveAbstract'");
    view = finder.findRequiredView(source, R.id.txvi_itemreserve_fieldno, "field 'txviItemreserveFieldno'");
    target.txviItemreserveFieldno = (TextView) finder.castView(view, R.id.txvi_itemreserve_fieldno, "field 'txviItemreserveFieldno'");
    // The id and the field name follow different patterns here; the quoted name in errors is the
    // Java field txviItemreserveState.
    view = finder.findRequiredView(source, R.id.txvi_listcell_state, "field 'txviItemreserveState'");
    target.txviItemreserveState = (TextView) finder.castView(view, R.id.txvi_listcell_state, "field 'txviItemreserveState'");
  }

  /**
   * Nulls exactly the fields that bind assigned, so the holder drops every view reference.
   */
  @Override public void unbind(T target) {
    target.imgviItemreserveIcon = null;
    target.txviItemreserveTitle = null;
    target.txviItemreserveTime = null;
    target.txviItemreserveDate = null;
    target.txviItemreserveAbstract = null;
    target.txviItemreserveFieldno = null;
    target.txviItemreserveState = null;
  }
}
