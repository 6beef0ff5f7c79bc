/*
 * Shows the salon entry screen with register and login links and a back button, each handled by
 * its own listener that receives this activity. navigateForResult and navigateTo both start the
 * next screen with the same slide transition, and navigateForResult uses request code 0. When a
 * screen started for a result returns, a toast appears only if its extra, keyed by the
 * salon_register string, equals the ok string.
 */
package com.garlevan.meiyue.activity.shopkeeper;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garlevan.meiyue.R;
import com.garlevan.meiyue.activity.base.VerticalBaseActivity;
import com.garlevan.meiyue.utils.ToastUtils;

/**
 * 商户登录引导界面
 * 
 */

public class ShopkeeperGuideActivity extends VerticalBaseActivity
		{
	private final static String TAG = "com.garlevan.ygmy.activity.ShopkeeperGuideActivity";

	private TextView registerView;
	private TextView loginView;
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);

		leftText.setText(getString(R.string.back));
		leftText.setOnClickListener(new ShopkeeperGuideCloseListener(this));
		centerText.setText("");
		rightText.setText("");
		
		View v =  View.inflate(getApplicationContext(), R.layout.activity_salon_guide, null);
		registerView = (TextView)v.findViewById(R.id.tv_shopkeeper_register);
		loginView = (TextView)v.findViewById(R.id.tv_shopkeeper_login);
		registerView.setOnClickListener(new ShopkeeperGuideRegisterListener(this));
		loginView.setOnClickListener(new ShopkeeperGuideLoginListener(this));
		contentLayout.addView(v);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any request code and result code reach this check; only the extra's value decides
		// whether the toast is shown.
		String extra = data.getExtras().getString(getResources().getString(R.string.salon_register));
		if (extra != null && extra.equals(getResources().getString(R.string.ok))) {
			ToastUtils.getInstance().showToast(
					ShopkeeperGuideActivity.this,
					(ViewGroup) findViewById(R.id.toast_layout_root),
					getResources().getString(R.string.salon_register_commit_ok));
		}
	}

	final void navigateForResult(Class activity) {
		Intent intent = new Intent(this, activity);
		startActivityForResult(intent, 0);
		// This is called right after the screen is started, so the slide animation applies to that
		// transition.
		overridePendingTransition(R.anim.tran_next_in, R.anim.tran_next_out);
	}
	
	final void navigateTo(Class activity) {
		Intent intent = new Intent(this, activity);
		startActivity(intent);
		overridePendingTransition(R.anim.tran_next_in, R.anim.tran_next_out);
	}
}
