/*
 * Handles salon login with a username, a password, a verification-code image and an SMS code.
 * initData builds the image, SMS and login URLs from the API config and loads the first image on a
 * VerifyCodeThread; startSmsCodeTask runs an SmsCodeThread. checkInput and checkSmsCode read the
 * form into fields, send the first invalid entry to LoginUiHandler as a message code, and return 0
 * or 1. buildLoginJson then turns those fields into the request body.
 */
package com.garlevan.meiyue.activity.shopkeeper;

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
import com.garlevan.meiyue.service.YGService;
import com.garlevan.meiyue.utils.Logger;
import com.garlevan.meiyue.view.CleanableEditText;

import org.json.JSONException;
import org.json.JSONStringer;

/**
 * 商户登录界面
 * 
 */
public class ShopkeeperLoginActivity extends VerticalBaseActivity {
	private final static String TAG = "com.garlevan.ygmy.activity.ShopkeeperLoginActivity";

	private CleanableEditText userNameEdit;
	private CleanableEditText passwordEdit;
	CleanableEditText verifyCodeEdit;
	CleanableEditText smsCodeEdit;
	ImageView verifyCodeImage;
	TextView getSmsCodeView;
	TextView loginSubmitView;
	
	// 校验发送验证码表单
	String userName;
	String verifyCode;
	private String password;
	private String smsCode;

	int smsCountdown;

	// 请求网址
	String loginUrl;
	String imgCodeUrl;
	String smsCodeUrl;

	YGService ygService = YGService.getInstance();
	Logger logUtil = Logger.getInstance();
	RequestQueue requestQueue;
	Bitmap verifyBitmap;

	Context context;

	/**
	 * The listeners and the handler are created during field initialization and keep a reference
	 * to this activity for later calls.
	 */
	View.OnClickListener getSmsCodeListener = new ShopkeeperLoginSmsCodeListener(
			this);
	View.OnClickListener loginSubmitListener = new ShopkeeperLoginSubmitListener(this);
	View.OnClickListener backListener = new ShopkeeperLoginGuideListener(this);
	View.OnClickListener verifyImageListener = new ShopkeeperLoginCaptchaReloadListener(
			this);
	View.OnClickListener rootClickListener = new ShopkeeperLoginRootClickListener(
			this);

	Handler handler = new LoginUiHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;

		initViews();
		initData();
	}

	private void initViews() {
		leftText.setText(context.getResources().getString(R.string.back));
		leftText.setOnClickListener(backListener);
		centerText.setText("");
		rightText.setText("");

		View v = View.inflate(getApplicationContext(),
				R.layout.activity_salon_login, null);
		// Clicks on the root layout, outside the inputs, go to rootClickListener.
		v.setOnClickListener(rootClickListener);

		userNameEdit = (CleanableEditText) v
				.findViewById(R.id.id_et_user_register_user_name);
		userNameEdit.setRawInputType(InputType.TYPE_CLASS_NUMBER);
		passwordEdit = (CleanableEditText) v
				.findViewById(R.id.id_et_user_register_user_password);
		verifyCodeEdit = (CleanableEditText) v.findViewById(R.id.id_et_verify_code);
		verifyCodeEdit.setRawInputType(InputType.TYPE_CLASS_NUMBER);
		verifyCodeImage = (ImageView)v.findViewById(R.id.id_iv_verify_code);
		verifyCodeImage.setOnClickListener(verifyImageListener);
		smsCodeEdit =(CleanableEditText) v.findViewById(R.id.id_et_user_register_sms_code);
		smsCodeEdit.setRawInputType(InputType.TYPE_CLASS_NUMBER);
		getSmsCodeView = (TextView) v
				.findViewById(R.id.id_tv_user_register_get_sms_code);
		getSmsCodeView.setOnClickListener(getSmsCodeListener);
		loginSubmitView = (TextView) v
				.findViewById(R.id.id_tv_user_register_regist_login);
		loginSubmitView.setOnClickListener(loginSubmitListener);
		contentLayout.addView(v);
	}

	private void initData() {
		requestQueue = ygService.getRequestManager().getRequestQueue();
		imgCodeUrl = ygService.getApiConfig().buildSalonUrl("anonymous/getimgvc/");
		smsCodeUrl = ygService.getApiConfig().buildSalonUrl("anonymous/getsmsvc/");
		loginUrl = ygService.getApiConfig().buildSalonUrl("salons/login/");
		// The image is loaded last, so imgCodeUrl and requestQueue are already set when
		// VerifyCodeThread starts.
		loadVerifyCodeImage();
	}

	/**
	 * hideSoftInputFromWindow needs the window token, so the view passed in must be attached to
	 * this window.
	 */
	final void hideKeyboard(View view) {
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
	}

	final void startSmsCodeTask() {
		new SmsCodeThread(this).start();
	}

	final int checkSmsCode() {
		int errCode;
		smsCode = smsCodeEdit.getText().toString().trim();
		Message msg = new Message();
		
		// checkInput runs first; if it already sent a code, errCode is 1 and the SMS code is not
		// checked, so only one message is posted.
		errCode = checkInput();
		
		// For example, a valid username, password and image code with an SMS code that
		// isValidLongCode rejects post 209 and return 1.
		if (errCode == 0 && !ygService.getUserManager().isValidLongCode(smsCode)) {
			msg.what = 209;
			// A delay of 0 queues the message on the handler rather than running it inside this
			// call.
			handler.sendMessageDelayed(msg, 0);
			errCode = 1;
		}
		
		return errCode;
	}
	
	final int checkInput() {
		// errCode starts at 1 and becomes 0 only when all three checks below pass.
		int errCode = 1;
		Message msg = new Message();

		userName = userNameEdit.getText().toString().trim();
		verifyCode = verifyCodeEdit.getText().toString().trim();
		password = passwordEdit.getText().toString().trim();
		// smsCode is read here too, but only checkSmsCode validates it.
		smsCode = smsCodeEdit.getText().toString().trim();
		// Checks run in this order and stop at the first failure: username sends 201, password
		// 206, image code 208.
		if (!ygService.getUserManager().getUserInfo().isValidUserName(userName)) {
			msg.what = 201;
			handler.sendMessageDelayed(msg, 0);
		} else if (!ygService.getUserManager().getUserInfo().isValidPassword(password)) {
			msg.what = 206;
			handler.sendMessageDelayed(msg, 0);
		} else if (!ygService.getUserManager().isValidShortCode(verifyCode)) {
			msg.what = 208;
			handler.sendMessageDelayed(msg, 0);
		} else {
			errCode = 0;
		}
		return errCode;
	}

	final void loadVerifyCodeImage() {
		logUtil.debug(TAG,	"Fill bitmap enter!");
		new VerifyCodeThread(this).start();
	}

	protected void refreshVerifyCode() {
		loadVerifyCodeImage();
	}

	/**
	 * Returns null if JSONStringer throws; userName, password, verifyCode and smsCode must already
	 * be set by checkInput, since toString on a null field throws.
	 */
	final String buildLoginJson() {
		JSONStringer js = new JSONStringer();
		try {
			js.object();
			js.key("un").value(userName.toString());
			js.key("pw").value(password.toString());
			js.key("vc").value(verifyCode.toString());
			js.key("smsvc").value(smsCode.toString());
			js.endObject();
		} catch (JSONException e) {
			return null;
		}
		return js.toString();
	}
}
