/*
 * Manages push registration through one shared instance. Construction loads any saved token and
 * subscribes a PushNetworkListener to the service, so a network event can queue a call to register
 * on the static handler. register decides under a private lock whether to call the push SDK, which
 * reports back through PushRegisterCallback to set and save the token. YGXGPushReceiver calls
 * notifyListeners when a notification is shown.
 */
package com.garlevan.meiyue.manager.push;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;

import com.tencent.android.tpush.XGIOperateCallback;
import com.tencent.android.tpush.XGPushConfig;
import com.tencent.android.tpush.XGPushManager;
import com.garlevan.meiyue.event.PlainRequest;
import com.garlevan.meiyue.event.RequestListener;
import com.garlevan.meiyue.service.YGService;
import com.garlevan.meiyue.utils.Logger;

import java.util.LinkedList;
import java.util.List;

/**
 * 信鸽推送的控制类。<br>
 * 1、	推送注册
 */
public class XGPushHelper {
	private static final String TAG = "com.garlevan.ygmy.service.YgmyService";
	

	static Logger logger = Logger.getInstance();
	

	private static XGPushHelper instance;
	static YGService ygService = YGService.getInstance();
	private List<RequestListener> listeners;
	private Context context;
	private Object lock;
	String token;
	/**
	 * Starts false on every construction even when a token was loaded, so a saved token alone
	 * never skips registration.
	 */
	boolean registered;
	
	/**
	 * Handler's no-argument constructor binds to the Looper of the thread that first loads this
	 * class. That thread must have a Looper, and queued register calls run on it.
	 */
	static Handler handler = new PushHandler();
	
	public String getToken()
	{
		return token;
	}
	
	public void addListener(RequestListener listener) {
		synchronized (listeners) {
			if (!listeners.contains(listener))
				listeners.add(listener);
		}
	}

	public void removeListener(RequestListener listener) {
		synchronized (listeners) {
			if (listeners.contains(listener))
				listeners.remove(listener);
		}
	}


	private XGPushHelper(Context context)
	{
		this.context = context;
		this.lock = new Object();
		
		loadToken();
	
		listeners = new LinkedList<RequestListener>();
		
		registered = false;
		ygService.addListener(new PushNetworkListener(this));
	}

	public synchronized static XGPushHelper getInstance(Context context)
	{
		logger.debug(TAG, "YgmyXGPushManager getInstance enter!");

		if (instance == null) {
			instance = new XGPushHelper(context);
		}

		logger.debug(TAG, "YgmyXGPushManager getInstance exit!");

		return instance;
	}
	
	/**
	 * 设备尚未注册时进行推送服务的注册操作。<br>
	 */
	public void register()
	{
		try {
			synchronized (lock)
			{
				// Skips if a token exists and registration succeeded in this instance, and also
				// skips when a user is logged in. Only a logged-out user without a completed
				// registration reaches registerPush. For example, a loaded token with registered
				// still false and nobody logged in registers again.
				if(token != null && registered)
				{
					logger.info(TAG, "This device has already been registered!");
				}else if(ygService.getUserManager().getUserInfo().isLoggedIn())
				{
					logger.info(TAG, "Nothing need to do!");
				}else {
					registerPush();
				}
			}
		} catch (Exception exception)
		{
			logger.error(TAG, "initXGPush error!");
			exception.printStackTrace();
		}
	}

	private void configure()
	{
		XGPushConfig.enableDebug(context, false);
		XGPushConfig.setAccessId(context, PushConstants.ACCESS_ID);
		XGPushConfig.setAccessKey(context, PushConstants.ACCESS_KEY);
	}
	
	private void registerPush()
	{
		try  {
			configure();

			XGPushManager.registerPush(context, registerCallback);
		}catch(Exception exception) {
			logger.error(TAG, "registerXGPush error!");
			exception.printStackTrace();
		}
	}
	
	private void registerPushWithAccount()
	{
		configure();
		XGPushManager.registerPush(context, ygService.getUserManager().getUserInfo().getUserId(), registerCallback);
	}
	
	private void unregister()
	{
		
	}
	
	public void unregisterPush()
	{
		unregister();
	}
	
	XGIOperateCallback registerCallback = new PushRegisterCallback(this);
	
	final void saveToken()
	{
		SharedPreferences prefs = context.getSharedPreferences("XG_TOKEN_PREF", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString("xgtoken", token);
		editor.commit();
					
	}
	
	private void loadToken()
	{
		SharedPreferences prefs = context.getSharedPreferences("XG_TOKEN_PREF", Context.MODE_PRIVATE);
		
		token = prefs.getString("xgtoken", null);
	}
	
	public void notifyListeners()
	{
		// Listeners run while the list's monitor is held, so a listener must not add or remove
		// listeners inside onResult, or the iterator throws. Every listener gets the same
		// PlainRequest, built with 5.
		synchronized (listeners) {
			PlainRequest request = new PlainRequest(5);
			for (RequestListener listener : listeners) {
				listener.onResult(request);
			}
		}
	}
}
