/*
 * Confirms the trade password entered on SetPwdActivity and, when both entries match, sends it to
 * the server. initData reads the same three kinds of start extras as SetPwdActivity, plus the
 * first password on the phone-based path. onComplete then compares the second entry and chooses
 * one of four requests: set, reset, bind a bank card, or certify a person. Every request hashes
 * the password with MD5Utils.MD5(pwd, "2") before sending and stores its subscription in the one
 * disposable field that onDestroy disposes. Each request opens a result screen on success, and
 * some also update preferences or clear the cached user info.
 */
package com.ralmelin.goodsowner.mode.setting.accountandsafe;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralmelin.goodsowner.R;
import com.ralmelin.goodsowner.base.BaseActivity;
import com.ralmelin.goodsowner.base.BaseApplication;
import com.ralmelin.goodsowner.dialog.CancelDialog;
import com.ralmelin.goodsowner.entity.BankCardEntity;
import com.ralmelin.goodsowner.https.api.AuthApi;
import com.ralmelin.goodsowner.https.api.BankCardApi;
import com.ralmelin.goodsowner.https.htttpUtils.BaseResult;
import com.ralmelin.goodsowner.https.htttpUtils.RxHelper;
import com.ralmelin.goodsowner.https.htttpUtils.RxService;
import com.ralmelin.goodsowner.https.model.request.PersonAttentionParams;
import com.ralmelin.goodsowner.mode.bankcard.addverify.DeleteCardSuccessActivity;
import com.ralmelin.goodsowner.mode.certifycompany.AttentionStatusActivity;
import com.ralmelin.goodsowner.mode.login.FindAccountSuccessActivity;
import com.ralmelin.goodsowner.utils.MD5Utils;
import com.ralmelin.goodsowner.utils.SPUtils;
import com.ralmelin.goodsowner.utils.TextUtil;
import com.ralmelin.goodsowner.utils.ToastUtil;
import com.ralmelin.goodsowner.view.TradePasswordView;

/**
 * 重复设置交易密码页面
 */
public class SetPwdTwoActivity extends BaseActivity {


    @BindView(R.id.title_back)
    RelativeLayout titleBack;
    @BindView(R.id.title_context)
    TextView titleContext;
    @BindView(R.id.second_title)
    TextView secondTitle;
    @BindView(R.id.three_title)
    TextView threeTitle;
    @BindView(R.id.et_pwd)
    TradePasswordView etPwd;
    private String phone;
    /**
     * Holds only the latest request; each submit overwrites it.
     */
    private Disposable disposable;
    /**
     * The first entry from SetPwdActivity; it is set only on the phone-based path and compared
     * against the second entry in onComplete.
     */
    private String tradePwd;
    private String pwdType;
    private PersonAttentionParams attentionParams;
    private BankCardEntity bankCard;


    public static void startWithBankCard(Activity activity, BankCardEntity bankCard) {
        Intent intent = new Intent(activity, SetPwdTwoActivity.class);
        intent.putExtra("bank_card_info", bankCard);
        activity.startActivity(intent);
    }

    public static void startWithParams(Activity activity, PersonAttentionParams attentionParams) {
        Intent intent = new Intent(activity, SetPwdTwoActivity.class);
        intent.putExtra("person_verify_info", attentionParams);
        activity.startActivity(intent);
    }

    public static void start(Activity activity, String phone, String tradePwd, String pwdType) {
        Intent intent = new Intent(activity, SetPwdTwoActivity.class);
        intent.putExtra("user_phone", phone);
        intent.putExtra("trade_pwd", tradePwd);
        intent.putExtra("pwd_type", pwdType);
        activity.startActivity(intent);
    }

