/*
 * Opens the salon detail screen for a tapped favorite, passing that salon's id and name as extras.
 * The row index is used directly on activity.barbershops, so the list must be in the same order as
 * the adapter rows.
 */
package com.garlevan.meiyue.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.garlevan.meiyue.R;
import com.garlevan.meiyue.activity.appointment.SalonInfoActivity;

class CollectionItemClickListener implements AdapterView.OnItemClickListener {
    final CollectionActivity activity;

    CollectionItemClickListener(CollectionActivity collectionActivity) {
        activity = collectionActivity;
    }

    public void onItemClick(AdapterView<?> a, View v, int index, long id) {
        Log.i("com.garlevan.ygmy.activity.CollectionActivity", "click barbershoplist which item ? " + index);
        Intent i = new Intent(activity, SalonInfoActivity.class);
        // pendingRefresh is set before each launch for a result, as the login listener also does.
        activity.pendingRefresh = true;
        i.putExtra("salon_id", activity.barbershops.get(index).getSalonId());
        i.putExtra("salon_name", activity.barbershops.get(index).getSalonName());

        // Request code 1 keeps this return apart from the login screen's request code 0.
        activity.startActivityForResult(i, 1);
        activity.overridePendingTransition(R.anim.tran_y_next_in, R.anim.tran_y_next_out);
    }
}
