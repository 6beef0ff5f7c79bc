/*
 * Shows one salon's details and staff and lets the user choose an assistant, a hairdresser or both
 * for an appointment. onCreate writes the salon id and name into the shared AppointmentInfo and
 * builds the views. initSalonData then resets the selection and, when the network is up, starts
 * threads for the favourite status, the salon detail and the staff list. Results for
 * REQUEST_ASSISTANT and REQUEST_HAIRDRESSER arrive in onActivityResult, which writes the picked
 * staff into the store, counts the chosen roles and either opens a confirm dialog or posts
 * REQUEST_DETAIL to uiHandler. OrderGeneratorActivity later reads the same store.
 */
package com.garlevan.meiyue.activity.appointment;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.garlevan.meiyue.R;
import com.garlevan.meiyue.activity.base.VerticalBaseActivity;
import com.garlevan.meiyue.event.RequestListener;
import com.garlevan.meiyue.manager.navigation.NavigationManager;
import com.garlevan.meiyue.model.Salon;
import com.garlevan.meiyue.model.Staff;
import com.garlevan.meiyue.service.YGService;
import com.garlevan.meiyue.utils.Logger;
import com.garlevan.meiyue.utils.NetworkHelper;
import com.garlevan.meiyue.utils.ToastUtils;
import com.garlevan.meiyue.view.NestRadioGroup;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONStringer;

public class SalonInfoActivity extends VerticalBaseActivity {

    // -------------------------------- Constants for Request Code
    public static final int REQUEST_ASSISTANT = 1;
    public static final int REQUEST_HAIRDRESSER = 2;
    public static final int REQUEST_DETAIL = 3;
    protected static final long DELAY_ONE = 1;
    /**
     * RESULT_OK hides Activity.RESULT_OK inside this class. A staff result therefore counts as a
     * pick only when the returned code is 11, and a code of 10 (RESULT_PICK) clears that role.
     */
    protected static final int RESULT_OK = 11;
    protected static final int RESULT_PICK = 10;
    protected static final int RESULT_CANCEL = 2;
    private static final long STATE_DEFAULT = 0;
    private static final long STATE_ASSISTANT = 1;
    private static final long STATE_HAIRDRESSER = 0;

    // -------------------------------- Constants for Log
    private static final String BARBERSHOP_INFO_TAG = "com.garlevan.ygmy.activity.BarberShopInfoActivity";
    static Logger log = Logger.getInstance();

    // ----------------------------- Fields for UI
    ImageView iconImage;
    TextView iconCountView;

    TextView nameView;
    TextView leastPriceView;

    TextView descView;

    TextView addressView;

    private ImageView positionButton;
    private ImageView callButton;

    private NestRadioGroup whoRadioGroup;
    RadioButton assistantRadio;
    RadioButton hairdresserRadio;

    ListView staffListView;
    private RelativeLayout imageContainer;

    ScrollView scrollView;

    // ---------------------------------- Adapter Fields for UI
    SalonInfoAdapter staffAdapter;
    AlertDialog dialog;

    boolean isFavorite;
    // ---------------------------------- Fields for Library
    String salonPhone;
    String salonIdText;

    Context context;

    List<Staff> assistantList;
    List<Staff> hairdresserList;

    List<String> favoriteSalonIds;

    Salon salonInfo;

    double latitude;
    double longitude;

    ToastUtils utils;
    ArrayList<String> salonImageUrls;
    NavigationManager navigationManager;

    // ---------------------------------- Fields for Service
    YGService ygService = YGService.getInstance();
    com.android.volley.RequestQueue requestQueue;
    /**
     * One listener object is registered with both the location manager and the service in
     * onCreate, and removed from both in onDestroy.
     */
    RequestListener stateListener = new SalonInfoCallback(this);

    // ---------------------------------- OnClickListeners
    View.OnClickListener finishClickListener = new FinishClickListener(this);
    View.OnClickListener positionClickListener = new NavigateClickListener(this);
    View.OnClickListener callClickListener = new CallDialogClickListener(this);
    View.OnClickListener iconClickListener = new OpenImagePagerClickListener(this);
    View.OnClickListener descClickListener = new ExpandTextClickListener(this);
    NestRadioGroup.CheckedChangeListener checkedChangeListener = new RoleCheckedChangeListener(this);
    AdapterView.OnItemClickListener itemClickListener = new StaffItemClickListener(this);


    /**
     * Texts for the confirm dialog. Only the RESULT_OK branches of onActivityResult set them, and
     * they keep their values between results.
     */
    String dialogTitle;
    String dialogGoText;
    String dialogCancelText;
    String dialogOkText;

