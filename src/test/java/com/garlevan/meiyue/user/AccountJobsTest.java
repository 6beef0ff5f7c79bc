/*
 * Walks each account job through the screens a user would use, starting from the main screen's
 * User tab or the login screen and bringing up each started screen with next. Success is checked
 * three ways: the toast or closed screen, the record the server holds, and the app's stored login.
 * Most jobs log in first through the shared helper. The profile tests wait for the profile loads
 * before typing so that their input is not replaced.
 */
package com.garlevan.meiyue.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.garlevan.meiyue.R;
import com.garlevan.meiyue.activity.user.PasswordChangeActivity;
import com.garlevan.meiyue.activity.user.PasswordRetriveActivity;
import com.garlevan.meiyue.activity.user.UserInfoShowActivity;
import com.garlevan.meiyue.activity.user.UserLoginActivity;
import com.garlevan.meiyue.activity.user.UserRegisterActivity;
import com.garlevan.meiyue.base.user.impl.UserPage;
import com.garlevan.meiyue.model.UserInfo;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

/** One test per account job, each started where the user starts it. */
public class AccountJobsTest extends AccountTestBase {
    /**
     * Account the server holds with password meiyue1.
     */
    private static final String PHONE = "13800000001";

    @Test
    public void logInFromTheUserTab() {
        UserPage tab = userTab();
        // A logged-out header reads 点击登录, and clicking it opens the login screen.
        assertEquals("点击登录", tab.titleView.getText().toString());
        tab.titleView.performClick();
        // next takes the intent the main screen just started and brings that screen up.
        UserLoginActivity login = (UserLoginActivity) next(main.get());
        String captcha = captchaOn(login, R.id.iv_confirm_number_for_login);
        fillLogin(login, PHONE, "meiyue1", captcha);
        // Cleared so that the null check below sees only toasts from the login click; a successful
        // login shows none.
        ShadowToast.reset();
        click(login, R.id.tv_login);
        until(login::isFinishing);
        assertNull(toast());
        // Once the main screen is paused and resumed, the header shows the logged-in phone.
        backToMain();
        assertEquals(PHONE, tab.titleView.getText().toString());
        // Later calls carry the session: the header now opens the profile, which the backend fills.
        tab.titleView.performClick();
        UserInfoShowActivity info = (UserInfoShowActivity) next(main.get());
        until(() -> PHONE.equals(text(info, R.id.id_et_user_info_show_user_phone_number)));
    }

    @Test
    public void registerFromTheLoginScreen() {
        UserLoginActivity login = open(UserLoginActivity.class, null);
        captchaOn(login, R.id.iv_confirm_number_for_login);
        // The login layout has its own top bar; the base one is hidden.
        login.findViewById(R.id.id_ll_user_login).findViewById(R.id.tv_right).performClick();
        UserRegisterActivity register = (UserRegisterActivity) next(login);
        String phone = "13800000009";
        type(register, R.id.id_et_user_register_user_name, phone);
        type(register, R.id.id_et_user_register_user_password, "newpass1");
        type(register, R.id.id_et_user_register_user_password_again, "newpass1");
        type(register, R.id.id_et_user_register_verify_code,
                captchaOn(register, R.id.id_iv_user_register_verify_code));
        TextView getCode = register.findViewById(R.id.id_tv_user_register_get_sms_code);
        getCode.performClick();
        // The first tick after the click reads 59秒后重发, and the button does not accept clicks while
        // it counts down.
        until(() -> "59秒后重发".equals(getCode.getText().toString()));
        assertFalse(getCode.isClickable());
        String sms = until(() -> server.smsCode(phone));
        // Sixty seconds on the main looper end the countdown: the label reads 获取验证码 again and the
        // button is clickable.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals("获取验证码", getCode.getText().toString());
        assertTrue(getCode.isClickable());

        type(register, R.id.id_et_user_register_sms_code, sms);
        assertEquals("注册成功", toastAfter(register, R.id.id_tv_user_register_regist_login));
        assertTrue(register.isFinishing());
        assertEquals("newpass1", server.user(phone).get("password"));
        // Registration leaves the app logged in as the new number, with the phone as the user
        // name.
        UserInfo me = service.getUserManager().getUserInfo();
        assertTrue(me.isLoggedIn());
        assertEquals(phone, me.getUserName());
    }

