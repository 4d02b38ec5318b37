package com.ralmelin.goodsowner.utils;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * 动态权限申请
 */
public class PermissionUtil {

    /**
     * Request code of the system permission dialog; the screens that call this handle no result.
     */
    private static final int REQUEST_CODE = 100;

    /**
     * 申请尚未授予的权限。Permissions already granted are left out, and nothing is asked when all
     * are granted.
     */
    public static void initPermission(Activity activity, String... permissions) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (!missing.isEmpty()) {
            ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), REQUEST_CODE);
        }
    }
}