    /**
     * Local copies of the store's chosen flags; onActivityResult reloads them from the store
     * before applying a result.
     */
    boolean hasAssistantChoice = false;
    boolean hasHairdresserChoice = false;

    AppointmentInfo orderStore;
    /**
     * Mirrors the store's loaded flag. initSalonData sets it true and showConfirmDialog sets it
     * false, and onActivityResult opens the one-role dialog only while the store flag is true.
     */
    private boolean canSelect;
    private String assistantDate;
    private String assistantTime;
    private String hairdresserDate;
    private String hairdresserTime;

    /**
     * Receives 101 when initSalonData finds no network, and REQUEST_DETAIL when both roles are
     * chosen.
     */
    @SuppressLint("HandlerLeak")
    Handler uiHandler = new SalonInfoHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        orderStore = AppointmentInfo.getInstance();
        // Requires the extras "salon_id" and "salon_name". Without any extras, getExtras() returns
        // null and this line throws. The id goes into salonId and the name into salonName,
        // as OrderGeneratorActivity expects.
        orderStore.setSalonId(this.getIntent().getExtras().getString("salon_id"));
        orderStore.setSalonName(this.getIntent().getExtras().getString("salon_name"));
        context = this;
        utils = ToastUtils.getInstance();
        salonImageUrls = new ArrayList<String>();
        navigationManager = NavigationManager.getInstance(this);

        // initViews has to run before initSalonData, which uses the list view found there.
        this.initViews();

        this.initSalonData();

