/*
 * Carries out the order page's UI updates on the thread whose Looper it was created with, so the
 * request thread and the Volley listeners report back by posting codes instead of touching views.
 * Each branch works directly on OrderPage's fields, so the setup in refresh and initView must have
 * run before any message is handled. Some branches post further codes to this same handler, and
 * those are handled in a later pass.
 */
package com.garlevan.meiyue.base.order.impl;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;

import com.garlevan.meiyue.R;
import com.garlevan.meiyue.api.response.BaseMessage;
import com.garlevan.meiyue.utils.ToastUtils;

class OrderMessageHandler extends Handler {
    final OrderPage page;
    OrderMessageHandler(OrderPage page) {
        this.page = page;
    }

    @Override
    public void handleMessage(Message msg) {
        // An exception thrown by any branch is logged and dropped, so one bad message does not
        // stop later ones from being handled.
        try {
            // 180：获取数据失败；600-602：切换订单标签；603：订单获取成功；
            // 605/608：请求出错；606/607：订单已取消/已删除
            switch (msg.what) {
                case 600:
                    page.showProcessingOrders();
                    break;
                case 601:
                    page.showCommentOrders();
                    break;
                case 602:
                    page.showAllOrders();
                    break;
                case 603:
                    // The adapter gets OrderManager's list, which OrderListResponseListener
                    // filled, and notifyDataSetChanged makes the ListView rebind its rows.
                    page.orderAdapter.setOrders(page.orderManager.getOrders());
                    page.orderAdapter.notifyDataSetChanged();
                    page.loadingLayout.setVisibility(View.GONE);

                    // The empty-state picture is shown only when no orders came back;
                    // requestOrderList hid it before the request.
                    if (page.orderManager.getOrders().size() <= 0) {
                        page.noOrderLayout.setVisibility(View.VISIBLE);
                    }
                    break;
                case 180:
                    page.loadingLayout.setVisibility(View.GONE);
                    // Both toast paths cast page.context to Activity to find the toast root in its
                    // window, so the page must be built with an Activity context.
                    ToastUtils.getInstance().showToast(page.context, (ViewGroup) ((Activity) page.context).getWindow().findViewById(R.id.toast_layout_root),
                            page.context.getResources().getString(R.string.network_data_get_failed));
                    break;
                case 605:
                case 608:
                    page.loadingLayout.setVisibility(View.GONE);
                    // msg.obj must be a BaseMessage; OrderListErrorListener sends an
                    // OrderListMessage here.
                    String errorKey = ((BaseMessage)msg.obj).getErrCode();
                    // 42011：需要重新登录
                    if (errorKey.equals("42011")) {
                        page.gotoLoginView.setVisibility(View.VISIBLE);
                    } else {
                        // Other error codes are turned into display text by the MessageManager.
                        page.toastUtil.showToast(page.context, (ViewGroup) ((Activity) page.context).getWindow().findViewById(R.id.toast_layout_root),
                                page.service.getMessageManager().getMessage(errorKey));
                    }
                    break;
                case 606:
                case 607:
                    String msgString;
                    if (msg.what == 607) {
                        msgString = page.context.getResources().getString(R.string.order_has_been_deleted);
                    } else {
                        msgString = page.context.getResources().getString(R.string.order_has_been_cancelled);
                    }
                    page.toastUtil.showToast(page.context, (ViewGroup) ((Activity) page.context).getWindow().findViewById(R.id.toast_layout_root),msgString);
                    // The list is cleared and the checked tab's code is posted again, so the
                    // current tab is fetched again after the change.
                    page.orderManager.clearOrders();
                    // Example: with the processing radio checked, 600 is posted and
                    // showProcessingOrders requests that tab again; when no known radio is
                    // checked, nothing is reloaded.
                    switch (page.statusRadioGroup.getCheckedRadioButtonId()) {
                        case R.id.id_rb_order_processing:
                            page.messageHandler.sendEmptyMessage(600);
                            break;
                        case R.id.id_rb_order_comment:
                            page.messageHandler.sendEmptyMessage(601);
                            break;
                        case R.id.id_rb_order_all:
                            page.messageHandler.sendEmptyMessage(602);
                            break;
                        default:
                            break;
                    }
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            OrderPage.logger.debug("com.garlevan.ygmy.acitivity.base.impl.OrderPage", "Exception:" + e);
            e.printStackTrace();
        }
    }
}
