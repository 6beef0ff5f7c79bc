/*
 * Opens CollectionActivity from HomeAppointmentPage with the next-page transition.
 * overridePendingTransition is called right after startActivity so that it applies to this launch;
 * page.context must be an Activity for the cast.
 */
package com.garlevan.meiyue.base.main.impl;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.garlevan.meiyue.R;
import com.garlevan.meiyue.activity.CollectionActivity;

class CollectionClickListener implements View.OnClickListener {
    final HomeAppointmentPage page;

    CollectionClickListener(HomeAppointmentPage page) {
        this.page = page;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(page.context, CollectionActivity.class);
        page.context.startActivity(intent);
        ((Activity) page.context).overridePendingTransition(
                R.anim.tran_next_in, R.anim.tran_next_out);
    }
}