    @Test
    public void retrieveThePasswordBySms() {
        UserLoginActivity login = open(UserLoginActivity.class, null);
        captchaOn(login, R.id.iv_confirm_number_for_login);
        click(login, R.id.tv_get_oldpassword);
        PasswordRetriveActivity retrieve = (PasswordRetriveActivity) next(login);
        String captcha = captchaOn(retrieve, R.id.id_iv_user_register_verify_code);
        View smsRow = retrieve.findViewById(R.id.id_ll_user_register_sms_code);
        // Three of the four captcha characters keep the SMS row hidden even after 100 ms; only the
        // full captcha makes it appear.
        type(retrieve, R.id.id_et_user_register_verify_code, captcha.substring(0, 3));
        run(100);
        assertEquals(View.GONE, smsRow.getVisibility());
        type(retrieve, R.id.id_et_user_register_verify_code, captcha);
        until(() -> smsRow.getVisibility() == View.VISIBLE);

        type(retrieve, R.id.et_phonenumber, PHONE);
        click(retrieve, R.id.id_tv_user_register_get_sms_code);
        // The code typed is the one the server issued for PHONE.
        type(retrieve, R.id.id_et_user_register_sms_code, until(() -> server.smsCode(PHONE)));
        type(retrieve, R.id.et_setpassword, "newpass1");
        // Cleared so that the wait below matches only the toast from the reset click.
        ShadowToast.reset();
        click(retrieve, R.id.tv_resetpassword);
        until(() -> "修改成功".equals(toast()));
        assertTrue(retrieve.isFinishing());
        assertEquals("newpass1", server.user(PHONE).get("password"));

        // A fresh login screen shows that the old password is now refused and the new one works.
        UserLoginActivity old = open(UserLoginActivity.class, null);
        fillLogin(old, PHONE, "meiyue1", captchaOn(old, R.id.iv_confirm_number_for_login));
        assertEquals("用户名或密码错误", toastAfter(old, R.id.tv_login));
        login(PHONE, "newpass1");
        assertTrue(service.getUserManager().getUserInfo().isLoggedIn());
    }

    @Test
    public void viewTheProfileFromTheUserTab() {
        // Second account the server holds; its profile has the nickname, email and male gender
        // checked below.
        login("13800000002", "meiyue2");
        UserPage tab = userTab();
        tab.titleView.performClick();
        UserInfoShowActivity info = (UserInfoShowActivity) next(main.get());
        // Waits until the load has filled the nickname before the other fields are read.
        until(() -> "阿强".equals(text(info, R.id.id_et_user_info_show_nick_name)));
        assertEquals("13800000002", text(info, R.id.id_et_user_info_show_user_phone_number));
        assertEquals("aqiang@mail.example", text(info, R.id.id_et_user_info_show_email));
        assertTrue(((RadioButton) info.findViewById(R.id.id_rb_user_info_show_boy)).isChecked());
        assertFalse(((RadioButton) info.findViewById(R.id.id_rb_user_info_show_secret)).isChecked());
        // The stored profile keeps the phone as its id (the push account), not the nickname.
        assertEquals("13800000002", service.getUserManager().getUserInfo().getUserId());
    }

