/*
 * Opens SalonInfoActivity for the salon at a fixed list position, passing its id and name as
 * extras and playing the vertical transition.
 */
package com.garlevan.meiyue.base.main.impl;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.garlevan.meiyue.R;
import com.garlevan.meiyue.activity.appointment.SalonInfoActivity;

class SalonClickListener implements View.OnClickListener {
    private final int position;
    final AdsListAdapter adapter;

    SalonClickListener(AdsListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context,
                SalonInfoActivity.class);
        // ads is read at click time, so position must still be within the list; the same entry is
        // looked up once for the id and once for the name.
        intent.putExtra("salon_id", adapter.ads
                .get(position).getSalon().getSalonId());
        intent.putExtra("salon_name", adapter.ads
                .get(position).getSalon().getSalonName());
        adapter.context.startActivity(intent);
        ((Activity) adapter.context).overridePendingTransition(
                R.anim.tran_y_next_in, R.anim.tran_y_next_out);
    }
}
