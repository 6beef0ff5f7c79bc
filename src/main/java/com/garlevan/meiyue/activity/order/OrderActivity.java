/*
 * Order list screen that filters the user's orders by one of three status tabs. onCreate binds the
 * shared service's order manager and request queue, then builds the header and the inflated order
 * page. Every onResume calls refreshContent. When logged out, refreshContent shows the login
 * prompt with an emptied list; when logged in, it sends the tab code restored from preferences
 * (600, 601 or 602) to OrderActivityHandler. Each select method recolours the tab underlines,
 * silently checks the matching radio, sets the manager's status, clears its orders and starts a
 * fresh load. Tab changes, scrolling, item clicks, back and login clicks go to listener classes
 * built with this activity.
 */
package com.garlevan.meiyue.activity.order;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.garlevan.meiyue.R;
import com.garlevan.meiyue.activity.base.VerticalBaseActivity;
import com.garlevan.meiyue.manager.order.OrderManager;
import com.garlevan.meiyue.service.YGService;
import com.garlevan.meiyue.utils.Logger;
import com.garlevan.meiyue.utils.PreferenceUtils;
import com.garlevan.meiyue.utils.ToastUtils;
import com.garlevan.meiyue.view.NestRadioGroup;

/**
 * 订单页面，按状态显示我的约单列表。
 */
public class OrderActivity extends VerticalBaseActivity {
	@SuppressWarnings("unused")
	private static final String TAG = "com.garlevan.ygmy.activity.OrderActivity";
	static Logger logger = Logger.getInstance();

	/**
	 * Preference key for the last tab code; it is read as a long and cast to int.
	 */
	private static final String CHECKED_ID_KEY = "order_rg_checkedId";

	Context context;
	/**
	 * Assigned while the instance is constructed, before onCreate. If getInstance still returns
	 * null at that point, onCreate fails with a NullPointerException on getOrderManager.
	 */
	YGService service = YGService.getInstance();

	// 订单状态：全部、待点评、进行中
	NestRadioGroup statusGroup;
	/**
	 * Underline views below the three tabs: the selected tab's turns self_orange and the other two
	 * turn white.
	 */
	private View allLine, commentLine, processingLine;

	// 订单列表
	private ListView orderList;

	// 订单数据
	OrderManager orderManager;
	OrderListAdapter adapter;

	// 数据加载、错误提示
	ToastUtils toastUtils;
	LinearLayout loadingLayout, emptyLayout;
	RequestQueue requestQueue;

	// 登录界面控件、事件
	private TextView loginText;

	// 监听器
	NestRadioGroup.CheckedChangeListener checkedChangeListener = new OrderTabCheckedChangeListener(this);
	/**
	 * Each listener is constructed with this activity during field initialization, before onCreate
	 * has built any views.
	 */
	AdapterView.OnItemClickListener itemClickListener = new OrderItemClickListener(this);
	View.OnClickListener backClickListener = new OrderCloseClickListener(this);
	AbsListView.OnScrollListener scrollListener = new OrderScrollListener(this);
	View.OnClickListener loginClickListener = new LoginClickListener(this);

	/**
	 * Receives the tab codes 600 to 602 from refreshContent and any message passed to postMessage.
	 */
	@SuppressLint("HandlerLeak")
	Handler handler = new OrderActivityHandler(this);

	/**
	 * Fills the inherited header (back text on the left, order title in the centre, empty right)
	 * and adds the inflated order page to contentLayout. The adapter starts with null orders.
	 */
	private void initViews() {
		leftText.setText(context.getResources().getString(R.string.back));
		leftText.setOnClickListener(backClickListener);

		centerText.setText(context.getResources().getString(R.string.order));

		rightText.setText("");

		View orderLayout = View.inflate(context, R.layout.order_page, null);

		allLine = orderLayout.findViewById(R.id.id_line_all);
		commentLine = orderLayout.findViewById(R.id.id_line_comment);
		processingLine = orderLayout.findViewById(R.id.id_line_processing);
		statusGroup = (NestRadioGroup) orderLayout
				.findViewById(R.id.id_rg_order_status);
		statusGroup.setOnCheckedChangeListener(checkedChangeListener);

		orderList = (ListView) orderLayout.findViewById(R.id.id_lv_order);
		orderList.setOnScrollListener(scrollListener);

		loadingLayout = (LinearLayout) orderLayout
				.findViewById(R.id.id_ll_order_loading);

		emptyLayout = (LinearLayout) orderLayout
				.findViewById(R.id.id_ll_no_order_picture);

		// 登录
		loginText = (TextView) orderLayout.findViewById(R.id.id_tv_goto_login);
		loginText.setOnClickListener(loginClickListener);

		adapter = new OrderListAdapter(context, null);
		orderList.setAdapter(adapter);
		orderList.setOnItemClickListener(itemClickListener);

		contentLayout.addView(orderLayout);
	}

