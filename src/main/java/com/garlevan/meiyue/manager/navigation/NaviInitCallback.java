/*
 * Receives the Baidu navigation SDK's init and authorization callbacks registered by
 * NavigationManager.initNavi. It writes each event as one line to the shared MessageLogManager log
 * and changes no state, so success or failure is never reported back to the manager.
 */
package com.garlevan.meiyue.manager.navigation;

import com.baidu.navisdk.adapter.BaiduNaviManager;
import com.garlevan.meiyue.manager.image.MessageLogManager;

/**
 * 实现导航sdk初始化回调接口
 *
 */
class NaviInitCallback implements BaiduNaviManager.NaviInitListener {
	/**
	 * The manager that created this callback; set once in the constructor.
	 */
	final NavigationManager owner;

	NaviInitCallback(NavigationManager owner) {
		this.owner = owner;
	}

	/*
	 * (non-Javadoc)
	 * @see com.baidu.navisdk.adapter.BaiduNaviManager.NaviInitListener#onAuthResult(int, java.lang.String)
	 */
	@Override
	public void onAuthResult(int status, String msg) {
		// Status 0 is treated as success; any other value is logged together with the SDK's
		// message.
		if (0 == status) {
			MessageLogManager.getInstance().logMessage("Baidu navigator authorization success.\n");
		} else {
			MessageLogManager.getInstance().logMessage("Baidu navigator authorization failed.[Status]" + 
					status + "[Msg]" + msg + "\n");
		}
	}

	/*
	 * (non-Javadoc)
	 * @see com.baidu.navisdk.adapter.BaiduNaviManager.NaviInitListener#initSuccess()
	 */
	@Override
	public void initSuccess() {
		MessageLogManager.getInstance().logMessage("Baidu navigator init success\n");
	}

	/*
	 * (non-Javadoc)
	 * @see com.baidu.navisdk.adapter.BaiduNaviManager.NaviInitListener#initStart()
	 */
	@Override
	public void initStart() {
		MessageLogManager.getInstance().logMessage("Baidu navigator init start\n");
	}

	/*
	 * (non-Javadoc)
	 * @see com.baidu.navisdk.adapter.BaiduNaviManager.NaviInitListener#initFailed()
	 */
	@Override
	public void initFailed() {
		MessageLogManager.getInstance().logMessage("Baidu navigator init failed\n");
	}
}
