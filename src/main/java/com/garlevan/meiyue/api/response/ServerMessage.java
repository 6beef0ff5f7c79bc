/*
 * parse() fills the error code, service type and message the getters return.
 */
package com.garlevan.meiyue.api.response;

public interface ServerMessage {
    public abstract String getErrMsg();

    public abstract String getErrCode();

    public abstract String getSvcType();

    public abstract int parse();
}
