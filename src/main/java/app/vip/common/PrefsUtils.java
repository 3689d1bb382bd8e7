/*
 * All keys live in one private preferences file named smart_pref, reached through SPUtils. Each
 * write helper passes true, so the change is committed synchronously before the method returns.
 */
package app.vip.common;

import android.content.Context;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.SPUtils;

public class PrefsUtils {

    public static SPUtils getPrefs() {
        return SPUtils.getInstance("smart_pref", Context.MODE_PRIVATE);
    }

    public static void remove(@NonNull String key) {
        getPrefs().remove(key, true);
    }

    public static void putLong(@NonNull String key, long value) {
        getPrefs().put(key, value, true);
    }

    public static void putString(@NonNull String key, String value) {
        getPrefs().put(key, value, true);
    }

    public static void putBoolean(@NonNull String key, boolean value) {
        getPrefs().put(key, value, true);
    }

}
