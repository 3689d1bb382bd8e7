/*
 * Decides VIP status from the cached user's pay history and a pay config stored in prefs. Each
 * purchase becomes a PayInterval that starts at its buy timestamp and lasts the configured number
 * of days, in milliseconds. mergeIntervals stacks overlapping purchases so their time adds up.
 * isVip tests the estimated server time against the merged intervals, and getVipEndTime returns
 * the end of the last one. Server time comes from the now_ts pair HttpClient stores, plus the
 * elapsed time since.
 */
package app.vip.common;

import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.quamera.jiakao.cmy.vip.datemodel.PayConfig;
import com.quamera.jiakao.cmy.vip.datemodel.PayConfigClient;
import com.quamera.jiakao.cmy.vip.datemodel.PayHistory;

import com.blankj.utilcode.util.LogUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 会员时间管理类
 */
public class VipMembership {
    public static final String TAG = "i";

    /**
     * 根据时间是否是vip
     *
     * @param payIntervalList payIntervalList
     * @param time            time
     * @return ({@link Boolean})
     */
    public static boolean isVipAt(@NonNull List<PayInterval> payIntervalList, long time) {
        LogUtils.i(TAG, JsonUtils.getGson().toJson(payIntervalList), "当前时间：" + time);
        boolean isVip = false;
        List<MergedInterval> mergeIntervals = mergeIntervals(payIntervalList);
        for (MergedInterval merged : mergeIntervals) {
            // Both bounds are inclusive, and an empty list gives false.
            if (time >= merged.start && time <= merged.end) {
                isVip = true;
                break;
            }
        }
        return isVip;
    }

    /**
     * 合并会员时间 防止重叠造成误差
     *
     * @param payIntervalList payIntervalList
     * @return List<MergedInterval>
     */
    @NonNull
    public static List<MergedInterval> mergeIntervals(@NonNull List<PayInterval> payIntervalList) {
        // The caller's list is sorted in place by start. Each payment then joins the first merged
        // interval whose inclusive range holds its start. Payments of {0,10}, {5,10} and {25,5}
        // merge to [0,20] and [25,30], while a start of 20 would join the first interval.
        Collections.sort(payIntervalList, new Comparator<PayInterval>() {
            @Override
            public int compare(PayInterval o1, PayInterval o2) {
                return Long.compare(o1.start, o2.start);
            }
        });
        List<MergedInterval> mergedList = new ArrayList<>();
        for (PayInterval operation : payIntervalList) {
            boolean overlap = false;
            for (MergedInterval origin : mergedList) {
                if ((operation.start >= origin.start) && (operation.start <= origin.end)) {
                    // Adding the full duration, rather than taking the later end, makes an
                    // overlapping purchase extend membership by all of its days.
                    origin.end += operation.duration;
                    overlap = true;
                    break;
                }
            }
            if (!overlap) {
                MergedInterval mergedInterval = new MergedInterval();
                mergedInterval.start = operation.start;
                mergedInterval.end = operation.start + operation.duration;
                mergedList.add(mergedInterval);
            }
        }
        return mergedList;
    }

    /**
     * 获取会员到期时间
     *
     * @return ({@link Long})
     */
    public static long getVipEndTime() {
        List<PayInterval> payIntervalList = loadPayIntervals();
        return getLatestVipEnd(payIntervalList);
    }

    /**
     * 是否是vip
     *
     * @return ({@link Boolean})
     */
    public static boolean isVip() {
        // A logged-out user is never VIP, whatever the history holds.
        if (!UserInfoManager.getUserInfoOrLoad().isLogin()) {
            LogUtils.i(TAG, "未登录，不是会员");
            return false;
        }
        List<PayInterval> payIntervalList = loadPayIntervals();
        boolean re = isVipAt(payIntervalList, getServerTime());
        LogUtils.i(TAG, re ? "是会员" : "不是会员");
        return re;
    }


    // 上次记录的服务器时间加上之后经过的开机时长
    public static long getServerTime() {
        long now = PrefsUtils.getPrefs().getLong("KEY_NOW_TS");
        long real = PrefsUtils.getPrefs().getLong("KEY_REAL_TIME");
        // If 1000000 was recorded at elapsed time 5000 and elapsedRealtime is now 65000, the
        // result is 1060000.
        return now + (SystemClock.elapsedRealtime() - real);
    }

    /**
     * 获取最后一个结束时间
     *
     * @param payIntervalList payIntervalList
     * @return ({@link Long}) 结束时间
     */
    public static long getLatestVipEnd(@NonNull List<PayInterval> payIntervalList) {
        List<MergedInterval> mergedList = mergeIntervals(payIntervalList);
        // With no intervals the end time is 0.
        if (mergedList.size() == 0) return 0;
        return mergedList.get(mergedList.size() - 1).end;
    }

    /**
     * 读取支付配置和支付记录 生成会员时间段（未合并）
     *
     * @return ({@link List}) 会员时间段列表
     */
    @NonNull
    public static List<PayInterval> loadPayIntervals() {
        List<PayInterval> payIntervalList = new ArrayList<>();
        String configClientJson = PrefsUtils.getPrefs().getString("KEY_PAY_CONFIG_CLIENT_JSON");
        PayConfigClient configClient = null;
        if (!TextUtils.isEmpty(configClientJson)) {
            configClient = JsonUtils.getGson().fromJson(configClientJson, PayConfigClient.class);
        }
        // A missing or empty config, or a null from Gson, yields an empty list, so no purchase
        // counts and isVip is false.
        if (null == configClient) {
            LogUtils.i(TAG, "支付配置异常", configClientJson);
            return payIntervalList;
        }
        LogUtils.d(TAG, configClientJson);

        PayConfig payConfig = new PayConfig(configClient);
        List<PayHistory> payHistoryList = UserInfoManager.getUserInfoOrLoad().getPayHistoryList();
        for (PayHistory history : payHistoryList) {
            PayInterval payInterval = new PayInterval();
            payInterval.start = history.getBuyTs();
            String type = history.getRechargeType();
            int days = payConfig.getDays(type);
            // A recharge type with no configured days gives 0, so that purchase is skipped.
            if (days != 0) {
                // The 1000L keeps the arithmetic in long. Thirty days is 2,592,000,000 ms, which
                // is above the int maximum of 2,147,483,647.
                payInterval.duration = days * 1000L * 60L * 60L * 24L;
                payIntervalList.add(payInterval);
            } else {
                LogUtils.i(TAG, "无法找到对应支付类型的天数", type, configClientJson);
            }
        }
        return payIntervalList;
    }


    /**
     * One purchase as a start plus a length. MergedInterval stores an absolute end instead, so
     * coverage checks compare directly.
     */
    public static class PayInterval {
        public long start;
        public long duration;
    }

    public static class MergedInterval {
        public long start;
        public long end;
    }
}
