/*
 * Holds the current user's profile and login flag, plus validators that check input strings
 * without using any instance state.
 */
package com.garlevan.meiyue.model;

import android.text.TextUtils;

import java.util.regex.Pattern;

public class UserInfo {

    /**
     * Public and not final, so any caller can reassign these key strings.
     */
    public static String KEY_USER_NAME = "mUserName";
    public static String KEY_NICK_NAME = "mNickName";
    public static String KEY_ADDRESS = "mAddress";
    public static String KEY_USER_STATUS = "mUserStatus";
    public static String KEY_PHONE = "mPhone";
    public static String KEY_GENDER = "mGender";
    public static String KEY_EMAIL = "mEmail";

    private String userId;
    /**
     * False until setLoggedIn(true) is called; the user page reads it to pick the header text and
     * the header's click target.
     */
    private boolean loggedIn;
    private String address;
    private String userName;
    private String nickName;
    private String gender;
    private String email;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setLoggedIn(boolean loggedIn) {
        this.loggedIn = loggedIn;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public boolean isLoggedIn() {
        return this.loggedIn;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getNickName() {
        return this.nickName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserName() {
        return this.userName;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getGender() {
        return this.gender;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getEmail() {
        return this.email;
    }

    public boolean isValidPhone(String phone) {
        // Pattern.matches must match the whole string: 11 digits starting with 1, so "12345678901"
        // passes and "1234567890" fails.
        return !TextUtils.isEmpty(phone) && Pattern.matches("[1]{1}[0-9]{10}", phone);
    }

    public boolean isValidNickName(String nickName) {
        // Length must be 2 to 32 chars inclusive; "a" fails and "ab" passes.
        return !TextUtils.isEmpty(nickName) && nickName.length() >= 2 && nickName.length() <= 32;
    }

    public boolean isValidUserName(String userName) {
        // Same rule as the nickname: 2 to 32 chars inclusive, and null or empty fails.
        return !TextUtils.isEmpty(userName) && userName.length() >= 2 && userName.length() <= 32;
    }

    public boolean isValidAddress(String address) {
        // Accepts any input, including null and empty.
        return true;
    }

    public boolean isValidEmail(String email) {
        return !TextUtils.isEmpty(email) && Pattern.matches("^\\w+@\\w+(\\.\\w+)+$", email);
    }

    public boolean isValidPassword(String password) {
        // Allows 6 to 16 word characters only; "abc12" fails on length and "abc 123" fails on the
        // space.
        return !TextUtils.isEmpty(password) && Pattern.matches("\\w{6,16}", password);
    }

}
