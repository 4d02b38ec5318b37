/*
 * Lets the user accept or reject an overtime arrival for one use-car order before receiving it.
 * Each onResume calls reloadDetail, which fetches the order detail and the remaining time in
 * parallel. The detail shows the deposit amount or, at status 33, leaves for UseCarDetailActivity;
 * the remaining time drives a per-second countdown that also leaves when it reaches zero. After
 * the user picks agree or disagree and confirms, receiveOrder sends the choice, and on success it
 * opens the detail screen. EventBus code "57" for the same order restarts the loading.
 * useCarEntity, useCarId, countdownMillis and isResumed are shared across these callbacks.
 */
package com.ralmelin.goodsowner.usecar.usercarmanager;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.ralmelin.goodsowner.R;
import com.ralmelin.goodsowner.base.BaseActivity;
import com.ralmelin.goodsowner.dialog.OperationDialog;
import com.ralmelin.goodsowner.entity.UseCarEntity;
import com.ralmelin.goodsowner.event.UseCarStatusEvent;
import com.ralmelin.goodsowner.https.api.UseCarApi;
import com.ralmelin.goodsowner.https.htttpUtils.BaseResult;
import com.ralmelin.goodsowner.https.htttpUtils.RxHelper;
import com.ralmelin.goodsowner.https.htttpUtils.RxService;
import com.ralmelin.goodsowner.utils.CommonUtils;
import com.ralmelin.goodsowner.utils.CustomProgress;
import com.ralmelin.goodsowner.utils.ToastUtil;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class OverTimeReceiveActivity extends BaseActivity {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.money_note)
    TextView moneyNote;
    @BindView(R.id.tv_time_note)
    TextView tvTimeNote;
    @BindView(R.id.rb_agree)
    ImageView rbAgree;
    @BindView(R.id.layout_agree)
    ConstraintLayout layoutAgree;
    @BindView(R.id.rb_dont_agree)
    ImageView rbDontAgree;
    @BindView(R.id.layout_dont_agree)
    ConstraintLayout layoutDontAgree;
    @BindView(R.id.bt_next)
    Button btNext;
    private Disposable requestDisposable;
    private Disposable submitDisposable;
    /**
     * 0 means nothing chosen yet, 1 means disagree and 2 means agree. The value is sent to
     * signForArrivedOverTime as is.
     */
    private int agreeChoice;
    /**
     * Holds the remaining-time request made by loadCountdown, not the detail request.
     */
    private Disposable detailDisposable;
    /**
     * Order id from the intent, used whenever useCarEntity is still null.
     */
    private String useCarId;
    private UseCarEntity useCarEntity;
    private Disposable countdownDisposable;
    /**
     * True from the end of onResume until onPause; it gates the jump on expiry and the handling of
     * events.
     */
    private boolean isResumed;
    /**
     * Rebuilt on each successful countdown response and read on each tick.
     */
    private SimpleDateFormat timeFormat;
    /**
     * Remaining milliseconds as sent by the server, lowered by 1000 on each tick.
     */
    private Long countdownMillis;

    /**
     * Only the id is passed, so the "order_detail" read in onCreate gives null for screens opened
     * here and the id path is used until the detail arrives.
     */
    public static void start(Context context, String useCarId) {
        Intent intent = new Intent(context, OverTimeReceiveActivity.class);
        intent.putExtra("use_car_id", useCarId);
        context.startActivity(intent);
    }

    private void handleUseCarDetail(UseCarEntity entity) {
        // At status 33 the screen closes into the detail view; any other status stores the entity
        // so that later reloads and receiveOrder use its id.
        if (33 == entity.getStatus()) {
            finishPendingActivities();
            UseCarDetailActivity.startWithId(this, entity.getId());
            finish();
        } else {
            useCarEntity = entity;
            tvMoney.setText(CommonUtils.formatMoney(entity.getDepositAmount()));
        }
    }

    private void loadUseCarDetail(final String useCarId) {
        // Disposing the earlier request means only the newest response is handled.
        if (requestDisposable != null) {
            requestDisposable.dispose();
        }
        requestDisposable = RxService.createApi(UseCarApi.class).getUseCarById(useCarId)
                .compose(RxHelper.handleResult2())
                .subscribe(new Consumer<BaseResult<UseCarEntity>>() {

                    @Override
                    public void accept(BaseResult<UseCarEntity> result) {
                        // "0000" is the success code; any other code shows the server's message.
                        if ("0000".equals(result.code)) {
                            handleUseCarDetail(result.data);
                        } else {
                            ToastUtil.showShortCenter(OverTimeReceiveActivity.this, result.msg);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        ToastUtil.showShortCenter(OverTimeReceiveActivity.this, getString(R.string.network_unvaliable));
                    }
                });
    }

    private void loadCountdown(final String useCarId) {
        if (detailDisposable != null) {
            detailDisposable.dispose();
        }
        detailDisposable = RxService.createApi(UseCarApi.class).getLostTimeById(useCarId)
                .compose(RxHelper.handleResult2())
                .subscribe(new Consumer<BaseResult<String>>() {

                    @Override
                    public void accept(BaseResult<String> result) {
                        if ("0000".equals(result.code)) {
                            // With UTC and no hour field, this pattern formats only the minutes
                            // and seconds; the hours are put in front separately below.
                            timeFormat = new SimpleDateFormat(":mm:ss", Locale.CHINA);
                            timeFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
                            // Empty data starts no timer and leaves tvTime as it was.
                            if (!TextUtils.isEmpty(result.data)) {
                                countdownMillis = Long.valueOf(result.data);
                                if (countdownDisposable != null) {
                                    countdownDisposable.dispose();
                                }
                                // Tick once per second until the countdown reaches zero
                                countdownDisposable = Flowable.interval(0, 1, TimeUnit.SECONDS)
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .doOnNext(new Consumer<Long>() {
                                            @Override
                                            public void accept(Long tick) {
                                                countdownMillis -= 1000;
                                                // At zero the timer stops and pending screens are
                                                // closed.
                                                if (countdownMillis <= 0) {
                                                    if (countdownDisposable != null) {
                                                        countdownDisposable.dispose();
                                                        countdownDisposable = null;
                                                    }
                                                    finishPendingActivities();
                                                    // When paused, only the timer stops; the next
                                                    // onResume reloads and fetches the remaining time
                                                    // again.
                                                    if (isResumed) {
                                                        UseCarDetailActivity.startWithId(OverTimeReceiveActivity.this, useCarId);
                                                        finish();
                                                    }
                                                } else {
                                                    long hours = countdownMillis / (1000 * 60 * 60);
                                                    // Hours are total hours, so 25 hours shows as
                                                    // 25:mm:ss, and fewer than 10 get a leading zero.
                                                    if (hours >= 10) {
                                                        tvTime.setText(new StringBuilder().append(hours)
                                                                .append(timeFormat.format(countdownMillis))
                                                                .toString());
                                                    } else {
                                                        tvTime.setText(new StringBuilder().append("0")
                                                                .append(hours)
                                                                .append(timeFormat.format(countdownMillis))
                                                                .toString());
                                                    }
                                                }
                                            }
                                        })
                                        .doOnComplete(new Action() {
                                            @Override
                                            public void run() {
                                            }
                                        }).subscribe();
                            }
                        } else {
                            ToastUtil.showShortCenter(OverTimeReceiveActivity.this, result.msg);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        ToastUtil.showShortCenter(OverTimeReceiveActivity.this, getString(R.string.network_unvaliable));
                    }
                });
    }

    private void reloadDetail() {
        String detailId;
        // The entity's id is preferred because the detail response replaces the entity.
        if (useCarEntity != null) {
            loadUseCarDetail(useCarEntity.getId());
            detailId = useCarEntity.getId();
        } else {
            loadUseCarDetail(useCarId);
            detailId = useCarId;
        }
        // Both requests run at the same time, and their responses may arrive in either order.
        loadCountdown(detailId);
    }

    private void receiveOrder() {
        // Shown only when a request is sent; every response path below hides it again.
        if (useCarEntity != null) {
            CustomProgress.show(this);
            // Sends the order id with agreeChoice. When neither the intent nor a detail response
            // has set useCarEntity, confirming sends nothing.
            submitDisposable = RxService.createApi(UseCarApi.class).signForArrivedOverTime(useCarEntity.getId(), agreeChoice)
                    .compose(RxHelper.handleResult2())
                    .subscribe(new Consumer<BaseResult>() {

                        @Override
                        public void accept(BaseResult result) {
                            CustomProgress.hideDialog();
                            if ("0000".equals(result.code)) {
                                // Pending screens are closed before the detail screen opens, and
                                // then this screen finishes too.
                                finishPendingActivities();
                                UseCarDetailActivity.startWithId(OverTimeReceiveActivity.this, useCarEntity.getId());
                                ToastUtil.showShortCenter(OverTimeReceiveActivity.this, getString(R.string.receive_success));
                                finish();
                            } else {
                                ToastUtil.showShortCenter(OverTimeReceiveActivity.this, result.msg);
                            }
                        }
                    }, new Consumer<Throwable>() {

                        @Override
                        public void accept(Throwable e) {
                            // A failed request only hides the progress dialog and leaves the
                            // screen as it was.
                            CustomProgress.hideDialog();
                        }
                    });
        }
    }

    @OnClick({R.id.back, R.id.layout_agree, R.id.layout_dont_agree, R.id.bt_next})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.layout_agree:
                // Picking an option fills its ring and clears the other one.
                agreeChoice = 2;
                Glide.with(this).load(R.drawable.ring_fe3824).into(rbAgree);
                Glide.with(this).load(R.drawable.ring_ccc).into(rbDontAgree);
                break;
            case R.id.layout_dont_agree:
                Glide.with(this).load(R.drawable.ring_fe3824).into(rbDontAgree);
                Glide.with(this).load(R.drawable.ring_ccc).into(rbAgree);
                agreeChoice = 1;
                break;
            case R.id.bt_next:
                // A choice is required first, and then a confirmation dialog must be accepted
                // before receiveOrder runs.
                if (agreeChoice == 0) {
                    ToastUtil.showShortCenter(this, getString(R.string.choose_if_agree));
                } else {
                    OperationDialog dialog = new OperationDialog(this, getString(R.string.sure_receive));
                    dialog.setListener(new OperationDialog.OnOperationListener() {
                        @Override
                        public void confirm() {
                            receiveOrder();
                        }

                        @Override
                        public void cancel() {
                        }
                    });
                    dialog.show();
                }
                break;
        }
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_overtime_receive);
        ButterKnife.bind(this);

        // Registered here and unregistered in onDestroy; events that arrive while paused are
        // dropped through isResumed.
        EventBus.getDefault().register(this);
        // Either extra may be absent, and reloadDetail falls back from the entity to the id.
        useCarEntity = getIntent().getParcelableExtra("order_detail");
        useCarId = getIntent().getStringExtra("use_car_id");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // All four subscriptions are disposed so no callback touches the views after destruction.
        EventBus.getDefault().unregister(this);
        if (requestDisposable != null) {
            requestDisposable.dispose();
        }
        if (detailDisposable != null) {
            detailDisposable.dispose();
        }
        if (submitDisposable != null) {
            submitDisposable.dispose();
        }
        if (countdownDisposable != null) {
            countdownDisposable.dispose();
            countdownDisposable = null;
        }
    }

    @Subscribe
    public void onEvent(UseCarStatusEvent event) {
        // Any code other than "57" is ignored.
        switch (event.getCode()) {
            // Code "57" carries the use-car order id in useCarId. It only applies while resumed and
            // for this order; it stops the timer and reloads detail and countdown.
            case "57":
                if (isResumed) {
                    if (useCarEntity != null) {
                        if (!event.getUseCarId().equals(useCarEntity.getId())) {
                            return;
                        }
                        if (countdownDisposable != null) {
                            countdownDisposable.dispose();
                            countdownDisposable = null;
                        }
                    } else {
                        if (!event.getUseCarId().equals(useCarId)) {
                            return;
                        }
                        if (countdownDisposable != null) {
                            countdownDisposable.dispose();
                            countdownDisposable = null;
                        }
                    }
                    reloadDetail();
                }
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // From here on, countdown expiry and code "57" events no longer navigate or reload.
        isResumed = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The detail and the countdown are reloaded on every resume, including the first one after
        // onCreate.
        reloadDetail();
        // Set after the reload, so an expiry during reloadDetail's calls still sees the screen as
        // paused.
        isResumed = true;
    }

}
