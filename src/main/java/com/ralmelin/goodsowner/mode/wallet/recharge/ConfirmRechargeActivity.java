/*
 * Shows the payee company's account details and the amount for a corporate-transfer recharge, then
 * submits the recharge once the user's payment password is accepted. onCreate binds the views,
 * fills in the amount from the Intent and requests the payee company by user id; showRateInfo
 * fills the account fields when that request returns. The next button opens PayPasswordDialog, and
 * the finished password goes to verifyPayPassword, which on a "0000" code calls submitRecharge. A
 * successful submit opens CarryCashScheduleActivity with the response data and closes this screen.
 * One progress dialog spans both requests, and onDestroy disposes the pending subscriptions.
 */
package com.ralmelin.goodsowner.mode.wallet.recharge;

import io.reactivex.disposables.Disposable;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralmelin.goodsowner.R;
import com.ralmelin.goodsowner.base.BaseActivity;
import com.ralmelin.goodsowner.base.BaseApplication;
import com.ralmelin.goodsowner.dialog.PayPasswordDialog;
import com.ralmelin.goodsowner.entity.RateEntity;
import com.ralmelin.goodsowner.https.api.GoodsApi;
import com.ralmelin.goodsowner.https.api.UserApi;
import com.ralmelin.goodsowner.https.api.WalletApi;
import com.ralmelin.goodsowner.https.htttpUtils.BaseResult;
import com.ralmelin.goodsowner.https.htttpUtils.RxHelper;
import com.ralmelin.goodsowner.https.htttpUtils.RxService;
import com.ralmelin.goodsowner.https.model.request.RechargeCompanyParams;
import com.ralmelin.goodsowner.mode.wallet.cash.CarryCashScheduleActivity;
import com.ralmelin.goodsowner.utils.CommonUtils;
import com.ralmelin.goodsowner.utils.CustomProgress;
import com.ralmelin.goodsowner.utils.SPUtils;
import com.ralmelin.goodsowner.utils.TextUtil;
import com.ralmelin.goodsowner.utils.ToastUtil;

/**
 * 确认付款 对公转账
 */
public class ConfirmRechargeActivity extends BaseActivity {
    @BindView(R.id.payee)
    TextView payee;
    @BindView(R.id.tax_no)
    TextView taxNo;
    @BindView(R.id.open_bank)
    TextView openBank;
    @BindView(R.id.payee_account)
    TextView payeeAccount;
    @BindView(R.id.line_no)
    TextView lineNo;
    @BindView(R.id.bt_next)
    Button btNext;
    @BindView(R.id.recharge_money)
    TextView rechargeMoney;
    @BindView(R.id.title_back)
    RelativeLayout titleBack;
    @BindView(R.id.title_context)
    TextView titleContext;
    @BindView(R.id.qr_code)
    ImageView qrCode;

    /**
     * Holds whichever of the password check or the recharge request started last; onDestroy
     * disposes it together with companySubscription.
     */
    private Disposable subscription;
    private Disposable companySubscription;
    /**
     * Amount as passed in the Intent's String "money" extra; it is formatted both for display and
     * for the recharge request.
     */
    private String money;

    /**
     * The amount travels as a String extra under "money", matching the getStringExtra read in
     * initData, so callers pass the entered text as is, such as "12.34".
     */
    public static void start(Activity activity, String money) {
        Intent intent = new Intent(activity, ConfirmRechargeActivity.class);
        intent.putExtra("money", money);
        activity.startActivity(intent);
    }

