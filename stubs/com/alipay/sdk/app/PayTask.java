// Stand-in for Alipay's PayTask (not served here): no payment is made. payV2 answers as a payment
// the user cancelled (resultStatus 6001) unless a test's own call sets the answer.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    private static Map<String, String> answer;

    public PayTask(Activity activity) {
    }

    /** For tests only: the answer of the next payV2 calls; null restores the unpaid answer. */
    public static void setAnswer(Map<String, String> result) {
        answer = result;
    }

    /**
     * Ignores orderInfo and showPayLoading; Alipay's payV2 pays that order itself.
     */
    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        if (answer != null) {
            return new HashMap<>(answer);
        }
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("result", "");
        result.put("memo", "用户中途取消");
        return result;
    }
}
