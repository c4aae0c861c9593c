/*
 * Binds the three view fields of an ExploreFragment by finding each required view by id in the
 * source and casting it to the field's type, and routes item clicks on the news list to the
 * fragment's onItemClick. bind has to run before the fragment uses those fields, and unbind clears
 * them so the fragment no longer holds the views.
 */
package com.cj.mobile.fitnessforall.fragment;

import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife;

import com.cj.mobile.fitnessforall.R;
import com.cj.mobile.fitnessforall.ui.empty.EmptyLayout;
import com.cj.mobile.fitnessforall.widget.pullview.AbPullListView;
import com.cj.mobile.fitnessforall.widget.topview.AbSlidingPlayView;

public class ExploreFragment$$ViewBinder<T extends com.cj.mobile.fitnessforall.fragment.ExploreFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted text names the field in the error ButterKnife raises when no view with this id
    // exists.
    view = (View) finder.findRequiredView(source, R.id.absp_fragmentexplor_layout, "field 'slidingPlayView'");
    target.slidingPlayView = (AbSlidingPlayView) finder.castView(view, R.id.absp_fragmentexplor_layout, "field 'slidingPlayView'");
    // One lookup serves both the field and the click listener, so the description names both.
    view = (View) finder.findRequiredView(source, R.id.aplv_fragmentexplor_content, "field 'aplvNewslistContent' and method 'onItemClick'");
    target.aplvNewslistContent = (AbPullListView) finder.castView(view, R.id.aplv_fragmentexplor_content, "field 'aplvNewslistContent'");
    ((AdapterView<?>) view).setOnItemClickListener(
      new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(
          AdapterView<?> parent,
          View itemView,
          int position,
          long id
        ) {
          // All four arguments go to the fragment unchanged, so the fragment sees the list's own
          // position and row id.
          target.onItemClick(parent, itemView, position, id);
        }
      });
    view = (View) finder.findRequiredView(source, R.id.error_layout, "field 'mErrorLayout'");
    target.mErrorLayout = (EmptyLayout) finder.castView(view, R.id.error_layout, "field 'mErrorLayout'");
  }

  @Override public void unbind(T target) {
    // Clearing every bound field drops the fragment's references to the view hierarchy.
    target.slidingPlayView = null;
    target.aplvNewslistContent = null;
    target.mErrorLayout = null;
  }
}
