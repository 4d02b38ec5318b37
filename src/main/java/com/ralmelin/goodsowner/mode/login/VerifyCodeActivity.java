/*
 * Screen where the user types an SMS code sent to the phone number given in the start intent,
 * together with a verify type. On creation it shows the number, requests a code at once, and runs
 * a 60-second resend countdown once the server accepts the send. When the code view reports a full
 * code, the type picks the path. Type "1" logs in with the code and stores the session. Other
 * types check the code first; then "4" changes the stored phone and "3" opens the personal or
 * company verify screen. After three rejected codes, an image check dialog must pass before any
 * code is sent, and onDestroy releases both disposables.
 */
package com.ralmelin.goodsowner.mode.login;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.Flowable;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jpush.android.api.JPushInterface;

import com.ralmelin.goodsowner.R;
import com.ralmelin.goodsowner.base.BaseActivity;
import com.ralmelin.goodsowner.dialog.CancelDialog;
import com.ralmelin.goodsowner.dialog.VerifyCodeDialog;
import com.ralmelin.goodsowner.https.api.MemberApi;
import com.ralmelin.goodsowner.https.api.SmsApi;
import com.ralmelin.goodsowner.https.api.UserApi;
import com.ralmelin.goodsowner.https.htttpUtils.BaseResult;
import com.ralmelin.goodsowner.https.htttpUtils.RxHelper;
import com.ralmelin.goodsowner.https.htttpUtils.RxService;
import com.ralmelin.goodsowner.https.model.response.LoginEntity;
import com.ralmelin.goodsowner.mode.home.HomeActivity;
import com.ralmelin.goodsowner.mode.setting.accountandsafe.PersonVerifyActivity;
import com.ralmelin.goodsowner.utils.Base64RalmelinUtils;
import com.ralmelin.goodsowner.utils.CustomProgress;
import com.ralmelin.goodsowner.utils.SPUtils;
import com.ralmelin.goodsowner.utils.TextUtil;
import com.ralmelin.goodsowner.utils.ToastUtil;
import com.ralmelin.goodsowner.view.VerificationCodeView;

import java.util.concurrent.TimeUnit;

/**
 * @描述:验证码验证界面
 */

public class VerifyCodeActivity extends BaseActivity {

