/*
 * Shows the cost breakdown for confirming receipt of an order, then runs the payment flow that
 * follows. initView reads the order from the intent, sets the freight fee to signed volume × unit
 * amount and hands it to bindOrder. bindOrder works out the tax, plus either a commission or a
 * voucher discount, from rates kept in SPUtils and fills the views. Tapping confirm calls
 * confirmReceive, and the server's answer chooses between a pay-password dialog and another
 * screen; a completed password goes through submitPassword and then payOrder. The fee, tax, total,
 * pay mode, chosen voucher and balance live in fields that these steps share with onEvent, which
 * reapplies a voucher picked elsewhere.
 */
package com.ralmelin.goodsowner.mode.ordermanager.sonorder.activity;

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
import com.ralmelin.goodsowner.dialog.CancelDialog;
import com.ralmelin.goodsowner.dialog.ChangeMoneyDialog;
import com.ralmelin.goodsowner.dialog.OperationDialog;
import com.ralmelin.goodsowner.dialog.PayPasswordDialog;
import com.ralmelin.goodsowner.entity.OrderEntity;
import com.ralmelin.goodsowner.event.VoucherEvent;
import com.ralmelin.goodsowner.https.api.GoodsApi;
import com.ralmelin.goodsowner.https.api.OrderApi;
import com.ralmelin.goodsowner.https.api.UserApi;
import com.ralmelin.goodsowner.https.htttpUtils.BaseResult;
import com.ralmelin.goodsowner.https.htttpUtils.RxHelper;
import com.ralmelin.goodsowner.https.htttpUtils.RxService;
import com.ralmelin.goodsowner.https.model.request.PayParams;
import com.ralmelin.goodsowner.https.model.request.ReceiveParams;
import com.ralmelin.goodsowner.mode.ordermanager.ReceiveSuccessActivity;
import com.ralmelin.goodsowner.mode.wallet.recharge.RechargeActivity;
import com.ralmelin.goodsowner.utils.CommonUtils;
import com.ralmelin.goodsowner.utils.CustomProgress;
import com.ralmelin.goodsowner.utils.SPUtils;
import com.ralmelin.goodsowner.utils.ToastUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ConfirmReceiveActivity extends BaseActivity {

    @BindView(R.id.title_back)
    RelativeLayout titleBack;
    @BindView(R.id.title_context)
    TextView titleContext;
    @BindView(R.id.tv_transport_fee)
    TextView tvTransportFee;
    @BindView(R.id.amount_and_price)
    TextView amountAndPrice;
    @BindView(R.id.taxes)
    TextView taxes;
    @BindView(R.id.taxes_note)
    TextView taxesNote;
    @BindView(R.id.taxes_money)
    TextView taxesMoney;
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
    @BindView(R.id.voucher)
    TextView voucher;
    @BindView(R.id.voucher_money)
    TextView voucherMoney;
    @BindView(R.id.voucher_note)
    TextView voucherNote;
    @BindView(R.id.total_money)
    TextView totalMoney;
    @BindView(R.id.layout_commission)
    RelativeLayout layoutCommission;
    @BindView(R.id.layout_voucher)
    RelativeLayout layoutVoucher;
    @BindView(R.id.confirm)
    Button confirm;
    @BindView(R.id.tv_change_fee)
    TextView tvChangeFee;
    @BindView(R.id.tv_have_change)
    TextView tvHaveChange;


    /**
     * Read from the intent in initView. It stays null when the screen is opened through launch,
     * and then no totals are bound.
     */
    private OrderEntity order;
    /**
     * Freight fee. initView first sets it to signed volume × amount, and a fee edit replaces it;
     * bindOrder rounds it to two decimals each time it runs.
     */
    private double transportFee;
    private double taxAmount;
    /**
     * Pay mode read from SPUtils in bindOrder. Mode 1 shows the voucher row and mode 2 the
     * commission row; any other value sets neither, and totalAmount keeps its earlier value.
     */
    private int payModel;
    /**
     * Each request stores its Disposable here, replacing the one before, and onDestroy disposes
     * whichever is stored last.
     */
    private Disposable subscription;
    /**
     * Fee plus tax, plus commission in mode 2, before any voucher. The voucher discount changes
     * only the shown total, never this field.
     */
    private double totalAmount;
    private Double taxRate;
    private Double commissionRate;
    /**
     * Last voucher choice delivered to onEvent. voucherUsed becomes true only in onEvent, which
     * sets this field at the same time, so the fee-change path reads its balance only when it is
     * set.
     */
    private VoucherEvent voucherEvent;
    private Boolean voucherUsed = false;
    /**
     * Account balance from loadBalance, handed to RechargeActivity. It stays null until that
     * request returns code 0000.
     */
    private Double balance;
    private Double voucherRate;

    /**
     * Passes the order as a parcelable under "order_entity", which initView reads back.
     */
    public static void start(Activity mContext, OrderEntity order) {
        Intent intent = new Intent(mContext, ConfirmReceiveActivity.class);
        intent.putExtra("order_entity", order);
        mContext.startActivity(intent);
    }


    /**
     * Rounds the fee, fills every price row and wires the fee-change, voucher and confirm buttons.
     * It runs again after each fee edit, so tax, commission and total follow the new fee. The
     * rounding keeps two decimals: 1000.456 × 100 = 100045.6, which rounds to 100046, and dividing
     * by 100.0 gives 1000.46.
     */
    private void bindOrder(OrderEntity order) {
        //固定运费
        transportFee = Math.round(transportFee * 100) / 100.0;
        tvTransportFee.setText(CommonUtils.formatMoney(transportFee + ""));
        //修改运费
        tvChangeFee.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog starts from the current rounded fee and returns the entered value as
                // a string.
                ChangeMoneyDialog changeMoneyDialog = new ChangeMoneyDialog(ConfirmReceiveActivity.this, transportFee);
                changeMoneyDialog.setListener(new ChangeMoneyDialog.OnMoneyListener() {
                    @Override
                    public void onConfirm(String money) {

                        // Only a changed value triggers a recompute. Double.valueOf throws
                        // NumberFormatException on text that is not a number.
                        if (transportFee != Double.valueOf(money)) {
                            //有变化
                            tvHaveChange.setText(getString(R.string.have_change));
                            transportFee = Double.valueOf(money);
                            // Running bindOrder again recomputes totalAmount from the new fee
                            // before the voucher block below reads it, so the discount follows the
                            // edited fee.
                            bindOrder(order);
                            //更新代金券
                            if (voucherUsed && 1 == payModel) {
                                Double rate = Double.valueOf((String) SPUtils.get(ConfirmReceiveActivity.this, "rate_voucher", "0"));
                                // The voucher deducts the smaller of total × voucher rate and the
                                // coupon balance. For example, a total of 1000 at rate 0.05 gives
                                // 50. A balance of 30 then deducts 30 (total 970), and a balance of
                                // 80 deducts 50 (total 950).
                                if ((totalAmount * rate) > voucherEvent.getBalance()) {
                                    voucherMoney.setText(CommonUtils.formatMoney4(voucherEvent.getBalance()));
                                    voucherMoney.setTextColor(getResources().getColor(R.color.color_FE3824));
                                    totalMoney.setText(CommonUtils.formatMoney(totalAmount - voucherEvent.getBalance() + ""));
                                } else {
                                    double discount = Math.round(totalAmount * rate * 100) / 100.0;
                                    voucherMoney.setText(CommonUtils.formatMoney4(discount));
                                    voucherMoney.setTextColor(getResources().getColor(R.color.color_FE3824));
                                    totalMoney.setText(CommonUtils.formatMoney(totalAmount - discount + ""));
                                }
                            } else {
                                // With no voucher in use, or outside pay mode 1, the row goes back
                                // to unused and the total is shown without a discount.
                                voucherMoney.setText(getString(R.string.unused));
                                voucherMoney.setTextColor(getResources().getColor(R.color.color_999999));
                                totalMoney.setText(CommonUtils.formatMoney(totalAmount + ""));
                            }
                        }
                    }
                });
                changeMoneyDialog.show();
            }
        });

        // Shows the signed volume next to the unit price, each formatted by CommonUtils.
        amountAndPrice.setText(CommonUtils.formatWeight(order.getSigningVolume() + "") + getString(R.string.transport_fee_note, CommonUtils.formatMoney2(order.getAmount() + "")));
        //获取过税率
        taxRate = Double.valueOf((String) SPUtils.get(this, "rate_texes", "0"));
        // Tax is the fee × the stored rate, rounded to cents: a fee of 1000 at rate 0.09 gives 90.
        // With the default "0" the tax is 0.
        taxAmount = Math.round(transportFee * taxRate * 100) / 100.0;
        // The rate is shown as a percentage, rate × 100 passed through formatWeight.
        taxesNote.setText(getString(R.string.total_ten_percent, CommonUtils.formatWeight(taxRate * 100 + "") + "%"));
        taxesMoneyNote.setText(getString(R.string.transport_fee_ride_percent, CommonUtils.formatWeight(taxRate * 100 + "") + "%"));
        taxesMoney.setText(getString(R.string.add, CommonUtils.formatMoney(taxAmount + "")));
        //按支付方式显示代金券或服务费
        payModel = (Integer) SPUtils.get(this, "pay_model", 0);

        if (1 == payModel) {
            layoutCommission.setVisibility(View.GONE);
            // In mode 1 the total is fee plus tax, for example 1000 + 90 = 1090, with no
            // commission.
            totalAmount = transportFee + taxAmount;
            totalMoney.setText(CommonUtils.formatMoney(totalAmount + ""));
            //代金券
            layoutVoucher.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the voucher screen; the pick is applied later in onEvent, not here.
                    VoucherMainActivity.start(ConfirmReceiveActivity.this);
                }
            });
            // Used only for the note label. The discount itself reads the rate from SPUtils again
            // each time it is computed.
            voucherRate = Double.valueOf((String) SPUtils.get(this, "rate_voucher", "0"));
            voucherNote.setText(getString(R.string.voucher_note, CommonUtils.formatWeight(voucherRate * 100 + "") + "%"));
        } else if (2 == payModel) {
            commissionRate = Double.valueOf((String) SPUtils.get(this, "rate_commission", "0"));
            // Commission is charged on fee plus tax: (1000 + 90) × 0.02 = 21.8, so the total
            // becomes 1111.8.
            double cal = (taxAmount + transportFee) * commissionRate;
            double money1 = Math.round(cal * 100) / 100.0;
            commissionNote.setText(getString(R.string.commission_pay_percent, CommonUtils.formatWeight(commissionRate * 100 + "") + "%"));
            commissionMoneyNote.setText(getString(R.string.commission_percent, CommonUtils.formatWeight(commissionRate * 100 + "") + "%"));
            commissionMoney.setText(getString(R.string.add, CommonUtils.formatMoney(money1 + "")));
            layoutVoucher.setVisibility(View.GONE);

            totalAmount = transportFee + taxAmount + money1;
            totalMoney.setText(CommonUtils.formatMoney(totalAmount + ""));
        }
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The progress dialog goes up before the request, and every outcome of
                // confirmReceive hides it again.
                CustomProgress.show(ConfirmReceiveActivity.this);
                confirmReceive();
            }
        });
    }

    /**
     * Checks the entered transaction password against the phone number stored under key_phone.
     * Only a 0000 answer goes on to payOrder, which keeps the progress dialog up until its own
     * reply. Any other code shows the server's message, and a failed request just hides the
     * dialog.
     */
    private void submitPassword(String s) {
        CustomProgress.show(this);
        String phone = (String) SPUtils.get(this, "key_phone", "");
        subscription = RxService.createApi(UserApi.class).loginByTransactionPassword(phone, s).compose(RxHelper.handleResult2()).subscribe(new Consumer<BaseResult>() {
            @Override
            public void accept(BaseResult result) {
                if ("0000".equals(result.code)) {
                    payOrder();
                } else {
                    CustomProgress.hideDialog();
                    ToastUtil.showShortCenter(ConfirmReceiveActivity.this, result.msg);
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
     * Opens the screen without an order extra, so initView skips bindOrder and the confirm button
     * gets no listener.
     */
    public static void launch(Activity mContext) {
        Intent intent = new Intent(mContext, ConfirmReceiveActivity.class);
        mContext.startActivity(intent);
    }

    private void payOrder() {
        // Sends the order id, the signed volume, whether a voucher is used ("true" or "false"),
        // and the fee text read back from its label minus the first character, so an edited fee is
        // what gets sent. Code 0000 opens the success screen and closes this one. Code 0021 offers
        // a recharge, and any other code shows the message in a CancelDialog.
        subscription = RxService.createApi(OrderApi.class).payOrder(new PayParams(order.getId(), order.getSigningVolume() + "", voucherUsed.toString(), tvTransportFee.getText().toString().substring(1))).compose(RxHelper.handleResult2()).subscribe(new Consumer<BaseResult>() {
            @Override
            public void accept(BaseResult result) {
                CustomProgress.hideDialog();
                if ("0000".equals(result.code)) {
                    //支付成功
                    ReceiveSuccessActivity.start(ConfirmReceiveActivity.this);
                    ConfirmReceiveActivity.this.finish();
                } else {
                    if ("0021".equals(result.code)) {
                        OperationDialog operationDialog = new OperationDialog(getString(R.string.account_money_not_enough), getString(R.string.receive_after_recharge), ConfirmReceiveActivity.this, getString(R.string.go_recharge), null);
                        operationDialog.setListener(new OperationDialog.OnOperationListener() {
                            @Override
                            public void cancel() {

                            }

                            // Passes the balance from loadBalance, which is null until that
                            // request succeeds, together with the fixed type "3".
                            @Override
                            public void confirm() {
                                //去充值
                                RechargeActivity.start(ConfirmReceiveActivity.this, balance, "3");
                            }
                        });
                        operationDialog.show();
                    } else {
                        CancelDialog cancelDialog = new CancelDialog(result.msg, ConfirmReceiveActivity.this);
                        cancelDialog.show();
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
     * Called once from onCreate. A non-0000 code or an error leaves balance unchanged and shows
     * nothing.
     */
    private void loadBalance() {
        subscription = RxService.createApi(GoodsApi.class).getBalance().compose(RxHelper.handleResult2()).subscribe(new Consumer<BaseResult<Double>>() {
            @Override
            public void accept(BaseResult<Double> result) {
                if ("0000".equals(result.code)) {
                    balance = result.data;
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable e) {

            }
        });
    }

    private void confirmReceive() {
        // Confirms receipt with the order id, signed volume and goods resource id. On 0000 the
        // returned data picks the next step: "1" and "3" both ask for the pay password and
        // continue in submitPassword, while "2" opens ReceiveNoMoneyActivity. Any other data value
        // only hides the progress dialog.
        subscription = RxService.createApi(OrderApi.class)
                .confirmOrder(new ReceiveParams(order.getId(), order.getSigningVolume() + "", order.getGoodsResourceId())).compose(RxHelper.handleResult2())
                .subscribe(new Consumer<BaseResult<String>>() {
                    @Override
                    public void accept(BaseResult<String> result) {
                        if ("0000".equals(result.code)) {
                            CustomProgress.hideDialog();
                            switch (result.data) {
                                case "1":
                                    // The dialog shows the text of the total label, which already
                                    // includes any voucher discount.
                                    PayPasswordDialog dialog1 = new PayPasswordDialog(ConfirmReceiveActivity.this, 2, totalMoney.getText().toString(), null);
                                    dialog1.setCallback(new PayPasswordDialog.OnPasswordCompleteListener() {
                                        @Override
                                        public void onPasswordComplete(String s) {
                                            submitPassword(s);
                                        }
                                    });
                                    dialog1.show();
                                    break;
                                case "2":
                                    ReceiveNoMoneyActivity.start(ConfirmReceiveActivity.this);
                                    break;

                                case "3":
                                    PayPasswordDialog dialog2 = new PayPasswordDialog(ConfirmReceiveActivity.this, 2, totalMoney.getText().toString(), null);
                                    dialog2.setCallback(new PayPasswordDialog.OnPasswordCompleteListener() {
                                        @Override
                                        public void onPasswordComplete(String s) {
                                            submitPassword(s);
                                        }
                                    });
                                    dialog2.show();
                                    break;
                            }
                        } else {
                            CustomProgress.hideDialog();
                            ToastUtil.showShortCenter(ConfirmReceiveActivity.this, result.msg);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) {
                        CustomProgress.hideDialog();
                    }
                });

    }

    public void initView() {
        titleContext.setText(getString(R.string.confirm_receive));
        order = getIntent().getParcelableExtra("order_entity");
        if (order != null) {
            // Sets the fee before bindOrder reads it: signed volume 12.5 at amount 80 gives 1000.
            transportFee = order.getSigningVolume() * order.getAmount();
            bindOrder(order);
        }

        titleBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back button only finishes the screen; nothing is confirmed or paid.
                ConfirmReceiveActivity.this.finish();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views must be bound before initView, which writes to them.
        setContentView(R.layout.activity_confirm_receive);
        // Receives VoucherEvents from the voucher screen until it is unregistered in onDestroy.
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);
        initView();
        //查询账户余额
        loadBalance();
    }

    @Override
    protected void onDestroy() {
        // Unregisters from EventBus, matching the register in onCreate, and disposes the last
        // stored request.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (subscription != null) {
            subscription.dispose();
        }
    }

    /**
     * Applies the chosen voucher to the current totalAmount, using the same cap as the fee-change
     * path. An unused voucher restores the undiscounted total.
     */
    @Subscribe
    public void onEvent(VoucherEvent event) {
        voucherEvent = event;
        // This flag is what payOrder later sends, so the server sees the latest pick.
        voucherUsed = voucherEvent.isUsed();
        if (voucherUsed) {
            // The rate is read fresh from SPUtils each time; with the default "0" the discount is
            // 0 and the total is unchanged.
            Double rate = Double.valueOf((String) SPUtils.get(this, "rate_voucher", "0"));
            if ((totalAmount * rate) > voucherEvent.getBalance()) {
                voucherMoney.setText(CommonUtils.formatMoney4(voucherEvent.getBalance()));
                voucherMoney.setTextColor(getResources().getColor(R.color.color_FE3824));
                totalMoney.setText(CommonUtils.formatMoney(totalAmount - voucherEvent.getBalance() + ""));
            } else {
                double discount = Math.round(totalAmount * rate * 100) / 100.0;
                voucherMoney.setText(CommonUtils.formatMoney4(discount));
                voucherMoney.setTextColor(getResources().getColor(R.color.color_FE3824));
                totalMoney.setText(CommonUtils.formatMoney(totalAmount - discount + ""));
            }
        } else {
            voucherMoney.setText(getString(R.string.unused));
            voucherMoney.setTextColor(getResources().getColor(R.color.color_999999));
            totalMoney.setText(CommonUtils.formatMoney(totalAmount + ""));
        }
    }
}
