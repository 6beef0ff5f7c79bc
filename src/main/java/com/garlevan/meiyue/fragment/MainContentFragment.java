package com.garlevan.meiyue.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioGroup;

import com.garlevan.meiyue.R;
import com.garlevan.meiyue.activity.base.BaseFragment;
import com.garlevan.meiyue.activity.base.TabBasePager;
import com.garlevan.meiyue.base.aroud.impl.AroundPage;
import com.garlevan.meiyue.base.main.impl.HomePage;
import com.garlevan.meiyue.base.order.impl.OrderPage;
import com.garlevan.meiyue.base.user.impl.UserPage;
import com.garlevan.meiyue.utils.PreferenceUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Main screen content: the four tab pages (home, around, orders, user) above a tab bar. Home is
 * selected first. Each page's root view is attached once and then only shown or hidden.
 */
public class MainContentFragment extends BaseFragment implements RadioGroup.OnCheckedChangeListener {

	private static final int[] TAB_IDS = { R.id.rb_main_home, R.id.rb_main_around,
			R.id.rb_main_order, R.id.rb_main_user };

	private List<TabBasePager> pagers;
	private FrameLayout pagerContent;
	private RadioGroup tabGroup;

	@Override
	public View createView(LayoutInflater inflater) {
		View view = inflater.inflate(R.layout.fragment_main_content, null);
		pagerContent = (FrameLayout) view.findViewById(R.id.fl_main_tab_content);
		tabGroup = (RadioGroup) view.findViewById(R.id.rg_main_tabs);

		// Pages cast the context to Activity and create handlers, so they are built here on the
		// main thread with the host activity.
		pagers = new ArrayList<TabBasePager>();
		pagers.add(new HomePage(getActivity()));
		pagers.add(new AroundPage(getActivity()));
		pagers.add(new OrderPage(getActivity()));
		pagers.add(new UserPage(getActivity()));
		return view;
	}

	@Override
	public void initData() {
		tabGroup.setOnCheckedChangeListener(this);
		if (tabGroup.getCheckedRadioButtonId() == R.id.rb_main_home) {
			selectTab(0);
		} else {
			tabGroup.check(R.id.rb_main_home);
		}
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		for (int i = 0; i < TAB_IDS.length; i++) {
			if (TAB_IDS[i] == checkedId) {
				selectTab(i);
			}
		}
	}

	/**
	 * Shows page index (0 home, 1 around, 2 orders, 3 user), refreshes it and makes it the
	 * fragment's current page.
	 */
	private void selectTab(int index) {
		for (int i = 0; i < pagers.size(); i++) {
			View root = pagers.get(i).getRootView();
			if (i == index) {
				if (root.getParent() == null) {
					pagerContent.addView(root);
				}
				root.setVisibility(View.VISIBLE);
			} else {
				root.setVisibility(View.GONE);
			}
		}
		tabPager = pagers.get(index);
		PreferenceUtils.putLong(context, "index", index);
		tabPager.refresh();
	}
}
