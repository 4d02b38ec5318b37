/*
 * Lets the user pay an invoice order's tax from their wallet balance, by WeChat or by Alipay.
 * start passes the amount and main order number as extras, onCreate binds the views and reads
 * those extras, and onResume re-queries the wallet balance each time the screen shows, so the
 * balance is fresh after the user returns from recharging. onClick keeps the chosen method in
 * payType and enables or greys the next button from that choice and the last balance seen. A
 * wallet payment asks for a pay password and then posts to the invoice API, while the other two
 * methods hand off to their payer classes. The balance query and the payment each keep a
 * Disposable, and onDestroy releases both.
 */
package com.ralmelin.goodsowner.mode.invoicemanage.openinvoice;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralmelin.goodsowner.R;
import com.ralmelin.goodsowner.base.BaseActivity;
import com.ralmelin.goodsowner.dialog.PayPasswordDialog;
import com.ralmelin.goodsowner.https.api.InvoiceApi;
import com.ralmelin.goodsowner.https.api.WalletApi;
import com.ralmelin.goodsowner.https.htttpUtils.BaseResult;
import com.ralmelin.goodsowner.https.htttpUtils.RxHelper;
import com.ralmelin.goodsowner.https.htttpUtils.RxService;
import com.ralmelin.goodsowner.mode.wallet.recharge.RechargeActivity;
import com.ralmelin.goodsowner.pay.alipay.AlipayPayer;
import com.ralmelin.goodsowner.pay.wechat.WxPayer;
import com.ralmelin.goodsowner.utils.CommonUtils;
import com.ralmelin.goodsowner.utils.SPUtils;
import com.ralmelin.goodsowner.utils.ToastUtil;

public class PayInvoiceActivity extends BaseActivity {

