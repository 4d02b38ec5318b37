/*
 * Shows a centred dialog that collects a trade password for one of several operations, chosen by
 * the integer mode. onCreate sets the texts and hides dividers, the amount or the container to
 * suit the mode. When PayPasswordView reports the password is full, the password is hashed with
 * MD5Utils.MD5(password, "2") and passed to the listener given to setCallback, and then the input
 * is cleared. onStart brings up the keyboard on the password view, and dismiss hides it again. The
 * forgot-password link saves the mode in preferences and opens ForgetTradePwdActivity with the
 * stored phone number.
 */
package com.ralmelin.goodsowner.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralmelin.goodsowner.R;
import com.ralmelin.goodsowner.mode.setting.accountandsafe.ForgetTradePwdActivity;
import com.ralmelin.goodsowner.utils.CommonUtils;
import com.ralmelin.goodsowner.utils.MD5Utils;
import com.ralmelin.goodsowner.utils.SPUtils;
import com.ralmelin.goodsowner.view.PayPasswordView;

/**
 * 支付密码弹窗
 */
public class PayPasswordDialog extends CenterDialog {

    /**
     * Drives three things: the layout branches in onCreate, the hashing switch in onPasswordFull,
     * and the value saved under "change_pwd_type". Values 0 to 9 have their own handling.
     */
    private int mode;
    private Activity activity;
    private TextView cardText;
    private TextView contentText;
    private TextView moneyText;
    private ImageView iconView;
    private View divider2;
    private View divider3;
    private LinearLayout container;
    private TextView forgetPwdText;
    private TextView titleText;
    private TextView serviceNoticeText;
    /**
     * Shown unformatted in mode 2 and passed through CommonUtils.formatMoney in modes 3 to 7 and
     * 9. Modes 0, 1 and 8 never display it.
     */
    private String payAmount;
    /**
     * Set only by the four-argument constructor and displayed only in mode 9.
     */
    private String cardInfo;
    private TextView typeText;
    private PayPasswordView passwordView;
    /**
     * Must be set through setCallback before the user fills the password, because onPasswordFull
     * calls it directly.
     */
    private OnPasswordCompleteListener callback;

    /**
     * Receives the hashed password, never the digits that were typed.
     */
    public interface OnPasswordCompleteListener {
        void onPasswordComplete(String password);
    }
    /**
     * For modes that do not display card details. cardInfo stays null here.
     */
    public PayPasswordDialog(Activity activity, int mode, String payAmount) {
        super(activity);
        this.activity = activity;
        this.payAmount = payAmount;
        this.mode = mode;
    }

    public PayPasswordDialog(Activity activity, int mode, String payAmount,String cardInfo) {
        super(activity);
        this.activity = activity;
        this.payAmount = payAmount;
        this.mode = mode;
        this.cardInfo = cardInfo;
    }

