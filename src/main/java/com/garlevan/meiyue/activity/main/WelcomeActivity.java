/*
 * A welcome screen that stores the ad carousel's starting position in preferences, then plays a
 * 1-second spin and zoom-in together with a 2-second fade-in on the root view. When the set ends
 * it opens MainActivity if KEY_OPEN_MAIN_PAGER is already true, which GuideActivity sets,
 * otherwise GuideActivity, and then finishes.
 */
package com.garlevan.meiyue.activity.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;

import com.garlevan.meiyue.R;
import com.garlevan.meiyue.utils.PreferenceUtils;

public class WelcomeActivity extends Activity implements Animation.AnimationListener {

	/**
	 * This key is shared with GuideActivity, which writes true to it when the guide is left.
	 */
	public static final String KEY_OPEN_MAIN_PAGER = "IS_OPEN_MAIN_PAGER";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.welcome_ui);

		/* 设置广告轮播的初始位置 */
		PreferenceUtils.putLong(this, "position", Integer.MAX_VALUE/2-Integer.MAX_VALUE/2%PreferenceUtils.getLong(this, "advs_length", 3l));

		startAnimations();

	}

	private void startAnimations() {
		View rootView = findViewById(R.id.rl_welcome_root);

		// 旋转
		RotateAnimation ra = new RotateAnimation(0, 360,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);
		ra.setDuration(1000);
		// fillAfter keeps the end state, a full turn at full size, once each animation stops.
		ra.setFillAfter(true);

		// 放大
		ScaleAnimation sa = new ScaleAnimation(0, 1, 0, 1,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);
		sa.setDuration(1000);
		sa.setFillAfter(true);

		// 渐变
		AlphaAnimation aa = new AlphaAnimation(0, 1);
		aa.setDuration(2000);
		aa.setFillAfter(true);

		// false lets each child keep its own interpolator. The set ends, and onAnimationEnd fires,
		// when the longest child, the 2000 ms fade, finishes.
		AnimationSet set = new AnimationSet(false);
		set.addAnimation(ra);
		set.addAnimation(sa);
		set.addAnimation(aa);

		set.setAnimationListener(this);

		rootView.startAnimation(set);
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		boolean isOpenMainPager = PreferenceUtils.getBoolean(this,KEY_OPEN_MAIN_PAGER, false);

		Intent intent = new Intent();
		// The preference is read when the animation ends, not in onCreate.
		if (isOpenMainPager) {// 第二次进入首页
			intent.setClass(this, MainActivity.class);
		} else {// 第一次进入指导页面
			intent.setClass(this, GuideActivity.class);
		}
		startActivity(intent);

		finish();

	}

	@Override
	public void onAnimationRepeat(Animation animation) {

	}

	@Override
	public void onAnimationStart(Animation animation) {

	}

}
