/*
 * Tab page listing salons near the user or matching a keyword. The first refresh inflates the
 * search box and list into the content frame, creates the request queue, endpoint URLs, salon list
 * and adapter, and registers for location updates; later refreshes only empty the list and show
 * the loading layout again. Listener objects built with this page (item clicks, text changes,
 * back, location data and a handler) share its package-visible fields such as salons, keyword,
 * searchMode, the coordinates and the failure flags. startLoading runs work on a new thread, and
 * buildRequestUrl assembles the request from these fields.
 */
package com.garlevan.meiyue.base.main.impl;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.garlevan.meiyue.R;
import com.garlevan.meiyue.activity.base.TabBasePager;
import com.garlevan.meiyue.base.aroud.impl.SalonAdapter;
import com.garlevan.meiyue.event.RequestListener;
import com.garlevan.meiyue.model.Salon;
import com.garlevan.meiyue.service.YGService;
import com.garlevan.meiyue.utils.Logger;
import com.garlevan.meiyue.utils.NetworkHelper;
import com.garlevan.meiyue.utils.PreferenceUtils;
import com.garlevan.meiyue.view.CleanableEditText;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.LinkedList;
import java.util.List;

public class HomeAroundPage extends TabBasePager {
    static Logger logger = Logger.getInstance();
    private static final String logTag = "com.garlevan.ygmy.acitivity.base.impl.HomeAroundPage";
    /**
     * Every request asks for range 0-9. offset and loadState are not used in the URL.
     */
    private static final int pageSize = 9;

    YGService service = YGService.getInstance();

    View contentView;
    CleanableEditText searchEdit;
    private ListView salonList;
    LinearLayout loadingLayout;

    private FrameLayout contentLayout;

    com.android.volley.RequestQueue requestQueue;
    private String salonsUrl, searchUrl;
    List<Salon> salons;
    SalonAdapter adapter;
    NetworkHelper networkHelper;

    private String savedKeyword;


    // 经纬度
    double latitude = 0, longitude = 0;

    /**
     * refresh resets the two failure flags to false; searchMode is left as it was.
     */
    boolean locationFailed, networkFailed, searchMode;
    String keyword = "";
    int loadState, offset = 0;
    private TextView leftView;
    private TextView centerView;
    private TextView rightView;

    /**
     * Set only when the stored "salonsearch" preference is true while the views are first built;
     * buildRequestUrl clears it after one use.
     */
    private boolean fromSavedSearch = false;

    /**
     * Listener instances are created once per page, so a later initialisation attaches these same
     * objects again.
     */
    AdapterView.OnItemClickListener itemClickListener = new AroundItemClickListener(this);
    TextWatcher textWatcher = new AroundSearchTextWatcher(this);
    View.OnClickListener backClickListener = new AroundBackClickListener(this);
    RequestListener eventListener = new AroundDataListener(this);
    @SuppressLint("HandlerLeak")
    Handler handler = new AroundHandler(this);

    public HomeAroundPage(Context context) {
        super(context);
    }

    @Override
    public View inflateView() {
        View view = View.inflate(context, R.layout.tab_homesecond_around_pager, null);
        return view;
    }

    private void initViews() {
        // The saved keyword is read together with the flag, so it is taken from the same point in
        // time as the flag.
        if(PreferenceUtils.getBoolean(context, "salonsearch", false)) {
            fromSavedSearch = true;
            savedKeyword = PreferenceUtils.getString(context, "searchkey", "");
        }

        leftView = (TextView) rootView.findViewById(R.id.tv_left);
        centerView = (TextView) rootView.findViewById(R.id.tv_center);
        rightView = (TextView) rootView.findViewById(R.id.tv_right);

        leftView.setText("");
        if(fromSavedSearch) {
            centerView.setText(context.getResources().getString(R.string.aroud_search_result));
        }
        else{
            centerView.setText(context.getResources().getString(R.string.aroud_search));
        }
        rightView.setVisibility(View.INVISIBLE);

        contentLayout = (FrameLayout)rootView.findViewById(R.id.fl_homesecond_aroundpager_content);

        leftView.setOnClickListener(backClickListener);
        contentView = View.inflate(context, R.layout.aroundpager, null);
        searchEdit = (CleanableEditText) contentView.findViewById(R.id.et_search_key);
        salonList = (ListView) contentView.findViewById(R.id.lv_barbershops);
        loadingLayout = (LinearLayout)contentView.findViewById(R.id.id_ll_order_loading);

        // 输入框监听
        searchEdit.addTextChangedListener(textWatcher);
        // 商店列表
        salonList.setOnItemClickListener(itemClickListener);

        // The search box and list live in a separate layout that is placed inside the page's
        // content frame.
        contentLayout.addView(contentView);
    }

