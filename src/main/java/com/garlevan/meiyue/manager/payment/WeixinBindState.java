package com.garlevan.meiyue.manager.payment;

/**
 * 微信绑定的状态。<br>
 * 1、	成功	SUCCESS<br>
 * 2、	绑定中	PROCESSING<br>
 * 3、	用户取消USER_CANCEL<br>
 * 4、	失败	FAILED<br>
 */
public enum WeixinBindState {
	/**
	 * WXManager itself sets only PROCESSING, when it sends a bind request.
	 */
	EN_SALON_WEIXIN_BIND_SUCCESS,
	EN_SALON_WEIXIN_BIND_PROCESSING,
	EN_SALON_WEIXIN_BIND_USER_CANCEL,
	EN_SALON_WEIXIN_BIND_FAILED
}
