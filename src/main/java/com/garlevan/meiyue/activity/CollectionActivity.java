/*
 * Shows the user's favourite salons in a list under the base activity header. Creation wires views
 * and listeners, takes the shared request queue, creates the adapter and an empty salon list, and
 * registers a location listener that onDestroy removes again. refreshLoginState posts one of two
 * messages to handler depending on login state. loadFavorites starts a SalonLoadThread with this
 * activity. buildFavoritesUrl appends the stored coordinates when latitude is non-zero. The
 * adapter reads the barbershops field directly, so whatever fills or replaces that list decides
 * what the rows show.
 */
package com.garlevan.meiyue.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.garlevan.meiyue.R;
import com.garlevan.meiyue.activity.base.VerticalBaseActivity;
import com.garlevan.meiyue.event.RequestListener;
import com.garlevan.meiyue.model.Salon;
import com.garlevan.meiyue.service.YGService;
import com.garlevan.meiyue.view.RoundImageView;

import java.util.ArrayList;
import java.util.List;

public class CollectionActivity extends VerticalBaseActivity {


    // -----------属性-------
    /**
     * 网络请求队列类
     */
    com.android.volley.RequestQueue requestQueue;
    /**
     * 收藏理发店列表控件
     */
    ListView listView;
    /**
     * 加载中布局
     */
    LinearLayout loadingLayout;
    /**
     * 登录文本控件
     */
    TextView loginTextView;
    /**
     * 空消息
     */
    TextView emptyInfoText;


    /**
     * 理发店列表适配器
     */
    BarbershopAdapter adapter;
    /**
     * 理发店集合
     */
    List<Salon> barbershops;
    /**
     * 单个的理发店
     */
    Salon currentBarbershop;

    /**
     * 日志标签
     */
    private static final String TAG = "com.garlevan.ygmy.activity.CollectionActivity";

    boolean hasLoaded = false;
    YGService ygService = YGService.getInstance();
    /**
     * Both start at zero, which buildFavoritesUrl treats as no known position.
     */
    double longitude = 0d;
    double latitude = 0d;

    //--------全局监听器------------
    RequestListener locationListener = new CollectionLocationListener(this);

    View.OnClickListener backListener = new CollectionFinishListener(this);
    View.OnClickListener loginClickListener = new CollectionLoginClickListener(this);
    AdapterView.OnItemClickListener itemClickListener = new CollectionItemClickListener(this);
    /**
     * Built with this activity; refreshLoginState reaches it only through two message codes.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new CollectionHandler(this);

    /**
     * Read in onActivityResult for request code 0: such a return refreshes the login state only
     * while this flag is true.
     */
    boolean pendingRefresh = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // initView comes first. initData then creates the list and registers locationListener with
        // the location manager.
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        // Balances the addListener call in initData, so the location manager no longer holds this
        // activity's listener.
        ygService.getLocationManager().removeListener(locationListener);
        super.onDestroy();
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // The queue comes from the shared request manager, not one built per activity.
        requestQueue = ygService.getRequestManager().getRequestQueue();
        adapter = new BarbershopAdapter();
        barbershops = new ArrayList<Salon>();

