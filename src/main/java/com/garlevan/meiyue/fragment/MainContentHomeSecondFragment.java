package com.garlevan.meiyue.fragment;

import android.view.LayoutInflater;
import android.view.View;

import com.garlevan.meiyue.activity.AdInfoActivity;
import com.garlevan.meiyue.activity.base.BaseFragment;

/**
 * Shows the second-level page that AdInfoActivity chose (ads, appointment or around). The page
 * wires its views in refresh(), which runs once the activity exists.
 */
public class MainContentHomeSecondFragment extends BaseFragment {

	@Override
	public View createView(LayoutInflater inflater) {
		tabPager = AdInfoActivity.getCurrentPager();
		return tabPager.getRootView();
	}

	@Override
	public void initData() {
		tabPager.refresh();
	}
}
