/*
 * Wraps the WeChat SDK API object for two requests: a payment built from a server prepay response,
 * and an authorization request for binding a WeChat account. One shared instance keeps the last
 * order id, a trade state and a bind state. Each send marks its state as processing before the
 * request goes out, and other code reads or moves the state later through the getters and setters.
 * The paying and binding flags are only stored here.
 */
package com.garlevan.meiyue.manager.payment;

import android.content.Context;

import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.garlevan.meiyue.api.response.PrepayResponse;
import com.garlevan.meiyue.service.YGService;
import com.garlevan.meiyue.utils.Logger;

/**
 * 微信支付管理类。用来针对不同的微信支付情形进行相应的逻辑处理。
 */
public class WXManager {
	private static WXManager instance;
	
	private static final String TAG = "com.garlevan.ygmy.payment.YgmyWXPaymentManager";

	private static Logger logger = Logger.getInstance();

	private IWXAPI wxApi;
	private String orderId;
	private TradeState tradeState;
	private WeixinBindState bindState;
	private boolean paying = false;
	private boolean binding = false;

	private static YGService ygService = YGService.getInstance();
	
	public String getOrderId() 
	{
		return orderId;
	}

	/**
	 * This constructor is public, so building one directly bypasses the shared instance and gives
	 * a separate API object and separate state.
	 */
	public WXManager(Context context) 
	{
		wxApi = WXAPIFactory.createWXAPI(context, "WX_APP_ID_PLACEHOLDER");
	}

	/**
	 * The Context passed on the first call is the one the API object is built with; contexts
	 * passed on later calls are ignored.
	 */
	public static synchronized WXManager getInstance(Context context) 
	{
		logger.debug(
				TAG,
				"YgmyWXPaymentManager getInstance enter!");

		if (instance == null) {
			instance = new WXManager(context);
		}

		logger.debug(
				TAG, "YgmyWXPaymentManager getInstance exit!");

		return instance;
	}

	/**
	 * orderId is appended unescaped, e.g. "A1" gives buildSalonUrl's result followed by "?orderid=A1".
	 */
	public String getTipsResultUrl(String orderId) 
	{
		String baseUrl = ygService.getApiConfig().buildSalonUrl("orders/getwxtipsresult/");
		baseUrl += ("?orderid=" + orderId);
		return baseUrl;
	}

	public boolean isPaying() 
	{
		return paying;
	}

	public void setPaying(boolean paying) 
	{
		this.paying = paying;
	}

	public void sendWXPayment(PrepayResponse prepayResponse, String orderId) 
	{
		logger.debug(TAG, "sendWXPayment enter!");
		wxApi.registerApp("WX_APP_ID_PLACEHOLDER");

		// The order id and the PROCESSING state are recorded before the request is built, so they
		// hold even when the check or the send below fails.
		this.orderId = orderId;
		setTradeState(TradeState.EN_TRADE_PROCESSING);

		PayReq req = new PayReq();

		req.appId = prepayResponse.getAppId();
		req.partnerId = prepayResponse.getPartnerId();
		req.prepayId = prepayResponse.getPrepayId();
		req.nonceStr = prepayResponse.getNonceStr();
		req.timeStamp = prepayResponse.getTimestamp();
		req.packageValue = prepayResponse.getPackageName();
		req.sign = prepayResponse.getSign();

		logger.debug(TAG, "req.appId:" + req.appId);
		logger.debug(TAG, "req.partnerId:" + req.partnerId);
		logger.debug(TAG, "req.prepayId:" + req.prepayId);
		logger.debug(TAG, "req.nonceStr:" + req.nonceStr);
		logger.debug(TAG, "req.timeStamp:" + req.timeStamp);
		logger.debug(TAG, "req.packageValue:" + req.packageValue);
		logger.debug(TAG, "req.sign:" + req.sign);

		// The checkArgs and sendReq results are only logged. The request is sent whatever
		// checkArgs returns, and a false from sendReq leaves the trade state at PROCESSING.
		if (req.checkArgs()) {
			logger.debug(TAG, "sendWXPayment prepare data successfully!");
		} else {
			logger.debug(TAG, "sendWXPayment prepare data failed!");
		}

		if (wxApi.sendReq(req)) {
			logger.debug(TAG, "sendWXPayment send request successfully!");
		} else {
			logger.debug(TAG, "sendWXPayment send request failed!");
		}
	}
	
	public void sendWXBinder()
	{
		// 将该app注册到微信
		wxApi.registerApp("WX_APP_ID_PLACEHOLDER");
		
		final SendAuth.Req req = new SendAuth.Req();
		req.scope = "snsapi_userinfo";
		// Under the OAuth rules WeChat follows, this state value comes back with the authorization
		// response.
		req.state = "ygmy_login";
		
		// The bind state becomes PROCESSING before sending, and as with payment, a failed check or
		// send is only logged.
		setBindState(WeixinBindState.EN_SALON_WEIXIN_BIND_PROCESSING);
		if (req.checkArgs()) {
			logger.debug(TAG, "sendWXBinder prepare data successfully!");
		} else {
			logger.debug(TAG, "sendWXBinder prepare data failed!");
		}
	
		if (wxApi.sendReq(req)) {
			logger.debug(TAG, "sendWXBinder send request successfully!");
		} else {
			logger.debug(TAG, "sendWXBinder send request failed!");
		}
	}
	
	public TradeState getTradeState()
	{
		return tradeState;
	}
	
	public WeixinBindState getBindState()
	{
		return bindState;
	}
	
	public void setTradeState(TradeState tradeState)
	{
		this.tradeState = tradeState;
	}
	
	public void setBindState(WeixinBindState bindState)
	{
		this.bindState = bindState;
	}
	public boolean isBinding()
	{
		return this.binding;
	}
	public void setBinding(boolean bind)
	{
		this.binding = bind;
	}
}
