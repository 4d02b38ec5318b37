/*
 * Result screen shown after a phone change, a trade-password set or a password reset, chosen by
 * the verify_type extra "2", "1" or "3". initView reads the extras and fills the texts for that
 * type. initClickListeners then wires the title back view and the main button to match.
 * onBackPressed repeats the same navigation. The screen to open next comes from integers stored in
 * SPUtils under "return_type" (type "1") and "change_pwd_type" (type "3").
 */
package com.ralmelin.goodsowner.mode.login;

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
import com.ralmelin.goodsowner.https.htttpUtils.RxService;
import com.ralmelin.goodsowner.mode.bankcard.bankinfo.PersonBankCardDetailsActivity;
import com.ralmelin.goodsowner.mode.home.HomeActivity;
import com.ralmelin.goodsowner.mode.invoicemanage.InvoiceManageActivity;
import com.ralmelin.goodsowner.mode.ordermanager.publishorder.activity.PublishOrderManagerActivity;
import com.ralmelin.goodsowner.mode.ordermanager.sonorder.activity.ConfirmReceiveActivity;
import com.ralmelin.goodsowner.mode.publishorder.ConfirmPayActivity;
import com.ralmelin.goodsowner.mode.publishorder.PublicOrderTypeActivity;
import com.ralmelin.goodsowner.mode.sendorders.CommonTruckActivity;
import com.ralmelin.goodsowner.mode.sendorders.SendOrdersActivity;
import com.ralmelin.goodsowner.mode.setting.PersonInfoActivity;
import com.ralmelin.goodsowner.mode.setting.SettingActivity;
import com.ralmelin.goodsowner.mode.setting.accountandsafe.AccountAndSafeActivity;
import com.ralmelin.goodsowner.mode.setting.accountandsafe.ForgetTradePwdActivity;
import com.ralmelin.goodsowner.mode.wallet.WallteActivity;
import com.ralmelin.goodsowner.mode.wallet.cash.CarryCashActivity;
import com.ralmelin.goodsowner.mode.wallet.recharge.ConfirmRechargeActivity;
import com.ralmelin.goodsowner.utils.SPUtils;
import com.ralmelin.goodsowner.utils.TextUtil;

public class FindAccountSuccessActivity extends BaseActivity {


