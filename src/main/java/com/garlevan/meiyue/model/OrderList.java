/*
 * Keeps orders in a LinkedList together with a separate count. addOrders raises the count by the
 * number of orders added, but setCount can set it to any value.
 */
package com.garlevan.meiyue.model;

import java.util.LinkedList;
import java.util.List;

public class OrderList {
    private int count = 0;
    private List<Order> orders = new LinkedList<Order>();

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<Order> getOrders() {
        return orders;
    }

    public void clear() {
        count = 0;
        orders.clear();
    }

    public void addOrders(List<Order> orders) {
        this.orders.addAll(orders);
        this.count += orders.size();
    }

    public Order getOrder(int pos) {
        // Positions out of range give null; with three orders, getOrder(3) and getOrder(-1) both
        // return null.
        if (pos < orders.size() && pos >= 0) {
            return orders.get(pos);
        } else {
            return null;
        }
    }
}
