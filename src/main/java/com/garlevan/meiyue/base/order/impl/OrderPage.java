/*
 * Shows the signed-in user's orders on a tab page with three tabs: in progress, awaiting comment,
 * and all. refresh sets up services and views once, then either shows the login prompt or posts
 * the saved tab's code to messageHandler. The handler's tab branches recolour the underlines,
 * reset OrderManager to that tab and call requestOrderList, which starts an
 * OrderListRequestThread. Its Volley listeners store the result in OrderManager and post codes
 * back, which the handler turns into adapter updates, toasts or the login prompt.
 */
package com.garlevan.meiyue.base.order.impl;

import android.annotation.SuppressLint;
import android.content.Context;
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
import com.garlevan.meiyue.activity.base.TabBasePager;
import com.garlevan.meiyue.activity.order.OrderTab;
import com.garlevan.meiyue.manager.order.OrderManager;
import com.garlevan.meiyue.service.YGService;
import com.garlevan.meiyue.utils.Logger;
import com.garlevan.meiyue.utils.PreferenceUtils;
import com.garlevan.meiyue.utils.ToastUtils;
import com.garlevan.meiyue.view.NestRadioGroup;

public class OrderPage extends TabBasePager {
    /** 日志信息*/
    private static final String LOG_TAG = "com.garlevan.ygmy.acitivity.base.impl.OrderPage";
    /**
     * OrderStatusChangeListener writes the same key as a literal; the two must stay equal, or
     * refreshOrders falls back to the in-progress tab.
     */
    private static final String CHECKED_ID_KEY = "order_rg_checkedId";
    static Logger logger = Logger.getInstance();
    YGService service = YGService.getInstance();
    ToastUtils toastUtil;
    TextView gotoLoginView;
    NestRadioGroup statusRadioGroup;
    LinearLayout noOrderLayout;
    LinearLayout loadingLayout;
    private ListView orderListView;
    private View allLine;
    private View commentLine;
    private View processingLine;
    /**
     * Set in refresh on the first load; OrderListRequestThread adds its requests to this queue.
     */
    RequestQueue requestQueue;

    OrderManager orderManager;
    /**
     * OrderMessageHandler hands it a new list on 603; OrderPage itself only clears it, when no one
     * is logged in.
     */
    OrderListAdapter orderAdapter;

    public OrderPage(Context context) {
        super(context);
    }

    /**
     * These listeners are built when the page is constructed, so they exist before initView
     * attaches them to the views.
     */
    View.OnClickListener loginClickListener = new LoginClickListener(this);

    NestRadioGroup.CheckedChangeListener statusChangeListener = new OrderStatusChangeListener(this);

    AdapterView.OnItemClickListener itemClickListener = new OrderItemClickListener(this);

    View.OnClickListener transitionClickListener = new TransitionClickListener(this);

    @Override
    public View inflateView() {
        View view = View.inflate(context, R.layout.tab_base_pager_order, null);
        return view;
    };

    public void initView() {
        // positionButton, searchView, titleView and contentLayout are inherited from TabBasePager;
        // the order page hides the first two and adds its own layout to the last.
        positionButton.setVisibility(View.INVISIBLE);

        searchView.setVisibility(View.INVISIBLE);

        titleView.setText(context.getResources().getString(R.string.order));

        View orderView = View.inflate(context, R.layout.order_page_4rb, null);
        allLine = orderView.findViewById(R.id.id_line_all);
        commentLine = orderView.findViewById(R.id.id_line_comment);
        processingLine = orderView.findViewById(R.id.id_line_processing);

        statusRadioGroup = (NestRadioGroup)orderView.findViewById(R.id.id_rg_order_status);
        statusRadioGroup.setOnCheckedChangeListener(statusChangeListener);

        orderListView = (ListView)orderView.findViewById(R.id.id_lv_order);
        orderListView.setOnScrollListener(scrollListener);
        loadingLayout = (LinearLayout)orderView.findViewById(R.id.id_ll_order_loading);
        noOrderLayout = (LinearLayout)orderView.findViewById(R.id.id_ll_no_order_picture);

        // The adapter starts with a null list, which getCount treats as empty.
        orderAdapter = new OrderListAdapter(context, this, null);
        orderListView.setAdapter(orderAdapter);
        orderListView.setOnItemClickListener(itemClickListener);

        gotoLoginView = (TextView)orderView.findViewById(R.id.id_tv_goto_login);
        gotoLoginView.setVisibility(View.GONE);
        gotoLoginView.setOnClickListener(loginClickListener);

        contentLayout.addView(orderView);
    }

