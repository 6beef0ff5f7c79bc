/*
 * Binds the order list rows and routes their buttons. getView reuses rows through a ViewHolder,
 * fills each row's text from an Order, and shows buttons by status. The cancel, comment and delete
 * buttons carry the row position as their tag, which the shared click listeners read. A cancel
 * goes through the confirmation dialog back to cancelOrDeleteOrder, which runs the request on a
 * new CancelOrDeleteThread. setOrders only swaps the list, so the caller must then call
 * notifyDataSetChanged, as the activity's handler does for message 603.
 */
package com.garlevan.meiyue.activity.order;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.garlevan.meiyue.R;
import com.garlevan.meiyue.model.Order;
import com.garlevan.meiyue.manager.order.OrderManager;
import com.garlevan.meiyue.manager.order.OrderStatusFlags;
import com.garlevan.meiyue.service.YGService;
import com.garlevan.meiyue.utils.Logger;
import com.garlevan.meiyue.utils.YGOnClickListener;

import java.util.List;

public class OrderListAdapter extends BaseAdapter  {
	
	private final static String TAG = "com.garlevan.ygmy.activity.OrderActivityAdatper";
	
	static Logger logger = Logger.getInstance();
	/**
	 * The service singleton supplies the order manager and the request queue in the constructor.
	 */
	YGService service = YGService.getInstance();
	
	Context context;
	
	/**
	 * May be null, in which case getCount reports 0 and no rows are asked for.
	 */
	private List<Order> orders;
	
	// 订单状态格式化
	OrderManager orderManager;
	
	// 网络请求队列
	RequestQueue requestQueue;
	
	/**
	 * One listener of each kind is shared by every row; they tell rows apart only by the button's
	 * tag.
	 */
	View.OnClickListener payClickListener = new PayClickListener(this);
	View.OnClickListener commentClickListener = new CommentClickListener(this);
	YGOnClickListener cancelClickListener = new CancelClickListener(this, context);
	YGOnClickListener deleteClickListener = new OrderDeleteListener(this, context);
	
	private class ViewHolder {
		
		TextView orderNumber;
		
		TextView barbershopName;
		
		TextView status;
		
		TextView price;
		
		TextView time;
		
		TextView address;
		
		// 支付、评论、取消、删除按钮，根据订单状态显示不同的按钮
		Button payButton;
		
		Button commentButton;
		
		Button  cancelButton;
		
		Button deleteButton;
		
	}
	
	public OrderListAdapter(Context context,List<Order> orders) {
	
		this.context = context;
		this.orders = orders;
		
		orderManager = service.getOrderManager();
		
		requestQueue = service.getRequestManager().getRequestQueue();
	}
	
	public void setOrders(List<Order> orders) {
		this.orders = orders;
	}
	
	@Override
	public int getCount() {
		return orders != null ? orders.size(): 0;
	}
	
	@Override
	public Object getItem(int position) {
		return orders != null ? orders.get(position) : null;
	}
	
	@Override
	public long getItemId(int position) {
		// Every row reports id 0, so ids can't identify orders; OrderItemClickListener uses the
		// position instead.
		return 0;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		ViewHolder holder = null;
		
		// A view without a holder tag is treated like a missing one and inflated fresh, and
		// listeners are attached only here, once per inflated row.
		if (convertView == null || convertView.getTag() == null) {
			holder = new ViewHolder();
			
			convertView = View.inflate(context, R.layout.order_list, null);
			
			holder.orderNumber = (TextView) convertView.findViewById(R.id.id_tv_order_number);
			holder.barbershopName = (TextView) convertView.findViewById(R.id.id_tv_barbershop_name);
			holder.status = (TextView) convertView.findViewById(R.id.id_tv_order_status);
			holder.price = (TextView) convertView.findViewById(R.id.id_tv_order_price);
			holder.time = (TextView) convertView.findViewById(R.id.id_tv_order_time);
			holder.address = (TextView) convertView.findViewById(R.id.id_tv_order_address);
			
			holder.payButton = (Button) convertView.findViewById(R.id.id_btn_pay);
			holder.payButton.setOnClickListener(payClickListener);
			
			holder.cancelButton = (Button) convertView.findViewById(R.id.id_btn_cancel);
			holder.cancelButton.setOnClickListener(cancelClickListener);
			
			holder.commentButton = (Button) convertView.findViewById(R.id.id_btn_comment);
			holder.commentButton.setOnClickListener(commentClickListener);
			
			holder.deleteButton = (Button) convertView.findViewById(R.id.id_btn_delete);
			holder.deleteButton.setOnClickListener(deleteClickListener);
			
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		// 复用的行也要更新按钮对应的位置
		holder.cancelButton.setTag(position);
		holder.commentButton.setTag(position);
		holder.deleteButton.setTag(position);
		
		Order order = orders.get(position);

		holder.orderNumber.setText(order.getOrderId());
		holder.barbershopName.setText(order.getSalon().getSalonName());
		holder.status.setText(orderManager.getStatusName(order.getOrderStatus()));
		holder.price.setText(orderManager.formatYuan(order.getOrderPrice()));
		holder.time.setText(order.getOrderTime());
		holder.address.setText(order.getSalon().getAddress());
		
		// The flags are derived from the same status string; the pay button alone is tested
		// directly against STATUS_PENDING_PAYMENT.
		OrderStatusFlags flags = new OrderStatusFlags(order.getOrderStatus());
		
		// All buttons are hidden first, so a recycled row never keeps a button from its previous
		// order. Pay shows while payment is pending, and each flag then shows its own button, so
		// several can appear together.
		holder.payButton.setVisibility(View.GONE);
		holder.commentButton.setVisibility(View.GONE);
		holder.cancelButton.setVisibility(View.GONE);
		holder.deleteButton.setVisibility(View.GONE);
		
		if (OrderManager.STATUS_PENDING_PAYMENT.equals(order.getOrderStatus())) {	
			holder.payButton.setVisibility(View.VISIBLE);
		}
		if (flags.isCompleted()) {
			holder.commentButton.setVisibility(View.VISIBLE);
		}
		if (flags.isInProgress()) {
			holder.cancelButton.setVisibility(View.VISIBLE);
		}
		if (flags.isClosed()) {	
			holder.deleteButton.setVisibility(View.VISIBLE);
		}
		
		return convertView;
	}
	
	/**
	 * isCancel true cancels the order and false deletes it. The log call turns position into text,
	 * so position must not be null. A new thread is started for each call, so this method returns
	 * at once.
	 */
	final void cancelOrDeleteOrder(Integer position, Boolean isCancel) {
		
		logger.debug(TAG, "cancelOrDeleteOrderReq enter, pos:" + position.toString());

		(new CancelOrDeleteThread(this, isCancel, position)).start();
	}
}
