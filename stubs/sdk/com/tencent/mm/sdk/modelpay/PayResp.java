// Stand-in for the WeChat SDK (com.tencent.mm.sdk), written for this project: only the members the app calls.
package com.tencent.mm.sdk.modelpay;

import com.tencent.mm.sdk.modelbase.BaseResp;

/** Answer to a PayReq; delivered only when a test puts one into the entry activity's intent. */
public class PayResp extends BaseResp {
    public static final int TYPE = 5;

    @Override
    public int getType() {
        return TYPE;
    }
}
