/*
 * Shows a bottom sheet that splits an order's cost into freight, insurance and service lines and a
 * total, all read from the UseCarParams given to the constructor. onCreate inflates the layout,
 * binds the views, fills each section from the params, then wires the buttons. The submit button
 * reports through PayDetailListener and closes the dialog. The enabled flag given at construction
 * decides whether submit can be tapped and which background it gets. setListener must be called
 * before submit is tapped.
 */
package com.ralmelin.goodsowner.dialog;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralmelin.goodsowner.R;
import com.ralmelin.goodsowner.https.model.request.UseCarParams;
import com.ralmelin.goodsowner.utils.CommonUtils;

public class PayDetailDialog extends BottomDialog {

    //    支付明细
    @BindView(R.id.transport_fee)
    TextView transportFee;
    @BindView(R.id.tv_transport_fee)
    TextView tvTransportFee;
    @BindView(R.id.amount_and_price)
    TextView amountAndPrice;
    //    保险
    @BindView(R.id.tv_insurance)
    TextView tvInsurance;
    @BindView(R.id.tv_insurance_fee)
    TextView tvInsuranceFee;
    //    保险类型
    @BindView(R.id.tv_insurance_type)
    TextView tvInsuranceType;
    @BindView(R.id.tv_insurance_note)
    TextView tvInsuranceNote;
    //    服务费
    @BindView(R.id.tv_service_fee)
    TextView tvServiceFee;
    @BindView(R.id.tv_service_money)
    TextView tvServiceMoney;
    @BindView(R.id.tv_service_money_note)
    TextView tvServiceMoneyNote;

    @BindView(R.id.should_pay)
    TextView shouldPay;
    @BindView(R.id.total_money)
    TextView totalMoney;
    @BindView(R.id.look_detail)
    TextView lookDetail;
    @BindView(R.id.detail_money)
    ConstraintLayout detailMoney;
    @BindView(R.id.submit)
    TextView submit;

    private Context context;
    private PayDetailListener listener;
    /**
     * Source of every figure shown; when it is null every section is skipped and all texts keep
     * their layout defaults.
     */
    private UseCarParams carParams;
    private boolean enabled;

    public PayDetailDialog(Context context, UseCarParams carParams, boolean enabled) {
        super(context);
        this.context = context;
        this.carParams = carParams;
        this.enabled = enabled;
    }

    public void setListener(PayDetailListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_pay_detail);
        // Must follow setContentView, since the binding looks the annotated views up in the
        // dialog's content.
        ButterKnife.bind(this);