    private PayPasswordDialog payDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirm_recharge);
        // Binding has to come before initListeners and initData, because both dereference the
        // bound views.
        ButterKnife.bind(this);
        initListeners();
        initData();

        loadPayeeAccount();
    }

    private void showRateInfo(RateEntity rateEntity) {
        lineNo.setText(rateEntity.getBankNumber());
        payee.setText(rateEntity.getCompanyName());
        // An empty or null tax code leaves taxNo with the text its layout gives it, rather than
        // passing it through TextUtil.addSpace.
        if (!TextUtils.isEmpty(rateEntity.getTaxpayerIdentificationCode())) {
            taxNo.setText(TextUtil.addSpace(rateEntity.getTaxpayerIdentificationCode()));
        }
        openBank.setText(rateEntity.getBank());
        payeeAccount.setText(rateEntity.getBankAccountNo());
    }

    private void verifyPayPassword(String pass) {
        // On success the progress dialog stays up here and is hidden by submitRecharge's
        // callbacks, so it covers both requests as one step.
        CustomProgress.show(this);
        // The phone and the password go together to loginByTransactionPassword; if no phone is
        // stored, the empty default is sent.
        String phone = (String) SPUtils.get(this, "key_phone", "");
        subscription = RxService.createApi(UserApi.class)
                .loginByTransactionPassword(phone, pass)
                .compose(RxHelper.handleResult2())
                .subscribe(results -> {
                    String code = results.code;
                    // Only "0000" continues to the recharge; any other code hides the progress
                    // dialog and shows the server's msg.
                    if ("0000".equals(code)) {
                        submitRecharge();
                    } else {
                        CustomProgress.hideDialog();
                        ToastUtil.showShortCenter(this, results.msg);
                    }
                }, (e) -> {
                    CustomProgress.hideDialog();
                    ToastUtil.showShortCenter(this, getString(R.string.network_unvaliable));
                });
    }

    /**
     * 查询收款公司信息
     */
    private void loadPayeeAccount() {
        // Because of the empty default, a missing stored user id is still sent to
        // getCompanyByUserId.
        String userId = (String) SPUtils.get(this, "user_id", "");
        companySubscription = RxService.createApi(GoodsApi.class)
                .getCompanyByUserId(userId)
                .compose(RxHelper
                        .<BaseResult<RateEntity>>handleResult2())
                .subscribe((BaseResult<RateEntity> result) -> {
                    String code = result.code;
                    if ("0000".equals(code)) {
                        showRateInfo(result.data);
                    } else {
                        // On a non-"0000" code or a failed request, only a toast appears, so the
                        // payee fields keep their layout text while the next button still works.
                        ToastUtil.showShortCenter(this, result.msg);
                    }
                }, (e) -> ToastUtil.showShortCenter(this, getString(R.string.network_unvaliable)));
    }

    private void initData() {
        titleContext.setText(getString(R.string.account_recharge));
        money = getIntent().getStringExtra("money");
        // submitRecharge sends this same formatMoney2 result, so the displayed amount and the
        // submitted amount match.
        rechargeMoney.setText(CommonUtils.formatMoney2(money));
    }

    private void initListeners() {
        btNext.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
               showPayDialog();
            }
        });

        titleBack.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * 展示支付密码框
     */
    private void showPayDialog() {
        // A new dialog is built on each tap and kept in payDialog, so submitRecharge can close it
        // once the recharge succeeds.
        payDialog = new PayPasswordDialog(this, 7, "" + money, null);
        payDialog.setCallback(new PayPasswordDialog.OnPasswordCompleteListener() {
            @Override
            public void onPasswordComplete(String data) {
                verifyPayPassword(data);
            }
        });
        payDialog.show();
    }

    private void submitRecharge() {
        String userId = (String) SPUtils.get(this, "user_id", "");
        String phone = (String) SPUtils.get(this, "key_phone", "");
        subscription = RxService.createApi(WalletApi.class)
                .recharge(new RechargeCompanyParams(userId, phone, "2",
                        CommonUtils.formatMoney2(money)))
                .compose(RxHelper.<BaseResult<String>>handleResult2())
                .subscribe((BaseResult<String> data) -> {
                    String code = data.code;
                    // Hidden before branching, so both the success path and the server-error path
                    // end the progress started in verifyPayPassword.
                    CustomProgress.hideDialog();
                    if ("0000".equals(code)) {
                        // Clears the application's cached user info after a successful recharge.
                        BaseApplication.getInstance().setUserInfo(null);

                        // payDialog is assigned only in showPayDialog; in the normal flow the
                        // keyboard is hidden first and then the dialog is closed.
                        if (payDialog != null) {
                            payDialog.hideKeyboard();
                            payDialog.dismiss();
                        }
                        // This activity is handed to the base class's addPendingActivity before
                        // the result screen starts, and it then finishes itself.
                        addPendingActivity(ConfirmRechargeActivity.this);

                        // 进入结果页
                        CarryCashScheduleActivity.launch(ConfirmRechargeActivity.this, data.data);
                        finish();

                    } else {
                        ToastUtil.showShortCenter(this, data.msg);
                    }
                }, (throwable) -> {
                    CustomProgress.hideDialog();
                    ToastUtil.showShortCenter(this, getString(R.string.network_unvaliable));
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing stops callbacks from touching this destroyed activity's views and dialogs;
        // either field is still null if its request never started.
        if (subscription != null) {
            subscription.dispose();
        }
        if (companySubscription != null) {
            companySubscription.dispose();
        }
    }

}
