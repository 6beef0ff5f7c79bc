/*
 * Reacts to the user picking an order tab. It saves the tab's code (600, 601 or 602) under the key
 * that OrderPage.refreshOrders reads, so the same tab comes back on the next refresh. It then
 * posts that code to the page handler, which switches the tab and requests its orders. Any other
 * radio id is ignored.
 */
package com.garlevan.meiyue.base.order.impl;

import com.garlevan.meiyue.R;
import com.garlevan.meiyue.utils.PreferenceUtils;
import com.garlevan.meiyue.view.NestRadioGroup;

class OrderStatusChangeListener implements NestRadioGroup.CheckedChangeListener {
    final OrderPage page;
    OrderStatusChangeListener(OrderPage page) {
        this.page = page;
    }

    @Override
    public void onCheckedChanged(NestRadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.id_rb_order_processing:
                PreferenceUtils.putLong(page.context, "order_rg_checkedId", 600L);
                page.messageHandler.sendEmptyMessage(600);
                break;
            case R.id.id_rb_order_comment:
                PreferenceUtils.putLong(page.context, "order_rg_checkedId", 601L);
                page.messageHandler.sendEmptyMessage(601);
                break;
            case R.id.id_rb_order_all:
                PreferenceUtils.putLong(page.context, "order_rg_checkedId", 602L);
                page.messageHandler.sendEmptyMessage(602);
                break;
            default:
                break;
        }
    }
}
