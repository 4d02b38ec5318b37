/*
 * Shows the user's real-name verification state and masked identity details, and offers the next
 * step for that state. onCreate binds views, installs the refresh and back listeners, and reads
 * the launch status, user id and attestation type. Each onResume or pull-to-refresh calls
 * loadStatus, which maps the server code onto the local status field, hides every detail panel and
 * calls initRole. initRole loads either person or company details; the company path ends in
 * fillCompanyInfo, which reads status to choose the panel and next action and may chain
 * bindNewAttention. Every request is added to one CompositeDisposable that onDestroy disposes.
 */
package com.ralmelin.goodsowner.mode.certifycompany;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.ralmelin.goodsowner.R;
import com.ralmelin.goodsowner.base.BaseActivity;
import com.ralmelin.goodsowner.https.api.AuthApi;
import com.ralmelin.goodsowner.https.htttpUtils.ApiException;
import com.ralmelin.goodsowner.https.htttpUtils.BaseResult;
import com.ralmelin.goodsowner.https.htttpUtils.RxHelper;
import com.ralmelin.goodsowner.https.htttpUtils.RxService;
import com.ralmelin.goodsowner.https.model.response.CompanyInfoResult;
import com.ralmelin.goodsowner.https.model.response.VerifyPersonInfoResult;
import com.ralmelin.goodsowner.mode.home.HomeActivity;
import com.ralmelin.goodsowner.mode.invoicemanage.InvoiceManageActivity;
import com.ralmelin.goodsowner.mode.login.TradePwdActivity;
import com.ralmelin.goodsowner.mode.ordermanager.publishorder.activity.PublishOrderManagerActivity;
import com.ralmelin.goodsowner.mode.publishorder.PublicOrderTypeActivity;
import com.ralmelin.goodsowner.mode.sendorders.CommonTruckActivity;
import com.ralmelin.goodsowner.mode.sendorders.SendOrdersActivity;
import com.ralmelin.goodsowner.mode.setting.PersonInfoActivity;
import com.ralmelin.goodsowner.mode.setting.SettingActivity;
import com.ralmelin.goodsowner.mode.setting.accountandsafe.AccountAndSafeActivity;
import com.ralmelin.goodsowner.mode.wallet.WallteActivity;
import com.ralmelin.goodsowner.utils.PermissionUtil;
import com.ralmelin.goodsowner.utils.PhoneUtil;
import com.ralmelin.goodsowner.utils.SPUtils;
import com.ralmelin.goodsowner.utils.TextUtil;
import com.ralmelin.goodsowner.utils.ToastUtil;

