/*
 * Tab page for starting an appointment search. refresh binds the title bar, search box and buttons
 * and hands each a listener object that receives this page, so those listeners reach back through
 * its package-visible fields and methods. showPositionDialog and showPositiveDialog both build a
 * dialog on a transparent theme and store it in the shared dialog field, which lets the listeners
 * dismiss whichever one is open. startAdInfo opens the ad detail screen with a position and an
 * optional URL.
 */
package com.garlevan.meiyue.base.main.impl;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.garlevan.meiyue.R;
import com.garlevan.meiyue.activity.AdInfoActivity;
import com.garlevan.meiyue.activity.base.TabBasePager;
import com.garlevan.meiyue.view.CleanableEditText;

public class HomeAppointmentPage extends TabBasePager {
	private static final String tag = "com.garlevan.ygmy.acitivity.base.impl.HomeAppointmentPage";
	protected static final int defaultIndex = 2;
	/**
	 * Holds only the most recently shown dialog; opening another one overwrites the reference.
	 */
	AlertDialog dialog;
	CleanableEditText searchEdit;
	String searchText, searchKey;
	private TextView leftView;
	private TextView centerView;
	private TextView rightView;
	private Button aroundButton, positionButton, searchButton;

	public HomeAppointmentPage(Context context) {
		super(context);
	}

	@Override
	public View inflateView() {
		View view = View.inflate(context,
				R.layout.tab_homesecond_appointment_pager, null);

		return view;
	}

	@Override
	public void refresh() {
		Log.i(tag, "enter HomeAppointmentPage initData");
		leftView = (TextView) rootView.findViewById(R.id.tv_left);
		centerView = (TextView) rootView.findViewById(R.id.tv_center);
		rightView = (TextView) rootView.findViewById(R.id.tv_right);
		// These casts rely on the layout inflated by inflateView; a different layout makes them
		// fail with a null or a ClassCastException.
		searchEdit = (CleanableEditText) rootView.findViewById(R.id.et_key);
		aroundButton = (Button) rootView.findViewById(R.id.btn_around);
		positionButton = (Button) rootView.findViewById(R.id.btn_position);
		searchButton = (Button) rootView.findViewById(R.id.btn_search);

		// The centre title is hidden but keeps its place in the layout, since INVISIBLE rather
		// than GONE is used.
		centerView.setVisibility(View.INVISIBLE);
		leftView.setText("");
		leftView.setOnClickListener(new AppointmentBackListener(this));
		rightView.setText(context.getResources()
				.getString(R.string.my_collections));
		rightView.setOnClickListener(new CollectionClickListener(this));

		// 输入框监听
		searchEdit.addTextChangedListener(new SearchTextWatcher(this));
		aroundButton.setOnClickListener(new AppointmentAroundClickListener(this));
		positionButton.setOnClickListener(new PositionDialogClickListener(this));

		searchButton.setOnClickListener(new KeywordSearchClickListener(this));

	}

	/**
	 * The context must be an Activity for the transition cast. An empty url leaves out the "url"
	 * extra, and a null url throws at length().
	 */
	final void startAdInfo(int position, String url) {
		Intent intent = new Intent(context, AdInfoActivity.class);
		Bundle bundle = new Bundle();
		bundle.putInt("homeSecondPager", position);
		if (url.length() > 0) {
			bundle.putString("url", url);

		}
		intent.putExtras(bundle);
		context.startActivity(intent);
		((Activity) context).overridePendingTransition(R.anim.tran_next_in,
				R.anim.tran_next_out);

	}

	protected void showPositionDialog() {
		// Wrapping the context applies the transparent theme to the dialog this builder creates.
		AlertDialog.Builder builder = new AlertDialog.Builder(
				new ContextThemeWrapper(context, R.style.Theme_Transparent));
		View view = View.inflate(context, R.layout.dialog_select_position,
				null);
		TextView tvs = (TextView) view.findViewById(R.id.tv_shenzhen);
		TextView tvsh = (TextView) view.findViewById(R.id.tv_shanghai);
		TextView tvb = (TextView) view.findViewById(R.id.tv_beijing);
		TextView tvcancel = (TextView) view.findViewById(R.id.tv_cancel);
		// Each city entry and the cancel entry gets its own listener object holding this page, so
		// it can reach the dialog field to close it.
		tvs.setOnClickListener(new AppointmentCloseListener(this));
		tvsh.setOnClickListener(new AppointmentShanghaiClickListener(this));
		tvb.setOnClickListener(new AppointmentBeijingClickListener(this));
		tvcancel.setOnClickListener(new AppointmentDialogDismissListener(this));
		dialog = builder.create();
		// Zero spacing lets the inflated layout fill the dialog without the default padding.
		dialog.setView(view, 0, 0, 0, 0);
		dialog.show();
	}

	protected void showPositiveDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(
				new ContextThemeWrapper(context, R.style.Theme_Transparent));
		View view = View.inflate(context, R.layout.dialog_positive, null);
		TextView ok = (TextView) view.findViewById(R.id.tv_ok);
		ok.setOnClickListener(new AppointmentOkClickListener(this));
		// The stored dialog replaces any earlier one, so a later dismiss through this field acts
		// on this confirmation dialog.
		dialog = builder.create();
		dialog.setView(view, 0, 0, 0, 0);
		dialog.show();
	}

}