    @BindView(R.id.title_back)
    RelativeLayout titleBack;
    @BindView(R.id.title_context)
    TextView titleContext;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_send)
    TextView tvSend;
    @BindView(R.id.verify_code)
    VerificationCodeView verifyCode;
    @BindView(R.id.tv_nocode)
    TextView tvNocode;
    //倒计时的dispose
    private Disposable countDownDisposable;
    //请求是的dispose
    private Disposable requestDisposable;
    /**
     * Number read from the intent; it is used to send and check codes, as the login header and
     * stored phone, and as the new number in changePhone.
     */
    private String phone;
    /**
     * Counts codes that checkCode saw rejected with data "1"; nothing on this screen resets it, so
     * once it passes 2 every later code goes through the image dialog first.
     */
    private int failCount;
    /**
     * Built on first need and then reused, so its callback is set only once.
     */
    private VerifyCodeDialog imgCodeDialog;
    /**
     * "1" routes a finished code to loginByCode; any other value goes to checkCode, where "3" and
     * "4" choose what follows a match.
     */
    private String verifyType;
    /**
     * Kept in a field rather than captured, so the dialog callback made once for the first code
     * still sends the latest code typed.
     */
    private String code;

    /**
     * Stores the extras under "user_phone" and "verify_type", the keys initView reads back.
     */
    public static void start(Activity activity, String phone, String verifyType) {
        Intent intent = new Intent(activity, VerifyCodeActivity.class);
        intent.putExtra("user_phone", phone);
        intent.putExtra("verify_type", verifyType);
        activity.startActivity(intent);
    }

    public VerifyCodeActivity() {
        failCount = 0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must happen before initView and initListener, since both use the bound views.
        setContentView(R.layout.activity_verify_code);
        ButterKnife.bind(this);
        initView();
        initListener();
    }

    private void initListener() {
        // The code view calls this with the whole code once all digits are entered.
        verifyCode.setOnCodeFinishListener(new VerificationCodeView.OnCodeFinishListener() {
            @Override
            public void onCodeFinish(String code) {
                //验证码错误超过2次时需要先进行图片验证
                VerifyCodeActivity.this.code = code;
                // Only from the third rejection on: failCount 2 still sends directly, failCount 3
                // shows the image dialog instead.
                if (failCount > 2) {
                    if (imgCodeDialog == null) {
                        imgCodeDialog = new VerifyCodeDialog(VerifyCodeActivity.this);
                        imgCodeDialog.setResultCallback(new VerifyCodeDialog.ResultCallback() {
                            @Override
                            public void onResult(boolean result) {
                                // Only a passed image check sends the saved code, routed by type
                                // as in the direct path; a failed one shows a toast and sends
                                // nothing.
                                if (result) {
                                    if ("1".equals(verifyType)) {
                                        loginByCode(VerifyCodeActivity.this.code);
                                    } else {
                                        checkCode(VerifyCodeActivity.this.code);
                                    }
                                } else {
                                    ToastUtil.showShortCenter(VerifyCodeActivity.this, getString(R.string.img_code_error));
                                }
                            }

                        });
                    }
                    imgCodeDialog.show();
                } else {
                    if ("1".equals(verifyType)) {
                        loginByCode(VerifyCodeActivity.this.code);
                    } else {
                        checkCode(VerifyCodeActivity.this.code);
                    }
                }
            }
        });

        titleBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For the login type, the back arrow reopens the login screen with the number
                // before closing, the same as onBackPressed.
                if ("1".equals(verifyType)) {
                    LoginActivity.start(VerifyCodeActivity.this, phone);
                }
                finish();
            }
        });
        tvSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resend uses the same path as the first send, so the button stays disabled until
                // the send result arrives.
                sendCode(phone);
            }
        });

        tvNocode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NoVerifyCodeCallActivity.start(VerifyCodeActivity.this);
            }
        });
    }

    /**
     * description:验证码登录
     * param [code]
     * return void
     */
    private void loginByCode(String code) {
        // The device id stored under "phone_imei" goes with the login request and defaults to an
        // empty string when absent.
        String phoneImei = (String) SPUtils.get(this, "phone_imei", "");
        requestDisposable = RxService.createApi(UserApi.class)
                .loginByCode(phone, phoneImei, code)
                .compose(RxHelper.<BaseResult<LoginEntity>>handleResult2())
                .subscribe(new Consumer<BaseResult<LoginEntity>>() {
                    @Override
                    public void accept(BaseResult<LoginEntity> loginEntity) {
                        CustomProgress.hideDialog();
                        // On "0000", the token, user id and phone are added as headers for later
                        // RxService calls and are also saved with SPUtils.
                        if (loginEntity.code.equals("0000")) {
                            //保存基本信息
                            RxService.addHeader("token", loginEntity.data.getToken());
                            RxService.addHeader("user_id", loginEntity.data.getUserId());
                            RxService.addHeader("app_business", "2");
                            RxService.addHeader("user_mobile", phone);
                            SPUtils.put(VerifyCodeActivity.this, "user_id", loginEntity.data.getUserId());
                            SPUtils.put(VerifyCodeActivity.this, "is_login", true);
                            SPUtils.put(VerifyCodeActivity.this, "key_phone", phone);
                            //token
                            SPUtils.put(VerifyCodeActivity.this, "token", loginEntity.data.getToken());
                            // have_pwd is true only when the password status is "1".
                            SPUtils.put(VerifyCodeActivity.this, "have_pwd", "1".equals(loginEntity.data.getPasswordStatus()) ? true : false);
                            //个人
                            if ("1".equals(loginEntity.data.getAuthenticationType())) {
                                SPUtils.put(VerifyCodeActivity.this, "attestation_type", "1");
                            }
                            //企业
                            if ("2".equals(loginEntity.data.getAuthenticationType())) {
                                SPUtils.put(VerifyCodeActivity.this, "attestation_type", "2");
                            }
                            SPUtils.put(VerifyCodeActivity.this, "atteatation_status", loginEntity.data.getAuthenticationStatus());
                            // 设置极光推送别名
                            JPushInterface.setAlias(VerifyCodeActivity.this, 1, loginEntity.data.getUserId());
                            //为修改手机号后绑定的登录
                            if ((Boolean) SPUtils.get(VerifyCodeActivity.this, "is_change_phone", false)) {
                                HomeActivity.start(VerifyCodeActivity.this);
                                SPUtils.remove(VerifyCodeActivity.this, "is_change_phone");
                            }
                            finish();
                        } else {
                            ToastUtil.showShortCenter(VerifyCodeActivity.this, loginEntity.msg);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        CustomProgress.hideDialog();
                        // Failures show the throwable's own text rather than the generic network
                        // message used elsewhere.
                        ToastUtil.showShortCenter(VerifyCodeActivity.this, throwable.toString());
                    }
                });
    }

    /**
     * description:验证验证码
     * param [code]
     * return void
     */
    private void checkCode(String code) {
        // For type "4" this dialog stays up through changePhone, whose callbacks hide it; the "3"
        // branch and the rejection branches hide it here.
        CustomProgress.show(this);
        requestDisposable = RxService.createApi(SmsApi.class)
                .checkSmsCode(phone, code)
                .compose(RxHelper.<BaseResult<String>>handleResult2())
                .subscribe(new Consumer<BaseResult<String>>() {
                    @Override
                    public void accept(BaseResult<String> stringBaseResult) {
                        // Data "2" is the accepted case; any other value clears the code view and
                        // shows the server message.
                        if ("2".equals(stringBaseResult.data)) {
                            if ("4".equals(verifyType)) {
                                changePhone(phone);
                            } else if ("3".equals(verifyType)) {
                                CustomProgress.hideDialog();
                                // Defaults to "0" when never stored; that matches neither branch,
                                // so the early return keeps this screen open.
                                String attestationType = (String) SPUtils.get(VerifyCodeActivity.this, "attestation_type", "0");
                                //个人认证跳到个人认证信息界面
                                if ("1".equals(attestationType)) {
                                    PersonVerifyActivity.start(VerifyCodeActivity.this, phone);

                                } else if ("2".equals(attestationType)) {
                                    //企业认证
                                    VerifyCompanyActivity.start(VerifyCodeActivity.this, phone);
                                } else {
                                    return;
                                }
                                finish();
                            }
                        } else {
                            // Only data "1" counts toward failCount: three such results raise it
                            // to 3 and turn on the image check.
                            if ("1".equals(stringBaseResult.data)) {
                                CustomProgress.hideDialog();
                                failCount++;
                            } else {
                                CustomProgress.hideDialog();
                            }
                            // Clearing lets the user type a fresh code, which fires onCodeFinish
                            // again.
                            verifyCode.clearCode();
                            ToastUtil.showShortCenter(VerifyCodeActivity.this, stringBaseResult.msg);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        CustomProgress.hideDialog();
                        verifyCode.clearCode();
                        // Network errors clear the code but are not counted as failures.
                        ToastUtil.showShortCenter(VerifyCodeActivity.this, getString(R.string.network_unvaliable));
                    }
                });
    }

    /**
     * description:发送验证码
     * param [phone]
     * return void
     */
    private void sendCode(String phone) {
        try {
            // The button is disabled before the request so repeated taps cannot send twice; it is
            // enabled again on an error or non-"0000" reply, or when the countdown completes.
            tvSend.setEnabled(false);
            tvSend.setTextColor(getResources().getColor(R.color.color_999999));
            // The number is passed through Base64RalmelinUtils.encrypt with a fixed key; the try
            // block catches exceptions from that call or from building the request.
            requestDisposable = RxService.createApi(SmsApi.class)
                    .sendSmsCode(
                            Base64RalmelinUtils.encrypt(phone, "<PHONE_ENCRYPT_KEY>"))
                    .compose(RxHelper.<BaseResult>handleResult2())
                    .subscribe(new Consumer<BaseResult>() {
                        @Override
                        public void accept(BaseResult stringBaseResult) {
                            if ("0000".equals(stringBaseResult.code)) {
                                startCountDown();
                            } else {
                                ToastUtil.showShortCenter(VerifyCodeActivity.this, stringBaseResult.msg);
                                tvSend.setEnabled(true);
                                tvSend.setTextColor(getResources().getColor(R.color.color_4c94ff));
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) {
                            ToastUtil.showShortCenter(VerifyCodeActivity.this, getString(R.string.network_unvaliable));
                            tvSend.setEnabled(true);
                            tvSend.setTextColor(getResources().getColor(R.color.color_4c94ff));
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * description:初始化界面并发送验证码
     * param
     * return
     */
    private void initView() {
        titleContext.setText(getString(R.string.receive_sms_code));
        // The extras must be read before sendCode, which uses phone.
        phone = getIntent().getStringExtra("user_phone");
        verifyType = getIntent().getStringExtra("verify_type");
        tvPhone.setText(TextUtil.addPhoneSpace(phone));
        sendCode(phone);
        showKeyBoardDelayed(verifyCode, this);
    }

    /**
     * 倒计时
     */
    private void startCountDown() {
        // intervalRange(0, 60, 0, 1s) emits 0 to 59, the first one at once and then one per
        // second, so the label counts 60 down to 1, and completion comes one second after the last
        // tick.
        countDownDisposable = Flowable.intervalRange(0L, 60L, 0L, 1L, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<Long>() {
                    @Override
                    public void accept(Long time) {
                        // Re-disabling on every tick keeps the button off for the whole countdown.
                        tvSend.setEnabled(false);
                        tvSend.setTextColor(getResources().getColor(R.color.color_999999));
                        tvSend.setText(60L - time + "秒后可重新获取");
                    }
                }).doOnComplete(new Action() {
                    @Override
                    public void run() {
                        tvSend.setText("重新获取");
                        tvSend.setTextColor(getResources().getColor(R.color.color_4c94ff));
                        tvSend.setEnabled(true);
                    }
                }).subscribe();
    }

    @Override
    public void onBackPressed() {
        // For the login type, back also reopens the login screen with the number.
        if ("1".equals(verifyType)) {
            LoginActivity.start(VerifyCodeActivity.this, phone);
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        hideKeyboard();
    }

    @Override
    protected void onDestroy() {
        // Disposing stops pending callbacks from touching views after destroy; requestDisposable
        // holds only the most recent request.
        if (countDownDisposable != null && !countDownDisposable.isDisposed()) {
            countDownDisposable.dispose();
        }
        if (requestDisposable != null && !requestDisposable.isDisposed()) {
            requestDisposable.dispose();
        }
        super.onDestroy();
    }

    /**
     * description:更换手机号
     * param [phone]
     * return void
     */
    private void changePhone(String phone) {
        // The saved phone is sent as the old number and the checked one as the new; the parameter
        // and the field hold the same value, since checkCode passes the field.
        String moblie = (String) SPUtils.get(this, "key_phone", "");
        requestDisposable = RxService.createApi(MemberApi.class).updateMobile(moblie, phone)
                .compose(RxHelper.<BaseResult>handleResult2())
                .subscribe(new Consumer<BaseResult>() {
                    @Override
                    public void accept(BaseResult result) {
                        CustomProgress.hideDialog();
                        // On success the stored phone becomes the new number, the success screen
                        // opens with type "2", and this screen closes.
                        if ("0000".equals(result.code)) {
                            SPUtils.put(VerifyCodeActivity.this, "key_phone", VerifyCodeActivity.this.phone);
                            FindAccountSuccessActivity.launch(VerifyCodeActivity.this, VerifyCodeActivity.this.phone, "2");
                            finish();
                        } else {
                            new CancelDialog(null, result.msg, VerifyCodeActivity.this, null).show();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        CustomProgress.hideDialog();
                        ToastUtil.showShortCenter(VerifyCodeActivity.this, getString(R.string.network_unvaliable));
                    }
                });
    }
}
