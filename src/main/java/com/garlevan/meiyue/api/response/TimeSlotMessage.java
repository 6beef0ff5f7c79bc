/*
 * Reads a staff member's time slots from the "staff_time_slot" array into two parallel lists,
 * where index k of times and of values come from the same key-value pair. Each array element is an
 * object whose keys are times and whose values are kept as strings. getTimes and getValues return
 * the lists after parse().
 */
package com.garlevan.meiyue.api.response;

import com.android.volley.NetworkResponse;
import com.android.volley.VolleyError;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TimeSlotMessage extends BaseMessage {

    List<String> times = null;
    List<String> values = null;

    public TimeSlotMessage(NetworkResponse paramNetworkResponse) {
        super(paramNetworkResponse);
    }

    public TimeSlotMessage(VolleyError paramVolleyError) {
        super(paramVolleyError);
    }

    public List<String> getTimes() {
        return times;
    }

    public  List<String> getValues() {
        return values;
    }

    @Override
    protected int parseSuccess() {
        // The lists are recreated on every parse. A failure part way keeps the pairs read so far,
        // and the two lists stay the same length because both adds follow all the throwing calls.
        times = new ArrayList<String>();
        values = new ArrayList<String>();
        times = new ArrayList<String>();
        try {
            JSONObject json = new JSONObject(new String(response.data));
            JSONArray timeSlots = json.getJSONArray("staff_time_slot");
            for (int i = 0; i < timeSlots.length(); i++) {
                JSONObject timeSlot = (JSONObject) timeSlots.opt(i);
                Iterator it = timeSlot.keys();

                while (it.hasNext()) {
                    String time = (String) it.next();
                    String value = timeSlot.getString(time);
                    // times after midnight and before 06:00 are shifted past 24:00
                    if (time.compareTo("06:00") < 0 && time.compareTo("00:00") >= 0) {
                        // The test compares strings, so it matches keys from "00:00" up to text
                        // before "06:00". Example: "01:30" passes, hour 1 becomes 25, and the time
                        // becomes "25:30"; "06:00" and later keys are kept unchanged.
                        int hour = Integer.parseInt(time.substring(0, 2));
                        String min = time.substring(3);
                        hour += 24;
                        time = String.valueOf(hour) + ":" + min;
                    }
                    times.add(time);
                    values.add(value);
                }

                // The same element is fetched again only so it can be logged.
                JSONObject staffItem = (JSONObject) timeSlots.opt(i);
                logger.debug(logTag, staffItem.toString());
            }
            // No svc_type is read, so getSvcType stays null after a successful parse.
            resultCode = "20000";
        }catch (JSONException ex) {
            logger.debug(logTag, "parse Success Message is not successfully!");
            ex.printStackTrace();
            return 1;
        } catch (Exception ex) {
            logger.debug(logTag, "parse Success Message is not successfully!");
            ex.printStackTrace();
            return 1;
        }


        return 0;
    }

}
