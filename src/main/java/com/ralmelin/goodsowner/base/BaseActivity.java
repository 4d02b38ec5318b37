/*
 * Base screen for the app's activities. It records every created instance in a shared static list
 * so groups of screens can be finished together, pins the font scale to 1 in getResources, and
 * shows or hides the soft keyboard. When the value stored under SpConstant.IS_LOGIN is false,
 * onCreate sends an upgrade check, and onDestroy disposes that subscription. A forced, newer
 * version opens UpdateActivity. On each resume the action bar is hidden, and permission results
 * are passed on to the support fragments.
 */
package com.ralmelin.goodsowner.base;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.ralmelin.goodsowner.constant.SpConstant;
import com.ralmelin.goodsowner.entity.UpdateEntity;
import com.ralmelin.goodsowner.https.api.MemberApi;
import com.ralmelin.goodsowner.https.htttpUtils.BaseResult;
import com.ralmelin.goodsowner.https.htttpUtils.RxHelper;
import com.ralmelin.goodsowner.https.htttpUtils.RxService;
import com.ralmelin.goodsowner.https.model.request.UpdateParams;
import com.ralmelin.goodsowner.mode.update.UpdateActivity;
import com.ralmelin.goodsowner.utils.CommonUtils;
import com.ralmelin.goodsowner.utils.SPUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class BaseActivity extends AppCompatActivity {
    /**
     * Created on first use by showKeyBoardDelayed and reused for every later delayed show on this
     * activity.
     */
    private Timer focusTimer;
    /**
     * Holds each BaseActivity from its onCreate to its onDestroy. The field is static, so every
     * instance shares the one list.
     */
    public static List<Activity> liveActivities = new ArrayList<>();
    /**
     * Filled only through addPendingActivity, apart from the lifecycle-driven list above.
     */
    public static List<Activity> pendingActivities = new ArrayList<>();

    public static void addPendingActivity(Activity activity) {
        pendingActivities.add(activity);
    }

    public static void finishLiveActivities() {
        // finish() only schedules destruction. Each activity leaves the list later, in its own
        // onDestroy, so the list does not change while this loop runs.
        for (Activity activity : liveActivities) {
            activity.finish();
        }
    }

    public static void finishPendingActivities() {
        for (Activity activity : pendingActivities) {
            activity.finish();
        }
    }

    private MemberApi updateApi;
    /**
     * Kept so onDestroy can dispose the upgrade request. Each checkUpdate call replaces it.
     */
    private Disposable updateSubscription;

    //防止修改系统本身的字体大小
    @Override
    public Resources getResources() {
        // The shared configuration is changed in place, so once the scale is 1, later calls skip
        // the update. For example, a system scale of 1.3 is reset to 1, so text ignores the user's
        // font size setting.
        Resources res = super.getResources();
        Configuration config = res.getConfiguration();
        if (config.fontScale != 1) {//非默认值
            config.fontScale = 1;
            res.updateConfiguration(config, res.getDisplayMetrics());
        }
        return res;
    }

    /**
     * 检测软件版本更新
     */
    private void checkUpdate() {
        if (updateApi == null) {
            // The API proxy is built once per activity and reused by later checks.
            updateApi = RxService.createApi(MemberApi.class);
        }

        updateSubscription = updateApi.checkAppUpgrade(new UpdateParams("1", "2"))
                .compose(RxHelper.handleResult2())
                .subscribe(new Consumer<BaseResult<UpdateEntity>>() {
                    @Override
                    public void accept(BaseResult<UpdateEntity> result) {
                        // The versions are compared only when the result code equals "0000". Any
                        // other code ends the callback with no action.
                        if ("0000".equals(result.code)) {
                            // Versions become integers by deleting the dots. A local "1.2.3" gives
                            // 123 and a server "1.3.0" gives 130, and since 123 < 130 the server
                            // version counts as newer.
                            int localVersion = Integer.valueOf(CommonUtils.getVersionName(BaseActivity.this).replace(".", ""));
                            int newVersion = Integer.valueOf(result.data.getVersion().replace(".", ""));
                            if (localVersion < newVersion) {
                                // A newer version opens UpdateActivity only when the forced flag
                                // equals "1". Otherwise nothing is shown.
                                if ("1".equals(result.data.getForced_upgrade())) {

                                    UpdateActivity.start(BaseActivity.this, result.data.getUrl());
                                }
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    // A failed request is consumed here and leaves the screen unchanged.
                    @Override
                    public void accept(Throwable e) {

                    }
                });
    }

    /**
     * 延时弹出键盘
     *
     * @param view
     * @param context
     */
    public void showKeyBoardDelayed(final View view, final Context context) {
        view.requestFocus();
        if (focusTimer == null) {
            focusTimer = new Timer();
        }
//      延时先获取焦点在弹出键盘
        focusTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Runs on the Timer's own thread 300 ms after scheduling. showSoftInput targets
                // the view, and toggleSoftInput with SHOW_FORCED also forces the input window
                // open.
                InputMethodManager manager = (InputMethodManager) context.getSystemService(INPUT_METHOD_SERVICE);
                manager.showSoftInput(view, InputMethodManager.SHOW_FORCED);
                manager.toggleSoftInput(InputMethodManager.SHOW_FORCED,
                        InputMethodManager.HIDE_IMPLICIT_ONLY);
            }
        }, 300);
    }

    /**
     * Only delegates, as onBackPressed and onWindowFocusChanged do, so subclasses inherit no extra
     * behaviour from these overrides.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 隐藏键盘
     */
    public void hideKeyboard() {
        // With no focused view there is no window token to hide from, so the keyboard is left as
        // it is.
        View currentFocus = getCurrentFocus();
        if (currentFocus != null) {
            // 查出InputMethodManager并终止
            InputMethodManager imm = (InputMethodManager)
                    this.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the removal in onDestroy. The Boolean cast below needs IS_LOGIN stored as a
        // boolean, with false used when it is absent. As a result, each activity created while
        // logged out sends its own upgrade request.
        liveActivities.add(this);

        //未登录时检测版本更新
        if (!(Boolean) SPUtils.get(this, SpConstant.IS_LOGIN, false)) {
            checkUpdate();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        liveActivities.remove(this);

        if (updateSubscription != null) {
            // Disposing stops the callback, so a response that arrives after destruction cannot
            // start UpdateActivity from this finished screen.
            updateSubscription.dispose();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the foreground closes the keyboard for whichever view holds focus.
        hideKeyboard();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Lets fragments receive results for permissions requested through this activity. The null
        // check skips forwarding when the manager has no fragment list.
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        if (fragments != null) {
            for (Fragment fragment : fragments) {
                fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // Runs on every resume, so an action bar that a subclass shows is hidden again.
            actionBar.hide();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    /**
     * 键盘弹出
     *
     * @param editText
     */
    public void showKeyBord2(View editText) {
        // Unlike showKeyBoardDelayed, this shows the keyboard at once and does not request focus,
        // so the caller should give the view focus first.
        InputMethodManager imm =
                (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(editText, InputMethodManager.SHOW_FORCED);
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED,
                    InputMethodManager.HIDE_IMPLICIT_ONLY);
        }
    }
}
