/*
 * onCreate finds the two time views, wires back and next, and then starts one status query for the
 * phone from the intent. The query's disposable is kept so onDestroy can cancel it, and the
 * progress dialog it shows is hidden on success, on a server error code and on a failed request
 * alike.
 */
package com.ralmelin.goodsowner.mode.login.disclaimer;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ralmelin.goodsowner.R;
import com.ralmelin.goodsowner.base.BaseActivity;
import com.ralmelin.goodsowner.https.api.UserApi;
import com.ralmelin.goodsowner.https.htttpUtils.BaseResult;
import com.ralmelin.goodsowner.https.htttpUtils.RxHelper;
import com.ralmelin.goodsowner.https.htttpUtils.RxService;
import com.ralmelin.goodsowner.https.model.response.DisclaimerResult;
import com.ralmelin.goodsowner.mode.login.SetNewPhoneActivity;
import com.ralmelin.goodsowner.utils.CustomProgress;
import com.ralmelin.goodsowner.utils.ToastUtil;

/**
 * Approved disclaimer letter for userPhone: shows when it was submitted and when it was approved,
 * and next goes on to entering the new phone number.
 */
public class DisclaimerSuccessActivity extends BaseActivity {

    /**
     * Filled only by requestStatus on a "0000" reply with data; otherwise they keep the layout's
     * text.
     */
    private TextView createTime;
    private TextView auditTime;

    /**
     * The single pending status request; null until onCreate starts it.
     */
    private Disposable subscription;

    /**
     * The phone goes under "user_phone", the key onCreate reads back.
     */
    public static void start(Activity activity, String userPhone) {
        Intent intent = new Intent(activity, DisclaimerSuccessActivity.class);
        intent.putExtra("user_phone", userPhone);
        activity.startActivity(intent);
    }

    /**
     * Same status query as the in-review and rejection screens. Only code "0000" fills the times;
     * other codes show the server's msg.
     */
    private void requestStatus(String number) {
        // The dialog is hidden in both callbacks, so neither outcome leaves it on screen.
        CustomProgress.show(this);
        subscription = RxService.createApi(UserApi.class)
                .getExemptionLetterStatus(number, "2")
                .compose(RxHelper.handleResult2())
                .subscribe(new Consumer<BaseResult<DisclaimerResult>>() {
                    @Override
                    public void accept(BaseResult<DisclaimerResult> disclaimerResult) {
                        CustomProgress.hideDialog();
                        // A "0000" reply with null data also falls to the else branch and shows
                        // msg.
                        if ("0000".equals(disclaimerResult.code) && disclaimerResult.data != null) {
                            createTime.setText(disclaimerResult.data.getCreateTime());
                            auditTime.setText(disclaimerResult.data.getManagerTime());
                        } else {
                            ToastUtil.showShortCenter(DisclaimerSuccessActivity.this, disclaimerResult.msg);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable error) {
                        // A failed request only hides the dialog; the times stay empty and no
                        // message is shown.
                        CustomProgress.hideDialog();
                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_disclaimer_success);

        ((TextView) findViewById(R.id.title_context)).setText(getString(R.string.audit_schedule));
        // Found after setContentView, and before requestStatus runs, because its callback writes
        // into these views.
        createTime = (TextView) findViewById(R.id.create_time);
        auditTime = (TextView) findViewById(R.id.audit_time);
        findViewById(R.id.title_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The old number is the one kept under key_phone, which updateMobile reads later.
        findViewById(R.id.bt_next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This screen finishes once the next step is launched, so back from there skips
                // it.
                SetNewPhoneActivity.launch(DisclaimerSuccessActivity.this);
                finish();
            }
        });

        // A missing extra is passed on as null.
        requestStatus(getIntent().getStringExtra("user_phone"));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing stops the callback from touching the views after the activity is destroyed.
        if (subscription != null) {
            subscription.dispose();
        }
    }
}
