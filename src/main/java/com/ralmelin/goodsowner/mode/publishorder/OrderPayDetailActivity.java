/*
 * Shows the payment breakdown for an order passed in by start: transport fee, insurance premium,
 * taxes, an optional commission and the total due. initView reads the PublishOrderEntity from the
 * intent and, when it is present, calculateFees derives every amount from it. Each amount is
 * rounded to cents and written into the bound text views. The only interaction is the back row,
 * which finishes the screen.
 */
package com.ralmelin.goodsowner.mode.publishorder;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralmelin.goodsowner.R;
import com.ralmelin.goodsowner.base.BaseActivity;
import com.ralmelin.goodsowner.entity.PublishOrderEntity;
import com.ralmelin.goodsowner.utils.CommonUtils;

/**
 * 支付详情
 */

public class OrderPayDetailActivity extends BaseActivity {
    @BindView(R.id.title_back)
    RelativeLayout titleBack;
    @BindView(R.id.title_context)
    TextView titleContext;
    @BindView(R.id.tv_should_pay)
    TextView tvShouldPay;
    @BindView(R.id.tv_should_pay_money)
    TextView tvShouldPayMoney;
    @BindView(R.id.transport_fee)
    TextView transportFee;
    @BindView(R.id.tv_transport_fee)
    TextView tvTransportFee;
    @BindView(R.id.amount_and_price)
    TextView amountAndPrice;
    @BindView(R.id.insurance)
    TextView insurance;
    @BindView(R.id.insurance_fee)
    TextView insuranceFee;
    @BindView(R.id.insurance_time)
    TextView insuranceTime;
    @BindView(R.id.insurance_note)
    TextView insuranceNote;
    @BindView(R.id.taxes)
    TextView taxes;
    @BindView(R.id.taxes_money)
    TextView taxesMoney;
    @BindView(R.id.taxes_note)
    TextView taxesNote;
    @BindView(R.id.taxes_money_note)
    TextView taxesMoneyNote;
    @BindView(R.id.commission)
    TextView commission;
    @BindView(R.id.commission_money)
    TextView commissionMoney;
    @BindView(R.id.commission_note)
    TextView commissionNote;
    @BindView(R.id.commission_money_note)
    TextView commissionMoneyNote;
    @BindView(R.id.layout_commission)
    RelativeLayout layoutCommission;
    private Double taxRate;
    private PublishOrderEntity orderEntity;
    /**
     * Stays 0 unless the pay model is 2, so otherwise the total includes no commission.
     */
    private double commissionAmount;

    public static void start(Activity context, PublishOrderEntity entity) {
        Intent intent = new Intent(context, OrderPayDetailActivity.class);
        intent.putExtra("publish_order_entity", entity);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_pay_detail);
        ButterKnife.bind(this);
        initView();
    }

    public void initView() {
        titleContext.setText(getString(R.string.pay_detail));
        orderEntity = getIntent().getParcelableExtra("publish_order_entity");
        // When the intent carries no entity, the fee views keep the values from the layout.
        if (orderEntity != null) calculateFees(orderEntity);
    }

    @OnClick(R.id.title_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
        }
    }

    /**
     * 计算费用相关数据
     */
    private void calculateFees(PublishOrderEntity entity) {
        // Amounts are rounded to cents by multiplying by 100, applying Math.round and dividing by
        // 100.0: 3 tons at 33.333 gives 99.999, which rounds to 100.0.
        double price = Math.round(entity.getTon() * entity.getAmount() * 100) / 100.0;//四舍五入
        tvTransportFee.setText(CommonUtils.formatMoney("" + price));
        double countSafeFee = Math.round(entity.getQuotationAmount() * entity.getInsuranceRate() * 100) / 100.0;
        // Any nonzero premium below 3 is raised to 3, while a zero rate keeps it at 0: a quotation
        // of 5000 at rate 0.0003 gives 1.5, which becomes 3.
        if (countSafeFee < 3 && countSafeFee > 0) {
            countSafeFee = 3;
        }
        insuranceFee.setText(getString(R.string.add, CommonUtils.formatMoney("" + countSafeFee)));
        taxRate = entity.getTaxRate();//税费
        taxesNote.setText(getString(R.string.total_ten_percent, CommonUtils.formatWeight("" + taxRate * 100) + "%"));
        taxesMoneyNote.setText(getString(R.string.transport_fee_ride_percent, CommonUtils.formatWeight("" + taxRate * 100) + "%"));
        // Tax is charged on the rounded transport fee only: a fee of 500.0 at rate 0.1 gives 50.0.
        double countTaxesPrice = Math.round((price * taxRate) * 100) / 100.0;
        taxesMoney.setText(getString(R.string.add, CommonUtils.formatMoney("" + countTaxesPrice)));
        int payModel = entity.getPayModel();//支付方式
        // Only pay model 2 shows the commission row and charges commission on the sum of fee, tax
        // and premium: (500 + 50 + 3) × 0.05 = 27.65.
        if (payModel == 2) {
            layoutCommission.setVisibility(View.VISIBLE);
            Double commissionRate = entity.getCommissionRate();//佣金比例
            commissionNote.setText(getString(R.string.commission_pay_percent, CommonUtils.formatWeight("" + commissionRate * 100) + "%"));
            commissionMoneyNote.setText(getString(R.string.commission_percent, CommonUtils.formatWeight("" + commissionRate * 100) + "%"));
            commissionAmount = (price + countTaxesPrice + countSafeFee) * commissionRate;
            commissionAmount = Math.round(commissionAmount * 100) / 100.0;
            commissionMoney.setText(getString(R.string.add, CommonUtils.formatMoney("" + commissionAmount)));
        }
        // The total adds the four already rounded parts, for example 500 + 50 + 3 + 27.65 =
        // 630.65, and is not rounded again.
        double money = countTaxesPrice + countSafeFee + price + commissionAmount;
        tvShouldPayMoney.setText(CommonUtils.formatMoney("" + money));
        amountAndPrice.setText(CommonUtils.formatWeight("" + entity.getTon())
                + getString(R.string.transport_fee_note, CommonUtils.formatMoney2("" + entity.getAmount())));//x吨x元
        // The percentage labels multiply the stored fraction by 100, so a rate of 0.0003 is passed
        // on as 0.03 before formatting.
        insuranceNote.setText(getString(R.string.money_ride_percent,
                CommonUtils.formatWeight("" + entity.getInsuranceRate() * 100) + "%"));
        // A null or empty insurance name shows the no-insurance text instead.
        if (TextUtils.isEmpty(entity.getInsuranceName())) {
            insuranceTime.setText(getString(R.string.no_insurance));
        } else insuranceTime.setText(entity.getInsuranceName());
    }
}