    /**
     * Used for pwdType "4", the type PersonVerifyActivity starts with; on success it opens
     * FindAccountSuccessActivity with "3" and changes no local state.
     */
    private void resetTradePwd(String pwd, final String phone) {
        disposable = RxService.createApi(AuthApi.class)
                .setTransactionPassword(phone, MD5Utils.MD5(pwd, "2"))
                .compose(RxHelper.handleResult2())
                .subscribe(new Consumer<BaseResult>() {
                    @Override
                    public void accept(BaseResult entity) {
                        // Any code other than "0000" shows the server message as a toast and
                        // leaves the user here to try again.
                        if (entity.code.equals("0000")) {
                            FindAccountSuccessActivity.launch(SetPwdTwoActivity.this, phone, "3");
                        } else {
                            ToastUtil.showShortCenter(SetPwdTwoActivity.this, entity.msg);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable t) {
                        ToastUtil.showShortCenter(SetPwdTwoActivity.this, "网络异常，请稍后重试");
                    }
                });
    }

    /**
     * Used for pwdType "2" and "3"; it sends the same request as resetTradePwd but handles success
     * differently.
     */
    private void setTradePwdAndFinish(String pwd, final String phone) {
        disposable = RxService.createApi(AuthApi.class)
                .setTransactionPassword(phone, MD5Utils.MD5(pwd, "2"))
                .compose(RxHelper.handleResult2())
                .subscribe(new Consumer<BaseResult>() {
                    @Override
                    public void accept(BaseResult entity) {
                        if (entity.code.equals("0000")) {
                            // On success the cached user info is cleared and have_pwd is stored as
                            // true before FindAccountSuccessActivity opens with "1".
                            BaseApplication.getInstance().setUserInfo(null);
                            SPUtils.put(SetPwdTwoActivity.this, "have_pwd", true);
                            FindAccountSuccessActivity.launch(SetPwdTwoActivity.this, phone, "1");
                        } else {
                            ToastUtil.showShortCenter(SetPwdTwoActivity.this, entity.msg);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable t) {
                        ToastUtil.showShortCenter(SetPwdTwoActivity.this, "网络异常，请稍后重试");
                    }
                });
    }

    private void initView() {
        titleContext.setText(getString(R.string.enter_again));
        secondTitle.setText(getString(R.string.enter_pwd_again));
        String phoneStr = TextUtil.encryptPhone2((String) SPUtils.get(this, "key_phone", ""));
        SpannableStringBuilder builder = new SpannableStringBuilder(getString(R.string.for_account_set_trade_pwd, phoneStr));
        builder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_333333)), 5, 16, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        threeTitle.setText(builder);
    }

    private void initData() {
        bankCard = getIntent().getParcelableExtra("bank_card_info");
        // Same order as SetPwdActivity.initData: bank card first, then person params, then plain
        // extras; only the last path reads trade_pwd.
        if (bankCard != null) {
            pwdType = "5";
        } else {
            attentionParams = getIntent().getParcelableExtra("person_verify_info");
            if (attentionParams == null) {
                phone = getIntent().getStringExtra("user_phone");
                pwdType = getIntent().getStringExtra("pwd_type");
                tradePwd = getIntent().getStringExtra("trade_pwd");
            } else {
                phone = attentionParams.getUserMobile();
                pwdType = attentionParams.getAuthenticationType();
            }
        }
    }

    private void initListeners() {
        titleBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        etPwd.setPasswordListener(new TradePasswordView.PasswordListener() {
            @Override
            public void onTextChanged(String s) {
            }

            @Override
            public void onComplete() {
                String pwd = etPwd.getPassword();
                // Only a full six-digit entry is checked; in each mismatch branch the six
                // deleteChar calls empty the field for another try.
                if (pwd.length() == 6) {
                    if (bankCard != null) {
                        // The stored value may be the raw first entry or its hash. bindBankCard
                        // replaces it with the hash before the request, so if that request fails
                        // and the user types again, the hashed comparison is the one that matches.
                        if (!bankCard.getTransactionPassword().equals(pwd) && !bankCard.getTransactionPassword().equals(MD5Utils.MD5(pwd, "2"))) {
                            etPwd.deleteChar();
                            etPwd.deleteChar();
                            etPwd.deleteChar();
                            etPwd.deleteChar();
                            etPwd.deleteChar();
                            etPwd.deleteChar();
                            ToastUtil.showShortCenter(getApplicationContext(), "密码不一致，请重新输入");
                        } else {
                            bindBankCard(pwd);
                        }
                    } else {
                        if (attentionParams == null) {
                            // A missing or empty first password never matches, so this path cannot
                            // submit without one.
                            if (TextUtils.isEmpty(tradePwd) || !tradePwd.equals(pwd)) {
                                etPwd.deleteChar();
                                etPwd.deleteChar();
                                etPwd.deleteChar();
                                etPwd.deleteChar();
                                etPwd.deleteChar();
                                etPwd.deleteChar();
                                ToastUtil.showShortCenter(getApplicationContext(), "密码不一致，请重新输入");
                            } else {
                                // Types "2" and "3" set the password and "4" resets it; any other
                                // type, including "6", which SetPwdActivity forwards, does nothing
                                // after a match.
                                if ("3".equals(pwdType)) {
                                    setTradePwdAndFinish(pwd, phone);
                                } else if ("2".equals(pwdType)) {
                                    setTradePwdAndFinish(pwd, phone);
                                } else if ("4".equals(pwdType)) {
                                    resetTradePwd(pwd, phone);
                                }
                            }
                        } else {
                            // As with the card, submitAttentionParams hashes the stored password
                            // in place, so after a failed submit the hashed comparison still
                            // accepts the same digits typed again.
                            if (!attentionParams.getTransactionPassword().equals(pwd) && !attentionParams.getTransactionPassword().equals(MD5Utils.MD5(pwd, "2"))) {
                                etPwd.deleteChar();
                                etPwd.deleteChar();
                                etPwd.deleteChar();
                                etPwd.deleteChar();
                                etPwd.deleteChar();
                                etPwd.deleteChar();
                                ToastUtil.showShortCenter(getApplicationContext(), "密码不一致，请重新输入");
                            } else {
                                // Putting the raw digits back before submitting stops
                                // submitAttentionParams from hashing a value that is already
                                // hashed on a retry.
                                attentionParams.setTransactionPassword(pwd);
                                submitAttentionParams();
                            }
                        }
                    }
                }
            }

            @Override
            public void onStateChanged(String s, boolean b) {

            }
        });
    }

