// Stand-in for the WeChat SDK (com.tencent.mm.sdk), written for this project: only the members the app calls.
package com.tencent.mm.sdk.modelbase;

/** A request the app hands to WeChat. */
public abstract class BaseReq {
    /** True when the request holds everything it needs to be sent. */
    public abstract boolean checkArgs();
}