        ygService.getLocationManager().addListener(locationListener);
    }

    /**
     * 初始化视图
     */
    private void initView() {
        //头部设置
        leftText.setText("");
        leftText.setOnClickListener(backListener);
        centerText.setText("");
        rightText.setText("");
        //内容设置
        View contentView = View.inflate(getApplicationContext(), R.layout.activity_user_collection, null);
        listView = (ListView) contentView.findViewById(R.id.lv_barbershops);
        loadingLayout = (LinearLayout) contentView.findViewById(R.id.id_ll_order_loading);
        loginTextView = (TextView) contentView.findViewById(R.id.id_tv_goto_login);
        emptyInfoText = (TextView) contentView.findViewById(R.id.tv_empty_info_note);

        loginTextView.setOnClickListener(loginClickListener);
        listView.setOnItemClickListener(itemClickListener);
        //添加布局
        contentLayout.addView(contentView);
    }



    /**
     * 刷新登录状态
     */
    final void refreshLoginState() {

        if (!ygService.getUserManager().getUserInfo().isLoggedIn()) {
            // Only the login flag is checked here. The view work for each case happens when
            // handler processes the message.
            handler.sendEmptyMessage(0x367);
        } else {
            handler.sendEmptyMessage(0x368);
        }
    }

    final void loadFavorites() {
        // Each call starts a new thread, so two quick calls run two loads at the same time.
        new SalonLoadThread(this).start();
    }

    protected String buildFavoritesUrl() {
        String url = ygService.getApiConfig().buildSalonUrl("favorites/query/");
        // For example, longitude 116.4 and latitude 39.9 append ?coordinate=116.4,39.9; to the
        // base url. A zero latitude skips the parameter even if longitude is set.
        if(latitude!=0d){
            url+="?coordinate="+longitude+","+latitude+";";
        }
        Log.e("devuser",url);
        return url;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 0) {
            if (pendingRefresh) {
                refreshLoginState();
                // The flag was true, so this sets it back to false, and a later return with code 0
                // does nothing until it is set again.
                pendingRefresh = !pendingRefresh;
            }
        } else if (requestCode == 1) {
            refreshLoginState();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 理发店适配器类
     */
    public class BarbershopAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // A null or empty list reports zero rows, so getView is not asked for rows then.
            return (barbershops != null && barbershops.size() != 0) ? barbershops.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (barbershops != null && barbershops.size() != 0) {
                View view;
                ViewHolder holder;

                // A recycled view is reused only if it still carries a ViewHolder tag. Otherwise a
                // fresh row is inflated and its child views are cached in a new holder.
                if (convertView != null && convertView.getTag() != null) {
                    view = convertView;
                    holder = (ViewHolder) view.getTag();
                } else {
                    view = View.inflate(CollectionActivity.this, R.layout.barbershopitemview, null);
                    holder = new ViewHolder();

                    holder.icon = (RoundImageView) view.findViewById(R.id.iv_barbershop_icon);
                    holder.address = (TextView) view.findViewById(R.id.id_tv_order_address);
                    holder.name = (TextView) view.findViewById(R.id.id_tv_barbershop_name);
                    holder.distance = (TextView) view.findViewById(R.id.tv_distance);
                    holder.price = (TextView) view.findViewById(R.id.tv_least_price);

                    view.setTag(holder);
                }
                // 获取数据
                currentBarbershop = barbershops.get(position);
                // The distance is in km, and "0.00" hides it.
                if (currentBarbershop.getDistance().equals("0.00")) holder.distance.setVisibility(View.INVISIBLE);
                else holder.distance.setVisibility(View.VISIBLE);
                holder.address.setText(currentBarbershop.getAddress());
                // The raw distance string gets km appended, so 1.25 becomes 1.25km.
                holder.distance.setText(currentBarbershop.getDistance()+"km");
                // For example, a floor price of "30" shows "¥30起".
                holder.price.setText("\u00a5" + currentBarbershop.getFloorPrice() + "起");
                holder.name.setText(currentBarbershop.getSalonName());

                // loading_small is passed for both drawable arguments while the salon image loads.
                ygService.getImageLoaderManager().displayImage(holder.icon, currentBarbershop.getImageUrl(), R.drawable.loading_small,
                        R.drawable.loading_small);
                return view;
            }
            return null;
        }

    }

    /**
     * ViewHolder缓存
     */
    static class ViewHolder {
        /**
         * 店铺顶部标题
         */
        TextView name;
        /**
         * 店铺头像
         */
        RoundImageView icon;

        /**
         * 店铺到用户的距离
         */
        TextView distance;
        /**
         * 店铺最低消费
         */
        TextView price;
        /**
         * 店铺地址
         */
        TextView address;
    }

}
