/*
 * Shows a fetched order at the arrived stage and lets the user confirm the received weight. The
 * order id comes from the intent, the order detail is fetched, and on success the linked published
 * record is fetched as well; each response caches values through SPUtils and fills the views.
 * bindOrderDetails then branches on the order status: it runs a countdown that reloads the order
 * when time runs out, shows a fixed notice, or opens the detail screen and closes this one. The
 * weight field is limited to two decimals, and sliding the seek bar to its end passes the order to
 * the confirmation screen. Both subscriptions are disposed in onDestroy.
 */
package com.ralmelin.goodsowner.mode.ordermanager.sonorder.activity;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.ralmelin.goodsowner.ImageActivity;
import com.ralmelin.goodsowner.R;
import com.ralmelin.goodsowner.base.BaseActivity;
import com.ralmelin.goodsowner.entity.OrderEntity;
import com.ralmelin.goodsowner.entity.PublishOrderEntity;
import com.ralmelin.goodsowner.https.api.GoodsApi;
import com.ralmelin.goodsowner.https.api.OrderApi;
import com.ralmelin.goodsowner.https.htttpUtils.ApiException;
import com.ralmelin.goodsowner.https.htttpUtils.BaseResult;
import com.ralmelin.goodsowner.https.htttpUtils.RxHelper;
import com.ralmelin.goodsowner.https.htttpUtils.RxService;
import com.ralmelin.goodsowner.utils.CommonUtils;
import com.ralmelin.goodsowner.utils.CustomProgress;
import com.ralmelin.goodsowner.utils.SPUtils;
import com.ralmelin.goodsowner.utils.ToastUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * 已到达界面
 */

public class ArriveActivity extends BaseActivity {

    @BindView(R.id.title_back)
    RelativeLayout titleBack;
    @BindView(R.id.title_context)
    TextView titleContext;
    @BindView(R.id.bt_track)
    TextView btTrack;
    @BindView(R.id.iv_load)
    ImageView ivLoad;
    @BindView(R.id.dot1)
    ImageView dot1;
    @BindView(R.id.dot2)
    ImageView dot2;
    @BindView(R.id.dot3)
    ImageView dot3;
    @BindView(R.id.iv_unload)
    ImageView ivUnload;
    @BindView(R.id.tv_load)
    TextView tvLoad;
    @BindView(R.id.tv_unload)
    TextView tvUnload;
    @BindView(R.id.car_no)
    TextView carNo;
    @BindView(R.id.iv_expand)
    ImageView ivExpand;
    @BindView(R.id.tv_load_note)
    TextView tvLoadNote;
    @BindView(R.id.tv_load_unit)
    TextView tvLoadUnit;
    @BindView(R.id.tv_load_amount)
    TextView tvLoadAmount;
    @BindView(R.id.tv_unload_note)
    TextView tvUnloadNote;
    @BindView(R.id.tv_unload_unit)
    TextView tvUnloadUnit;
    @BindView(R.id.tv_unload_amount)
    TextView tvUnloadAmount;
    @BindView(R.id.iv_load_bill)
    ImageView ivLoadBill;
    @BindView(R.id.iv_unload_bill)
    ImageView ivUnloadBill;
    @BindView(R.id.et_actrue_arrive)
    EditText etActrueArrive;
    @BindView(R.id.money)
    TextView money;
    @BindView(R.id.seekBar)
    SeekBar seekBar;
    @BindView(R.id.layout_current_order)
    FrameLayout layoutCurrentOrder;
    @BindView(R.id.note)
    TextView note;
    @BindView(R.id.note2)
    TextView note2;
    @BindView(R.id.note3)
    TextView note3;
    @BindView(R.id.line)
    ImageView line;
    @BindView(R.id.edit_amount)
    ImageView editAmount;
    @BindView(R.id.tv_time)
    TextView tvTime;
    /**
     * Starts as the intent's parcel, if there is one, and is replaced by each loadOrder response.
     * The listeners read it when they fire, so they always see the latest order.
     */
    private OrderEntity order;
    private Disposable countdownDisposable;
    /**
     * Holds whichever of the two requests started most recently, because loadPublishOrder
     * reassigns it from inside loadOrder's success callback.
     */
    private Disposable orderDisposable;
    /**
     * Parses the order's unloading time, which must match this pattern exactly or the countdown is
     * skipped.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
    /**
     * Formats only the minutes and seconds of the remaining time. Days and hours are added by hand
     * in the countdown.
     */
    private SimpleDateFormat countdownFormat = new SimpleDateFormat("mm:ss", Locale.CHINA);
    /**
     * Kept apart from order so that the countdown can reload even when the intent carried no
     * parcel.
     */
    private String orderId;
    /**
     * Recomputed in startAutoSignCountdown, then lowered by 1000 on every countdown tick.
     */
    private long remainingMillis;