    @Test
    public void editTheProfile() {
        login(PHONE, "meiyue1");
        UserInfoShowActivity info = open(UserInfoShowActivity.class, null);
        // Both profile loads must finish first, or a late one could replace the typed values.
        profileLoaded();
        assertEquals("小美", text(info, R.id.id_et_user_info_show_nick_name));
        // Nickname and gender are saved at once.
        type(info, R.id.id_et_user_info_show_nick_name, "美美");
        click(info, R.id.id_rb_user_info_show_boy);
        // One click saves nickname and gender without any verification step.
        assertEquals("修改成功", toastAfter(info, R.id.id_tv_user_info_show_modify_user_info));
        assertEquals("美美", server.user(PHONE).get("nickname"));
        assertEquals("male", server.user(PHONE).get("gender"));

        // A new email first asks for the captcha and the password.
        type(info, R.id.id_et_user_info_show_email, "mei@mail.example");
        assertEquals("修改邮箱或手机号需要验证", toastAfter(info, R.id.id_tv_user_info_show_modify_user_info));
        assertEquals(View.VISIBLE, info.findViewById(R.id.id_ll_user_info_update_password).getVisibility());
        // Until verification is done, the server still holds the old email.
        assertEquals("xiaomei@mail.example", server.user(PHONE).get("email"));
        type(info, R.id.id_et_user_info_update_verify_code,
                captchaOn(info, R.id.id_iv_user_info_update_verify_code));
        type(info, R.id.id_et_user_info_update_password, "meiyue1");
        assertEquals("修改成功", toastAfter(info, R.id.id_tv_user_info_show_confirm_update));
        assertEquals("mei@mail.example", server.user(PHONE).get("email"));
        // A successful verified save hides the verification panel.
        assertEquals(View.GONE, info.findViewById(R.id.id_ll_user_info_user_update).getVisibility());

        // A new phone asks for the captcha and an SMS code (sent to the phone on record).
        type(info, R.id.id_et_user_info_show_user_phone_number, "13800000077");
        // The nickname is set back to its earlier value in the same edit, so one verified save
        // changes both the phone and the nickname.
        type(info, R.id.id_et_user_info_show_nick_name, "小美");
        // Saved before the click because the verification panel loads a captcha under a new
        // session, which newCaptcha then waits for.
        String session = sessionId();
        assertEquals("修改邮箱或手机号需要验证", toastAfter(info, R.id.id_tv_user_info_show_modify_user_info));
        assertEquals(View.VISIBLE, info.findViewById(R.id.id_ll_user_info_update_sms_code).getVisibility());
        type(info, R.id.id_et_user_info_update_verify_code, newCaptcha(session));
        click(info, R.id.id_tv_user_info_update_get_sms_code_timer);
        // The SMS code is issued for the old number, PHONE, not the new one.
        type(info, R.id.id_et_user_info_update_sms_code, until(() -> server.smsCode(PHONE)));
        assertEquals("修改成功", toastAfter(info, R.id.id_tv_user_info_show_confirm_update));
        // The record has moved: nothing is left under the old number, and the new number holds the
        // profile with the nickname.
        assertNull(server.user(PHONE));
        assertEquals("小美", server.user("13800000077").get("nickname"));
        // The profile opened again shows the new phone.
        info.finish();
        UserInfoShowActivity again = open(UserInfoShowActivity.class, null);
        until(() -> "13800000077".equals(text(again, R.id.id_et_user_info_show_user_phone_number)));
    }

    @Test
    public void changeThePassword() {
        login(PHONE, "meiyue1");
        UserInfoShowActivity info = open(UserInfoShowActivity.class, null);
        // The password change starts from the profile screen.
        click(info, R.id.id_tv_user_info_show_modify_password);
        PasswordChangeActivity change = (PasswordChangeActivity) next(info);
        type(change, R.id.id_et_user_password_change_original_password, "meiyue1");
        type(change, R.id.id_et_user_password_change_new_password, "newpass1");
        type(change, R.id.id_et_user_password_change_new_password_again, "newpass1");
        type(change, R.id.id_et_user_register_verify_code,
                captchaOn(change, R.id.id_iv_user_register_verify_code));
        assertEquals("修改成功", toastAfter(change, R.id.id_tv_user_password_change_confirm_change));
        assertTrue(change.isFinishing());
        assertEquals("newpass1", server.user(PHONE).get("password"));
        // Logging in with the new password shows that the change took effect on the server.
        login(PHONE, "newpass1");
        assertTrue(service.getUserManager().getUserInfo().isLoggedIn());
    }

    @Test
    public void logOut() {
        login(PHONE, "meiyue1");
        UserPage tab = userTab();
        tab.titleView.performClick();
        UserInfoShowActivity info = (UserInfoShowActivity) next(main.get());
        profileLoaded();
        // Logging out closes the profile at once.
        click(info, R.id.id_tv_user_info_show_exit);
        assertTrue(info.isFinishing());
        // Both session ids now read with a null value in the same name = value form.
        assertEquals("sessionid = null", service.getSessionManager().getSessionId());
        assertEquals("ssnid = null", service.getSessionManager().getSsnId());
        SharedPreferences stored = app.getSharedPreferences("com.garlevan.ygmy.YgmyUserManager.userinfo",
                Context.MODE_PRIVATE);
        // Because the default is true, this passes only if the status was stored as false; a
        // missing key would fail.
        assertFalse(stored.getBoolean(UserInfo.KEY_USER_STATUS, true));
        // The stored phone key is removed as well.
        assertFalse(stored.contains(UserInfo.KEY_PHONE));
        backToMain();
        // Back on the main screen, the header asks for a login again.
        assertEquals("点击登录", tab.titleView.getText().toString());
    }
}
