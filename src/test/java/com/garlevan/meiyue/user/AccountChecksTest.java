/*
 * Drives each account screen with input that should be refused and checks the message shown, which
 * fields are cleared, and that no request for the job reached the server. Server refusals are
 * provoked with a wrong captcha, SMS code or password. The captcha session is saved before each
 * such click so newCaptcha can tell that the screen reloaded its captcha. Checks that a request
 * was not made look at the URLs the request queue has finished, so each one first lets the looper
 * run. The retrieval screen answers with message dialogs, the other screens with toasts.
 */
package com.garlevan.meiyue.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.garlevan.meiyue.R;
import com.garlevan.meiyue.activity.user.PasswordChangeActivity;
import com.garlevan.meiyue.activity.user.PasswordRetriveActivity;
import com.garlevan.meiyue.activity.user.UserInfoShowActivity;
import com.garlevan.meiyue.activity.user.UserLoginActivity;
import com.garlevan.meiyue.activity.user.UserRegisterActivity;

import java.time.Duration;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;

/** The input checks and error answers the account jobs rest on. */
public class AccountChecksTest extends AccountTestBase {
    /**
     * Account the server holds with password meiyue1, as the final checks of several tests
     * confirm.
     */
    private static final String PHONE = "13800000001";

    @Test
    public void loginChecksTheInputBeforeSending() {
        UserLoginActivity login = open(UserLoginActivity.class, null);
        String captcha = captchaOn(login, R.id.iv_confirm_number_for_login);
        // A ten-digit number fails the eleven-digit phone rule before the password or captcha is
        // looked at.
        fillLogin(login, "2380000000", "meiyue1", captcha);
        assertEquals("请输入正确的11位手机号", toastAfter(login, R.id.tv_login));
        // A refused phone clears only its own field; the password typed with it stays.
        assertEquals("", text(login, R.id.et_user_phone_number));
        assertEquals("meiyue1", text(login, R.id.et_user_password));
        type(login, R.id.et_user_phone_number, PHONE);
        type(login, R.id.et_user_password, "mei-1");
        assertEquals("密码为6到16位字母、数字或下划线", toastAfter(login, R.id.tv_login));
        // The hyphen in mei-1 breaks the letters, digits or underscore rule, and only the password
        // field is emptied.
        assertEquals("", text(login, R.id.et_user_password));
        type(login, R.id.et_user_password, "meiyue1");
        // Three characters, one short of the four the captcha rule needs.
        type(login, R.id.et_confirm_number_for_login, "123");
        assertEquals("请输入4位图片验证码", toastAfter(login, R.id.tv_login));
        assertEquals("", text(login, R.id.et_confirm_number_for_login));
        // Gives any queued request 300 ms to finish, because sent records only finished calls;
        // without the wait the next check could pass even though a call had gone out.
        run(300);
        assertFalse(called("users/login/"));
    }

    @Test
    public void loginErrorsShowTheServerTextAndReloadTheCaptcha() {
        UserLoginActivity login = open(UserLoginActivity.class, null);
        String captcha = captchaOn(login, R.id.iv_confirm_number_for_login);
        // Saved before the failing call so the captcha reload it triggers can be told apart from
        // the captcha already shown.
        String session = sessionId();
        fillLogin(login, PHONE, "meiyue9", captcha);
        assertEquals("用户名或密码错误", toastAfter(login, R.id.tv_login));
        // Waits for a fresh captcha under a new session, then saves that session so the next
        // reload can be detected too.
        captcha = newCaptcha(session);
        session = sessionId();
        type(login, R.id.et_user_password, "meiyue1");
        // Picks a four-digit code that can never match the issued one: an issued 0000 gets 1111,
        // anything else gets 0000.
        type(login, R.id.et_confirm_number_for_login, captcha.equals("0000") ? "1111" : "0000");
        assertEquals("图片验证码错误", toastAfter(login, R.id.tv_login));
        newCaptcha(session);
        // A refused login keeps the screen open and leaves the stored user logged out.
        assertFalse(login.isFinishing());
        assertFalse(service.getUserManager().getUserInfo().isLoggedIn());
    }

