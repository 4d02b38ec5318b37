/*
 * Wallet screen that shows the user's balances and guards its actions. On each resume, if the
 * stored login flag is set and the stored status is "2" or "4", it fetches user info by the stored
 * phone and fills the balance rows plus either the personal bank card row or the company account
 * row. Each tap on an action row passes two gates: the login flag, then checkVerifyStatus, which
 * fills tipMessage, tipAction and pendingAction for a dialog whose confirm calls
 * handleVerifyAction. Only when both gates pass is the tap dispatched by view id. Each network
 * request keeps its own Disposable, disposed before a new request and on destroy.
 */
package com.ralmelin.goodsowner.mode.wallet;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralmelin.goodsowner.R;
import com.ralmelin.goodsowner.base.BaseActivity;
import com.ralmelin.goodsowner.base.BaseApplication;
import com.ralmelin.goodsowner.dialog.OperationDialog;
import com.ralmelin.goodsowner.entity.UserInfo;
import com.ralmelin.goodsowner.https.api.AuthApi;
import com.ralmelin.goodsowner.https.api.UserApi;
import com.ralmelin.goodsowner.https.htttpUtils.BaseResult;
import com.ralmelin.goodsowner.https.htttpUtils.RxHelper;
import com.ralmelin.goodsowner.https.htttpUtils.RxService;
import com.ralmelin.goodsowner.https.model.response.CompanyInfoResult;
import com.ralmelin.goodsowner.mode.bankcard.MyBankCardActivity;
import com.ralmelin.goodsowner.mode.bankcard.bankinfo.CompanyBankDetailsActivity;
import com.ralmelin.goodsowner.mode.certifycompany.AttentionStatusActivity;
import com.ralmelin.goodsowner.mode.certifycompany.AttestationActivity;
import com.ralmelin.goodsowner.mode.home.HomeActivity;
import com.ralmelin.goodsowner.mode.login.LoginActivity;
import com.ralmelin.goodsowner.mode.setting.accountandsafe.SetPwdActivity;
import com.ralmelin.goodsowner.mode.wallet.billdetail.BillListActivity;
import com.ralmelin.goodsowner.mode.wallet.cash.CarryCashActivity;
import com.ralmelin.goodsowner.mode.wallet.ordercarrycash.OrderCarryCashActivity;
import com.ralmelin.goodsowner.mode.wallet.recharge.RechargeActivity;
import com.ralmelin.goodsowner.utils.CommonUtils;
import com.ralmelin.goodsowner.utils.SPUtils;
import com.ralmelin.goodsowner.utils.ToastUtil;

public class WallteActivity extends BaseActivity {

    @BindView(R.id.title_context)
    TextView titleContext;
    @BindView(R.id.title_back)
    RelativeLayout titleBack;
    @BindView(R.id.voucher_blance)
    TextView voucherBlance;
    @BindView(R.id.freezing_blance)
    TextView freezingBlance;
    @BindView(R.id.cash_blance)
    TextView cashBlance;
    @BindView(R.id.rl_cash)
    RelativeLayout rlCash;
    @BindView(R.id.rl_charge)
    RelativeLayout rlCharge;
    @BindView(R.id.rl_cash_two)
    RelativeLayout rlCashTwo;
    @BindView(R.id.rl_bankcard)
    RelativeLayout rlBankcard;
    @BindView(R.id.rl_bill)
    RelativeLayout rlBill;
    @BindView(R.id.bankCardStatus)
    TextView bankCardStatus;
    @BindView(R.id.tv_1)
    TextView tv1;
    @BindView(R.id.rl_company_account)
    RelativeLayout rlCompanyAccount;
    @BindView(R.id.companyBankStatus)
    TextView companyBankStatus;
    @BindView(R.id.tv_money)
    TextView tvMoney;

    /**
     * Holds the user info request. loadPersonalInfo disposes it before reissuing, so only the
     * newest response updates the screen.
     */
    private Disposable disposable;
    /**
     * Plays the same role for the company info request made from the company account row.
     */
    private Disposable companyDisposable;
    private String accountType;
    /**
     * Balance from the last successful user info load, passed on to recharge and withdrawal. It is
     * 0.0 until then.
     */
    private double balance;

