/*
 * Small static helpers for activities: setting full-screen window flags, a 500 ms repeated-click
 * guard, and the application's package name.
 */
package app.vip.common;

import android.app.Activity;
import android.view.Window;
import android.view.WindowManager;

import com.blankj.utilcode.util.Utils;

public class AppUtils {

    public static void setFullScreen(Activity activity) {
        // Null or finishing activities and a missing window are skipped without error.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        Window window = activity.getWindow();
        if (window == null) return;
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    public static long lastClickTime;

    public static boolean isFastClick() {
        boolean flag;
        long curClickTime = System.currentTimeMillis();
        // Only an accepted click updates lastClickTime, so the window runs from the last accepted
        // click. With t accepted, clicks at t+300 and t+600 ms give true and then false. Math.abs
        // also treats a clock set back by under 500 ms as a fast click.
        if ((Math.abs(curClickTime - lastClickTime)) < 500L) {
            flag = true;
        } else {
            lastClickTime = curClickTime;
            flag = false;
        }
        return flag;
    }

    public static String getAppPackageName() {
        return Utils.getApp().getPackageName();
    }
}
