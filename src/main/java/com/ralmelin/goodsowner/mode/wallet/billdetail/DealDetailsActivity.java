/*
 * Shows the details of one wallet bill and fills the screen in two stages. initView either takes a
 * BillEntity passed in the intent or, when only a schedule id is given, fetches the bill through
 * loadBill. showBill then writes the common header fields and switches on the trade type. That
 * switch relabels the rows and, for most types, starts a second request whose callback fills the
 * remaining order, publish-order or use-car fields later. Every request stores its subscription in
 * the shared disposable field, which onDestroy disposes.
 */
package com.ralmelin.goodsowner.mode.wallet.billdetail;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralmelin.goodsowner.R;
import com.ralmelin.goodsowner.base.BaseActivity;
import com.ralmelin.goodsowner.entity.BillEntity;
import com.ralmelin.goodsowner.entity.OrderDetail;
import com.ralmelin.goodsowner.entity.PublishOrderEntity;
import com.ralmelin.goodsowner.entity.UseCarEntity;
import com.ralmelin.goodsowner.https.api.OrderApi;
import com.ralmelin.goodsowner.https.api.UseCarApi;
import com.ralmelin.goodsowner.https.api.WalletApi;
import com.ralmelin.goodsowner.https.htttpUtils.ApiException;
import com.ralmelin.goodsowner.https.htttpUtils.BaseResult;
import com.ralmelin.goodsowner.https.htttpUtils.RxHelper;
import com.ralmelin.goodsowner.https.htttpUtils.RxService;
import com.ralmelin.goodsowner.https.model.response.UseCarItem;
import com.ralmelin.goodsowner.mode.wallet.billdetail.adapter.UseCarItemAdapter;
import com.ralmelin.goodsowner.utils.CommonUtils;
import com.ralmelin.goodsowner.utils.ToastUtil;

import java.util.List;

/**
 * 交易明细
 */

public class DealDetailsActivity extends BaseActivity {

