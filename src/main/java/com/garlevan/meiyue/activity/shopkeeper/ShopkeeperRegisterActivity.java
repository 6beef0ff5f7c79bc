/*
 * Register screen for a new salon owner. On create it builds the form, reads the request queue and
 * two salon URLs, and starts a captcha fetch. Submit runs validateInput, which copies the trimmed
 * fields and posts an error code for the first bad one; on success register starts a thread that
 * posts buildRegisterJson with the captcha session cookie. Results come back as codes on handler,
 * and the back key leaves with RESULT_CANCELED.
 */
package com.garlevan.meiyue.activity.shopkeeper;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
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

import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONStringer;

public class ShopkeeperRegisterActivity extends VerticalBaseActivity {

	private static final String logTag = "com.garlevan.ygmy.activity.ShopkeeperRegisterActivity";
	
	Context context;
	
	String verifyCodeUrl;
	String registerUrl;
	
	YGService ygService = YGService.getInstance();
	static Logger logger = Logger.getInstance();
	/**
	 * Shared Volley queue, set in initData before the first captcha fetch adds to it.
	 */
	RequestQueue requestQueue;
	
	/**
	 * Receives the codes posted by validateInput and the captcha and register listeners: 300 and
	 * 301 for the captcha, 900 and 901 for register, and 905 to 909 for input errors.
	 */
	Handler handler = new RegisterUiHandler(this);

	private TextView commitButton; // 提交
	ImageView captchaImage; // 验证码

	private CleanableEditText phoneInput;
	private CleanableEditText qqInput;
	private CleanableEditText salonNameInput;
	private CleanableEditText salonAddressInput;
	private CleanableEditText staffCountInput;
	private CleanableEditText promoterInput;
	CleanableEditText confirmInput;

	/**
	 * Written by the captcha success listener just before it posts code 301.
	 */
	Bitmap captchaBitmap; // 验证码

	/**
	 * Trimmed copies of the inputs, filled by validateInput and read by buildRegisterJson.
	 */
	private String phone;
	private String qq;
	private String salonName;
	private String salonAddress;
	private String staffCount;
	private String promoterCode;
	private String confirmCode;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;

