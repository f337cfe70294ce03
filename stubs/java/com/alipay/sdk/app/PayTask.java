// Stand-in for the Alipay SDK's com.alipay.sdk.app.PayTask (billing; the SDK is not served and no
// payment is possible here). payV2 answers "not paid": resultStatus "4000" with a memo saying so.
// Test hook: answerPaidForTest(true) makes it answer "9000" (paid) until set back.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    private static volatile boolean answerPaid;

    public PayTask(Activity activity) {
    }

    /** Only for tests. */
    public static void answerPaidForTest(boolean paid) {
        answerPaid = paid;
    }

    /**
     * Ignores orderInfo and showLoading and takes no payment, unlike the Alipay SDK, which runs
     * the payment.
     */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        if (answerPaid) {
            result.put("resultStatus", "9000");
            result.put("memo", "");
        } else {
            result.put("resultStatus", "4000");
            result.put("memo", "此设备不能使用支付宝支付");
        }
        result.put("result", "");
        return result;
    }
}
