/*
 * Wraps a layout request on the list as a Runnable, for code that takes one.
 */
package com.garlevan.meiyue.view;

class LayoutRunnable implements Runnable {
    final HorizontalListView list;
    LayoutRunnable(HorizontalListView list) {
        this.list = list;
    }
    @Override
    public void run() {
        list.requestLayout();
    }
}