public class AttentionStatusActivity extends BaseActivity {
    @BindView(R.id.title_back)
    RelativeLayout titleBack;
    @BindView(R.id.title_context)
    TextView titleContext;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.tv_role)
    TextView tvRole;
    @BindView(R.id.iv1)
    ImageView iv1;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.iv2)
    ImageView iv2;
    @BindView(R.id.tv_idcard_no)
    TextView tvIdcardNo;
    @BindView(R.id.certify_status)
    LinearLayout certifyStatus;
    @BindView(R.id.create_time_certifing)
    TextView createTimeCertifing;
    @BindView(R.id.layout_certifing)
    LinearLayout layoutCertifing;
    @BindView(R.id.audit_time)
    TextView auditTime;
    @BindView(R.id.deny_reason)
    TextView denyReason;
    @BindView(R.id.create_time_error)
    TextView createTimeError;
    @BindView(R.id.layout_certify_failure)
    LinearLayout layoutCertifyFailure;
    @BindView(R.id.bank)
    TextView bank;
    @BindView(R.id.look_detail)
    EditText lookDetail;
    @BindView(R.id.layout_new_attention)
    RelativeLayout layoutNewAttention;
    @BindView(R.id.tv_next)
    Button tvNext;
    @BindView(R.id.layout_refresh)
    SmartRefreshLayout layoutRefresh;
    @BindView(R.id.change_logo)
    ImageView changeLogo;
    @BindView(R.id.tv_change_role)
    TextView tvChangeRole;
    @BindView(R.id.tv_change_note)
    TextView tvChangeNote;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_resolve)
    TextView tvResolve;
    @BindView(R.id.switch_account)
    ConstraintLayout switchAccount;

    /**
     * Holds only the most recently started request, because each load method overwrites it;
     * onDestroy disposes it as well as the composite.
     */
    private Disposable disposable;
    private final CompositeDisposable disposables = new CompositeDisposable();
    private String userId;
    /**
     * Local code 1, 2 or 3. initView sets it from the launch extra and loadStatus overwrites it
     * before calling initRole, so fillCompanyInfo always sees the refreshed value.
     */
    private int status;
    /**
     * "1" selects the person path in initRole; any other value, including the empty default,
     * selects the company path.
     */
    private String attestationType;

    /**
     * The extra key "atteatation_status" must match the key read in initView(). Local status
     * codes are 1 = verified, 2 = failed and 3 = in progress; any other value leaves the icon and
     * detail panels unchanged.
     */
    public static void start(Context context, int atteatation_status) {
        Intent intent = new Intent(context, AttentionStatusActivity.class);
        intent.putExtra("atteatation_status", atteatation_status);
        context.startActivity(intent);
    }

    /**
     * Puts a company record on screen; the branch is chosen by the current status, not by anything
     * in the result. Name and credit code are masked through TextUtil before display.
     */
    private void fillCompanyInfo(CompanyInfoResult result) {
        tvName.setText(TextUtil.encryptCompanyName(result.getEnterpriseName()));
        tvIdcardNo.setText(TextUtil.encryptIdCard(result.getEnterpriseCreditCode()));
        if (status == 1) {//实名认证成功 显示新关注
            // TextUtils.isEmpty treats null and "" alike, so a record without a recertification id
            // shows the next button instead of the new-attention row.
            if (!TextUtils.isEmpty(result.getRecertificationId())) {
                layoutNewAttention.setVisibility(View.VISIBLE);
                tvNext.setVisibility(View.GONE);
                bindNewAttention(result.getRecertificationId());
            } else {
                layoutNewAttention.setVisibility(View.GONE);
                tvNext.setVisibility(View.VISIBLE);
                tvNext.setOnClickListener(new View.OnClickListener() {
                    @Override public void onClick(View v) {
                        // Records "first_attention" = "1" before opening company entry with type
                        // "2".
                        SPUtils.put(AttentionStatusActivity.this, "first_attention", "1");
                        EnterCompanyInfoActivity.start(AttentionStatusActivity.this, null, null, "2");
                    }
                });
            }
        } else if (status == 2) {//实名认证失败 显示 下一步
            // Shows the failure panel with the denial reason, apply time and audit time from the
            // record.
            layoutCertifyFailure.setVisibility(View.VISIBLE);
            tvName.setText(TextUtil.encryptCompanyName(result.getEnterpriseName()));
            tvIdcardNo.setText(TextUtil.encryptIdCard(result.getEnterpriseCreditCode()));
            denyReason.setText(result.getDenialReason());
            createTimeError.setText(result.getApplyTime());
            auditTime.setText(result.getManagerTime());
            tvNext.setVisibility(View.VISIBLE);
            tvNext.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    // Manager status "7" reopens company entry; any other value, including null,
                    // returns to AttestationActivity to choose a verification type again. Calling
                    // equals on the literal keeps a null status from throwing.
                    if ("7".equals(result.getManagerStatus())) {
                        EnterCompanyInfoActivity.start(AttentionStatusActivity.this, null, null, "2");
                    } else {
                        AttestationActivity.start(AttentionStatusActivity.this);
                    }
                }
            });
        } else if (status == 3) {//实名认证中
            // Shows only the in-progress panel with the apply time; tvNext stays hidden because
            // loadStatus hid it. A status of 0 matches no branch, so only the name and id are set.
            layoutCertifing.setVisibility(View.VISIBLE);
            tvName.setText(TextUtil.encryptCompanyName(result.getEnterpriseName()));
            tvIdcardNo.setText(TextUtil.encryptIdCard(result.getEnterpriseCreditCode()));
            createTimeCertifing.setText(result.getApplyTime());

        }
    }

    /**
     * Fetches person details for the stored user id, then shows the masked name and id card
     * number. tvNext is always made visible on this path; it sets "first_attention" = "1" and
     * opens TradePwdActivity with "" and "3".
     */
    private void loadPersonInfo(String userId) {

        // Every request here is also collected so that onDestroy() disposes all of them.
        disposables.add(disposable = RxService.createApi(AuthApi.class)
                .getPersonInfo(userId)
                .compose(RxHelper.<VerifyPersonInfoResult>handleResult())
                .subscribe(new Consumer<VerifyPersonInfoResult>() {
                               @Override
                               public void accept(VerifyPersonInfoResult verifyPersonInfoResult) {
                                   tvName.setText(TextUtil.encryptName(verifyPersonInfoResult.getName()));
                                   tvIdcardNo.setText(TextUtil.encryptIdCard(verifyPersonInfoResult.getIdCard()));
                                   tvNext.setVisibility(View.VISIBLE);
                                   tvNext.setOnClickListener(new View.OnClickListener() {
                                       @Override
                                       public void onClick(View view) {
                                           SPUtils.put(AttentionStatusActivity.this, "first_attention", "1");
                                           TradePwdActivity.start(AttentionStatusActivity.this, "", "3");
                                       }
                                   });
                               }
                           },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) {
                                // ApiException messages and the messages of any other error reach
                                // the user.
                                if (throwable instanceof ApiException) {
                                    ToastUtil.showShortCenter(AttentionStatusActivity.this, ((ApiException) throwable).getMessage());
                                } else {
                                    // Any error that is not an ApiException shows the fixed
                                    // network_unvaliable string rather than its own message.
                                    ToastUtil.showShortCenter(AttentionStatusActivity.this, getString(R.string.network_unvaliable));
                                }
                            }
                        }));
    }

    /**
     * Fetches the company record for the user id and hands it to fillCompanyInfo; errors are
     * reported the same way as in loadPersonInfo.
     */
    private void loadCompanyInfo(String userId) {

        disposables.add(disposable = RxService.createApi(AuthApi.class)
                .getEnterpriseInfoByUserId(userId)
                .compose(RxHelper.<CompanyInfoResult>handleResult())
                .subscribe(new Consumer<CompanyInfoResult>() {
                               @Override
                               public void accept(CompanyInfoResult companyInfoResult) {
                                   fillCompanyInfo(companyInfoResult);
                               }
                           },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) {
                                if (throwable instanceof ApiException) {
                                    ToastUtil.showShortCenter(AttentionStatusActivity.this, ((ApiException) throwable).getMessage());
                                } else {
                                    ToastUtil.showShortCenter(AttentionStatusActivity.this, getString(R.string.network_unvaliable));
                                }
                            }
                        }));
    }

    /**
     * Fetches the recertification record by id. layoutNewAttention is already visible, but it gets
     * its click routing only after this request succeeds.
     */
    private void bindNewAttention(final String companyId) {
        disposables.add(disposable = RxService.createApi(AuthApi.class)
                .getEnterpriseInfoById(companyId)
                .compose(RxHelper.<CompanyInfoResult>handleResult())
                .subscribe(new Consumer<CompanyInfoResult>() {
                               @Override
                               public void accept(final CompanyInfoResult companyInfoResult) {
                                   layoutNewAttention.setOnClickListener(new View.OnClickListener() {
                                       @Override
                                       public void onClick(View v) {
                                           // Status "5" opens CertifingActivity and "7" opens
                                           // CertifyStatusActivity, both with type "2"; any other
                                           // status makes the click do nothing.
                                           if ("5".equals(companyInfoResult.getManagerStatus())) {
                                               CertifingActivity.start(AttentionStatusActivity.this, companyId, "2");
                                           } else if ("7".equals(companyInfoResult.getManagerStatus())) {
                                               CertifyStatusActivity.start(AttentionStatusActivity.this, companyId, "2");
                                           }
                                       }
                                   });
                                   lookDetail.setOnClickListener(new View.OnClickListener() {
                                       @Override
                                       public void onClick(View v) {
                                           // Forwards clicks on lookDetail to layoutNewAttention
                                           // so both views share one routing rule.
                                           layoutNewAttention.performClick();
                                       }
                                   });
                               }
                           },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) {
                                if (throwable instanceof ApiException) {
                                    ToastUtil.showShortCenter(AttentionStatusActivity.this, ((ApiException) throwable).getMessage());
                                } else {
                                    ToastUtil.showShortCenter(AttentionStatusActivity.this, getString(R.string.network_unvaliable));
                                }
                            }
                        }));
    }

    /**
     * Requires bound views; onCreate calls it after ButterKnife.bind.
     */
    private void initView() {
        titleContext.setText(getString(R.string.name_verify));
        // Asks for CALL_PHONE, which the phone link below needs.
        PermissionUtil.initPermission(this, Manifest.permission.CALL_PHONE);
        // Falls back to "" when no user id is stored, and that value is then sent in the detail
        // requests.
        userId = (String) SPUtils.get(this, "user_id", "");
        // Defaults to 0 when the extra is absent; 0 sets no icon and matches no branch in
        // fillCompanyInfo.
        status = getIntent().getIntExtra("atteatation_status", 0);
        if (status == 1) {//实名认证成功
            iv2.setImageResource(R.mipmap.certify_success);
        } else if (status == 2) {//实名认证失败
            iv2.setImageResource(R.mipmap.certify_error);
        } else if (status == 3) {
            iv2.setImageResource(R.mipmap.clock);
        }
        // Read only here, so every later initRole call uses the type stored when the screen was
        // created.
        attestationType = (String) SPUtils.get(this, "attestation_type", "");

        tvPhone.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                PhoneUtil.call(AttentionStatusActivity.this);
            }
        });
    }

    /**
     * Called only after a successful loadStatus. It sets the role label and the prompt to switch
     * to the other role; for example, type "1" shows the person label and the company-verification
     * prompt.
     */
    private void initRole() {

        if ("1".equals(attestationType)) {
            loadPersonInfo(userId);
            tvRole.setText(getString(R.string.person));
            tvChangeRole.setText(getString(R.string.want_company_attention));
        } else {
            loadCompanyInfo(userId);
            tvRole.setText(getString(R.string.company));
            tvChangeRole.setText(getString(R.string.want_person_attention));

        }

    }

    private void initListeners() {
        // A pull-to-refresh reruns the full status load; loadStatus stops the spinner on both
        // success and error.
        layoutRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                loadStatus();
            }
        });

        titleBack.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                // When the screen was opened from a message, back only closes it; the flag
                // defaults to false when unset.
                boolean isMessageClick = (boolean) SPUtils.get(AttentionStatusActivity.this, "is_message_click", false);
                if (isMessageClick) {
                    finish();
                    return;
                }
                // Stored return_type values 1 to 9 each reopen one screen; 0 (unset) or any other
                // value goes to HomeActivity.
                switch ((int) SPUtils.get(AttentionStatusActivity.this, "return_type", 0)) {
                    case 1:
                        PublishOrderManagerActivity.start(AttentionStatusActivity.this);
                        break;
                    case 2:
                        PersonInfoActivity.launch(AttentionStatusActivity.this);
                        break;
                    case 3:
                        AccountAndSafeActivity.start(AttentionStatusActivity.this);
                        break;
                    case 4:
                        WallteActivity.start(AttentionStatusActivity.this);
                        break;
                    case 5:
                        InvoiceManageActivity.start(AttentionStatusActivity.this);
                        break;
                    case 6:
                        CommonTruckActivity.start(AttentionStatusActivity.this);
                        break;
                    case 7:
                        SendOrdersActivity.start(AttentionStatusActivity.this);
                        break;
                    case 8:
                        SettingActivity.start(AttentionStatusActivity.this);
                        break;
                    case 9:
                        PublicOrderTypeActivity.start(AttentionStatusActivity.this);
                        break;
                    default:
                        HomeActivity.start(AttentionStatusActivity.this);
                        break;
                }

                // Closes this screen after starting the target, so it is not left behind in the
                // back stack.
                finish();
            }
        });

    }

    /**
     * Asks the server for the current verification code and rebuilds the screen from it.
     */
    private void loadStatus() {
        disposables.add(disposable = RxService.createApi(AuthApi.class)
                .getAuthStatus()
                .compose(RxHelper.<BaseResult<Integer>>handleResult2())
                .subscribe(new Consumer<BaseResult<Integer>>() {
                               @Override
                               public void accept(BaseResult<Integer> result) {
                                   // Guards against the layout field being null when the callback
                                   // arrives.
                                   if (layoutRefresh != null) {
                                       layoutRefresh.finishRefresh();
                                   }
                                   // Only a result whose code is "0000" changes the screen; any
                                   // other code just stops the refresh.
                                   if ("0000".equals(result.code)) {
                                       // Saves the raw server value as a string under the same key
                                       // used for the launch extra.
                                       SPUtils.put(AttentionStatusActivity.this, "atteatation_status", String.valueOf(result.data) + "");
                                       // Server 2 or 4 becomes status 1 with the switch-account
                                       // row shown; 3 or 6 becomes 2; 1 becomes 3. For example, 6
                                       // gives status 2, the error icon and a hidden switch row.
                                       // Any other value keeps the previous status and icon.
                                       if (result.data == 2 || result.data == 4) {//实名认证
                                           status = 1;
                                           iv2.setImageResource(R.mipmap.certify_success);
                                           switchAccount.setVisibility(View.VISIBLE);
                                       } else if (result.data == 3 || result.data == 6) {//实名认证失败
                                           status = 2;
                                           iv2.setImageResource(R.mipmap.certify_error);
                                           switchAccount.setVisibility(View.GONE);
                                       } else if (result.data == 1) {//实名认证中
                                           status = 3;
                                           iv2.setImageResource(R.mipmap.clock);
                                           switchAccount.setVisibility(View.GONE);

                                       }
                                       // Hides every panel and the next button before reloading,
                                       // so that after a refresh only the views for the new status
                                       // are shown again.
                                       layoutCertifing.setVisibility(View.GONE);
                                       tvNext.setVisibility(View.GONE);
                                       layoutCertifyFailure.setVisibility(View.GONE);
                                       layoutNewAttention.setVisibility(View.GONE);
                                       initRole();
                                   }
                               }
                           },
                        new Consumer<Throwable>() {
                            // A failed status request only stops the refresh indicator; no message
                            // is shown.
                            @Override
                            public void accept(Throwable throwable) {
                                if (layoutRefresh != null) {
                                    layoutRefresh.finishRefresh();
                                }
                            }
                        }));
    }

    /**
     * Uses the same return routing as the title back button.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        boolean isMessageClick = (boolean) SPUtils.get(AttentionStatusActivity.this, "is_message_click", false);
        if (isMessageClick) {
            finish();
            return;
        }
        switch ((int) SPUtils.get(AttentionStatusActivity.this, "return_type", 0)) {
            case 1:
                PublishOrderManagerActivity.start(AttentionStatusActivity.this);
                break;
            case 2:
                PersonInfoActivity.launch(AttentionStatusActivity.this);
                break;
            case 3:
                AccountAndSafeActivity.start(AttentionStatusActivity.this);
                break;
            case 4:
                WallteActivity.start(AttentionStatusActivity.this);
                break;
            case 5:
                InvoiceManageActivity.start(AttentionStatusActivity.this);
                break;
            case 6:
                CommonTruckActivity.start(AttentionStatusActivity.this);
                break;
            case 7:
                SendOrdersActivity.start(AttentionStatusActivity.this);
                break;
            case 8:
                SettingActivity.start(AttentionStatusActivity.this);
                break;
            case 9:
                PublicOrderTypeActivity.start(AttentionStatusActivity.this);
                break;
            default:
                HomeActivity.start(AttentionStatusActivity.this);
                break;
        }
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attention_status);
        // Views must be bound before initListeners() and initView(), because both dereference
        // bound fields.
        ButterKnife.bind(this);
        initListeners();
        initView();
    }

    /**
     * Clears the message-click flag so it only affects this visit. The composite is disposed last,
     * and RxJava disposes anything added to a disposed CompositeDisposable straight away.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        SPUtils.remove(AttentionStatusActivity.this, "is_message_click");
        if (disposable != null) {
            disposable.dispose();
        }
        disposables.dispose();

    }

    /**
     * Runs after onCreate and again whenever the user returns here, so changes made on screens
     * opened from this one are reflected.
     */
    @Override
    protected void onResume() {
        super.onResume();
        loadStatus();
    }
}
