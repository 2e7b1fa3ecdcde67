package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * Stands in for the Alipay SDK's PayTask, which can't run here (it calls Alipay's servers and
 * waits on Alipay's own screens). Billing answers unpaid: the user cancelled ("6001"). Only a
 * test may set another answer, in code, through resultStatus.
 */
public class PayTask {

    public static volatile String resultStatus = "6001";

    public PayTask(Activity activity) {
    }

    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", resultStatus);
        result.put("result", "");
        return result;
    }
}
