/*
 * Shows the recharge success screen. The static start method puts the amount into the launching
 * Intent. onCreate inflates the layout, binds the annotated views through ButterKnife and then
 * calls initView, which sets the title and the formatted amount. The system back key, the title
 * back area and the done button all lead to the wallet screen.
 */
package com.ralmelin.goodsowner.pay;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralmelin.goodsowner.R;
import com.ralmelin.goodsowner.base.BaseActivity;
import com.ralmelin.goodsowner.mode.wallet.WallteActivity;
import com.ralmelin.goodsowner.utils.CommonUtils;

public class SuccessPayAcitvity extends BaseActivity {

    @BindView(R.id.title_back)
    RelativeLayout titleBack;
    @BindView(R.id.title_context)
    TextView titleContext;
    @BindView(R.id.joinandroborderresult_iv)
    ImageView joinandroborderresultIv;
    @BindView(R.id.joinandroborderresult_tv)
    TextView joinandroborderresultTv;
    @BindView(R.id.tv_1)
    TextView tv1;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_2)
    TextView tv2;
    @BindView(R.id.joinandroborderresult_rl)
    RelativeLayout joinandroborderresultRl;
    @BindView(R.id.bt_done)
    Button btDone;

    /**
     * The amount travels as a String under "recharge_amount"; initView reads the same key, so
     * rename both together.
     */
    public static void start(Context context, String money) {
        Intent intent = new Intent(context, SuccessPayAcitvity.class);
        intent.putExtra("recharge_amount", money);
        context.startActivity(intent);
    }

    /**
     * The default back handling runs first and the wallet screen is started afterwards, so
     * pressing back ends on the wallet rather than only closing this screen.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        WallteActivity.start(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_success);
        // Binding must happen before initView, because initView writes to titleContext and
        // tvMoney, which stay null until ButterKnife assigns them.
        ButterKnife.bind(this);
        initView();
    }

    @OnClick({R.id.title_back, R.id.bt_done})
    public void onMyClick(View v) {
        switch (v.getId()) {
            // Both ids fall through to the same branch: open the wallet, then close this screen so
            // it is not left underneath.
            case R.id.title_back:
            case R.id.bt_done:
                WallteActivity.start(SuccessPayAcitvity.this);
                finish();
                break;
        }
    }


    public void initView() {
        titleContext.setText(getString(R.string.recharge_success));
        Intent i = getIntent();
        String amount = i.getStringExtra("recharge_amount");
        // The raw string from the Intent is handed to formatMoney2, which decides how the amount
        // is displayed.
        tvMoney.setText(CommonUtils.formatMoney2(amount));
    }
}