        if (carParams != null) {

            //费用详情
            if (!TextUtils.isEmpty(carParams.getUseCarType())) {
                // Freight depends on the pricing code. Code 1 is a flat per-car price. Codes 2 to
                // 4 multiply weight by a per-ton, per-cube or per-kilo price, so type 2 with
                // weight 2.5 and perTon 100 shows 250. Any other code leaves both views as laid
                // out.
                switch (carParams.getUseCarType()) {
                    case "1":
                        tvTransportFee.setText(CommonUtils.formatMoney(carParams.getPerCar()));
                        amountAndPrice.setText(context.getString(R.string.one_car));
                        break;
                    case "2":
                        tvTransportFee.setText(CommonUtils.formatMoney(carParams.getWeight() * carParams.getPerTon()));
                        amountAndPrice.setText(CommonUtils.formatWeight(carParams.getWeight()) + "(数量/吨)*" +
                                CommonUtils.formatMoney2(carParams.getPerTon()) + "(单价/元)");
                        break;
                    case "3":
                        tvTransportFee.setText(CommonUtils.formatMoney(carParams.getWeight() * carParams.getPerCube()));
                        amountAndPrice.setText(CommonUtils.formatWeight(carParams.getWeight()) + "(数量/方)*" +
                                CommonUtils.formatMoney2(carParams.getPerCube()) + "(单价/元)");
                        break;
                    case "4":
                        tvTransportFee.setText(CommonUtils.formatMoney(carParams.getWeight() * carParams.getPerKilo()));
                        amountAndPrice.setText(CommonUtils.formatWeight(carParams.getWeight()) + "(数量/公斤)*" +
                                CommonUtils.formatMoney2(carParams.getPerKilo()) + "(单价/元)");
                        break;
                }
            }
            //保险
            tvInsuranceType.setText(carParams.getInsuranceName());
            // Each insurance name has its own rate and a floor of 3. At 0.03%, a quotation of 5000
            // gives 1.5, so 3 is shown, while 20000 gives 6.
            if (context.getString(R.string.insurance_one).equals(carParams.getInsuranceName())) {
                if (carParams.getQuotationAmount() * 0.0003 < 3) {
                    tvInsuranceFee.setText(CommonUtils.formatMoney3(3));
                } else {
                    tvInsuranceFee.setText(CommonUtils.formatMoney3(carParams.getQuotationAmount() * 0.0003));
                }
                tvInsuranceNote.setText("报价金额(" + CommonUtils.formatMoney(carParams.getQuotationAmount()) + ")*0.03%");
            } else if (context.getString(R.string.insurance_two).equals(carParams.getInsuranceName())) {
                // Same rule at 0.02%: only quotations above 15000 lift the fee over the floor of
                // 3.
                if (carParams.getQuotationAmount() * 0.0002 < 3) {
                    tvInsuranceFee.setText(CommonUtils.formatMoney3(3));
                } else {
                    tvInsuranceFee.setText(CommonUtils.formatMoney3(carParams.getQuotationAmount() * 0.0002));
                }
                tvInsuranceNote.setText("报价金额(" + CommonUtils.formatMoney(carParams.getQuotationAmount()) + ")*0.02%");
            } else {
                tvInsuranceType.setText("");
                tvInsuranceFee.setText("+￥" + "0.00");
                tvInsuranceNote.setText("未投保");
            }
            //服务费
            if (TextUtils.isEmpty(carParams.getServiceType())) {
                tvServiceMoney.setText("+￥" + "0.00");
                tvServiceMoneyNote.setText("无服务");
            } else {
                switch (carParams.getServiceType()) {
                    case "1":
                        tvServiceMoney.setText(CommonUtils.formatMoney3(carParams.getServiceMoney()));
                        tvServiceMoneyNote.setText(context.getString(R.string.station_door));
                        break;
                    case "2":
                        tvServiceMoney.setText(CommonUtils.formatMoney3(carParams.getServiceMoney()));
                        tvServiceMoneyNote.setText(context.getString(R.string.door_station));
                        break;
                    case "3":
                        tvServiceMoney.setText(CommonUtils.formatMoney3(carParams.getServiceMoney()));
                        tvServiceMoneyNote.setText(context.getString(R.string.door_door));
                        break;
                }
            }
            //        合计
            totalMoney.setText(CommonUtils.formatMoney(carParams.getServiceMoney() + carParams.getInsurenceMoney() + carParams.getFreightMoney()));
        }
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Calls the listener without a null check, then closes the dialog.
                listener.onConfirm();
                dismiss();
            }
        });
        // Tapping the detail area only closes the dialog and does not confirm.
        detailMoney.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // This must run after setOnClickListener, because that call makes the view clickable
        // again. Setting clickable here is what keeps submit from responding when enabled is
        // false.
        if (enabled) {
            submit.setClickable(true);
            submit.setBackgroundColor(context.getResources().getColor(R.color.color_ff7d41));
        } else {
            submit.setClickable(false);
            submit.setBackgroundColor(context.getResources().getColor(R.color.btn_unable));
        }
    }

    /**
     * Callback for the submit tap, fired just before the dialog is dismissed.
     */
    public interface PayDetailListener {
        void onConfirm();
    }

}
