/*
 * Used as a @Rule. Tests reach the running StubServer through the public server field, for example
 * to read the SMS code it issued. They use the static helpers to wait on asynchronous work, read
 * the latest toast and drive views. after() stops the server that before() started.
 */
package app.vip;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.Utils;
import com.quamera.jiakao.cmy.util.AppConfig;
import com.quamera.stub.server.StubServer;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.vip.common.AppUtils;
import app.vip.common.PrefsUtils;
import app.vip.common.UserInfoManager;

/** Fresh prefs and user, UserInfoManager registered, the stand-in server running and set. */
public class VipTests extends ExternalResource {
    /**
     * The flag is static, so UserInfoManager.register() runs once for all tests in the JVM rather
     * than once per rule instance.
     */
    private static boolean registered;
    public StubServer server;

    @Override
    protected void before() throws Throwable {
        Utils.init(RuntimeEnvironment.getApplication());
        PrefsUtils.getPrefs().clear(true);
        SPUtils.getInstance().clear(true);
        UserInfoManager.setUserInfo(null);
        if (!registered) {
            UserInfoManager.register();
            registered = true;
        }
        // Each test gets a new server. Its URL is read back after start() and handed to AppConfig,
        // so the app's requests reach it.
        server = new StubServer(0);
        server.start();
        AppConfig.setServerUrl(server.getUrl());
    }

    @Override
    protected void after() {
        server.stop();
    }

    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Runs up to 100 rounds, each advancing the main looper by 20 ms and sleeping 50 ms of
        // real time so other threads can answer. That gives about 5 s of real time before the
        // final check.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(50);
        }
        // The condition is checked once more, so a timeout fails the test instead of returning
        // quietly.
        assertTrue(condition.getAsBoolean());
    }

    public static String toast() {
        // A toast must have been shown. The text comes from the message view inside its layout.
        View view = ShadowToast.getLatestToast().getView();
        return ((TextView) view.findViewById(android.R.id.message)).getText().toString();
    }

    // past the activities' fast-click guard
    public static void click(View view) {
        // With lastClickTime at 0, the gap to now is far beyond 500 ms, so the click handler goes
        // ahead.
        AppUtils.lastClickTime = 0;
        view.performClick();
    }

    public static void type(View view, String text) {
        ((TextView) view).setText(text);
    }
}
