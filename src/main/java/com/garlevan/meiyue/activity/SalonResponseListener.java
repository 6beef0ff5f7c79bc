/*
 * Parses the favorites response into Salon objects on the activity's barbershops list, then always
 * posts 791 so CollectionHandler shows either the list or the empty text. Each salon comes from
 * one entry of the "salons" array.
 */
package com.garlevan.meiyue.activity;

import android.text.TextUtils;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.garlevan.meiyue.model.Salon;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class SalonResponseListener implements Response.Listener<NetworkResponse> {
    final SalonLoadThread thread;

    SalonResponseListener(SalonLoadThread thread) {
        this.thread = thread;
    }

    //加载收藏项。。
    @Override
    public void onResponse(NetworkResponse response) {
        // An empty body skips parsing entirely; the list stays as SalonLoadThread left it (empty)
        // and the empty text is shown.
        String jsonString = new String(response.data);
        try {
            if (!TextUtils.isEmpty(jsonString)) {
                JSONObject data = new JSONObject(jsonString);
                JSONArray jArray = data.getJSONArray("salons");

                String address;
                String distance;
                String floorPrice;
                String imageUrl;
                String salonId;
                String salonName;
                // For a body like {"salons":[{...},{...}]} the loop adds two salons, and 791 then
                // shows the list with two rows.
                for (int i = 0; i < jArray.length(); i++) {
                    thread.activity.currentBarbershop = new Salon();
                    JSONObject jsonObject = (JSONObject) jArray.opt(i);
                    // getString throws JSONException when a key is missing, which ends the loop;
                    // salons added before that entry stay in the list.
                    address = jsonObject.getString("salon_addr");// 美发店地址
                    floorPrice = jsonObject.getString("floor_price");
                    salonId = jsonObject.getString("salon_id");
                    distance = jsonObject.getString("distance");

                    imageUrl = jsonObject.getString("image_url");
                    salonName = jsonObject.getString("salon_name");//美发店名称

                    this.thread.activity.currentBarbershop.setAddress(address);
                    this.thread.activity.currentBarbershop.setFloorPrice(floorPrice);
                    this.thread.activity.currentBarbershop.setSalonId(salonId);
                    this.thread.activity.currentBarbershop.setDistance(distance);
                    this.thread.activity.currentBarbershop.setImageUrl(imageUrl);
                    this.thread.activity.currentBarbershop.setSalonName(salonName);
                    // currentBarbershop is reassigned on each pass, so after the loop it points at
                    // the last salon added.
                    this.thread.activity.barbershops.add(this.thread.activity.currentBarbershop);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // This runs after both success and a caught parse error, so the spinner is always
        // replaced.
        this.thread.activity.handler.sendEmptyMessage(791);
    }
}
