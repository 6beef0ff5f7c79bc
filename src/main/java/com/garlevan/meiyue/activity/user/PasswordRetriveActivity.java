/*
 * Resets a forgotten password for the account named by a phone number, using an image captcha, an
 * SMS code and the new password. onCreate inflates the form into contentLayout, then initUrls
 * resolves the captcha, reset and SMS-code endpoints and starts the first captcha load. The
 * listeners, the captcha text watcher and the handler all receive this activity when fields are
 * initialized, and the MSG_ constants are the codes sent to that handler. validateInput and
 * buildResetJson read the phone, captcha, smsCode and newPassword fields, so these must be filled
 * before either runs. Network calls are started on ResetPasswordThread and
 * PasswordRetriveCaptchaThread.
 */
package com.garlevan.meiyue.activity.user;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garlevan.meiyue.R;
import com.garlevan.meiyue.activity.base.VerticalBaseActivity;
import com.garlevan.meiyue.api.request.ApiConfig;
import com.garlevan.meiyue.service.YGService;
import com.garlevan.meiyue.utils.Logger;
import com.garlevan.meiyue.view.CleanableEditText;

import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONStringer;

public class PasswordRetriveActivity extends VerticalBaseActivity {
    /**
     * 重置密码：手机号（用户名），短信验证码，新密码，图形验证码
     */
    CleanableEditText phoneInput;
    CleanableEditText captchaInput;
    CleanableEditText smsCodeInput;
    CleanableEditText newPasswordInput;
    private TextView resetButton;
    ImageView captchaImage;
    View lineView;
    TextView getSmsCodeButton;
    LinearLayout smsCodeLayout;

    String captchaUrl;
    String resetPasswordUrl;
    String smsCodeUrl;
    com.android.volley.RequestQueue requestQueue;
    YGService service = YGService.getInstance();

    Bitmap captchaBitmap;
    String phone;
    String captcha;
    String smsCode;
    String newPassword;
    AlertDialog messageDialog;
	
	private static final String TAG = "com.garlevan.ygmy.activity.RetrievePasswordActivity";
	static Logger logger = Logger.getInstance();
    /**
     * Message codes for the handler; validateInput sends one of the three MSG_INVALID_ values for
     * whichever check fails first.
     */
    static final int MSG_CAPTCHA_LOADED = 0;
    static final int MSG_SHOW_SMS_CODE = 1;
    static final int MSG_HIDE_SMS_CODE = 2;
    static final int MSG_INVALID_PHONE = 3;
    static final int MSG_INVALID_PASSWORD = 4;
    static final int MSG_INVALID_SMS_CODE = 6;
    static final int MSG_COUNTDOWN_TICK = 7;
    static final int MSG_CAPTCHA_ERROR = 8;
    static final int MSG_RESET_SUCCESS = 9;

    /**
     * Countdown state for the SMS-code button starts at ApiConfig.SMS_COUNTDOWN_SECONDS with no
     * countdown running.
     */
    int countdownSeconds = ApiConfig.SMS_COUNTDOWN_SECONDS;
    boolean countingDown = false;

    Handler handler = new PasswordRetriveHandler(this);

    View.OnClickListener backClickListener = new PasswordRetriveBackClickListener(this);

    TextWatcher captchaTextWatcher = new CaptchaTextWatcher(this);


    View.OnClickListener resetClickListener = new ResetClickListener(this);

    View.OnClickListener smsClickListener = new SendCodeClickListener(this);

