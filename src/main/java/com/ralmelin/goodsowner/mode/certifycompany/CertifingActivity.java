/*
 * Shows a company verification application that is still under review: a title, a role label and,
 * once a request returns, the masked company name, masked credit code and apply time. start passes
 * an optional company info id; onCreate binds the views, sets the title and back handler, then
 * initView sends one request. A non-empty id is looked up directly; otherwise the lookup uses the
 * user id stored through SPUtils. On code "0000" the fields are filled, other codes show the
 * server message as a toast, and the pending request is disposed in onDestroy.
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
import com.ralmelin.goodsowner.utils.ToastUtil;

/**
 * 认证审核中
 */
public class CertifingActivity extends BaseActivity {

    /**
     * The only request this screen makes; assigned in initView and disposed in onDestroy.
     */
    private Disposable subscription;

    /**
     * Only companyInfoId goes into the intent, under "company_info_id"; a null or empty id makes
     * the screen look up the current user's company instead.
     */
    public static void start(Activity activity, String companyInfoId, String addressType) {
        Intent intent = new Intent(activity, CertifingActivity.class);
        intent.putExtra("company_info_id", companyInfoId);
        activity.startActivity(intent);
    }

    /**
     * These fields are set by ButterKnife.bind(this) in onCreate and are null before that call.
     */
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
    @BindView(R.id.tv_role)
    TextView tvRole;
    @BindView(R.id.iv2)
    ImageView iv2;
    @BindView(R.id.tv_idcard_no)
    TextView tvIdcardNo;
    @BindView(R.id.certify_failure)
    LinearLayout certifyFailure;
    @BindView(R.id.create_time)
    TextView createTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_certifing);
        // Must run before initTitle and initBackListener, which use titleContext and titleBack.
        ButterKnife.bind(this);
        initTitle();
        initBackListener();

        initView();

    }

    /**
     * Called only for a "0000" response; companyInfo must be non-null. The name and credit code
     * are shown through TextUtil's encrypt methods, not as raw values.
     */
    private void fillCompanyInfo(CompanyInfoResult companyInfo) {
        tvName.setText(TextUtil.encryptCompanyName(companyInfo.getEnterpriseName()));
        tvIdcardNo.setText(TextUtil.encryptIdCard(companyInfo.getEnterpriseCreditCode()));
        createTime.setText(companyInfo.getApplyTime());
    }

    /**
     * Loads the company info by the given id, or by the current user when no id was passed.
     */
    private void initView() {
        // Read with a "" default, so a missing entry sends the request with an empty user id.
        String userId = (String) SPUtils.get(this, "user_id", "");
        // Set before the request so the label shows even when the request fails.
        tvRole.setText(getString(R.string.company));

        String companyInfoId = getIntent().getStringExtra("company_info_id");
        Observable<BaseResult<CompanyInfoResult>> observable;

        // isEmpty is true for both null and "", so start(activity, null, ...) gives a null extra
        // and takes this user-id branch.
        if (TextUtils.isEmpty(companyInfoId)) {
            observable = RxService.createApi(AuthApi.class)
                    .getEnterpriseInfoByUserId(userId)
                    .compose(RxHelper.handleResult2());
            // "0000" is the only code treated as success; any other code shows the server's msg as
            // a centred toast.
            subscription = observable.subscribe(new Consumer<BaseResult<CompanyInfoResult>>() {
                @Override
                public void accept(BaseResult<CompanyInfoResult> companyInfo) {
                    if ("0000".equals(companyInfo.code)) {
                        fillCompanyInfo(companyInfo.data);
                    } else {
                        ToastUtil.showShortCenter(CertifingActivity.this, companyInfo.msg);
                    }
                }
            }, new Consumer<Throwable>() {
                // Passing an error consumer keeps a failure from reaching RxJava's global error
                // handler, which by default crashes the app.
                @Override
                public void accept(Throwable throwable) {
                    // The request failed; the screen keeps its current content.
                }
            });
        }else {
            // Same pipeline and handling as the user-id branch, keyed by the company info id
            // instead.
            observable = RxService.createApi(AuthApi.class)
                    .getEnterpriseInfoById(companyInfoId)
                    .compose(RxHelper.handleResult2());

            subscription = observable.subscribe(new Consumer<BaseResult<CompanyInfoResult>>() {
                @Override
                public void accept(BaseResult<CompanyInfoResult> companyInfo) {
                    if ("0000".equals(companyInfo.code)) {
                        fillCompanyInfo(companyInfo.data);
                    } else {
                        ToastUtil.showShortCenter(CertifingActivity.this, companyInfo.msg);
                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) {
                    // The request failed; the screen keeps its current content.
                }
            });
        }

    }


    private void initTitle() {
        // Uses the same title string as CertifyStatusActivity.
        titleContext.setText(getString(R.string.name_verify));
    }

    private void initBackListener() {
        titleBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only closes the screen; the pending request is disposed in onDestroy.
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // subscription is assigned in initView, so the check covers a destroy before that point.
        if (subscription != null) {
            // Disposing stops a late response from writing to views of a destroyed activity.
            subscription.dispose();
        }
    }
}
