/*
 * Checks the user's trade password and then routes to the next step of a flow chosen by the
 * caller. When the password view reports completion, the entered digits go through MD5Utils.MD5
 * with "2" and are sent with the phone number to loginByTransactionPassword. On code "0000" the
 * verify type picks the next screen: "2" opens SetNewPhoneActivity, and "3" opens a certification
 * screen chosen by the stored attestation_type. A rejected password or a failed request clears the
 * entry and shows a toast, and this activity stays open in every outcome.
 */
package com.ralmelin.goodsowner.mode.login;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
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
import com.ralmelin.goodsowner.mode.certifycompany.EnterCompanyInfoActivity;
import com.ralmelin.goodsowner.mode.certifyperson.AddCertifyInfoActivity;
import com.ralmelin.goodsowner.mode.setting.accountandsafe.ForgetTradePwdActivity;
import com.ralmelin.goodsowner.utils.CustomProgress;
import com.ralmelin.goodsowner.utils.MD5Utils;
import com.ralmelin.goodsowner.utils.SPUtils;
import com.ralmelin.goodsowner.utils.ToastUtil;
import com.ralmelin.goodsowner.view.TradePasswordView;

public class TradePwdActivity extends BaseActivity {

    @BindView(R.id.title_back)
    RelativeLayout titleBack;
    @BindView(R.id.title_context)
    TextView titleContext;
    @BindView(R.id.et_pwd)
    TradePasswordView etPwd;
    @BindView(R.id.second_title)
    TextView secondTitle;
    @BindView(R.id.three_title)
    TextView threeTitle;
    @BindView(R.id.forget_pwd)
    TextView forgetPwd;

    /**
     * Read from the user_phone extra. When it is null or empty at verification time it is filled
     * from the key_phone preference, and that filled value is also what the forgot-password link
     * passes on.
     */
    private String phone;
    /**
     * Only "2" and "3" change the titles or the screen opened after success. Any other value keeps
     * the layout's titles, and a correct password then leads nowhere.
     */
    private String verifyType;

    private Disposable subscription;

    /**
     * The two extras are read back in initTitles.
     */
    public static void start(Activity a, String userPhone, String type) {
        Intent intent = new Intent(a, TradePwdActivity.class);
        intent.putExtra("user_phone", userPhone);
        intent.putExtra("verify_trade_pwd_type", type);
        a.startActivity(intent);
    }

    private void verifyTradePwd(String pwd) {
        // The progress dialog is hidden in both the success callback and the error callback.
        CustomProgress.show(this);
        if (TextUtils.isEmpty(phone)) {
            phone = (String) SPUtils.get(TradePwdActivity.this, "key_phone", "");
        }
        subscription = RxService.createApi(UserApi.class)

                .loginByTransactionPassword(phone, pwd)
                .compose(RxHelper.handleResult2())
                .subscribe(new Consumer<BaseResult>() {
                    @Override
                    public void accept(BaseResult s) {
                        CustomProgress.hideDialog();
                        if ("0000".equals(s.code)) {
                            if ("2".equals(verifyType)) {
                                SetNewPhoneActivity.launch(TradePwdActivity.this);
                            }
                            if ("3".equals(verifyType)) {
                                // A stored attestation_type of "1" opens AddCertifyInfoActivity.
                                // Any other value, including the empty default, opens
                                // EnterCompanyInfoActivity.
                                if ("1".equals((String) SPUtils.get(TradePwdActivity.this, "attestation_type", ""))) {
                                    startActivity(new Intent(TradePwdActivity.this, AddCertifyInfoActivity.class));
                                } else {
                                    startActivity(new Intent(TradePwdActivity.this, EnterCompanyInfoActivity.class));
                                }
                            }
                        } else {
                            // Remove all six entered digits
                            etPwd.deleteDigit();
                            etPwd.deleteDigit();
                            etPwd.deleteDigit();
                            etPwd.deleteDigit();
                            etPwd.deleteDigit();
                            etPwd.deleteDigit();
                            // Clearing before the toast leaves an empty entry, so the next six
                            // digits start a fresh check.
                            ToastUtil.showShortCenter(TradePwdActivity.this, s.msg);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) {
                        CustomProgress.hideDialog();
                        // Remove all six entered digits
                        for (int i = 0; i < 6; i++) {
                            etPwd.deleteDigit();
                        }
                        // Request errors show the fixed network message rather than a server
                        // message.
                        ToastUtil.showShortCenter(TradePwdActivity.this, getString(R.string.network_unvaliable));
                    }
                });
    }

    private void initView() {

        etPwd.setPasswordListener(new TradePasswordView.PasswordListener() {
            @Override
            public void onKeyInput(String str, boolean finished) {

            }

            @Override
            public void onPasswordChange(String str) {
            }

            @Override
            public void onPasswordComplete() {
                // The request receives the MD5Utils result, not the digits returned by
                // getPassword.
                verifyTradePwd(MD5Utils.MD5(etPwd.getPassword(), "2"));
            }
        });

        forgetPwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // These two preference values are set before ForgetTradePwdActivity starts. phone
                // is null here if no extra was given and no verification has filled it yet.
                SPUtils.put(TradePwdActivity.this, "is_find_pwd", false);
                SPUtils.put(TradePwdActivity.this, "change_pwd_type", 5);
                ForgetTradePwdActivity.start(TradePwdActivity.this, phone);
            }
        });

        titleBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initTitles() {
        titleContext.setText(getString(R.string.verify_trade_pwd));
        verifyType = getIntent().getStringExtra("verify_trade_pwd_type");
        phone = getIntent().getStringExtra("user_phone");
        if ("3".equals(verifyType)) {
            secondTitle.setText(getString(R.string.verify_account));
            threeTitle.setText(getString(R.string.enter_trade_pwd_verify_account));
        } else if ("2".equals(verifyType)) {
            secondTitle.setText(getString(R.string.verify_trade_pwd));
            threeTitle.setText(getString(R.string.enter_trade_pwd_verify_account));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trade_pwd);
        ButterKnife.bind(this);
        // initTitles must run before initView so verifyType and phone are set before the password
        // listener can start a request.
        initTitles();
        initView();
        showKeyBoardDelayed(etPwd, this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (subscription != null) {
            // Disposing stops a late response from navigating or touching etPwd after the activity
            // is destroyed.
            subscription.dispose();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        hideKeyboard();
    }
}
