// Stand-in for the Alipay SDK's com.alipay.sdk.app.PayTask. Alipay cannot be reached here, so a
// payment never goes through: payV2 answers as when the user leaves the cashier, resultStatus
// "6001" (用户中途取消). Only a test may make it answer otherwise, through setResultStatusForTest.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    private static final String CANCELLED = "6001";
    private static volatile String testResultStatus;

    public PayTask(Activity activity) {
    }

    /** Blocking call, as in the SDK: run it off the main thread. */
    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        String status = testResultStatus != null ? testResultStatus : CANCELLED;
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", status);
        result.put("result", "");
        result.put("memo", CANCELLED.equals(status) ? "用户中途取消" : "");
        return result;
    }

    /** For tests only: the resultStatus payV2 answers (null restores "6001"). */
    public static void setResultStatusForTest(String resultStatus) {
        testResultStatus = resultStatus;
    }
}
