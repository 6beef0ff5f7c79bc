/*
 * The launch screen picks its next screen from a first-run preference: GuideActivity on first
 * launch, clearing the flag at once, and MainActivity afterwards. It then starts a
 * ServiceWaitThread. On MSG_INIT, SplashHandler starts user-info preloading and an update check
 * whose callback posts message 772. That message finishes the splash and opens the chosen screen,
 * guarded by jumped so it happens once. getDeviceUuid derives an MD5 device id from the telephony
 * and Android ids.
 */
package com.garlevan.meiyue.activity.main;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.Window;

import com.garlevan.meiyue.R;
import com.garlevan.meiyue.manager.update.UpdateCallback;
import com.garlevan.meiyue.manager.update.UpdateManager;
import com.garlevan.meiyue.service.YGService;
import com.garlevan.meiyue.utils.AppHelper;
import com.garlevan.meiyue.utils.Logger;

import java.util.UUID;

/**
 * 初始启动界面
 */
public class SplashActivity extends Activity {
	private static final String TAG = "com.garlevan.ygmy.activity.SplashActivity";
	static final int MSG_INIT = 1;
	static Logger logger = Logger.getInstance();
	Intent nextIntent;
	/**
	 * Message 772 acts only while this is false. Several posts of 772 therefore open nextIntent a
	 * single time.
	 */
	boolean jumped;
	@SuppressLint("HandlerLeak")
	Handler handler = new SplashHandler(this);
	UpdateManager updateManager;
	private boolean isFirstRun;
	UpdateCallback callback = new SplashNavigationCallback(this);
	YGService service;
	Context context;

	/**
	 * 程序启动回调
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		// 设置样式
		setupWindow();

		checkFirstLaunch();

	}

	private void setupWindow() {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_splash);
	}

	private void checkFirstLaunch() {
		jumped = false;

		SharedPreferences prefs = getSharedPreferences("YGMY_FIRST_PREF",
				MODE_PRIVATE);
		// This defaults to true when "bIsFirst" has never been written, so only the first launch
		// sees true.
		isFirstRun = prefs.getBoolean("bIsFirst", true);
		if (isFirstRun) {
			nextIntent = new Intent(this, GuideActivity.class);
			// 改变isFirst
			SharedPreferences.Editor editor = prefs.edit();
			editor.putBoolean("bIsFirst", false);
			// commit writes synchronously, so the flag is already stored before the next screen
			// starts.
			editor.commit();
		} else {
			nextIntent = new Intent(this, MainActivity.class);
		}

		// 数据加载
		startInitThread();
	}

	private void startInitThread() {
		new ServiceWaitThread(this).start();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	protected void startPreloading() {
		new UserInfoFetchThread(this).start();
	}

	/**
	 * 根据设备信息生成UUID，并返回其MD5值；出错时返回空字符串
	 */
	final String getDeviceUuid() {
		String uuid = "";
		try {
			final TelephonyManager tm = (TelephonyManager) getBaseContext()
					.getSystemService(Context.TELEPHONY_SERVICE);
			// Concatenating with "" turns a null id into the text "null" instead of throwing.
			final String tmDevice = "" + tm.getDeviceId();
			final String tmSerial = "" + tm.getSimSerialNumber();
			final String androidId = ""
					+ Settings.Secure.getString(
							getContentResolver(),
							Settings.Secure.ANDROID_ID);
			// The high 64 bits are androidId's hash. The low 64 bits hold tmDevice's hash shifted
			// into the top 32 bits, OR'd with tmSerial's hash masked by 0xffffffffL, which stops
			// sign extension from filling the top half with ones when the hash is negative.
			UUID deviceUuid = new UUID(androidId.hashCode(), ((long) tmDevice
					.hashCode() << 32) | (tmSerial.hashCode() & 0xffffffffL));
			uuid = deviceUuid.toString();
			uuid = AppHelper.getInstance().md5(uuid);
		} catch (Exception e) {
		}

		return uuid;
	}
}
