/*
 * Home tab pager. On its first refresh() it builds the banner pager, two section buttons and the
 * salon list, checks the network, fills the lists from the ads log and registers for service and
 * location events. Banners and nearby salons load through threads whose Volley listeners store
 * bannerList and adList under cacheLock and post numbered messages to HomePageHandler. Those
 * listeners also write the ads log that loadCachedData reads. Click listeners held in fields open
 * AdInfoActivity sections through openAdPage or show the city and confirmation dialogs.
 */
package com.garlevan.meiyue.base.main.impl;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.garlevan.meiyue.R;
import com.garlevan.meiyue.activity.AdInfoActivity;
import com.garlevan.meiyue.activity.base.TabBasePager;
import com.garlevan.meiyue.api.response.BannerListMessage;
import com.garlevan.meiyue.api.response.SalonListMessage;
import com.garlevan.meiyue.event.RequestListener;
import com.garlevan.meiyue.manager.image.MessageLogManager;
import com.garlevan.meiyue.model.Banner;
import com.garlevan.meiyue.model.SalonHolder;
import com.garlevan.meiyue.service.YGService;
import com.garlevan.meiyue.utils.ListViewUtils;
import com.garlevan.meiyue.utils.Logger;
import com.garlevan.meiyue.utils.NetworkHelper;

import java.util.ArrayList;
import java.util.List;

public class HomePage extends TabBasePager {

	// homeSecondPager 页面类型
	public static final int SECOND_PAGER_ADS = 0;
	/**
	 * These values are passed as the homeSecondPager extra of AdInfoActivity through openAdPage.
	 */
	public static final int SECOND_PAGER_APPOINTMENT = 1;
	public static final int SECOND_PAGER_SALONS = 2;

	static final int AUTO_SCROLL_DELAY = 3000;

	private static final String TAG = "com.garlevan.ygmy.acitivity.base.impl.HomePage";

	static Logger logger = Logger.getInstance();

	/**
	 * Banner占位图片
	 */
	int[] bannerImages = { R.drawable.loading_big, R.drawable.loading_big,
			R.drawable.loading_big };

	/**
	 * These stay at 0 until a type 2 event stores a location. AdLoadThread builds its query from
	 * whatever values are here when it runs.
	 */
	double latitude = 0.0;
	double longitude = 0.0;

	// 发送界面刷新消息
	@SuppressLint("HandlerLeak")
	Handler handler = new HomePageHandler(this);

	YGService ygService = YGService.getInstance();
	/**
	 * refresh() registers this one listener with both the service and its location manager.
	 */
	RequestListener eventListener = new HomeEventListener(this);

	private Button aroundSearchButton;
	private Button appointmentButton;

	ListView adsListView;
	AdsListAdapter adsAdapter;

	// 临时存储网络请求的banner和ads到缓存 格式是
	// [%BANNER_CAHED_START%]banners[%BANNER_CAHED_END%]\n[%AD_CAHED_START%]ads[%AD_CAHED_END%]\n
	Object cacheLock;
	/**
	 * Becomes true once both cached lists are loaded and 151 is posted; after that, loadCachedData
	 * only reposts 151.
	 */
	private boolean bannerCached;
	boolean autoScrollStarted;

	List<SalonHolder> adList;
	List<Banner> bannerList;
	/**
	 * Load progress: 0 when refresh starts building, 1 once the views exist, 3 when the banner
	 * load starts and 5 when the ad load starts.
	 */
	int loadState;
	NetworkHelper networkHelper;
	RequestQueue requestQueue;

	/**
	 * Shared by showPositionDialog and showPositiveDialog. Whichever ran last owns this field, and
	 * the dismiss listeners close that dialog.
	 */
	AlertDialog positionDialog;

	private ViewGroup contentView;
	private ArrayList<ImageView> bannerViews;
	private String cachedData;

	LinearLayout pointGroup;
	boolean networkFailed, locationFailed;

	ViewPager viewPager;
	BannerPagerAdapter bannerAdapter;

	public HomePage(Context context) {
		super(context);
		// Keeping isLoaded false makes the first refresh() build the views, network and listeners.
		isLoaded = false;
	}

	@Override
	public View inflateView() {
		return View.inflate(context, R.layout.tab_base_pager, null);
	}

