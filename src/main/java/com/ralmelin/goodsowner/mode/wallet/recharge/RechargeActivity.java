/*
 * Lets the user enter a recharge amount and pick a payment channel, then hands off to the WeChat
 * payer, the Alipay payer or the corporate transfer confirmation screen. onCreate binds the views,
 * sets the title and installs the click handlers. It then reads the passed balance and the stored
 * attestation type, which can preset the channel to corporate transfer. rechargeType is shared by
 * the type dialog's callback and the next button, and it decides which path runs. A text watcher
 * limits the amount to two decimal places before it is sent on.
 */
package com.ralmelin.goodsowner.mode.wallet.recharge;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.ralmelin.goodsowner.R;
import com.ralmelin.goodsowner.base.BaseActivity;
import com.ralmelin.goodsowner.dialog.PayTypeDialog;
import com.ralmelin.goodsowner.pay.alipay.AlipayPayer;
import com.ralmelin.goodsowner.pay.wechat.WxPayer;
import com.ralmelin.goodsowner.utils.CommonUtils;
import com.ralmelin.goodsowner.utils.ListenerUtil;
import com.ralmelin.goodsowner.utils.SPUtils;
import com.ralmelin.goodsowner.utils.StringUtils;
import com.ralmelin.goodsowner.utils.ToastUtil;

public class RechargeActivity extends BaseActivity {

    @BindView(R.id.title_back)
    RelativeLayout titleBack;
    @BindView(R.id.title_context)
    TextView titleContext;
    @BindView(R.id.receiving_bank_card)
    TextView receivingBankCard;
    @BindView(R.id.recharge_name)
    TextView rechargeName;
    @BindView(R.id.bank_logo)
    ImageView bankLogo;
    @BindView(R.id.arrow_right)
    ImageView arrowRight;
    @BindView(R.id.rl_recharge_type)
    ConstraintLayout rlRechargeType;
    @BindView(R.id.carrycash_tv)
    TextView carrycashTv;
    @BindView(R.id.et_charge_amount)
    EditText etChargeAmount;
    @BindView(R.id.tv_total_amount_note)
    TextView tvTotalAmountNote;
    @BindView(R.id.tv_total_amount)
    TextView tvTotalAmount;
    @BindView(R.id.tv_all)
    TextView tvAll;


    @BindView(R.id.next)
    Button next;
    private PayTypeDialog rechargeTypeDialog;
    /**
     * In the next button's switch, 1 picks the WeChat path, 2 Alipay and 3 corporate transfer;
     * initData or the type dialog can change it.
     */
    private int rechargeType = 1; //默认选择微信
    /**
     * Balance from the "money" extra, shown in tvTotalAmount; the next button works from its own
     * local amount instead.
     */
    private double money;
    private String attestationType; //认证类型

    /**
     * 启动充值
     *
     * @param activity     Activity
     * @param money        余额
     * @param scheduleType 进度类型
     */
    public static void start(Activity activity, double money, String scheduleType) {
        Intent intent = new Intent(activity, RechargeActivity.class);
        intent.putExtra("money", money);
        // scheduleType is stored through SPUtils under "schedule_type" rather than put in the
        // Intent.
        SPUtils.put(activity, "schedule_type", scheduleType);
        activity.startActivity(intent);
    }

    /**
     * 启动充值，不传余额
     *
     * @param activity Activity
     */
    public static void open(Activity activity) {
        // With no "money" extra, initData's getDoubleExtra falls back to 0, so the balance shown
        // is formatMoney2 of "0.0".
        Intent intent = new Intent(activity, RechargeActivity.class);
        activity.startActivity(intent);
    }

