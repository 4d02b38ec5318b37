/*
 * Shows the freight payment screen for one use-car order. It reads the order id and amount from
 * the launching intent, fetches the order's remaining time from the server and counts it down on
 * screen, and reloads the wallet balance on every resume. The user picks one of three payment
 * channels, tracked in payType. The next button then either opens a pay-password dialog for the
 * wallet or hands the amount to the Alipay or WeChat payer. The return type that start saves in
 * shared preferences decides where back navigation goes, and the three stored subscriptions are
 * disposed in onDestroy.
 */
package com.ralmelin.goodsowner.usecar.searchcar;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.Flowable;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.ralmelin.goodsowner.dialog.CancelDialog;
import com.ralmelin.goodsowner.dialog.OperationDialog;
import com.ralmelin.goodsowner.dialog.PayPasswordDialog;
import com.ralmelin.goodsowner.https.api.UseCarApi;
import com.ralmelin.goodsowner.https.api.WalletApi;
import com.ralmelin.goodsowner.https.htttpUtils.BaseResult;
import com.ralmelin.goodsowner.https.htttpUtils.RxHelper;
import com.ralmelin.goodsowner.https.htttpUtils.RxService;
import com.ralmelin.goodsowner.mode.wallet.recharge.RechargeActivity;
import com.ralmelin.goodsowner.pay.alipay.AlipayPayer;
import com.ralmelin.goodsowner.pay.wechat.WxPayer;
import com.ralmelin.goodsowner.usecar.usercarmanager.UseCarDetailActivity;
import com.ralmelin.goodsowner.usecar.usercarmanager.UseCarManagerActivity;
import com.ralmelin.goodsowner.usecar.usercarmanager.UserCarActivity;
import com.ralmelin.goodsowner.utils.CommonUtils;
import com.ralmelin.goodsowner.utils.CustomProgress;
import com.ralmelin.goodsowner.utils.SPUtils;
import com.ralmelin.goodsowner.utils.ToastUtil;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

/**
 * 运费支付界面
 */
public class PayTansportFeeActivity extends BaseActivity {
    @BindView(R.id.cb_wechat)
    RadioButton cbWechat;
    @BindView(R.id.bt_next)
    Button btNext;
    @BindView(R.id.view_one)
    View viewOne;
    @BindView(R.id.view_two)
    View viewTwo;
    @BindView(R.id.cb_ali)
    RadioButton cbAli;
    @BindView(R.id.cb_wallet)
    RadioButton cbWallet;
    @BindView(R.id.layout_wechat)
    LinearLayout layoutWechat;
    @BindView(R.id.layout_ali)
    LinearLayout layoutAli;
    @BindView(R.id.layout_wallet)
    LinearLayout layoutWallet;
    @BindView(R.id.tv_wallet_pay)
    TextView tvWalletPay;
    @BindView(R.id.tv_wallet_note)
    TextView tvWalletNote;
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

    /**
     * Selected channel: 1 WeChat, 2 Alipay, 3 wallet, matching the branches in onClick. It starts
     * at 3, so the wallet is the default choice and loadBalance decides whether the next button is
     * enabled.
     */
    private int payType = 3;
    /**
     * Boxed so the not-yet-loaded state can be told apart from a real amount; only a "0000"
     * balance response sets it.
     */
    private Double walletBalance;//零钱金额
    /**
     * Fee amount from the intent extra, defaulting to 0 when absent; it is shown in tvMoney and
     * compared against the wallet balance.
     */
    private double money;
    /**
     * Milliseconds left before the order's payment window closes, taken from the countdown
     * response and lowered by 1000 on each timer tick.
     */
    private Long remainingTime;

    private String attestationType;
    /**
     * Shared by loadBalance and pay, so it refers to whichever of those two requests was started
     * most recently.
     */
    private Disposable requestDisposable;
    private Disposable orderDisposable;
    private Disposable timerDisposable;

    /**
     * True between onResume and onPause; when the countdown expires, the order detail screen opens
     * only if this is true.
     */
    private boolean isResumed;
    private String useCarId;

