/*
 * Keeps the banner indicator dots in step with the ViewPager. For each selected page, the raw
 * position is saved to preferences as "position", and the position modulo the image count picks
 * the one enabled dot.
 */
package com.garlevan.meiyue.base.main.impl;

import android.support.v4.view.ViewPager;

import com.garlevan.meiyue.utils.PreferenceUtils;

class HomePageChangeListener implements ViewPager.OnPageChangeListener {
    final HomePage page;

    HomePageChangeListener(HomePage page) {
        this.page = page;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

        PreferenceUtils.putLong(page.context, "position", position);

        // With 3 images, position 1073741824 gives 1, so the second dot is enabled and the other
        // two are disabled.
        int newPosition = position % page.bannerImages.length;

        for (int i = 0; i < page.bannerImages.length; i++) {
            if (i == newPosition) {
                page.pointGroup.getChildAt(i).setEnabled(true);
            } else {
                page.pointGroup.getChildAt(i).setEnabled(false);
            }
        }
    }


}
