// Stand-in for the maker's SDK ad switch (not served by any registry): no ads are loaded; it only
// keeps whether ads are on, in the app's preferences.
package module.ads.control;

import android.content.Context;

public class AdSwitcher {
    private static final String PREFS = "ad_switcher";
    private static final String KEY = "ads_enabled";

    public static void enableAds(Context context) {
        set(context, true);
    }

    public static void disableAds(Context context) {
        set(context, false);
    }

    public static boolean isAdsEnabled(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean(KEY, true);
    }

    private static void set(Context context, boolean enabled) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putBoolean(KEY, enabled).apply();
    }
}
