/*
 * Handles push SDK broadcasts but acts only when a notification is shown; every other callback is
 * empty. A shown notification is stored in the database under the current user name when that name
 * is not empty, and then the push helper's listeners are told.
 */
package com.garlevan.meiyue.manager.push;

import android.content.Context;

import com.tencent.android.tpush.XGPushBaseReceiver;
import com.tencent.android.tpush.XGPushClickedResult;
import com.tencent.android.tpush.XGPushRegisterResult;
import com.tencent.android.tpush.XGPushShowedResult;
import com.tencent.android.tpush.XGPushTextMessage;
import com.garlevan.meiyue.manager.database.DatabaseHelper;
import com.garlevan.meiyue.service.YGService;

/**
 * 信鸽推送服务的消息处理类。<br>
 * 通知展示时保存消息并通知监听者。
 */
public class YGXGPushReceiver extends XGPushBaseReceiver {
	private static final String NOTIFICATION_NAME = "XGMESSAGE";

	private YGService ygService = YGService.getInstance();

	@Override
	public void onDeleteTagResult(Context context, int errorCode, String jsonString)
	{
	}

	@Override
	public void onNotifactionClickedResult(Context context, XGPushClickedResult message)
	{
	}

	@Override
	public void onNotifactionShowedResult(Context context,
			XGPushShowedResult showedResult)
	{
		// A null argument ends the call before anything is stored or any listener is notified.
		if (context == null || showedResult == null) {
			return;
		}
		
		// One try covers both steps, so an exception from the user lookup or the insert also skips
		// notifyListeners. With an empty user name nothing is stored, but listeners are still
		// notified.
		try
		{
			if(!ygService.getUserManager().getUserInfo().getUserName().equals(""))
				DatabaseHelper.getInstance(context).insertNotification(NOTIFICATION_NAME, showedResult.getContent(), ygService.getUserManager().getUserInfo().getUserName());
			ygService.getPushManager().notifyListeners();
		}catch(Exception e)
		{
			e.printStackTrace();
		}
		
	}


	@Override
	public void onRegisterResult(Context context, int errorCode, XGPushRegisterResult message)
	{
	}


	@Override
	public void onSetTagResult(Context context, int errorCode, String jsonString)
	{
	}

	@Override
	public void onTextMessage(Context context, XGPushTextMessage message)
	{

	}

	@Override
	public void onUnregisterResult(Context context, int errorCode)
	{
	}
}
