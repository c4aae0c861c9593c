package com.cj.mobile.fitnessforall.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

/**
 * A {@link PagerAdapter} that reuses page views through a ViewRecycler.
 */
@SuppressWarnings("unused")
public abstract class RecyclingPagerAdapter extends PagerAdapter {
	/**
	 * Views of this type bypass the recycler in both directions.
	 */
	static final int IGNORE_VIEW_TYPE = -1;
	private final ViewRecycler recycleBin;

	/**
	 * Default constructor.
	 */
	public RecyclingPagerAdapter() {
		this(new ViewRecycler());
	}

	/**
	 * getViewTypeCount is called from the constructor, before subclass fields are set, so
	 * overrides must return a constant of at least 1 or setViewTypeCount throws.
	 */
	RecyclingPagerAdapter(ViewRecycler recycleBin) {
		this.recycleBin = recycleBin;

		recycleBin.setViewTypeCount(getViewTypeCount());
	}

	/**
	 * Tells the ViewRecycler to scrap its active views, and notifies changes to adapter data.
	 */
	@Override
	public void notifyDataSetChanged() {
		// Views are scrapped before notifying so pages rebuilt after the change can reuse them.
		recycleBin.scrapActiveViews();
		super.notifyDataSetChanged();
	}

	/**
	 * First query the ViewRecycler to reuse a view based on the item view type
	 * then it call {@link #getPageView(int, View, ViewGroup)} to populate that view with the data
	 * and adds the populated view into the pager and returns that view.
	 *
	 * @param container The ViewPager view containing the paged view
	 * @param position The position of the view to bind to the pager
	 * @return The view instantiated into the pager.
	 */
	@Override
    public final Object instantiateItem(ViewGroup container, int position) {
		// The recycled view is passed in as convertView. getPageView must return a view with no
		// parent, because addView follows.
		final int viewType = getItemViewType(position);
		
		final View view = getPageView(position,
				viewType == IGNORE_VIEW_TYPE ? null : recycleBin.getScrapView(
						position, viewType),
				container);
		container.addView(view);
		return view;
	}

	/**
	 * Call ViewPager to remove the view from the ViewPager. After removing the
	 * view check the item view type and tell recycler to cache that view for
	 * later use.
	 *
	 * @param contaniner
	 *            The ViewPager container of the view being destroyed
	 * @param position
	 *            The position of the view being destroyed
	 * @param object
	 *            The view being destroyed
	 */
	@Override
	public final void destroyItem(ViewGroup contaniner, int position,
			Object object) {
		View view = (View) object;
		// Detached before caching so the view can be added to the container again later.
		contaniner.removeView(view);

		// The type is looked up from the position again here. getItemViewType must return the same
		// type as at instantiation, since the view is cached under it.
		final int viewType = getItemViewType(position);
		if (viewType != IGNORE_VIEW_TYPE) {
			recycleBin.addScrapView(view, position, viewType);
		}
	}
	
	/**
	 * instantiateItem returns the page view itself as the key object.
	 */
	@Override
	public final boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	
	/**
	 * @return the number of view types, 1 by default
	 */
	public int getViewTypeCount() {
		return 1;
	}
	
	/**
	 * @return the view type of the given position, 0 by default
	 */
	public int getItemViewType(int position) {
		return 0;
	}
	
	/**
	 * It asks the adapter to provide a view for displaying the data of the
	 * given position. It provides a convertView which is a recycled view (but
	 * in case of first time filling there will be no reused view) which is used
	 * to display the data.
	 *
	 * @param position
	 *            The position of the data item within the adapter’s data set
	 *            whose view we want.
	 * @param convertView
	 *            The old view to reuse, if possible.
	 * @param container
	 *            The parent that this view will eventually be attached to
	 * @return A view corresponding to the data at the specified position.
	 */
	public abstract View getPageView (int position, View convertView, ViewGroup container);
}
