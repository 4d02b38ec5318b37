/*
 * Runs the phone-number login screen. start sends first-time users to the privacy policy screen;
 * otherwise it opens this screen, optionally with a prefilled number. onCreate binds the views and
 * asks for READ_PHONE_STATE. Only a granted result lets initPhoneInput load the device id and
 * attach the input formatting; a denial closes the screen. The next button strips spaces, checks
 * the number with RegulerUtil and calls login. The response either stores the session in SPUtils
 * and RxService headers, opens the verification code screen, or shows the server message. The
 * is_change_phone flag read in initViews decides where back navigation and a successful login
 * lead.
 */
package com.ralmelin.goodsowner.mode.login;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.ralmelin.goodsowner.R;
import com.ralmelin.goodsowner.base.BaseActivity;
import com.ralmelin.goodsowner.https.api.UserApi;
import com.ralmelin.goodsowner.https.htttpUtils.BaseResult;
import com.ralmelin.goodsowner.https.htttpUtils.RxHelper;
import com.ralmelin.goodsowner.https.htttpUtils.RxService;
import com.ralmelin.goodsowner.https.model.response.LoginEntity;
import com.ralmelin.goodsowner.mode.home.HomeActivity;
import com.ralmelin.goodsowner.utils.CustomProgress;
import com.ralmelin.goodsowner.utils.ListenerUtil;
import com.ralmelin.goodsowner.utils.PhoneUtil;
import com.ralmelin.goodsowner.utils.RegulerUtil;
import com.ralmelin.goodsowner.utils.SPUtils;
import com.ralmelin.goodsowner.utils.TextUtil;
import com.ralmelin.goodsowner.utils.ToastUtil;

/**
 * @class describe 登录界面
 */
public class LoginActivity extends BaseActivity {

    //    返回标记
    @BindView(R.id.title_back)
    RelativeLayout titleBack;