	private void initViews() {
		contentView = new LinearLayout(context);
		// 加载小页面
		contentView = (ViewGroup) View.inflate(context, R.layout.homepager,
				null);

		// 大页面的顶部显示地点的按钮
		positionButton.setOnClickListener(positionClickListener);

		// 大页面的顶部搜索按钮
		searchView.setOnClickListener(searchClickListener);

		/**
		 * Banner开始
		 */
		viewPager = (ViewPager) contentView.findViewById(R.id.viewpager);
		viewPager.setFocusable(true);// 获得焦点
		viewPager.setFocusableInTouchMode(true);
		viewPager.requestFocus();// 抢占焦点

		pointGroup = (LinearLayout) contentView.findViewById(R.id.point_group);

		// 在这里会为viewpager初始化一个bannerViews
		initBannerPoints();

		// initBannerPoints has just filled bannerViews, so the adapter starts with one placeholder
		// image per bannerImages entry.
		bannerAdapter = new BannerPagerAdapter(context, bannerViews);

		viewPager.setAdapter(bannerAdapter);
		viewPager.setOnPageChangeListener(pageChangeListener);
		viewPager.requestDisallowInterceptTouchEvent(true);// 拦截滑动事件
		viewPager.setCurrentItem(0);
		/**
		 * Banner结束
		 */

		/**
		 * Banner下面的两个按钮:美发预约和周边美发
		 */

		appointmentButton = (Button) contentView
				.findViewById(R.id.btn_meifayuyue);
		aroundSearchButton = (Button) contentView
				.findViewById(R.id.btn_aroundmeifa);

		appointmentButton.setOnClickListener(appointmentClickListener);
		aroundSearchButton.setOnClickListener(aroundClickListener);

		/**
		 * 初始化ListView来显示数据
		 */
		adsListView = (ListView) contentView.findViewById(R.id.lv_advs);
		adsAdapter = new AdsListAdapter(context);
		adsListView.setAdapter(adsAdapter);
		/**
		 * 如果这里不显示的话，默认只会显示一行数据，需要重新计算一下
		 */
		ListViewUtils.setFixedListHeight(adsListView);
		// 添加到基类的布局中
		contentLayout.addView(contentView);

		// Views now exist; refresh set 0 just before initViews ran.
		loadState = 1;
	}

	/**
	 * Builds one placeholder ImageView and one indicator dot per bannerImages entry. Child i of
	 * pointGroup therefore matches page i modulo the image count, as HomePageChangeListener
	 * expects.
	 */
	private void initBannerPoints() {

		bannerViews = new ArrayList<ImageView>();

		int bannerStartIndex = 1073741823;

		// With 3 images, 1073741823 % 3 is 0, so mPosition stays 1073741823 and mPosition % 3 is
		// 0: only the first dot starts enabled.
		long mPosition = bannerStartIndex - bannerStartIndex
				% bannerImages.length;

		for (int i = 0; i < bannerImages.length; i++) {

			// 1.图片
			ImageView imageView = new ImageView(context);
			imageView.setImageResource(bannerImages[i]);
			imageView.setScaleType(ImageView.ScaleType.FIT_XY);
			// 加入集合
			bannerViews.add(imageView);

			// 2.点
			ImageView pointIV = new ImageView(context);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			params.rightMargin = 10;
			pointIV.setLayoutParams(params);
			pointIV.setBackgroundResource(R.drawable.point_bg);

			if (i == mPosition % bannerImages.length) {
				pointIV.setEnabled(true);
			} else {
				pointIV.setEnabled(false);
			}

			pointGroup.addView(pointIV);
		}
	}

	ViewPager.OnPageChangeListener pageChangeListener = new HomePageChangeListener(this);

	/**
	 * 初始化网络状态
	 */
	private void initNetwork() {
		networkHelper = new NetworkHelper(context);
		requestQueue = ygService.getRequestManager().getRequestQueue();
		// Without a network only 102 is posted. requestQueue is still set, so later loads can
		// enqueue requests.
		if (!networkHelper.isNetworkAvailable()) {
			handler.sendEmptyMessage(102);
		}
	}

	@Override
	public void refresh() {
		// The build steps run once per page instance; later calls only reach the scroll below.
		if (!isLoaded) {
			networkFailed = false;
			locationFailed = false;
			bannerCached = false;
			autoScrollStarted = false;
			// A fresh lock is created before loadCachedData and any load thread can synchronize on
			// it.
			cacheLock = new Object();
			loadState = 0;
			// 初始化界面和网络
			initViews();
			initNetwork();
			isLoaded = true;
			loadCachedData();
			ygService.addListener(eventListener);
			ygService.getLocationManager().addListener(eventListener);
		}
		// This runs on every call, including repeat visits to the tab.
		contentLayout.scrollTo(0, 10);
	}