    /**
     * The back key and the title back button both start HomeActivity and finish this screen.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        HomeActivity.start(this);
        finish();
    }

    /**
     * 显示用户信息
     */
    private void showUserInfo(UserInfo userInfo) {
        balance = userInfo.getBalance();
        voucherBlance.setText(CommonUtils.formatMoney2(userInfo.getCashCouponBalance()));
        freezingBlance.setText(CommonUtils.formatMoney2(userInfo.getMarginBalance()));
        // Example: a balance of 100, margin 20, order 30 and voucher 5 gives the cash row 130 and
        // the total row 155.
        cashBlance.setText(CommonUtils.formatMoney2(userInfo.getOrderBalance() + userInfo.getBalance()));
        tvMoney.setText(CommonUtils.formatMoney2(balance + userInfo.getMarginBalance() + userInfo.getOrderBalance() + userInfo.getCashCouponBalance()));
        accountType = userInfo.getAuthenticationType();
        // Type "1" shows the personal bank card row, marked as viewable at status "4". Any other
        // type shows the company account row, viewable at status "2". Other statuses show the
        // not-bound text.
        if ("1".equals(accountType)) {
            rlCompanyAccount.setVisibility(View.GONE);
            rlBankcard.setVisibility(View.VISIBLE);
            if ("4".equals(userInfo.getAuthenticationStatus())) {
                bankCardStatus.setText(getString(R.string.look));
            } else {
                bankCardStatus.setText(getString(R.string.havent_bind));
            }
        } else {
            if ("2".equals(userInfo.getAuthenticationStatus())) {
                companyBankStatus.setText(getString(R.string.look));
            } else {
                companyBankStatus.setText(getString(R.string.havent_bind));
            }
            rlCompanyAccount.setVisibility(View.VISIBLE);
            rlBankcard.setVisibility(View.GONE);
        }
    }


    public static void start(Activity activity) {
        Intent intent = new Intent(activity, WallteActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallte);
        ButterKnife.bind(this);
        initView();
    }

    /**
     * 初始化标题栏
     */
    public void initView() {
        titleContext.setText(getString(R.string.my_wallet));
        titleBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HomeActivity.start(WallteActivity.this);
                finish();
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Each Disposable is null until its first request, hence the checks.
        if(disposable!=null) {
            disposable.dispose();
        }
        if (companyDisposable != null) {
            companyDisposable.dispose();
        }
    }

