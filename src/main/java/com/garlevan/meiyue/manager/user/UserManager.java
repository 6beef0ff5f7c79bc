/*
 * Keeps the user profile in one private preferences file and mirrors it in a UserInfo held by the
 * shared instance. The constructor reads every field once. setUserInfo replaces the in-memory
 * object and writes all fields, while clearUserInfo overwrites only the stored values. The two
 * code checks compare only length: four characters for a short code, six for a long one.
 */
package com.garlevan.meiyue.manager.user;

import android.content.Context;
import android.content.SharedPreferences;

import com.garlevan.meiyue.model.UserInfo;
import com.garlevan.meiyue.utils.Logger;

public class UserManager {

	private static UserManager instance = null;
	private SharedPreferences prefs;
	private static String TAG = "com.garlevan.ygmy.YgmyUserManager";
	private static Logger logger = Logger.getInstance();
	private UserInfo userInfo;
	
	private static final int SHORT_CODE_LENGTH = 4;
	private static final int LONG_CODE_LENGTH  = 6;
	
	
	private final static String USERINFO_PREF_NAME      = TAG + ".userinfo";
	
	private UserManager(Context context)
	{
		logger.info(TAG, "UserManager enter!");
		prefs = context.getSharedPreferences(USERINFO_PREF_NAME, Context.MODE_PRIVATE);
		
		userInfo = new UserInfo();


		loadUserInfo();

		logger.info(TAG, "UserManager exit!");
	}
	
	/**
	 * The first caller's Context opens the preferences; contexts passed on later calls are
	 * ignored.
	 */
	public synchronized static UserManager getInstance(Context context)
	{
		logger.info(TAG, "UserManager getInstance enter!");
		if(instance == null)
			instance = new UserManager(context);
		
		logger.info(TAG, "UserManager getInstance exit!");
		return instance;
	}
	
	private void loadUserInfo()
	{
		// userId is read from KEY_USER_NAME and userName from KEY_PHONE. setUserInfo writes with
		// the same pairing, so a save followed by a load gives back each value. Missing keys give
		// empty strings and a logged-out status.
		userInfo.setUserId(prefs.getString(UserInfo.KEY_USER_NAME, ""));
		userInfo.setNickName(prefs.getString(UserInfo.KEY_NICK_NAME, ""));
		userInfo.setAddress(prefs.getString(UserInfo.KEY_ADDRESS, ""));
		userInfo.setEmail(prefs.getString(UserInfo.KEY_EMAIL, ""));
		userInfo.setUserName(prefs.getString(UserInfo.KEY_PHONE, ""));
		userInfo.setLoggedIn(prefs.getBoolean(UserInfo.KEY_USER_STATUS, false));
		userInfo.setGender(prefs.getString(UserInfo.KEY_GENDER, ""));
	}
	
	public UserInfo getUserInfo()
	{
		return userInfo;
	}
	
	public void setUserInfo(UserInfo userInfo)
	{
		this.userInfo = userInfo;
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString(UserInfo.KEY_USER_NAME, userInfo.getUserId());
		editor.putString(UserInfo.KEY_NICK_NAME, userInfo.getNickName());
		editor.putString(UserInfo.KEY_ADDRESS, userInfo.getAddress());
		editor.putString(UserInfo.KEY_EMAIL, userInfo.getEmail());
		editor.putString(UserInfo.KEY_PHONE, userInfo.getUserName());
		editor.putBoolean(UserInfo.KEY_USER_STATUS, userInfo.isLoggedIn());
		editor.putString(UserInfo.KEY_GENDER, userInfo.getGender());
		editor.commit();
	}
	
	public void clearUserInfo()
	{
		// The in-memory userInfo is not reset here, so getUserInfo keeps returning the old values
		// until setUserInfo replaces it.
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString(UserInfo.KEY_USER_NAME, "");
		editor.putString(UserInfo.KEY_NICK_NAME, "");
		editor.putString(UserInfo.KEY_ADDRESS, "");
		editor.putString(UserInfo.KEY_EMAIL, "");
		editor.putString(UserInfo.KEY_PHONE, "");
		editor.putBoolean(UserInfo.KEY_USER_STATUS, false);
		editor.putString(UserInfo.KEY_GENDER, "");
		editor.commit();
	}
	
	public boolean isValidShortCode(String code)
	{
		// Only the length is checked. For example, "12ab" passes, while "123" and null do not.
		if(code != null && code.length() == SHORT_CODE_LENGTH)
			return true;
		else
			return false;
	}
	
	public boolean isValidLongCode(String code)
	{
		if(code != null && code.length() == LONG_CODE_LENGTH)
			return true;
		else
			return false;
	}
}