    /**
     * Passes the amount and order id as intent extras, but stores returnType in shared preferences
     * under "return_type", where goBack reads and then removes it.
     */
    public static void start(Context context,String id,double money,int returnType){
        Intent intent=new Intent(context,PayTansportFeeActivity.class);
        intent.putExtra("money", money);
        intent.putExtra("use_car_id", id);
        SPUtils.put(context, "return_type", returnType);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must follow setContentView so the views exist, and must precede initData, which
        // writes to tvMoney and hides layouts.
        setContentView(R.layout.activity_transport_fee);
        ButterKnife.bind(this);
        initTitle();
        initData();
    }
    //开启倒计时
    private void startCountdown(final String id) {
        // Asks the server for the order's remaining time. A "0000" code with non-empty data starts
        // a one-second ticker; any other code toasts the server message, and a request failure
        // toasts a network error.
        orderDisposable = RxService.createApi(UseCarApi.class)
                .getLostTimeById(id)
                .compose(RxHelper.<BaseResult<String>>handleResult2())
                .subscribe(new Consumer() {
                    public void handleCountdownResult(BaseResult<String> result) {
                        if ("0000".equals(result.code)) {
                            // Formatting a millisecond count as a date with mm:ss in UTC turns it
                            // into minutes and seconds, e.g. 125000 ms shows 02:05; UTC keeps a
                            // time-zone offset out of the result.
                            final SimpleDateFormat format = new SimpleDateFormat("mm:ss", Locale.CHINA);
                            format.setTimeZone(TimeZone.getTimeZone("UTC"));
                            // Empty data leaves the countdown text untouched and starts no timer.
                            if(TextUtils.isEmpty(result.data)) {
                                return;
                            }
                            // Parsed as a decimal count of milliseconds.
                            remainingTime = Long.valueOf(result.data);

                            // Emits 3600 ticks one second apart with no initial delay, so the
                            // first decrement happens at once. A server value of 125000 shows
                            // 02:04 immediately and 02:03 a second later. After 3600 ticks the
                            // stream completes with no further action, so only a remaining time of
                            // up to one hour reaches zero this way.
                            timerDisposable = Flowable.intervalRange(0, 60 * 60, 0, 1, TimeUnit.SECONDS)
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .doOnNext(new Consumer() {
                                        public void onTick(Long aLong) {
                                            remainingTime -= 1000;
                                            tvRouteDetail.setText(format.format(remainingTime));
                                            // At zero the ticker is stopped and the detail screen
                                            // for this order opens only while the activity is
                                            // resumed; the activity finishes either way.
                                            if (remainingTime <= 0) {
                                                if(timerDisposable != null) {
                                                    timerDisposable.dispose();
                                                }
                                                if(isResumed) {
                                                    UseCarDetailActivity.startWithId(PayTansportFeeActivity.this,useCarId);
                                                }
                                                finish();

                                            }
                                        }

                                        @Override
                                        public void accept(Object value) {
                                            onTick((Long) value);
                                        }
                                    })
                                    .doOnComplete(new Action() {
                                        @Override
                                        public void run() {
                                        }
                                    })
                                    .subscribe();
                        } else {
                            ToastUtil.showShortCenter(PayTansportFeeActivity.this, result.msg);
                        }
                    }

                    @Override
                    public void accept(Object value) {
                        // The raw Consumer receives Object, so each accept casts the value and
                        // forwards it to the typed handler above it.
                        handleCountdownResult((BaseResult) value);
                    }
                }, new Consumer() {
                    @Override
                    public void accept(Object value) {
                        ToastUtil.showShortCenter(PayTansportFeeActivity.this, getString(R.string.network_unvaliable));
                    }
                });
    }


