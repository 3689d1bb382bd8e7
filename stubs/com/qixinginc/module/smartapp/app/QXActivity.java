// Stand-in for the maker's SDK base activity (not served by any registry): an AppCompatActivity
// whose analytics call hands the event to Umeng's MobclickAgent (itself a stand-in).
package com.qixinginc.module.smartapp.app;

import androidx.appcompat.app.AppCompatActivity;

import com.umeng.analytics.MobclickAgent;

import java.util.Map;

public class QXActivity extends AppCompatActivity {
    public void trackEvent(String eventId) {
        MobclickAgent.onEvent(this, eventId);
    }

    public void trackEvent(String eventId, Map<String, Object> params) {
        MobclickAgent.onEventObject(this, eventId, params);
    }
}
