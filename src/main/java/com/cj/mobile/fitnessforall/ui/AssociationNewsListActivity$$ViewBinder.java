/*
 * Connects the views of AssociationNewsListActivity's layout to its fields and routes list row
 * taps to its onItemClick. bind must run after the layout is set, because findRequiredView fails
 * when an id is missing from it. unbind clears the same five fields, so the activity no longer
 * holds its views.
 */
package com.cj.mobile.fitnessforall.ui;

import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife;

import com.cj.mobile.fitnessforall.R;

public class AssociationNewsListActivity$$ViewBinder<T extends com.cj.mobile.fitnessforall.ui.AssociationNewsListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_tevi, "field 'txviTitle'");
    target.txviTitle = finder.castView(view, R.id.title_tevi, "field 'txviTitle'");
    view = finder.findRequiredView(source, R.id.absp_newslist_layout, "field 'slidingPlayView'");
    target.slidingPlayView = finder.castView(view, R.id.absp_newslist_layout, "field 'slidingPlayView'");
    // The list view gets both a field and an item-click listener, so it is cast to AdapterView
    // before the listener is set. The listener passes all four arguments on to the activity
    // unchanged.
    view = finder.findRequiredView(source, R.id.aplv_newslist_content, "field 'aplvNewslistContent' and method 'onItemClick'");
    target.aplvNewslistContent = finder.castView(view, R.id.aplv_newslist_content, "field 'aplvNewslistContent'");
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
    view = finder.findRequiredView(source, R.id.error_layout, "field 'mErrorLayout'");
    target.mErrorLayout = finder.castView(view, R.id.error_layout, "field 'mErrorLayout'");
    // topLayout is a plain View field, so it is stored without a cast.
    view = finder.findRequiredView(source, R.id.lila_assoc_top_layout, "field 'topLayout'");
    target.topLayout = view;
  }

  @Override public void unbind(T target) {
    target.txviTitle = null;
    target.slidingPlayView = null;
    target.aplvNewslistContent = null;
    target.mErrorLayout = null;
    target.topLayout = null;
  }
}
