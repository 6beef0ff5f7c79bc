// Stand-in for the WeChat SDK (com.tencent.mm.sdk), written for this project: only the members the app calls.
package com.tencent.mm.sdk.modelbase;

/** An answer WeChat gives back to the app. */
public abstract class BaseResp {
    /** Result codes carried in errCode. */
    public interface ErrCode {
        int ERR_OK = 0;
        int ERR_USER_CANCEL = -2;
        int ERR_AUTH_DENIED = -4;
    }

    public int errCode;

    /** 1 = auth (SendAuth), 5 = pay (PayResp). */
    public abstract int getType();
}
