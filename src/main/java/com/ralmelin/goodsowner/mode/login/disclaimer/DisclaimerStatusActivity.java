/*
 * Shows the review progress of a submitted disclaimer letter and lets the user call customer
 * service. onCreate binds the views and requests the CALL_PHONE permission through PermissionUtil.
 * It then sets the title and click handlers, reads the phone from the intent and queries the
 * letter status. A reply with code "0000" shows the letter's creation time.
 * DisclaimerLetterActivity opens this screen after a successful submit.
 */
package com.ralmelin.goodsowner.mode.login.disclaimer;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralmelin.goodsowner.R;
import com.ralmelin.goodsowner.base.BaseActivity;
import com.ralmelin.goodsowner.https.api.UserApi;
import com.ralmelin.goodsowner.https.htttpUtils.BaseResult;
import com.ralmelin.goodsowner.https.htttpUtils.RxHelper;
import com.ralmelin.goodsowner.https.htttpUtils.RxService;
import com.ralmelin.goodsowner.https.model.response.DisclaimerResult;
import com.ralmelin.goodsowner.utils.CustomProgress;
import com.ralmelin.goodsowner.utils.PermissionUtil;
import com.ralmelin.goodsowner.utils.PhoneUtil;
import com.ralmelin.goodsowner.utils.ToastUtil;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class DisclaimerStatusActivity extends BaseActivity {

    @BindView(R.id.title_back)
    RelativeLayout titleBack;
    @BindView(R.id.title_context)
    TextView titleContext;
    @BindView(R.id.certify_failure)
    LinearLayout certifyFailure;
    @BindView(R.id.service_phone)
    TextView servicePhone;
    @BindView(R.id.time)
    TextView time;

    /**
     * Taken from the intent in initView and used only as the key for the status query.
     */
    private String userPhone;

    /**
     * Holds the status request so onDestroy can dispose it.
     */
    private Disposable subscription;

    /**
     * The phone goes under "user_phone", the key initView reads.
     */
    public static void open(Activity activity, String userPhone) {
        Intent intent = new Intent(activity, DisclaimerStatusActivity.class);
        intent.putExtra("user_phone", userPhone);
        activity.startActivity(intent);
    }

    /**
     * Only the creation time is shown here, while the rejection screen also shows the denial
     * reason and review time.
     */
    private void fillResult(DisclaimerResult disclaimerResult) {
        time.setText(disclaimerResult.getCreateTime());
    }

    /**
     * Same status query as the rejection screen. Only code "0000" updates the time; other codes
     * show the server's msg, and a failure hides the progress dialog and shows the error.
     */
    private void requestStatus(String number) {
        subscription = RxService.createApi(UserApi.class)
                .getExemptionLetterStatus(number, "2")
                .compose(RxHelper.handleResult2())
                .subscribe(new Consumer<BaseResult<DisclaimerResult>>() {
                    @Override
                    public void accept(BaseResult<DisclaimerResult> disclaimerResult) {
                        CustomProgress.hideDialog();
                        if ("0000".equals(disclaimerResult.code)) {
                            fillResult(disclaimerResult.data);
                        } else {
                            ToastUtil.showShortCenter(DisclaimerStatusActivity.this, disclaimerResult.msg);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable error) {
                        CustomProgress.hideDialog();
                        ToastUtil.showShortCenter(DisclaimerStatusActivity.this, getString(R.string.network_unvaliable));
                    }
                });
    }

    /**
     * Reads the phone passed under "user_phone" and starts the status query with it. A missing
     * extra gives null, which is passed on to the query unchanged.
     */
    private void initView() {
        userPhone = getIntent().getStringExtra("user_phone");
        requestStatus(userPhone);
    }

    private void bindClicks() {
        titleBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The CALL_PHONE permission is requested in onCreate, before this button can be tapped.
        servicePhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PhoneUtil.call(DisclaimerStatusActivity.this);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_disclaimer_status);
        // Binding comes first because bindClicks and initView both use the bound fields.
        ButterKnife.bind(this);

        PermissionUtil.initPermission(this, Manifest.permission.CALL_PHONE);
        titleContext.setText(getString(R.string.audit_schedule));
        bindClicks();
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing the status request stops its callbacks from touching views after the activity
        // is gone.
        if (subscription != null) {
            subscription.dispose();
        }
    }
}
