package com.ralmelin.goodsowner.pay.alipay;

import java.util.Map;

/**
 * Reads the map that PayTask.payV2 returns. "9000" means paid; 8000, 4000, 6001 and 6002 are the
 * other statuses AlipayPayer reacts to.
 */
public class PayResult {
    private String resultStatus;

    public PayResult(Map<String, String> rawResult) {
        resultStatus = rawResult.get("resultStatus");
    }

    public String getResultStatus() {
        return resultStatus;
    }
}
