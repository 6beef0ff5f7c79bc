/*
 * The main screen adds the main content fragment, fetches the NavigationManager and registers
 * itself with the YGService singleton. Back needs two presses: the first shows a toast and
 * schedules MainExitHandler to clear the static backPressed flag after EXIT_DELAY_MS. A second
 * press inside that window destroys the navigation manager, unregisters the activity, finishes it
 * and ends the process.
 */
package com.garlevan.meiyue.activity.main;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.Window;
import android.widget.Toast;

import com.garlevan.meiyue.R;
import com.garlevan.meiyue.fragment.MainContentFragment;
import com.garlevan.meiyue.manager.navigation.NavigationManager;
import com.garlevan.meiyue.service.YGService;

/**
 * 应用程序的主Activity
 */
public class MainActivity extends FragmentActivity {
	/**
	 * This is the length of the double-back window: 3000 ms between presses.
	 */
	private static int EXIT_DELAY_MS = 3000;
	private static final String FRAGMENT_TAG = "main_content";
	/**
	 * The flag is static so MainExitHandler can clear it. It belongs to the class, not to one
	 * activity instance.
	 */
	static boolean backPressed = false;
	private YGService service = YGService.getInstance();
	private Context context;
	private NavigationManager manager;
	@SuppressLint("HandlerLeak")
	private Handler exitHandler = new MainExitHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.main_ui);
		addMainFragment();
		initManager();
		// 添加到service
		service.addActivity(this);
	}

	private void initManager() {
		manager = NavigationManager.getInstance(context);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean ret = false;
		// A back press is handled here without calling super, so the default back behaviour never
		// runs; only the double-press logic decides whether to exit.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			// 连续按两次返回键退出
			handleBackPress();
		} else {
			ret = super.onKeyDown(keyCode, event);
		}
		return ret;
	}

	private void handleBackPress() {
		if (!backPressed) {
			backPressed = true;
			Toast.makeText(
					getApplicationContext(),
					getResources().getString(
							R.string.meiyue_mainactivity_back_note),
					Toast.LENGTH_SHORT).show();
			// The message code 0 does not matter, because MainExitHandler resets the flag for any
			// message.
			exitHandler.sendEmptyMessageDelayed(0, EXIT_DELAY_MS);
		} else {
			manager.destroy();
			service.removeActivity(this);
			finish();
			// After cleanup, System.exit(0) ends the whole process, not just this activity.
			System.exit(0);
		}
	}

	/**
	 * 将主界面FRAGMENT加入主界面
	 */
	private void addMainFragment() {
		MainContentFragment mainContentFragment = new MainContentFragment();
		FragmentManager fm = getSupportFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();
		// The fragment is added under FRAGMENT_TAG so it can later be found by tag.
		ft.add(R.id.fl_main_content, mainContentFragment, FRAGMENT_TAG);
		ft.commit();
	}

}
