/*
 * For every broadcast delivered, creates a WeChat API object with no app id and then registers the
 * app id on it; the intent's contents are not read.
 */
package com.garlevan.meiyue.weixin;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class AppRegister extends BroadcastReceiver{
    @Override
    public void onReceive(Context context, Intent intent) {
          // 将该app注册到微信
    	final IWXAPI api = WXAPIFactory.createWXAPI(context, null);
    	api.registerApp("YOUR_WECHAT_APP_ID");    
    }
}