    //等同于  setTitle
    @BindView(R.id.title_context)
    TextView titleContext;
    @BindView(R.id.tv_2)
    TextView tv2;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.iv_clear)
    ImageView ivClear;
    @BindView(R.id.tv_next)
    TextView tvNext;
    @BindView(R.id.no_longer_use_phone)
    TextView noLongerUsePhone;
    @BindView(R.id.no_verify_login)
    ImageView noVerifyLogin;


    //RXJAVA 管理者对象
    private Disposable disposable;
    /**
     * Device id sent with every login request; it stays null until initPhoneInput runs.
     */
    private String imei;
    /**
     * Copy of the stored is_change_phone flag, taken in initViews. When it is true, back and
     * title-back clear the flag and call finishLiveActivities, and a successful login opens
     * HomeActivity.
     */
    private boolean isChangingPhone;

    //用于判断输入框的内容是否是由输入法添加的，粘贴或者其他方式添加的都不符合要求
    private boolean inputJustAdded;

    /**
     * @param context   上下文
     * @param userPhone 预先填入的手机号
     */
    public static void start(Context context, String userPhone) {
        //判断是不是第一次进来，如果是那么就应该进入隐私协议界面
        boolean isfirst = (boolean) SPUtils.get(context, "first_enter", true);
        // first_enter defaults to true, so with no stored value the privacy policy screen opens
        // instead and userPhone is not passed on.
        if (isfirst) {
            //跳转到隐私政策协议界面
            context.startActivity(new Intent(context, PrivacyPolicyActivity.class));
        } else {
            Intent intent = new Intent(context, LoginActivity.class);
            // The extra is only added for a non-empty number; initViews treats a missing extra
            // like an empty one and opens the keyboard instead of prefilling.
            if (!TextUtils.isEmpty(userPhone)) {
                intent.putExtra("user_phone", userPhone);
            }
            context.startActivity(intent);
        }

    }


    //    进行登录
    private void login(final String phone) {
        // Both the result consumer and the error consumer hide this dialog, so it is closed
        // whichever way the request ends.
        CustomProgress.show(this);
        disposable = RxService.createApi(UserApi.class).loginByApp(phone, imei).compose(RxHelper.handleResult2()).subscribe(new Consumer<BaseResult<LoginEntity>>() {
            @Override
            public void accept(BaseResult<LoginEntity> result) {
                CustomProgress.hideDialog();
                // Code 0000 means logged in: the token, user id, business and mobile headers are
                // added to RxService for later requests, and the session values are saved with
                // SPUtils. For example, passwordStatus "1" stores have_pwd true, and any other
                // status stores false.
                if (result.code.equals("0000")) {
                    RxService.addHeader("token", result.data.getToken());
                    RxService.addHeader("user_id", result.data.getUserId());
                    RxService.addHeader("app_business", "2");
                    SPUtils.put(LoginActivity.this, "user_id", result.data.getUserId());
                    SPUtils.put(LoginActivity.this, "is_login", true);
                    SPUtils.put(LoginActivity.this, "key_phone", phone);
                    SPUtils.put(LoginActivity.this, "user_id", result.data.getUserId());
                    RxService.addHeader("user_mobile", phone);
                    SPUtils.put(LoginActivity.this, "token", result.data.getToken());
                    SPUtils.remove(LoginActivity.this, "is_change_phone");
//                    判断是否设置过交易密码
                    if ("1".equals(result.data.getPasswordStatus())) {
                        SPUtils.put(LoginActivity.this, "have_pwd", true);
                    } else {
                        SPUtils.put(LoginActivity.this, "have_pwd", false);
                    }
                    //判断认证类型：

                    if ("1".equals(result.data.getAuthenticationType())) {
                        SPUtils.put(LoginActivity.this, "attestation_type", "1");
                    }
                    if ("2".equals(result.data.getAuthenticationType())) {
                        SPUtils.put(LoginActivity.this, "attestation_type", "2");
                    }
                    //将用户的实名认证状态保存在sp中。
                    SPUtils.put(LoginActivity.this, "atteatation_status", result.data.getAuthenticationStatus());
                    //设置极光推送的别名为用户id
                    JPushInterface.setAlias(LoginActivity.this, 1, result.data.getUserId());

                    // Only the phone-change flow goes on to HomeActivity here; in both flows the
                    // screen is finished after this block.
                    if (isChangingPhone) {
                        HomeActivity.start(LoginActivity.this);
                        SPUtils.remove(LoginActivity.this, "is_change_phone");
                    }
                } else if (result.code.equals("2000")) {
                    //当登录返回的是2000的时候，跳转到验证码的页面
                    VerifyCodeActivity.start(LoginActivity.this, phone, "1");
                } else {
                    // Any code other than 0000 or 2000 keeps the user here with the server
                    // message, and the return skips the finish below.
                    ToastUtil.showShortCenter(LoginActivity.this, result.msg);
                    return;
                }

                // Reached after a successful login or after opening the verification code screen
                // for code 2000.
                LoginActivity.this.finish();
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable e) {
                // Errors hide the dialog, show the error message and leave the user on this screen.
                CustomProgress.hideDialog();
                ToastUtil.showShortCenter(LoginActivity.this, getString(R.string.network_unvaliable));
            }
        });
    }

    private void initViews() {
        isChangingPhone = (boolean) SPUtils.get(this, "is_change_phone", false);
        titleContext.setText(getString(R.string.login));
        // The user_phone extra is set only by start when a number was given.
        String userPhone = getIntent().getStringExtra("user_phone");
        if (TextUtils.isEmpty(userPhone)) {
            showKeyBoardDelayed(etPhone, this);

        } else {
            // A prefilled number is shown grouped with spaces by TextUtil.addPhoneSpace; tv_next
            // strips them again before checking.
            etPhone.setText(TextUtil.addPhoneSpace(userPhone));
        }
    }

