/*
 * Shows the fees of a published order and takes the user through paying it. The order comes either
 * as a parcelable extra or as an id that is fetched from the goods API. Either way, startCountDown
 * starts a per-second timer from the order's remaining pay time, and showOrderInfo fills the fee
 * views using tax and commission rates read from preferences. Choosing a pay model in the dialog
 * changes publishOrder and the amount shown. Confirm then checks the balance, asks for a six-digit
 * trade password, verifies it and submits, or it submits directly. Once the timer reaches zero,
 * confirm restarts publishing instead.
 */
package com.ralmelin.goodsowner.mode.publishorder;

import io.reactivex.Flowable;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralmelin.goodsowner.R;
import com.ralmelin.goodsowner.base.BaseActivity;
import com.ralmelin.goodsowner.dialog.CancelDialog;
import com.ralmelin.goodsowner.dialog.OperationDialog;
import com.ralmelin.goodsowner.dialog.PayPasswordDialog;
import com.ralmelin.goodsowner.dialog.PublishPayModelDialog;
import com.ralmelin.goodsowner.entity.PublishOrderEntity;
import com.ralmelin.goodsowner.https.api.GoodsApi;
import com.ralmelin.goodsowner.https.api.UserApi;
import com.ralmelin.goodsowner.https.htttpUtils.BaseResult;
import com.ralmelin.goodsowner.https.htttpUtils.RxHelper;
import com.ralmelin.goodsowner.https.htttpUtils.RxService;
import com.ralmelin.goodsowner.mode.ordermanager.publishorder.activity.PublishOrderManagerActivity;
import com.ralmelin.goodsowner.mode.wallet.recharge.RechargeActivity;
import com.ralmelin.goodsowner.utils.CommonUtils;
import com.ralmelin.goodsowner.utils.CustomProgress;
import com.ralmelin.goodsowner.utils.SPUtils;
import com.ralmelin.goodsowner.utils.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

/**
 * @ClassName ConfirmPayActivity
 * Describe 确认支付
 */
public class ConfirmPayActivity extends BaseActivity {

    @BindView(R.id.title_back)
    RelativeLayout titleBack;
    @BindView(R.id.title_context)
    TextView titleContext;
    @BindView(R.id.confirm_pay)
    Button confirmPay;
    @BindView(R.id.tv_should_pay)
    TextView tvShouldPay;
    @BindView(R.id.tv_should_pay_money)
    TextView tvShouldPayMoney;
    @BindView(R.id.look_detail)
    RelativeLayout lookDetail;
    @BindView(R.id.tv_transport_fee)
    TextView tvTransportFee;
    @BindView(R.id.amount_and_price)
    TextView amountAndPrice;
    @BindView(R.id.transport_fee)
    TextView transportFee;
    @BindView(R.id.taxes_note)
    TextView taxesNote;
    @BindView(R.id.taxes_money)
    TextView taxesMoney;
    @BindView(R.id.taxes)
    TextView taxes;
    @BindView(R.id.commission)
    TextView commission;
    @BindView(R.id.commission_note)
    TextView commissionNote;
    @BindView(R.id.insurance_money)
    TextView insuranceFee;
    @BindView(R.id.insurance_note)
    TextView insuranceNote;
    @BindView(R.id.pay_model)
    RelativeLayout payModel;
    @BindView(R.id.pay_type)
    TextView payType;
    @BindView(R.id.insurance)
    TextView insurance;
    @BindView(R.id.insurance_time)
    TextView insuranceTime;
    @BindView(R.id.residue_time_note)
    TextView residueTimeNote;
    @BindView(R.id.residue_time)
    TextView residueTime;
    @BindView(R.id.commission_money_note)
    TextView commissionMoneyNote;
    @BindView(R.id.taxes_money_note)
    TextView taxesMoneyNote;
    @BindView(R.id.commission_money)
    TextView commissionMoney;
    @BindView(R.id.layout_commission)
    RelativeLayout layoutCommission;
    @BindView(R.id.advance_payment)
    TextView advancePayment;