    @BindView(R.id.title_back)
    RelativeLayout titleBack;
    @BindView(R.id.title_context)
    TextView titleContext;
    @BindView(R.id.dealdetails_money_tv)
    TextView dealdetailsMoneyTv;
    @BindView(R.id.dealdetails_rl)
    RelativeLayout dealdetailsRl;
    @BindView(R.id.dealdetails_time_tv)
    TextView dealdetailsTimeTv;
    @BindView(R.id.dealdetails_orderno_tv)
    TextView dealdetailsOrdernoTv;
    @BindView(R.id.dealdetails_surplusmoney_tv)
    TextView dealdetailsSurplusmoneyTv;
    @BindView(R.id.layout_order_no)
    RelativeLayout layoutOrderNo;
    @BindView(R.id.transport_money)
    TextView transportMoney;
    @BindView(R.id.taxes_money)
    TextView taxesMoney;
    @BindView(R.id.commission)
    TextView commission;
    @BindView(R.id.commission_money)
    TextView commissionMoney;
    @BindView(R.id.transport_pay)
    LinearLayout transportPay;
    @BindView(R.id.trade_type)
    TextView tradeType;
    @BindView(R.id.type_note)
    TextView typeNote;
    @BindView(R.id.type)
    TextView type;
    @BindView(R.id.note)
    TextView note;
    @BindView(R.id.trade_note)
    TextView tradeNote;
    @BindView(R.id.note_note)
    TextView noteNote;
    @BindView(R.id.tv_money_note2)
    TextView tvMoneyNote2;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.layout_order)
    LinearLayout layoutOrder;
    @BindView(R.id.order_no)
    TextView orderNo;
    @BindView(R.id.rl_details)
    RelativeLayout rlDetails;
    @BindView(R.id.tv_add_note)
    TextView tvAddNote;
    @BindView(R.id.layout_add_one)
    RelativeLayout layoutAddOne;
    @BindView(R.id.tv_add_one)
    TextView tvAddOne;

    /**
     * Holds the subscription of whichever request was started last, because each load method
     * assigns it. It stays null when showBill handles a trade type that starts no request, such as
     * 7, 10, 11 or an unlisted value.
     */
    private Disposable disposable;
    /**
     * Rate read from the publish order in loadCommissionRate, used as a fraction: it is multiplied
     * by the goods amount for the money shown and by 100 for the percentage text.
     */
    private Double commissionRate;

    /**
     * Set only when the intent carries no "bill_entity" extra; it is then the key passed to
     * loadBill.
     */
    private String scheduleId;
    /**
     * Bill taken from the intent; null when the screen was opened through start, which passes only
     * a schedule id.
     */
    private BillEntity billEntity;

    /**
     * Only "schedule_id" is put here, so initView finds no "bill_entity" extra and the bill is
     * fetched from the server through loadBill.
     */
    public static void start(Context context, String scheduleId) {
        Intent intent = new Intent(context, DealDetailsActivity.class);

        intent.putExtra("schedule_id", scheduleId);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_deal_details);
        // Binding must come before initView, because showBill may run synchronously from there and
        // writes straight into the bound views.
        ButterKnife.bind(this);

        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null check is needed because no request may have been started; see the disposable field.
        if (null != disposable) {
            disposable.dispose();
        }
    }

    @OnClick(R.id.title_back)
    public void onAction(View view) {
        if (view.getId() == R.id.title_back) {
            finish();
        }
    }

    private void initView() {
        // The parcelable extra takes priority: when it is present, no bill request is made and the
        // schedule id extra is ignored.
        billEntity = getIntent().getParcelableExtra("bill_entity");
        if (billEntity == null) {
            scheduleId = getIntent().getStringExtra("schedule_id");
            loadBill(scheduleId);
        } else {
            showBill(billEntity);
        }
    }

    /**
     * Writes amount, time and trade number for every type, then lets the trade type choose the
     * labels. Fields filled by a later request stay blank or at their layout text until that
     * callback runs.
     */
    private void showBill(BillEntity item) {
        dealdetailsMoneyTv.setText(CommonUtils.formatMoney("" + item.getAmount()));
        dealdetailsTimeTv.setText(item.getCreateTime());
        dealdetailsOrdernoTv.setText(item.getTradeNo());

        switch (item.getTradeType()) {
            case 3:
                // Order detail callback fills the order number, transport and tax amounts and the
                // commission row. For pay model "2" it may also start a commission-rate request.
                loadOrderDetail(item.getTradeNo());
                tradeType.setText(getString(R.string.pay_amout));
                type.setText(getString(R.string.order_fee_pay));
                titleContext.setText(getString(R.string.order_fee_pay_detail));
                break;
            case 6:
                // Only the publish order's goods resource number arrives later, in the note view;
                // the trade model comes straight from the bill.
                loadPublishOrder(item.getTradeNo());
                tradeType.setText(getString(R.string.pay_amout));
                type.setText(getString(R.string.insurance_pay));
                titleContext.setText(getString(R.string.insurance_pay_detail));
                tradeNote.setText(getString(R.string.trad_type));
                dealdetailsSurplusmoneyTv.setText(item.getTradeModel());
                noteNote.setText(getString(R.string.publish_order_no));
                break;
            case 7:
                tradeType.setText(getString(R.string.back_amout));
                type.setText(getString(R.string.voucher_back));
                note.setText(getString(R.string.voucher_used2));
                // No request for this type; the order-number row is hidden, so only the header and
                // labels are shown.
                layoutOrderNo.setVisibility(View.GONE);
                titleContext.setText(getString(R.string.voucher_back));
                break;
            case 9:
                titleContext.setText(getString(R.string.use_car_cancel_back_money));
                tradeType.setText(getString(R.string.back_amout2));
                type.setText(getString(R.string.use_car_cancel_back_money));
                tradeNote.setText(getString(R.string.use_car_no));
                // Types 9, 17, 18 and 19 differ only in labels; each passes false, so the callback
                // fills just the use-car number.
                loadUseCarInfo(item.getTradeNo(), item.getTradeType(), false);
                break;
            case 10:
            case 11:
                titleContext.setText(getString(R.string.recharge_detail));
                type.setText(getString(R.string.account_recharge));
                tradeType.setText(getString(R.string.recharge_amount2));
                // Types 10 and 11 make no request and show the bill's trade model in the number
                // row.
                dealdetailsMoneyTv.setText(CommonUtils.formatMoney("" + item.getAmount()));
                dealdetailsTimeTv.setText(item.getCreateTime());
                dealdetailsOrdernoTv.setText(item.getTradeNo());
                tradeNote.setText(getString(R.string.trad_type));
                dealdetailsSurplusmoneyTv.setText(item.getTradeModel());
                break;
            case 18:
                titleContext.setText(getString(R.string.dedit_income_detail));
                tradeType.setText(getString(R.string.income_amount));
                type.setText(getString(R.string.dedit_income));
                tradeNote.setText(getString(R.string.use_car_no));
                loadUseCarInfo(item.getTradeNo(), item.getTradeType(), false);
                break;
            case 19:
                titleContext.setText(getString(R.string.dedit_minute_detail));
                tradeType.setText(getString(R.string.minute_amount));
                type.setText(getString(R.string.dedit_minute));
                tradeNote.setText(getString(R.string.use_car_no));
                loadUseCarInfo(item.getTradeNo(), item.getTradeType(), false);
                break;
            case 20:
                titleContext.setText(getString(R.string.dedit_carry_detail));
                tradeType.setText(getString(R.string.cash_amount));
                type.setText(getString(R.string.dedit_income_carry));
                tradeNote.setText(getString(R.string.use_car_no));
                // Shows the row that links to the list of contained orders and hides the single
                // order-number row.
                rlDetails.setVisibility(View.VISIBLE);
                layoutOrderNo.setVisibility(View.GONE);
                // Order count is formatted into the contains_n_order string, for example a count
                // of 3 gives that string with 3 in place of its argument.
                orderNo.setText(getString(R.string.contains_n_order, item.getOrderCount()));
                rlDetails.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the list screen keyed by this bill's trade number. The listener
                        // can capture item because the parameter is never reassigned.
                        DealListActivity.start(DealDetailsActivity.this,item.getTradeNo());
                    }
                });
                break;
            case 17:
                titleContext.setText(getString(R.string.use_car_appeal_back));
                tradeType.setText(getString(R.string.back_amout2));
                type.setText(getString(R.string.use_car_appeal_back));
                tradeNote.setText(getString(R.string.use_car_no));
                loadUseCarInfo(item.getTradeNo(), item.getTradeType(), false);
                break;
            case 8:
                // Type 8 is the only case passing true, so its callback also fills the transport,
                // insurance and service amounts into the transportPay rows made visible here.
                layoutAddOne.setVisibility(View.VISIBLE);
                tvAddOne.setText(item.getTradeModel());
                titleContext.setText(getString(R.string.send_use_car_detail));
                tradeType.setText(getString(R.string.pay_amout));
                type.setText(getString(R.string.use_car_pay2));
                tradeNote.setText(getString(R.string.use_car_no));
                loadUseCarInfo(item.getTradeNo(), item.getTradeType(), true);
                transportPay.setVisibility(View.VISIBLE);
                tvMoneyNote2.setText(getString(R.string.insurance_fee));
                commission.setText(getString(R.string.service_fee));
                break;
            case 21:
                titleContext.setText(getString(R.string.open_pay_detail));
                tradeType.setText(getString(R.string.pay_amout));
                type.setText(getString(R.string.open_invoice_pay));
                tradeNote.setText(getString(R.string.trad_type));
                dealdetailsSurplusmoneyTv.setText(item.getTradeModel());
                note.setText(getString(R.string.open_use_car_need_money));
                layoutOrder.setVisibility(View.VISIBLE);
                // The list of use cars included in this payment is loaded into the RecyclerView
                // inside layoutOrder.
                loadUseCarItems(item.getTradeNo());
                break;
            // Unlisted types keep the layout's default labels and start no request.
            default:
                break;
        }

    }

    /**
     * Called only from loadOrderDetail when the pay model is "2". It fetches the publish order by
     * the goods resource id to read its commission rate. The callback only writes the view when
     * the result code is "0000"; other codes leave the commission row unchanged.
     */
    private void loadCommissionRate(OrderDetail info) {
        disposable = RxService.createApi(OrderApi.class)
                .getPublishOrderById(info.getGoodsResourceId())
                .compose(RxHelper.<BaseResult<PublishOrderEntity>>handleResult2())
                .subscribe(new Consumer<BaseResult<PublishOrderEntity>>() {
                    @Override
                    public void accept(BaseResult<PublishOrderEntity> result) {
                        if ("0000".equals(result.code)) {
                            commissionRate = result.data.getCommissionRate();
                            // Commission is goods amount times rate, for example 1000 × 0.05 =
                            // 50.0, passed to formatMoney as the string "50.0"; the note then gets
                            // formatWeight("5.0") followed by "%".
                            commissionMoney.setText(CommonUtils.formatMoney("" + info.getGoodsAmount() * commissionRate));
                            note.setText(getString(R.string.pay_after, CommonUtils.formatWeight("" + commissionRate * 100) + "%"));
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable error) {
                        // Only ApiException errors produce a toast; any other error leaves the
                        // screen without feedback.
                        if (error instanceof ApiException) {
                            ToastUtil.showShortCenter(DealDetailsActivity.this, ((ApiException) error).getMessage());
                        }
                    }
                });
    }

    /**
     * handleResult unwraps the response here, so the subscriber receives the BillEntity itself and
     * has no result code to check, unlike the handleResult2 calls below.
     */
    private void loadBill(String scheduleId) {
        disposable = RxService.createApi(WalletApi.class)
                .getBillByTradeNo(scheduleId)
                .compose(RxHelper.<BillEntity>handleResult())
                .subscribe(new Consumer<BillEntity>() {
                    @Override
                    public void accept(BillEntity data) {
                        // Same path as a bill passed in the intent, so either source shows
                        // identically.
                        showBill(data);
                    }

                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable error) {
                        if (error instanceof ApiException) {
                            ToastUtil.showShortCenter(DealDetailsActivity.this, ((ApiException) error).getMessage());
                        }
                    }
                });
    }

    // sh: also show the freight, insurance and service amounts
    private void loadUseCarInfo(String scheduleId, int tradeType,boolean sh) {
        // Fetches the use car by trade number and trade type. The number row gets the use-car
        // number; when sh is true the three amount rows are filled as well.
        disposable = RxService.createApi(UseCarApi.class)
                .getUseCarByTradeNo(scheduleId, tradeType)
                .compose(RxHelper.<BaseResult<UseCarEntity>>handleResult2())
                .subscribe(new Consumer<BaseResult<UseCarEntity>>() {
                    @Override
                    public void accept(BaseResult<UseCarEntity> result) {
                        if ("0000".equals(result.code)) {
                            dealdetailsSurplusmoneyTv.setText(result.data.getUseCarNo());
                            if (sh) {
                                transportMoney.setText(CommonUtils.formatMoney(result.data.getRealFreightAmount()));
                                taxesMoney.setText(CommonUtils.formatMoney(result.data.getInsuranceAmount()));
                                // A zero insurance amount replaces the formatted value with a
                                // fixed zero label; any other value is formatted normally.
                                if (result.data.getInsuranceAmount() == 0) {
                                    taxesMoney.setText("￥0.00(未投保)");
                                } else {
                                    taxesMoney.setText(CommonUtils.formatMoney(result.data.getInsuranceAmount()));
                                }
                                // A zero service amount gets a fixed zero label in the same way.
                                if (result.data.getServiceAmount() == 0) {
                                    commissionMoney.setText("￥0.00(无服务)");
                                } else {
                                    commissionMoney.setText(CommonUtils.formatMoney(result.data.getServiceAmount()));
                                }
                                // Sets the service amount's text color to color_333333.
                                commissionMoney.setTextColor(getResources().getColor(R.color.color_333333));
                            }
                        } else {
                            // Unlike loadOrderDetail and loadPublishOrder, a code other than
                            // "0000" is reported with the server message.
                            ToastUtil.showShortCenter(DealDetailsActivity.this, result.msg);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable error) {
                        if (error instanceof ApiException) {
                            ToastUtil.showShortCenter(DealDetailsActivity.this, ((ApiException) error).getMessage());
                        }
                    }
                });
    }

    /**
     * Fetches the use cars contained in a payment by trade number. On code "0000" it builds a
     * vertical list; otherwise it toasts the server message.
     */
    private void loadUseCarItems(String scheduleId) {
        disposable = RxService.createApi(WalletApi.class)
                .getContainUseCarByTradeNo(scheduleId)
                .compose(RxHelper.<BaseResult<List<UseCarItem>>>handleResult2())
                .subscribe(new Consumer<BaseResult<List<UseCarItem>>>() {
                    @Override
                    public void accept(BaseResult<List<UseCarItem>> result) {
                        if ("0000".equals(result.code)) {
                            LinearLayoutManager manager = new LinearLayoutManager(DealDetailsActivity.this);
                            manager.setOrientation(LinearLayoutManager.VERTICAL);
                            recyclerView.setLayoutManager(manager);

                            // Adapter receives result.data as returned; a new adapter replaces any
                            // earlier one each time this succeeds.
                            UseCarItemAdapter adapter = new UseCarItemAdapter(DealDetailsActivity.this, result.data);
                            recyclerView.setAdapter(adapter);
                        } else {
                            ToastUtil.showShortCenter(DealDetailsActivity.this, result.msg);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable error) {
                        if (error instanceof ApiException) {
                            ToastUtil.showShortCenter(DealDetailsActivity.this, ((ApiException) error).getMessage());
                        }
                    }
                });
    }

    /**
     * Only the goods resource number is used, written to the note view, which type 6 labels as the
     * publish order number.
     */
    private void loadPublishOrder(String scheduleId) {
        disposable = RxService
                .createApi(OrderApi.class)
                .getPublishOrderByTradeNo(scheduleId)
                .compose(RxHelper.<BaseResult<PublishOrderEntity>>handleResult2())
                .subscribe(new Consumer<BaseResult<PublishOrderEntity>>() {
                    @Override
                    public void accept(BaseResult<PublishOrderEntity> result) {
                        if ("0000".equals(result.code)) {
                            PublishOrderEntity item = result.data;
                            note.setText(item.getGoodsResourceNo());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable error) {
                        if (error instanceof ApiException) {
                            ToastUtil.showShortCenter(DealDetailsActivity.this, ((ApiException) error).getMessage());
                        }
                    }
                });
    }

    /**
     * Fetches the order for a trade number, passing 2 as the second argument. It shows the order
     * number, car and tax amounts, and chooses how the commission row is filled.
     */
    private void loadOrderDetail(String scheduleId) {
        disposable = RxService.createApi(OrderApi.class)
                .getOrderByTradeNo(scheduleId, 2)
                .compose(RxHelper.<BaseResult<OrderDetail>>handleResult2())
                .subscribe(new Consumer<BaseResult<OrderDetail>>() {
                    @Override
                    public void accept(BaseResult<OrderDetail> result) {
                        if ("0000".equals(result.code)) {
                            OrderDetail info = result.data;
                            // Amount rows are hidden until an order arrives, so they appear only
                            // after a successful response.
                            transportPay.setVisibility(View.VISIBLE);

                            dealdetailsSurplusmoneyTv.setText(info.getOrderNo());
                            transportMoney.setText(CommonUtils.formatMoney("" + info.getCarAmount()));
                            taxesMoney.setText(CommonUtils.formatMoney("" + info.getTaxAmount()));
                            // Pay model "2" leaves the commission amount and note to the second,
                            // asynchronous rate request. Any other model shows the consumed
                            // voucher amount at once with a fixed note.
                            if ("2".equals(info.getPayModel())) {
                                loadCommissionRate(info);
                                commission.setText(getString(R.string.commission));
                            } else {
                                commission.setText(getString(R.string.voucher_deducted));
                                commissionMoney.setText(CommonUtils.formatMoney4(info.getConsumeVoucher()));
                                note.setText(getString(R.string.pay_before_publish));
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable error) {
                        if (error instanceof ApiException) {
                            ToastUtil.showShortCenter(DealDetailsActivity.this, ((ApiException) error).getMessage());
                        }
                    }
                });
    }

}
