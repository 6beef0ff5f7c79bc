package com.garlevan.meiyue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.garlevan.meiyue.activity.user.UserLoginActivity;
import com.garlevan.meiyue.service.YGService;
import com.garlevan.meiyue.activity.base.TabBasePager;
import com.garlevan.meiyue.manager.database.DatabaseHelper;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.function.Supplier;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowToast;

import standin.Device;
import standin.StandInServer;

/**
 * Each job test starts as a new process of the app would (its singletons unset) against a freshly
 * seeded stand-in backend, with YGService created as Android would and a GPS fix in Shanghai that
 * the location stand-in reports.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class JobTestBase {
    protected StandInServer server;
    protected YGService service;
    protected Context app;

    /** The classes that keep the app's singletons, which a new process starts without. */
    private static final String[] SINGLETON_HOLDERS = {"model.Session", "activity.AdInfoActivity",
            "activity.appointment.AppointmentInfo", "api.request.ApiConfig", "api.response.MessageManager",
            "manager.database.DatabaseHelper", "manager.user.UserManager", "manager.request.RequestManager",
            "manager.navigation.NavigationManager", "manager.salon.SalonManager", "manager.image.ImageLoaderManager",
            "manager.image.MessageLogManager", "manager.common.HttpDebugLogHelper", "manager.order.OrderManager",
            "manager.location.LocationManager", "manager.payment.WXManager", "manager.session.SessionManager",
            "manager.push.XGPushHelper", "manager.shop.ShopManager", "service.YGService", "utils.ToastUtils",
            "utils.AppHelper", "utils.PreferenceUtils"};

    @Before
    public void startDevice() throws ReflectiveOperationException {
        server = StandInServer.start();
        server.reset();
        app = RuntimeEnvironment.getApplication();
        Device.locate(31.23, 121.47);
        ServiceController<YGService> controller = Robolectric.buildService(YGService.class);
        for (String name : SINGLETON_HOLDERS) {
            Class<?> holder = Class.forName("com.garlevan.meiyue." + name);
            for (Field field : holder.getDeclaredFields()) {
                Class<?> type = field.getType();
                if (!Modifier.isStatic(field.getModifiers()) || Modifier.isFinal(field.getModifiers())) {
                    continue;
                }
                field.setAccessible(true);
                if (type == YGService.class) {
                    // Holders read YGService.getInstance() when first loaded, inside YGService.onCreate.
                    field.set(null, controller.get());
                } else if (type == holder || type == SharedPreferences.class || type == DatabaseHelper.class
                        || TabBasePager.class.isAssignableFrom(type)) {
                    field.set(null, null);
                }
            }
        }
        service = controller.create().get();
    }

    /** Creates and shows an activity of the app, as startActivity would. */
    @SuppressWarnings("unchecked")
    protected <T extends Activity> T open(Class<T> cls, Intent intent) {
        return (T) Device.start((intent == null ? new Intent() : intent).setClass(app, cls));
    }

    /** Runs the main looper until the condition holds (at most 10 s). */
    protected <T> T until(Supplier<T> condition) {
        return Device.until(condition, 10000);
    }

    protected void run(long ms) {
        Device.run(ms);
    }

    /** Waits until an image view shows a picture that the app loaded, not its placeholder. */
    protected void untilLoaded(ImageView image) {
        until(() -> loaded(image));
    }

    /** Whether an image view shows a picture that the app loaded, not one of its placeholders. */
    protected static boolean loaded(ImageView image) {
        return image.getDrawable() instanceof BitmapDrawable
                && shadowOf(image.getDrawable()).getCreatedFromResId() != R.drawable.loading_small
                && shadowOf(image.getDrawable()).getCreatedFromResId() != R.drawable.loading_big;
    }

    /** The text of the latest toast, whether a plain one or the app's toast_xml. */
    protected static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        View view = toast.getView();
        TextView text = view == null ? null : (TextView) view.findViewById(R.id.text);
        return text != null ? text.getText().toString() : ShadowToast.getTextOfLatestToast();
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    protected static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }

    /** The captcha session the app holds now. */
    protected String sessionId() {
        return service.getSessionManager().getSessionId().replace("sessionid = ", "");
    }

    /**
     * The code of the captcha the app holds, once its session stays put: a screen may load two
     * captchas whose answers arrive in either order.
     */
    protected String captcha() {
        String id;
        do {
            id = until(() -> server.captchaCode(sessionId()) != null ? sessionId() : null);
            run(300);
        } while (!id.equals(sessionId()));
        return server.captchaCode(id);
    }

    /** Logs in through the app's own login screen, with the captcha the backend issued. */
    protected void login(String phone, String password) {
        UserLoginActivity login = open(UserLoginActivity.class, null);
        String captcha = captcha();
        type(login, R.id.et_user_phone_number, phone);
        type(login, R.id.et_user_password, password);
        type(login, R.id.et_confirm_number_for_login, captcha);
        click(login, R.id.tv_login);
        until(login::isFinishing);
    }
}