    /**
     * Launches without extras, so initView takes the loading branch with a null order id and a
     * null type.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, ConfirmPayActivity.class));
    }

    public static void start(Context context, PublishOrderEntity publishOrderEntity) {
        Intent intent = new Intent(context, ConfirmPayActivity.class);
        intent.putExtra("publish_order_entity", publishOrderEntity);
        context.startActivity(intent);
    }

    /**
     * With type "1", exitPage only finishes this page instead of opening the order manager first.
     */
    public static void start(Context context, String publishOrderId, String type) {
        Intent intent = new Intent(context, ConfirmPayActivity.class);
        intent.putExtra("publish_order_id", publishOrderId);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }


    /**
     * The order being paid. The pay model dialog and the confirm steps read and change it, and the
     * pay model click does nothing while it is null.
     */
    private PublishOrderEntity publishOrder;
    /**
     * Only assigned in the balance-check error path; submitOrder hides its keyboard on success
     * when it is present.
     */
    private PayPasswordDialog passwordDialog;
    /**
     * The latest network call. Each request overwrites it, so onDestroy disposes only the one held
     * last.
     */
    private Disposable requestDisposable;
    private String publishOrderId;
    private String orderType;
    /**
     * Rates are stored as fractions in preferences and multiplied by 100 before being shown with a
     * percent sign.
     */
    private Double taxesRate;
    private Double commissionRate;
    /**
     * Base amount due as it came with the order. Pay model 2 adds commission on top of this value,
     * so switching models back and forth never stacks commission.
     */
    private double payAmount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirm_pay);
        ButterKnife.bind(this);
        initView();
    }

    public void initView() {
        titleContext.setText(getString(R.string.confirm_pay));
        // With no stored rate the default "0" gives a zero rate, so taxes and commission both come
        // out as zero.
        taxesRate = Double.valueOf((String) SPUtils.get(this, "rate_texes", "0"));
        taxesNote.setText(getString(R.string.total_ten_percent,
                CommonUtils.formatWeight(taxesRate * 100 + "") + "%"));
        taxesMoneyNote.setText(getString(R.string.transport_fee_ride_percent, CommonUtils.formatWeight(taxesRate * 100 + "") + "%"));
        commissionRate = Double.valueOf((String) SPUtils.get(this, "rate_commission", "0"));
        commissionNote.setText(getString(R.string.commission_pay_percent,
                CommonUtils.formatWeight(commissionRate * 100 + "") + "%"));
        commissionMoneyNote.setText(getString(R.string.commission_percent, CommonUtils.formatWeight(commissionRate * 100 + "") + "%"));
        // An entity extra skips the network. Otherwise the order is fetched by id, and the same
        // two steps run in loadOrder's success callback.
        publishOrder = getIntent().getParcelableExtra("publish_order_entity");
        if (publishOrder != null) {
            // The remaining pay time is divided by 1000 with integer division to get whole
            // seconds, e.g. 125500 becomes 125.
            startCountDown(publishOrder.getPaySpareTime() / 1000);
            showOrderInfo(publishOrder);
        } else {
            publishOrderId = getIntent().getStringExtra("publish_order_id");
            orderType = getIntent().getStringExtra("type");
            loadOrder(publishOrderId);
        }
    }

    /**
     * Timer state. residueSeconds is the live count that confirm_pay also reads to decide whether
     * the order has expired; the other three hold its hours, minutes and seconds split for
     * display.
     */
    private Disposable countDownDisposable;
    private long residueSeconds;
    private long residueHours;
    private long residueMinutes;
    private long residueSecondsPart;

    private void startCountDown(long seconds) {
        residueSeconds = seconds;
        // With zero or negative time the page goes straight to the expired state: it relabels
        // confirm, hides the pay model row and starts no timer.
        if (residueSeconds <= 0) {
            confirmPay.setText(getString(R.string.public_order_again));
            residueTimeNote.setText(getString(R.string.have_over_time));
            payModel.setVisibility(View.GONE);
            confirmPay.setBackgroundColor(getResources().getColor(R.color.color_ff7d41));
        } else {
            // one tick per second on the main thread, counting the remaining seconds down
            countDownDisposable = Flowable.intervalRange(0, residueSeconds, 0L, 1L, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext(new Consumer<Long>() {
                        @Override
                        public void accept(Long number) throws Exception {
                            // intervalRange emits residueSeconds items and the first one comes at
                            // once, so the first tick already takes one second off and the last
                            // item brings the count to zero.
                            residueSeconds--;
                            if (residueSeconds <= 0) {
                                // When time runs out during the countdown, the pay model row stays
                                // visible and the button colour is left as it was, unlike the
                                // immediate expired case.
                                residueTimeNote.setText(getString(R.string.have_over_time));
                                confirmPay.setText(getString(R.string.public_order_again));
                                if (countDownDisposable != null) {
                                    countDownDisposable.dispose();
                                }
                            } else {
                                // For 3725 seconds: 3725 / 3600 = 1 hour, 3725 % 3600 = 125 and
                                // 125 / 60 = 2 minutes, 3725 % 60 = 5 seconds, shown as 01:02:05.
                                residueHours = residueSeconds / 3600L;
                                residueMinutes = (residueSeconds % 3600L) / 60L;
                                residueSecondsPart = residueSeconds % 60;
                                StringBuilder stringBuilder = new StringBuilder();
                                // Each part is padded to two digits with a leading zero. Hours of
                                // 100 or more print in full.
                                if (residueHours < 10) {
                                    stringBuilder.append("0");
                                }
                                stringBuilder.append(residueHours);
                                stringBuilder.append(":");
                                if (residueMinutes < 10) {
                                    stringBuilder.append("0");
                                }
                                stringBuilder.append(residueMinutes);
                                stringBuilder.append(":");
                                if (residueSecondsPart < 10) {
                                    stringBuilder.append("0");
                                }
                                stringBuilder.append(residueSecondsPart);
                                residueTime.setText(stringBuilder.toString());
                            }
                        }
                    })
                    .doOnComplete(new Action() {
                        @Override
                        public void run() throws Exception {

                        }
                    })
                    .subscribe();
        }
    }

    private void showOrderInfo(PublishOrderEntity order) {
        // Transport fee is tonnage × unit price, rounded to cents by scaling by 100, rounding and
        // dividing back, e.g. 2 t at 30.555 gives 61.11.
        double r = Math.round(order.getTon() * order.getAmount() * 100);
        r /= 100;
        tvTransportFee.setText(CommonUtils.formatMoney("" + r));
        // Insurance is quoted value × insurance rate, rounded to cents. Any positive result below
        // 3 is raised to 3, while zero stays zero, e.g. 1000 × 0.002 = 2.00 becomes 3.
        double insuranceFee = Math.round(order.getQuotationAmount() * order.getInsuranceRate() * 100);
        insuranceFee /= 100;
        if (insuranceFee < 3 && insuranceFee > 0) {
            insuranceFee = 3;
        }
        this.insuranceFee.setText(CommonUtils.formatMoney3(insuranceFee));
        // Tax is charged on the rounded transport fee r, not on the pay amount, and is rounded to
        // cents the same way.
        double taxesFee = Math.round(r * taxesRate * 100);
        taxesFee /= 100;
        taxesMoney.setText(CommonUtils.formatMoney3(taxesFee));
        // The amount due comes from the order itself, not from the fees worked out above, and is
        // kept as the base for the commission calculation.
        payAmount = order.getPayAmount();
        tvShouldPayMoney.setText(CommonUtils.formatMoney(payAmount + ""));
        amountAndPrice.setText(CommonUtils.formatWeight(order.getTon() + "") + getString(R.string.transport_fee_note,
                CommonUtils.formatMoney2(order.getAmount() + "")));
        insuranceNote.setText(getString(R.string.money_ride_percent,
                CommonUtils.formatWeight(order.getInsuranceRate() * 100 + "") + "%"));
        if (TextUtils.isEmpty(order.getInsuranceName())) {
            insuranceTime.setText(getString(R.string.no_insurance));
        } else {
            insuranceTime.setText(order.getInsuranceName());
        }

        // Accounts whose attestation type is "1" are forced to pay model 1 and the commission row
        // is hidden. The empty listener replaces the one bound through @OnClick, so the model
        // dialog cannot open.
        if (((String) SPUtils.get(this, "attestation_type", "0")).equals("1")) {
            order.setPayModel(1);
            tvShouldPayMoney.setText(CommonUtils.formatMoney(payAmount + ""));
            layoutCommission.setVisibility(View.GONE);
            payType.setText(getString(R.string.person_cant_change));
            payModel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        } else {
            // Other accounts keep the model the order carries. A model of 0 leaves the pay type
            // label untouched, and confirm then asks the user to choose one.
            if (order.getPayModel() == 1) {
                payType.setText(getString(R.string.pay_before));
            }
            if (order.getPayModel() == 2) {
                payType.setText(getString(R.string.pay_after,
                        CommonUtils.formatWeight(commissionRate * 100 + "") + "%"));
            }
        }


    }

    private void loadOrder(String publishId) {
        // Fetches the order by id, and only a "0000" result code counts as success. The error
        // callback does nothing, so the page keeps its empty fields and the timer never starts.
        requestDisposable = RxService.createApi(GoodsApi.class)
                .getPublishOrderById(publishId).compose(RxHelper.<BaseResult<PublishOrderEntity>>handleResult2())
                .subscribe(new Consumer<BaseResult<PublishOrderEntity>>() {
                    @Override
                    public void accept(BaseResult<PublishOrderEntity> result) throws Exception {
                        if ("0000".equals(result.code)) {
                            publishOrder = result.data;
                            startCountDown(publishOrder.getPaySpareTime() / 1000);
                            showOrderInfo(result.data);
                        } else {
                            ToastUtil.showShortCenter(ConfirmPayActivity.this, result.msg);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                    }
                });
    }

    /**
     * One handler serves four views; the binding also routes the title back and confirm clicks
     * here.
     */
    @OnClick({R.id.title_back, R.id.confirm_pay, R.id.look_detail, R.id.pay_model})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                exitPage();
                break;
            case R.id.pay_model:
                // Ignored until the order has loaded, because the dialog needs its current pay
                // model.
                if (publishOrder == null) {
                    break;
                }
                PublishPayModelDialog publishPayModelDialog = new PublishPayModelDialog(this, publishOrder.getPayModel());
                publishPayModelDialog.setListener(new PublishPayModelDialog.PayModelListener() {
                    @Override
                    public void onOneSelected() {
                        confirmPay.setBackgroundColor(getResources().getColor(R.color.color_ff7d41));
                        // Pay model 1 charges only the base payAmount, so the order amount is
                        // reset to it in case model 2 had added commission earlier.
                        publishOrder.setPayModel(1);
                        publishOrder.setPayAmount(payAmount);
                        tvShouldPayMoney.setText(CommonUtils.formatMoney(payAmount + ""));
                        layoutCommission.setVisibility(View.GONE);
                        payType.setText(getString(R.string.pay_before));
                    }

                    @Override
                    public void onTwoSelected() {
                        confirmPay.setBackgroundColor(getResources().getColor(R.color.color_ff7d41));
                        // Commission is payAmount × commissionRate rounded to cents and added on
                        // top, e.g. 500 at 0.05 gives 25.00, so the order and the display become
                        // 525.00.
                        double commissionDouble = Math.round(payAmount * commissionRate * 100);
                        commissionDouble /= 100;
                        publishOrder.setPayModel(2);
                        publishOrder.setPayAmount(payAmount + commissionDouble);
                        tvShouldPayMoney.setText(CommonUtils.formatMoney((payAmount + commissionDouble) + ""));
                        layoutCommission.setVisibility(View.VISIBLE);
                        commissionMoney.setText(CommonUtils.formatMoney3(commissionDouble));
                        payType.setText(getString(R.string.pay_after,
                                CommonUtils.formatWeight(commissionRate * 100 + "") + "%"));
                    }
                });
                publishPayModelDialog.show();
                break;
            case R.id.confirm_pay:
                // An expired countdown turns confirm into republishing: it opens the publish order
                // type page and closes this one.
                if (residueSeconds <= 0) {
                    PublicOrderTypeActivity.start(this);
                    finish();
                } else {
                    // Model 1 goes through the balance check and the trade password before
                    // submitting; model 2 submits without any password.
                    if (publishOrder.getPayModel() == 0) {
                        ToastUtil.showShortCenter(this, getString(R.string.please_choose_pay_type));
                    } else if (publishOrder.getPayModel() == 1) {
                        checkBalance();
                    } else {
                        submitOrder();
                    }
                }

                break;
            case R.id.look_detail:
                // Passes publishOrder as it stands, including any pay model and amount changed on
                // this page.
                PublishOrderDetailActivity.startWithEntity(this, publishOrder);
                break;
            default:
                break;
        }
    }

    /**
     * Verifies the trade password by logging in with the stored phone number. Only on "0000" does
     * it go on to submitOrder, which closes the progress dialog opened here when it finishes.
     * Confirm stays disabled while the request runs, which blocks repeated taps.
     */
    private void payOrder(String tradingPwd) {
        confirmPay.setClickable(false);
        CustomProgress.show(this);
        String phone = (String) SPUtils.get(this, "key_phone", "");
        requestDisposable = RxService.createApi(UserApi.class)
                .loginByTransactionPassword(phone, tradingPwd)
                .compose(RxHelper.<BaseResult>handleResult2()).subscribe(new Consumer<BaseResult>() {
                    @Override
                    public void accept(BaseResult result) throws Exception {
                        confirmPay.setClickable(true);
                        if ("0000".equals(result.code)) {
                            submitOrder();
                        } else {
                            CustomProgress.hideDialog();
                            ToastUtil.showShortCenter(ConfirmPayActivity.this, result.msg);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        confirmPay.setClickable(true);
                        CustomProgress.hideDialog();
                    }
                });
    }

    /**
     * Fetches the wallet balance and compares it with the order's current amount, which under
     * model 1 is the base payAmount.
     */
    private void checkBalance() {
        confirmPay.setClickable(false);
        requestDisposable = RxService.createApi(GoodsApi.class)
                .getBalance().compose(RxHelper.<BaseResult<Double>>handleResult2())
                .subscribe(new Consumer<BaseResult<Double>>() {
                    @Override
                    public void accept(final BaseResult<Double> result) throws Exception {
                        confirmPay.setClickable(true);
                        if ("0000".equals(result.code)) {
                            // The balance must be at least the amount due; a smaller
                            // balance takes the not-enough branch.
                            if (result.data >= publishOrder.getPayAmount()) {
                                PayPasswordDialog dialog = new PayPasswordDialog(ConfirmPayActivity.this, 6,
                                        publishOrder.getPayAmount() + "", null);
                                dialog.setCallback(new PayPasswordDialog.OnPasswordCompleteListener() {
                                    @Override
                                    public void onPasswordComplete(String content) {
                                        payOrder(content);
                                    }
                                });
                                dialog.show();
                            } else {
                                // Accounts with attestation type "1" only get a toast. Other
                                // accounts get a dialog offering to recharge, which passes the
                                // current balance and "2" to RechargeActivity.
                                if ("1".equals((String) SPUtils.get(ConfirmPayActivity.this, "attestation_type", ""))) {
                                    ToastUtil.showShortCenter(ConfirmPayActivity.this,
                                            getString(R.string.account_money_not_enough));
                                } else {
                                    OperationDialog operationDialog = new OperationDialog(getString(R.string.account_money_not_enough),
                                            getString(R.string.after_charge_can_pay),
                                            ConfirmPayActivity.this,
                                            getString(R.string.go_recharge), null);
                                    operationDialog.setListener(new OperationDialog.OnOperationListener() {
                                        @Override
                                        public void cancel() {

                                        }

                                        @Override
                                        public void confirm() {
                                            RechargeActivity.start(ConfirmPayActivity.this, result.data, "2");
                                        }
                                    });
                                    operationDialog.show();
                                }
                            }
                        } else {
                            // A non-success code shows the server's message in a dialog.
                            CancelDialog cancelDialog = new CancelDialog(result.msg, ConfirmPayActivity.this);
                            cancelDialog.show();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        confirmPay.setClickable(true);
                        // If the balance request fails, the password dialog still opens so the
                        // user can enter the password and pay. This is the only place
                        // passwordDialog is assigned.
                        passwordDialog = new PayPasswordDialog(ConfirmPayActivity.this, 6,
                                publishOrder.getPayAmount() + "", null);
                        passwordDialog.setCallback(new PayPasswordDialog.OnPasswordCompleteListener() {
                            @Override
                            public void onPasswordComplete(String content) {
                                payOrder(content);
                            }
                        });
                        passwordDialog.show();
                    }
                });
    }

    /**
     * Submits payment for the order with its current pay model. "0000" opens the success page,
     * "1111" shows the not-enough-balance dialog, and any other code shows the server's message.
     * Both callbacks re-enable confirm and hide the progress dialog.
     */
    private void submitOrder() {
        confirmPay.setClickable(false);
        requestDisposable = RxService.createApi(GoodsApi.class)
                .payPublishOrder(publishOrder.getId(), publishOrder.getPayModel())
                .compose(RxHelper.<BaseResult>handleResult2()).subscribe(new Consumer<BaseResult>() {
                    @Override
                    public void accept(BaseResult result) throws Exception {
                        confirmPay.setClickable(true);
                        CustomProgress.hideDialog();
                        if ("0000".equals(result.code)) {
                            // Only the dialog from the error path is tracked here; the dialog
                            // opened when the balance is enough is a local variable and is not
                            // touched.
                            if (passwordDialog != null) {
                                passwordDialog.hideKeyboard();
                            }
                            PublishSuccessActivity.start(ConfirmPayActivity.this, publishOrder.getId(), 1);
                        } else if ("1111".equals(result.code)) {
                            CancelDialog cancelDialog = new CancelDialog(getString(R.string.account_money_not_enough),
                                    getString(R.string.after_charge_can_pay),
                                    ConfirmPayActivity.this, null);
                            cancelDialog.show();
                        } else {
                            CancelDialog cancelDialog = new CancelDialog(result.msg, ConfirmPayActivity.this);
                            cancelDialog.show();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        confirmPay.setClickable(true);
                        CustomProgress.hideDialog();
                    }
                });
    }

    private void exitPage() {
        // Order type "1" only closes the page. Any other type, including none, opens the order
        // manager first.
        if (!"1".equals(orderType)) {
            PublishOrderManagerActivity.start(this);
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        // Stops the pending request and the timer so their callbacks do not touch views after the
        // page is gone.
        super.onDestroy();
        if (requestDisposable != null) {
            requestDisposable.dispose();
        }
        if (countDownDisposable != null) {
            countDownDisposable.dispose();
        }
    }

    @Override
    public void onBackPressed() {
        // Back behaves like the title back button, so the same order-manager rule applies.
        exitPage();
    }
}