    @OnClick({R.id.rl_cash, R.id.rl_charge, R.id.rl_cash_two, R.id.rl_bankcard, R.id.rl_bill, R.id.rl_company_account})
    public void onMyClick(View view) {
        OperationDialog operationDialog;
        // The login flag is read with false as its default, so a missing entry counts as logged
        // out and only the login dialog is shown.
        if (!(boolean) SPUtils.get(WallteActivity.this, "is_login", false)) {//未登录
            operationDialog = new OperationDialog(null, getString(R.string.havent_login), WallteActivity.this, getString(R.string.go_login), null);
            operationDialog.setListener(new OperationDialog.OnOperationListener() {
                @Override
                public void cancel() {

                }

                @Override
                public void confirm() {
                    LoginActivity.start(WallteActivity.this, null);
                }
            });
            operationDialog.show();
            return;
        }
        // checkVerifyStatus must run first, because it sets tipMessage, tipAction and
        // pendingAction, which the dialog text and its confirm handler read.
        if (!checkVerifyStatus()) {
            String message = tipMessage;
            String operation = tipAction;
            operationDialog = new OperationDialog(null, message, WallteActivity.this, operation, null);
            operationDialog.setListener(new OperationDialog.OnOperationListener() {
                @Override
                public void cancel() {

                }

                @Override
                public void confirm() {
                    handleVerifyAction();
                }

            });
            operationDialog.show();
            return;
        }
        // Only the personal bank card and bill rows use this intent; the other rows call their own
        // start methods.
        Intent intent = null;
        switch (view.getId()) {
            case R.id.rl_cash://订单提现
                OrderCarryCashActivity.launch(WallteActivity.this);
                break;
            case R.id.rl_charge://充值
                // Recharge and withdrawal get the cached balance, so they see the value from the
                // last successful load.
                RechargeActivity.start(WallteActivity.this, balance, "1");
                break;
            case R.id.rl_cash_two://提现
                CarryCashActivity.startWithBalance(WallteActivity.this, balance);
                break;
            case R.id.rl_bankcard://个人账户
                intent = new Intent(WallteActivity.this, MyBankCardActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_company_account://公司账户
                // The company account screen needs data fetched first, so this row opens it only
                // after loadCompanyInfo succeeds.
                loadCompanyInfo();
                break;
            case R.id.rl_bill://账单
                intent = new Intent(WallteActivity.this, BillListActivity.class);
                startActivity(intent);
                break;
        }


    }

    /**
     * Reads the stored user id, which is empty if absent. On code "0000" it opens
     * CompanyBankDetailsActivity with the returned data. Any other code toasts the server message,
     * and a failed request toasts the network text. Disposing the previous request first keeps a
     * pending earlier request from also opening the screen.
     */
    private void loadCompanyInfo() {
        String userId = (String) SPUtils.get(this, "user_id", "");
        if (companyDisposable != null) {
            companyDisposable.dispose();
        }
        companyDisposable = RxService.createApi(AuthApi.class)
                .getEnterpriseInfoByUserId(userId)
                .compose(RxHelper.handleResult2())
                .subscribe(new Consumer<BaseResult<CompanyInfoResult>>() {
                    @Override
                    public void accept(BaseResult<CompanyInfoResult> result) {
                        if("0000".equals(result.code)) {
                            CompanyBankDetailsActivity.start(WallteActivity.this, result.data);
                        } else {
                            ToastUtil.showShortCenter(WallteActivity.this, result.msg);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        ToastUtil.showShortCenter(WallteActivity.this, getString(R.string.network_unvaliable));
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // handleVerifyAction stores return_type 4 before leaving for another screen, and each
        // resume removes it again.
        SPUtils.remove(WallteActivity.this,"return_type");
        // Reloading on each resume refreshes the balances after returning from recharge,
        // withdrawal or verification screens.
        checkAndLoadAccount();
    }

    private void checkAndLoadAccount() {
        if (!(boolean) SPUtils.get(WallteActivity.this, "is_login", false)) {//未登录
            return;
        }
        // The key is spelled "atteatation_status" here and in checkVerifyStatus, and a missing
        // value defaults to "0". This also updates the attestationStatus field.
        attestationStatus = (String) SPUtils.get(WallteActivity.this, "atteatation_status", "0");
        // Only statuses "2" and "4" load user info. Other statuses leave the rows as the layout or
        // the last load set them.
        if (!"2".equals(attestationStatus) && !"4".equals(attestationStatus))
            return;
        loadPersonalInfo();
    }

    /**
     * 加载用户信息
     */
    private void loadPersonalInfo() {
        String phone = (String) SPUtils.get(WallteActivity.this, "key_phone", "");
        if (disposable != null) {
            disposable.dispose();
        }
        disposable = RxService.createApi(UserApi.class)
                .getUserInfo(phone)
                .compose(RxHelper.handleResult2())
                .subscribe(new Consumer<BaseResult<UserInfo>>() {
                    @Override
                    public void accept(BaseResult<UserInfo> result) {
                        // On code "0000" the info both fills the screen and is stored on
                        // BaseApplication.
                        if (result.code.equals("0000")) {
                            showUserInfo(result.data);
                            BaseApplication.getInstance().setUserInfo(result.data);
                        } else {
                            ToastUtil.showShortCenter(BaseApplication.getInstance(), result.msg);
                        }

                    }

                }, new Consumer<Throwable>(){
                    @Override
                    public void accept(Throwable throwable) {
                        ToastUtil.showShortCenter(WallteActivity.this, getString(R.string.network_unvaliable));
                    }
                });
    }

    /**
     * Written by checkVerifyStatus and checkAndLoadAccount. tipMessage and tipAction hold the
     * dialog text and button label for the last failed check.
     */
    private String attestationStatus;
    private String tipMessage;
    private String tipAction;
    /**
     * Each action constant equals the status string it is chosen for: "0" gives 0, "1" gives 1,
     * "3" gives 3, "5" gives 5 and "6" gives 6. The value 7 is used directly for the
     * missing-password case.
     */
    private static final int ACTION_SHOW_ATTESTATION_DETAIL = 0;
    private static final int ACTION_ATTESTATION_ERROR = 3;
    private static final int ACTION_ATTESTATION_SUCCESS = 1;

    private static final int ACTION_ERROR_SECONDARY = 6;
    private static final int ACTION_SUCCESS_SECONDARY = 5;

    /**
     * Every branch first stores return_type 4, which onResume removes again. A pendingAction of
     * -1, its initial value, matches no case and does nothing.
     */
    private void handleVerifyAction() {
        switch (pendingAction) {
            case ACTION_SHOW_ATTESTATION_DETAIL:
                SPUtils.put(this, "return_type", 4);
                startActivity(new Intent(WallteActivity.this, AttestationActivity.class));
                break;
            // Statuses "1" and "5" open AttentionStatusActivity with 3, and statuses "3" and "6"
            // open it with 2.
            case ACTION_ATTESTATION_SUCCESS:
            case ACTION_SUCCESS_SECONDARY:
                SPUtils.put(this, "return_type", 4);
                AttentionStatusActivity.start(this, 3);
                break;
            case ACTION_ATTESTATION_ERROR:
            case ACTION_ERROR_SECONDARY:
                SPUtils.put(this, "return_type", 4);
                AttentionStatusActivity.start(this, 2);
                break;
            case 7:
                SPUtils.put(this, "return_type", 4);
                SetPwdActivity.start(this, (String) SPUtils.get(this, "key_phone", ""), "2");
                break;
        }
    }


    /**
     * Returns false and fills the tip fields for statuses "0", "1", "3", "5" and "6". Any other
     * status falls through to the password check, which fails when "have_pwd" is missing or false.
     * Example: status "4" with have_pwd true returns true, while status "2" with have_pwd false
     * sets pendingAction 7 and the set-password prompt.
     */
    private boolean checkVerifyStatus() {
        attestationStatus = (String) SPUtils.get(WallteActivity.this, "atteatation_status", "0");
        switch (attestationStatus) {
            case "0":
                tipMessage = getString(R.string.cant_do_this_before_verify);
                tipAction = getString(R.string.go_attention);
                pendingAction = ACTION_SHOW_ATTESTATION_DETAIL;
                return false;
            case "1":
                tipMessage = getString(R.string.after_verify_can_do);
                tipAction = getString(R.string.look_attention);
                pendingAction = ACTION_ATTESTATION_SUCCESS;
                return false;
            case "3":
                tipMessage = getString(R.string.error_verify_cant_do);
                tipAction = getString(R.string.look_attention);
                pendingAction = ACTION_ATTESTATION_ERROR;
                return false;
            case "5":
                tipMessage = getString(R.string.after_verify_can_do);
                tipAction = getString(R.string.look_attention);
                pendingAction = ACTION_SUCCESS_SECONDARY;
                return false;
            case "6":
                tipMessage = getString(R.string.error_verify_cant_do);
                tipAction = getString(R.string.look_attention);
                pendingAction = ACTION_ERROR_SECONDARY;
                return false;
            default:
                break;
        }
        if (!(boolean) SPUtils.get(this, "have_pwd", false)) {
            tipMessage = getString(R.string.set_pwd_do_this);
            tipAction = getString(R.string.go_setting);
            pendingAction = 7;
            return false;
        }
        return true;
    }

    /**
     * Stays -1 until checkVerifyStatus first fails.
     */
    private int pendingAction = -1;
}
