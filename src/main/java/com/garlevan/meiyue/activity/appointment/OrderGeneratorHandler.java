package com.garlevan.meiyue.activity.appointment;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.garlevan.meiyue.R;
import com.garlevan.meiyue.activity.user.UserLoginActivity;

/**
 * Posted to from OrderSubmitClickListener, as code 0, and reposted to itself by code 320.
 */
class OrderGeneratorHandler extends Handler {
    final OrderGeneratorActivity activity;

    OrderGeneratorHandler(OrderGeneratorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
        // Shows the loading layer before createOrder, so a submit is visible at once.
        case 0:
            activity.loadingLayout.setVisibility(View.VISIBLE);
            activity.createOrder();
            break;
        case 2:
            activity.refreshViews();
            break;
        case 320:
            Toast.makeText(activity.getApplicationContext(), activity.getResources().getString(R.string.order_generate_ok), Toast.LENGTH_SHORT).show();
            activity.loadingLayout.setVisibility(View.INVISIBLE);
            // Code 1 follows 200 ms later, so the success toast appears before resetAndFinish
            // closes the screen.
            activity.handler.sendEmptyMessageDelayed(1, 200);
            break;
        case 319:
            Toast.makeText(activity.getApplicationContext(), activity.getResources().getString(R.string.order_generate_fail), Toast.LENGTH_SHORT).show();
            activity.loadingLayout.setVisibility(View.INVISIBLE);
            // Any failed order sends the user to the login screen after the failure toast.
            Intent intent = new Intent(activity, UserLoginActivity.class);
            activity.startActivity(intent);
            activity.overridePendingTransition(R.anim.tran_next_in, R.anim.tran_next_out);
            break;
        case 1:
            activity.resetAndFinish();
            break;
        }
    }
}
