/*
 * Opens ImagePagerActivity with activity.staffImages as the "imageUrls" extra, sliding in with the
 * next-in and next-out animations.
 */
package com.garlevan.meiyue.activity.appointment;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.garlevan.meiyue.R;
import com.garlevan.meiyue.activity.ImagePagerActivity;

/**
 *打开多张图片预览的点击事件
 */
class ImagePreviewClickListener implements View.OnClickListener {
    final AppointmentActivity activity;

    ImagePreviewClickListener(AppointmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Log.i("com.garlevan.ygmy.activity.AppointmentActivity", "click into ImagePagerActivity");
        Intent intent = new Intent(activity, ImagePagerActivity.class);
        intent.putExtra("imageUrls", activity.staffImages);
        activity.startActivity(intent);
        // Called right after startActivity so the custom animation applies to this screen change.
        activity.overridePendingTransition(R.anim.tran_y_next_in, R.anim.tran_y_next_out);
    }
}
