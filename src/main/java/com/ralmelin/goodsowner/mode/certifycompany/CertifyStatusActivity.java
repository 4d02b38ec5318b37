/*
 * Shows the result of a company verification review: the masked name and credit code, the denial
 * reason, and the apply and audit times. onCreate binds the views, sets the back handler and
 * title, then loadCompanyInfo requests the data either by the passed company info id or, when none
 * is given, by the stored user id. On code "0000", fillCompanyInfo fills the fields and wires the
 * back button, which opens one of two screens depending on the manager status. Other codes and
 * failed requests leave the fields blank and the button without a handler, and show no toast. The
 * request is disposed in onDestroy.
 */
package com.ralmelin.goodsowner.mode.certifycompany;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.Observable;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralmelin.goodsowner.R;
import com.ralmelin.goodsowner.base.BaseActivity;
import com.ralmelin.goodsowner.https.api.AuthApi;
import com.ralmelin.goodsowner.https.htttpUtils.BaseResult;
import com.ralmelin.goodsowner.https.htttpUtils.RxHelper;
import com.ralmelin.goodsowner.https.htttpUtils.RxService;
import com.ralmelin.goodsowner.https.model.response.CompanyInfoResult;
import com.ralmelin.goodsowner.utils.SPUtils;
import com.ralmelin.goodsowner.utils.TextUtil;

public class CertifyStatusActivity extends BaseActivity {

    /**
     * Holds the single request started by loadCompanyInfo; disposed in onDestroy.
     */
    private Disposable subscription;

    /**
     * Only companyInfoId is put into the intent; null or empty makes the screen look up the
     * current user's company.
     */
    public static void start(Activity activity, String companyInfoId, String addressType) {
        Intent intent = new Intent(activity, CertifyStatusActivity.class);
        intent.putExtra("company_info_id", companyInfoId);
        activity.startActivity(intent);
    }

    @BindView(R.id.title_back)
    RelativeLayout titleBack;
    @BindView(R.id.title_context)
    TextView titleContext;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.iv1)
    ImageView iv1;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.iv2)
    ImageView iv2;
    @BindView(R.id.tv_idcard_no)
    TextView tvIdcardNo;
    @BindView(R.id.certify_failure)
    LinearLayout certifyFailure;
    /**
     * Gets no listener until a "0000" response arrives, so earlier clicks do nothing.
     */
    @BindView(R.id.back)
    Button back;
    @BindView(R.id.tv_role)
    TextView tvRole;
    @BindView(R.id.audit_time)
    TextView auditTime;
    @BindView(R.id.create_time)
    TextView createTime;
    @BindView(R.id.deny_reason)
    TextView denyReason;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_certify_status);
        ButterKnife.bind(this);
        // Runs after ButterKnife.bind, since it uses titleBack.
        initBackListener();

        // initView only sets the title. The request itself starts in loadCompanyInfo.
        initView();
        loadCompanyInfo();
    }

    /**
     * companyInfo is final so the button's listener can read its manager status when clicked.
     */
    private void fillCompanyInfo(final CompanyInfoResult companyInfo) {
        tvName.setText(TextUtil.encryptCompanyName(companyInfo.getEnterpriseName()));
        tvIdcardNo.setText(TextUtil.encryptIdCard(companyInfo.getEnterpriseCreditCode()));
        // The denial reason is set whatever the manager status is.
        denyReason.setText(companyInfo.getDenialReason());
        createTime.setText(companyInfo.getApplyTime());
        auditTime.setText(companyInfo.getManagerTime());

        // Set here rather than in onCreate because the target depends on this response.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Comparing from the literal means a null status takes the else branch; for
                // example status "7" opens EnterCompanyInfoActivity, while "3" or null opens
                // AttestationActivity.
                if ("7".equals(companyInfo.getManagerStatus())) {
                    // Neither branch calls finish, so pressing back on the new screen returns
                    // here.
                    EnterCompanyInfoActivity.start(CertifyStatusActivity.this, null, null, "2");
                } else {
                    AttestationActivity.start(CertifyStatusActivity.this);
                }
            }
        });
    }

    private void initView() {
        titleContext.setText(getString(R.string.name_verify));
    }


    /**
     * Loads the company info by the given id, or by the current user when no id was passed.
     */
    private void loadCompanyInfo() {
        // A missing stored user id gives "", and the request is sent with that empty id.
        String userId = (String) SPUtils.get(this, "user_id", "");
        // Set before the request so the role shows even if the request fails.
        tvRole.setText(getString(R.string.company));

        String companyInfoId = getIntent().getStringExtra("company_info_id");
        Observable<BaseResult<CompanyInfoResult>> observable;
        // isEmpty is true for both null and "", so a start without an id takes the user-id branch.
        if (TextUtils.isEmpty(companyInfoId)) {
            observable = RxService.createApi(AuthApi.class)
                    .getEnterpriseInfoByUserId(userId)
                    .compose(RxHelper.handleResult2());
            subscription = observable.subscribe(new Consumer<BaseResult<CompanyInfoResult>>() {
                @Override
                public void accept(BaseResult<CompanyInfoResult> companyInfo) {
                    // Unlike CertifingActivity there is no else here: a code other than "0000" is
                    // ignored without a message.
                    if ("0000".equals(companyInfo.code)) {
                        fillCompanyInfo(companyInfo.data);
                    }
                }
            }, new Consumer<Throwable>() {
                // Passing an error consumer keeps a failure from reaching RxJava's global error
                // handler, which by default crashes the app.
                @Override
                public void accept(Throwable throwable) {
                    // A failed request leaves the fields blank, as a code other than "0000" does.
                }
            });
        }else {
            // Same handling as the user-id branch, keyed by the company info id.
            observable = RxService.createApi(AuthApi.class)
                    .getEnterpriseInfoById(companyInfoId)
                    .compose(RxHelper.handleResult2());

            subscription = observable.subscribe(new Consumer<BaseResult<CompanyInfoResult>>() {
                @Override
                public void accept(BaseResult<CompanyInfoResult> companyInfo) {
                    if ("0000".equals(companyInfo.code)) {
                        fillCompanyInfo(companyInfo.data);
                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) {
                    // A failed request leaves the fields blank, as a code other than "0000" does.
                }
            });
        }


    }

    private void initBackListener() {
        titleBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only closes the screen; the request is disposed in onDestroy.
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The check covers a destroy before loadCompanyInfo has assigned the subscription.
        if (subscription != null) {
            subscription.dispose();
        }
    }
}
