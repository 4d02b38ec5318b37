/*
 * Stand-in for RxPermissions (com.tbruyelle.rxpermissions2), which is not served here. Written
 * from the app's calls: only the members the app uses.
 */
package com.tbruyelle.rxpermissions2;

/**
 * The outcome for one asked permission.
 */
public class Permission {

    public final String name;
    public final boolean granted;
    /**
     * True when the user refused without "don't ask again", so asking later may still work.
     */
    public final boolean shouldShowRequestPermissionRationale;

    public Permission(String name, boolean granted, boolean shouldShowRequestPermissionRationale) {
        this.name = name;
        this.granted = granted;
        this.shouldShowRequestPermissionRationale = shouldShowRequestPermissionRationale;
    }
}
