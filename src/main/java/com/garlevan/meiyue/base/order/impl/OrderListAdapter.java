/*
 * Feeds the order page's ListView with order rows. OrderPage hands it the orders held by
 * OrderManager, then calls notifyDataSetChanged. getView binds each order to a recycled row,
 * stamps the row position on the cancel, comment and delete buttons, and shows only the buttons
 * that the order's status allows. One listener per button type is shared by all rows and reads the
 * position back from the tag; confirmed cancels and deletes end in cancelOrDeleteOrder.
 */
package com.garlevan.meiyue.base.order.impl;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.garlevan.meiyue.R;
import com.garlevan.meiyue.manager.order.OrderManager;
import com.garlevan.meiyue.manager.order.OrderStatusFlags;
import com.garlevan.meiyue.model.Order;
import com.garlevan.meiyue.service.YGService;
import com.garlevan.meiyue.utils.Logger;
import com.garlevan.meiyue.utils.YGOnClickListener;

import java.util.List;

/**
 * 订单列表的ListView的适配器
 */
public class OrderListAdapter extends BaseAdapter{
    /** 日志信息*/
    private static final String TAG = "com.garlevan.ygmy.activity.OrderActivityAdatper";
    /** 当前的orderlist*/
    private List<Order> orders;
    /**
     * Shared with the listener classes in this package, which log through OrderListAdapter.logger.
     */
    static Logger logger = Logger.getInstance();
    /**
     * Used to inflate rows and start activities; the click listeners reach it through their
     * adapter field.
     */
    Context context;
    OrderPage orderPage;
    YGService service = YGService.getInstance();
    RequestQueue requestQueue;
    /**
     * Supplies the status name and the yuan formatting shown in each row.
     */
    OrderManager orderManager;

    public OrderListAdapter(Context context, OrderPage orderPage, List<Order> orders) {
        this.context = context;
        this.orderPage = orderPage;
        this.orders = orders;
        orderManager = service.getOrderManager();

        requestQueue = service.getRequestManager().getRequestQueue();
    }

    /**
     * 用刷新列表的orderlist更新当前的orders
     * @param orders 传入当前订单列表
     */
    public void setOrders(List<Order> orders) {
        // Only the reference changes, so the caller must call notifyDataSetChanged, as
        // OrderMessageHandler does for 603. Passing null makes getCount return 0, which OrderPage
        // uses to empty the list when no one is logged in.
        this.orders = orders;
    }

    /**
     * 获取订单列表的长度
     */
    @Override
    public int getCount() {
        // A null list counts as empty, so the ListView asks for no rows before the first response
        // arrives.
        return orders != null ? orders.size() : 0;
    }

    /**
     * 根据传入的position，返回订单列表的对应position的订单
     */
    @Override
    public Object getItem(int position) {
        return orders != null ? orders.get(position) : null;
    }

