/*
 * For event type 0, which is logged as a network restore, posts message 100 to the shared push
 * handler, which then calls register. Type 1 posts message 101, and other types are ignored.
 */
package com.garlevan.meiyue.manager.push;

import android.os.Message;

import com.garlevan.meiyue.event.Event;
import com.garlevan.meiyue.event.RequestListener;

/**
 * 在网络状态改变的情况下，监听网络的状态，从而决定是否进行信鸽的注册登录。<br>
 * 1、	如果网络连接恢复，则进行信鸽的注册登录
 */
class PushNetworkListener implements RequestListener {
	
	final XGPushHelper owner;

	PushNetworkListener(XGPushHelper owner)
	{
		this.owner = owner;
	}

	@Override
	public void onResult(Event event) {
		switch(event.getType()) {
		case 0:
		{
			XGPushHelper.logger.debug("com.garlevan.ygmy.service.YgmyService", "YgmyXGPushManager network restore!");
			Message msg = new Message();
			msg.what = 100;
			// A zero delay still queues the message, so registration runs later on the handler's
			// thread rather than inside this callback.
			XGPushHelper.handler.sendMessageDelayed(msg, 0);
			break;
		}
		case 1:
		{
			Message msg = new Message();
			msg.what = 101;
			XGPushHelper.handler.sendMessageDelayed(msg, 0);
			break;
		}
		}
	}

}