    //支付
    private void pay(String password) {
        // The progress dialog is hidden on every outcome (success, business error or request
        // failure) before any navigation or dialog.
        CustomProgress.show(PayTansportFeeActivity.this);
        // Submits the wallet payment for this order with the password entered in the pay-password
        // dialog.
        requestDisposable = RxService.createApi(UseCarApi.class)
                .goodsPay(useCarId,password)
                .compose(RxHelper.<BaseResult>handleResult2())
                .subscribe(new Consumer() {
                    public void handlePayResult(BaseResult<String> result) {
                        CustomProgress.hideDialog();
                        if ("0000".equals(result.code)) {//支付成功
                            //跳转货单列表页

                            UserCarActivity.startWithId(PayTansportFeeActivity.this,useCarId,0);
                            // Finishing after opening the order screen takes the payment screen
                            // off the back stack.
                            finish();
                        } else if("0021".equals(result.code)) {  //零钱余额不足
                            // Offers the recharge screen; coming back from it triggers onResume,
                            // which reloads the balance.
                            OperationDialog dialog = new OperationDialog(PayTansportFeeActivity.this, getString(R.string.you_account_no_money), getString(R.string.go_recharge));
                            dialog.setListener(new OperationDialog.OnOperationListener() {
                                @Override
                                public void confirm() {
                                    RechargeActivity.open(PayTansportFeeActivity.this);
                                }

                                @Override
                                public void cancel() {
                                }
                            });
                            dialog.show();
                        } else {
                            // Any other code shows the server message in a CancelDialog and keeps
                            // the screen open for another attempt.
                            CancelDialog mDialog = new CancelDialog(PayTansportFeeActivity.this, result.msg);
                            mDialog.show();
                        }
                    }

                    @Override
                    public void accept(Object value) {
                        handlePayResult((BaseResult) value);
                    }
                }, new Consumer() {

                    // A failed request only dismisses the progress dialog; the user gets no
                    // message.
                    public void handlePayError(Throwable throwable) {
                        CustomProgress.hideDialog();
                    }

                    @Override
                    public void accept(Object value) {
                        handlePayError((Throwable) value);
                    }
                });
    }

    //获取查询钱包金额
    private void loadBalance() {
        String userId = (String) SPUtils.get(this, "user_id", "");
        // Queries the wallet balance and, from the result, sets the next button while the wallet
        // is selected. A balance below the fee shows a tap-to-recharge note and, for the wallet,
        // greys the button out and makes it unclickable. A
        // non-"0000" code leaves everything as it was.
        requestDisposable = RxService.createApi(WalletApi.class)
                .getUserBalance(userId, "2")
                .compose(RxHelper.<BaseResult<Double>>handleResult2())
                .subscribe(new Consumer() {
                    public void handleWalletResult(BaseResult<Double> result) {
                        if ("0000".equals(result.code)) {
                            // Kept for onClick, which repeats the same comparison when the wallet
                            // is chosen later.
                            walletBalance = result.data;

                            tvWalletPay.setText(getString(R.string.wallet_pay_note, CommonUtils.formatMoney2(walletBalance)));
                            // Example: a balance of 80.00 against a fee of 100.00 takes this
                            // branch; a balance equal to the fee counts as enough.
                            if (walletBalance < money) {
                                tvWalletPay.setTextColor(getResources().getColor(R.color.color_999999));
                                tvWalletNote.setVisibility(View.VISIBLE);
                                tvWalletNote.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        RechargeActivity.open(PayTansportFeeActivity.this);
                                    }
                                });
                                // The button is changed only while the wallet is the selected
                                // channel, so a WeChat or Alipay choice keeps its enabled state.
                                if (payType == 3) {
                                    btNext.setClickable(false);
                                    btNext.setBackgroundResource(R.drawable.btn_next_gray);
                                }
                            } else {
                                tvWalletPay.setTextColor(getResources().getColor(R.color.color_333333));
                                tvWalletNote.setVisibility(View.GONE);
                                if (payType == 3) {
                                    btNext.setClickable(true);
                                    btNext.setBackgroundResource(R.drawable.btn_next_yellow_enable);
                                }
                            }
                        }
                    }

