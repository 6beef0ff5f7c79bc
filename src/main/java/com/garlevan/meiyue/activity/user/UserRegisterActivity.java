/*
 * Registration screen that fills the base top bar and inflates the register form into the content
 * area. It loads a captcha once, during setup. Click listeners holding this activity call
 * validateInput or validateSmsCode and then start background threads through requestSmsThread,
 * register or loadCaptcha. Validation reads and trims every input into the string fields, and each
 * failure is posted as a code to the RegisterHandler in handler. showDialog builds a fresh message
 * dialog each time and keeps it in dialog.
 */
package com.garlevan.meiyue.activity.user;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.garlevan.meiyue.R;
import com.garlevan.meiyue.activity.base.VerticalBaseActivity;
import com.garlevan.meiyue.service.YGService;
import com.garlevan.meiyue.utils.Logger;
import com.garlevan.meiyue.view.CleanableEditText;

import org.json.JSONException;
import org.json.JSONStringer;

public class UserRegisterActivity extends VerticalBaseActivity {

	private static final String REGISTER_LOG_TAG = "com.garlevan.ygmy.activity.RegisterActivity";

	static Logger logger = Logger.getInstance();

	// views
	private CleanableEditText usernameInput;
	private CleanableEditText passwordInput;
	private CleanableEditText passwordAgainInput;
	CleanableEditText verifyCodeInput;
	private CleanableEditText smsCodeInput;

	private TextView smsButton;
	private TextView registerButton;
	TextView smsLabel;
	ImageView captchaImage;

	// input params
	String username;
	String verifyCode;
	private String password;
	private String passwordAgain;
	private String smsCode;

	// url utils
	String captchaUrl;
	String smsUrl;

	String registerUrl;
	Bitmap captchaBitmap;

	RequestQueue requestQueue;

	// utils
	YGService service = YGService.getInstance();
	// context
	Context context;

	int smsCountdown;

	Handler handler = new RegisterHandler(this);

	/** Send sms code button clicked! */
	View.OnClickListener sendCodeClickListener = new RegisterSendCodeClickListener(this);

	View.OnClickListener submitClickListener = new RegisterSubmitClickListener(this);

	View.OnClickListener backClickListener = new RegisterBackClickListener(this);

