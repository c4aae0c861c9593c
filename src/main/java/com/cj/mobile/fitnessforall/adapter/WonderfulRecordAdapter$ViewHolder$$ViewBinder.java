/*
 * ButterKnife binder for WonderfulRecordAdapter.ViewHolder: bind looks up the row's icon image
 * view and title text view by id and stores them in the holder, failing with the quoted field name
 * if either view is missing.
 */
package com.cj.mobile.fitnessforall.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cj.mobile.fitnessforall.R;

public class WonderfulRecordAdapter$ViewHolder$$ViewBinder<T extends WonderfulRecordAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.imgvi_itemwonderfulrecord_icon, "field 'imgviItemwonderfulrecordIcon'");
    target.imgviItemwonderfulrecordIcon = finder.castView(view, R.id.imgvi_itemwonderfulrecord_icon, "field 'imgviItemwonderfulrecordIcon'");
    view = finder.findRequiredView(source, R.id.txtvi_itemwonderfulrecord_title, "field 'txtviItemwonderfulrecordTitle'");
    target.txtviItemwonderfulrecordTitle = finder.castView(view, R.id.txtvi_itemwonderfulrecord_title, "field 'txtviItemwonderfulrecordTitle'");
  }

  /**
   * Clears both references so the holder no longer points at the row's views.
   */
  @Override public void unbind(T target) {
    target.imgviItemwonderfulrecordIcon = null;
    target.txtviItemwonderfulrecordTitle = null;
  }
}
