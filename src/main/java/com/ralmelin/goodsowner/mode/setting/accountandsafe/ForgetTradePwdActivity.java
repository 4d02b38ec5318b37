/*
 * Shows a trade-password recovery prompt and passes the user's phone on to the verification-code
 * screen. The phone comes from the "user_phone" extra that start puts in. If that is null or empty
 * when next is tapped, the stored "key_phone" is used instead, and VerifyCodeActivity opens with
 * that phone and "3".
 */
package com.ralmelin.goodsowner.mode.setting.accountandsafe;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralmelin.goodsowner.R;
import com.ralmelin.goodsowner.base.BaseActivity;
import com.ralmelin.goodsowner.mode.login.VerifyCodeActivity;
import com.ralmelin.goodsowner.utils.SPUtils;

public class ForgetTradePwdActivity extends BaseActivity {

    @BindView(R.id.title_back)
    RelativeLayout titleBack;
    @BindView(R.id.title_context)
    TextView titleContext;
    @BindView(R.id.second_title)
    TextView secondTitle;
    @BindView(R.id.three_title)
    TextView threeTitle;
    @BindView(R.id.bt_next)
    Button btNext;
    private String phone;

    public static void start(Activity activity, String phone) {
        Intent intent = new Intent(activity, ForgetTradePwdActivity.class);
        intent.putExtra("user_phone", phone);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_trade_pwd);
        ButterKnife.bind(this);
        showTexts();
        bindClickListeners();
        // initView runs after the listeners are bound, which works because the handler reads phone
        // only when tapped.
        initView();
    }

    private void initView() {
        phone = getIntent().getStringExtra("user_phone");
    }

    private void bindClickListeners() {
        btNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(phone)) {
                    // The fallback is written back into the field, so later taps reuse it; it is
                    // an empty string if nothing is stored.
                    phone = (String) SPUtils.get(ForgetTradePwdActivity.this, "key_phone", "");
                }
                VerifyCodeActivity.start(ForgetTradePwdActivity.this, phone, "3");

            }
        });
        titleBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void showTexts() {
        titleContext.setText(getString(R.string.forget_trade_pwd));
        secondTitle.setText(getString(R.string.forget_trade_pwd));
        threeTitle.setText(getString(R.string.remember_trade_pwd));
    }
}
