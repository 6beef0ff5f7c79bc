/*
 * Runs the order list screen's UI steps for numbered messages posted by its listeners and request
 * callbacks. Codes 600 to 602 call a tab's select method, and 603 shows a loaded list. Codes 180,
 * 605 and 608 report failures. Codes 606 and 607 follow a cancel or delete: they clear the cached
 * orders and post the current tab's code again. Any exception in a branch is logged rather than
 * thrown.
 */
package com.garlevan.meiyue.activity.order;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;

import com.garlevan.meiyue.R;
import com.garlevan.meiyue.api.response.BaseMessage;
import com.garlevan.meiyue.utils.ToastUtils;

class OrderActivityHandler extends Handler {

	final OrderActivity activity;

	OrderActivityHandler(OrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message message) {

		String errCode;

		try {
			switch (message.what) {

			case 180:
				activity.loadingLayout.setVisibility(View.GONE);
				ToastUtils.getInstance()
						.showToast(
								activity.context,
								(ViewGroup) ((Activity) activity.context)
										.getWindow().findViewById(
												R.id.toast_layout_root),
								activity.context.getResources().getString(
										R.string.network_data_get_failed));
				break;
			case 600:
				activity.selectProcessing();
				break;
			case 601:
				activity.selectToBeComment();
				break;
			case 602:
				activity.selectAll();
				break;
			// 订单列表获取成功后，显示订单列表，没有订单时显示空页面
			case 603:
				// The adapter gets the manager's current list and is told to redraw; with an empty
				// list the empty page is shown.
				activity.loadingLayout.setVisibility(View.GONE);
				activity.adapter.setOrders(activity.orderManager.getOrders());
				activity.adapter.notifyDataSetChanged();

				if (activity.orderManager.getOrders().size() <= 0)
					activity.emptyLayout.setVisibility(View.VISIBLE);
				break;
			// 请求失败，提示用户错误代码对应信息
			case 605:
			case 608:
				
				activity.loadingLayout.setVisibility(View.GONE);
				// message.obj must be a BaseMessage, whose error code picks the toast text.
				errCode = ((BaseMessage) message.obj).getErrCode();
				// Error code 42011 shows no toast. Every other code shows the text the message
				// manager maps to it.
				if (!errCode.equals("42011"))
					activity.toastUtils.showToast(activity.context, (ViewGroup) ((Activity) activity.context).getWindow().findViewById(R.id.toast_layout_root), activity.service.getMessageManager().getMessage(errCode));
				break;
				
				
			case 606:
			case 607:
				String toastText = null;
				if (message.what == 607) {
					toastText = activity.context.getResources().getString(
							R.string.order_has_been_deleted);
				} else {
					toastText = activity.context.getResources().getString(
							R.string.order_has_been_cancelled);
				}
				activity.toastUtils.showToast(activity.context, (ViewGroup)activity.findViewById(R.id.toast_layout_root), toastText);
				activity.orderManager.clearOrders(); 
				// 重新显示当前状态的订单列表
				switch (activity.statusGroup.getCheckedRadioButtonId()) {
				case R.id.id_rb_order_processing:
					activity.handler.sendEmptyMessage(600);
					break;
				case R.id.id_rb_order_comment:
					activity.handler.sendEmptyMessage(601);
					break;
				case R.id.id_rb_order_all:
					activity.handler.sendEmptyMessage(602);
					break;
				}
				break;
			}
		} catch (Exception exception) {
			OrderActivity.logger
			.debug("com.garlevan.ygmy.activity.OrderActivity",
					"Exception:" + exception);
			exception.printStackTrace();
		}
	}

}
