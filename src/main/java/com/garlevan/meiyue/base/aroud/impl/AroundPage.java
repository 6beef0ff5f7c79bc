/*
 * Shows nearby salons in a tab page and reloads them as the location, the network state and the
 * search text change. refresh resets the per-load flags and, on first use, builds the views and
 * data. The location listener then posts to the handler, which calls loadSalons, and a background
 * thread queues a GET request whose listeners fill salons and post back. The fields are
 * package-visible because the listener, handler, watcher and loader classes read and write them
 * directly.
 */
package com.garlevan.meiyue.base.aroud.impl;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.android.volley.RequestQueue;
import com.garlevan.meiyue.R;
import com.garlevan.meiyue.activity.base.TabBasePager;
import com.garlevan.meiyue.event.RequestListener;
import com.garlevan.meiyue.model.Salon;
import com.garlevan.meiyue.service.YGService;
import com.garlevan.meiyue.utils.Logger;
import com.garlevan.meiyue.utils.NetworkHelper;
import com.garlevan.meiyue.view.CleanableEditText;

import java.util.LinkedList;
import java.util.List;

public class AroundPage extends TabBasePager{

	private static final String TAG = "com.garlevan.ygmy.acitivity.base.impl.AroundPage";

	static Logger logger = Logger.getInstance();

	private static final int PAGE_SIZE = 9;  //每次加载的范围上限

	YGService service;

	RequestListener eventListener;

	RequestQueue requestQueue;

	private String salonsUrl;
	private String searchUrl;

	/**
	 * SalonAdapter holds this same list, so changes appear after notifyDataSetChanged.
	 */
	List<Salon> salons;

	//整个页面内容
	View contentView;

	//美发厅名称列表
	private ListView salonList;
	
	//搜索
	CleanableEditText searchInput;
	boolean searching = false;
	String keyword = "";

	/**
	 * A latitude of zero means no location has been received yet, and it leaves the coordinate
	 * parameter out of the URL.
	 */
	double longitude = 0.0d;
	double latitude = 0.0d;
	
	SalonAdapter adapter;

	//网络状态助手
	NetworkHelper networkHelper;

	//正在请求数据进度条
	LinearLayout loadingView;


	//是否加载成功标志
	int loadState;
	int pageOffset = 0;
	boolean locationFailed;
	boolean networkFailed;

	AdapterView.OnItemClickListener itemClickListener = new SalonItemClickListener(this);
	TextWatcher textWatcher = new SearchTextWatcher(this);

	@SuppressLint("HandlerLeak")
	Handler handler = new AroundHandler(this);

	/**
	 * Views are not built here; refresh builds them on its first call because isLoaded starts
	 * false.
	 */
	public AroundPage(Context context) {
		super(context);
		service = YGService.getInstance();
		eventListener = new AroundEventListener(this);
		isLoaded  = false;
	}

	private void initView() {
		positionButton.setVisibility(View.INVISIBLE);
		searchView.setVisibility(View.INVISIBLE);
		titleView.setText(context.getResources().getString(R.string.aroud));
		contentView = View.inflate(context, R.layout.aroundpager, null);
		searchInput = (CleanableEditText) contentView.findViewById(R.id.et_search_key);
		salonList = (ListView) contentView.findViewById(R.id.lv_barbershops);
		loadingView = (LinearLayout) contentView.findViewById(R.id.id_ll_order_loading);

		searchInput.addTextChangedListener(textWatcher);
		salonList.setOnItemClickListener(itemClickListener);

		this.contentLayout.addView(contentView);
	}

	private void initData() {
		requestQueue = service.getRequestManager().getRequestQueue();
		salonsUrl = service.getApiConfig().buildSalonUrl("salons/query/");
		searchUrl = service.getApiConfig().buildSalonUrl("salons/search/");
		salons = new LinkedList<Salon>();
		adapter = new SalonAdapter(context, salons);
		salonList.setAdapter(adapter);
		networkHelper = new NetworkHelper(context);
		// initView must run before this method because the adapter is attached to salonList.
		// Registering the listener lets location results drive loading.
		service.getLocationManager().addListener(eventListener);
		isLoaded = true;
	}

	@Override
	public void refresh() {
		try {
			locationFailed = false;
			networkFailed = false;
			pageOffset = 0;
			loadState = 0;
			// On later refreshes the old list is emptied, and the empty list is shown before the
			// new load.
			if(!isLoaded){
				this.initView();
				this.initData();
			}else{
				salons.clear();
				adapter.notifyDataSetChanged();
			}
			loadingView.setVisibility(View.VISIBLE);
		} catch (Exception e) {
			logger.debug(TAG, "Error:" + e);
			e.printStackTrace();
		}
	}

	final void loadSalons(){
		new SalonLoadThread(this).start();
	}

	/**
	 * Builds semicolon-separated parameters. For example, with no search, an empty keyword and
	 * latitude 0, the result is salonsUrl + "?range=0-9;". With keyword "a", searching is true, so
	 * searchUrl is used and "keyword=a;" is added, then "coordinate=<longitude>,<latitude>;" once
	 * a location exists. The keyword arrives already URL-encoded by the watcher.
	 */
	protected String buildRequestUrl() {
		StringBuilder urlBuilder = new StringBuilder();
		if(this.searching){
			urlBuilder.append(searchUrl + "?");
		}else{
			urlBuilder.append(salonsUrl + "?");
		}
		urlBuilder.append(new StringBuilder("range=").append(0).append("-").append(PAGE_SIZE).append(";").toString());
		if(!TextUtils.isEmpty(keyword)){
			urlBuilder.append("keyword="+keyword+";");
		}
		if(latitude != 0.0d){
			urlBuilder.append("coordinate="+longitude+","+latitude+";");
		}
		logger.debug(TAG, urlBuilder.toString());
		return urlBuilder.toString();
	}

	@Override
	public View inflateView() {
		return View.inflate(this.context, R.layout.tab_base_pager_order, null);
	}
}
