/*
 * Builds the staff review GET URL from staffid and salonid and queues a CookieRequest with the
 * review response and error listeners. run returns as soon as the request is queued; the results
 * reach the activity's handler as codes 316, 180 or 315.
 */
package com.garlevan.meiyue.activity.appointment;

import com.android.volley.Request;
import com.garlevan.meiyue.api.request.CookieRequest;

class StaffReviewThread extends Thread {
    final AppointmentActivity activity;

    StaffReviewThread(AppointmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        AppointmentActivity.logger.debug("com.garlevan.ygmy.activity.AppointmentActivity", "getStaffReviewInfo enter");
        String url = activity.ygService.getApiConfig().buildSalonUrl(
                "staffs/review" + "?staffid=" + activity.staffId + ";" + "salonid=" + activity.salonId + ";");
        CookieRequest cr = new CookieRequest(Request.Method.GET, url, null, new StaffReviewResponseListener(this), new StaffReviewErrorListener(this));
        activity.requestQueue.add(cr);
        AppointmentActivity.logger.debug("com.garlevan.ygmy.activity.AppointmentActivity", "get StaffReview exit");
    }
}
