/*
 * Receives WeChat SDK callbacks for payment and follows a successful payment with a trade-state
 * query to the server. A pay response with ERR_OK starts QueryPayThread for the order id held by
 * the shared payment manager, and its listeners store the trade state and send 700 or 701. A
 * cancel or auth denial stores the trade state directly and sends 701. The handler finishes the
 * activity on either message, so the final result is the trade state left in the payment manager.
 */
package com.garlevan.meiyue.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import com.android.volley.RequestQueue;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.garlevan.meiyue.R;
import com.garlevan.meiyue.manager.payment.TradeState;
import com.garlevan.meiyue.manager.payment.WXManager;
import com.garlevan.meiyue.service.YGService;
import com.garlevan.meiyue.utils.Logger;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private static final String TAG = "com.garlevan.ygmy.wxapi.WXEntryActivity";
    static Logger logger = Logger.getInstance();
    YGService service = YGService.getInstance();
    WXManager paymentManager;
    RequestQueue volleyQueue;
    Handler handler = new PayResultHandler(this);

    private IWXAPI api;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.pay_result);

        paymentManager = service.getWxManager();
        // Cleared first so the state read afterwards comes from this payment's callbacks.
        paymentManager.setTradeState(null);
        volleyQueue = service.getRequestManager().getRequestQueue();
        
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        // The SDK dispatches the new intent to onReq or onResp here.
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
        case 5: // pay response
            // Only ERR_OK leads to a server query; error codes other than cancel and denial store
            // nothing and send nothing.
            switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                // The order id comes from the manager, not from the response.
                String orderId = paymentManager.getOrderId();
                this.queryPayResult(orderId);
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                paymentManager.setTradeState(TradeState.EN_TRADE_USER_CANCEL);
                // 701: pay query failed
                this.handler.sendEmptyMessage(701);
                break;
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                paymentManager.setTradeState(TradeState.EN_TRADE_FAILED);
                this.handler.sendEmptyMessage(701);
                break;
            }
            break;
        default:
            break;
        }
    }

    private void queryPayResult(String orderId) {

        logger.debug(TAG, "queryPayResult enter, returnKey:" + orderId);

        new QueryPayThread(this, orderId).start();
    }

}