    @Test
    public void registerChecksTheInput() {
        UserRegisterActivity register = open(UserRegisterActivity.class, null);
        String captcha = captchaOn(register, R.id.id_iv_user_register_verify_code);
        // Ten digits, so the phone rule fails first even though the rest of the form is valid.
        type(register, R.id.id_et_user_register_user_name, "1380000000");
        type(register, R.id.id_et_user_register_user_password, "newpass1");
        type(register, R.id.id_et_user_register_user_password_again, "newpass1");
        type(register, R.id.id_et_user_register_verify_code, captcha);
        assertEquals("请输入正确的11位手机号", toastAfter(register, R.id.id_tv_user_register_get_sms_code));
        type(register, R.id.id_et_user_register_user_name, "13800000009");
        type(register, R.id.id_et_user_register_user_password, "new");
        assertEquals("密码为6到16位字母、数字或下划线", toastAfter(register, R.id.id_tv_user_register_get_sms_code));
        type(register, R.id.id_et_user_register_user_password, "newpass1");
        type(register, R.id.id_et_user_register_user_password_again, "newpass2");
        assertEquals("两次输入的密码不一致", toastAfter(register, R.id.id_tv_user_register_get_sms_code));
        type(register, R.id.id_et_user_register_user_password_again, "newpass1");
        type(register, R.id.id_et_user_register_verify_code, "12");
        assertEquals("请输入4位图片验证码", toastAfter(register, R.id.id_tv_user_register_get_sms_code));
        // The get-code label has not become a countdown, so a click refused on input starts none.
        assertEquals("获取验证码", text(register, R.id.id_tv_user_register_get_sms_code));
        type(register, R.id.id_et_user_register_verify_code, captcha);
        // Five digits against the six-digit SMS rule, which the register button checks rather than
        // get-code.
        type(register, R.id.id_et_user_register_sms_code, "12345");
        assertEquals("请输入6位短信验证码", toastAfter(register, R.id.id_tv_user_register_regist_login));
        run(300);
        assertFalse(called("getsmsvc"));
        assertFalse(called("users/register/"));
    }

    @Test
    public void registerErrorsShowTheServerTextAndReloadTheCaptcha() {
        UserRegisterActivity register = open(UserRegisterActivity.class, null);
        String captcha = captchaOn(register, R.id.id_iv_user_register_verify_code);
        String session = sessionId();
        String phone = "13800000009";
        type(register, R.id.id_et_user_register_user_name, phone);
        type(register, R.id.id_et_user_register_user_password, "newpass1");
        type(register, R.id.id_et_user_register_user_password_again, "newpass1");
        // A code that is sure to differ from the issued captcha, chosen the same way as in the
        // login test.
        type(register, R.id.id_et_user_register_verify_code, captcha.equals("0000") ? "1111" : "0000");
        assertEquals("图片验证码错误", toastAfter(register, R.id.id_tv_user_register_get_sms_code));
        // The server's refusal empties the captcha field so the reloaded captcha can be typed.
        assertEquals("", text(register, R.id.id_et_user_register_verify_code));
        captcha = newCaptcha(session);
        session = sessionId();
        // Sixty seconds on the main looper let the countdown run out, so the next get-code click
        // is accepted; the register job shows the label returning after exactly that long.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60)); // the resend countdown

        type(register, R.id.id_et_user_register_verify_code, captcha);
        click(register, R.id.id_tv_user_register_get_sms_code);
        // Polls the server until it has issued an SMS code for this phone.
        String sms = until(() -> server.smsCode(phone));
        // A wrong six-digit SMS code: an issued 000000 gets 111111, anything else gets 000000.
        type(register, R.id.id_et_user_register_sms_code, sms.equals("000000") ? "111111" : "000000");
        assertEquals("短信验证码错误", toastAfter(register, R.id.id_tv_user_register_regist_login));
        // An SMS refusal also empties the captcha field and reloads the captcha, which the next
        // line waits for.
        assertEquals("", text(register, R.id.id_et_user_register_verify_code));
        newCaptcha(session);
        assertFalse(register.isFinishing());
        // No account exists for the number afterwards.
        assertNull(server.user(phone));
    }