		// initView runs first so the form exists before initData starts the captcha fetch.
		initView();
		initData();
	}
	
	/**
	 * 初始化数据
	 */
	private void initData() {
		// The queue must be set before fetchVerifyCode, because the fetch thread adds its request
		// to it.
		requestQueue = ygService.getRequestManager().getRequestQueue();
		verifyCodeUrl = ygService.getApiConfig().buildSalonUrl("anonymous/getimgvc/");
		registerUrl = ygService.getApiConfig().buildSalonUrl("salons/register/");
		
		fetchVerifyCode();
	}

	/**
	 * 初始页面
	 */
	private void initView() {

		leftText.setText(getResources().getString(R.string.back));
		leftText.setOnClickListener(cancelClickListener);
		centerText.setText("");
		rightText.setText("");

		View view = View.inflate(getApplicationContext(), R.layout.activity_salon_register, null);
		commitButton = (TextView) view.findViewById(R.id.tv_commit);
		phoneInput = (CleanableEditText) view.findViewById(R.id.et_phonenumber);
		qqInput = (CleanableEditText) view.findViewById(R.id.et_qqnumber);
		salonNameInput = (CleanableEditText) view.findViewById(R.id.et_salonname);
		salonAddressInput = (CleanableEditText) view.findViewById(R.id.et_salonaddress);
		staffCountInput = (CleanableEditText) view.findViewById(R.id.et_staffcount);
		promoterInput = (CleanableEditText) view.findViewById(R.id.et_promoternumber);
		confirmInput = (CleanableEditText) view.findViewById(R.id.et_confirmnumber);
		captchaImage = (ImageView) view.findViewById(R.id.iv_confirmnumber); 

		// The listener fields used here are set by field initializers during construction, so they
		// are not null when onCreate calls this method.
		captchaImage.setOnClickListener(captchaClickListener); // 重新获取验证码的点击事件
		commitButton.setOnClickListener(commitClickListener);

		phoneInput.setRawInputType(InputType.TYPE_CLASS_NUMBER);
		qqInput.setRawInputType(InputType.TYPE_CLASS_NUMBER);
		staffCountInput.setRawInputType(InputType.TYPE_CLASS_NUMBER);
		promoterInput.setRawInputType(InputType.TYPE_CLASS_NUMBER);
		confirmInput.setRawInputType(InputType.TYPE_CLASS_NUMBER);

		contentLayout.addView(view);

	}
	
	/**
	 *  取消事件
	 */
	View.OnClickListener cancelClickListener = new RegisterCancelListener(this);
	
	/**
	 * 获取验证码
	 */
	final void fetchVerifyCode() {
		logger.debug(logTag, "Fill bitmap enter!");
		// Each call starts a new thread; the captcha image and its session cookie arrive later
		// through the request's listeners.
		new ShopkeeperCaptchaFetchThread(this).start();
	}
	

	View.OnClickListener captchaClickListener = new ShopkeeperRegisterCaptchaListener(this);

	View.OnClickListener commitClickListener = new ShopkeeperRegisterSubmitListener(
			this);

	protected void register() {
		try {
			new ShopkeeperRegisterThread(this).start();
		} catch (Exception e) {

		}
	}

	/**
	 * Needs validateInput to have run first, since the string fields stay null until then. Keys
	 * are written in the order ad, en, ph, qq, rc, sn, vc; an empty qq or promoter code is sent as
	 * an empty string. Returns null if JSONStringer throws.
	 */
	protected String buildRegisterJson() {
		JSONStringer json = new JSONStringer();
		try {
			json.object();
			json.key("ad").value(salonAddress.toString());
			json.key("en").value(staffCount.toString());
			json.key("ph").value(phone.toString());
			if (TextUtils.isEmpty(qq)) {
				json.key("qq").value("");
			} else {
				json.key("qq").value(qq.toString());
			}
			if (TextUtils.isEmpty(promoterCode)) {
				json.key("rc").value("");
			} else {
				json.key("rc").value(promoterCode.toString());
			}
			json.key("sn").value(salonName.toString());
			json.key("vc").value(confirmCode.toString());
			json.endObject();
			Log.i(logTag, json.toString());
		} catch (JSONException e) {
			return null;
		}
		return json.toString();
	}

	/**
	 * Returns 0 when the form is valid and 1 otherwise. Only the first failing check posts its
	 * code, in the order phone 905, salon name 906, address 907, staff count 908, captcha 909; qq
	 * and promoter code are not checked.
	 */
	protected int validateInput() {
		int flag = 1;
		Message message = new Message();
		//检查输入信息是否有效
		phone = phoneInput.getText().toString().trim();
		confirmCode = confirmInput.getText().toString().trim();
		qq = qqInput.getText().toString().trim();
		salonName = salonNameInput.getText().toString().trim();
		salonAddress = salonAddressInput.getText().toString().trim();
		staffCount = staffCountInput.getText().toString().trim();
		promoterCode = promoterInput.getText().toString().trim();
		// The phone must be 11 digits starting with 1: 13812345678 passes, while 2381234567 and
		// 1381234567 fail.
		if (TextUtils.isEmpty(phone) || !Pattern.matches("[1]{1}[0-9]{10}", phone)) {
			message.what = 905;
			handler.sendMessageDelayed(message, 0);
		} else if (TextUtils.isEmpty(salonName)) {
			message.what = 906;
			handler.sendMessageDelayed(message, 0);
		} else if (TextUtils.isEmpty(salonAddress)) {
			message.what = 907;
			handler.sendMessageDelayed(message, 0);
		} else if (TextUtils.isEmpty(staffCount)) {
			message.what = 908;
			handler.sendMessageDelayed(message, 0);
		} else if (TextUtils.isEmpty(confirmCode) || confirmCode.length() < 4) {
			message.what = 909;
			handler.sendMessageDelayed(message, 0);
		} else {
			flag = 0;
		}

		return flag;
	}
	
	/**
	 * 隐藏键盘
	 */
	final void hideKeyboard(){
		// The keyboard is hidden only when the input method is active and a focused view with a
		// window token exists.
		InputMethodManager manager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager.isActive() && this.getCurrentFocus() != null) {
            if (this.getCurrentFocus().getWindowToken() != null) {
            	manager.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back press event is handled here; repeats from a held key fall through to
		// super.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {
			this.hideKeyboard();
			Intent intent = new Intent();
			// The extra is keyed by the salon_register string and holds the cancel string, set as
			// the result together with RESULT_CANCELED.
			intent.putExtra(this.getResources().getString(R.string.salon_register), this.getResources().getString(R.string.cancel));
			setResult(RESULT_CANCELED, intent);
			this.finish();
			overridePendingTransition(R.anim.tran_y_pre_in, R.anim.tran_y_pre_out);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

}
