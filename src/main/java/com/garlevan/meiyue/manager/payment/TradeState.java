package com.garlevan.meiyue.manager.payment;

/**
 * 订单交易的状态。<br>
 * 1、	成功	SUCCESS<br>
 * 2、	处理中	PROCESSING<br>
 * 3、	用户取消USER_CANCEL<br>
 * 4、	未支付	USER_NOTPAY<br>
 * 5、	失败	FAILED<br>
 */
public enum TradeState {
	/**
	 * WXManager itself sets only PROCESSING, when it sends a payment request.
	 */
	EN_TRADE_SUCCESS,
	EN_TRADE_PROCESSING,
	EN_TRADE_USER_CANCEL,
	EN_TRADE_USER_NOTPAY,
	EN_TRADE_FAILED
}