    /**
     * Binds the verified card together with the new trade password, as ReservedPhoneActivity binds
     * a card when a password is already stored.
     */
    private void bindBankCard(String pwd) {
        // The user id comes from the user_id preference, with an empty string as the default when
        // none is stored.
        bankCard.setUserId((String) SPUtils.get(this, "user_id", ""));
        // The hash replaces the raw password on the shared bankCard object, which is why
        // onComplete also accepts a hashed match.
        bankCard.setTransactionPassword(MD5Utils.MD5(pwd, "2"));
        disposable = RxService.createApi(BankCardApi.class)
                .addBankCard(bankCard)
                .compose(RxHelper.handleResult2())
                .subscribe(new Consumer<BaseResult>() {
                    @Override
                    public void accept(BaseResult result) {
                        if ("0000".equals(result.code)) {
                            SPUtils.put(SetPwdTwoActivity.this, "have_pwd", true);
                            // The last flag is true when the card already carries an id.
                            DeleteCardSuccessActivity.startResultPage(SetPwdTwoActivity.this, true, !TextUtils.isEmpty(bankCard.getId()));
                        } else {
                            new CancelDialog(null, result.msg, SetPwdTwoActivity.this, null).show();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable t) {
                        ToastUtil.showShortCenter(SetPwdTwoActivity.this, "网络异常，请稍后重试");
                    }
                });
    }

    private void submitAttentionParams() {
        // Hashes in place, which is why onComplete sets the field back to the raw digits before
        // each call.
        attentionParams.setTransactionPassword(MD5Utils.MD5(attentionParams.getTransactionPassword(), "2"));
        disposable = RxService.createApi(AuthApi.class)
                .certifyPerson(attentionParams)
                .compose(RxHelper.handleResult2())
                .subscribe(new Consumer<BaseResult>() {
                    @Override
                    public void accept(BaseResult baseResult) {
                        if (baseResult.code.equals("0000")) {
                            // On success the cached user info is cleared, and attestation_type "1"
                            // and have_pwd true are stored, before AttentionStatusActivity opens
                            // with 1.
                            BaseApplication.getInstance().setUserInfo(null);
                            SPUtils.put(SetPwdTwoActivity.this, "attestation_type", "1");
                            SPUtils.put(SetPwdTwoActivity.this, "have_pwd", true);
                            AttentionStatusActivity.start(SetPwdTwoActivity.this, 1);
                        } else {
                            new CancelDialog(null, baseResult.msg, SetPwdTwoActivity.this, null).show();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable t) {
                        ToastUtil.showShortCenter(SetPwdTwoActivity.this, "网络异常，请稍后重试");
                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_pwd);
        ButterKnife.bind(this);
        initData();
        initView();
        initListeners();
        showKeyBoardDelayed(etPwd, this);
    }


    @Override
    protected void onPause() {
        super.onPause();
        hideKeyboard();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposes only the most recent request, since each submit replaces the field.
        if (disposable != null) disposable.dispose();
    }
}
