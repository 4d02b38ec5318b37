/*
 * Shows the detail of one wallet trade, either a recharge (trade type 1) or a cash withdrawal
 * (trade type 2). It uses a parcelled BillEntity from the intent when one is present, and
 * otherwise fetches the bill by the id that launch() puts in the "schedule_id" extra. showBill
 * fills the labels and picks the status icon and colours. The finish button and the back key both
 * read and clear the "schedule_type" preference, open the screen it names, and then close this
 * activity. onCreate must bind the views before initData, because showBill may write to them at
 * once.
 */
package com.ralmelin.goodsowner.mode.wallet.cash;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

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

import com.ralmelin.goodsowner.R;
import com.ralmelin.goodsowner.base.BaseActivity;
import com.ralmelin.goodsowner.entity.BillEntity;
import com.ralmelin.goodsowner.https.api.WalletApi;
import com.ralmelin.goodsowner.https.htttpUtils.ApiException;
import com.ralmelin.goodsowner.https.htttpUtils.RxHelper;
import com.ralmelin.goodsowner.https.htttpUtils.RxService;
import com.ralmelin.goodsowner.mode.invoicemanage.openinvoice.InvoiceOrderActivity;
import com.ralmelin.goodsowner.mode.invoicemanage.openinvoice.InvoiceSonOrderActivity;
import com.ralmelin.goodsowner.mode.ordermanager.sonorder.activity.ConfirmReceiveActivity;
import com.ralmelin.goodsowner.mode.publishorder.ConfirmPayActivity;
import com.ralmelin.goodsowner.mode.wallet.WallteActivity;
import com.ralmelin.goodsowner.utils.CommonUtils;
import com.ralmelin.goodsowner.utils.SPUtils;
import com.ralmelin.goodsowner.utils.ToastUtil;

public class CarryCashScheduleActivity extends BaseActivity {

