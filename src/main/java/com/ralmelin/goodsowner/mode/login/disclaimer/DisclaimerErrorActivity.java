/*
 * Shows why a disclaimer letter was rejected and lets the user start a new upload. onCreate binds
 * the views, wires the two buttons, then reads the phone from the launching intent and queries the
 * letter status. A reply with code "0000" fills in the creation time, the denial reason and the
 * review time. Any other code shows the server message as a toast. The back button sends the user
 * to DisclaimerLetterActivity to upload again, and onDestroy disposes the pending request.
 */
package com.ralmelin.goodsowner.mode.login.disclaimer;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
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
import com.ralmelin.goodsowner.utils.ToastUtil;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class DisclaimerErrorActivity extends BaseActivity {

    @BindView(R.id.title_back)
    RelativeLayout titleBack;
    @BindView(R.id.title_context)
    TextView titleContext;
    @BindView(R.id.certify_failure)
    LinearLayout certifyFailure;
    @BindView(R.id.service_phone)
    LinearLayout servicePhone;
    @BindView(R.id.back)
    Button back;
    @BindView(R.id.audit_time)
    TextView auditTime;
    @BindView(R.id.error_reason)
    TextView errorReason;
    @BindView(R.id.create_time)
    TextView createTime;
    @BindView(R.id.call_phone)
    TextView callPhone;

    /**
     * Phone received under "user_phone". It is the key for the status query and is also passed on
     * when the user goes back to upload again.
     */
    private String userPhone;

    /**
     * The status request, kept so onDestroy can cancel it if the screen closes before the reply
     * arrives.
     */
    private Disposable subscription;

    /**
     * Only the phone travels in the intent, and readPhoneAndLoad reads it back with the same key.
     */
    public static void open(Activity activity, String userPhone) {
        Intent intent = new Intent(activity, DisclaimerErrorActivity.class);
        intent.putExtra("user_phone", userPhone);
        activity.startActivity(intent);
    }

    private void fillResult(DisclaimerResult disclaimerResult) {
        createTime.setText(disclaimerResult.getCreateTime());
        errorReason.setText(disclaimerResult.getDenialReason());
        auditTime.setText(disclaimerResult.getManagerTime());
    }

    /**
     * The "2" argument is sent unchanged, the same value DisclaimerStatusActivity sends. A failed
     * request only hides the progress dialog, so the fields keep whatever the layout gave them.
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
                            ToastUtil.showShortCenter(DisclaimerErrorActivity.this, disclaimerResult.msg);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable error) {
                        CustomProgress.hideDialog();
                    }
                });
    }

    private void initView() {
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reopens the upload screen with the same phone and type "2", then finishes so
                // this page does not stay on the back stack.
                DisclaimerLetterActivity.open(DisclaimerErrorActivity.this, userPhone, "2");
                finish();
            }
        });

        titleBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void readPhoneAndLoad() {
        userPhone = getIntent().getStringExtra("user_phone");
        requestStatus(userPhone);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_disclaimer_verify);
        // Views must be bound before initView and readPhoneAndLoad run, because both use the bound
        // fields.
        ButterKnife.bind(this);

        titleContext.setText(getString(R.string.audit_schedule));
        initView();
        readPhoneAndLoad();
    }

    @Override
    protected void onDestroy() {
        // Disposing before super.onDestroy stops the reply callback from writing to the views of a
        // finished activity.
        if (subscription != null && !subscription.isDisposed()) {
            subscription.dispose();
        }
        super.onDestroy();
    }
}