    /**
     * 获取item的id
     */
    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so the id passed to item clicks carries no information;
        // OrderItemClickListener uses the position instead.
        return 0;
    }

    /**
     * 根据传入的position生成相应的order列表的item
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        OrderViewHolder orderViewHolder;
        // A new row is inflated when there is none to recycle or when the recycled view carries no
        // holder. Otherwise the holder stored as the view tag gives back the child views without
        // another findViewById.
        if (convertView == null || convertView.getTag() == null) {
            orderViewHolder = new OrderViewHolder();
            convertView = View.inflate(context, R.layout.order_list_4rb, null);
            orderViewHolder.orderNumberView = (TextView) convertView.findViewById(R.id.id_tv_order_number);
            orderViewHolder.shopNameView = (TextView) convertView.findViewById(R.id.id_tv_barbershop_name);
            orderViewHolder.statusView = (TextView) convertView.findViewById(R.id.id_tv_order_status);
            orderViewHolder.priceView = (TextView) convertView.findViewById(R.id.id_tv_order_price);
            orderViewHolder.timeView = (TextView) convertView.findViewById(R.id.id_tv_order_time);
            orderViewHolder.addressView = (TextView) convertView.findViewById(R.id.id_tv_order_address);
            orderViewHolder.payButton = (Button) convertView.findViewById(R.id.id_btn_pay);
            // Listeners are attached once per inflated row. Because one instance is shared by all
            // rows, each listener must get the position from the tags set below, not from when it
            // was attached.
            orderViewHolder.payButton.setOnClickListener(payClickListener);
            orderViewHolder.cancelButton = (Button) convertView.findViewById(R.id.id_btn_cancel);
            orderViewHolder.cancelButton.setOnClickListener(cancelClickListener);
            orderViewHolder.commentButton = (Button) convertView.findViewById(R.id.id_btn_comment);
            orderViewHolder.commentButton.setOnClickListener(commentClickListener);
            orderViewHolder.deleteButton = (Button) convertView.findViewById(R.id.id_btn_delete);
            orderViewHolder.deleteButton.setOnClickListener(deleteClickListener);
            convertView.setTag(orderViewHolder);
        } else {
            orderViewHolder = (OrderViewHolder) convertView.getTag();
        }
        // 复用的条目也要更新按钮对应的位置
        orderViewHolder.cancelButton.setTag(position);
        orderViewHolder.commentButton.setTag(position);
        orderViewHolder.deleteButton.setTag(position);

        // The ListView only asks for positions below getCount, so orders is non-null here.
        Order order = orders.get(position);
        orderViewHolder.orderNumberView.setText(order.getOrderId());
        // The salon is read for both the name and the address, so every order must carry one.
        orderViewHolder.shopNameView.setText(order.getSalon().getSalonName());
        orderViewHolder.statusView.setText(orderManager.getStatusName(order.getOrderStatus()));
        orderViewHolder.priceView.setText(orderManager.formatYuan(order.getOrderPrice()));
        orderViewHolder.timeView.setText(order.getOrderTime());
        orderViewHolder.addressView.setText(order.getSalon().getAddress());
        // Built from the same status string that is compared with STATUS_PENDING_PAYMENT below;
        // its three flags decide the comment, cancel and delete buttons.
        OrderStatusFlags flags = new OrderStatusFlags(order.getOrderStatus());

        // All four buttons are hidden first, because a recycled row may still show buttons from
        // its previous order. Pay shows while payment is pending, and each flag then shows its own
        // button, so several can appear at once.
        orderViewHolder.payButton.setVisibility(View.GONE);
        orderViewHolder.commentButton.setVisibility(View.GONE);
        orderViewHolder.cancelButton.setVisibility(View.GONE);
        orderViewHolder.deleteButton.setVisibility(View.GONE);

        // The pay button is chosen by comparing the status with the OrderManager constant, not by
        // OrderStatusFlags.
        if (OrderManager.STATUS_PENDING_PAYMENT.equals(order.getOrderStatus())) {
            orderViewHolder.payButton.setVisibility(View.VISIBLE);
        }
        if (flags.isCompleted()) {
            orderViewHolder.commentButton.setVisibility(View.VISIBLE);
        }
        if (flags.isInProgress()) {
            orderViewHolder.cancelButton.setVisibility(View.VISIBLE);
        }
        if (flags.isClosed()) {
            orderViewHolder.deleteButton.setVisibility(View.VISIBLE);
        }

        return convertView;
    }

    /**
     * Holds one row's child views; they are found once on inflation and kept as the row's tag.
     */
    private class OrderViewHolder {
        TextView orderNumberView;
        TextView shopNameView;
        TextView statusView;
        TextView priceView;
        TextView timeView;
        TextView addressView;
        Button payButton;
        Button commentButton;
        Button cancelButton;
        Button deleteButton;
    }

    /**
     * 更新当前的订单列表
     * @param newOrders 传入的刷新后的Order列表
     */
    public void updateOrders(List<Order> newOrders) {
        // Same effect as setOrders: only the reference changes, and notifyDataSetChanged is left
        // to the caller.
        this.orders = newOrders;
    }

    /**
     * 取消或删除order
     * @param position 传入的删除项的position
     * @param isCancel 传入的是否为取消订单，true为取消，false为删除
     */
    final void cancelOrDeleteOrder(Integer position, Boolean isCancel) {
        logger.debug(TAG, "cancelOrDeleteOrderReq enter, pos:" + position.toString());
        // The work runs on a new CancelOrDeleteOrderTask, which receives this adapter, the flag
        // and the position; this method returns right after starting it.
        new CancelOrDeleteOrderTask(this, isCancel, position).start();
    }

    /**
     * These listener fields are built during construction, with one shared instance each, and
     * getView attaches them to the buttons of every inflated row.
     */
    View.OnClickListener payClickListener = new PayClickListener(this);

    View.OnClickListener commentClickListener = new CommentClickListener(this);

    YGOnClickListener cancelClickListener = new CancelClickListener(this, context);

    /**
     * itemView的删订单按钮监听器
     */
    YGOnClickListener deleteClickListener = new DeleteClickListener(this, context);
}