                    @Override
                    public void accept(Object value) {
                        handleWalletResult((BaseResult) value);
                    }
                }, new Consumer() {
                    // Balance request failures are ignored, leaving the wallet row and the button
                    // as they were.
                    @Override
                    public void accept(Object value) {
                    }
                });
    }

    //初始化
    private void initData() {
        // Both values come from the extras set by start.
        useCarId=getIntent().getStringExtra("use_car_id");
        money=getIntent().getDoubleExtra("money",0);
        tvMoney.setText(CommonUtils.formatMoney2(money));
        //开启倒计时
        startCountdown(useCarId);
        // Defaults to "0" when nothing is stored.
        attestationType = (String) SPUtils.get(this, "attestation_type", "0");
        // A suffix test against the literal "2". A stored type of "2" hides the WeChat and Alipay
        // rows and both dividers, leaving only the wallet, which is also the default payType.
        if ("2".endsWith(attestationType)) {
            layoutAli.setVisibility(View.GONE);
            layoutWechat.setVisibility(View.GONE);
            viewOne.setVisibility(View.GONE);
            viewTwo.setVisibility(View.GONE);
        }
    }

    //初始化标题
    private void initTitle() {
        titleContext.setText(getString(R.string.pay_transport_fee));
    }

    @OnClick({R.id.cb_wechat, R.id.cb_ali, R.id.cb_wallet, R.id.bt_next,
            R.id.layout_wechat, R.id.layout_ali,R.id.layout_wallet,R.id.title_back})
    public void onClick(View view) {
        // Each channel case checks its own radio button, clears the other two and sets payType, so
        // exactly one of the three stays checked.
        switch (view.getId()) {
            case R.id.cb_wechat:
            case R.id.layout_wechat:
                cbWechat.setChecked(true);
                cbAli.setChecked(false);
                cbWallet.setChecked(false);
                payType = 1;
                // WeChat and Alipay always enable the next button; only the wallet depends on the
                // balance.
                btNext.setClickable(true);
                btNext.setBackgroundResource(R.drawable.btn_next_yellow_enable);
                break;

            case R.id.bt_next:
                // The wallet path asks for the pay password first and calls pay only once it is
                // complete; the dialog receives the displayed amount text.
                if (payType == 3) { //钱包支付
                    PayPasswordDialog dialog = new PayPasswordDialog(this, 3,
                            tvMoney.getText().toString());
                    dialog.setCallback(new PayPasswordDialog.OnPasswordCompleteListener() {
                        @Override
                        public void onPasswordComplete(String password) {
                            pay(password);
                        }
                    });
                    dialog.show();
                } else if (payType == 2){ //阿里支付
                    // Alipay and WeChat both receive the formatted amount from tvMoney, the order
                    // id and the same fixed arguments.
                    new AlipayPayer(PayTansportFeeActivity.this)
                            .pay(tvMoney.getText().toString(), useCarId, "1", "huoOrderU", 2);
                } else if(payType == 1) {//微信支付
                    // Only the WeChat branch registers this activity with addPendingActivity and
                    // stores the order id in shared preferences under "use_car_id" before
                    // launching the payer.
                    addPendingActivity(this);
                    SPUtils.put(this,"use_car_id",useCarId);
                    new WxPayer(this)
                            .pay(tvMoney.getText().toString(), useCarId, "1", "huoOrderU", 2);
                }
                break;

            case R.id.layout_ali:
            case R.id.cb_ali:
                cbAli.setChecked(true);
                cbWechat.setChecked(false);
                cbWallet.setChecked(false);
                payType = 2;
                btNext.setClickable(true);
                btNext.setBackgroundResource(R.drawable.btn_next_yellow_enable);
                break;

            case R.id.layout_wallet:
            case R.id.cb_wallet:
                cbAli.setChecked(false);
                cbWechat.setChecked(false);
                cbWallet.setChecked(true);
                payType = 3;
                // 余额未加载时按余额不足处理
                if (walletBalance == null || walletBalance < money) {
                    btNext.setClickable(false);
                    btNext.setBackgroundResource(R.drawable.btn_next_gray);
                } else {
                    btNext.setClickable(true);
                    btNext.setBackgroundResource(R.drawable.btn_next_yellow_enable);
                }
                break;
            case R.id.title_back:
                // The title back button and the system back key both go through goBack.
                goBack();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Each disposable may still be null if its request never started, e.g. the timer when the
        // countdown response was empty or not "0000".
        if(requestDisposable != null) {
            requestDisposable.dispose();
        }
        if(orderDisposable != null) {
            orderDisposable.dispose();
        }
        if(timerDisposable != null) {
            timerDisposable.dispose();
        }
    }

    @Override
    public void onBackPressed() {
        goBack();
    }

    private void goBack() {
        // Reads the value saved by start, defaulting to 0, and removes it, so a later read without
        // a new start gets 0.
        int CurryType = (int) SPUtils.get(PayTansportFeeActivity.this, "return_type", 0);
        SPUtils.remove(PayTansportFeeActivity.this, "return_type");

        // Type 11 returns to the order manager; any other value, including the default 0, opens
        // the order screen for this id with 12.
        switch (CurryType) {

            case 11:
                UseCarManagerActivity.start(PayTansportFeeActivity.this);
                break;


            default:
                UserCarActivity.startWithId(PayTansportFeeActivity.this,useCarId,12);
                break;
        }
        // The activity finishes after every back navigation, on either branch.
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Cleared here, so a countdown that expires while the screen is hidden finishes without
        // opening the detail screen.
        isResumed = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        isResumed = true;
        // Reloading on every resume refreshes the wallet row and button after the user returns
        // from the recharge screen.
        loadBalance();
    }
}