	private void refreshContent() {
		// The login check runs on every resume, so the screen's state tracks whatever login status
		// the user manager reports when it returns to the foreground.
		if (this.service.getUserManager().getUserInfo().isLoggedIn()) {
			loginText.setVisibility(View.GONE);

			// 恢复上次选中的订单状态
			int checkedId = (int) PreferenceUtils.getLong(this, CHECKED_ID_KEY,
					600L);

			switch (checkedId) {
				case 600:
					handler.sendEmptyMessage(600);
					break;

				case 601:
					handler.sendEmptyMessage(601);
					break;

				case 602:
					handler.sendEmptyMessage(602);
					break;

				default:
					handler.sendEmptyMessage(600);
					break;
			}
		} else {
			// 显示登录
			loginText.setVisibility(View.VISIBLE);
			// Resetting the adapter to null leaves no earlier orders visible while logged out.
			adapter.setOrders(null);
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		context = this;

		this.orderManager = service.getOrderManager();
		this.requestQueue = service.getRequestManager().getRequestQueue();

		this.toastUtils = ToastUtils.getInstance();

		initViews();
	}

	@Override
	protected void onResume() {
		super.onResume();
		refreshContent();
	}

	/**
	 * The status is set and the old orders cleared before loadOrderList starts the query thread.
	 */
	final void selectProcessing() {
		processingLine.setBackgroundColor(getResources().getColor(
				R.color.self_orange));
		commentLine.setBackgroundColor(getResources()
				.getColor(R.color.white));
		allLine.setBackgroundColor(getResources().getColor(R.color.white));

		checkTab(R.id.id_rb_order_processing);
		orderManager.setStatus(OrderTab.processing);
		orderManager.clearOrders();

		loadOrderList();
	}

	final void selectToBeComment() {
		processingLine.setBackgroundColor(getResources()
				.getColor(R.color.white));
		commentLine.setBackgroundColor(getResources().getColor(
				R.color.self_orange));
		allLine.setBackgroundColor(getResources().getColor(R.color.white));

		checkTab(R.id.id_rb_order_comment);
		orderManager.setStatus(OrderTab.toBeComment);
		orderManager.clearOrders();

		loadOrderList();
	}

	final void selectAll() {
		processingLine.setBackgroundColor(getResources()
				.getColor(R.color.white));
		commentLine.setBackgroundColor(getResources()
				.getColor(R.color.white));
		allLine.setBackgroundColor(getResources().getColor(
				R.color.self_orange));

		checkTab(R.id.id_rb_order_all);
		orderManager.setStatus(OrderTab.all);
		orderManager.clearOrders();

		loadOrderList();
	}

	/**
	 * Shows the loaded tab's radio as checked without calling the tab listener again.
	 */
	private void checkTab(int id) {
		// If the listener stayed attached, setChecked would report a tab change that could
		// re-enter a select method and start a second load.
		statusGroup.setOnCheckedChangeListener(null);
		((RadioButton) statusGroup.findViewById(id)).setChecked(true);
		statusGroup.setOnCheckedChangeListener(checkedChangeListener);
	}

	/**
	 * The delay is 0; the message is only queued behind those already pending on
	 * the handler.
	 */
	public void postMessage(Message msg) {
		handler.sendMessageDelayed(msg, 0);
	}

	/**
	 * Shows the loading view and hides the empty one; each call starts another
	 * OrderQueryThread.
	 */
	final void loadOrderList() {
		// Hides the empty placeholder and shows the loading view before the query runs.
		emptyLayout.setVisibility(View.GONE);
		loadingLayout.setVisibility(View.VISIBLE);

		// Nothing here stops earlier threads, so quick repeated tab switches leave several query
		// threads running at once.
		new OrderQueryThread(this).start();
	}
}
