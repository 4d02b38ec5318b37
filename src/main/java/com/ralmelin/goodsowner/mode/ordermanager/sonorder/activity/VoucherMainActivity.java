/*
 * Loads the user's info using the phone number saved in SPUtils and shows the cash coupon balance
 * taken from it. The fetched UserInfo also replaces the one held by BaseApplication. A tap on
 * either choice posts a VoucherEvent on the default EventBus for any subscriber. onDestroy cancels
 * the request if it is still running.
 */
package com.ralmelin.goodsowner.mode.ordermanager.sonorder.activity;

import io.reactivex.functions.Consumer;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralmelin.goodsowner.R;
import com.ralmelin.goodsowner.base.BaseActivity;
import com.ralmelin.goodsowner.base.BaseApplication;
import com.ralmelin.goodsowner.entity.UserInfo;
import com.ralmelin.goodsowner.event.VoucherEvent;
import com.ralmelin.goodsowner.https.api.UserApi;
import com.ralmelin.goodsowner.https.htttpUtils.BaseResult;
import com.ralmelin.goodsowner.https.htttpUtils.RxHelper;
import com.ralmelin.goodsowner.https.htttpUtils.RxService;
import com.ralmelin.goodsowner.utils.CommonUtils;
import com.ralmelin.goodsowner.utils.SPUtils;
import com.ralmelin.goodsowner.utils.ToastUtil;

import org.greenrobot.eventbus.EventBus;

import io.reactivex.disposables.Disposable;

/**
 * Shows the cash coupon balance and offers two choices. Both pass a VoucherEvent built from
 * cashBalance and then close the screen.
 */
public class VoucherMainActivity extends BaseActivity {

    @BindView(R.id.title_back)
    RelativeLayout titleBack;
    @BindView(R.id.title_context)
    TextView titleContext;
    @BindView(R.id.balance)
    TextView balance;
    @BindView(R.id.look_publish_order)
    TextView lookPublishOrder;
    @BindView(R.id.voucher_money)
    TextView voucherMoney;
    @BindView(R.id.layout_voucher)
    LinearLayout layoutVoucher;
    @BindView(R.id.no_voucher)
    TextView noVoucher;
    /**
     * Stays 0.0 until a response arrives, so a tap made before then posts a zero balance.
     */
    private double cashBalance;

    private Disposable disposable;

    /**
     * Takes no extras; the screen gets everything it shows from its own request.
     */
    public static void start(Activity activity) {
        Intent starter = new Intent(activity, VoucherMainActivity.class);
        activity.startActivity(starter);
    }

    private void initView() {
        titleContext.setText(getString(R.string.voucher));
        titleBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        layoutVoucher.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new VoucherEvent(true, cashBalance));
                finish();
            }
        });
        noVoucher.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new VoucherEvent(false, cashBalance));
                finish();
            }
        });
    }

    private void loadBalance() {
        // The phone saved under key_phone identifies the user; the given default is used when none
        // was saved.
        String phone = (String) SPUtils.get(this, "key_phone", "");

        disposable = RxService.createApi(UserApi.class).getUserInfo(phone)
                .compose(RxHelper.handleResult2())
                .subscribe(new Consumer() {
                    public void onResult(BaseResult<UserInfo> t) {
                        // Both "0000" and "4444" are handled as carrying data. equals is called on
                        // t.code, so it must be non-null.
                        if (t.code.equals("0000") || t.code.equals("4444")) {
                            // The raw double is kept for the event, while the text is formatted by
                            // formatMoney2 after string concatenation.
                            cashBalance = t.data.getCashCouponBalance();
                            voucherMoney.setText(CommonUtils.formatMoney2(t.data.getCashCouponBalance() + ""));
                            // Makes the fresh UserInfo available app-wide through BaseApplication.
                            BaseApplication.getInstance().setUserInfo(t.data);
                        } else {
                            // This toast uses the application context instead of the activity.
                            ToastUtil.showShortCenter(BaseApplication.getInstance(), t.msg);
                        }
                    }

                    @Override
                    public void accept(Object o) {
                        onResult((BaseResult<UserInfo>) o);
                    }
                }, new Consumer() {
                    public void onError(Throwable e) {
                        ToastUtil.showShortCenter(VoucherMainActivity.this, e.toString());
                    }

                    @Override
                    public void accept(Object o) {
                        onError((Throwable) o);
                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_voucher_main);
        ButterKnife.bind(this);

        loadBalance();

        initView();

    }

    @Override
    protected void onDestroy() {
        // disposable is null only if onCreate did not reach loadBalance.
        super.onDestroy();
        if (disposable != null) {
            disposable.dispose();
        }
    }
}
