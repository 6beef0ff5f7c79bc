/*
 * On success, stores the returned token on the helper, saves it and marks the helper registered.
 * On failure, only logs the error code and message.
 */
package com.garlevan.meiyue.manager.push;

import com.tencent.android.tpush.XGIOperateCallback;
import com.garlevan.meiyue.manager.image.MessageLogManager;

class PushRegisterCallback implements XGIOperateCallback {
	
	final XGPushHelper owner;

	PushRegisterCallback(XGPushHelper owner)
	{
		this.owner = owner;
	}

	@Override
	public void onSuccess(Object token, int flag) {
		
		// The token is cast to String, so a token of any other type throws here before anything is
		// saved.
		owner.token = (String) token;
		owner.saveToken();
		owner.registered = true;
		
		MessageLogManager.getInstance().logMessage( "XG Register Success:" + token +"\n");
	}
	@Override
	public void onFail(Object data, int errCode, String msg)
	{
		MessageLogManager.getInstance().logMessage( "XG Register failed.[ErrorCode]"+errCode+"[MSG]"+msg+"\n" );
	}
	
}
