/*
 * Parses a salon's staff reply into two Staff lists, one from the "assistant" array and one from
 * the "barber" array, read back through getAssistants and getBarbers. parseSuccess calls
 * parseStaff once per type on the same body. Each element needs every listed key plus an
 * image_url_list array, and any missing one fails the whole parse with 1. This class never sets
 * svcType.
 */
package com.garlevan.meiyue.api.response;

import com.android.volley.NetworkResponse;
import com.android.volley.VolleyError;
import com.garlevan.meiyue.model.Staff;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StaffListMessage extends BaseMessage {

    private List<Staff> assistants = null;
    private List<Staff> barbers = null;

    public StaffListMessage(NetworkResponse paramNetworkResponse) {
        super(paramNetworkResponse);
    }

    public StaffListMessage(VolleyError paramVolleyError) {
        super(paramVolleyError);
    }

    // List Assistants & Barbers in Salon
    @Override
    protected int parseSuccess() {
        int i = 0;
        try

        {
            String data = new String(response.data);
            // The loop runs twice with assistants first. If the barber pass throws, assistants
            // stay set, barbers stays null, and 1 is returned.
            for (int loop = 0; loop < 2; loop++) {
                if (loop == 0) {
                    assistants = parseStaff("assistant", data);
                } else {
                    barbers = parseStaff("barber", data);
                }
            }
            // Reached only when both arrays were present; an empty array yields an empty list, not
            // null.
            resultCode = "20000";
        } catch (JSONException ex) {
            logger.debug(logTag, "parse Success Message is not successfully!");
            ex.printStackTrace();
            return 1;
        } catch (Exception ex) {
            logger.debug(logTag, "parse Success Message is not successfully!");
            ex.printStackTrace();
            return 1;
        }
        return i;
    }

    //List Assistants OR Barbers in Salon
    private List<Staff> parseStaff(String type, String data) throws Exception {
        // The body is parsed again on each call, so one reply is parsed twice.
        JSONObject staffJo = new JSONObject(data);
        List<Staff> staffInfos = new ArrayList<Staff>();

        JSONArray staffItems = staffJo.getJSONArray(type);
        List<Staff> staffList = new LinkedList<Staff>();
        for (int i = 0; i < staffItems.length(); i++) {
            // opt returns the element untyped. A non-object element fails the cast and, like a
            // missing key, propagates so the whole reply is rejected.
            JSONObject staffItem = (JSONObject) staffItems.opt(i);
            Staff staffInfo = new Staff();
            staffInfo.setTimeSlot(staffItem.getString("time_slot"));
            staffInfo.setId(staffItem.getString("id"));
            staffInfo.setName(staffItem.getString("name"));
            staffInfo.setIntro(staffItem.getString("intro"));
            staffInfo.setTitle(staffItem.getString("staff_title"));
            staffInfo.setGrade(staffItem.getString("grade"));
            staffInfo.setPrice(staffItem.getString("price"));
            staffInfo.setPosition(staffItem.getString("position"));
            staffInfo.setRegisterTime(staffItem.getString("register_time"));
            staffInfo.setServiceCount(staffItem.getString("service_count"));
            staffInfo.setImageUrl(staffItem.getString("image_url"));

            // image_url_list is mandatory here; an empty array gives an empty image list.
            JSONArray imageList = staffItem.getJSONArray("image_url_list");
            ArrayList<String> images = new ArrayList<String>();
            for (int j = 0; j < imageList.length(); j++)
            {
                images.add(((JSONObject)imageList.opt(j)).getString("url"));
            }
            staffInfo.setImages(images);
            staffList.add(staffInfo);
        }

        return staffList;
    }

    public List<Staff> getAssistants() {
        return this.assistants;
    }

    public List<Staff> getBarbers() {
        return this.barbers;
    }
}