    @BindView(R.id.title_back)
    RelativeLayout titleBack;
    @BindView(R.id.title_context)
    TextView titleContext;
    @BindView(R.id.cash_amount)
    TextView cashAmount;
    @BindView(R.id.carry_cash_type)
    TextView carryCashType;
    @BindView(R.id.iv_status1)
    ImageView ivStatus1;
    @BindView(R.id.tv_note1)
    TextView tvNote1;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv_note2)
    TextView tvNote2;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.tv_note3)
    TextView tvNote3;
    @BindView(R.id.tv3)
    TextView tv3;
    @BindView(R.id.tv_note4)
    TextView tvNote4;
    @BindView(R.id.tv4)
    TextView tv4;
    @BindView(R.id.status)
    TextView status;
    @BindView(R.id.create_time)
    TextView createTime;
    @BindView(R.id.arrive_time)
    TextView arriveTime;
    @BindView(R.id.status_money)
    TextView statusMoney;
    @BindView(R.id.finish)
    Button finish;

    /**
     * Bill passed in as the "bill_entity" parcelable extra; it stays null when the screen is
     * started through launch(), which only puts the id.
     */
    private BillEntity bill;
    /**
     * Id read from the "schedule_id" extra, used only when no parcelled bill was supplied.
     */
    private String scheduleId;
    /**
     * Pending bill request; kept so onDestroy can dispose it.
     */
    private Disposable disposable;


    /**
     * Puts only the id in the intent, so a screen opened this way always loads its bill through
     * loadBill.
     */
    public static void launch(Context context, String scheduleId) {
        Intent intent = new Intent(context, CarryCashScheduleActivity.class);
        intent.putExtra("schedule_id", scheduleId);
        context.startActivity(intent);
    }

    /**
     * Each trade type fills its own set of labels; a trade type other than 1 or 2 leaves the title
     * and rows as the layout defines them. The icon and colour switch at the end runs for every
     * trade type, and a status outside 1..3 changes nothing there. Both time labels take the
     * creation time.
     */
    private void showBill(BillEntity billEntity) {
        // The amount is turned into a string by concatenation before formatting, so for example
        // 12.5 is passed as "12.5".
        cashAmount.setText(CommonUtils.formatMoney("" + billEntity.getAmount()));
        createTime.setText(billEntity.getCreateTime());
        arriveTime.setText(billEntity.getCreateTime());

        switch (billEntity.getTradeType()) {
            case 1:
                carryCashType.setText(getString(R.string.account_recharge));

                titleContext.setText(getString(R.string.charge_detail));

                tvNote1.setText(getString(R.string.trad_type));
                tv1.setText(getString(R.string.public_transfer));

                tvNote2.setText(getString(R.string.trad_no));
                tv2.setText(billEntity.getTradeNo());

                // Recharge status: 1 means success, 2 means in progress, 3 means failed.
                switch (billEntity.getStatus()) {
                    case 1:
                        statusMoney.setText(getString(R.string.trad_success));
                        status.setText(getString(R.string.to_success));
                        break;
                    case 2:
                        statusMoney.setText(getString(R.string.dealing));
                        status.setText(getString(R.string.to_success));
                        break;
                    case 3:
                        statusMoney.setText(getString(R.string.recharge_error));
                        status.setText(getString(R.string.recharge_error));

                        // Only a failed recharge fills the third row, with the denial reason; in
                        // every other case tvNote3 and tv3 keep their layout text.
                        tvNote3.setText(getString(R.string.error_reason));
                        tv3.setText(billEntity.getDenialReason());
                        break;
                }

                break;
            case 2:

                titleContext.setText(getString(R.string.cash_detail));

                carryCashType.setText(getString(R.string.money_carry_cash));

                tvNote1.setText(getString(R.string.carry_cash_to));
                tv1.setText(billEntity.getBankCard());

                tvNote2.setText(getString(R.string.trad_no));
                tv2.setText(billEntity.getTradeNo());

                // Withdrawal statuses use the same 1/2/3 codes, but a failure shows no reason row.
                switch (billEntity.getStatus()) {
                    case 1:
                        statusMoney.setText(getString(R.string.trad_success));
                        status.setText(getString(R.string.to_success));
                        break;
                    case 2:
                        statusMoney.setText(getString(R.string.dealing));
                        status.setText(getString(R.string.to_success));
                        break;
                    case 3:
                        statusMoney.setText(getString(R.string.to_error));
                        status.setText(getString(R.string.to_error));
                        break;
                }

                break;

        }

        // Colours depend only on the status. With status 2 (in progress), for example, the status
        // line is grey and the amount-state line is orange.
        switch (billEntity.getStatus()) {
            case 1:
                ivStatus1.setImageResource(R.mipmap.carry_success);
                status.setTextColor(getResources().getColor(R.color.color_4c94ff));
                statusMoney.setTextColor(getResources().getColor(R.color.color_999999));
                break;
            case 2:
                ivStatus1.setImageResource(R.mipmap.carry_schedule);
                status.setTextColor(getResources().getColor(R.color.color_999999));
                statusMoney.setTextColor(getResources().getColor(R.color.color_ff5c00));
                break;
            case 3:
                ivStatus1.setImageResource(R.mipmap.carry_error);
                status.setTextColor(getResources().getColor(R.color.color_ff5c00));
                statusMoney.setTextColor(getResources().getColor(R.color.color_ff5c00));
                break;
        }

    }

    /**
     * The argument is the schedule id from initData. Failures are shown as a toast with the
     * error's message. The Disposable is kept so onDestroy can
     * cancel a pending request.
     */
    private void loadBill(String tradeNo) {
        // handleResult() hands the subscriber a BillEntity, so the success consumer only renders
        // it.
        disposable = RxService.createApi(WalletApi.class)
                .getBillByTradeNo(tradeNo)
                .compose(RxHelper.handleResult())
                .subscribe(new Consumer<BillEntity>() {
                    @Override
                    public void accept(BillEntity billEntity) {
                        showBill(billEntity);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // Only an ApiException shows its own message; any other throwable shows
                        // the fixed network-unavailable string.
                        if (throwable instanceof ApiException) {
                            ToastUtil.showShortCenter(CarryCashScheduleActivity.this, ((ApiException) throwable).getMessage());
                        } else {
                            ToastUtil.showShortCenter(CarryCashScheduleActivity.this, getString(R.string.network_unvaliable));
                        }
                    }
                });
    }

    /**
     * Must run after ButterKnife.bind, since both listeners are attached to bound views.
     */
    private void initView() {
        titleBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reopen the screen recorded under "schedule_type", then close this one
                String scheduleType = (String) SPUtils.get(CarryCashScheduleActivity.this, "schedule_type", "0");
                // The key is removed before navigating, so a later visit that sets no type falls
                // through to the default case and simply closes.
                SPUtils.remove(CarryCashScheduleActivity.this, "schedule_type");
                switch (scheduleType) {
                    case "1":
                        WallteActivity.start(CarryCashScheduleActivity.this);
                        break;
                    case "2":
                        ConfirmPayActivity.start(CarryCashScheduleActivity.this);
                        break;
                    case "3":
                        ConfirmReceiveActivity.launch(CarryCashScheduleActivity.this);
                        break;
                    case "4":
                        InvoiceOrderActivity.start(CarryCashScheduleActivity.this);
                        break;
                    case "5":
                        InvoiceSonOrderActivity.start(CarryCashScheduleActivity.this);
                        break;
                    // With the default "0", or any unknown value, no screen is opened and this
                    // activity just finishes.
                    default:
                        break;
                }
                finish();
            }
        });
    }

    private void initData() {
        // A bill handed over by the caller is rendered at once with no network call; a missing
        // extra falls back to fetching by id.
        bill = getIntent().getParcelableExtra("bill_entity");
        if (bill == null) {
            scheduleId = getIntent().getStringExtra("schedule_id");
            loadBill(scheduleId);
        } else {
            showBill(bill);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The super call has already finished the activity, and the click then runs the same
        // saved-screen navigation as the finish button.
        finish.performClick();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set and bound before initData, because initData can call showBill
        // right away.
        setContentView(R.layout.activity_carry_cash_schedule);
        ButterKnife.bind(this);
        initData();
        initView();
    }

    @Override
    protected void onPause() {
        super.onPause();
        finishPendingActivities();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null when the bill came from the intent and no request was made.
        if (disposable != null) {
            disposable.dispose();
        }
    }
}