    @BindView(R.id.title_back)
    RelativeLayout titleBack;
    @BindView(R.id.title_context)
    TextView titleContext;
    @BindView(R.id.go_login)
    Button goLogin;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_describe)
    TextView tvDescribe;
    @BindView(R.id.tv_account)
    TextView tvAccount;
    /**
     * Read from the intent in initView. If the extra is missing it stays null, no branch matches,
     * the layout's default texts remain and no click listeners are set.
     */
    private String verifyType;
    private String userPhone;

    /**
     * The user_mobile header is registered before startActivity, so it applies to requests sent
     * from this point on, even before the new screen exists.
     */
    public static void launch(Activity ctx, String userPhone, String verifyType) {
        if ("2".equals(verifyType)){
            RxService.addHeader("user_mobile",userPhone); //更改后的header
        }
        Intent intent = new Intent(ctx, FindAccountSuccessActivity.class);
        intent.putExtra("user_phone", userPhone);
        intent.putExtra("verify_type", verifyType);//3--忘记密码成功，1-设置密码成功，2-更改手机号
        ctx.startActivity(intent);
    }

    private void initView() {
        verifyType = getIntent().getStringExtra("verify_type");
        userPhone = getIntent().getStringExtra("user_phone");
        // Each branch sets the title, status, description and button label. Any other verify_type
        // leaves all of them untouched.
        if ("2".equals(verifyType)) {
            titleContext.setText(getString(R.string.change_success));
            tvStatus.setText(getString(R.string.change_success));
            tvDescribe.setText(getString(R.string.new_account_is));
            tvAccount.setText(TextUtil.encryptPhone(userPhone));
            goLogin.setText(getString(R.string.go_login));
        } else if ("1".equals(verifyType)){
            titleContext.setText(getString(R.string.set_success));
            tvStatus.setText(getString(R.string.set_success));
            tvDescribe.setText(getString(R.string.you_have_set_trade_pwd));
            tvAccount.setText(TextUtil.encryptPhone(userPhone));
            goLogin.setText(getString(R.string.finish));
        }else if ("3".equals(verifyType)){ //忘记密码
            // No account line is set for type "3", so tvAccount keeps its layout text.
            titleContext.setText(getString(R.string.find_success));
            tvStatus.setText(getString(R.string.find_success));
            tvDescribe.setText(getString(R.string.you_have_new_trade_pwd));
            goLogin.setText(getString(R.string.finish));
        }
    }

    /**
     * Each branch replaces both click listeners for its type. The button for types "1" and "3"
     * simply triggers the back handler, so both routes behave the same.
     */
    private void initClickListeners() {
        // verifyType is read in initView, so onCreate must call that first or every branch is
        // skipped.
        if ("2".equals(verifyType)) {
            titleBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Back after a phone change stores the new number as key_phone, opens the home
                    // screen and closes this one.
                    SPUtils.put(FindAccountSuccessActivity.this,"key_phone",userPhone);
                    HomeActivity.start(FindAccountSuccessActivity.this);
                    finish();
                }
            });
            goLogin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // All preferences are wiped first and is_change_phone is written afterwards.
                    // Reversing the order would erase the flag, and LoginActivity receives the new
                    // number.
                    SPUtils.clear(FindAccountSuccessActivity.this);
                    SPUtils.put(FindAccountSuccessActivity.this, "is_change_phone", true);
                    LoginActivity.start(FindAccountSuccessActivity.this, userPhone);
                    finish();
                }
            });
        } else if ("1".equals(verifyType)) {//设置交易密码成功的点击事件
            //交易密码的回退事件
            titleBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //通过返回类型进行跳转
                    switch ((int) SPUtils.get(FindAccountSuccessActivity.this,"return_type",0)){
                        // return_type defaults to 0 when never stored, which falls through to the
                        // home screen. For example, a stored 4 opens the wallet screen.
                        case 1:
                            PublishOrderManagerActivity.start(FindAccountSuccessActivity.this);
                            break;
                        case 2: //个人信息
                            PersonInfoActivity.launch(FindAccountSuccessActivity.this);
                            break;
                        case 3: //账号与安全
                            AccountAndSafeActivity.start(FindAccountSuccessActivity.this);
                            break;
                        case 4: //钱包
                            WallteActivity.start(FindAccountSuccessActivity.this);
                            break;
                        case 5:
                            InvoiceManageActivity.start(FindAccountSuccessActivity.this);
                            break;
                        case 6:  //常用车
                            CommonTruckActivity.start(FindAccountSuccessActivity.this);
                            break;
                        case 7:
                            SendOrdersActivity.start(FindAccountSuccessActivity.this);
                            break;
                        case 8:  //设置
                            SettingActivity.start(FindAccountSuccessActivity.this);
                            break;
                        case 9:  //发布运单
                            PublicOrderTypeActivity.start(FindAccountSuccessActivity.this);
                            break;
                        default:
                            HomeActivity.start(FindAccountSuccessActivity.this);
                            break;
                    }
                    // This screen is closed whichever destination was opened.
                    finish();
                }
            });
            //点击完成事件
            goLogin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    titleBack.performClick();//设置交易密码成功时，点击完成时的行为和点击标题栏返回键一致
                }
            });
        }else if ("3".equals(verifyType)){
            titleBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // navigateAfterChangePwd starts the next screen without calling finish on this
                    // one.
                    navigateAfterChangePwd();
                }
            });
            //点击完成事件
            goLogin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    titleBack.performClick();//点击完成时的行为和点击标题栏返回键一致
                }
            });
        }
    }

    //根据 change_pwd_type 跳转，未知类型回到首页
    private void navigateAfterChangePwd() {
        // The intent is assigned in every case except default, which opens home and returns early,
        // so startActivity never sees an unassigned intent.
        Intent intent;
        // An absent change_pwd_type reads as 0 and goes to home. Values 8, 9 and 10 all open
        // CarryCashActivity, and 7 opens ConfirmRechargeActivity.
        switch ((int) SPUtils.get(this, "change_pwd_type", 0)){
            case 1:
                intent = new Intent(this, PersonBankCardDetailsActivity.class);
                break;
            case 2:
                intent = new Intent(this, ConfirmReceiveActivity.class);
                break;
            case 3:
                intent = new Intent(this, AccountAndSafeActivity.class);
                break;
            case 4:
                intent = new Intent(this, ForgetTradePwdActivity.class);
                break;
            case 5:
                intent = new Intent(this, TradePwdActivity.class);
                break;
            case 6:
                intent = new Intent(this, ConfirmPayActivity.class);
                break;
            case 7:
                intent = new Intent(this, ConfirmRechargeActivity.class);
                break;
            case 8:
            case 9:
            case 10:
                intent = new Intent(this, CarryCashActivity.class);
                break;
            default:
                HomeActivity.start(this);
                return;
        }
        // The intent carries no extras or flags.
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_account_success);
        ButterKnife.bind(this);
        initView();
        initClickListeners();
    }

    @Override
    public void onBackPressed() {
        // The superclass back handling runs first; the navigation below is started afterwards.
        super.onBackPressed();
        if ("2".equals(verifyType)) {
            // Matches the type "2" back-button handler: the new number is saved as key_phone and
            // home is opened.
            SPUtils.put(FindAccountSuccessActivity.this,"key_phone",userPhone);
            HomeActivity.start(FindAccountSuccessActivity.this);
        } else if ("1".equals(verifyType)){ //设置交易密码成功的点击事件
            //交易密码的回退事件
                //通过返回类型进行跳转
                switch ((int) SPUtils.get(FindAccountSuccessActivity.this,"return_type",0)){
                    // Same return_type table as the type "1" back-button listener, so a new value
                    // must be added in both places.
                    case 1:
                        PublishOrderManagerActivity.start(FindAccountSuccessActivity.this);
                        break;
                    case 2: //个人信息
                        PersonInfoActivity.launch(FindAccountSuccessActivity.this);
                        break;
                    case 3: //账号与安全
                        AccountAndSafeActivity.start(FindAccountSuccessActivity.this);
                        break;
                    case 4: //钱包
                        WallteActivity.start(FindAccountSuccessActivity.this);
                        break;
                    case 5:
                        InvoiceManageActivity.start(FindAccountSuccessActivity.this);
                        break;
                    case 6:  //常用车
                        CommonTruckActivity.start(FindAccountSuccessActivity.this);
                        break;
                    case 7:
                        SendOrdersActivity.start(FindAccountSuccessActivity.this);
                        break;
                    case 8:  //设置
                        SettingActivity.start(FindAccountSuccessActivity.this);
                        break;
                    case 9:  //发布运单
                        PublicOrderTypeActivity.start(FindAccountSuccessActivity.this);
                        break;
                    default:
                        HomeActivity.start(FindAccountSuccessActivity.this);
                        break;
                }
            }else {
            // Type "3", or any other value including null, returns here and skips the finish call
            // at the end.
            if ("3".equals(verifyType)) {
                navigateAfterChangePwd();
            }
            return;
        }
        // Reached only for types "2" and "1".
        finish();
    }
}
