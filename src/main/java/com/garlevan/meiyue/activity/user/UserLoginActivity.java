/*
 * Login screen that inflates its own layout into the base activity's content area and marks the
 * stored user as logged out when created. It starts a thread to fetch a new captcha on every
 * resume. Clicks go to listener objects that hold this activity and call back into its
 * package-level methods, such as validateInput, buildLoginJson, login and loadCaptcha. Validation
 * failures are posted as codes to the LoginHandler kept in handler.
 */
package com.garlevan.meiyue.activity.user;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.garlevan.meiyue.R;
import com.garlevan.meiyue.activity.base.VerticalBaseActivity;
import com.garlevan.meiyue.model.UserInfo;
import com.garlevan.meiyue.service.YGService;
import com.garlevan.meiyue.utils.Logger;
import com.garlevan.meiyue.view.CleanableEditText;

import org.json.JSONException;
import org.json.JSONStringer;

public class UserLoginActivity extends VerticalBaseActivity {

	private static final String LOG_TAG = "com.garlevan.ygmy.activity.LoginActivity";

	static Logger logger = Logger.getInstance();

	// views
	private TextView loginButton;
	private TextView oldPasswordButton;
	ImageView captchaImage;
	CleanableEditText captchaInput;
	CleanableEditText passwordInput;
	CleanableEditText phoneInput;

	// input params
	String username;
	String password;
	String verifyCode;
	Bitmap captchaBitmap;

	// urls
	String loginUrl;
	String captchaUrl;

	/**
	 * Assigned in initData, so it is null until onCreate has run.
	 */
	RequestQueue requestQueue;

	// utils
	YGService service = YGService.getInstance();

	// listeners
	View.OnClickListener captchaClickListener = new LoginCaptchaClickListener(this);
	View.OnClickListener loginClickListener = new LoginClickListener(this);
	View.OnClickListener oldPasswordClickListener = new ForgotPasswordClickListener(this);
	View.OnClickListener rootClickListener = new LoginLayoutClickListener(this);

	// context
	Context context;

	@SuppressLint("HandlerLeak")
	Handler handler = new LoginHandler(this);

	/**
	 * Initialize the activity!
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// context is assigned before initViews and initData run, so anything they reach can use
		// it; views are built before data setup.
		context = this;
		initViews();
		initData();
	}

	/**
	 * Initialize views!
	 */
	private void initViews() {
		// The base rootLayout is hidden. The inflated layout carries its own tv_left and tv_right,
		// which initTopBar wires up.
		rootLayout.setVisibility(View.GONE);

		View loginLayoutView = View.inflate(this, R.layout.activity_user_login,
				null);
		initTopBar(loginLayoutView);
		loginLayoutView.setOnClickListener(rootClickListener);

		loginButton = (TextView) loginLayoutView.findViewById(R.id.tv_login);
		oldPasswordButton = (TextView) loginLayoutView
				.findViewById(R.id.tv_get_oldpassword);
		captchaImage = (ImageView) loginLayoutView
				.findViewById(R.id.iv_confirm_number_for_login);
		captchaInput = (CleanableEditText) loginLayoutView
				.findViewById(R.id.et_confirm_number_for_login);
		// setRawInputType brings up the numeric keyboard without changing how the field handles
		// its text.
		captchaInput.setRawInputType(InputType.TYPE_CLASS_NUMBER);
		passwordInput = (CleanableEditText) loginLayoutView
				.findViewById(R.id.et_user_password);
		phoneInput = (CleanableEditText) loginLayoutView
				.findViewById(R.id.et_user_phone_number);
		phoneInput.setRawInputType(InputType.TYPE_CLASS_NUMBER);

		captchaImage.setOnClickListener(captchaClickListener);
		loginButton.setOnClickListener(loginClickListener);
		oldPasswordButton.setOnClickListener(oldPasswordClickListener);

		// push the login view into content view!
		contentLayout.addView(loginLayoutView);
	}

