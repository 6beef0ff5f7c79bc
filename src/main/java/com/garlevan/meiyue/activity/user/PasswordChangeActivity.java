/*
 * Lets the signed-in user change their password by entering the old password, the new one twice,
 * and an image captcha. onCreate places the inflated form into the base activity's contentLayout,
 * takes the shared request queue and two salon URLs from YGService, then starts a captcha thread.
 * The listener and handler objects all receive this activity during field initialization.
 * readInputs copies the trimmed field values that validateInput and buildChangePasswordJson read,
 * so it has to run before either. Validation errors are reported as numeric codes sent to the
 * handler, and network work is started on PasswordCaptchaThread and PasswordSubmitThread.
 */
package com.garlevan.meiyue.activity.user;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.garlevan.meiyue.R;
import com.garlevan.meiyue.activity.base.VerticalBaseActivity;
import com.garlevan.meiyue.service.YGService;
import com.garlevan.meiyue.utils.Logger;
import com.garlevan.meiyue.view.CleanableEditText;

import org.json.JSONException;
import org.json.JSONStringer;

public class PasswordChangeActivity extends VerticalBaseActivity {
    /**
     * 修改密码：原始密码，新密码，再次输入新密码，图形验证码
     */
    private CleanableEditText originalPasswordInput;
    private CleanableEditText newPasswordInput;
    private CleanableEditText newPasswordAgainInput;
    CleanableEditText verifyCodeInput;
    private TextView confirmButton;
    private TextView cancelButton;
    ImageView verifyCodeImage;

    String changePasswordUrl;
    String captchaUrl;
    com.android.volley.RequestQueue requestQueue;
    private String originalPassword;
    private String newPassword;
    private String newPasswordAgain;
    private String verifyCode;
    YGService service = YGService.getInstance();
	
	private static final String TAG = "com.garlevan.ygmy.activity.PasswordChangeActivity";
	static Logger logger = Logger.getInstance();

    Bitmap captchaBitmap;
    /**
     * Built during field initialization with a reference to this activity, before onCreate has
     * inflated any views or set the URLs.
     */
    Handler handler = new PasswordChangeHandler(this);
    Context context;

    View.OnClickListener captchaClickListener = new PasswordChangeCaptchaClickListener(this);

    View.OnClickListener confirmClickListener = new PasswordChangeConfirmClickListener(this);

    View.OnClickListener dismissClickListener = new PasswordChangeViewClickListener(this);

    View.OnClickListener backClickListener = new PasswordChangeBackClickListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must precede initViews, which reads its back label through context.getResources().
        context = this;
        initViews();
        initUrls();
        // Started last, once initUrls has assigned captchaUrl and requestQueue.
        fetchCaptcha();
    }

    private void initUrls() {
        requestQueue = service.getRequestManager().getRequestQueue();
        // Both endpoints are relative paths turned into full URLs by ApiConfig.buildSalonUrl.
        changePasswordUrl = service.getApiConfig().buildSalonUrl("password/change/");
        captchaUrl = service.getApiConfig().buildSalonUrl("anonymous/getimgvc/");
        Log.i(TAG,captchaUrl);
    }

    private void initViews() {
        leftText.setText(context.getResources().getString(R.string.back));
        leftText.setOnClickListener(backClickListener);
        centerText.setText("");
        rightText.setText("");
        // The form is inflated with the application context, and its views are looked up before
        // the tree is appended to contentLayout from VerticalBaseActivity.
        View v = View.inflate(getApplicationContext(), R.layout.activity_user_changepassword, null);
        originalPasswordInput = (CleanableEditText) v.findViewById(R.id.id_et_user_password_change_original_password);
        newPasswordInput = (CleanableEditText) v.findViewById(R.id.id_et_user_password_change_new_password);
        newPasswordAgainInput = (CleanableEditText) v.findViewById(R.id.id_et_user_password_change_new_password_again);
        verifyCodeInput = (CleanableEditText) v.findViewById(R.id.id_et_user_register_verify_code);
        verifyCodeImage = (ImageView) v.findViewById(R.id.id_iv_user_register_verify_code);
        verifyCodeImage.setOnClickListener(captchaClickListener);
        confirmButton = (TextView) v.findViewById(R.id.id_tv_user_password_change_confirm_change);
        confirmButton.setOnClickListener(confirmClickListener);
        cancelButton = (TextView) v.findViewById(R.id.id_tv_user_password_change_cancel_change);
        cancelButton.setOnClickListener(backClickListener);
        contentLayout.addView(v);
    }

    final void hideKeyboard(View v) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    /**
     * Checks, in order, the old password, the new password, the repeat and the captcha. It stops
     * at the first failure and sends only that code (214, 215, 216 or 208), returning 1 on failure
     * and 0 when all pass. For example, two valid new passwords that differ by one character reach
     * the third branch and send 216.
     */
    final int validateInput() {
        boolean invalid = true;
        if (!service.getUserManager().getUserInfo().isValidPassword(originalPassword)) {
            handler.sendEmptyMessage(214);
        } else if (!service.getUserManager().getUserInfo().isValidPassword(newPassword)) {
            handler.sendEmptyMessage(215);
        } else if (!service.getUserManager().getUserInfo().isValidPassword(newPasswordAgain) || !newPassword.equals(newPasswordAgain)) {
            handler.sendEmptyMessage(216);
        } else if (!service.getUserManager().isValidShortCode(verifyCode)) {
            handler.sendEmptyMessage(208);
        } else {
            invalid = false;
        }
        return invalid ? 1 : 0;
    }

    /**
     * Trimming means leading and trailing spaces never reach validation or the request body; after
     * this call all four fields hold strings rather than null.
     */
    final void readInputs() {
        originalPassword = originalPasswordInput.getText().toString().trim();
        newPassword = newPasswordInput.getText().toString().trim();
        newPasswordAgain = newPasswordAgainInput.getText().toString().trim();
        verifyCode = verifyCodeInput.getText().toString().trim();
    }

    /**
     * finish comes first, then overridePendingTransition sets the exit animation used for that
     * transition.
     */
    final void finishWithAnimation() {
        finish();
        overridePendingTransition(R.anim.tran_y_pre_in, R.anim.tran_y_pre_out);
    }

    /**
     * Produces an object with keys pw, npw and vc in that order, such as
     * {"pw":"old","npw":"new","vc":"1234"}; returns null if the stringer throws, so callers must
     * handle a missing body.
     */
    final String buildChangePasswordJson() {
        JSONStringer stringJson = new JSONStringer();
        try {
            stringJson.object();
            stringJson.key("pw").value(originalPassword);
            stringJson.key("npw").value(newPassword);
            stringJson.key("vc").value(verifyCode);
            stringJson.endObject();
        } catch (JSONException e) {
            return null;
        }
        return stringJson.toString();
    }


    /**
     * Each call starts a separate thread, so repeated calls issue separate captcha requests.
     */
    final void fetchCaptcha() {
        new PasswordCaptchaThread(this).start();
    }

    protected void submitPasswordChange() {
        new PasswordSubmitThread(this).start();
    }

}