//    重写的点击事件
    @OnClick({R.id.title_back, R.id.iv_clear, R.id.tv_next, R.id.no_longer_use_phone, R.id.no_verify_login})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_back:
                // Matches onBackPressed: in the phone-change flow the flag is removed before
                // finishLiveActivities, so a later start of this screen reads false.
                if (isChangingPhone) {
                    SPUtils.remove(this, "is_change_phone");
                    finishLiveActivities();
                } else {
                    LoginActivity.this.finish();
                }
                break;
            case R.id.iv_clear:
                // Clearing the field also hides the clear icon and puts the cursor back in the
                // field.
                etPhone.setText("");
                ivClear.setVisibility(View.INVISIBLE);
                etPhone.requestFocus();
                break;
            case R.id.tv_next:
//                判断输入的电话号码
                hideKeyboard();
                // Spaces inserted for display are removed before validation and sending, e.g. "123
                // 4567 8901" becomes "12345678901".
                String phone = etPhone.getText().toString().trim().replace(" ", "");
                if (!RegulerUtil.checkCellphone(phone.replace(" ", ""))) {
                    ToastUtil.showShortCenter(this, getString(R.string.phone_error));
                } else {
//                    请求登录
                    login(phone);
                }
                break;
            case R.id.no_longer_use_phone:
//                进入到旧的手机号确认的界面。
                ConfirmOldPhoneActivity.start(this);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        // The permission request comes before initViews; initPhoneInput, which reads the IMEI and
        // attaches the input listeners, runs only when the result allows it.
        requestPhonePermission();
        initViews();
    }

//    申请读取手机状态的权限，未授权时提示并关闭界面
    private void requestPhonePermission() {
        // requestEach emits one Permission per requested name, so this consumer runs once, for
        // READ_PHONE_STATE. Its Disposable goes into the shared field that onDestroy disposes.
        disposable = new RxPermissions(this)
                .requestEach(new String[]{Manifest.permission.READ_PHONE_STATE})
                .subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) {
                        if (permission.granted) {
                            initPhoneInput();
                        } else {
                            // shouldShowRequestPermissionRationale is true when the user denied
                            // but can still be asked again and false after a permanent denial, so
                            // each case gets its own message; both end by closing the screen.
                            if (permission.shouldShowRequestPermissionRationale) {
                                ToastUtil.showShortCenter(LoginActivity.this, permission.name + getString(R.string.permission_error));
                            } else {
                                ToastUtil.showShortCenter(LoginActivity.this, permission.name + getString(R.string.not_permission_again));
                            }
                            LoginActivity.this.finish();
                        }
                    }
                });
    }

    /**
     * 权限申请成功后读取或生成设备的IMEI，并初始化手机号输入框的监听
     */
    protected void initPhoneInput() {
        // The IMEI is cached under phone_imei, so PhoneUtil.getIMEI is only called while no
        // non-empty value is stored, and the cached value is reused on later launches.
        imei = (String) SPUtils.get(this, "phone_imei", "");
        if (TextUtils.isEmpty(imei)) {
            imei = PhoneUtil.getIMEI(this);
            SPUtils.put(this, "phone_imei", imei);
        }
        ListenerUtil.initphoneListenter(tvNext, ivClear, etPhone);
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
//                当出现是新添加的数据的时候
                if (count == 1) {
                    inputJustAdded = true;
                } else {
                    inputJustAdded = false;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
//                当出现新的文字的时候。并且输入框存在的话插入空格
                if (inputJustAdded && etPhone != null) {
                    ListenerUtil.addPhoneSpace(s.toString(), etPhone);
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (isChangingPhone) {
            SPUtils.remove(this, "is_change_phone");
            finishLiveActivities();
        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // disposable holds only the most recent subscription, either the permission request or the
        // latest login call.
        if (disposable != null) {
            disposable.dispose();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides the soft keyboard whenever the screen leaves the foreground, including the
        // keyboard opened by initViews.
        hideKeyboard();
    }
}
