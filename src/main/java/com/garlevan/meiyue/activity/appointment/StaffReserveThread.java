/*
 * Builds the staff reserve GET URL from staffid, salonid and querydate, each ending in ";", and
 * queues a CookieRequest. run only enqueues the request. Volley calls StaffReserveResponseListener
 * or StaffReserveErrorListener, which post codes 318, 180 or 317 to the activity's handler.
 */
package com.garlevan.meiyue.activity.appointment;

import com.android.volley.Request;
import com.garlevan.meiyue.api.request.CookieRequest;

class StaffReserveThread extends Thread {
    final AppointmentActivity activity;

    StaffReserveThread(AppointmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // querydate defaults to selectedDate. With roleCount 1 and the assistant chosen, the
        // assistant's date is sent instead.
        String queryDate = activity.selectedDate;
        if (activity.appointmentInfo.getRoleCount() == 1) {
            if (activity.appointmentInfo.isAssistantChosen()) {
                queryDate = activity.appointmentInfo.getAssistantDate();
            }
        }

        AppointmentActivity.logger.debug("com.garlevan.ygmy.activity.AppointmentActivity", "getStaffReserveInfo enter");
        // The values are joined in without encoding; for example, a null staffId becomes
        // "staffid=null;".
        String url = activity.ygService.getApiConfig().buildSalonUrl(
                "staffs/reserve" + "?staffid=" + activity.staffId + ";" + "salonid=" + activity.salonId + ";" + "querydate=" + queryDate
                        + ";");
        // No cookie is set on this request, unlike the one in OrderCreateThread.
        CookieRequest cr = new CookieRequest(Request.Method.GET, url, null, new StaffReserveResponseListener(this), new StaffReserveErrorListener(this));
        activity.requestQueue.add(cr);
        AppointmentActivity.logger.debug("com.garlevan.ygmy.activity.AppointmentActivity", "get StaffReserve exit");
    }
}
