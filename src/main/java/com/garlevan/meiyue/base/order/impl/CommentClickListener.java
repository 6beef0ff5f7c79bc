/*
 * Opens OrderInfoActivity for the order whose comment button was tapped. The row position is read
 * from the button's tag, which OrderListAdapter.getView resets on every bind, and it is passed in
 * the 'position' extra.
 */
package com.garlevan.meiyue.base.order.impl;

import android.content.Intent;
import android.view.View;

import com.garlevan.meiyue.activity.order.OrderInfoActivity;

class CommentClickListener implements View.OnClickListener {
    final OrderListAdapter adapter;
    CommentClickListener(OrderListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        OrderListAdapter.logger.debug("com.garlevan.ygmy.activity.OrderActivityAdatper", "mBtnCommentOnClickListener click!");

        // 获取当前点击的订单在列表中的位置
        Integer position = (Integer) v.getTag();
        Intent intent = new Intent(adapter.context, OrderInfoActivity.class);
        intent.putExtra("position", position);
        adapter.context.startActivity(intent);
    }
};
