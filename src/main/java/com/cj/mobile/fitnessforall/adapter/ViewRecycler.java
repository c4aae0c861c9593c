package com.cj.mobile.fitnessforall.adapter;

import android.annotation.SuppressLint;
import android.os.Build;
import android.util.SparseArray;
import android.view.View;

/**
 * Caches views removed from a pager so they can be reused, with one cache per view type.
 */
public class ViewRecycler {

	/* scrapped views per view type, keyed by their former position */
	private SparseArray<View>[] scrapViews;

	/**
	 * Stays 0 until setViewTypeCount is called. Every other method assumes it has been called.
	 */
	private int viewTypeCount;

	/* the scrap cache of the first view type */
	private SparseArray<View> defaultScrapViews;

	/* views that are currently in use */
	private View[] activeViews = new View[0];

	/* view types of the views stored in activeViews */
	private int[] activeViewTypes = new int[0];

    public ViewRecycler() {}
    
	/**
	 * Sets the number of view types and creates one scrap cache per type.
	 * 
	 * @param viewTypeCount
	 *            The number of different view types; must be at least 1.
	 */
	@SuppressWarnings("unchecked")
	public void setViewTypeCount(int viewTypeCount) {
		if (viewTypeCount < 1)
			throw new IllegalArgumentException("Can't have a viewTypeCount < 1");
		SparseArray<View>[] scrapViews = new SparseArray[viewTypeCount];
		for (int i = 0; i < viewTypeCount; i++) {
			scrapViews[i] = new SparseArray<View>();
		}
		this.viewTypeCount = viewTypeCount;
		this.defaultScrapViews = scrapViews[0];
		this.scrapViews = scrapViews;
	}

	/**
	 * Negative view types are never cached.
	 */
	protected boolean shouldRecycleViewType(int viewType) {
		return viewType >= 0;
	}

	/**
	 * Takes a view from the default cache when there is only one view type,
	 * otherwise from the cache of the given view type.
	 *
	 * @param position
	 *            Adapter position to query
	 * @param viewType
	 *            item view type to populate
	 * @return A view from the recycler, or null if there is no view to reuse
	 */
	View getScrapView(int position, int viewType) {
		// With a single type viewType is ignored. An out-of-range type returns null instead of
		// throwing.
		return viewTypeCount == 1 ? retrieveFromScrap(defaultScrapViews,
				position) : (viewType >= 0 && viewType < scrapViews.length ? (retrieveFromScrap(
				scrapViews[viewType], position)) : null);
	}

	
	/**
	 * Puts a view into the scrap cache of its view type.
	 *
	 * @param scrap
	 *            The view to add
	 */
	@SuppressLint("NewApi")
	void addScrapView(View scrap, int position, int viewType) {
		// With several types, viewType must lie in [0, viewTypeCount) or the array index throws.
		// The view is keyed by the position it was removed from.
		if (viewTypeCount == 1) {
			defaultScrapViews.put(position, scrap);
		} else {
			scrapViews[viewType].put(position, scrap);
		}

		// setAccessibilityDelegate exists only from API 14, hence the version check.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			scrap.setAccessibilityDelegate(null);
		}
	}

	/**
	 * Moves all active views into the scrap caches and then trims the caches.
	 */
	@SuppressLint("NewApi")
    void scrapActiveViews() {
		final View[] activeViews = this.activeViews;
		final int[] activeViewTypes = this.activeViewTypes;
		// With one type every view goes into the default pile.
		final boolean hasMultipleTypes = viewTypeCount > 1;

		SparseArray<View> scrapViews = defaultScrapViews;

		for (int i = activeViews.length - 1; i >= 0; i--) {
			final View victim = activeViews[i];
			if (victim != null) {
				final int whichType = activeViewTypes[i];

				// The slot is emptied and its type reset to -1 before the view is cached under the
				// slot index i.
				activeViews[i] = null;
				activeViewTypes[i] = -1;

				if (shouldRecycleViewType(whichType)) {
					if (hasMultipleTypes) {
						scrapViews = this.scrapViews[whichType];
					}

					scrapViews.put(i, victim);
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
						victim.setAccessibilityDelegate(null);
					}
				}
			}
		}
		pruneScrapViews();
	}

	/**
	 * Keeps at most activeViews.length entries per pile, dropping the highest keys first. For
	 * example, 5 entries with 3 active views removes the entries at indexes 4 and 3.
	 */
	private void pruneScrapViews() {
		final int maxViews = activeViews.length;
		final int viewTypeCount = this.viewTypeCount;
		final SparseArray<View>[] scrapViews = this.scrapViews;
		for (int i = 0; i < viewTypeCount; ++i) {
			final SparseArray<View> scrapPile = scrapViews[i];
			int size = scrapPile.size();
			final int extras = size - maxViews;
			size--;
			for (int j = 0; j < extras; j++) {
				scrapPile.remove(scrapPile.keyAt(size--));
			}
		}
	}

	/**
	 * Removes and returns the scrapped view stored for the given position, or
	 * else the last scrapped view; returns null if the pile is empty.
	 * @param scrapPile The array of scrap views to pull from
	 * @param position The position whose view is preferred
	 * @return A view if one was found in the scrap pile, otherwise null
	 */
	static View retrieveFromScrap(SparseArray<View> scrapPile, int position) {
		// An exact key match is preferred. Otherwise the entry with the largest key is returned,
		// since SparseArray keeps keys ascending. With keys {2, 5}, position 5 or 3 both return
		// the view at 5.
		int size = scrapPile.size();
		if (size > 0) {
			for (int i = 0; i < size; i++) {
				int fromPosition = scrapPile.keyAt(i);
				View view = scrapPile.get(fromPosition);
				// if reuse view index is found remove it from the scrap and return
				if (fromPosition == position) {
					scrapPile.remove(fromPosition);
					return view;
				}
			}

			// if the reuse view index is not found, take the last entry of the scrap sparse array
			// and remove it from the scrap.
			int index = size - 1;
			View result = scrapPile.valueAt(index);
			scrapPile.remove(scrapPile.keyAt(index));
			return result;
		}
		return null;
	}
}
