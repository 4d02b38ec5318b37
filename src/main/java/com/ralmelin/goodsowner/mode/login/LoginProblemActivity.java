/*
 * Shows the login problem screen for the phone number passed by start, with two routes out.
 * cant_get_verify_code opens NoVerifyCodeCallActivity. change_new_phone reads the attestation_type
 * saved at login and either opens TradePwdActivity or asks the server for the disclaimer letter
 * status and opens the matching screen. Both change routes pass on userPhone, which initData reads
 * from the intent during onCreate, before onResume attaches the change listener.
 */
package com.ralmelin.goodsowner.mode.login;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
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
import com.ralmelin.goodsowner.mode.login.disclaimer.DisclaimerErrorActivity;
import com.ralmelin.goodsowner.mode.login.disclaimer.DisclaimerLetterActivity;
import com.ralmelin.goodsowner.mode.login.disclaimer.DisclaimerStatusActivity;
import com.ralmelin.goodsowner.mode.login.disclaimer.DisclaimerSuccessActivity;
import com.ralmelin.goodsowner.utils.CustomProgress;
import com.ralmelin.goodsowner.utils.SPUtils;

/**
 * @class describe 登录遇到问题页面
 */
public class LoginProblemActivity extends BaseActivity {


    @BindView(R.id.title_back)
    RelativeLayout titleBack;
    @BindView(R.id.title_context)
    TextView titleContext;
    @BindView(R.id.second_title)
    TextView secondTitle;
    @BindView(R.id.three_title)
    TextView threeTitle;
    @BindView(R.id.cant_get_verify_code)
    Button cantGetVerifyCode;
    @BindView(R.id.change_new_phone)
    Button changeNewPhone;

    //启动者与被启动者的上下文对象，用于页面的跳转
    public static void start(Activity activity, String phone) {
        // The number is stored as user_phone, which initData reads back.
        Intent intent = new Intent(activity, LoginProblemActivity.class);
        intent.putExtra("user_phone", phone);
        activity.startActivity(intent);
    }

    //用户手机号
    private String userPhone;
    /**
     * Set only by checkDisclaimerStatus, so it stays null until that runs, which onDestroy checks.
     */
    private Disposable disposable;


    //设置文本信息，标示，段落，一直到结尾等。
    private void initView() {
        titleContext.setText(getString(R.string.login_meet_problem));
        secondTitle.setText(getString(R.string.meet_login_problem));
        threeTitle.setText(getString(R.string.sorry_for_login_problem));
    }

    private void initData() {
        userPhone = getIntent().getStringExtra("user_phone");
    }

    /**
     * The change_new_phone listener is not set here but in onResume.
     */
    private void initListeners() {
        cantGetVerifyCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NoVerifyCodeCallActivity.start(LoginProblemActivity.this);
            }
        });
        titleBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoginProblemActivity.this.finish();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_problem);
        ButterKnife.bind(this);
        // initView needs the views from ButterKnife.bind, so it has to come after it.
        initView();
        initData();
        initListeners();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (disposable != null) {
            disposable.dispose();
        }
    }

    /**
     * 查询免责声明函的审核状态，并跳转到对应的界面。
     */
    private void checkDisclaimerStatus(final String phone) {
        // On error the dialog is hidden and nothing else happens, so the user stays here with no
        // message.
        CustomProgress.show(this);
        disposable = RxService.createApi(UserApi.class).checkExemptionLetter(phone)
                // compose 用于将baseresult对象转变成可用的对象。
                .compose(RxHelper.<BaseResult<String>>handleResult2())
                // 订阅者，获取string 值进行对应的操作。
                .subscribe(new Consumer<BaseResult<String>>() {
                    @Override
                    public void accept(BaseResult<String> result) {
                        CustomProgress.hideDialog();
                        // Only code 0000 leads anywhere, and the data string picks the screen; for
                        // example, "1" opens DisclaimerStatusActivity. Values other than "0" to
                        // "3", and any other code, leave this screen as it is.
                        if ("0000".equals(result.code)) {
                            switch (result.data) {
//                            未提交
                                case "0":
                                    //跳转到免责声明出具声明函的界面
                                    DisclaimerLetterActivity.open(LoginProblemActivity.this, phone, "2");
                                    break;
//                                审核中
                                case "1":
                                    //跳转到免责声明审核中的界面
                                    DisclaimerStatusActivity.open(LoginProblemActivity.this, phone);
                                    break;

//                                审核通过
                                case "2":
                                    DisclaimerSuccessActivity.start(LoginProblemActivity.this, phone);
                                    break;
                                // "3" opens DisclaimerErrorActivity with the phone number.
                                case "3":
                                    DisclaimerErrorActivity.open(LoginProblemActivity.this, phone);
                                    break;
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) {
                        CustomProgress.hideDialog();
                    }
                });

    }

    /**
     * 监听更换按钮的点击事件，根据保存的认证类型跳转到对应的界面。
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Set again on each resume; setOnClickListener replaces the previous listener, so only one
        // is active.
        changeNewPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read at click time with "0" as default. "1" opens TradePwdActivity with the
                // string "2", "2" checks the disclaimer status, and any other value, including no
                // stored value, ignores the click.
                String attestationType = (String) SPUtils.get(LoginProblemActivity.this, "attestation_type", "0");
                if ("1".equals(attestationType)) {

                    TradePwdActivity.start(LoginProblemActivity.this, userPhone, "2");

                } else if ("2".equals(attestationType)) {
                    checkDisclaimerStatus(userPhone);
                }
            }
        });

    }
}
