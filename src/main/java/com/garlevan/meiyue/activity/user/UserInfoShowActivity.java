/*
 * Shows the signed-in user's nickname, gender, email and phone, lets them be edited, and offers
 * buttons for changing the password and logging out. Two layouts alternate: a read-only show
 * layout, and an update layout with image captcha, password and SMS-code rows. enterEditMode and
 * exitEditMode switch between them and set the editing flag that the back handlers consult.
 * validateProfile needs readInputs first and fills the saved* copies that checkChanges compares
 * email and phone against, either submitting at once or raising phoneChanged or emailChanged and
 * posting code 212. Query, update, SMS and captcha requests each start their own thread, and the
 * profile is reloaded on every resume.
 */
package com.garlevan.meiyue.activity.user;

import android.annotation.SuppressLint;
import android.content.Context;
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
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.garlevan.meiyue.R;
import com.garlevan.meiyue.activity.base.HorizontalBaseActivity;
import com.garlevan.meiyue.model.UserInfo;
import com.garlevan.meiyue.service.YGService;
import com.garlevan.meiyue.utils.Logger;
import com.garlevan.meiyue.view.CleanableEditText;
import com.garlevan.meiyue.view.NestRadioGroup;

import org.json.JSONException;
import org.json.JSONStringer;

public class UserInfoShowActivity extends HorizontalBaseActivity {
	private static final String TAG = "com.garlevan.ygmy.activity.UserInfoActivity";
	static Logger logger = Logger.getInstance();
	private LinearLayout userShowLayout;
	private LinearLayout userUpdateLayout;
	private TextView modifyInfoButton;
	private TextView modifyPasswordButton;
	private TextView exitButton;
	CleanableEditText nickNameInput;
	CleanableEditText emailInput;
	CleanableEditText phoneInput;
	NestRadioGroup genderGroup;
	private RadioButton girlRadio;

	private RadioButton secretRadio;
	private RadioButton boyRadio;
	CleanableEditText verifyCodeInput;
	ImageView verifyCodeImage;
	Bitmap captchaBitmap;
	private LinearLayout passwordLayout;
	private CleanableEditText passwordInput;
	private LinearLayout smsCodeLayout;
	private View passwordLine;
	private View smsCodeLine;
	private CleanableEditText smsCodeInput;
	private TextView confirmButton;
	private TextView cancelButton;
	TextView smsTimerButton;

	/**
	 * True only between enterEditMode and exitEditMode; onKeyDown and onBackPressed use it to
	 * leave edit mode instead of closing the screen.
	 */
	boolean editing;

	String captchaUrl;
	String smsUrl;
	String queryUrl;
	String updateUrl;
	YGService service = YGService.getInstance();
	com.android.volley.RequestQueue requestQueue;
	UserInfo userModel;

	String nickName;
	String email;
	String phone;
	/**
	 * Copies of the stored profile, refreshed by every validateProfile call; validateProfile and
	 * checkChanges compare the entered values against them.
	 */
	private String savedPhone;
	private String savedEmail;
	String gender;
	private String savedGender;
	private String savedNickName;
	private String smsCode;
	private String verifyCode;
	private String password;

	Context context;

	int smsCountdown;
	/**
	 * Set by checkChanges and read by enterEditMode to show the password and SMS rows, and by the
	 * validators to add their extra checks; exitEditMode resets both to false.
	 */
	private boolean phoneChanged;
	private boolean emailChanged;
	private static final int GENDER_MALE_INDEX = 0;
	private static final int GENDER_FEMALE_INDEX = 1;
	private static final int GENDER_SECRET_INDEX = 2;

	View.OnClickListener verifyImageClickListener = new UserInfoCaptchaClickListener(this);

	View.OnClickListener smsClickListener = new SendVerifyCodeClickListener(this);

	View.OnClickListener confirmClickListener = new UserInfoSaveClickListener(this);

	View.OnClickListener cancelClickListener = new UserInfoCancelClickListener(this);

	View.OnClickListener backClickListener = new UserInfoBackClickListener(this);

	/**
	 * RadioGroup start checking
	 */
	NestRadioGroup.CheckedChangeListener genderChangeListener = new GenderCheckedChangeListener(this);

	/**
	 * User clicks the modify password button
	 */
	View.OnClickListener modifyPasswordClickListener = new PasswordChangeClickListener(this);

	View.OnClickListener exitClickListener = new LogoutClickListener(this);

	View.OnClickListener modifyInfoClickListener = new UserInfoModifyClickListener(this);

	View.OnClickListener rootClickListener = new InfoLayoutClickListener(this);

