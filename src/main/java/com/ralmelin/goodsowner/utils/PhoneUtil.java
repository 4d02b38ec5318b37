/*
 * Places phone calls and produces a device identifier. Both call overloads build a tel: Uri and
 * pass it to dial, which picks the intent action from the CALL_PHONE grant and starts it. getIMEI
 * tries the IMEI, then ANDROID_ID, then a random UUID, and returns the first one that is not
 * empty.
 */
package com.ralmelin.goodsowner.utils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.ralmelin.goodsowner.R;

import java.util.UUID;

/**
 * 电话相关：拨打电话、设备号
 */
public class PhoneUtil {

    /**
     * 拨打客服电话（R.string.intent_phone_no，"tel:" 开头）
     */
    public static void call(Context context) {
        dial(context, Uri.parse(context.getString(R.string.intent_phone_no)));
    }

    /**
     * 拨打指定号码。An empty number does nothing.
     */
    public static void call(Context context, String phone) {
        if (TextUtils.isEmpty(phone)) {
            return;
        }
        // Spaces are removed, so a number given as "138 0000 0000" dials as tel:13800000000.
        dial(context, Uri.parse("tel:" + phone.replace(" ", "")));
    }

    /**
     * With CALL_PHONE granted the call is placed at once; without it the dialer opens with the
     * number filled in, which needs no permission.
     */
    private static void dial(Context context, Uri number) {
        boolean canCall = ContextCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE)
                == PackageManager.PERMISSION_GRANTED;
        Intent intent = new Intent(canCall ? Intent.ACTION_CALL : Intent.ACTION_DIAL, number);
        // Starting an activity from a context that is not an Activity, such as the application,
        // requires the new-task flag; an Activity starts the call screen in its own task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            // A missing dialer app, or a permission revoked between the check and the start, is
            // only logged, so the caller gets no error.
            context.startActivity(intent);
        } catch (ActivityNotFoundException | SecurityException e) {
            e.printStackTrace();
        }
    }

    /**
     * 设备号：有 READ_PHONE_STATE 时取 IMEI，取不到（无权限、无电话模块、Android 10 以上）时用
     * ANDROID_ID，再取不到时用随机 UUID。调用方会把结果存入 phone_imei 以保持不变。
     */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getIMEI(Context context) {
        String deviceId = null;
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE)
                == PackageManager.PERMISSION_GRANTED) {
            try {
                TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                if (manager != null) {
                    deviceId = manager.getDeviceId();
                }
            } catch (SecurityException e) {
                e.printStackTrace();
            }
        }
        // An empty string counts as missing, just like null, so a blank IMEI also falls through to
        // ANDROID_ID.
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        if (TextUtils.isEmpty(deviceId)) {
            // Without dashes, the UUID is 32 hex characters. It is different on every call, so it
            // stays the same only once the caller has saved it.
            deviceId = UUID.randomUUID().toString().replace("-", "");
        }
        return deviceId;
    }
}
