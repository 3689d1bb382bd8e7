/*
 * Feeds WXEntryActivity one share response per result code, and checks that it finishes and which
 * event it logs under the MobclickAgent tag.
 */
package com.quamera.jiakao.cmy.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {
    @Test
    public void eachResultCodeSendsItsEventAndFinishes() {
        // 0, -2 and -4 are the WeChat SDK's success, user-cancel and auth-denied codes, each with
        // its own event; -5 (unsupported) logs none, which reads as "[]".
        int[] codes = {0, -2, -4, -5};
        String[] events = {"[event weixin_share_succeed]", "[event weixin_share_canceled]",
                "[event weixin_share_denied]", "[]"};
        for (int i = 0; i < codes.length; i++) {
            // Cleared on each round so that only this activity's log lines are read.
            ShadowLog.clear();
            WXEntryActivity activity = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
            SendMessageToWX.Resp resp = new SendMessageToWX.Resp();
            resp.errCode = codes[i];
            activity.onResp(resp);
            assertTrue(activity.isFinishing());
            // The messages are joined inside brackets, so an empty log gives "[]".
            StringBuilder logged = new StringBuilder("[");
            for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("MobclickAgent")) {
                logged.append(item.msg);
            }
            assertEquals(events[i], logged + "]");
        }
    }
}
