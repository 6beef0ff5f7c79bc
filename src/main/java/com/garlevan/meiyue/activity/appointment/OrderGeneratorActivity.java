/*
 * Shows the order assembled on the salon screen and lets the user submit it. onCreate takes the
 * shared AppointmentInfo singleton and sets up the header. initViews then looks up the views and
 * calls loadOrderData, which copies the salon and, for each chosen role, the staff values into
 * fields. normalizeTimes moves times of 24:00 or later to the next date and sends message 2 to the
 * handler. refreshViews fills the views, totals the price and wires the submit button, and
 * buildCreateRequest turns the same fields into the JSON body for OrderCreateThread. Leaving by
 * the back key or resetAndFinish clears the role selection in the shared store.
 */
package com.garlevan.meiyue.activity.appointment;

import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garlevan.meiyue.R;
import com.garlevan.meiyue.activity.base.HorizontalBaseActivity;
import com.garlevan.meiyue.service.YGService;
import com.garlevan.meiyue.utils.Logger;

import org.json.JSONException;
import org.json.JSONStringer;

public class OrderGeneratorActivity extends HorizontalBaseActivity {

    // -------------------------------- Constants for Log
    private static final String LOG_TAG = "com.garlevan.ygmy.activity.MakeOrderActivity";
    private static Logger log = Logger.getInstance();

    // ---------------------------------- Fields for UI

    LinearLayout loadingLayout;
    private TextView shopNameView;
    private TextView priceView;

    private LinearLayout assistantLayout;

    private ImageView assistantIcon;
    private TextView assistantNameView;
    private TextView assistantDescView;
    private TextView assistantTimeView;

    private LinearLayout hairdresserLayout;

    private ImageView hairdresserIcon;
    private TextView hairdresserNameView;
    private TextView hairdresserDescView;
    private TextView hairdresserTimeView;

    private Button okButton;

    // ---------------------------------- Fields for Library
    // STATUS
    private static final int STATUS_NONE = 0;
    private static final int STATUS_ASSISTANT = 1;
    private static final int STATUS_HAIRDRESSER = 2;

    /**
     * Sum of the chosen staff prices, assigned only in refreshViews; it keeps its default 0 when
     * no role is chosen.
     */
    private int totalPrice;

    // INIT DATA
    private String salonId;
    /**
     * Date from the store that replaces a staff date when that staff time is 24:00 or later; see
     * normalizeTimes.
     */
    private String nextDate;

    // SHOP
    private String shopName;

    /**
     * Copied from the store in loadOrderData; together these two flags decide the price sum, which
     * staff blocks are visible and which keys go into the request.
     */
    private boolean hasAssistant;
    private boolean hasHairdresser;

    /**
     * Prices are decimal integer strings. refreshViews treats an empty string as 0, and a null or
     * non-numeric value makes Integer.parseInt throw.
     */
    private String assistantPrice;
    private String assistantImage;

    private String assistantName;
    private String assistantId;

    private String assistantDesc;
    private String assistantDate;
    /**
     * Expected as HH:mm with a two-digit hour that may be 24 or more; normalizeTimes rewrites it
     * in place.
     */
    private String assistantTime;

    private String hairdresserPrice;
    private String hairdresserImage;

    private String hairdresserName;
    private String hairdresserId;
    private String hairdresserDesc;
    private String hairdresserDate;
    private String hairdresserTime;

    // BUSINESS
    private AppointmentInfo orderStore;

    // ---------------------------------- Fields for Service
    YGService ygService = YGService.getInstance();
    com.android.volley.RequestQueue requestQueue;

    // -------------------------------- Handler
    Handler handler = new OrderGeneratorHandler(OrderGeneratorActivity.this);

    // -------------------------------- Implements Activity function

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // init data from order model
        orderStore = AppointmentInfo.getInstance();

        requestQueue = ygService.getRequestManager().getRequestQueue();

        // config view