    /**
     * 隐藏软键盘
     */
    public void hideKeyboard() {
        // Uses the dialog window's focused view to get the window token that
        // hideSoftInputFromWindow needs. With nothing focused, no call is made.
        View view = getCurrentFocus();
        if (view != null) {
            if (activity != null) {
                InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0); //强制隐藏键盘
                }
            }
        }
    }

    /**
     * 显示键盘
     */
    public void showKeyboard(View view) {
        // When no activity is held there is no InputMethodManager, and both keyboard calls are
        // skipped.
        InputMethodManager imm = activity != null ? (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE) : null;
        if (imm != null) {
            imm.showSoftInput(view, InputMethodManager.SHOW_FORCED);
            // The toggle with SHOW_FORCED runs right after the showSoftInput request for the same
            // view.
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
        }
    }

    public void setCallback(OnPasswordCompleteListener callback) {
        this.callback = callback;
    }

    /**
     * Hides the keyboard on every dismissal, including the close icon and the back key, which goes
     * through dismiss.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        hideKeyboard();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_pay_communal);
        contentText = findViewById(R.id.paypop_content_tv);
        moneyText = (TextView) findViewById(R.id.paypop_money_tv);
        typeText = (TextView) findViewById(R.id.paypop_type_tv);
        cardText = (TextView) findViewById(R.id.paypop_card_tv);
        titleText = (TextView) findViewById(R.id.paypop_title_tv);
        container = (LinearLayout) findViewById(R.id.paypop_ll);
        passwordView = (PayPasswordView) findViewById(R.id.paypop_password_et);
        divider2 = findViewById(R.id.paypop_view2);
        divider3 = findViewById(R.id.paypop_view3);
        iconView = (ImageView) findViewById(R.id.paypop_iv);
        forgetPwdText = (TextView) findViewById(R.id.tv_forgetpd);
        serviceNoticeText = (TextView) findViewById(R.id.service_notice);

        // The close icon hides the keyboard before dismissing.
        iconView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard();
                dismiss();
            }
        });
        forgetPwdText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the stored phone number, defaulting to an empty string, and saves the
                // current mode for the reset flow. The dialog itself stays open.
                String phone = (String) SPUtils.get(activity,"key_phone","");
                SPUtils.put(activity, "change_pwd_type", mode);
                ForgetTradePwdActivity.start(activity,phone);
            }
        });

        //添加银行卡 需要验证身份
        if(mode==0){
            // Modes 0, 8 and 1 share one layout: they set only the content and title texts and
            // hide both dividers, the amount and the container.
            contentText.setText("添加银行卡需验证身份");
            titleText.setText("请输入交易密码");
            divider2.setVisibility(View.GONE);
            divider3.setVisibility(View.GONE);
            moneyText.setVisibility(View.GONE);
            container.setVisibility(View.GONE);
        }
        //更换银行卡需要身份认证
        if(mode == 8){
            contentText.setText("更换银行卡需验证身份");
            titleText.setText("请输入交易密码");
            divider2.setVisibility(View.GONE);
            divider3.setVisibility(View.GONE);
            moneyText.setVisibility(View.GONE);
            container.setVisibility(View.GONE);
        }
        //解绑银行卡需要身份认证
        if(mode==1){
            contentText.setText("解绑银行卡需验证身份");
            titleText.setText("请输入交易密码");
            divider2.setVisibility(View.GONE);
            divider3.setVisibility(View.GONE);
            moneyText.setVisibility(View.GONE);
            container.setVisibility(View.GONE);
        }


        //账户余额支付
        if (mode == 2) {
            // Mode 2 shows payAmount exactly as passed, without formatMoney, and leaves the title
            // as the layout defines it.
            contentText.setText("支付金额");
            cardText.setText("账户余额支付");
            moneyText.setText(payAmount);
        }
        //支付需验证身份
        if (mode == 3) {
            // Modes 3 and 4 keep divider2 and the formatted amount but hide divider3 and the
            // container.
            contentText.setText("支付需验证身份");
            titleText.setText("请输入交易密码");
            divider3.setVisibility(View.GONE);
            moneyText.setText(CommonUtils.formatMoney(payAmount));
            container.setVisibility(View.GONE);
        }
        //违约金提现
        if (mode == 4) {
            contentText.setText("违约金提现");
            titleText.setText("请输入交易密码");
            divider3.setVisibility(View.GONE);
            moneyText.setText(CommonUtils.formatMoney(payAmount));
            container.setVisibility(View.GONE);
        }

        //发布约车
        if (mode == 5) {
            // Mode 5 hides the card line but keeps both dividers and the container.
            contentText.setText("发布约车");
            cardText.setVisibility(View.GONE);
            cardText.setVisibility(View.GONE);
            cardText.setVisibility(View.GONE);
            moneyText.setText(CommonUtils.formatMoney(payAmount));

        }
        // 业务流程  约车支付金额
        if (mode == 6) {
            contentText.setText("支付金额");
            cardText.setText("约车支付");
            moneyText.setText(CommonUtils.formatMoney(payAmount));
        }

        // 业务流程  货主充值
        if (mode == 7) {
            // Mode 7 hides both dividers but still shows the amount and the card line text.
            contentText.setText("充值金额");
            divider3.setVisibility(View.GONE);
            divider2.setVisibility(View.GONE);
            moneyText.setText(CommonUtils.formatMoney(payAmount));
            cardText.setText("对公转账方式");
        }
        // Mode 9 sets only the card line from cardInfo and the formatted amount. The content and
        // title keep their layout defaults.
        if (mode == 9) {
            cardText.setText(cardInfo);
            moneyText.setText(CommonUtils.formatMoney(payAmount));
        }
        // Only onPasswordFull acts. Change and input events are received and ignored.
        passwordView.setPasswordListener(new PayPasswordView.PasswordListener() {
            @Override
            public void onPasswordChange(String text) {

            }

            @Override
            public void onPasswordInput(String text, boolean b) {
            }

            @Override
            public void onPasswordFull() {
                final String password = passwordView.getPassword();
                // Each of modes 0 to 9 hashes the password the same way and calls back once. Any
                // other mode skips the callback, but the clearing below still runs.
                switch (mode) {
                    case 0://添加银行卡
                        callback.onPasswordComplete(MD5Utils.MD5(password , "2"));
                        break;
                    case 1:
                        //解绑银行卡
                        callback.onPasswordComplete(MD5Utils.MD5(password , "2"));
                        break;
                    case 2:
                        callback.onPasswordComplete(MD5Utils.MD5(password , "2"));
                        break;
                    case 3:
                        callback.onPasswordComplete(MD5Utils.MD5(password , "2"));
                        break;
                    case 4:
                        callback.onPasswordComplete(MD5Utils.MD5(password , "2"));
                        break;
                    case 5:
                        callback.onPasswordComplete(MD5Utils.MD5(password , "2"));
                        break;
                    case 6:
                        callback.onPasswordComplete(MD5Utils.MD5(password , "2"));
                        break;
                    case 7:
                        callback.onPasswordComplete(MD5Utils.MD5(password , "2"));
                        break;
                    case 8:
                        //更换银行卡
                        callback.onPasswordComplete(MD5Utils.MD5(password , "2"));
                        break;
                    case 9:
                        callback.onPasswordComplete(MD5Utils.MD5(password , "2"));
                        break;
                    default:
                        break;
                }

                // Clearing runs after the callback returns, whatever the mode, so the field is
                // emptied for the next attempt if the dialog stays open.
                passwordView.delete();
                passwordView.delete();
                passwordView.delete();
                passwordView.delete();
                passwordView.delete();
                passwordView.delete();
            }
        });
    }

    @Override
    protected void onStart() {
        // Runs each time the dialog starts. It asks for the keyboard on the password view and
        // gives that view focus so digits go straight into it.
        super.onStart();
        showKeyboard(passwordView);
        passwordView.requestFocus();
    }

}
