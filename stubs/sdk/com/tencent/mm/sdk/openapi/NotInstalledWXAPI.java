// Stand-in for the WeChat SDK (com.tencent.mm.sdk), written for this project: not part of the real SDK's
// surface; it is the behaviour of the stand-in.
package com.tencent.mm.sdk.openapi;

import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.modelpay.PayResp;

/**
 * WeChat is never installed here: registerApp and sendReq answer false and nothing is paid or
 * bound. A response reaches the app only when a caller (a test) starts the entry activity with
 * an intent holding the extras below; handleIntent turns them into onResp.
 */
public class NotInstalledWXAPI implements IWXAPI {
    /** int: response type, SendAuth.TYPE (1) or PayResp.TYPE (5). */
    public static final String EXTRA_RESP_TYPE = "standin_wx_resp_type";
    /** int: BaseResp.ErrCode value. */
    public static final String EXTRA_ERR_CODE = "standin_wx_err_code";
    /** String: auth code of a SendAuth response. */
    public static final String EXTRA_AUTH_CODE = "standin_wx_auth_code";

    @Override
    public boolean registerApp(String appId) {
        return false;
    }

    @Override
    public boolean sendReq(BaseReq req) {
        return false;
    }

    @Override
    public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
        if (intent == null || handler == null || !intent.hasExtra(EXTRA_RESP_TYPE)) {
            return false;
        }
        BaseResp resp;
        switch (intent.getIntExtra(EXTRA_RESP_TYPE, 0)) {
        case SendAuth.TYPE:
            SendAuth.Resp auth = new SendAuth.Resp();
            auth.code = intent.getStringExtra(EXTRA_AUTH_CODE);
            resp = auth;
            break;
        case PayResp.TYPE:
            resp = new PayResp();
            break;
        default:
            return false;
        }
        resp.errCode = intent.getIntExtra(EXTRA_ERR_CODE, BaseResp.ErrCode.ERR_OK);
        handler.onResp(resp);
        return true;
    }
}
