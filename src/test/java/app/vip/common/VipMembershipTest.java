/*
 * Tests VipMembership's interval math and VIP check, and UserInfoManager's handling of a user
 * update and of an expired session. Both tests supply a server time through KEY_NOW_TS and a pay
 * config JSON through KEY_PAY_CONFIG_CLIENT_JSON. That config's single option m buys 30 days, so a
 * purchase ends at its buy time plus 30 days.
 */
package app.vip.common;

import static app.vip.VipTests.waitFor;
import static org.junit.Assert.*;

import android.content.Context;
import android.os.SystemClock;

import com.quamera.jiakao.cmy.vip.datemodel.UpdateUserInfoEvent;
import com.quamera.jiakao.cmy.vip.datemodel.UserInfoRT;

import org.greenrobot.eventbus.EventBus;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import app.vip.VipTests;
import module.ads.control.AdSwitcher;

/** VipMembership and UserInfoManager. */
@RunWith(RobolectricTestRunner.class)
public class VipMembershipTest {
    /**
     * Names are written without quotes. The option id m matches the recharge_type of the purchases
     * below.
     */
    private static final String CONFIG = "{vip_benefit:{pay_list:[{pay_id:'m',days:30}]}}";

    @Rule
    public VipTests vip = new VipTests();

    @Test
    public void purchasesStackEndsAreInclusiveAndVipNeedsServerTimePayConfigAndLogin() {
        long day = 86400000L;
        List<VipMembership.PayInterval> list = new ArrayList<>();
        // The intervals are given out of order. The day-20 purchase of 10 days overlaps the day-0
        // purchase of 30 days and is expected to extend it to day 40 rather than end at day 30.
        // The day-100 purchase stands alone.
        for (long[] p : new long[][]{{100, 1}, {20, 10}, {0, 30}}) {
            VipMembership.PayInterval interval = new VipMembership.PayInterval();
            interval.start = p[0] * day;
            interval.duration = p[1] * day;
            list.add(interval);
        }
        // Ends count as VIP: exactly day 40 is in, one ms later is out, and the day-100 to day-101
        // interval gives the latest end.
        assertTrue(VipMembership.isVipAt(list, 40 * day));
        assertFalse(VipMembership.isVipAt(list, 40 * day + 1));
        assertTrue(VipMembership.isVipAt(list, 100 * day));
        assertEquals(101 * day, VipMembership.getLatestVipEnd(list));

        // Server time 1,000,000 s, far from the device clock; 30 days bought at 136,000 s.
        PrefsUtils.putLong("KEY_NOW_TS", 1000000000L);
        // The elapsed-realtime mark is stored next to the server time. The checks below only hold
        // if the current time comes from these keys, because the device clock is far past the
        // 2,728,000,000 ms end.
        PrefsUtils.putLong("KEY_REAL_TIME", SystemClock.elapsedRealtime());
        UserInfoRT user = JsonUtils.getGson().fromJson(
                "{isLogin:true,payHistoryList:[{buy_ts:136000,recharge_type:'m'}]}", UserInfoRT.class);
        UserInfoManager.setUserInfo(user);
        // Without a stored pay config, the purchase must not count.
        assertFalse(VipMembership.isVip());
        PrefsUtils.putString("KEY_PAY_CONFIG_CLIENT_JSON", CONFIG);
        assertTrue(VipMembership.isVip());
        // 136,000 s is 136,000,000 ms. Adding 30 days of 86,400,000 ms (2,592,000,000 ms) gives
        // 2,728,000,000.
        assertEquals(2728000000L, VipMembership.getVipEndTime());
        // Login is required too: the same purchase stops counting once the user is logged out.
        user.setLogin(false);
        assertFalse(VipMembership.isVip());
    }

    @Test
    public void updateEventSavesUserAndSwitchesAdsAnd410LogsOut() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        PrefsUtils.putString("KEY_PAY_CONFIG_CLIENT_JSON", CONFIG);
        PrefsUtils.putLong("KEY_NOW_TS", 1000000000L);
        // 999,000 s plus 30 days ends at 3,591,000,000 ms, past the 1,000,000,000 ms server time,
        // so this user is VIP.
        UserInfoRT user = JsonUtils.getGson().fromJson("{isLogin:true,isAnonymousUser:false,phoneNum:'13800138000',"
                + "payHistoryList:[{buy_ts:999000,recharge_type:'m'}]}", UserInfoRT.class);
        // The checks right after post, with no waiting, show that the user is saved and ads are
        // turned off before post returns.
        EventBus.getDefault().post(new UpdateUserInfoEvent(user));
        assertFalse(AdSwitcher.isAdsEnabled(app));
        UserInfoRT saved = new UserInfoRT();
        // load4sp reads the saved user back from storage into a fresh object.
        saved.load4sp();
        assertEquals("13800138000", saved.getPhoneNum());
        assertFalse(saved.isAnonymousUser());

        // No session on the server: 410 logs the cached user out, saves that and turns ads on.
        boolean[] expired = {false};
        // onLoginExpired marks the end of the request, which waitFor watches.
        UserInfoManager.requestUserInfo(null, new UserInfoCallback() {
            @Override
            public void onLoginExpired() {
                expired[0] = true;
            }
        });
        waitFor(() -> expired[0]);
        assertFalse(UserInfoManager.getUserInfo().isLogin());
        saved.load4sp();
        assertFalse(saved.isLogin());
        assertTrue(AdSwitcher.isAdsEnabled(app));
    }
}