        ygService.getLocationManager().addListener(stateListener);
        ygService.addListener(stateListener);
        // Scrolls the page back to the top once the content has been added.
        scrollView.smoothScrollTo(0, 0);
    }

    @Override
    protected void onDestroy() {
        // Removes the listener from both sources it was added to in onCreate.
        ygService.getLocationManager().removeListener(stateListener);
        ygService.removeListener(stateListener);
        super.onDestroy();
    }

    private void initSalonData() {
        // Index -1 is written on both paths. Offline, only message 101 is sent: no adapter,
        // request queue or loader is set up, so requestQueue stays null. Online, the choice flags,
        // dates and times are reset to false and empty strings, mirrored into the store with
        // loaded set true, and the three loaders start only after requestQueue is assigned.
        orderStore.setIndex(-1);
        boolean isAvailable = new NetworkHelper(getApplicationContext())
                .isNetworkAvailable();
        if (!isAvailable) {
            uiHandler.sendEmptyMessage(101);
        } else {
            hasAssistantChoice = false;
            hasHairdresserChoice = false;
            canSelect = true;
            assistantDate = "";
            assistantTime = "";
            hairdresserDate = "";
            hairdresserTime = "";

            orderStore.setAssistantChosen(hasAssistantChoice);
            orderStore.setHairdresserChosen(hasHairdresserChoice);
            orderStore.setLoaded(canSelect);
            orderStore.setAssistantDate(assistantDate);
            orderStore.setAssistantTime(assistantTime);
            orderStore.setHairdresserDate(hairdresserDate);
            orderStore.setHairdresserTime(hairdresserTime);

            staffAdapter = new SalonInfoAdapter(
                    context);

            staffListView.setAdapter(staffAdapter);
            staffListView.setOnItemClickListener(itemClickListener);

            // salonIdText feeds buildInfoRequest. The name is written to the store again from the
            // same extra that onCreate read.
            salonIdText = this.getIntent().getStringExtra("salon_id");
            orderStore.setSalonName(this.getIntent().getStringExtra("salon_name"));
            centerText.setText(orderStore.getSalonName());

            requestQueue = ygService.getRequestManager().getRequestQueue();
            this.setupCollectButton();
            this.loadBanner();
            this.loadStaffList();
        }
    }

    private void initViews() {
        // init View
        View innerView = (View.inflate(getApplicationContext(),
                R.layout.activity_barbershopinfo, null));
        scrollView = (ScrollView) innerView.findViewById(R.id.id_barbershop_sv);
        centerText.setVisibility(View.VISIBLE);
        leftText.setText(" ");
        leftText.setOnClickListener(this.finishClickListener);
        // set height of icon
        imageContainer = (RelativeLayout) innerView
                .findViewById(R.id.rl_setImageviewHeight);

        // The image area is the screen width wide and 9/16 of that high, using integer division: a
        // 1080-pixel width gives 1080 * 9 / 16 = 607.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                this.getWindowManager().getDefaultDisplay().getWidth(), this
                .getWindowManager().getDefaultDisplay().getWidth() * 9
                / 16);
        imageContainer.setLayoutParams(params);
        // 沙龙图片
        iconImage = (ImageView) innerView.findViewById(R.id.iv_icons);
        iconImage.setOnClickListener(this.iconClickListener);
        iconCountView = (TextView) innerView.findViewById(R.id.tv_icons_count);

        // 位置和电话按钮
        positionButton = (ImageView) innerView.findViewById(R.id.iv_position);
        positionButton.setOnClickListener(positionClickListener);

        callButton = (ImageView) innerView.findViewById(R.id.iv_call);
        callButton.setOnClickListener(callClickListener);

        // 沙龙名字和最低消费
        nameView = (TextView) innerView.findViewById(R.id.tv_name);
        leastPriceView = (TextView) innerView.findViewById(R.id.tv_leastprice);

        // 简介
        descView = (TextView) innerView.findViewById(R.id.tv_barbershop_desc);
        descView.setOnClickListener(descClickListener);
        // 地址
        addressView = (TextView) innerView
                .findViewById(R.id.tv_barbershop_addr);


        // 选择
        whoRadioGroup = (NestRadioGroup) innerView.findViewById(R.id.rg_who);
        whoRadioGroup.setOnCheckedChangeListener(checkedChangeListener);

        assistantRadio = (RadioButton) innerView
                .findViewById(R.id.rb_assistant);
        hairdresserRadio = (RadioButton) innerView
                .findViewById(R.id.rb_hairdresser);

        // 列表
        staffListView = (ListView) innerView.findViewById(R.id.lv_staffs);

        // The role is set to 0 in the store each time the views are built, and the assistant radio
        // button starts out unclickable.
        orderStore.setRole(0L);

        assistantRadio.setClickable(false);

        contentLayout.addView(innerView);

    }

    /**
     * Logged-in users get a clickable header button wired to FavoriteClickListener, and their
     * favourite status is queried. Everyone else sees a grey, unclickable button with the collect
     * label.
     */
    private void setupCollectButton() {
        if (ygService.getUserManager().getUserInfo().isLoggedIn()) {
            rightText.setClickable(true);
            rightText.setText("");

            rightText.setOnClickListener(new FavoriteClickListener(this));

            this.loadCollectStatus();

        } else {
            rightText.setClickable(false);
            rightText.setTextColor(Color.GRAY);
            rightText.setText(getResources().getString(
                    R.string.barbershop_info_collect));
        }
    }

    // -------------------------------------------------------- Data connection

    protected void removeFavorite() {
        // Each call to either method starts a new thread bound to this activity.
        new FavoriteDeleteThread(this).start();
    }

    protected void addFavorite() {
        new FavoriteAddThread(this).start();
    }

    // ------------------------------------------------------------- generate JSON Request
    final String buildInfoRequest() {
        // Produces {"salonid": salonIdText}, or null if JSONStringer throws. salonIdText is set
        // only on the online path of initSalonData.
        JSONStringer json = new JSONStringer();
        String result = null;
        try {
            json.object();
            json.key("salonid").value(this.salonIdText);
            json.endObject();
            Log.i(BARBERSHOP_INFO_TAG, json.toString());
        } catch (JSONException e) {
            return result;
        }

        result = json.toString();
        return result;
    }

    private void loadCollectStatus() {
        new FavoritesQueryThread(this).start();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Starts from the store's current flags, so a role picked in an earlier result stays
        // chosen. For example, an assistant already chosen plus a hairdresser RESULT_OK now makes
        // both true. The date and time fields are refreshed here, before the result is applied.
        hasAssistantChoice = orderStore.isAssistantChosen();
        hasHairdresserChoice = orderStore.isHairdresserChosen();
        assistantDate = orderStore.getAssistantDate();
        assistantTime = orderStore.getAssistantTime();
        hairdresserDate = orderStore.getHairdresserDate();
        hairdresserTime = orderStore.getHairdresserTime();

        switch (requestCode) {
            case REQUEST_ASSISTANT:

                switch (resultCode) {
                    case RESULT_PICK:

                        hasAssistantChoice = false;

                        orderStore.setAssistantChosen(hasAssistantChoice);

                        break;
                    case RESULT_OK:

                        // RESULT_OK needs data with the extras staffname, staffdate, stafftime,
                        // staffid, staffdesc, staffimage and staffprice. A null data makes this
                        // throw, and a missing key is stored as null; a null staffprice later
                        // makes Integer.parseInt throw in OrderGeneratorActivity.refreshViews.
                        dialogTitle = getResources()
                                .getString(
                                        R.string.barbershop_info_dialog_choose_assistant)
                                + data.getExtras().getString("staffname");
                        dialogGoText = getResources()
                                .getString(
                                        R.string.barbershop_info_dialog_go_to_hairdresser);
                        dialogCancelText = getResources().getString(
                                R.string.barbershop_info_dialog_cancel_no);

                        dialogOkText = getResources()
                                .getString(R.string.barbershop_info_dialog_ok_good);

                        hasAssistantChoice = true;

                        orderStore.setAssistantChosen(hasAssistantChoice);

                        orderStore
                                .setAssistantDate(data.getExtras().getString("staffdate"));
                        orderStore.setAssistantTime(data.getExtras().getString("stafftime"));

                        orderStore.setAssistantName(data.getExtras().getString("staffname"));
                        orderStore.setAssistantId(data.getExtras().getString("staffid"));
                        orderStore.setAssistantDesc(data.getExtras().getString("staffdesc"));
                        orderStore.setAssistantImage(data.getExtras().getString("staffimage"));
                        orderStore.setAssistantPrice(data.getExtras().getString("staffprice"));

                        break;
                    default:
                        break;
                }
                break;
            case REQUEST_HAIRDRESSER:

                switch (resultCode) {
                    case RESULT_PICK:
                        hasHairdresserChoice = false;

                        orderStore.setHairdresserChosen(hasHairdresserChoice);

                        break;
                    // Same contract as the assistant case, but with the hairdresser's values.
                    case RESULT_OK:

                        dialogTitle = getResources()
                                .getString(
                                        R.string.barbershop_info_dialog_title_no_assistant);
                        dialogGoText = getResources().getString(
                                R.string.barbershop_info_dialog_ok_reset);

                        dialogCancelText = getResources().getString(
                                R.string.barbershop_info_dialog_cancel_yes);

                        dialogOkText = getResources()
                                .getString(
                                        R.string.barbershop_info_dialog_ok_go_to_hairdresser);

                        hasHairdresserChoice = true;

                        orderStore.setHairdresserChosen(hasHairdresserChoice);

                        orderStore
                                .setHairdresserDate(data.getExtras().getString("staffdate"));
                        orderStore.setHairdresserTime(data.getExtras().getString("stafftime"));

                        orderStore.setHairdresserName(data.getExtras().getString("staffname"));
                        orderStore.setHairdresserId(data.getExtras().getString("staffid"));
                        orderStore.setHairdresserDesc(data.getExtras().getString("staffdesc"));
                        orderStore.setHairdresserImage(data.getExtras().getString("staffimage"));
                        orderStore.setHairdresserPrice(data.getExtras().getString("staffprice"));

                        break;
                    default:
                        break;
                }
                break;
            default:
                break;
        }

        // roleCount is the number of chosen roles: 0, 1 or 2.
        if (hasAssistantChoice == false && hasHairdresserChoice == false) {
            orderStore.setRoleCount(0L);
        } else if (hasAssistantChoice == true && hasHairdresserChoice == false
                || hasAssistantChoice == false && hasHairdresserChoice == true) {
            orderStore.setRoleCount(1L);
        } else {
            orderStore.setRoleCount(2L);
        }

        // With one role, the confirm dialog opens only while the store's loaded flag is true.
        // showConfirmDialog clears that flag, so later single-role results show no dialog until it
        // is set true again, as initSalonData does. The dialog texts are whatever the last
        // RESULT_OK branch stored. With two roles, REQUEST_DETAIL is posted after 200 ms; with
        // none, nothing happens.
        if (orderStore.getRoleCount() == 0) {
            // do nothing
        } else if (orderStore.getRoleCount() == 1) {
            if (orderStore.isLoaded() == true) {
                this.showConfirmDialog(dialogTitle, dialogGoText,
                        dialogCancelText, dialogOkText);
            }

        } else {
            uiHandler.sendEmptyMessageDelayed(REQUEST_DETAIL, 200);
        }
    }

    private void loadStaffList() {
        new StaffQueryThread(this).start();
    }

    private void loadBanner() {
        new SalonDetailThread(this).start();
    }

    // ----------------------------------------------------- Showing Dialog

    protected void showPositiveDialog() {
        // Each dialog method builds on a transparent theme and strips the view spacing with
        // setView(view, 0, 0, 0, 0). It stores the dialog in the dialog field, replacing any
        // earlier reference.
        AlertDialog.Builder builder = new AlertDialog.Builder(
                new ContextThemeWrapper(
                        this, R.style.Theme_Transparent));

        View dialogView = View.inflate(
                this, R.layout.dialog_positive,
                null);

        TextView okText = (TextView) dialogView
                .findViewById(R.id.tv_ok);

        okText.setOnClickListener(new DismissDialogClickListener(this));

        dialog = builder.create();
        dialog.setView(
                dialogView, 0, 0, 0, 0);

        dialog.show();
    }

    /**
     * The content is shown in the description view, and that same TextView is handed to
     * CallPhoneClickListener.
     */
    protected void showNegativeDialog(String content) {
        AlertDialog.Builder builder = new AlertDialog.Builder(
                new ContextThemeWrapper(
                        this, R.style.Theme_Transparent));
        View dialogView = View.inflate(
                this,
                R.layout.dialog_negativeandpositive, null);

        TextView descText = (TextView) dialogView
                .findViewById(R.id.tv_desc);

        TextView okText = (TextView) dialogView
                .findViewById(R.id.tv_ok);

        TextView cancelText = (TextView) dialogView
                .findViewById(R.id.tv_cancel);


        cancelText.setOnClickListener(new CloseDialogClickListener(this));
        okText.setOnClickListener(new CallPhoneClickListener(this, descText));

        descText.setText(content);

        dialog = builder.create();
        dialog.setView(
                dialogView, 0, 0, 0, 0);
        dialog.show();
    }

    /**
     * The left button uses ToggleTabClickListener and the right one SwitchTabClickListener. The
     * back key goes to BackKeyListener, and touches outside the dialog do not close it.
     */
    protected void showConfirmDialog(String title, String content,
                                     String buttonLeftText, String buttonRightText) {
        AlertDialog.Builder builder = new AlertDialog.Builder(
                new ContextThemeWrapper(
                        this, R.style.Theme_Transparent));

        View dialogView = View.inflate(
                this,
                R.layout.dialog_negativeandpositive, null);

        TextView titleText = (TextView) dialogView
                .findViewById(R.id.tv_info);

        TextView descText = (TextView) dialogView
                .findViewById(R.id.tv_desc);

        // These locals hide the inherited header fields leftText and rightText within this method,
        // so the header itself is left unchanged.
        TextView leftText = (TextView) dialogView
                .findViewById(R.id.tv_cancel);

        TextView rightText = (TextView) dialogView
                .findViewById(R.id.tv_ok);


        titleText.setText(title);
        descText.setText(content);
        leftText.setText(buttonLeftText);
        rightText.setText(buttonRightText);

        ToggleTabClickListener leftListener = new ToggleTabClickListener(this);
        SwitchTabClickListener rightListener = new SwitchTabClickListener(this);

        leftText.setOnClickListener(leftListener);
        rightText.setOnClickListener(rightListener);

        dialog = builder.create();
        dialog.setOnKeyListener(new BackKeyListener(this));
        dialog.setView(
                dialogView, 0, 0, 0, 0);
        dialog.setCanceledOnTouchOutside(false);

        // The loaded flag is cleared before the dialog shows, which keeps onActivityResult from
        // opening another confirm dialog on top of it.
        canSelect = false;
        orderStore.setLoaded(canSelect);

        dialog.show();

    }

    /**
     * Uses the same layout as the confirm dialog, with ConfirmClickListener on the left and
     * ResetStaffClickListener on the right. Unlike showConfirmDialog, it sets no key listener,
     * keeps the default outside-touch behaviour and does not touch the loaded flag. Its locals
     * again hide the header text fields.
     */
    protected void showChoiceDialog(String title, String content,
                                    String buttonLeftText, String buttonRightText) {
        AlertDialog.Builder builder = new AlertDialog.Builder(
                new ContextThemeWrapper(
                        this, R.style.Theme_Transparent));
        View dialogView = View.inflate(this, R.layout.dialog_negativeandpositive, null);

        TextView titleText = (TextView) dialogView
                .findViewById(R.id.tv_info);

        TextView descText = (TextView) dialogView
                .findViewById(R.id.tv_desc);

        TextView leftText = (TextView) dialogView
                .findViewById(R.id.tv_cancel);

        TextView rightText = (TextView) dialogView
                .findViewById(R.id.tv_ok);


        titleText.setText(title);
        descText.setText(content);
        leftText.setText(buttonLeftText);
        rightText.setText(buttonRightText);


        leftText.setOnClickListener(new ConfirmClickListener(this));
        rightText.setOnClickListener(new ResetStaffClickListener(this));

        dialog = builder.create();
        dialog.setView(dialogView, 0, 0, 0, 0);

        dialog.show();
    }
}
