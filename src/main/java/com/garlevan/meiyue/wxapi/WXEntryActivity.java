/*
 * Receives WeChat SDK callbacks for the auth flow and turns a successful authorization into a bind
 * request to the salon server. onCreate and onNewIntent pass the intent to the SDK, which calls
 * back onResp. An auth response with ERR_OK starts BindThread, whose listeners set the bind state
 * on the shared payment manager and message the handler. A cancel or denial sets the bind state
 * directly and sends 721. Every path that reaches the handler ends by finishing the activity, so
 * the result is read from the payment manager's bind state.
 */
package com.garlevan.meiyue.wxapi;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import com.android.volley.RequestQueue;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.garlevan.meiyue.R;
import com.garlevan.meiyue.manager.payment.WXManager;
import com.garlevan.meiyue.manager.payment.WeixinBindState;
import com.garlevan.meiyue.service.YGService;
import com.garlevan.meiyue.utils.Logger;

import org.json.JSONException;
import org.json.JSONStringer;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    private static final String TAG = "com.garlevan.ygmy.wxapi.WXEntryActivity";
    static Logger logger = Logger.getInstance();
    /**
     * Package-private fields, so BindThread and the bind listeners reach the service, manager,
     * queue and handler through their activity reference.
     */
    YGService service = YGService.getInstance();
    WXManager paymentManager;
    RequestQueue volleyQueue;
    /**
     * Created with the activity, so the handler is bound to the looper of the thread that
     * constructs it.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new BindResultHandler(this);

    private IWXAPI api;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.pay_result);

        paymentManager = service.getWxManager();
        // Clears any trade state left in the shared manager before this callback is handled.
        paymentManager.setTradeState(null);
        volleyQueue = service.getRequestManager().getRequestQueue();
        
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        // The SDK dispatches the intent to onReq or onResp on this object.
        api.handleIntent(getIntent(), this);
    }
    
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keeps getIntent in step with the newest callback intent.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
    	Log.d(TAG,"mLog = " + logger);
    	Log.d(TAG,"YGService = " + service);
        Log.d(TAG, "onPayFinish, errCode = " + resp.errCode);
    	Log.d(TAG,"mwxPaymentMgr = " + paymentManager);
    	Log.d(TAG,"mUiHandler = " + handler);
        Log.d(TAG,"api = " + api);
        
        switch (resp.getType()) {
        case 1: // auth response
            // Other error codes store nothing and send no message, so the activity stays open.
            switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                this.bindWeixin(resp);
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                paymentManager.setBindState(WeixinBindState.EN_SALON_WEIXIN_BIND_USER_CANCEL);
                // 721: bind failed
                this.handler.sendEmptyMessage(721);
                break;
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                paymentManager.setBindState(WeixinBindState.EN_SALON_WEIXIN_BIND_FAILED);
                this.handler.sendEmptyMessage(721);
                break;
            }
            break;
        default:
            break;
        }
    }

    private void bindWeixin(BaseResp resp) {

        logger.debug(TAG, "bindInformReq enter");

        // Not awaited: onResp returns at once, and the activity stays open until a listener sends
        // 720 or 721.
        new BindThread(this, resp).start();
    }

    final String buildBindBody(BaseResp resp) {

        JSONStringer submitJson = new JSONStringer();
        // The cast holds because this body is built only on the type 1 auth path through
        // bindWeixin.
        SendAuth.Resp authResp = (SendAuth.Resp)resp;        
        try {
            submitJson.object();
            
            /**
             * Auth code returned by WeChat
             */
            submitJson.key("wx_code").value(authResp.code);
            logger.debug(TAG, "code received");
            
            submitJson.endObject();
        } catch (JSONException e) {
            logger.debug(TAG, "generateSubmitCommentJsonRequest Error:" + e);
            // On a JSON error the request body is null.
            return null;
        }
        return submitJson.toString();
    }
}