        leftText.setText(this.getString(R.string.back));

        // The on-screen back text goes through OrderBackClickListener, apart from the hardware
        // back key handled in onKeyDown.
        leftText.setOnClickListener(new OrderBackClickListener(this));

        // Html.fromHtml renders the header title in bold.
        centerText.setText(Html.fromHtml(
                "<b>订单  待生成</b>"));

        rightText.setText("");

        // draw view
        this.initViews();
    }

    // -------------------------------- Override Back key

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes only the first event of a back press (repeat count 0); repeats while the key is
        // held, and every other key, go to the superclass.
        boolean result = false;
        if ((keyCode == KeyEvent.KEYCODE_BACK)
                && event.getRepeatCount() == 0) {
            // A roleCount of 0 and both flags false mean no staff is chosen. This matches what
            // SalonInfoActivity.onActivityResult computes for an empty selection.
            orderStore.setIndex(-1);
            orderStore.setAssistantChosen(false);
            orderStore.setHairdresserChosen(false);
            orderStore.setRoleCount(0L);
            finish();
            overridePendingTransition(R.anim.tran_pre_in,
                    R.anim.tran_pre_out);
            result = true;
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }

    // -------------------------------- Basic Function

    // init views and set view`s init status
    private void initViews() {
        // Every view is resolved before loadOrderData runs, and the inflated layout is attached to
        // contentLayout only afterwards.
        View innerView = (View.inflate(getApplicationContext(),
                R.layout.activity_make_order, null));

        loadingLayout = (LinearLayout) innerView.findViewById(R.id.id_ll_order_create_loading);

        shopNameView = (TextView) innerView.findViewById(R.id.tv_shop_name);
        priceView = (TextView) innerView.findViewById(R.id.tv_price);

        assistantLayout = (LinearLayout) innerView.findViewById(R.id.ll_make_order_assistant);

        assistantIcon = (ImageView) innerView.findViewById(R.id.iv_icon_assistant);

        assistantNameView = (TextView) innerView.findViewById(R.id.tv_staff_name_assistant);
        assistantDescView = (TextView) innerView.findViewById(R.id.tv_desc_assistant);
        assistantTimeView = (TextView) innerView.findViewById(R.id.tv_appointment_time_assistant);


        hairdresserLayout = (LinearLayout) innerView.findViewById(R.id.ll_make_order_hairdresser);

        hairdresserIcon = (ImageView) innerView.findViewById(R.id.iv_icon_hairdresser);

        hairdresserNameView = (TextView) innerView.findViewById(R.id.tv_staff_name_hairdresser);
        hairdresserDescView = (TextView) innerView.findViewById(R.id.tv_desc_hairdresser);
        hairdresserTimeView = (TextView) innerView.findViewById(R.id.tv_appointment_time_hairdresser);

        okButton = (Button) innerView.findViewById(R.id.bt_make_order_ok);
        this.loadOrderData();

        contentLayout.addView(innerView);
    }

    /**
     * Reads what SalonInfoActivity.onActivityResult stores, so both sides must change together.
     */
    private void loadOrderData() {

        // nextDate is read before anything else because normalizeTimes, called at the end, depends
        // on it.
        nextDate = orderStore.getNextDate();

        // SalonInfoActivity stores the salon name and id from its own extras.
        shopName = orderStore.getSalonName();
        salonId = orderStore.getSalonId();

        hasAssistant = orderStore.isAssistantChosen();
        // The assistant's values are read only when an assistant is chosen.
        if (hasAssistant) {
            assistantPrice = orderStore.getAssistantPrice();
            assistantImage = orderStore.getAssistantImage();
            assistantName = orderStore.getAssistantName();
            assistantId = orderStore.getAssistantId();
            assistantDesc = orderStore.getAssistantDesc();
            assistantDate = orderStore.getAssistantDate();
            assistantTime = orderStore.getAssistantTime();
        }

        // The hairdresser's values likewise.
        hasHairdresser = orderStore.isHairdresserChosen();
        if (hasHairdresser) {
            hairdresserPrice = orderStore.getHairdresserPrice();
            hairdresserImage = orderStore.getHairdresserImage();
            hairdresserName = orderStore.getHairdresserName();
            hairdresserId = orderStore.getHairdresserId();
            hairdresserDesc = orderStore.getHairdresserDesc();
            hairdresserDate = orderStore.getHairdresserDate();
            hairdresserTime = orderStore.getHairdresserTime();
        }
        // Runs after both copy blocks because it parses the times they just read. A role that is
        // not chosen keeps its old field values and is skipped there.
        normalizeTimes();

    }

    // fill the views with the loaded order data
    final void refreshViews() {
        // Reads only fields set by loadOrderData, so it has to run after that method.
        shopNameView.setText(shopName);

        // Example: both roles chosen with assistant price "30" and hairdresser price "" gives 30 +
        // 0 = 30. With neither role chosen no branch runs, and both totalPrice and the price view
        // keep their current values.
        if (hasAssistant && !hasHairdresser) {
            this.totalPrice = "".equals(assistantPrice) ? 0 : Integer.parseInt(assistantPrice);
            priceView.setText("" + this.totalPrice);
        } else if (!hasAssistant && hasHairdresser) {
            this.totalPrice = "".equals(hairdresserPrice) ? 0 : Integer.parseInt(hairdresserPrice);
            priceView.setText("" + this.totalPrice);
        } else if (hasAssistant && hasHairdresser) {
            this.totalPrice = ("".equals(assistantPrice) ? 0 : Integer.parseInt(assistantPrice)) + ("".equals(hairdresserPrice) ? 0 : Integer.parseInt(hairdresserPrice));
            priceView.setText("" + this.totalPrice);
        }

        if (hasAssistant) {
            assistantLayout.setVisibility(View.VISIBLE);
            // The same loading_small drawable is passed for both drawable arguments of
            // displayImage.
            ygService.getImageLoaderManager().displayImage(assistantIcon, assistantImage, R.drawable.loading_small, R.drawable.loading_small);
            assistantNameView.setText(assistantName);
            assistantDescView.setText(assistantDesc);
            // Date and time are joined with two spaces, using the values normalizeTimes may have
            // shifted.
            assistantTimeView.setText(assistantDate + "  " + assistantTime);
        } else {
            // GONE
            assistantLayout.setVisibility(View.GONE);
        }

        if (hasHairdresser) {
            hairdresserLayout.setVisibility(View.VISIBLE);
            ygService.getImageLoaderManager().displayImage(hairdresserIcon, hairdresserImage, R.drawable.loading_small, R.drawable.loading_small);
            hairdresserNameView.setText(hairdresserName);
            hairdresserDescView.setText(hairdresserDesc);
            hairdresserTimeView.setText(hairdresserDate + "  " + hairdresserTime);
        } else {
            // GONE
            hairdresserLayout.setVisibility(View.GONE);
        }
        // The submit listener is attached only here, so the button does nothing until refreshViews
        // has run.
        okButton.setOnClickListener(new OrderSubmitClickListener(this));
    }

    // times past midnight (hour >= 24) move to the next date
    private void normalizeTimes() {

        // The hour comes from the first two characters and the minutes from index 3 on, so times
        // must look like HH:mm. Example: "25:30" gives hour 25 and minute 30. Because 25 >= 24,
        // the date becomes nextDate and the time becomes formatTime(1, 30) = "01:30". "23:45" is
        // left as is. Only one day is taken off, so "49:00" becomes "25:00". A short or
        // non-numeric string makes substring or parseInt throw.
        if (hasAssistant) {
            int hour = Integer.parseInt(assistantTime.substring(0, 2));
            int minute = Integer.parseInt(assistantTime.substring(3));

            if (hour >= 24) {
                assistantDate = nextDate;
                hour = hour - 24;
                assistantTime = this.formatTime(hour, minute);
            }
        }
        if (hasHairdresser) {
            int hour = Integer.parseInt(hairdresserTime.substring(0, 2));
            int minute = Integer.parseInt(hairdresserTime.substring(3));

            if (hour >= 24) {
                hairdresserDate = nextDate;
                hour = hour - 24;
                hairdresserTime = this.formatTime(hour, minute);
            }
        }
        // Message 2 goes out after both roles are handled, even when no time changed.
        handler.sendEmptyMessage(2);
    }

    /**
     * Pads each part to two digits: (1, 30) gives "01:30", (0, 5) gives "00:05" and (13, 0) gives
     * "13:00". Values of 100 or more pass through unpadded.
     */
    private String formatTime(int hour, int minute) {

        String h = "";
        if (hour == 0) {
            h = "00";
        } else if (hour < 10) {
            h = "0" + hour;
        } else {
            h = "" + hour;
        }

        String m = "";
        if (minute == 0) {
            m = "00";
        } else if (minute < 10) {
            m = "0" + minute;
        } else {
            m = "" + minute;
        }

        return h + ":" + m;
    }

    // -------------------------------- Load JSON data


    protected void createOrder() {
        // OrderCreateThread runs on its own thread and is handed this activity.
        new OrderCreateThread(this).start();
    }

    // ----------------------------------------------------------------------------- generate JSON request

    final String buildCreateRequest() {
        // Builds one JSON object that always has salonid. It adds assistantid, assistantdate and
        // assistanttime when an assistant is chosen, and barberid, barberdate and barbertime when
        // a hairdresser is. For example, hairdresser only gives
        // {"salonid":…,"barberid":…,"barberdate":…,"barbertime":…}. Dates and times are the
        // normalized ones. With neither role chosen only salonid is sent, and null is returned if
        // JSONStringer throws.
        log.debug(LOG_TAG, "generateCreateJsonRequest enter");
        JSONStringer createJSONer = new JSONStringer();
        String result = null;
        try {
            // build json request
            createJSONer.object();
            createJSONer.key("salonid").value(this.salonId);

            // The three branches cover each non-empty combination of roles; the hairdresser values
            // always go under the barber keys.
            if (hasAssistant && !hasHairdresser) {
                createJSONer.key("assistantid").value(this.assistantId);
                createJSONer.key("assistantdate").value(this.assistantDate);
                createJSONer.key("assistanttime").value(this.assistantTime);
            } else if (!hasAssistant && hasHairdresser) {

                createJSONer.key("barberid").value(this.hairdresserId);
                createJSONer.key("barberdate").value(this.hairdresserDate);
                createJSONer.key("barbertime").value(this.hairdresserTime);

            } else if (hasAssistant && hasHairdresser) {

                createJSONer.key("assistantid").value(this.assistantId);
                createJSONer.key("assistantdate").value(this.assistantDate);
                createJSONer.key("assistanttime").value(this.assistantTime);
                createJSONer.key("barberid").value(this.hairdresserId);
                createJSONer.key("barberdate").value(this.hairdresserDate);
                createJSONer.key("barbertime").value(this.hairdresserTime);
            }

            createJSONer.endObject();
            Log.i(LOG_TAG, createJSONer.toString());
            log.debug(LOG_TAG, "generateCreateJsonRequest exit");
            result = createJSONer.toString();
        } catch (JSONException e) {
            return result;
        }
        return result;
    }

    /**
     * Same store reset and transition as the back key in onKeyDown, for code that ends this screen
     * directly; keep the two in step.
     */
    final void resetAndFinish(){
        orderStore.setIndex(-1);
        orderStore.setAssistantChosen(false);
        orderStore.setHairdresserChosen(false);
        orderStore.setRoleCount(0L);
        finish();
        overridePendingTransition(R.anim.tran_pre_in,
                R.anim.tran_pre_out);
    }
}