    /**
     * 跳转方式
     *
     * @param context
     * @param order
     */
    public static void start(Context context, OrderEntity order) {
        // The order is passed as a Parcelable extra under the key that initData reads.
        Intent intent = new Intent(context, ArriveActivity.class);
        intent.putExtra("order_entity", order);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_arrive);
        // Binding must happen before initData, because initData sets a listener on titleBack.
        ButterKnife.bind(this);
        initData();
    }

    private void showAddresses(PublishOrderEntity publishOrderEntity) {
        tvLoad.setText(publishOrderEntity.getLoadLongAddress());
        tvUnload.setText(publishOrderEntity.getunLoadLongAddress());
    }

    /**
     * 加载订单的同时缓存订单的交易模式到本地
     */
    private void loadOrder(String orderId) {
        // Any request that has not finished runs on after the activity is gone, because onDestroy
        // disposes only the request held in orderDisposable.
        orderDisposable = RxService.createApi(OrderApi.class)
                .getOrderDetail(orderId)
                .compose(RxHelper.handleResult())
                .subscribe(new Consumer<OrderEntity>() {
                    @Override
                    public void accept(OrderEntity orderEntity) {
                        CustomProgress.hideDialog();
                        // The fetched order replaces the one from the intent, and the published
                        // record is requested before the views are bound. When that record
                        // arrives, it overwrites the pay_model value cached here.
                        order = orderEntity;
                        loadPublishOrder(order.getGoodsResourceId());
                        SPUtils.put(ArriveActivity.this, "pay_model", order.getPayModel());
                        bindOrderDetails();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // Only ApiException messages are shown. Other errors, such as network
                        // failures, are dropped without notice.
                        if (throwable instanceof ApiException) {
                            ToastUtil.showShortCenter(ArriveActivity.this, ((ApiException) throwable).getMessage());
                        }
                    }
                });
    }

    /**
     * 根据物源id，加载委托单的数据
     */
    private void loadPublishOrder(String id) {
        orderDisposable = RxService.createApi(GoodsApi.class)
                .getPublishOrderById(id)
                .compose(RxHelper.handleResult2())
                .subscribe(new Consumer<BaseResult<PublishOrderEntity>>() {
                    @Override
                    public void accept(BaseResult<PublishOrderEntity> stringBaseResult) {
                        // Success is judged only by this literal code string. Any other code shows
                        // the server's msg and leaves the addresses and rates unchanged.
                        if ("0000".equals(stringBaseResult.code)) {
                            PublishOrderEntity publishOrder = stringBaseResult.data;
                            // These addresses replace the ones bindOrderDetails set from the
                            // order, whichever arrives last.
                            showAddresses(publishOrder);
                            SPUtils.put(ArriveActivity.this, "pay_model", publishOrder.getPayModel());
                            SPUtils.put(ArriveActivity.this, "rate_texes", publishOrder.getTaxRate());
                            SPUtils.put(ArriveActivity.this, "rate_commission", publishOrder.getCommissionRate());
                            SPUtils.put(ArriveActivity.this, "rate_voucher", publishOrder.getVoucherRate());
                        } else {
                            ToastUtil.showShortCenter(ArriveActivity.this, stringBaseResult.msg);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        if (throwable instanceof ApiException) {
                            ToastUtil.showShortCenter(ArriveActivity.this, ((ApiException) throwable).getMessage());
                        }
                    }
                });
    }

    //自动签收倒计时，到时后重新加载订单
    private void startAutoSignCountdown() {
        try {
            // An auto-sign time of zero shows no countdown at all.
            if (order.getAutoSignTime() != 0) {
                // The auto-sign time is counted in days. For example, 2 becomes 2 × 86,400,000 =
                // 172,800,000 ms.
                long autoSignTimeMillis = order.getAutoSignTime() * 24L * 3600 * 1000L;
                long doneTime = dateFormat.parse(order.getUnloadingTime()).getTime();
                // The deadline is the unloading time plus the auto-sign span. It is measured
                // against the server's system date, not the device clock.
                remainingMillis = doneTime + autoSignTimeMillis - order.getSystemDate();
                // If the deadline has already passed, the order is reloaded at once, which may
                // move it to another status.
                if (remainingMillis <= 0) {
                    loadOrder(orderId);
                } else {
                    // Emits floor(remainingMillis / 1000) ticks, the first one immediately and
                    // then one per second, on the main thread. If less than one second remains,
                    // the count is zero and the flow completes at once, which triggers the reload.
                    countdownDisposable = Flowable.intervalRange(0L, remainingMillis / 1000, 0L, 1L, TimeUnit.SECONDS)
                            .observeOn(AndroidSchedulers.mainThread())
                            .doOnNext(new Consumer<Long>() {
                                @Override
                                public void accept(Long aLong) {
                                    tvTime.setVisibility(View.VISIBLE);
                                    // The decrement comes before the display, so the first tick
                                    // already shows one second less.
                                    remainingMillis -= 1000;
                                    StringBuilder timerBuilder = new StringBuilder();
                                    timerBuilder.append("将于");
                                    long day = remainingMillis / (24 * 3600 * 1000);
                                    long hour = (remainingMillis % (24 * 3600 * 1000) / (3600 * 1000));
                                    // This holds the milliseconds left within the hour, not
                                    // minutes. countdownFormat turns them into mm:ss. Example:
                                    // 90,061,500 ms gives day 1, hour 1, min 60,500, shown as
                                    // 1天01:01:00 after the prefix.
                                    long min = ((remainingMillis % (24 * 3600 * 1000)) % (3600 * 1000));
                                    if (day > 0) {
                                        timerBuilder.append(day).append("天");
                                    }
                                    // Pads single-digit hours to two digits.
                                    if (hour <= 9) {
                                        timerBuilder.append("0");
                                    }
                                    timerBuilder.append(hour)
                                            .append(":")
                                            .append(countdownFormat.format(min))
                                            .append(getString(R.string.auto_receive));
                                    tvTime.setText(timerBuilder.toString());
                                    // This fires only when the start value was a whole number of
                                    // seconds. Disposing first stops the completion callback, so
                                    // the order is reloaded once.
                                    if (remainingMillis <= 0) {
                                        if (null != countdownDisposable) {
                                            countdownDisposable.dispose();
                                        }
                                        loadOrder(orderId);
                                    }
                                }
                            }).doOnComplete(new Action() {
                                @Override
                                public void run() {
                                    // Reached when a sub-second remainder keeps remainingMillis
                                    // above zero after the last tick.
                                    loadOrder(orderId);
                                }
                            }).subscribe();
                }
            }
        } catch (ParseException e) {
            // If the unloading time cannot be parsed, no countdown is shown and only the stack
            // trace is printed.
            e.printStackTrace();
        }
    }

    private void initData() {
        order = getIntent().getParcelableExtra("order_entity");
        // Falls back to a plain id extra, so callers can open this screen without a parcel.
        orderId = order != null ? order.getId() : getIntent().getStringExtra("order_child_id");
        // The order is always fetched again, even when a parcel was given, so the status and the
        // server time are current.
        loadOrder(orderId);
        titleBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    //订单信息初始化
    private void bindOrderDetails() {
        // Only the status checked first starts the countdown. A later reload that changes the
        // status takes another branch.
        if (order.getStatus() == 20) {
            startAutoSignCountdown();
        } else if (order.getStatus() == 40) {
            tvTime.setVisibility(View.VISIBLE);
            tvTime.setText(getString(R.string.auto_receive_error));
        } else if (order.getStatus() == 30) {
            // The activity finishes, but the rest of this method still runs and binds its views.
            OrderDetailActivity.start(this, order.getId());
            finish();
        }
        // The weight field stays read-only until the edit icon is tapped.
        etActrueArrive.setEnabled(false);
        carNo.setText(order.getVehicleNo());
        tvLoad.setText(order.getLoadLongAddress());
        tvUnload.setText(order.getunLoadLongAddress());
        // The numbers are turned into strings by appending an empty string before they are
        // formatted.
        tvLoadAmount.setText(CommonUtils.formatWeight(order.getLoadingVolume() + ""));
        tvUnloadAmount.setText(CommonUtils.formatWeight(order.getUnloadingVolume() + ""));
        // Without an image URL, neither the image nor its click-to-enlarge listener is set.
        if (!TextUtils.isEmpty(order.getLoadingEvidenceImg())) {
            Glide.with(this).load(order.getLoadingEvidenceImg()).into(ivLoadBill);
            ivLoadBill.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ImageActivity.start(ArriveActivity.this, order.getLoadingEvidenceImg());
                }
            });
        }
        if (!TextUtils.isEmpty(order.getUnloadingEvidenceImg())) {
            Glide.with(this).load(order.getUnloadingEvidenceImg()).into(ivUnloadBill);
            ivUnloadBill.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ImageActivity.start(ArriveActivity.this, order.getUnloadingEvidenceImg());
                }
            });
        }
        ivExpand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The load bill image's visibility decides the toggle, and both bill images always
                // change together.
                if (ivLoadBill.isShown()) {
                    ivLoadBill.setVisibility(View.GONE);
                    ivUnloadBill.setVisibility(View.GONE);
                    ivExpand.setBackgroundResource(R.mipmap.expand_down);
                } else {
                    ivLoadBill.setVisibility(View.VISIBLE);
                    ivUnloadBill.setVisibility(View.VISIBLE);
                    ivExpand.setBackgroundResource(R.mipmap.expand_up);
                }
            }
        });
        btTrack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TrackActivity.launch(ArriveActivity.this, order.getId());
            }
        });
        editAmount.setOnClickListener(new View.OnClickListener() {//修改重量
            @Override
            public void onClick(View v) {
                // Enables and focuses the field, moves the cursor to the end of any existing text,
                // and then asks for the keyboard.
                etActrueArrive.setFocusable(true);
                etActrueArrive.setEnabled(true);
                etActrueArrive.requestFocus();
                if (!TextUtils.isEmpty(etActrueArrive.getText()))
                    etActrueArrive.setSelection(etActrueArrive.getText().length());
                showKeyBoardDelayed(etActrueArrive, ArriveActivity.this);
            }
        });
        etActrueArrive.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String str = etActrueArrive.getText().toString();
                // A lone decimal point is cleared, which keeps Double.valueOf from receiving it
                // later.
                if (str.length() == 1 && str.equals(".")) {
                    str = "";
                    etActrueArrive.setText(str);
                    return;
                }
                if (str.contains(".")) {
                    // Counts the point and the characters after it. For example, "12.345" gives
                    // ".345" with length 4, so it is cut to "12.34". The setText call runs this
                    // watcher again, and then the length is 3 and nothing changes.
                    int length = str.substring(str.indexOf(".")).length();
                    if (length > 3) {
                        str = str.substring(0, str.indexOf(".") + 3);
                        etActrueArrive.setText(str);
                        etActrueArrive.setSelection(etActrueArrive.getText().length());
                    }
                }
            }
        });
        // Runs after the watcher is attached, so the prefilled unloading weight also goes through
        // the two-decimal rule.
        etActrueArrive.setText(CommonUtils.formatWeight(order.getUnloadingVolume() + ""));

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Acts as a slide-to-confirm control. Only a release at the maximum goes ahead,
                // and every release resets the bar to zero.
                if (seekBar.getProgress() == seekBar.getMax()) {
                    seekBar.setProgress(0);
                    // An empty field stops the confirmation here with a toast.
                    if (TextUtils.isEmpty(etActrueArrive.getText().toString())){
                        ToastUtil.showShortCenter(ArriveActivity.this, getString(R.string.receive_cant_be_zero));
                        return;
                    }
                    // The typed weight is stored on the order as the signed volume before the
                    // order is handed to the confirmation screen.
                    order.setSigningVolume(Double.valueOf(etActrueArrive.getText().toString()));
                    if (null != order) {
                        // Registers this activity with BaseActivity before the confirmation screen
                        // opens.
                        BaseActivity.addPendingActivity(ArriveActivity.this);
                        ConfirmReceiveActivity.start(ArriveActivity.this, order);
                    } else {
                        ToastUtil.showShortCenter(ArriveActivity.this, getString(R.string.data_loading));
                    }
                } else {
                    seekBar.setProgress(0);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Each disposable is null until its subscription starts, so both are checked before they
        // are disposed.
        if (null != orderDisposable) {
            orderDisposable.dispose();
        }
        if (null != countdownDisposable) {
            countdownDisposable.dispose();
        }
    }
}
