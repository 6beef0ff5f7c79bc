/*
 * An abstract support Fragment that captures its host as both activity and context. It delegates
 * view creation to the subclass's createView and calls the overridable initData hook once the host
 * activity is created. On resume it refreshes the tab pager when that pager is a user, order or
 * around page.
 */
package com.garlevan.meiyue.activity.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garlevan.meiyue.base.aroud.impl.AroundPage;
import com.garlevan.meiyue.base.order.impl.OrderPage;
import com.garlevan.meiyue.base.user.impl.UserPage;

public abstract class BaseFragment extends Fragment {

	public Activity activity;
	/**
	 * Never assigned here; while null, no instanceof check in onResume matches and nothing is
	 * refreshed.
	 */
	public TabBasePager tabPager;
	protected Context context;
	
	// 初始化
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Both fields are set only in onCreate, so they are null in any code that runs earlier.
		activity = getActivity();
		context = getActivity();
		
	}

	// 创建页面视图
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return createView(inflater);
	}

	// 初始化页面所需的数据
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initData();
	}

	public void initData() {

	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		// The refresh runs before super.onResume(); pagers of any other type are left as they are.
		if (tabPager instanceof UserPage) {
			tabPager.refresh();
		} else if (tabPager instanceof OrderPage) {
			tabPager.refresh();
		} else if (tabPager instanceof AroundPage) {
			tabPager.refresh();
		}
		super.onResume();
	}

	// 页面销毁回调
	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	public abstract View createView(LayoutInflater inflater);
}
