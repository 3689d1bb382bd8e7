package app.vip.common;

import androidx.annotation.NonNull;

import e.b.a.c.x;

public class PrefsUtils {

    /**
     * Every helper below reads and writes the same "smart_pref" store.
     */
    public static x getPrefs() {
        return x.c("smart_pref", 0);
    }

    public static void remove(@NonNull String key) {
        getPrefs().c(key, true);
    }

    public static void putLong(@NonNull String key, long value) {
        getPrefs().a(key, value, true);
    }

    public static void putString(@NonNull String key, String value) {
        getPrefs().a(key, value, true);
    }

    public static void putBoolean(@NonNull String key, boolean value) {
        getPrefs().a(key, value, true);
    }

}
