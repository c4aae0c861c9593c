/*
 * Wires NewsListActivity's views to its layout. bind looks up the banner player, pull list and
 * error layout by id, casts each into the matching target field, and forwards item clicks on the
 * list to target.onItemClick. unbind clears only the three fields and leaves the click listener on
 * the view.
 */
package com.cj.mobile.fitnessforall.ui;

import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife;

import com.cj.mobile.fitnessforall.R;

public class NewsListActivity$$ViewBinder<T extends NewsListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws with the quoted description when the id is absent, so each of these
    // views must exist in the bound layout.
    view = finder.findRequiredView(source, R.id.absp_newslist_layout, "field 'slidingPlayView'");
    target.slidingPlayView = finder.castView(view, R.id.absp_newslist_layout, "field 'slidingPlayView'");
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
  }

  @Override public void unbind(T target) {
    target.slidingPlayView = null;
    target.aplvNewslistContent = null;
    target.mErrorLayout = null;
  }
}