    private void initData() {
        requestQueue = service.getRequestManager().getRequestQueue();
        salonsUrl = service.getApiConfig().buildSalonUrl("salons/query/");
        searchUrl = service.getApiConfig().buildSalonUrl("salons/search/");
        salons = new LinkedList<Salon>();
        adapter = new SalonAdapter(context, salons);

        // The adapter wraps the salons list itself, so clearing or filling that list and notifying
        // the adapter updates the screen.
        salonList.setAdapter(adapter);
        networkHelper = new NetworkHelper(context);

        service.getLocationManager().addListener(eventListener);

        // isLoaded is set only after both steps succeed; an exception before this leaves it false,
        // so the next refresh runs initialisation again.
        isLoaded = true;
    }

    @Override
    public void refresh() {
        try{
            locationFailed = false;
            networkFailed = false;
            offset = 0;//相对位置为0
            loadState = 0;//加载状态为0

            if (!isLoaded) {
                initViews();
                initData();
            } else {
                // On later refreshes the existing list is emptied and the adapter notified, so old
                // results vanish before the loading layout shows.
                salons.clear();
                adapter.notifyDataSetChanged();
            }
            loadingLayout.setVisibility(View.VISIBLE);
        } catch (Exception e){
            logger.error(logTag, "error,+"+e);
            e.printStackTrace();
        }

    }

    final void startLoading() {
        // Each call starts a new thread; nothing here stops an earlier one that is still running.
        new AroundLoadThread(this).start();
    }

    protected String buildRequestUrl() {
        String requestUrl = null;

        // Example without search mode: saved keyword abc, empty keyword and longitude 0 give
        // searchUrl + "?keyword=abc;range=0-9;". The saved keyword is appended as stored, without
        // URL encoding.
        if(fromSavedSearch) {//如果是从保存搜索跳转
            StringBuilder urlBuilder = new StringBuilder();

            if (searchMode) {//如果启动搜索模式
                urlBuilder.append(new StringBuilder(String.valueOf(searchUrl)).append("?")
                        .toString());
            } else {
                urlBuilder.append(new StringBuilder(String.valueOf(searchUrl)).append("?")
                        .append("keyword=").append(savedKeyword).append(";")
                        .toString());
            }

            urlBuilder.append(new StringBuilder("range=").append(0)
                    .append("-").append(pageSize).append(";").toString());
            // 关键词
            if (!TextUtils.isEmpty(keyword)) {
                // The test reads keyword, while the appended value is the trimmed search-box text
                // encoded as UTF-8. Outside search mode, a saved keyword plus a typed one gives
                // two keyword parts.
                try {
                    urlBuilder.append("keyword="
                            + URLEncoder.encode(searchEdit.getText().toString().trim(), "UTF-8")
                            + ";");
                } catch (UnsupportedEncodingException e) {
                    // UTF-8 is a charset every Java platform supports, so this catch is not
                    // expected to run; if it did, the keyword part would be missing.
                    e.printStackTrace();
                }
            }
            // 经纬度
            if (longitude != 0)
                urlBuilder.append("coordinate=" + latitude + "," + longitude + ";");

            // Storing false means the saved keyword shapes this one request only; later calls take
            // the branch below.
            fromSavedSearch = false;
            PreferenceUtils.putBoolean(context, "salonsearch", fromSavedSearch);

            logger.debug(logTag, urlBuilder.toString());
            requestUrl = urlBuilder.toString();
        }
        else{
            StringBuilder urlBuilder = new StringBuilder();

            // searchMode picks the search endpoint; otherwise the query endpoint is used.
            if (searchMode) {
                urlBuilder.append(new StringBuilder(String.valueOf(searchUrl)).append("?")
                        .toString());
            } else {
                urlBuilder.append(new StringBuilder(String.valueOf(salonsUrl)).append("?")
                        .toString());
            }

            // Worked case: searchMode false, empty keyword and longitude 0 give salonsUrl +
            // "?range=0-9;". Latitude 22.5 and longitude 114.0 add "coordinate=22.5,114.0;". A
            // longitude of exactly 0 counts as no location, whatever the latitude.
            urlBuilder.append(new StringBuilder("range=").append(0)
                    .append("-").append(pageSize).append(";").toString());
            // 关键词
            if (!TextUtils.isEmpty(keyword)) {
                try {
                    urlBuilder.append("keyword="
                            + URLEncoder.encode(searchEdit.getText().toString().trim(), "UTF-8")
                            + ";");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
            // 经纬度
            if (longitude != 0)
                urlBuilder.append("coordinate=" + latitude + "," + longitude + ";");

            logger.debug(logTag, urlBuilder.toString());
            requestUrl = urlBuilder.toString();
        }

        return requestUrl;
    }

}
