/*
 * Stand-in for RxPermissions (com.tbruyelle.rxpermissions2), which is not served here. Written
 * from the app's calls: only the members the app uses.
 */
package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * Asks for runtime permissions on behalf of an activity. Permissions already held are answered at
 * once; the others are asked for in one system request through a headless
 * {@link RxPermissionsFragment}, and answered when the user has replied.
 */
public class RxPermissions {

    private static final String TAG = "RxPermissions";

    private final FragmentActivity activity;
    private final RxPermissionsFragment fragment;

    public RxPermissions(FragmentActivity activity) {
        this.activity = activity;
        FragmentManager fm = activity.getSupportFragmentManager();
        RxPermissionsFragment found = (RxPermissionsFragment) fm.findFragmentByTag(TAG);
        if (found == null) {
            found = new RxPermissionsFragment();
            fm.beginTransaction().add(found, TAG).commitNowAllowingStateLoss();
        }
        fragment = found;
    }

    /**
     * Asks for the permissions when subscribed, and emits one {@link Permission} for each, in the
     * order given, then completes.
     */
    public Observable<Permission> requestEach(final String... permissions) {
        return Observable.create(new ObservableOnSubscribe<Permission>() {
            @Override
            public void subscribe(final ObservableEmitter<Permission> emitter) {
                final Map<String, Permission> answers = new LinkedHashMap<>();
                List<String> missing = new ArrayList<>();
                for (String name : permissions) {
                    if (ContextCompat.checkSelfPermission(activity, name) == PackageManager.PERMISSION_GRANTED) {
                        answers.put(name, new Permission(name, true, false));
                    } else {
                        answers.put(name, null);
                        missing.add(name);
                    }
                }
                if (missing.isEmpty()) {
                    emitAll(emitter, answers);
                    return;
                }
                fragment.request(missing.toArray(new String[0]), new RxPermissionsFragment.ResultCallback() {
                    @Override
                    public void onResult(String[] names, int[] grantResults) {
                        for (int i = 0; i < names.length; i++) {
                            boolean granted = i < grantResults.length
                                    && grantResults[i] == PackageManager.PERMISSION_GRANTED;
                            answers.put(names[i], new Permission(names[i], granted,
                                    !granted && fragment.shouldShowRequestPermissionRationale(names[i])));
                        }
                        emitAll(emitter, answers);
                    }
                });
            }
        });
    }

    private static void emitAll(ObservableEmitter<Permission> emitter, Map<String, Permission> answers) {
        for (Map.Entry<String, Permission> entry : answers.entrySet()) {
            if (emitter.isDisposed()) {
                return;
            }
            // a reply without this name (a cancelled request) counts as refused
            Permission permission = entry.getValue() != null ? entry.getValue()
                    : new Permission(entry.getKey(), false, false);
            emitter.onNext(permission);
        }
        emitter.onComplete();
    }
}