    private void initData() {
        money = getIntent().getDoubleExtra("money", 0);
        // money + "" gives the double's text form, so 1500.5 becomes "1500.5", which formatMoney2
        // then formats.
        tvTotalAmount.setText(CommonUtils.formatMoney2(money + ""));

        attestationType = (String) SPUtils.get(this, "attestation_type", "");
        // A stored attestation type of "2" switches the default channel from 1 to 3 and shows the
        // corporate transfer label and logo; any other value keeps WeChat.
        if ("2".equals(attestationType)) {  //对公转账
            rechargeType = 3;
            rechargeName.setText(getString(R.string.public_transfer));
            Glide.with(this).load(R.mipmap.public_transfer).into(bankLogo);
        }

        etChargeAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                String content = etChargeAmount.getText().toString();
                // A lone "." is cleared, so the field cannot hold a point with no digits.
                if (content.length() == 1 && content.equals(".")) {
                    etChargeAmount.setText("");
                } else {
                    // 最多保留两位小数
                    if (content.contains(".") && content.substring(content.indexOf(".")).length() > 3) {
                        etChargeAmount.setText(content.substring(0, content.indexOf(".") + 3));
                        // setText moves the cursor to the start, so it is put back at the end for
                        // further typing.
                        etChargeAmount.setSelection(etChargeAmount.getText().length());
                    }
                }
            }
        });
    }


    private void initListeners() {
        titleBack.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                finish();
            }
        });


        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard();
                // The text is parsed, with 0.0 passed as the fallback, only for this check; the
                // payers and ConfirmRechargeActivity receive the text itself, already limited to
                // two decimals.
                double money = StringUtils.convertToDouble(etChargeAmount.getText().toString(), 0.0);
                if (money > 0) {
                    switch (rechargeType) {
                        case 1: //微信
                            // The WeChat and corporate transfer paths register this activity with
                            // addPendingActivity before leaving it; the Alipay path does not.
                            addPendingActivity(RechargeActivity.this);
                            WxPayer wxPayer = new WxPayer(RechargeActivity.this);
                            wxPayer.pay(etChargeAmount.getText().toString(), "1", "1", "balance", 1);
                            break;
                        case 2: //支付宝
                            AlipayPayer aliPayer = new AlipayPayer(RechargeActivity.this);
                            aliPayer.pay(etChargeAmount.getText().toString(), "1", "1", "balance", 1);
                            break;
                        case 3: //对公转账
                            addPendingActivity(RechargeActivity.this);
                            ConfirmRechargeActivity.start(RechargeActivity.this, etChargeAmount.getText().toString());
                            break;

                    }

                } else {
                    ToastUtil.showShortCenter(RechargeActivity.this, "充值金额不能小于0");
                }
            }
        });


        rlRechargeType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard();
                // A new dialog is built on each tap and given the stored attestation type.
                rechargeTypeDialog = new PayTypeDialog(RechargeActivity.this, attestationType);
                rechargeTypeDialog.setCallback(new PayTypeDialog.OnPayTypeSelectedListener() {
                    @Override
                    public void onTypeSelected(int _payType) {
                        // The chosen type is stored before the switch, so a value outside 1 to 3
                        // is kept without changing the label, and the next button then matches no
                        // case.
                        rechargeType = _payType;
                        switch (rechargeType) {
                            case 1: //微信
                                rechargeName.setText(getString(R.string.pay_wechat));
                                Glide.with(RechargeActivity.this).load(R.mipmap.wechat).into(bankLogo);
                                break;
                            case 2: //支付宝
                                rechargeName.setText(getString(R.string.pay_ali));
                                Glide.with(RechargeActivity.this).load(R.mipmap.ali).into(bankLogo);
                                break;
                            case 3: //对公转账
                                rechargeName.setText(getString(R.string.public_transfer));
                                Glide.with(RechargeActivity.this).load(R.mipmap.public_transfer).into(bankLogo);
                                break;
                        }
                    }
                });

                rechargeTypeDialog.show();
            }
        });

    }

    public void initView() {
        titleContext.setText("账户充值");
        ListenerUtil.moneyListenter(next, etChargeAmount);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge);
        ButterKnife.bind(this);

        // Views are bound before these calls, and initData runs last, so its corporate transfer
        // preset is in place before any tap.
        initView();
        initListeners();
        initData();
        showKeyBoardDelayed(etChargeAmount,this);
    }

}