	/**
	 * Initialize data!
	 */
	private void initData() {
		initUserSession();
		requestQueue = service.getRequestManager().getRequestQueue();
		// The service is a shared singleton. This registers this screen and a LoginEventListener
		// with it.
		initService();

		captchaUrl = service.getApiConfig().buildSalonUrl(
				"anonymous/getimgvc/");
		logger.debug(UserLoginActivity.LOG_TAG, captchaUrl);

		loginUrl = service.getApiConfig().buildSalonUrl(
				"users/login/");
		logger.debug(UserLoginActivity.LOG_TAG, loginUrl);
	}

	/**
	 * Reset the login flag of the current user
	 */
	private void initUserSession() {
		
		// The UserInfo is read, changed and passed back to setUserInfo, so the manager holds a
		// logged-out user from the moment this screen opens.
		UserInfo curUser = service.getUserManager().getUserInfo();
		curUser.setLoggedIn(false);
		service.getUserManager().setUserInfo(curUser);
	}

	/** Hide keyboard */
	final void hideKeyboard(View v) {
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		// A flags value of 0 hides the keyboard whether it was opened explicitly or implicitly,
		// using the given view's window token.
		imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
	}

	/** Init the Service */
	private void initService() {
		service.addActivity(this);
		service.addListener(new LoginEventListener(this));
	}

	/**
	 * Login
	 */
	protected void login() {
		// Each call starts a separate LoginThread and returns at once.
		new LoginThread(this).start();
	}

	/** Build the JSON string */
	final String buildLoginJson() {
		// username, password and verifyCode must be non-null, since toString() on a null field
		// throws NullPointerException. On JSONException the method returns null. The result has
		// the keys un, pw, vc, dtn (push token) and dtp ("android").
		String loginJsonString = null;
		JSONStringer loginJson = new JSONStringer();
		try {
			loginJson.object();
			loginJson.key("un").value(username.toString());
			loginJson.key("pw").value(password.toString());
			loginJson.key("vc").value(verifyCode.toString());
			loginJson.key("dtn").value(service.getPushManager().getToken());
			loginJson.key("dtp").value("android");
			loginJson.endObject();

			loginJsonString = loginJson.toString();
		} catch (JSONException e) {
			return loginJsonString;
		}

		return loginJsonString;
	}

	/** Validate the input!
	 * @return */
	final int validateInput() {

		// Checks run in the order phone, password, captcha. Only the first failure posts its code
		// (201, 206 or 208) and returns 1; otherwise 0 is returned. A delay of 0 still queues the
		// message, so the toast runs after the current call returns.
		Message msg = new Message();

		if (!service.getUserManager().getUserInfo().isValidPhone(username)) {
			msg.what = 201;
			handler.sendMessageDelayed(msg, 0);
		}

		// 校验密码
		else if (!service.getUserManager().getUserInfo().isValidPassword(password)) {
			msg.what = 206;
			handler.sendMessageDelayed(msg, 0);
		}
		// check the verify code for login
		else if (!service.getUserManager().isValidShortCode(verifyCode)) {
			msg.what = 208;
			handler.sendMessageDelayed(msg, 0);
		} else
			return 0;

		return 1;
	}

	/** Load the captcha when resume! */
	@Override
	protected void onResume() {

		super.onResume();
		// Starts a new captcha fetch on every resume, including the first one after onCreate.
		loadCaptcha();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	/** Load the captcha! */
	final void loadCaptcha() {
		new LoginCaptchaThread(this).start();
	}

	/** Top bar buttons */
	private void initTopBar(View loginLayoutView) {

		TextView leftText = (TextView) loginLayoutView
				.findViewById(R.id.tv_left);
		leftText.setText("  ");
		leftText.setOnClickListener(new LoginCancelClickListener(this));

		TextView rightText = (TextView) loginLayoutView
				.findViewById(R.id.tv_right);
		rightText.setOnClickListener(new RegisterClickListener(this));
	}

	/** Hide the keyboard, if there is one!*/
	final void hideKeyboardIfActive() {
		// if the keyboard is visible, then hide it.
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
}
