/*
 * Closes the image pager when its attached view is clicked, then plays the vertical slide-out
 * animation; the transition call must follow finish to take effect.
 */
package com.garlevan.meiyue.activity;

import android.view.View;

import com.garlevan.meiyue.R;

class ImagePagerFinishListener implements View.OnClickListener {
    final ImagePagerActivity activity;

    ImagePagerFinishListener(ImagePagerActivity imagePagerActivity) {
        activity = imagePagerActivity;
    }

    public void onClick(View v) {
        activity.finish();
        activity.overridePendingTransition(R.anim.tran_y_pre_in,
                R.anim.tran_y_pre_out);
    }
}
