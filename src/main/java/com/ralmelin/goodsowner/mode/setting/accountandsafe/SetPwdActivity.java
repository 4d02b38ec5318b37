/*
 * First step of entering a six-digit trade password: it checks the digits and passes them, with
 * the context it was started with, to SetPwdTwoActivity for confirmation. It can be started with a
 * bank card, with person verification params, or with a phone and a password type. initData turns
 * these into pwdType, which onComplete uses to choose how to forward. initData runs before the
 * listener is set because the listener reads pwdType, phone, attentionParams and bankCard. Nothing
 * is sent to the server from this screen.
 */
package com.ralmelin.goodsowner.mode.setting.accountandsafe;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralmelin.goodsowner.R;
import com.ralmelin.goodsowner.base.BaseActivity;
import com.ralmelin.goodsowner.entity.BankCardEntity;
import com.ralmelin.goodsowner.https.model.request.PersonAttentionParams;
import com.ralmelin.goodsowner.utils.NumberUtils;
import com.ralmelin.goodsowner.utils.SPUtils;
import com.ralmelin.goodsowner.utils.TextUtil;
import com.ralmelin.goodsowner.utils.ToastUtil;
import com.ralmelin.goodsowner.view.TradePasswordView;

/**
 * 设置交易密码页面
 */
public class SetPwdActivity extends BaseActivity {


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
     * Chooses the forwarding branch in onComplete; initData sets it from whichever extra is
     * present.
     */
    private String pwdType;
    private PersonAttentionParams attentionParams;
    private BankCardEntity bankCard;

    public static void startWithBankCard(Context context, BankCardEntity bankCard) {
        Intent intent = new Intent(context, SetPwdActivity.class);
        intent.putExtra("bank_card_info", bankCard);
        context.startActivity(intent);
    }

    public static void startWithParams(Context context, PersonAttentionParams attentionParams) {
        Intent intent = new Intent(context, SetPwdActivity.class);
        intent.putExtra("person_verify_info", attentionParams);
        context.startActivity(intent);
    }

    public static void start(Context context, String phone, String pwdType) {
        Intent intent = new Intent(context, SetPwdActivity.class);
        intent.putExtra("user_phone",phone);
        intent.putExtra("pwd_type",pwdType);
        context.startActivity(intent);
    }

    private void initView() {
        titleContext.setText(getString(R.string.set_trade_pwd));
        secondTitle.setText(getString(R.string.set_trade_pwd));
        // The phone shown here comes from the key_phone preference, not from the phone field, and
        // goes through TextUtil.encryptPhone2 before it is inserted.
        String phoneStr = TextUtil.encryptPhone2((String) SPUtils.get(this, "key_phone", ""));
        SpannableStringBuilder builder = new SpannableStringBuilder(getString(R.string.for_account_set_trade_pwd, phoneStr));
        // Colors the characters at indexes 5 through 15 of the formatted string, 11 characters in
        // all, because the end index 16 is exclusive.
        builder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_333333)), 5, 16, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        threeTitle.setText(builder);
    }

    private void initData() {
        // A bank card extra comes first: when it is present no other extra is read and pwdType is
        // fixed to "5".
        bankCard = getIntent().getParcelableExtra("bank_card_info");
        if (bankCard != null) {
            pwdType = "5";
        } else {
            attentionParams = getIntent().getParcelableExtra("person_verify_info");
            // With neither parcelable extra present, phone and pwd_type come straight from the
            // plain extras that start puts.
            if (attentionParams == null) {
                phone = getIntent().getStringExtra("user_phone");
                pwdType = getIntent().getStringExtra("pwd_type");
            } else {
                pwdType = attentionParams.getAuthenticationType();
                phone = attentionParams.getUserMobile();
            }
        }
    }


    private void initListeners() {
        etPwd.setPasswordListener(new TradePasswordView.PasswordListener() {
            @Override
            public void onTextChanged(String s) {
            }

            @Override
            public void onComplete() {
                String pwd = etPwd.getPassword();
                // onComplete acts only once all six digits are in; shorter input is ignored.
                if (pwd.length() == 6) {
                    boolean correctPsw = NumberUtils.checkTradePSW(pwd);
                    if (!correctPsw) {
                        // Six deletions empty the six-digit field so the user can type the
                        // password again from the start.
                        etPwd.deleteChar();
                        etPwd.deleteChar();
                        etPwd.deleteChar();
                        etPwd.deleteChar();
                        etPwd.deleteChar();
                        etPwd.deleteChar();
                        ToastUtil.showShortCenter(getApplicationContext(), "密码格式错误，请重新输入");
                    } else {
                        // Types "2", "3", "4" and "6" forward the phone and the raw password.
                        // Types "1" and "5" store the raw password in the object they carry and
                        // forward that object. Any other type does nothing.
                        if ("3".equals(pwdType) || "2".equals(pwdType)) {

                            SetPwdTwoActivity.start(SetPwdActivity.this, phone, pwd, pwdType);

                        } else if ("1".equals(pwdType)) {
                            // The raw digits go in here; SetPwdTwoActivity compares its second
                            // entry against them and hashes them before sending.
                            attentionParams.setTransactionPassword(pwd);
                            SetPwdTwoActivity.startWithParams(SetPwdActivity.this, attentionParams);
                        } else if ("4".equals(pwdType)) {
                            SetPwdTwoActivity.start(SetPwdActivity.this, phone, pwd, pwdType);
                        } else if ("5".equals(pwdType)) {
                            // bankCard is always set when pwdType is "5", because initData fixes
                            // that type only when the card extra is present.
                            bankCard.setTransactionPassword(pwd);
                            SetPwdTwoActivity.startWithBankCard(SetPwdActivity.this, bankCard);
                        } else if ("6".equals(pwdType)) {
                            SetPwdTwoActivity.start(SetPwdActivity.this, phone, pwd, pwdType);
                        }
                    }
                }
            }

            @Override
            public void onStateChanged(String s, boolean b) {
            }
        });

        titleBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_pwd);
        ButterKnife.bind(this);
        // initData must run before initListeners, since onComplete branches on the fields it sets.
        initData();
        initView();
        initListeners();
        showKeyBoardDelayed(etPwd,this);
    }


    @Override
    protected void onPause() {
        super.onPause();
        hideKeyboard();
    }

}
