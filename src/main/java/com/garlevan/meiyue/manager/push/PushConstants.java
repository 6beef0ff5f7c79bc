/*
 * Account id and key that XGPushHelper.configure passes to XGPushConfig.
 */
package com.garlevan.meiyue.manager.push;

/**
 * 信鸽推送服务帐号设置。
 */
public class PushConstants {
	 /* 以下参数是XG服务的接入号码以及接入key */
	 public static final long ACCESS_ID = 0L;
	 public static final String ACCESS_KEY = "XG_ACCESS_KEY_PLACEHOLDER";
}
