package com.ralmelin.goodsowner.https.htttpUtils;

import android.util.Log;

import okhttp3.logging.HttpLoggingInterceptor;

public class HttpLogger implements HttpLoggingInterceptor.Logger {
    @Override
    public void log(String message) {
        if(null == message) {
            return;
        }

        // Header lines starting with X- or Access- are never logged.
        if(message.startsWith("X-") || message.startsWith("Access-")) {
            return;
        }

        // 不打印令牌请求头和交易密码
        if(message.startsWith("token:")) {
            return;
        }

        // Masks the value up to the next & or whitespace. For example,
        // "id=5&transactionPassword=123456&x=1" becomes "id=5&transactionPassword=***&x=1", and
        // balancePay's passWord is masked the same way.
        Log.i("ralmelin", message.replaceAll("(transactionPassword|passWord)=[^&\\s]*", "$1=***"));
    }
}
