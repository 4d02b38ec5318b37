/*
 * Stand-in for the Alipay SDK's PayTask (com.alipay.sdk.app), a billing service that is not served
 * here. It answers that the user cancelled; only tests may make it answer paid. Written from the
 * app's calls: only the members the app uses.
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * Pays an order string signed by the server.
 */
public class PayTask {

    /**
     * The status every payment answers: "6001" (the user cancelled). Tests only may set "9000"
     * (paid) or another Alipay status, and must set it back.
     */
    public static volatile String resultStatus = "6001";

    /**
     * @param activity the screen that pays (the stand-in shows nothing over it)
     */
    public PayTask(Activity activity) {
    }

    /**
     * @return resultStatus, memo and result, as the Alipay SDK names them
     */
    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        String status = resultStatus;
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", status);
        result.put("memo", memo(status));
        result.put("result", "");
        return result;
    }

    private static String memo(String status) {
        switch (status) {
            case "9000":
                return "支付成功";
            case "8000":
                return "正在处理中";
            case "4000":
                return "订单支付失败";
            case "6002":
                return "网络连接出错";
            default:
                return "用户中途取消";
        }
    }
}