	/**
	 * The annotation only silences the lint warning about a Handler that may outlive the activity.
	 */
	@SuppressLint("HandlerLeak")
	Handler handler = new UserInfoMessageHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Set first because initViews inflates with context and reads the back label through it.
		context = this;
		editing = false;
		// initViews must run before exitEditMode, which sets visibility on the inflated layouts
		// and clears their inputs; with both change flags still false, it just shows the read-only
		// layout and hides the update one.
		initViews();
		exitEditMode();
		initUrls();
		// onResume follows onCreate, so a newly created activity starts two query threads: this
		// one and the one from onResume.
		loadUserInfo();
	}

	private void initUrls() {
		requestQueue = service.getRequestManager().getRequestQueue();
		queryUrl = service.getApiConfig().buildSalonUrl("users/query/");
		updateUrl = service.getApiConfig().buildSalonUrl("users/update/");
		smsUrl = service.getApiConfig().buildSalonUrl("anonymous/getsmsvc/");
		captchaUrl = service.getApiConfig().buildSalonUrl("anonymous/getimgvc/");
		Log.i(TAG, captchaUrl);
	}

	private void initViews() {
		View v = View.inflate(context, R.layout.activity_user_info, null);

		// A click on any area of the root view not handled by a child goes to rootClickListener.
		v.setOnClickListener(rootClickListener);
		leftText.setText(context.getResources().getString(R.string.back));
		leftText.setOnClickListener(backClickListener);
		centerText.setText("");
		rightText.setText("");

		userShowLayout = (LinearLayout) v.findViewById(R.id.id_ll_user_info_user_show);
		nickNameInput = (CleanableEditText) v.findViewById(R.id.id_et_user_info_show_nick_name);
		genderGroup = (NestRadioGroup) v.findViewById(R.id.id_rg_user_info_show_sex);
		boyRadio = (RadioButton) v.findViewById(R.id.id_rb_user_info_show_boy);
		girlRadio = (RadioButton) v.findViewById(R.id.id_rb_user_info_show_girl);
		secretRadio = (RadioButton) v.findViewById(R.id.id_rb_user_info_show_secret);
		genderGroup.setOnCheckedChangeListener(genderChangeListener);
		emailInput = (CleanableEditText) v.findViewById(R.id.id_et_user_info_show_email);
		phoneInput = (CleanableEditText) v.findViewById(R.id.id_et_user_info_show_user_phone_number);
		// setRawInputType asks for a numeric keyboard without changing how the text is displayed.
		phoneInput.setRawInputType(InputType.TYPE_CLASS_NUMBER);
		modifyInfoButton = (TextView) v.findViewById(R.id.id_tv_user_info_show_modify_user_info);
		modifyPasswordButton = (TextView) v.findViewById(R.id.id_tv_user_info_show_modify_password);
		exitButton = (TextView) v.findViewById(R.id.id_tv_user_info_show_exit);
		modifyInfoButton.setOnClickListener(modifyInfoClickListener);
		modifyPasswordButton.setOnClickListener(modifyPasswordClickListener);
		exitButton.setOnClickListener(exitClickListener);

		userUpdateLayout = (LinearLayout) v.findViewById(R.id.id_ll_user_info_user_update);
		verifyCodeInput = (CleanableEditText) v.findViewById(R.id.id_et_user_info_update_verify_code);
		verifyCodeInput.setRawInputType(InputType.TYPE_CLASS_NUMBER);
		verifyCodeImage = (ImageView) v.findViewById(R.id.id_iv_user_info_update_verify_code);
		verifyCodeImage.setOnClickListener(verifyImageClickListener);
		passwordLayout = (LinearLayout) v.findViewById(R.id.id_ll_user_info_update_password);
		passwordLine = v.findViewById(R.id.id_line_user_info_update_password);
		passwordInput = (CleanableEditText) v.findViewById(R.id.id_et_user_info_update_password);

		smsCodeLayout = (LinearLayout) v.findViewById(R.id.id_ll_user_info_update_sms_code);
		smsCodeInput = (CleanableEditText) v.findViewById(R.id.id_et_user_info_update_sms_code);
		smsCodeLine = v.findViewById(R.id.id_line_user_info_update_smscode);
		smsTimerButton = (TextView) v.findViewById(R.id.id_tv_user_info_update_get_sms_code_timer);
		smsTimerButton.setOnClickListener(smsClickListener);
		confirmButton = (TextView) v.findViewById(R.id.id_tv_user_info_show_confirm_update);
		cancelButton = (TextView) v.findViewById(R.id.id_tv_user_info_show_cancel_update);
		confirmButton.setOnClickListener(confirmClickListener);
		cancelButton.setOnClickListener(cancelClickListener);
		contentLayout.addView(v);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
		loadUserInfo();
	}

	final void hideKeyboard(View v) {
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
	}

	/**
	 * Needs validateProfile to have run, since savedEmail and savedPhone are only assigned there.
	 * An empty savedEmail never counts as a change, so an account without an email that adds one
	 * while keeping the same phone goes straight to submitUpdate. If the stored email differs from
	 * the entry, or the phone differs, the matching flag is set and code 212 is posted instead.
	 */
	final void checkChanges() {
		phoneChanged = false;
		emailChanged = false;
		if ((savedEmail.equals("") || savedEmail.equals(email)) && savedPhone.equals(phone)) {
			submitUpdate();
		} else {
			if (!savedEmail.equals("") && !savedEmail.equals(email)) {
				emailChanged = true;
			}
			if (!savedPhone.equals(phone)) {
				phoneChanged = true;
			}
			Message message = new Message();
			message.what = 212;
			// A zero delay still queues the message for the handler rather than handling it
			// inline.
			handler.sendMessageDelayed(message, 0);
		}
	}

	/**
	 * Reads the three update fields, then checks the captcha (208) and, only when emailChanged,
	 * the password (206); returns 1 after the first failure and 0 otherwise. The SMS code is read
	 * but not checked here.
	 */
	final int validateUpdate() {
		boolean invalid = true;
		Message message = new Message();
		password = passwordInput.getText().toString().trim();
		verifyCode = verifyCodeInput.getText().toString().trim();
		smsCode = smsCodeInput.getText().toString().trim();
		if (!service.getUserManager().isValidShortCode(verifyCode)) {
			message.what = 208;
			handler.sendMessageDelayed(message, 0);
		} else if (emailChanged && !service.getUserManager().getUserInfo().isValidPassword(password)) {
			message.what = 206;
			handler.sendMessageDelayed(message, 0);
		} else {
			invalid = false;
		}
		return invalid ? 1 : 0;
	}

	/**
	 * Same checks as validateUpdate, plus the SMS code via isValidLongCode when phoneChanged,
	 * which sends 209 on failure; the captcha is checked with isValidShortCode.
	 */
	final int validateSmsUpdate() {
		boolean invalid = true;
		Message message = new Message();
		password = passwordInput.getText().toString().trim();
		verifyCode = verifyCodeInput.getText().toString().trim();
		smsCode = smsCodeInput.getText().toString().trim();
		if (!service.getUserManager().isValidShortCode(verifyCode)) {
			message.what = 208;
			handler.sendMessageDelayed(message, 0);
		} else if (emailChanged && !service.getUserManager().getUserInfo().isValidPassword(password)) {
			message.what = 206;
			handler.sendMessageDelayed(message, 0);
		} else if (phoneChanged && !service.getUserManager().isValidLongCode(smsCode)) {
			message.what = 209;
			handler.sendMessageDelayed(message, 0);
		} else {
			invalid = false;
		}
		return invalid ? 1 : 0;
	}

	/**
	 * Refreshes the saved* copies from the user manager, then tests in order the phone (201), the
	 * nickname (205), the email (202) and whether anything differs (210). The nickname fails when
	 * one was stored and the entry is now empty, or when isValidUserName rejects it, and an empty
	 * email always fails.
	 */
	final int validateProfile() {
		boolean invalid = true;
		userModel = service.getUserManager().getUserInfo();
		savedPhone = userModel.getUserName();
		savedEmail = userModel.getEmail();
		savedNickName = userModel.getNickName();
		savedGender = userModel.getGender();
		Message message = new Message();
		if (!service.getUserManager().getUserInfo().isValidPhone(phone)) {
			message.what = 201;
			handler.sendMessageDelayed(message, 0);
		} else if ((!TextUtils.isEmpty(savedNickName) && TextUtils.isEmpty(nickName))
				|| !service.getUserManager().getUserInfo().isValidUserName(nickName)) {
			message.what = 205;
			handler.sendMessageDelayed(message, 0);
		} else if (TextUtils.isEmpty(email) || !service.getUserManager().getUserInfo().isValidEmail(email)) {
			message.what = 202;
			handler.sendMessageDelayed(message, 0);
		} else if (savedPhone.equals(phone) && savedEmail.equals(email)
				&& savedNickName.equals(nickName) && savedGender.equals(gender)) {
			message.what = 210;
			handler.sendMessageDelayed(message, 0);
		} else {
			invalid = false;
		}
		return invalid ? 1 : 0;
	}

	protected void submitUpdate() {
		new UserInfoUpdateThread(this).start();
	}

	final void fetchSmsCode() {
		new SmsCodeThread(this).start();
	}

	private void loadUserInfo() {
		new UserInfoQueryThread(this).start();
	}

	/**
	 * Request body keys are em, gd, nn, ph, pw, smsvc, un and vc. ph carries the phone entered and
	 * un is always empty. Returns null if the stringer throws.
	 */
	final String buildUpdateJson() {
		logger.debug(TAG, "generateUpdateJsonRequest enter");
		JSONStringer stringJson = new JSONStringer();
		try {
			stringJson.object();
			stringJson.key("em").value(email);
			stringJson.key("gd").value(gender);
			stringJson.key("nn").value(nickName);
			stringJson.key("ph").value(phone);
			stringJson.key("pw").value(password);
			stringJson.key("smsvc").value(smsCode);
			stringJson.key("un").value("");
			stringJson.key("vc").value(verifyCode);
			stringJson.endObject();
			logger.debug(TAG, "generateUpdateJsonRequest exit");
		} catch (JSONException e) {
			return null;
		}
		return stringJson.toString();
	}

	/**
	 * Values are trimmed. gender becomes male or female for those two radio ids, and secret for
	 * any other id the group returns.
	 */
	final void readInputs() {
		phone = phoneInput.getText().toString().trim();
		nickName = nickNameInput.getText().toString().trim();
		email = emailInput.getText().toString().trim();
		switch (genderGroup.getCheckedRadioButtonId()) {
		case R.id.id_rb_user_info_show_boy:
			gender = "male";
			break;
		case R.id.id_rb_user_info_show_girl:
			gender = "female";
			break;
		case R.id.id_rb_user_info_show_secret:
		default:
			gender = "secret";
			break;
		}
	}

	final void loadCaptcha() {
		new UserInfoCaptchaThread(this).start();
	}

	/**
	 * Expects checkChanges to have set the change flags, which decide whether the password and SMS
	 * rows appear; inputs are cleared and a fresh captcha is requested every time edit mode opens.
	 */
	final void enterEditMode() {
		userShowLayout.setVisibility(View.GONE);
		if (emailChanged) {
			passwordLine.setVisibility(View.VISIBLE);
			passwordLayout.setVisibility(View.VISIBLE);
		}
		if (phoneChanged) {
			smsCodeLine.setVisibility(View.VISIBLE);
			smsCodeLayout.setVisibility(View.VISIBLE);
		}
		userUpdateLayout.setVisibility(View.VISIBLE);
		clearInputs();
		editing = true;
		loadCaptcha();

	}

	/**
	 * Each optional row is hidden only if its flag is set, and that flag is then cleared, so after
	 * this call both flags are false.
	 */
	final void exitEditMode() {
		userShowLayout.setVisibility(View.VISIBLE);
		clearInputs();
		if (emailChanged) {
			passwordLine.setVisibility(View.GONE);
			passwordLayout.setVisibility(View.GONE);
			emailChanged = false;
		}
		if (phoneChanged) {
			smsCodeLine.setVisibility(View.GONE);
			smsCodeLayout.setVisibility(View.GONE);
			phoneChanged = false;
		}
		editing = false;
		userUpdateLayout.setVisibility(View.GONE);
	}

	/**
	 * Resets both the widgets and the cached fields to empty strings, so the fields hold no null
	 * or earlier codes after entering or leaving edit mode.
	 */
	private void clearInputs() {
		passwordInput.setText("");
		smsCodeInput.setText("");
		verifyCodeInput.setText("");
		password = "";
		verifyCode = "";
		smsCode = "";
	}

	/**
	 * gender must be non-null. Each branch sets all three radios explicitly, and any value other
	 * than male or female checks the secret button.
	 */
	final void updateGenderRadios() {
		if (gender.equals("male")) {
			boyRadio.setChecked(true);
			girlRadio.setChecked(false);
			secretRadio.setChecked(false);
		}
		else if (gender.equals("female")) {
			boyRadio.setChecked(false);
			girlRadio.setChecked(true);
			secretRadio.setChecked(false);
		}else {
			boyRadio.setChecked(false);
			girlRadio.setChecked(false);
			secretRadio.setChecked(true);
		} 
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// While editing, the back key is consumed by returning true and only leaves edit mode;
		// every other key, and back outside edit mode, gets the default handling.
		if (editing && keyCode == KeyEvent.KEYCODE_BACK) {
			exitEditMode();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	public void onBackPressed() {
		// Same rule for the onBackPressed path: leave edit mode when editing, otherwise fall
		// through to the default back behaviour.
		if (editing) {
			exitEditMode();

		} else {
			super.onBackPressed();
		}
	}
}
