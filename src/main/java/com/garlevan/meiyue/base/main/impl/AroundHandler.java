/*
 * Runs the around page's load state machine on the handler's thread. It takes 100, 101, 750 and
 * 751 from AroundDataListener, 753 and 180 from AroundResponseListener, and 752 from
 * AroundErrorListener. page.loadState moves to 2 once the first load starts and to 7 once the
 * salon list is shown. From state 7 on, network warnings and retries stop. The networkFailed and
 * locationFailed flags keep each warning toast to one showing.
 */
package com.garlevan.meiyue.base.main.impl;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;

import com.garlevan.meiyue.R;
import com.garlevan.meiyue.api.response.BaseMessage;
import com.garlevan.meiyue.utils.ToastUtils;

class AroundHandler extends Handler {

	final HomeAroundPage page;

	AroundHandler(HomeAroundPage page) {
		this.page = page;
	}

	@Override
	public void handleMessage(Message msg) {
		try {
			switch (msg.what) {
				// Without network, the toast shows once (networkFailed). With network, the first
				// load starts once, moving loadState from below 2 to 2.
				case 751:
					if (!page.networkHelper.isNetworkAvailable()) {
						if (!page.networkFailed && page.loadState < 7) {
							page.loadingLayout.setVisibility(View.INVISIBLE);
							ToastUtils.getInstance().showToast(page.context, (ViewGroup) ((Activity) page.context).getWindow().findViewById(R.id.toast_layout_root), page.context.getResources().getString(R.string.network_is_not_availabe));
							page.networkFailed = true;
						}
					} else {
						if (page.loadState < 2) {
							page.startLoading();
							page.loadState = 2;
						}
					}
					break;
				// Retries only after a first load has started and before the list arrives. Below
				// state 2 it does nothing and waits for 751 or 101 to start the first load.
				case 100:
					if (page.loadState >= 2 && page.loadState < 7) {
						page.startLoading();
					}
					break;
				// Unlike 751, the warning and the load start are checked separately. If the
				// network is back by the time this message is handled, one 101 can both warn and
				// begin the first load.
				case 101:
					if (!page.networkFailed && page.loadState < 7) {
						page.loadingLayout.setVisibility(View.INVISIBLE);
						ToastUtils.getInstance().showToast(page.context, (ViewGroup) ((Activity) page.context).getWindow().findViewById(R.id.toast_layout_root), page.context.getResources().getString(R.string.network_is_not_availabe));
						page.networkFailed = true;
					}
					if (page.networkHelper.isNetworkAvailable() && page.loadState < 2) {
						page.startLoading();
						page.loadState = 2;
					}
					break;
				case 753:
					// salon list loaded
					page.loadingLayout.setVisibility(View.INVISIBLE);
					page.adapter.notifyDataSetChanged();
					page.loadState = 7;
					break;
				// Posted when the response parsed to a nonzero code. The list is left unchanged
				// and loadState stays below 7.
				case 180:
					page.loadingLayout.setVisibility(View.INVISIBLE);
					ToastUtils.getInstance().showToast(page.context, (ViewGroup) page.contentView.findViewById(R.id.toast_layout_root), page.context.getResources().getString(R.string.network_data_get_failed));
					break;
				// msg.obj must be the BaseMessage built by AroundErrorListener. The service's
				// message manager maps its error code to the toast text.
				case 752:
					page.loadingLayout.setVisibility(View.INVISIBLE);
					BaseMessage baseMessage = (BaseMessage) msg.obj;
					ToastUtils.getInstance().showToast(page.context, (ViewGroup) page.contentView.findViewById(R.id.toast_layout_root), page.service.getMessageManager().getMessage(baseMessage.getErrCode()));
					break;
				case 750:
					// locationFailed limits the location failure toast to one showing.
					if (!page.locationFailed) {
						page.loadingLayout.setVisibility(View.INVISIBLE);
						ToastUtils.getInstance().showToast(page.context, (ViewGroup) page.contentView.findViewById(R.id.toast_layout_root), page.context.getResources().getString(R.string.location_data_get_failed));
						page.locationFailed = true;
					}
					break;
			}
		} catch (Exception e) {
			// Catches failures such as a wrong msg.obj type or a context that is not an Activity.
			// They are logged and printed, not thrown out of handleMessage.
			HomeAroundPage.logger.debug("com.garlevan.ygmy.acitivity.base.impl.HomeAroundPage", "Error:" + e);
			e.printStackTrace();
		}
	}
}
