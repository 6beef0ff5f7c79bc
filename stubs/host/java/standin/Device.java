/*
 * Stand-in for the device and its launcher, on the Robolectric host: it creates YGService where
 * Android would, starts the launcher activity, runs the main looper in step with real time, and
 * follows the activities the app starts. Used by the README start command and by the tests.
 */
package standin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.garlevan.meiyue.activity.main.SplashActivity;
import com.garlevan.meiyue.service.YGService;

import java.time.Duration;
import java.util.function.Supplier;

import org.robolectric.Robolectric;

public final class Device {
    private static final long STEP_MS = 20;

    private Device() {
    }

    /** Runs the main looper for about ms milliseconds, its clock moving with real time. */
    public static void run(long ms) {
        for (long t = 0; t < ms; t += STEP_MS) {
            step();
        }
    }

    private static void step() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(STEP_MS));
        try {
            Thread.sleep(STEP_MS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** Runs the main looper until the condition gives a value that is not null or false. */
    public static <T> T until(Supplier<T> condition, long timeoutMs) {
        for (long t = 0; t < timeoutMs; t += STEP_MS) {
            T value = condition.get();
            if (value != null && !Boolean.FALSE.equals(value)) {
                return value;
            }
            step();
        }
        throw new AssertionError("nothing happened within " + timeoutMs + " ms");
    }

    /** Gives the device a GPS fix, which Android's LocationManager then knows. */
    public static void locate(double latitude, double longitude) {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        fix.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
    }

    /** Creates the app's service as Android does when YgmyApplication starts it. */
    public static YGService startService() {
        return Robolectric.buildService(YGService.class).create().get();
    }

    /**
     * Starts the program as the launcher does (creating the service unless it runs already) and
     * returns the screen that the splash opens.
     */
    public static Activity launch() {
        if (YGService.getInstance() == null) {
            startService();
        }
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), SplashActivity.class);
        Activity splash = Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
        return follow(splash, 20000);
    }

    /** Waits for the next activity the app starts, then creates and shows it. */
    public static Activity follow(Activity from, long timeoutMs) {
        Application app = RuntimeEnvironment.getApplication();
        Intent next = until(() -> shadowOf(app).getNextStartedActivity(), timeoutMs);
        return start(next);
    }

    /** Creates and shows the activity an intent names. */
    @SuppressWarnings("unchecked")
    public static Activity start(Intent intent) {
        try {
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(
                    intent.getComponent().getClassName());
            return Robolectric.buildActivity(cls, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