    @Test
    public void retrieveChecksStopTheReset() {
        PasswordRetriveActivity retrieve = open(PasswordRetriveActivity.class, null);
        String captcha = captchaOn(retrieve, R.id.id_iv_user_register_verify_code);
        String session = sessionId();
        type(retrieve, R.id.et_phonenumber, PHONE);
        // Wrong captcha; this screen answers in a message dialog with its own wording.
        type(retrieve, R.id.id_et_user_register_verify_code, captcha.equals("0000") ? "1111" : "0000");
        assertEquals("验证码错误", dialogAfter(retrieve, R.id.id_tv_user_register_get_sms_code));
        captcha = newCaptcha(session);
        type(retrieve, R.id.id_et_user_register_verify_code, captcha);
        click(retrieve, R.id.id_tv_user_register_get_sms_code);
        String sms = until(() -> server.smsCode(PHONE));
        // Asked twice, the code still counts down once a second.
        TextView getCode = retrieve.findViewById(R.id.id_tv_user_register_get_sms_code);
        int left = until(() -> secondsLeft(getCode));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        // For example, a label at 58 must read 48 after the ten seconds; a countdown ticking twice
        // as fast would read 38.
        assertEquals(Integer.valueOf(left - 10), secondsLeft(getCode));

        type(retrieve, R.id.et_phonenumber, "1380000000");
        type(retrieve, R.id.et_setpassword, "newpass1");
        type(retrieve, R.id.id_et_user_register_sms_code, sms);
        assertEquals("请输入有效的手机号", dialogAfter(retrieve, R.id.tv_resetpassword));
        type(retrieve, R.id.et_phonenumber, PHONE);
        // Four characters; this screen allows 6 to 32, where login and register allow 6 to 16.
        type(retrieve, R.id.et_setpassword, "new1");
        assertEquals("请输入6-32位密码", dialogAfter(retrieve, R.id.tv_resetpassword));
        type(retrieve, R.id.et_setpassword, "newpass1");
        // Dropping the first digit leaves five, one short of the six the SMS check wants.
        type(retrieve, R.id.id_et_user_register_sms_code, sms.substring(1));
        assertEquals("短信验证码长度为6", dialogAfter(retrieve, R.id.tv_resetpassword));
        run(300);
        assertFalse(called("password/reset/"));
        // The stored password is still meiyue1, so no reset went through.
        assertEquals("meiyue1", server.user(PHONE).get("password"));
        assertFalse(retrieve.isFinishing());
    }

    /**
     * Reads the seconds from a label such as 57秒后重发, which gives 57; any other text, such as
     * 获取验证码, gives null, which keeps until polling. matches requires the whole label to fit the
     * pattern.
     */
    private static Integer secondsLeft(TextView label) {
        Matcher counting = Pattern.compile("(\\d+)秒后重发").matcher(label.getText());
        return counting.matches() ? Integer.valueOf(counting.group(1)) : null;
    }

    @Test
    public void retrieveStaysOpenWhenTheServerCannotBeReached() {
        PasswordRetriveActivity retrieve = open(PasswordRetriveActivity.class, null);
        String captcha = captchaOn(retrieve, R.id.id_iv_user_register_verify_code);
        type(retrieve, R.id.et_phonenumber, PHONE);
        type(retrieve, R.id.id_et_user_register_verify_code, captcha);
        // With the server stopped, the SMS and reset calls fail; the waits below only need them to
        // appear in sent as finished.
        server.stop();
        click(retrieve, R.id.id_tv_user_register_get_sms_code);
        until(() -> called("getsmsvc"));
        type(retrieve, R.id.id_et_user_register_sms_code, "123456");
        type(retrieve, R.id.et_setpassword, "newpass1");
        click(retrieve, R.id.tv_resetpassword);
        until(() -> called("password/reset/"));
        // A bit over a second, so a countdown that had started and kept going would now show a
        // number; the label must instead read 获取验证码.
        run(1100);
        assertEquals("获取验证码", text(retrieve, R.id.id_tv_user_register_get_sms_code));
        assertFalse(retrieve.isFinishing());
    }

    @Test
    public void aSessionCookieEndingTheHeaderIsKept() {
        // A cookie with nothing after it in the header comes back in name = value form with
        // spaces: sessionid=abc123 reads as sessionid = abc123.
        service.getSessionManager().saveSessionId("sessionid=abc123");
        service.getSessionManager().saveSsnId("ssnid=tok456");
        assertEquals("sessionid = abc123", service.getSessionManager().getSessionId());
        assertEquals("ssnid = tok456", service.getSessionManager().getSsnId());
    }

