/*
 * Copies the views of one no-verify reserve row into the ten fields of
 * NoVerifyReserveAdapter.ViewHolder, and clears them again. bind looks up each id in the source
 * with findRequiredView and casts the view to the field's type with castView. It passes a quoted
 * field name, which Butter Knife puts into its error when the view is missing or has the wrong
 * type. unbind sets the same ten fields back to null, so the holder stops referring to the row's
 * views.
 */
package com.cj.mobile.fitnessforall.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cj.mobile.fitnessforall.R;

public class NoVerifyReserveAdapter$ViewHolder$$ViewBinder<T extends NoVerifyReserveAdapter.ViewHolder>
    implements ButterKnife.ViewBinder<T> {
  /**
   * Runs when ViewHolder's constructor calls ButterKnife.bind. Each pair of lines must keep its id
   * and field in step, since a field left out here stays null and the adapter's setText call on it
   * would throw.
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
    // The id and the field name differ here; the quoted string names the Java field txviFullName,
    // so errors point at the field rather than the layout id.
    view = finder.findRequiredView(source, R.id.txvi_itemreserve_fullname, "field 'txviFullName'");
    target.txviFullName = (TextView) finder.castView(view, R.id.txvi_itemreserve_fullname, "field 'txviFullName'");
    view = finder.findRequiredView(source, R.id.txvi_itemreserve_contactway, "field 'txviContactWay'");
    target.txviContactWay = (TextView) finder.castView(view, R.id.txvi_itemreserve_contactway, "field 'txviContactWay'");
    view = finder.findRequiredView(source, R.id.noverify_refuse_btn, "field 'btnRefuse'");
    target.btnRefuse = (Button) finder.castView(view, R.id.noverify_refuse_btn, "field 'btnRefuse'");
    view = finder.findRequiredView(source, R.id.noverify_submit_btn, "field 'btnSubmit'");
    target.btnSubmit = (Button) finder.castView(view, R.id.noverify_submit_btn, "field 'btnSubmit'");
  }

  /**
   * Must null exactly the fields that bind assigns; a field added there but not here keeps its
   * view after unbinding.
   */
  @Override public void unbind(T target) {
    target.imgviItemreserveIcon = null;
    target.txviItemreserveTitle = null;
    target.txviItemreserveTime = null;
    target.txviItemreserveDate = null;
    target.txviItemreserveAbstract = null;
    target.txviItemreserveFieldno = null;
    target.txviFullName = null;
    target.txviContactWay = null;
    target.btnRefuse = null;
    target.btnSubmit = null;
  }
}
