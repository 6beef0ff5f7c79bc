/*
 * Requests the order list again once the user has scrolled to the last row and scrolling has
 * stopped. onScroll raises a pending flag and onScrollStateChanged acts on it at idle, both under
 * the same lock.
 */
package com.garlevan.meiyue.base.order.impl;

import android.widget.AbsListView;

class ScrollLoadListener implements AbsListView.OnScrollListener {
    final OrderPage page;
    boolean loadMorePending = false;
    Object lock = new Object();

    ScrollLoadListener(OrderPage page) {
        this.page = page;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        synchronized(lock) {
            if (loadMorePending && scrollState == SCROLL_STATE_IDLE) {
                page.requestOrderList();
                loadMorePending = false;
            }
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        synchronized(lock) {
            // Example: rows 5 to 9 visible out of 10 gives 5 + 5 == 10, so the flag is set; an
            // empty list never sets it.
            if (firstVisibleItem + visibleItemCount == totalItemCount && totalItemCount > 0) {
                loadMorePending = true;
            }
        }
    }
};