    @Test
    public void profileEditChecksAndWrongPassword() {
        login(PHONE, "meiyue1");
        UserInfoShowActivity info = open(UserInfoShowActivity.class, null);
        // Waits for both profile loads so that a late load cannot overwrite what is typed next.
        profileLoaded();
        // One character, below the two the nickname rule requires.
        type(info, R.id.id_et_user_info_show_nick_name, "美");
        assertEquals("昵称长度为2到32个字符", toastAfter(info, R.id.id_tv_user_info_show_modify_user_info));
        type(info, R.id.id_et_user_info_show_nick_name, "小美");
        type(info, R.id.id_et_user_info_show_email, "mei.mail.example");
        assertEquals("请输入正确的邮箱地址", toastAfter(info, R.id.id_tv_user_info_show_modify_user_info));
        // With the stored email typed back and the nickname as loaded, nothing differs, and the
        // save is refused on the device without an update call.
        type(info, R.id.id_et_user_info_show_email, "xiaomei@mail.example");
        assertEquals("资料没有改动", toastAfter(info, R.id.id_tv_user_info_show_modify_user_info));
        run(300);
        assertFalse(called("users/update/"));

        // A changed email opens the verification panel instead of saving.
        type(info, R.id.id_et_user_info_show_email, "mei@mail.example");
        assertEquals("修改邮箱或手机号需要验证", toastAfter(info, R.id.id_tv_user_info_show_modify_user_info));
        String captcha = captchaOn(info, R.id.id_iv_user_info_update_verify_code);
        String session = sessionId();
        type(info, R.id.id_et_user_info_update_verify_code, "12");
        type(info, R.id.id_et_user_info_update_password, "meiyue1");
        assertEquals("请输入4位图片验证码", toastAfter(info, R.id.id_tv_user_info_show_confirm_update));
        type(info, R.id.id_et_user_info_update_verify_code, captcha);
        type(info, R.id.id_et_user_info_update_password, "meiyue9");
        // A well-formed but wrong password reaches the server; its refusal reloads the captcha,
        // leaves the panel open and keeps the stored email.
        assertEquals("密码错误", toastAfter(info, R.id.id_tv_user_info_show_confirm_update));
        newCaptcha(session);
        assertEquals(View.VISIBLE, info.findViewById(R.id.id_ll_user_info_user_update).getVisibility());
        assertEquals("xiaomei@mail.example", server.user(PHONE).get("email"));
    }

    @Test
    public void anExpiredLoginClosesTheProfile() {
        login(PHONE, "meiyue1");
        // After the reset, the server no longer accepts the session the app saved at login.
        server.reset();
        UserInfoShowActivity info = open(UserInfoShowActivity.class, null);
        // The screen closes itself once the refused profile load comes back.
        until(info::isFinishing);
        assertEquals("登录已过期，请重新登录", toast());
        assertFalse(service.getUserManager().getUserInfo().isLoggedIn());
    }

    @Test
    public void passwordChangeChecksAndWrongOldPassword() {
        login(PHONE, "meiyue1");
        PasswordChangeActivity change = open(PasswordChangeActivity.class, null);
        String captcha = captchaOn(change, R.id.id_iv_user_register_verify_code);
        String session = sessionId();
        // Three characters fail the format check on the old password before any call is made.
        type(change, R.id.id_et_user_password_change_original_password, "mei");
        type(change, R.id.id_et_user_password_change_new_password, "newpass1");
        type(change, R.id.id_et_user_password_change_new_password_again, "newpass1");
        type(change, R.id.id_et_user_register_verify_code, captcha);
        assertEquals("原密码格式不正确", toastAfter(change, R.id.id_tv_user_password_change_confirm_change));
        // meiyue9 is well-formed, so it passes the check on the device; only the server can tell
        // it is wrong, which the final click shows.
        type(change, R.id.id_et_user_password_change_original_password, "meiyue9");
        type(change, R.id.id_et_user_password_change_new_password, "new");
        assertEquals("新密码为6到16位字母、数字或下划线",
                toastAfter(change, R.id.id_tv_user_password_change_confirm_change));
        type(change, R.id.id_et_user_password_change_new_password, "newpass1");
        type(change, R.id.id_et_user_password_change_new_password_again, "newpass2");
        assertEquals("两次输入的新密码不一致", toastAfter(change, R.id.id_tv_user_password_change_confirm_change));
        type(change, R.id.id_et_user_password_change_new_password_again, "newpass1");
        type(change, R.id.id_et_user_register_verify_code, "123");
        assertEquals("请输入4位图片验证码", toastAfter(change, R.id.id_tv_user_password_change_confirm_change));
        run(300);
        assertFalse(called("password/change/"));

        // All checks on the device now pass and the request goes out; the server refuses the old
        // password with 密码错误 and the captcha reloads.
        type(change, R.id.id_et_user_register_verify_code, captcha);
        assertEquals("密码错误", toastAfter(change, R.id.id_tv_user_password_change_confirm_change));
        newCaptcha(session);
        assertFalse(change.isFinishing());
        // The stored password stays meiyue1.
        assertEquals("meiyue1", server.user(PHONE).get("password"));
    }
}