    View.OnClickListener captchaClickListener = new PasswordRetriveCaptchaClickListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
        initUrls();
    }

    private void initUrls() {
        requestQueue = service.getRequestManager().getRequestQueue();
        captchaUrl = service.getApiConfig().buildSalonUrl("anonymous/getimgvc/");
        Log.i(TAG, captchaUrl);
        resetPasswordUrl = service.getApiConfig().buildSalonUrl("password/reset/");
        Log.i(TAG, resetPasswordUrl);
        smsCodeUrl = service.getApiConfig().buildSalonUrl("anonymous/getsmsvc/");
        Log.i(TAG, smsCodeUrl);
        // Called after all three URLs are assigned, so the captcha load never starts with
        // captchaUrl unset.
        fillCaptcha();
    }

    private void initViews() {
        // The back label is blank spaces, which keeps a tappable area that still triggers
        // backClickListener.
        leftText.setText("     ");
        leftText.setOnClickListener(backClickListener);
        centerText.setText("");
        rightText.setText("");
        // Inflated with the application context; every view is looked up and wired before the tree
        // is added to contentLayout.
        View v = View.inflate(getApplicationContext(), R.layout.activity_user_getoldpassword, null);
        captchaImage = (ImageView) v.findViewById(R.id.id_iv_user_register_verify_code);
        getSmsCodeButton = (TextView) v.findViewById(R.id.id_tv_user_register_get_sms_code);
        resetButton = (TextView) v.findViewById(R.id.tv_resetpassword);
        lineView = v.findViewById(R.id.id_line_user_register_before_btn);
        smsCodeLayout = (LinearLayout) v.findViewById(R.id.id_ll_user_register_sms_code);
        phoneInput = (CleanableEditText) v.findViewById(R.id.et_phonenumber);
        newPasswordInput = (CleanableEditText) v.findViewById(R.id.et_setpassword);
        captchaInput = (CleanableEditText) v.findViewById(R.id.id_et_user_register_verify_code);
        smsCodeInput = (CleanableEditText) v.findViewById(R.id.id_et_user_register_sms_code);
        captchaInput.addTextChangedListener(captchaTextWatcher);
        resetButton.setOnClickListener(resetClickListener);
        getSmsCodeButton.setOnClickListener(smsClickListener);
        captchaImage.setOnClickListener(captchaClickListener);
        contentLayout.addView(v);
    }

    /**
     * Does nothing unless the input method is active and some view holds focus with a window
     * token, so it can be called when no field is focused.
     */
    final void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive() && getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Returns 0 only when all three checks pass; otherwise it sends the first failing code and
     * returns 1. The phone must be "1" followed by ten digits, 11 characters in all, so
     * 12345678901 passes and 2345678901 fails. The password must be 6 to 32 characters, so a
     * 5-character one sends MSG_INVALID_PASSWORD. The captcha is not checked here.
     */
    protected int validateInput() {
        if (TextUtils.isEmpty(phone) || !Pattern.matches("[1]{1}[0-9]{10}", phone)) {
            handler.sendEmptyMessage(MSG_INVALID_PHONE);
        } else if (TextUtils.isEmpty(newPassword) || newPassword.length() < 6 || newPassword.length() > 32) {
            handler.sendEmptyMessage(MSG_INVALID_PASSWORD);
        } else if (smsCode.length() != 6) {
            handler.sendEmptyMessage(MSG_INVALID_SMS_CODE);
        } else
            return 0;
        return 1;
    }

    protected void submitReset() {
        new ResetPasswordThread(this).start();
    }

    /**
     * Object keys are ph, vc, smsvc and npw in that order; returns null if the stringer throws.
     */
    final String buildResetJson() {
    	logger.debug(TAG, "generateResetPasswordJsonRequest enter");
        JSONStringer stringJson = new JSONStringer();
        try {
            stringJson.object();
            stringJson.key("ph").value(phone);
            stringJson.key("vc").value(captcha);
            stringJson.key("smsvc").value(smsCode);
            stringJson.key("npw").value(newPassword);
            stringJson.endObject();
            logger.debug(TAG, "generateResetPasswordJsonRequest exit");
        } catch (JSONException e) {
            return null;
        }

        return stringJson.toString();
    }

    /**
     * Each call starts a new captcha thread.
     */
    final void fillCaptcha() {
    	logger.debug(TAG, "Fill bitmap enter!");
        new PasswordRetriveCaptchaThread(this).start();
    }

    /**
     * Each call builds a new dialog and overwrites messageDialog. The transparent theme and zero
     * view spacing let the dialog_positive layout fill the window, and its OK button gets a
     * DismissClickListener bound to this activity.
     */
    protected void showMessageDialog(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(this,
                R.style.Theme_Transparent));
        View view = View.inflate(this, R.layout.dialog_positive, null);
        TextView dismissButton = (TextView) view.findViewById(R.id.tv_ok);
        TextView infoText = (TextView) view.findViewById(R.id.tv_info);
        infoText.setText(message);
        infoText.setTextSize(13);
        dismissButton.setOnClickListener(new DismissClickListener(this));
        messageDialog = builder.create();
        messageDialog.setView(view, 0, 0, 0, 0);
        messageDialog.show(); // 显示警告对话框
    }

}
