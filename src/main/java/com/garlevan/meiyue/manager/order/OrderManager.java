/*
 * Keeps the paged order lists for the order screen and builds the API URLs it calls. Three
 * OrderList caches (to-be-done, to-be-comment and all) sit behind one selected tab;
 * buildOrderQueryUrl, getOrders, getOrderList, updateOrders and clearOrders all act on whichever
 * list that tab selects, so setStatus must come first when the tab changes. The next page's range
 * starts at the selected list's count, so feeding each response to updateOrders advances the
 * paging. It also maps two-letter status codes to localized names and formats prices.
 */
package com.garlevan.meiyue.manager.order;

import android.content.Context;

import com.garlevan.meiyue.R;
import com.garlevan.meiyue.activity.order.OrderTab;
import com.garlevan.meiyue.model.Order;
import com.garlevan.meiyue.model.OrderList;
import com.garlevan.meiyue.service.YGService;
import com.garlevan.meiyue.utils.Logger;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderManager {
	private static String TAG = "com.garlevan.ygmy.OrderManager";
	public final static String POSITION = "position";
	/**
	 * Values sent as the status query parameter for the two filtered tabs.
	 */
	public final static String STATUS_TO_BE_DONE = "tobedone";
	public final static String STATUS_TO_BE_COMMENT = "tobecomment";

	/**
	 * Two-letter order status codes; initStatusNames maps each to a string resource and
	 * OrderStatusFlags groups them.
	 */
	public static final String STATUS_PENDING_PAYMENT = "PD";
	public static final String STATUS_CONFIRMED = "CF";
	public static final String STATUS_PAID = "PY";
	public static final String STATUS_HALF_PAID = "HP";
	public static final String STATUS_COMPLETED = "CP";
	public static final String STATUS_EXPIRED = "EX";
	public static final String STATUS_CANCELLED = "CC";
	public static final String STATUS_REJECTED = "RJ";
	public static final String STATUS_CLOSED = "CL";

	public static final String NULL_VALUE = null;
	public static final int RANGE_START = 0;
	public static final int RANGE_STEP = 5;
	/**
	 * Page size that buildOrderQueryUrl adds to the start position.
	 */
	private static final int DEFAULT_RANGE_STEP = 5;

	private static OrderManager instance;
	private static Logger logger = Logger.getInstance();

	/**
	 * Filled once in the constructor; codes not in the table map to null.
	 */
	private Map<String, String> statusNames;

	private YGService service = YGService.getInstance();
	private Context context;
	/**
	 * Selected tab, starting at processing; in every switch below, any value other than processing
	 * and toBeComment selects the all-orders list.
	 */
	private OrderTab status;

	private OrderList toBeDoneOrders;
	private OrderList allOrders;
	private OrderList toBeCommentOrders;

	/**
	 * The context from the first getInstance is kept for the life of the singleton and used to
	 * read resources.
	 */
	private OrderManager(Context context) {
		logger.info(TAG, "OrderManager enter!");
		this.context = context;

		// 生成状态文本表
		initStatusNames();

		status = OrderTab.processing; // 默认为待完成订单

		toBeDoneOrders = new OrderList();
		allOrders = new OrderList();
		toBeCommentOrders = new OrderList();
		logger.info(TAG, "OrderManager exit!");
	}

	public synchronized static OrderManager getInstance(Context context) {
		logger.info(TAG, "OrderManager getInstance enter!");
		if (instance == null) {
			instance = new OrderManager(context);
		}
		logger.info(TAG, "OrderManager getInstance exit!");
		return instance;
	}

	public String buildOrderQueryUrl() {
		// 构造指定URL
		String common = service.getApiConfig().buildSalonUrl("orders/query/");
		String url = null;
		// Example: with 10 to-be-done orders loaded, the URL is the base plus
		// "?range=10-15;status=tobedone;".
		switch (status) {
		case processing:
			// 构造range参数
			int startPosition = toBeDoneOrders.getCount(); // 即将获得的数据的开始位置
			String range = "?range=" + startPosition + "-"
					+ (startPosition + DEFAULT_RANGE_STEP) + ";";
			url = common + range + "status=" + STATUS_TO_BE_DONE + ";";
			break;
		case toBeComment:
			// 构造range参数
			startPosition = toBeCommentOrders.getCount(); // 即将获得的数据的开始位置
			range = "?range=" + startPosition + "-"
					+ (startPosition + DEFAULT_RANGE_STEP) + ";";
			url = common + range + "status=" + STATUS_TO_BE_COMMENT + ";";
			break;
		default: // 全部
			// 构造range参数
			startPosition = allOrders.getCount(); // 即将获得的数据的开始位置
			range = "?range=" + startPosition + "-"
					+ (startPosition + DEFAULT_RANGE_STEP) + ";";
			// The all-orders tab sends only the range, with no status parameter.
			url = common + range;
		}
		return url;
	}

	public String getCancelUrl() {
		return service.getApiConfig().buildSalonUrl("orders/cancel/");
	}

	public String getDeleteUrl() {
		return service.getApiConfig().buildSalonUrl("orders/delete/");
	}

	public String getReviewUrl() {
		return service.getApiConfig().buildSalonUrl("orders/review/");
	}

	public List<Order> getOrders() {
		List<Order> orders;
		switch (status) {
		case processing:
			orders = toBeDoneOrders.getOrders();
			break;
		case toBeComment:
			orders = toBeCommentOrders.getOrders();
			break;
		default:
			orders = allOrders.getOrders();
			break;
		}
		return orders;
	}

	public OrderList getOrderList() {
		OrderList orders;
		switch (status) {
		case processing:
			orders = toBeDoneOrders;
			break;
		case toBeComment:
			orders = toBeCommentOrders;
			break;
		default:
			orders = allOrders;
			break;
		}
		return orders;
	}

	/**
	 * Only the selected tab's list receives the new orders; the other two are untouched.
	 */
	public void updateOrders(List<Order> orders) {
		switch (status) {
		case processing:
			toBeDoneOrders.addOrders(orders);
			break;
		case toBeComment:
			toBeCommentOrders.addOrders(orders);
			break;
		default:
			allOrders.addOrders(orders);
			break;
		}
	}

	/**
	 * Only the selected list is cleared, so the next query starts from that list's new count.
	 */
	public void clearOrders() {
		switch (status) {
		case processing:
			toBeDoneOrders.clear();
			break;
		case toBeComment:
			toBeCommentOrders.clear();
			break;
		default:
			allOrders.clear();
			break;
		}
	}

	private void initStatusNames() {
		String[][] statusTable = {
				{ OrderManager.STATUS_PENDING_PAYMENT,
						context.getResources().getString(
								R.string.order_status_pd) },
				{ OrderManager.STATUS_CONFIRMED,
						context.getResources().getString(
								R.string.order_status_cf) },
				{ OrderManager.STATUS_PAID,
						context.getResources().getString(
								R.string.order_status_py) },
				{ OrderManager.STATUS_HALF_PAID,
						context.getResources().getString(
								R.string.order_status_hp) },
				{ OrderManager.STATUS_COMPLETED,
						context.getResources().getString(
								R.string.order_status_cp) },
				{ OrderManager.STATUS_EXPIRED,
						context.getResources().getString(
								R.string.order_status_ex) },
				{ OrderManager.STATUS_CANCELLED,
						context.getResources().getString(
								R.string.order_status_cc) },
				{ OrderManager.STATUS_REJECTED,
						context.getResources().getString(
								R.string.order_status_rj) },
				{ OrderManager.STATUS_CLOSED,
						context.getResources().getString(
								R.string.order_status_cl) } };
		statusNames = new HashMap<String, String>();
		// Each code appears once in the table, so no entry overwrites another.
		for (int i = 0; i < statusTable.length; i++) {
			statusNames.put(statusTable[i][0], statusTable[i][1]);
		}
	}

	public String getStatusName(String status) {
		// An unknown or null code returns null.
		return statusNames.get(status);
	}

	/**
	 * The text is not parsed; the localized suffix is simply appended.
	 */
	public String formatPrice(String price) {
		return price
				+ context.getResources().getString(
						R.string.order_info_price_suffix);
	}

	public String formatYuan(String price) {
		// For example, "88" becomes "¥ 88".
		return "¥ " + price;
	}

	public OrderTab getStatus() {
		return status;
	}

	/**
	 * Switching tabs clears no list, so each tab keeps its paging position across switches.
	 */
	public void setStatus(OrderTab status) {
		this.status = status;
	}
}
