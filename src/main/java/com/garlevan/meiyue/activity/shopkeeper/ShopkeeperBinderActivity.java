/*
 * Runs the salon Weixin binding screen. onCreate fetches the shared WXManager, builds the back and
 * bind buttons, takes the request queue, and only then marks the screen initialized. On each
 * resume after that, if the manager reports a bind in progress, the handler receives 720 when the
 * bind state is EN_SALON_WEIXIN_BIND_SUCCESS and 721 otherwise. showBindDialog offers a confirm or
 * dismiss choice through ShopkeeperBinderConfirmListener and ShopkeeperBinderDismissListener.
 */
package com.garlevan.meiyue.activity.shopkeeper;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.garlevan.meiyue.R;
import com.garlevan.meiyue.activity.base.VerticalBaseActivity;
import com.garlevan.meiyue.manager.payment.WXManager;
import com.garlevan.meiyue.manager.payment.WeixinBindState;
import com.garlevan.meiyue.service.YGService;
import com.garlevan.meiyue.utils.Logger;

/**
 * 微信绑定界面
 */
public class ShopkeeperBinderActivity extends VerticalBaseActivity {
	private final static String TAG = "com.garlevan.ygmy.activity.ShopkeeperLoginActivity";
	
	private TextView bindButton;
	
	private YGService service = YGService.getInstance();
	private RequestQueue requestQueue;
	Context context;
	Logger logUtil = Logger.getInstance();
	WXManager wxManager;
	private boolean initialized;
	
		
	/**
	 * The listeners and the handler are built during field initialization, before onCreate, and
	 * each one holds this activity.
	 */
	View.OnClickListener bindListener = new ShopkeeperBinderSubmitListener(this);
	View.OnClickListener backListener = new ShopkeeperBinderCloseListener(this);
	Handler handler = new ShopkeeperBinderHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		
		wxManager = service.getWxManager();
		
		initViews();
		initData();
		initialized = true;
	}

	@Override
	protected void onResume() {
		super.onResume();

		if (initialized) {
			if (wxManager.isBinding()) {
				if (wxManager.getBindState() == WeixinBindState.EN_SALON_WEIXIN_BIND_SUCCESS) {
					handler.sendEmptyMessage(720);
				} else {
					handler.sendEmptyMessage(721);
				}
			}
			
			// The binding flag is cleared on every resume, so a bind result is reported at most
			// once.
			wxManager.setBinding(false);
		}
	}

	private void initViews()
	{
		
		// The title bar texts and contentLayout are inherited fields, used here only after
		// super.onCreate has run; the centre and right titles are blanked.
		leftText.setText(getString(R.string.back));
		leftText.setOnClickListener(backListener);
		centerText.setText("");
		rightText.setText("");
		
		View v =  View.inflate(getApplicationContext(), R.layout.activity_salon_weixin_binder, null);
		bindButton = (TextView) v.findViewById(R.id.id_tv_salon_weixin_binder);
		bindButton.setOnClickListener(bindListener);
		contentLayout.addView(v);
	}

	private void initData() {
		requestQueue = service.getRequestManager().getRequestQueue(); 
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
	protected void showBindDialog() {
		// The builder uses the context stored in onCreate, so showBindDialog must not be called
		// before onCreate has run.
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		
		builder.setMessage(R.string.salon_weixin_bind_dialog_warnning);
		builder.setTitle(R.string.salon_weixin_bind_dialog_titile);
		// Add the buttons
		builder.setPositiveButton(context.getResources().getString(R.string.salon_weixin_bind_dialog_yes),new ShopkeeperBinderConfirmListener(this));
		builder.setNegativeButton(context.getResources().getString(R.string.salon_weixin_bind_dialog_no),new ShopkeeperBinderDismissListener(this));

		// Create the AlertDialog
		AlertDialog dialog = builder.create();
		dialog.show();
	}
	
	

}
