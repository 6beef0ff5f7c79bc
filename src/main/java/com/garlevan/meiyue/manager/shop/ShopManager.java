/*
 * Holds one shared list of Banner items as shops; it stays null until setShops is called, and
 * getShops returns that same list object.
 */
package com.garlevan.meiyue.manager.shop;

import com.garlevan.meiyue.model.Banner;

import java.util.List;

public class ShopManager {

    private static ShopManager manager;

    private List<Banner> shops;

    private ShopManager() {

    }

    public static synchronized ShopManager getInstance() {
        if (manager == null) {
            manager = new ShopManager();
        }
        return manager;
    }

    public List<Banner> getShops() {
        return shops;
    }

    public void setShops(List<Banner> shops) {
        this.shops = shops;
    }

}