    @Override
    public void refresh() {
        // Services and views are set up only on the first refresh. orderManager must be set before
        // refreshOrders, because the tab messages it posts lead to OrderManager calls. initView
        // must also run first, because refreshOrders uses gotoLoginView and orderAdapter.
        if (!isLoaded) {
            requestQueue = service.getRequestManager().getRequestQueue();
            orderManager = service.getOrderManager();
            toastUtil = ToastUtils.getInstance();
            initView();
            isLoaded = true;
        }

        // Runs on every refresh, so each refresh fetches the chosen tab again.
        refreshOrders();
    }

    /**
     * Underlines the in-progress tab, resets OrderManager to OrderTab.processing with an empty
     * list, and requests it again; the other two show methods follow the same steps for their
     * tabs.
     */
    final void showProcessingOrders() {
        processingLine.setBackgroundColor(context.getResources().getColor(R.color.self_orange));
        commentLine.setBackgroundColor(context.getResources().getColor(R.color.white));
        allLine.setBackgroundColor(context.getResources().getColor(R.color.white));
        checkTab(R.id.id_rb_order_processing);
        orderManager.setStatus(OrderTab.processing);
        // Clearing before the request leaves no orders from the previous tab in OrderManager while
        // the new list loads.
        orderManager.clearOrders();
        requestOrderList();
    }

    final void showCommentOrders() {
        processingLine.setBackgroundColor(context.getResources().getColor(R.color.white));
        commentLine.setBackgroundColor(context.getResources().getColor(R.color.self_orange));
        allLine.setBackgroundColor(context.getResources().getColor(R.color.white));
        checkTab(R.id.id_rb_order_comment);
        orderManager.setStatus(OrderTab.toBeComment);
        orderManager.clearOrders();
        requestOrderList();
    }

    final void showAllOrders() {
        processingLine.setBackgroundColor(context.getResources().getColor(R.color.white));
        commentLine.setBackgroundColor(context.getResources().getColor(R.color.white));
        allLine.setBackgroundColor(context.getResources().getColor(R.color.self_orange));
        checkTab(R.id.id_rb_order_all);
        orderManager.setStatus(OrderTab.all);
        orderManager.clearOrders();
        requestOrderList();
    }

    /**
     * Shows the loaded tab's radio as checked without calling the tab listener again.
     */
    private void checkTab(int id) {
        // Detaching first keeps this change from reaching OrderStatusChangeListener, which would
        // store the tab and post another 600–602 code that calls back into a show method and this
        // one.
        statusRadioGroup.setOnCheckedChangeListener(null);
        ((RadioButton) statusRadioGroup.findViewById(id)).setChecked(true);
        statusRadioGroup.setOnCheckedChangeListener(statusChangeListener);
    }

    private void refreshOrders() {
        if (service.getUserManager().getUserInfo().isLoggedIn()) {
            gotoLoginView.setVisibility(View.GONE);
            // 600：进行中，601：待评价，602：全部
            long checkId = PreferenceUtils.getLong(context, CHECKED_ID_KEY, 600L);

            switch ((int)checkId) {
                case 600:
                    messageHandler.sendEmptyMessage(600);
                    break;
                case 601:
                    messageHandler.sendEmptyMessage(601);
                    break;
                case 602:
                    messageHandler.sendEmptyMessage(602);
                    break;
                default:
                    messageHandler.sendEmptyMessage(600);
                    break;
            }
        } else {
            gotoLoginView.setVisibility(View.VISIBLE);
            // With no user logged in, the list is emptied by giving the adapter null, which
            // getCount reports as zero rows.
            orderAdapter.setOrders(null);
            orderAdapter.notifyDataSetChanged();
        }
    }

    @SuppressLint("HandlerLeak")
    Handler messageHandler = new OrderMessageHandler(this);

    /**
     * One shared instance keeps the load-more flag across scroll callbacks.
     */
    AbsListView.OnScrollListener scrollListener = new ScrollLoadListener(this);

    public void postMessage(Message message) {
        // A delay of zero queues the message just as sendMessage would, which lets code outside
        // this package hand codes to the same handler.
        messageHandler.sendMessageDelayed(message, 0);
    }
    /**
     * 请求订单列表
     */
    final void requestOrderList() {
        logger.debug(LOG_TAG, "getOrderInfoReq enter");

        // The loading view stays until the handler receives 603, 180, 605 or 608, each of which
        // hides it.
        loadingLayout.setVisibility(View.VISIBLE);
        noOrderLayout.setVisibility(View.GONE);

        // The thread only builds and enqueues the request, and results come back through
        // messageHandler, so this method returns at once.
        new OrderListRequestThread(this).start();
    }
}