	/** Image click listener! */
	View.OnClickListener captchaClickListener = new RegisterCaptchaClickListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// context is set first because initViews reads the back label's string through it.
		context = this;
		initViews();
		initData();
	}

	private void initViews() {
		// These top bar views belong to the base activity. The form sets the back label and blanks
		// the other two.
		leftText.setText(context.getResources().getString(R.string.back));
		leftText.setOnClickListener(backClickListener);

		centerText.setText("");
		rightText.setText("");

		View commonView = View.inflate(getApplicationContext(),
				R.layout.activity_user_new, null);
		captchaImage = (ImageView) commonView
				.findViewById(R.id.id_iv_user_register_verify_code);
		registerButton = (TextView) commonView
				.findViewById(R.id.id_tv_user_register_regist_login);
		smsButton = (TextView) commonView
				.findViewById(R.id.id_tv_user_register_get_sms_code);
		usernameInput = (CleanableEditText) commonView
				.findViewById(R.id.id_et_user_register_user_name);
		usernameInput.setRawInputType(InputType.TYPE_CLASS_NUMBER);
		passwordInput = (CleanableEditText) commonView
				.findViewById(R.id.id_et_user_register_user_password);
		passwordAgainInput = (CleanableEditText) commonView
				.findViewById(R.id.id_et_user_register_user_password_again);
		verifyCodeInput = (CleanableEditText) commonView
				.findViewById(R.id.id_et_user_register_verify_code);
		verifyCodeInput.setRawInputType(InputType.TYPE_CLASS_NUMBER);
		smsCodeInput = (CleanableEditText) commonView
				.findViewById(R.id.id_et_user_register_sms_code);
		smsCodeInput.setRawInputType(InputType.TYPE_CLASS_NUMBER);
		// smsLabel looks up the same id as smsButton, so both fields hold the same view.
		smsLabel = (TextView) commonView
				.findViewById(R.id.id_tv_user_register_get_sms_code);

		// The view held in registerButton carries the submit listener.
		registerButton.setOnClickListener(submitClickListener);
		smsButton.setOnClickListener(sendCodeClickListener);
		captchaImage.setOnClickListener(captchaClickListener);

		// push the register view into content view!
		contentLayout.addView(commonView);
	}

	private void initData() {
		requestQueue = service.getRequestManager().getRequestQueue();

		captchaUrl = service.getApiConfig().buildSalonUrl("anonymous/getimgvc/");

		registerUrl = service.getApiConfig().buildSalonUrl("users/register/");

		smsUrl = service.getApiConfig().buildSalonUrl("anonymous/getsmsvc/");

		// loadCaptcha is called only here, after captchaUrl and requestQueue are assigned, so the
		// captcha loads once per onCreate rather than on each resume.
		loadCaptcha();
	}

	/** Hide the keyboard, if there is one! */
	final void hideKeyboardIfActive() {
		// if the keyboard is visible, hide it.
		InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		// getCurrentFocus() is null-checked before its window token is read. HIDE_NOT_ALWAYS hides
		// the keyboard unless it was forced open.
		if (inputMethodManager.isActive()
				&& this.getCurrentFocus() != null
				&& this.getCurrentFocus().getWindowToken() != null) {
			inputMethodManager.hideSoftInputFromWindow(getCurrentFocus()
					.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}

	/** Validate the sms input code !*
	 * @return */
	final int validateSmsCode() {

		smsCode = smsCodeInput.getText().toString().trim();

		Message msg = new Message();
		// The SMS code is tested with isValidLongCode only when validateInput returns 0. For
		// example, a valid form with a bad SMS code posts 209 and returns 1, while a bad phone
		// posts only 201.
		int retCode = validateInput();
		if (retCode == 0
				&& !service.getUserManager().isValidLongCode(smsCode)) {
			msg.what = 209;
			handler.sendMessageDelayed(msg, 0);
			retCode = 1;
		}

		return retCode;
	}

	/** Validate the user's input !*
	 * @return */
	final int validateInput() {

		Message msg = new Message();

		// Every input is read and trimmed into the fields here, and buildRegisterJson relies on
		// that. Checks run in the order phone, password, match, captcha, and the first failure
		// posts 201, 206, 207 or 208 and returns 1. For example, "abc12345" with a repeat of
		// "abc1234" posts 207.
		username = usernameInput.getText().toString().trim();
		verifyCode = verifyCodeInput.getText().toString().trim();
		password = passwordInput.getText().toString().trim();
		passwordAgain = passwordAgainInput.getText().toString().trim();
		smsCode = smsCodeInput.getText().toString().trim();

		if (!service.getUserManager().getUserInfo().isValidPhone(username)) {
			msg.what = 201;
			handler.sendMessageDelayed(msg, 0);
		}

		else if (!service.getUserManager().getUserInfo().isValidPassword(password)) {
			msg.what = 206;
			handler.sendMessageDelayed(msg, 0);
		}
		// check inconsistent password for register
		else if (!password.equals(passwordAgain)) {
			msg.what = 207;
			handler.sendMessageDelayed(msg, 0);
		}
		// check the verify code for register
		else if (!service.getUserManager().isValidShortCode(verifyCode)) {
			msg.what = 208;
			handler.sendMessageDelayed(msg, 0);
		} else
			return 0;

		return 1;
	}

	/** Build the JSON string !*/
	protected String buildRegisterJson() {
		// username, password and smsCode must be non-null, which holds once validateInput has read
		// them. On JSONException null is returned. The SMS code is sent as smsvc; the captcha code
		// is not part of the JSON.
		String registerJsonString = null;
		JSONStringer registerJson = new JSONStringer();
		try {
			registerJson.object();
			registerJson.key("un").value(username.toString());
			registerJson.key("pw").value(password.toString());
			registerJson.key("smsvc").value(smsCode.toString());
			registerJson.key("dtn").value(service.getPushManager().getToken());
			registerJson.key("dtp").value("android");
			registerJson.endObject();

			registerJsonString = registerJson.toString();
		} catch (JSONException e) {
			return registerJsonString;
		}
		return registerJsonString;
	}

	/** Start the register thread */
	final void register() {
		// register, loadCaptcha and requestSmsThread each start a new thread per call and return
		// at once.
		new RegisterRequestThread(this).start();
	}

	/** Load the captcha */
	final void loadCaptcha() {
		new RegisterCaptchaThread(this).start();
	}

	/**
	 * Holds the dialog from the latest showDialog call; each call replaces it.
	 */
	AlertDialog dialog;

	/** Request the sms code thread!*/
	final void requestSmsThread() {
		new RegisterSmsCodeThread(this).start();
	}

	/** Show the dialog with the message !*/
	protected void showDialog(String msg) {

		// The ContextThemeWrapper applies R.style.Theme_Transparent to the dialog that the builder
		// creates.
		AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(
				new ContextThemeWrapper(this, R.style.Theme_Transparent));
		View dialogLayout = View.inflate(this, R.layout.dialog_positive, null);

		TextView tv_ok = (TextView) dialogLayout.findViewById(R.id.tv_ok);
		TextView tv_msg = (TextView) dialogLayout.findViewById(R.id.tv_info);
		tv_msg.setText(msg);
		// setTextSize(float) takes the value in sp.
		tv_msg.setTextSize(13);
		// The OK listener receives this activity, not the dialog.
		tv_ok.setOnClickListener(new DismissDialogClickListener(this));

		dialog = dialogBuilder.create();
		// Zero spacing on all four sides removes the default padding around the custom layout.
		// setView is called before show.
		dialog.setView(dialogLayout, 0, 0, 0, 0);
		dialog.show();
	}
}
