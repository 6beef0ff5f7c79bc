/*
 * Closes the favorites screen when its attached view is clicked, then plays the vertical slide-out
 * animation; the transition call must follow finish to take effect.
 */
package com.garlevan.meiyue.activity;

import android.view.View;

import com.garlevan.meiyue.R;

class CollectionFinishListener implements View.OnClickListener {
    final CollectionActivity activity;

    CollectionFinishListener(CollectionActivity collectionActivity) {
        activity = collectionActivity;
    }

    public void onClick(View v) {
        activity.finish();
        activity.overridePendingTransition(R.anim.tran_y_pre_in, R.anim.tran_y_pre_out);
    }
}
