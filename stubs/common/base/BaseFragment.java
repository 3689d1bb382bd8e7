// Stand-in for the maker's SDK base fragment (not served by any registry): its ad manager puts a
// plain placeholder banner into the container while ads are on, and nothing while they are off.
package common.base;

import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import module.ads.control.AdSwitcher;

public class BaseFragment extends Fragment {
    private final AdManager adManager = new AdManager();

    public AdManager getAdManager() {
        return adManager;
    }

    public class AdManager {
        public void showBanner(String adId, ViewGroup container) {
            container.removeAllViews();
            if (container.getContext() == null || !AdSwitcher.isAdsEnabled(container.getContext())) {
                return;
            }
            TextView banner = new TextView(container.getContext());
            banner.setText("广告");
            banner.setGravity(Gravity.CENTER);
            banner.setTextColor(Color.DKGRAY);
            banner.setBackgroundColor(Color.LTGRAY);
            banner.setTag(adId);
            container.addView(banner, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 120));
        }
    }
}