	/**
	 * 从缓存中加载数据
	 */
	final void loadCachedData() {
		// Each section lies between its start and end markers. A missing marker makes indexOf
		// return -1 and substring throw, which puts both lists back as they were before this
		// call. Message 151 is posted only when both lists are present.
		if (!bannerCached) {
			cachedData = MessageLogManager.getInstance().readAdsLog();
			if (cachedData != null) {
				synchronized (cacheLock) {
					List<SalonHolder> loadedAds = adList;
					List<Banner> loadedBanners = bannerList;
					try {
						// Only a list that is still null is filled from the cache, so a list
						// already stored by a network reply is kept. For example, with data
						// "[%BANNER_CAHED_START%]X[%BANNER_CAHED_END%]", begin is 0 + 22 = 22 and
						// end is 23, so bansStr is "X".
						if (bannerList == null) {
							int begin = cachedData
									.indexOf("[%BANNER_CAHED_START%]")
									+ "[%BANNER_CAHED_START%]".length();
							int end = cachedData.indexOf("[%BANNER_CAHED_END%]");
							String bansStr = cachedData.substring(begin, end);
							bannerList = BannerListMessage.parseBanners(bansStr);
						}

						// The ad section is read only once bannerList is set; if banners are still
						// null, ads are skipped and 151 is not posted.
						if (bannerList != null && adList == null) {
							int begin = cachedData.indexOf("[%AD_CAHED_START%]")
									+ "[%AD_CAHED_START%]".length();
							int end = cachedData.indexOf("[%AD_CAHED_END%]");
							String adsStr = cachedData.substring(begin, end);
							adList = SalonListMessage.parseSalons(adsStr);
						}
					} catch (Exception e) {
						adList = loadedAds;
						bannerList = loadedBanners;
					}

					if (adList != null && bannerList != null) {
						bannerCached = true;
						handler.sendEmptyMessage(151);
					}
				}
			}
		} else {
			// The cache was shown already: show the lists the network answers stored since.
			handler.sendEmptyMessage(151);
		}
	}

	/**
	 * 按位置加载广告
	 */
	final void loadAds() {
		// The thread only enqueues the request; the reply arrives later at AdResponseListener or
		// AdErrorListener.
		loadState = 5;
		new AdLoadThread(this).start();
	}

	View.OnClickListener positionClickListener = new PositionClickListener(this);

	View.OnClickListener searchClickListener = new SearchClickListener(this);

	View.OnClickListener appointmentClickListener = new AppointmentClickListener(
			this);

	View.OnClickListener aroundClickListener = new AroundSearchClickListener(this);

	/**
	 * 位置选择对话框
	 */
	protected void showPositionDialog() {
		// Each call builds a new dialog and replaces positionDialog.
		AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(context,
				R.style.Theme_Transparent));
		View dialogView = View.inflate(context,
				R.layout.dialog_select_position, null);

		TextView shenzhenView = (TextView) dialogView
				.findViewById(R.id.tv_shenzhen);
		TextView shanghaiView = (TextView) dialogView
				.findViewById(R.id.tv_shanghai);
		TextView beijingView = (TextView) dialogView
				.findViewById(R.id.tv_beijing);
		TextView cancelView = (TextView) dialogView
				.findViewById(R.id.tv_cancel);

		// Choosing Shenzhen only closes the dialog; Shanghai, Beijing and cancel each have their
		// own listener.
		shenzhenView.setOnClickListener(new PositionDismissListener(this));
		shanghaiView.setOnClickListener(new HomeShanghaiClickListener(this));
		beijingView
				.setOnClickListener(new HomeBeijingClickListener(this));
		cancelView.setOnClickListener(new HomeDialogCloseClickListener(this));
		positionDialog = builder.create();
		// The custom view with zero spacing is set on the created dialog before show(), so the
		// layout fills it without padding.
		positionDialog.setView(dialogView, 0, 0, 0, 0);
		positionDialog.show();
	}

	/**
	 * 确认对话框
	 */
	protected void showPositiveDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(context,
				R.style.Theme_Transparent));
		View dialogView = View.inflate(context, R.layout.dialog_positive, null);
		TextView okView = (TextView) dialogView.findViewById(R.id.tv_ok);
		okView.setOnClickListener(new DismissDialogListener(this));
		// This overwrites positionDialog, so DismissDialogListener closes this confirmation dialog
		// rather than an earlier position dialog.
		positionDialog = builder.create();
		positionDialog.setView(dialogView, 0, 0, 0, 0);
		positionDialog.show();
	}

	/**
	 * 加载Banner信息
	 */
	final void loadBanners() {
		// Like loadAds, this only starts a thread that enqueues the request;
		// BannerResponseListener or BannerErrorListener handles the reply.
		loadState = 3;
		new BannerLoadThread(this).start();
	}

	final void openAdPage(int section, String url) {
		Intent intent = new Intent(context, AdInfoActivity.class);

		Bundle bundle = new Bundle();
		bundle.putInt("homeSecondPager", section);
		// url must be non-null. An empty url adds no url extra, as for the appointment button,
		// which passes "".
		if (url.length() > 0) {
			bundle.putString("url", url);
		}
		intent.putExtras(bundle);

		// overridePendingTransition follows startActivity directly so that the animation applies
		// to this launch; context must be an Activity.
		context.startActivity(intent);
		((Activity) context).overridePendingTransition(R.anim.tran_next_in,
				R.anim.tran_next_out);
	}

}
