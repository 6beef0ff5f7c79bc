/*
 * Turns binder result codes into toasts on the binder screen: code 720 shows the bind-success
 * string and 721 the bind-failed string, both placed in the activity's toast_layout_root view, and
 * any other code is ignored.
 */
package com.garlevan.meiyue.activity.shopkeeper;

import android.os.Handler;
import android.os.Message;
import android.view.ViewGroup;

import com.garlevan.meiyue.R;
import com.garlevan.meiyue.utils.ToastUtils;

class ShopkeeperBinderHandler extends Handler {

	final ShopkeeperBinderActivity activity;
	
	ShopkeeperBinderHandler(ShopkeeperBinderActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		// Any exception while building the toast is logged through the activity's logUtil instead
		// of escaping handleMessage.
		try {
			switch (msg.what) {
			case 720:
				ToastUtils.getInstance().showToast(activity.context,
						(ViewGroup) activity.findViewById(R.id.toast_layout_root),
						activity.context.getResources().getString(R.string.salon_weixin_bind_success));
				break;
			case 721:
				ToastUtils.getInstance().showToast(activity.context,
						(ViewGroup) activity.findViewById(R.id.toast_layout_root),
						activity.context.getResources().getString(R.string.salon_weixin_bind_failed));
				break;

			default:
				break;
			}
		} catch (Exception e) {
			activity.logUtil.debug("com.garlevan.ygmy.activity.ShopkeeperLoginActivity", 
					"ShopkeeperBinderActivity error,e:" + e);
		}
	}
}
