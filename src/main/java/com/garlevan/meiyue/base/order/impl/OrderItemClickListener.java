/*
 * Opens OrderInfoActivity when a row of the order list is tapped, passing the row's list position
 * as an int in the 'position' extra; OrderPage registers this listener on the order ListView.
 */
package com.garlevan.meiyue.base.order.impl;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.garlevan.meiyue.activity.order.OrderInfoActivity;

class OrderItemClickListener implements AdapterView.OnItemClickListener{
    final OrderPage page;
    OrderItemClickListener(OrderPage page) {
        this.page = page;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(page.context, OrderInfoActivity.class);
        intent.putExtra("position", position);
        page.context.startActivity(intent);
    }
}
