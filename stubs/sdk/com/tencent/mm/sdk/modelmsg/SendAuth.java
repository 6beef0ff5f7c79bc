// Stand-in for the WeChat SDK (com.tencent.mm.sdk), written for this project: only the members the app calls.
package com.tencent.mm.sdk.modelmsg;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;

/** Log-in / authorisation with WeChat (used for the shopkeeper bind). */
public final class SendAuth {
    public static final int TYPE = 1;

    private SendAuth() {
    }

    public static class Req extends BaseReq {
        public String scope;
        public String state;

        @Override
        public boolean checkArgs() {
            return scope != null && scope.length() > 0;
        }
    }

    public static class Resp extends BaseResp {
        /** Authorisation code the server exchanges with WeChat. */
        public String code;

        @Override
        public int getType() {
            return TYPE;
        }
    }
}
