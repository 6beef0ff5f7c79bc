/*
 * Keeps the pager's indicator dots in step with the image pager: each page selection enables the
 * dot at that index and disables every other dot up to the image count.
 */
package com.garlevan.meiyue.activity;

import android.support.v4.view.ViewPager;

class ImagePagerPageChangeListener implements ViewPager.OnPageChangeListener {
    final ImagePagerActivity activity;

    ImagePagerPageChangeListener(ImagePagerActivity imagePagerActivity) {
        activity = imagePagerActivity;
    }

    /**
     * Scroll callbacks stay empty, so dots change only when a page settles, not while dragging.
     */
    public void onPageScrollStateChanged(int state) {
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    /**
     * Enables only the dot at position. pointGroup needs at least imageUrls.size() children, or
     * getChildAt returns null.
     */
    public void onPageSelected(int position) {
        for (int index = 0; index < activity.imageUrls.size(); index++) {
            if (index == position) {
                activity.pointGroup.getChildAt(index).setEnabled(true);
            } else {
                activity.pointGroup.getChildAt(index).setEnabled(false);
            }
        }
    }
}
