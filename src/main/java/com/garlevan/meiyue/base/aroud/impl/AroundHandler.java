/*
 * Carries out the Around page's reactions to posted message codes: starting salon loads, showing
 * toasts for network, location or data failures, and refreshing the list when data arrives. It
 * reads and writes the page's loadState, networkFailed and locationFailed fields, which refresh
 * resets. An exception in any branch is logged instead of propagating.
 */
package com.garlevan.meiyue.base.aroud.impl;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;

import com.garlevan.meiyue.R;
import com.garlevan.meiyue.api.response.BaseMessage;
import com.garlevan.meiyue.utils.ToastUtils;

 class AroundHandler extends Handler{

	final AroundPage page;
	
	AroundHandler(AroundPage page){
		super();
		this.page = page;
	}
	
	@Override
	public void handleMessage(Message msg) {
		try {
			switch(msg.what){
			case 100:
				// Reloads only after an initial load has started (state 2) and before a completed
				// load has set state 7.
				if(page.loadState >= 2 && page.loadState < 7){
					page.loadSalons();
				}
				break;
			case 101:
				// networkFailed limits this toast to once per refresh. The branch then falls
				// through to 751 to check the network again.
				if(!page.networkFailed && page.loadState < 7){
					page.loadingView.setVisibility(View.INVISIBLE);
					ToastUtils.getInstance().showToast(page.context,
							(ViewGroup) ((Activity)page.context).getWindow().findViewById(R.id.toast_layout_root), 
							page.context.getResources().getString(R.string.network_is_not_availabe));
					page.networkFailed = true;
				}
				// 继续检查网络状态
			case 751:
				if(page.networkHelper.isNetworkAvailable()){
					// Only a check below state 2 starts a load. Setting state 2 afterwards stops
					// later 751 messages from loading again.
					if(page.loadState < 2){
						page.loadSalons();
						page.loadState = 2;
					}
				}else{
					if(!page.networkFailed && page.loadState < 6){
						ToastUtils.getInstance().showToast(page.context,
								(ViewGroup) page.contentView.findViewById(R.id.toast_layout_root), 
								page.context.getResources().getString(R.string.network_is_not_availabe));
						page.loadingView.setVisibility(View.INVISIBLE);
						page.networkFailed = true;
					}
				}
				break;
			case 750:
				if(!page.locationFailed){
					page.loadingView.setVisibility(View.INVISIBLE);
					ToastUtils.getInstance().showToast(page.context,
							(ViewGroup) page.contentView.findViewById(R.id.toast_layout_root), 
							page.context.getResources().getString(R.string.location_data_get_failed));
					page.locationFailed = true;
				}
				break;
			case 753:
				page.loadingView.setVisibility(View.INVISIBLE);
				page.adapter.notifyDataSetChanged();
				// State 7 marks a completed load, which stops 100 and 101 from acting until
				// refresh resets it.
				page.loadState = 7;
				break;
			case 180:
				page.loadingView.setVisibility(View.INVISIBLE);
				ToastUtils.getInstance().showToast(page.context,
						(ViewGroup) page.contentView.findViewById(R.id.toast_layout_root), 
						page.context.getResources().getString(R.string.network_data_get_failed));
				break;
			case 752:
				page.loadingView.setVisibility(View.INVISIBLE);
				// Code 752 carries the parsed error in obj, and its error code selects the text
				// that is shown.
				BaseMessage baseMessage = (BaseMessage) msg.obj;
				ToastUtils.getInstance().showToast(page.context,
						(ViewGroup) page.contentView.findViewById(R.id.toast_layout_root), 
						page.service.getMessageManager().getMessage(baseMessage.getErrCode()));
				break;
			}
		} catch (Exception e) {
			AroundPage.logger.debug("com.garlevan.ygmy.acitivity.base.impl.AroundPage", "Error:" + e);
			e.printStackTrace();
		}
	}

}
