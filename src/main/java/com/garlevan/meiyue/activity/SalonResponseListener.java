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
        // Decoded with the platform default charset.
        String jsonString = new String(response.data);
        try {
            // An empty body adds nothing, so 791 then shows the empty text.
            if (!TextUtils.isEmpty(jsonString)) {
                JSONObject data = new JSONObject(jsonString);
                JSONArray jArray = data.getJSONArray("salons");

                String address;
                String city;
                String district;
                String phone;
                String salonId;
                String salonName;
                // Each key is stored through the setter beside it, as written. floor_price goes
                // into district, salon_id into salonId, distance into city and image_url into
                // phone.
                for (int i = 0; i < jArray.length(); i++) {
                    // After the loop, currentBarbershop holds the last item.
                    thread.activity.currentBarbershop = new Salon();
                    JSONObject jsonObject = (JSONObject) jArray.opt(i);
                    address = jsonObject.getString("salon_addr");// 美发店地址
                    district = jsonObject.getString("floor_price");
                    salonId = jsonObject.getString("salon_id");
                    city = jsonObject.getString("distance");

                    phone = jsonObject.getString("image_url");
                    salonName = jsonObject.getString("salon_name");//美发店名称

                    this.thread.activity.currentBarbershop.setAddress(address);
                    this.thread.activity.currentBarbershop.setDistrict(district);
                    this.thread.activity.currentBarbershop.setSalonId(salonId);
                    this.thread.activity.currentBarbershop.setCity(city);
                    this.thread.activity.currentBarbershop.setPhone(phone);
                    this.thread.activity.currentBarbershop.setSalonName(salonName);
                    this.thread.activity.barbershops.add(this.thread.activity.currentBarbershop);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Sent after both success and a parse failure, so the screen always leaves the loading
        // state.
        this.thread.activity.handler.sendEmptyMessage(791);
    }
}