    /**
     * Bound fields are package-visible because PayInvoiceActivity_ViewBinding assigns them
     * directly, so making them private would break binding.
     */
    @BindView(R.id.title_back)
    RelativeLayout titleBack;
    @BindView(R.id.title_context)
    TextView titleContext;
    @BindView(R.id.tv_car_no)
    TextView tvCarNo;
    @BindView(R.id.tv_route_detail)
    TextView tvRouteDetail;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.rb_wallet)
    RadioButton rbWallet;
    @BindView(R.id.layout_wallet)
    LinearLayout layoutWallet;
    @BindView(R.id.rb_wechat)
    RadioButton rbWechat;
    @BindView(R.id.layout_wechat)
    LinearLayout layoutWechat;
    @BindView(R.id.rb_ali)
    RadioButton rbAli;
    @BindView(R.id.layout_ali)
    LinearLayout layoutAli;
    @BindView(R.id.bt_next)
    Button btNext;
    @BindView(R.id.view_one)
    View viewOne;
    @BindView(R.id.view_two)
    View viewTwo;
    @BindView(R.id.tv_wallet_pay)
    TextView tvWalletPay;
    @BindView(R.id.tv_wallet_note)
    TextView tvWalletNote;

    private String mainOrderNo;
    /**
     * Amount due, read from the intent in initData; it is 0 when the extra is absent.
     */
    private Double money;
    private String attestationType;
    /**
     * Stays null until a balance query returns code "0000", which is why the wallet click checks
     * for null before comparing.
     */
    private Double walletBalance;

    /**
     * The extra keys written here must match the ones initData reads, and money travels as a
     * primitive double extra.
     */
    public static void start(Context from, String mainOrder, double money) {
        Intent intent = new Intent(from, PayInvoiceActivity.class);
        intent.putExtra("money", money);
        intent.putExtra("main_order_no", mainOrder);
        from.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_invoice);
        ButterKnife.bind(this);
        // Both init steps write to bound views, so they must run after ButterKnife.bind or they
        // hit null fields.
        initTitle();
        initData();
    }

    private void initData() {
        mainOrderNo = getIntent().getStringExtra("main_order_no");
        money = getIntent().getDoubleExtra("money", 0);
        // This formatted text, not the raw money, is what the password dialog and both payers
        // later receive.
        tvMoney.setText(CommonUtils.formatMoney2(money));
        attestationType = (String) SPUtils.get(this, "attestation_type", "0");
        // Hides WeChat, Alipay and their two separators when "2" ends with the stored attestation
        // type, as it does for "2", which leaves the wallet as the only choice.
        if ("2".endsWith(attestationType)) {
            layoutAli.setVisibility(View.GONE);
            layoutWechat.setVisibility(View.GONE);
            viewOne.setVisibility(View.GONE);
            viewTwo.setVisibility(View.GONE);
        }
    }

    private void initTitle() {
        titleContext.setText(getString(R.string.pay_tax));
    }

    /**
     * Payment method codes used in onClick and loadBalance: 3 is wallet (the default, matching the
     * wallet radio), 2 is Alipay, 1 is WeChat.
     */
    private int payType = 3;

    @OnClick({R.id.title_back, R.id.bt_next, R.id.rb_wallet, R.id.layout_wallet, R.id.rb_wechat,
            R.id.layout_wechat, R.id.rb_ali, R.id.layout_ali})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.bt_next:
                // A wallet payment goes through the password dialog first, and the entered
                // password is sent on to requestPayment.
                if (payType == 3) {
                    PayPasswordDialog dialog = new PayPasswordDialog(PayInvoiceActivity.this, 3, tvMoney.getText().toString());
                    dialog.setCallback(new PayPasswordDialog.OnPasswordCompleteListener() {
                        @Override
                        public void onPasswordComplete(String password) {
                            requestPayment(password);
                        }
                    });
                    dialog.show();
                } else if (payType == 2) {
                    AlipayPayer pay = new AlipayPayer(this);
                    pay.pay(tvMoney.getText().toString(), mainOrderNo, "1", "huoOrderF", 3);
                } else if (payType == 1) {
                    addPendingActivity(this);
                    WxPayer pay2 = new WxPayer(this);
                    pay2.pay(tvMoney.getText().toString(), mainOrderNo, "1", "huoOrderF", 3);
                }
                break;
            case R.id.rb_wallet:
            case R.id.layout_wallet:
                rbAli.setChecked(false);
                rbWallet.setChecked(true);
                rbWechat.setChecked(false);
                payType = 3;
                // Greys the button only when a balance is known and short, for example 50.00
                // against 80.00; with no balance yet or enough balance the button state is left as
                // it is.
                if (walletBalance != null && walletBalance < money) {
                    btNext.setClickable(false);
                    btNext.setBackgroundResource(R.drawable.btn_next_gray);
                }
                break;
            case R.id.rb_wechat:
            case R.id.layout_wechat:
                rbAli.setChecked(false);
                rbWallet.setChecked(false);
                rbWechat.setChecked(true);
                payType = 1;
                // WeChat and Alipay ignore the wallet balance, so selecting either always
                // re-enables the button.
                btNext.setClickable(true);
                btNext.setBackgroundResource(R.drawable.btn_next_yellow_enable);
                break;
            case R.id.rb_ali:
            case R.id.layout_ali:
                rbAli.setChecked(true);
                rbWallet.setChecked(false);
                rbWechat.setChecked(false);
                payType = 2;
                btNext.setClickable(true);
                btNext.setBackgroundResource(R.drawable.btn_next_yellow_enable);
                break;
        }
    }

    private void requestPayment(String payPassword) {
        // Blocks repeat submissions while the request is in flight; both the success and the error
        // callback make the button clickable again.
        btNext.setClickable(false);
        String userId = (String) SPUtils.get(PayInvoiceActivity.this, "user_id", "");
        payDisposable = RxService.createApi(InvoiceApi.class)
                .payByBalance(mainOrderNo, money, payPassword, userId)
                .compose(RxHelper.<BaseResult>handleResult2())
                .subscribe(new Consumer<BaseResult>() {
                    @Override
                    public void accept(BaseResult baseResult) {
                        btNext.setClickable(true);
                        // Only code "0000" counts as paid and moves on to OpenSuccessActivity; any
                        // other code shows the server's message and stays on this screen.
                        if ("0000".equals(baseResult.code)) {
                            OpenSuccessActivity.start(PayInvoiceActivity.this);
                            finish();
                        } else {
                            ToastUtil.showShortCenter(PayInvoiceActivity.this, baseResult.msg);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        btNext.setClickable(true);
                        // A failed request shows a generic network message and does not use the
                        // throwable's content.
                        ToastUtil.showShortCenter(PayInvoiceActivity.this, getString(R.string.network_unvaliable));
                    }
                });

    }

    /**
     * loadBalance assigns this field after disposing the previous balance query; onDestroy disposes
     * the last one.
     */
    private Disposable apiDisposable;

    /**
     * 查询钱包余额,检查余额是否充足
     */
    private void loadBalance() {
        String userId = (String) SPUtils.get(this, "user_id", "");
        // Drops any earlier balance query so only the latest response updates the views, since
        // onResume can call this many times.
        if (null != apiDisposable) {
            apiDisposable.dispose();
        }
        apiDisposable = RxService.createApi(WalletApi.class)
                .getUserBalance(userId, "2")
                .compose(RxHelper.<BaseResult<Double>>handleResult2())
                .subscribe(new Consumer<BaseResult<Double>>() {
                    @Override
                    public void accept(BaseResult<Double> doubleBaseResult) {
                        // A response with any code other than "0000" changes nothing, so the
                        // previous balance and button state remain.
                        if ("0000".equals(doubleBaseResult.code)) {
                            walletBalance = doubleBaseResult.data;
                            tvWalletPay.setText(getString(R.string.wallet_pay_note, CommonUtils.formatMoney2(walletBalance)));
                            // With a balance of 50.00 and money of 80.00, the wallet line turns
                            // grey, the recharge note appears and links to RechargeActivity, and
                            // the button greys only if the wallet is the selected method.
                            if (walletBalance < money) {
                                tvWalletPay.setTextColor(getResources().getColor(R.color.color_999999));
                                tvWalletNote.setVisibility(View.VISIBLE);
                                tvWalletNote.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        RechargeActivity.open(PayInvoiceActivity.this);
                                    }
                                });
                                if (payType == 3) {
                                    btNext.setClickable(false);
                                    btNext.setBackgroundResource(R.drawable.btn_next_gray);
                                }
                            } else {
                                tvWalletPay.setTextColor(getResources().getColor(R.color.color_333333));
                                tvWalletNote.setVisibility(View.GONE);
                                // Enough balance enables the button whatever method is selected.
                                btNext.setClickable(true);
                                btNext.setBackgroundResource(R.drawable.btn_next_yellow_enable);
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // Keep the current balance and button state when the query fails.
                    }
                });
    }

    private Disposable payDisposable;

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first one after onCreate, so initData has already
        // set money before the comparison.
        loadBalance();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing here stops callbacks from touching views after the activity is destroyed.
        if (null != apiDisposable) {
            apiDisposable.dispose();
        }
        if (null != payDisposable) {
            payDisposable.dispose();
        }
    }
}
