/*
 * Loads more orders when the user scrolls to the bottom and stops. onScroll marks the end once the
 * last row is visible, for example first 10 + 5 visible = 15 total. The next idle state calls
 * loadOrderList once and clears the mark. Both methods hold one lock while reading or setting the
 * flag.
 */
package com.garlevan.meiyue.activity.order;

import android.widget.AbsListView;

class OrderScrollListener implements AbsListView.OnScrollListener {
	final  OrderActivity activity;
	boolean reachedEnd;
	Object lock;
	OrderScrollListener(final OrderActivity activity) {
		this.activity = activity;
		this.reachedEnd = false;
		this.lock = new Object();
	}
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		synchronized (lock) {
			if (reachedEnd && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
				activity.loadOrderList();
				reachedEnd = false;
			}
		}
	}
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		synchronized (lock) {
			if (firstVisibleItem + visibleItemCount == totalItemCount
					&& totalItemCount > 0) {
				reachedEnd = true;
			}
		}
	}
}
