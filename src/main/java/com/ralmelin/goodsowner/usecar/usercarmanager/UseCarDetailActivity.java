/*
 * Shows one vehicle-booking order in full. The order id comes from the launching Intent, and
 * onResume fetches the order by that id. bindUseCar fills the amount, price, service, contact and
 * fee views, then hands the numeric status to updateStatusView, which sets the headings, icons,
 * money and time panels and the two action buttons. For status 14 a second request returns a
 * millisecond count, and a once-per-second Flowable counts it down in tvNote2, reloading the order
 * when it reaches zero. UseCarStatusEvent posts from EventBus also trigger a reload, but only
 * between onResume and onPause. Three Disposable fields hold the detail request, the
 * remaining-time request and the countdown, and onDestroy disposes all three.
 */
package com.ralmelin.goodsowner.usecar.usercarmanager;

import io.reactivex.Flowable;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.app.AppCompatActivity;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralmelin.goodsowner.R;
import com.ralmelin.goodsowner.entity.UseCarEntity;
import com.ralmelin.goodsowner.event.UseCarStatusEvent;
import com.ralmelin.goodsowner.https.api.UseCarApi;
import com.ralmelin.goodsowner.https.htttpUtils.BaseResult;
import com.ralmelin.goodsowner.https.htttpUtils.RxHelper;
import com.ralmelin.goodsowner.https.htttpUtils.RxService;
import com.ralmelin.goodsowner.usecar.appeal.AppealDetailActivity;
import com.ralmelin.goodsowner.usecar.cancelorder.carowner.CancelDetailActivity;
import com.ralmelin.goodsowner.usecar.evaluate.CarDetailActivity;
import com.ralmelin.goodsowner.usecar.evaluate.EvaluateActivity;
import com.ralmelin.goodsowner.usecar.searchcar.SearchActivity;
import com.ralmelin.goodsowner.utils.CommonUtils;
import com.ralmelin.goodsowner.utils.PermissionUtil;
import com.ralmelin.goodsowner.utils.PhoneUtil;
import com.ralmelin.goodsowner.utils.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Screen that works only when launched with a "use_car_id" extra. It keeps the last fetched order
 * in useCarEntity, and the status branches and every button listener read that field, so the order
 * must be bound before any of them run.
 */
public class UseCarDetailActivity extends AppCompatActivity {


    @BindView(R.id.tv_use_car_no)
    TextView tvUseCarNo;
    @BindView(R.id.iv_status)
    ImageView ivStatus;
    @BindView(R.id.iv_status_one)
    ImageView ivStatusOne;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_note)
    TextView tvNote;
    @BindView(R.id.tv_note2)
    TextView tvNote2;
    @BindView(R.id.layout)
    ConstraintLayout layout;
    @BindView(R.id.tv_goods_amount)
    TextView tvGoodsAmount;
    @BindView(R.id.tv_goods_price)
    TextView tvGoodsPrice;
    @BindView(R.id.tv_car_no)
    TextView tvCarNo;
    @BindView(R.id.call_driver)
    ImageView callDriver;
    @BindView(R.id.tv_look_detail)
    TextView tvLookDetail;
    @BindView(R.id.tv_goods_type)
    TextView tvGoodsType;
    @BindView(R.id.tv_hope_arrive_time)
    TextView tvHopeArriveTime;
    @BindView(R.id.tv_hope_time)
    TextView tvHopeTime;
    @BindView(R.id.tv_insurance_amount)
    TextView tvInsuranceAmount;
    @BindView(R.id.tv_service_type)
    TextView tvServiceType;
    @BindView(R.id.tv_service_fee)
    TextView tvServiceFee;
    @BindView(R.id.tv_consigner_name)
    TextView tvConsignerName;
    @BindView(R.id.call_consigner)
    ImageView callConsigner;
    @BindView(R.id.delivery_address)
    TextView deliveryAddress;
    @BindView(R.id.tv_consignee_name)
    TextView tvConsigneeName;
    @BindView(R.id.call_consignee)
    ImageView callConsignee;
    @BindView(R.id.shipping_address)
    TextView shippingAddress;
    @BindView(R.id.tv_transport_fee)
    TextView tvTransportFee;
    @BindView(R.id.tv_insurance_fee)
    TextView tvInsuranceFee;
    @BindView(R.id.tv_all_fee)
    TextView tvAllFee;
    /**
     * btnTwo and btnNext get a new label and click listener each time updateStatusView runs. What
     * a tap does therefore depends on the last status bound, not on the layout.
     */
    @BindView(R.id.btn_two)
    Button btnTwo;
    @BindView(R.id.btn_next)
    Button btnNext;
    /**
     * layoutMoney is shown only in the branches that set the order income and money status; every
     * cancel-style branch sets it to GONE.
     */
    @BindView(R.id.layout_money)
    LinearLayout layoutMoney;
    @BindView(R.id.tv_money_status)
    TextView tvMoneyStatus;
    @BindView(R.id.tv_order_income)
    TextView tvOrderIncome;
    @BindView(R.id.tv_income_title)
    TextView tvIncomeTitle;
    @BindView(R.id.tv_income_note)
    TextView tvIncomeNote;
    @BindView(R.id.layout_receive_goods)
    LinearLayout layoutReceiveGoods;
    @BindView(R.id.tv_receive_time)
    TextView tvReceiveTime;
    @BindView(R.id.layout_send_goods)
    LinearLayout layoutSendGoods;
    @BindView(R.id.tv_pick_time)
    TextView tvPickTime;
    @BindView(R.id.tv_arrive_time)
    TextView tvArriveTime;
    @BindView(R.id.tv_finish_time)
    TextView tvFinishTime;
    @BindView(R.id.layout_time)
    LinearLayout layoutTime;
    @BindView(R.id.layout_time2)
    LinearLayout layoutTime2;
    @BindView(R.id.tv_money_note)
    TextView tvMoneyNote;
    /**
     * routeDetail is made visible and wired to AppealDetailActivity by statuses 21 to 26 only.
     */
    @BindView(R.id.route_detail)
    TextView routeDetail;
    @BindView(R.id.back)
    ImageView back;
    /**
     * Order id read from the "use_car_id" extra in onCreate. It is null when the screen is opened
     * through start(Context), and then reloadDetail never issues a request.
     */
    private String useCarId;
    /**
     * Pending order-detail request. It is disposed before each new fetch and in onDestroy, so only
     * the latest response reaches bindUseCar.
     */
    private Disposable detailSubscription;
    /**
     * Pending remaining-time request for the status-14 countdown. It is disposed before each new
     * request and in onDestroy.
     */
    private Disposable cancelSubscription;
    /**
     * Running one-second ticker. It is set to null whenever it is disposed, so the null checks in
     * updateStatusView, the tick handler and onDestroy can tell whether one is active.
     */
    private Disposable countdownSubscription;
    /**
     * Last order bound by bindUseCar. Listeners read this field when tapped rather than capturing
     * it, so after a reload the next screen receives the newer order.
     */
    private UseCarEntity useCarEntity;
    /**
     * Remaining milliseconds for the cancel countdown. It stays null until a "0000" response with
     * non-empty data arrives, then each tick lowers it by 1000.
     */
    private Long remainingMillis;
    /**
     * True only between onResume and onPause. onEvent checks it so that a paused screen does not
     * fetch on every event.
     */
    private boolean resumed;

    /**
     * Opens the screen without an id, so useCarId stays null and no order is ever fetched or
     * bound.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, UseCarDetailActivity.class);
        context.startActivity(starter);
    }

    /**
     * The extra key here must match the one onCreate reads, or the screen opens with a null id and
     * never loads.
     */
    public static void startWithId(Context context, String useCarId) {
        Intent starter = new Intent(context, UseCarDetailActivity.class);
        starter.putExtra("use_car_id", useCarId);
        context.startActivity(starter);
    }

    /**
     * Fills all static order views from one response entity. The entity field is assigned first
     * because updateStatusView, called next, reads useCarEntity (getId for status 14,
     * getIfAppraise and amounts for finished statuses).
     */
    private void bindUseCar(UseCarEntity entity) {
        this.useCarEntity = entity;
        tvUseCarNo.setText(useCarEntity.getUseCarNo());
        // The status views are set before the type-specific amounts. The two touch separate views,
        // so the order between them only matters for which runs first on a repeated bind.
        updateStatusView(entity.getStatus());
        // The type code picks both the quantity label and the matching unit price getter. A code
        // other than "1" to "4" leaves tvGoodsAmount and tvGoodsPrice showing whatever they held
        // before.
        switch (entity.getUseCarType()) {
            case "1":
                // Type "1" shows a fixed one-car amount with no weight, priced from getPerCar.
                tvGoodsAmount.setText(getString(R.string.one_car));
                tvGoodsPrice.setText(getString(R.string.n_per_car,
                                               CommonUtils.formatMoney(entity.getPerCar())));
                break;
            case "2":
                // Types "2", "3" and "4" all format the same getWeight value and differ only in
                // the unit string and in which per-unit price getter is read.
                tvGoodsAmount.setText(getString(R.string.n_t, CommonUtils.formatWeight(entity.getWeight())));
                tvGoodsPrice.setText(getString(R.string.n_per_t,
                                               CommonUtils.formatMoney(entity.getPerTon())));
                break;
            case "3":
                tvGoodsAmount.setText(getString(R.string.n_cute, CommonUtils.formatWeight(entity.getWeight())));
                tvGoodsPrice.setText(getString(R.string.n_per_m3,
                                               CommonUtils.formatMoney(entity.getPerCube())));
                break;
            case "4":
                tvGoodsAmount.setText(getString(R.string.n_kg, CommonUtils.formatWeight(entity.getWeight())));
                tvGoodsPrice.setText(getString(R.string.n_per_kg,
                                               CommonUtils.formatMoney(entity.getPerKilo())));
                break;
        }
        tvCarNo.setText(entity.getVehicleNo());
        // The listener captures the entity parameter, so it dials the driver number from this
        // bind. A later bind replaces the listener with one for the newer entity.
        callDriver.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PhoneUtil.call(UseCarDetailActivity.this, entity.getDriverUserMobile());
            }
        });
        tvLookDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the vehicle number as currently displayed in tvCarNo, which was set from
                // getVehicleNo just above, plus null as the second argument.
                CarDetailActivity.start(UseCarDetailActivity.this,
                                        tvCarNo.getText().toString(), null);
            }
        });
        tvGoodsType.setText(entity.getProductTypeName());
        tvHopeArriveTime.setText(entity.getUnloadingTime());
        tvHopeTime.setText(entity.getUnloadingTime());
        // Shows a formatted amount only when getQuotationAmount is strictly above zero. For
        // example, 0.0 or any negative value shows the no_insurance string instead.
        tvInsuranceAmount.setText(entity.getQuotationAmount() > 0.0 ? CommonUtils.formatMoney(entity.getQuotationAmount()) :
                                      getString(R.string.no_insurance));
        // An empty or null service type shows no_service with a fee of formatMoney(0.0). The
        // default branch below gives the same result for any code other than "1", "2" or "3".
        if (TextUtils.isEmpty(entity.getServiceType())) {
            tvServiceType.setText(getString(R.string.no_service));
            tvServiceFee.setText(CommonUtils.formatMoney(0.0));
        } else {
            switch (entity.getServiceType()) {
                case "1":
                    tvServiceType.setText(getString(R.string.station_door));
                    // Each known service type pairs its label with a format string that embeds the
                    // formatted getServiceAmount. All three cases read the same amount and differ
                    // only in strings.
                    tvServiceFee.setText(getString(R.string.station_door_n2,
                                                   CommonUtils.formatMoney(entity.getServiceAmount())));
                    break;
                case "2":
                    tvServiceType.setText(getString(R.string.door_station));
                    tvServiceFee.setText(getString(R.string.door_station_n2,
                                                   CommonUtils.formatMoney(entity.getServiceAmount())));
                    break;
                case "3":
                    tvServiceType.setText(getString(R.string.door_door));
                    tvServiceFee.setText(getString(R.string.door_door_n2,
                                                   CommonUtils.formatMoney(entity.getServiceAmount())));
                    break;
                default:
                    tvServiceType.setText(getString(R.string.no_service));
                    tvServiceFee.setText(CommonUtils.formatMoney(0.0));
                    break;
            }
        }
        tvConsignerName.setText(entity.getLoadingPersonName());
        deliveryAddress.setText(entity.getLoadingAddress());
        tvConsigneeName.setText(entity.getUnloadingPersonName());
        shippingAddress.setText(entity.getUnloadingAddress());
        // The consigner and consignee icons each dial their own mobile number from the captured
        // entity, the same way the driver icon does.
        callConsigner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PhoneUtil.call(UseCarDetailActivity.this, entity.getLoadingPersonMobile());
            }
        });
        callConsignee.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PhoneUtil.call(UseCarDetailActivity.this, entity.getUnloadingPersonMobile());
            }
        });
        tvTransportFee.setText(CommonUtils.formatMoney(entity.getFreightAmount()));
        tvInsuranceFee.setText(CommonUtils.formatMoney(entity.getInsuranceAmount()));
        // The total is planned freight plus service plus insurance. For example, 800 + 50 + 10
        // gives formatMoney(860.0); the real-freight income shown in the finished statuses is
        // computed separately.
        tvAllFee.setText(CommonUtils.formatMoney(entity.getFreightAmount() + entity.getServiceAmount() + entity.getInsuranceAmount()));
    }

    /**
     * Fetches the remaining cancel time, counts it down in tvNote2 and reloads the detail when it runs out.
     */
    private void startCancelCountdown(String orderId) {
        // Drops an earlier remaining-time request, so a repeated status-14 bind cannot deliver two
        // responses that would each start a ticker.
        if (cancelSubscription != null) {
            cancelSubscription.dispose();
        }
        cancelSubscription = RxService.createApi(UseCarApi.class).getLostTimeById(orderId)
                                      .compose(RxHelper.handleResult2())
                                      .subscribe(new Consumer<BaseResult<String>>() {
                                          @Override
                                          public void accept(BaseResult<String> result) {
                                              // Only a result code of "0000" starts the countdown;
                                              // any other code shows the response message and
                                              // leaves tvNote2 unchanged.
                                              if ("0000".equals(result.code)) {
                                                  // The "mm:ss" formatter uses UTC, so a millisecond
                                                  // count formats as minutes and seconds counted from
                                                  // zero, unaffected by the device's zone offset. For
                                                  // example, 90000 becomes "01:30".
                                                  final SimpleDateFormat format = new SimpleDateFormat("mm:ss", Locale.CHINA);
                                                  format.setTimeZone(TimeZone.getTimeZone("UTC"));
                                                  // An empty data string returns before any ticker
                                                  // starts, leaving tvNote2 on the n_time_auto_cancel
                                                  // text that updateStatusView set.
                                                  if (TextUtils.isEmpty(result.data)) {
                                                      return;
                                                  }
                                                  // The server value is parsed as milliseconds and
                                                  // stored in the field that the tick handler
                                                  // decrements.
                                                  remainingMillis = Long.valueOf(result.data);
                                                  // intervalRange(0, 3600, 0, 1, SECONDS) emits its
                                                  // first value at once and then once a second, up to
                                                  // 3600 values. It runs on RxJava's computation
                                                  // scheduler, so observeOn moves each tick to the
                                                  // main thread before the views are touched.
                                                  countdownSubscription = Flowable.intervalRange(0L, 3600L,
                                                                                         0L, 1L,
                                                                                         TimeUnit.SECONDS)
                                                                                     .observeOn(AndroidSchedulers.mainThread())
                                                                                     .doOnNext(new Consumer<Long>() {
                                                                                         @Override
                                                                                         public void accept(Long aLong) {
                                                                                             // The handler subtracts before displaying. Starting
                                                                                             // from 90000, the first tick shows "01:29" and the
                                                                                             // ninetieth tick reaches 0, shows "00:00" and
                                                                                             // triggers the reload.
                                                                                             remainingMillis = remainingMillis - 1000L;
                                                                                             tvNote2.setText(getString(R.string.residue_n_time_cancel,
                                                                                                                       format.format(remainingMillis)));
                                                                                             // Using <= rather than == lets counts that are not
                                                                                             // whole seconds stop too. For example, 1500 becomes
                                                                                             // 500 and then -500 on the second tick.
                                                                                             if (remainingMillis <= 0) {
                                                                                                 // The ticker is set to null after disposing, so the
                                                                                                 // updateStatusView that runs after the reload finds
                                                                                                 // nothing left to dispose.
                                                                                                 if (countdownSubscription != null) {
                                                                                                     countdownSubscription.dispose();
                                                                                                     countdownSubscription = null;
                                                                                                 }
                                                                                                 // Refetches the order. If the server still reports
                                                                                                 // status 14, bindUseCar reaches startCancelCountdown
                                                                                                 // again and a new remaining-time request and ticker
                                                                                                 // begin.
                                                                                                 reloadDetail();
                                                                                             }
                                                                                         }
                                                                                     })
                                                                                     .doOnComplete(new Action() {
                                                                                         @Override public void run() {
                                                                                         }
                                                                                     })
                                                                                     .subscribe();
                                              } else {
                                                  // A non-"0000" result shows the server message and
                                                  // starts no ticker.
                                                  ToastUtil.showShortCenter(UseCarDetailActivity.this, result.msg);
                                              }
                                          }
                                      }, new Consumer<Throwable>() {
                                          @Override
                                          public void accept(Throwable throwable) {
                                              // Any request error shows the generic network
                                              // message, and the countdown text stays as
                                              // updateStatusView left it.
                                              ToastUtil.showShortCenter(UseCarDetailActivity.this, getString(R.string.network_unvaliable));
                                          }
                                      });
    }

    private void loadUseCarDetail(String useCarId) {
        // onResume and events can call this repeatedly. Disposing the previous request first means
        // only the latest response is bound.
        if (detailSubscription != null) {
            detailSubscription.dispose();
        }
        detailSubscription = RxService.createApi(UseCarApi.class).getUseCarById(useCarId)
                                      .compose(RxHelper.handleResult2())
                                      .subscribe(new Consumer<BaseResult<UseCarEntity>>() {
                                          @Override
                                          public void accept(BaseResult<UseCarEntity> result) {
                                              // Only a "0000" code binds the data; any other code
                                              // shows the server message and keeps the previously
                                              // bound views.
                                              if ("0000".equals(result.code)) {
                                                  bindUseCar(result.data);
                                              } else {
                                                  ToastUtil.showShortCenter(UseCarDetailActivity.this, result.msg);
                                              }
                                          }
                                      }, new Consumer<Throwable>() {
                                          @Override
                                          public void accept(Throwable throwable) {
                                              ToastUtil.showShortCenter(UseCarDetailActivity.this, getString(R.string.network_unvaliable));
                                          }
                                      });
    }

    /**
     * Maps the numeric order status to headings, notes, icons, panel visibility and button
     * actions, reading useCarEntity for the amounts and times it shows. A status with no matching
     * case changes nothing here, so the views keep their layout defaults or the values from the
     * last bind.
     */
    private void updateStatusView(int status) {
        // Any running ticker stops before the new status is applied. Leaving status 14 therefore
        // ends the countdown, and re-entering it never leaves two tickers writing to tvNote2.
        if (countdownSubscription != null) {
            countdownSubscription.dispose();
            countdownSubscription = null;
        }
        switch (status) {
            // Statuses 2, 4, 6, 28 and 29 share one shape: money and time panels hidden, the
            // have_cancel icon, and btnNext set to book again. They differ only in the heading and
            // note strings.
            case 2:
                btnTwo.setVisibility(View.GONE);
                layoutMoney.setVisibility(View.GONE);
                tvStatus.setText(getString(R.string.use_car_auto_cancel));
                tvNote.setText(getString(R.string.thanks_for_support_fentong));
                tvNote2.setText(getString(R.string.hope_use_again));
                ivStatusOne.setImageResource(R.mipmap.have_cancel);
                ivStatus.setVisibility(View.GONE);
                layoutTime.setVisibility(View.GONE);
                layoutTime2.setVisibility(View.GONE);
                btnNext.setText(getString(R.string.use_car_again));
                btnNext.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the search screen and then finishes this one, so Back from search
                        // does not return to the old order.
                        SearchActivity.launch(UseCarDetailActivity.this);
                        finish();
                    }
                });
                break;
            case 4:
                btnTwo.setVisibility(View.GONE);
                layoutMoney.setVisibility(View.GONE);
                tvStatus.setText(getString(R.string.driver_reject_receive));
                tvNote.setText(getString(R.string.thanks_for_support_fentong));
                tvNote2.setText(getString(R.string.money_have_back));
                ivStatusOne.setImageResource(R.mipmap.have_cancel);
                ivStatus.setVisibility(View.GONE);
                layoutTime.setVisibility(View.GONE);
                layoutTime2.setVisibility(View.GONE);
                btnNext.setText(getString(R.string.use_car_again));
                btnNext.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SearchActivity.launch(UseCarDetailActivity.this);
                        finish();
                    }
                });
                break;
            case 6:
                btnTwo.setVisibility(View.GONE);
                layoutMoney.setVisibility(View.GONE);
                tvStatus.setText(getString(R.string.use_car_overtime));
                tvNote.setText(getString(R.string.thanks_for_support_fentong));
                tvNote2.setText(getString(R.string.money_have_back));
                ivStatusOne.setImageResource(R.mipmap.have_cancel);
                ivStatus.setVisibility(View.GONE);
                layoutTime.setVisibility(View.GONE);
                layoutTime2.setVisibility(View.GONE);
                btnNext.setText(getString(R.string.use_car_again));
                btnNext.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SearchActivity.launch(UseCarDetailActivity.this);
                        finish();
                    }
                });
                break;
            // Statuses 11 and 12 share one branch. Like 13, 15, 16 and 17, it hides the panels and
            // points btnNext at the cancel-reason screen with the bound order.
            case 11:
            case 12:
                btnTwo.setVisibility(View.GONE);
                layoutMoney.setVisibility(View.GONE);
                tvStatus.setText(getString(R.string.order_canceld));
                tvNote.setText(getString(R.string.thanks_for_support_fentong));
                tvNote2.setText(getString(R.string.money_have_back));
                ivStatusOne.setImageResource(R.mipmap.have_cancel);
                ivStatus.setVisibility(View.GONE);
                layoutTime.setVisibility(View.GONE);
                layoutTime2.setVisibility(View.GONE);
                btnNext.setText(getString(R.string.cancel_reason));
                btnNext.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Passes useCarEntity as read at click time, so after a reload the cancel
                        // screen receives the newer order.
                        CancelDetailActivity.start(UseCarDetailActivity.this, useCarEntity);
                    }
                });
                break;
            case 13:
                btnTwo.setVisibility(View.GONE);
                layoutMoney.setVisibility(View.GONE);
                tvStatus.setText(getString(R.string.overtime_auto_cancel));
                tvNote.setText(getString(R.string.thanks_for_support_fentong));
                tvNote2.setText(getString(R.string.money_have_back));
                ivStatusOne.setImageResource(R.mipmap.have_cancel);
                ivStatus.setVisibility(View.GONE);
                layoutTime.setVisibility(View.GONE);
                layoutTime2.setVisibility(View.GONE);
                btnNext.setText(getString(R.string.cancel_reason));
                btnNext.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CancelDetailActivity.start(UseCarDetailActivity.this, useCarEntity);
                    }
                });
                break;
            // Status 14 is the only case that starts the countdown. The n_time_auto_cancel text
            // shown here stays in tvNote2 until the first tick overwrites it.
            case 14:
                btnTwo.setVisibility(View.GONE);
                layoutMoney.setVisibility(View.GONE);
                tvStatus.setText(getString(R.string.order_canceling));
                tvNote.setText(getString(R.string.waiting_driver_confirm2));
                tvNote2.setText(getString(R.string.n_time_auto_cancel));
                ivStatusOne.setImageResource(R.mipmap.have_cancel);
                ivStatus.setVisibility(View.GONE);
                layoutTime.setVisibility(View.GONE);
                layoutTime2.setVisibility(View.GONE);
                btnNext.setText(getString(R.string.cancel_reason));
                btnNext.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CancelDetailActivity.start(UseCarDetailActivity.this, useCarEntity);
                    }
                });
                // Uses the bound entity's id rather than useCarId. This relies on bindUseCar
                // having assigned useCarEntity before it called updateStatusView.
                startCancelCountdown(useCarEntity.getId());
                break;
            case 15:
                btnTwo.setVisibility(View.GONE);
                layoutMoney.setVisibility(View.GONE);
                tvStatus.setText(getString(R.string.order_canceld));
                tvNote.setText(getString(R.string.thanks_for_support_fentong));
                tvNote2.setText(getString(R.string.money_have_back));
                ivStatusOne.setImageResource(R.mipmap.have_cancel);
                ivStatus.setVisibility(View.GONE);
                layoutTime.setVisibility(View.GONE);
                layoutTime2.setVisibility(View.GONE);
                btnNext.setText(getString(R.string.cancel_reason));
                btnNext.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CancelDetailActivity.start(UseCarDetailActivity.this, useCarEntity);
                    }
                });
                break;
            // Status 16 differs from 15 only in tvNote2, which shows deposite_to_driver instead of
            // money_have_back.
            case 16:
                btnTwo.setVisibility(View.GONE);
                layoutMoney.setVisibility(View.GONE);
                tvStatus.setText(getString(R.string.order_canceld));
                tvNote.setText(getString(R.string.thanks_for_support_fentong));
                tvNote2.setText(getString(R.string.deposite_to_driver));
                ivStatusOne.setImageResource(R.mipmap.have_cancel);
                ivStatus.setVisibility(View.GONE);
                layoutTime.setVisibility(View.GONE);
                layoutTime2.setVisibility(View.GONE);
                btnNext.setText(getString(R.string.cancel_reason));
                btnNext.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CancelDetailActivity.start(UseCarDetailActivity.this, useCarEntity);
                    }
                });
                break;
            case 17:
                btnTwo.setVisibility(View.GONE);
                layoutMoney.setVisibility(View.GONE);
                tvStatus.setText(getString(R.string.overtime_auto_cancel));
                tvNote.setText(getString(R.string.thanks_for_support_fentong));
                tvNote2.setText(getString(R.string.money_have_back));
                ivStatusOne.setImageResource(R.mipmap.have_cancel);
                ivStatus.setVisibility(View.GONE);
                layoutTime.setVisibility(View.GONE);
                layoutTime2.setVisibility(View.GONE);
                btnNext.setText(getString(R.string.cancel_reason));
                btnNext.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CancelDetailActivity.start(UseCarDetailActivity.this, useCarEntity);
                    }
                });
                break;
            // Statuses 19 and 32 show the finished layout: both time panels, the green money
            // status, the have_finish and have_send icons, a track button and an evaluate button.
            // No appeal link is set up here.
            case 19:
            case 32:
                btnTwo.setVisibility(View.VISIBLE);
                // An ifAppraise value of 1 selects the look-evaluate label and any other value
                // selects go-evaluate. The click below opens EvaluateActivity in both cases.
                if (useCarEntity.getIfAppraise() == 1) {
                    btnTwo.setText(getString(R.string.look_evaluate));
                } else {
                    btnTwo.setText(getString(R.string.go_evaluate));
                }
                layoutMoney.setVisibility(View.VISIBLE);
                tvMoneyNote.setVisibility(View.GONE);
                tvMoneyStatus.setText(getString(R.string.income_in_driver_wallet));
                tvMoneyStatus.setBackgroundColor(getResources().getColor(R.color.color_F1FDF6));
                tvMoneyStatus.setTextColor(getResources().getColor(R.color.color_00B267));
                // The income shown is real freight plus service, with no insurance. For example,
                // 780 real freight + 50 service shows formatMoney(830.0).
                tvOrderIncome.setText(CommonUtils.formatMoney(useCarEntity.getRealFreightAmount()+useCarEntity.getServiceAmount()));
                tvReceiveTime.setText(useCarEntity.getReceiveTime());
                tvPickTime.setText(useCarEntity.getRealLoadTime());
                tvArriveTime.setText(useCarEntity.getRealUnloadTime());
                tvFinishTime.setText(useCarEntity.getRealSignTime());
                tvStatus.setText(getString(R.string.use_car_finished));
                tvNote.setText(getString(R.string.thanks_for_support_fentong));
                tvNote2.setText(getString(R.string.hope_use_again));
                ivStatusOne.setImageResource(R.mipmap.have_finish);
                ivStatus.setVisibility(View.VISIBLE);
                ivStatus.setImageResource(R.mipmap.have_send);
                layoutTime.setVisibility(View.VISIBLE);
                layoutTime2.setVisibility(View.VISIBLE);
                btnNext.setText(getString(R.string.car_track));
                btnNext.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the track screen with the entity read at click time.
                        LookTrackActivity.start(UseCarDetailActivity.this, useCarEntity);
                    }
                });
                btnTwo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EvaluateActivity.start(UseCarDetailActivity.this, useCarEntity);
                    }
                });
                break;
            // The braces give this case its own scope. builder and number are declared again in
            // cases 22, 26 and 31, and one switch body is a single scope, so without the braces
            // those names would clash.
            case 21: {
                btnTwo.setVisibility(View.VISIBLE);
                if (useCarEntity.getIfAppraise() == 1) {
                    btnTwo.setText(getString(R.string.look_evaluate));
                } else {
                    btnTwo.setText(getString(R.string.go_evaluate));
                }
                layoutMoney.setVisibility(View.VISIBLE);
                tvMoneyNote.setVisibility(View.GONE);
                // The red money status with the pale red background marks statuses 21 and 24,
                // where the order_error_no_money text replaces the wallet text.
                tvMoneyStatus.setText(getString(R.string.order_error_no_money));
                tvMoneyStatus.setBackgroundColor(getResources().getColor(R.color.color_FFF3F0));
                tvMoneyStatus.setTextColor(getResources().getColor(R.color.color_FE3824));
                tvOrderIncome.setText(CommonUtils.formatMoney(useCarEntity.getRealFreightAmount()+useCarEntity.getServiceAmount()));
                tvReceiveTime.setText(useCarEntity.getReceiveTime());
                tvPickTime.setText(useCarEntity.getRealLoadTime());
                tvArriveTime.setText(useCarEntity.getRealUnloadTime());
                tvFinishTime.setText(useCarEntity.getRealSignTime());
                tvStatus.setText(getString(R.string.order_appeal_finishe));
                tvNote.setText(getString(R.string.thanks_for_support_fentong));
                SpannableStringBuilder builder = new SpannableStringBuilder();
                String number = CommonUtils.formatMoney(useCarEntity.getDepositAmount());
                // The deposit amount is formatted once and reused for both the message text and
                // the span length, so the colored range grows with the formatted amount.
                builder.append(getString(R.string.driver_error_deposite, number));
                // The span runs from index 13 to 13 plus the amount's length. For example, a
                // 5-character amount colors indices 13 to 18. The built message must be at least
                // that long, or setSpan throws. EXCLUSIVE_EXCLUSIVE means text inserted at either
                // edge is not colored.
                builder.setSpan(new ForegroundColorSpan(Color.parseColor("#fe3824")), 13, 13 + number.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);//需要特殊变色的数字的位置
                tvNote2.setText(builder);
                ivStatusOne.setImageResource(R.mipmap.have_finish);
                ivStatus.setVisibility(View.VISIBLE);
                // Status 21 uses the no_send icon, while 22 shows have_send with otherwise
                // matching text.
                ivStatus.setImageResource(R.mipmap.no_send);
                layoutTime.setVisibility(View.VISIBLE);
                layoutTime2.setVisibility(View.VISIBLE);
                btnNext.setText(getString(R.string.car_track));
                btnNext.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        LookTrackActivity.start(UseCarDetailActivity.this, useCarEntity);
                    }
                });
                btnTwo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EvaluateActivity.start(UseCarDetailActivity.this, useCarEntity);
                    }
                });
                // The appeal link shows only in statuses 21 to 26 and opens AppealDetailActivity
                // with the entity read at click time.
                routeDetail.setVisibility(View.VISIBLE);
                routeDetail.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AppealDetailActivity.start(UseCarDetailActivity.this, useCarEntity);
                    }
                });
                break;
            }
            // Status 22 matches 21 apart from the green wallet money status and the have_send
            // icon. It also needs its own braces for builder and number.
            case 22: {
                btnTwo.setVisibility(View.VISIBLE);
                if (useCarEntity.getIfAppraise() == 1) {
                    btnTwo.setText(getString(R.string.look_evaluate));
                } else {
                    btnTwo.setText(getString(R.string.go_evaluate));
                }
                layoutMoney.setVisibility(View.VISIBLE);
                tvMoneyNote.setVisibility(View.GONE);
                tvMoneyStatus.setText(getString(R.string.income_in_driver_wallet));
                tvMoneyStatus.setBackgroundColor(getResources().getColor(R.color.color_F1FDF6));
                tvMoneyStatus.setTextColor(getResources().getColor(R.color.color_00B267));
                tvOrderIncome.setText(CommonUtils.formatMoney(useCarEntity.getRealFreightAmount()+useCarEntity.getServiceAmount()));
                tvReceiveTime.setText(useCarEntity.getReceiveTime());
                tvPickTime.setText(useCarEntity.getRealLoadTime());
                tvArriveTime.setText(useCarEntity.getRealUnloadTime());
                tvFinishTime.setText(useCarEntity.getRealSignTime());
                tvStatus.setText(getString(R.string.order_appeal_finishe));
                tvNote.setText(getString(R.string.thanks_for_support_fentong));
                SpannableStringBuilder builder = new SpannableStringBuilder();
                String number = CommonUtils.formatMoney(useCarEntity.getDepositAmount());
                builder.append(getString(R.string.driver_error_deposite, number));
                builder.setSpan(new ForegroundColorSpan(Color.parseColor("#fe3824")), 13, 13 + number.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);//需要特殊变色的数字的位置
                tvNote2.setText(builder);
                ivStatusOne.setImageResource(R.mipmap.have_finish);
                ivStatus.setVisibility(View.VISIBLE);
                ivStatus.setImageResource(R.mipmap.have_send);
                layoutTime.setVisibility(View.VISIBLE);
                layoutTime2.setVisibility(View.VISIBLE);
                btnNext.setText(getString(R.string.car_track));
                btnNext.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        LookTrackActivity.start(UseCarDetailActivity.this, useCarEntity);
                    }
                });
                btnTwo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EvaluateActivity.start(UseCarDetailActivity.this, useCarEntity);
                    }
                });
                routeDetail.setVisibility(View.VISIBLE);
                routeDetail.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AppealDetailActivity.start(UseCarDetailActivity.this, useCarEntity);
                    }
                });
                break;
            }
            // Status 23 matches 22 but shows the plain hope_use_again note instead of the colored
            // deposit message, so it declares no locals and needs no braces.
            case 23:
                btnTwo.setVisibility(View.VISIBLE);
                if (useCarEntity.getIfAppraise() == 1) {
                    btnTwo.setText(getString(R.string.look_evaluate));
                } else {
                    btnTwo.setText(getString(R.string.go_evaluate));
                }
                layoutMoney.setVisibility(View.VISIBLE);
                tvMoneyNote.setVisibility(View.GONE);
                tvMoneyStatus.setText(getString(R.string.income_in_driver_wallet));
                tvMoneyStatus.setBackgroundColor(getResources().getColor(R.color.color_F1FDF6));
                tvMoneyStatus.setTextColor(getResources().getColor(R.color.color_00B267));
                tvOrderIncome.setText(CommonUtils.formatMoney(useCarEntity.getRealFreightAmount()+useCarEntity.getServiceAmount()));
                tvReceiveTime.setText(useCarEntity.getReceiveTime());
                tvPickTime.setText(useCarEntity.getRealLoadTime());
                tvArriveTime.setText(useCarEntity.getRealUnloadTime());
                tvFinishTime.setText(useCarEntity.getRealSignTime());
                tvStatus.setText(getString(R.string.order_appeal_finishe));
                tvNote.setText(getString(R.string.thanks_for_support_fentong));
                tvNote2.setText(getString(R.string.hope_use_again));
                ivStatusOne.setImageResource(R.mipmap.have_finish);
                ivStatus.setVisibility(View.VISIBLE);
                ivStatus.setImageResource(R.mipmap.have_send);
                layoutTime.setVisibility(View.VISIBLE);
                layoutTime2.setVisibility(View.VISIBLE);
                btnNext.setText(getString(R.string.car_track));
                btnNext.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        LookTrackActivity.start(UseCarDetailActivity.this, useCarEntity);
                    }
                });
                btnTwo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EvaluateActivity.start(UseCarDetailActivity.this, useCarEntity);
                    }
                });
                routeDetail.setVisibility(View.VISIBLE);
                routeDetail.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AppealDetailActivity.start(UseCarDetailActivity.this, useCarEntity);
                    }
                });
                break;
            // Status 24 pairs the red no-money status and the no_send icon with the plain note and
            // no deposit message.
            case 24:
                btnTwo.setVisibility(View.VISIBLE);
                if (useCarEntity.getIfAppraise() == 1) {
                    btnTwo.setText(getString(R.string.look_evaluate));
                } else {
                    btnTwo.setText(getString(R.string.go_evaluate));
                }
                layoutMoney.setVisibility(View.VISIBLE);
                tvMoneyNote.setVisibility(View.GONE);
                tvMoneyStatus.setText(getString(R.string.order_error_no_money));
                tvMoneyStatus.setBackgroundColor(getResources().getColor(R.color.color_FFF3F0));
                tvMoneyStatus.setTextColor(getResources().getColor(R.color.color_FE3824));
                tvOrderIncome.setText(CommonUtils.formatMoney(useCarEntity.getRealFreightAmount()+useCarEntity.getServiceAmount()));
                tvReceiveTime.setText(useCarEntity.getReceiveTime());
                tvPickTime.setText(useCarEntity.getRealLoadTime());
                tvArriveTime.setText(useCarEntity.getRealUnloadTime());
                tvFinishTime.setText(useCarEntity.getRealSignTime());
                tvStatus.setText(getString(R.string.order_appeal_finishe));
                tvNote.setText(getString(R.string.thanks_for_support_fentong));
                tvNote2.setText(getString(R.string.hope_use_again));
                ivStatusOne.setImageResource(R.mipmap.have_finish);
                ivStatus.setVisibility(View.VISIBLE);
                ivStatus.setImageResource(R.mipmap.no_send);
                layoutTime.setVisibility(View.VISIBLE);
                layoutTime2.setVisibility(View.VISIBLE);
                btnNext.setText(getString(R.string.car_track));
                btnNext.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        LookTrackActivity.start(UseCarDetailActivity.this, useCarEntity);
                    }
                });
                btnTwo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EvaluateActivity.start(UseCarDetailActivity.this, useCarEntity);
                    }
                });
                routeDetail.setVisibility(View.VISIBLE);
                routeDetail.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AppealDetailActivity.start(UseCarDetailActivity.this, useCarEntity);
                    }
                });
                break;
            // Status 25 is the first branch to show tvMoneyNote. It fills the note with the real
            // measured amount in the unit matching the order type.
            case 25:
                btnTwo.setVisibility(View.VISIBLE);
                if (useCarEntity.getIfAppraise() == 1) {
                    btnTwo.setText(getString(R.string.look_evaluate));
                } else {
                    btnTwo.setText(getString(R.string.go_evaluate));
                }
                layoutMoney.setVisibility(View.VISIBLE);
                tvMoneyNote.setVisibility(View.VISIBLE);
                // Types "2", "3" and "4" format getRealWeight with their unit. Type "1" and
                // unknown codes fall to default, which leaves tvMoneyNote visible but with
                // whatever text it held before.
                switch (useCarEntity.getUseCarType()) {
                    case "2":
                        tvMoneyNote.setText(getString(R.string.actual_arrive_n_amount,
                                                      getString(R.string.n_t, CommonUtils.formatWeight(useCarEntity.getRealWeight()))));
                        break;
                    case "3":
                        tvMoneyNote.setText(getString(R.string.actual_arrive_n_amount,
                                                      getString(R.string.n_cute, CommonUtils.formatWeight(useCarEntity.getRealWeight()))));
                        break;
                    case "4":
                        tvMoneyNote.setText(getString(R.string.actual_arrive_n_amount,
                                                      getString(R.string.n_kg, CommonUtils.formatWeight(useCarEntity.getRealWeight()))));
                        break;
                    default:
                        break;
                }
                tvMoneyStatus.setText(getString(R.string.income_in_driver_wallet));
                tvMoneyStatus.setBackgroundColor(getResources().getColor(R.color.color_F1FDF6));
                tvMoneyStatus.setTextColor(getResources().getColor(R.color.color_00B267));
                tvOrderIncome.setText(CommonUtils.formatMoney(useCarEntity.getRealFreightAmount()+useCarEntity.getServiceAmount()));
                tvReceiveTime.setText(useCarEntity.getReceiveTime());
                tvPickTime.setText(useCarEntity.getRealLoadTime());
                tvArriveTime.setText(useCarEntity.getRealUnloadTime());
                tvFinishTime.setText(useCarEntity.getRealSignTime());
                tvStatus.setText(getString(R.string.order_appeal_finishe));
                tvNote.setText(getString(R.string.thanks_for_support_fentong));
                tvNote2.setText(getString(R.string.hope_use_again));
                ivStatusOne.setImageResource(R.mipmap.have_finish);
                ivStatus.setVisibility(View.VISIBLE);
                ivStatus.setImageResource(R.mipmap.have_send);
                layoutTime.setVisibility(View.VISIBLE);
                layoutTime2.setVisibility(View.VISIBLE);
                btnNext.setText(getString(R.string.car_track));
                btnNext.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        LookTrackActivity.start(UseCarDetailActivity.this, useCarEntity);
                    }
                });
                btnTwo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EvaluateActivity.start(UseCarDetailActivity.this, useCarEntity);
                    }
                });
                routeDetail.setVisibility(View.VISIBLE);
                routeDetail.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AppealDetailActivity.start(UseCarDetailActivity.this, useCarEntity);
                    }
                });
                break;
            // Status 26 combines the real-amount note of 25 with the colored deposit message of 21
            // and 22, so it needs its own braces for builder and number.
            case 26: {
                btnTwo.setVisibility(View.VISIBLE);
                if (useCarEntity.getIfAppraise() == 1) {
                    btnTwo.setText(getString(R.string.look_evaluate));
                } else {
                    btnTwo.setText(getString(R.string.go_evaluate));
                }
                layoutMoney.setVisibility(View.VISIBLE);
                tvMoneyNote.setVisibility(View.VISIBLE);
                switch (useCarEntity.getUseCarType()) {
                    case "2":
                        tvMoneyNote.setText(getString(R.string.actual_arrive_n_amount,
                                                      getString(R.string.n_t, CommonUtils.formatWeight(useCarEntity.getRealWeight()))));
                        break;
                    case "3":
                        tvMoneyNote.setText(getString(R.string.actual_arrive_n_amount,
                                                      getString(R.string.n_cute, CommonUtils.formatWeight(useCarEntity.getRealWeight()))));
                        break;
                    case "4":
                        tvMoneyNote.setText(getString(R.string.actual_arrive_n_amount,
                                                      getString(R.string.n_kg, CommonUtils.formatWeight(useCarEntity.getRealWeight()))));
                        break;
                    default:
                        break;
                }
                tvMoneyStatus.setText(getString(R.string.income_in_driver_wallet));
                tvMoneyStatus.setBackgroundColor(getResources().getColor(R.color.color_F1FDF6));
                tvMoneyStatus.setTextColor(getResources().getColor(R.color.color_00B267));
                tvOrderIncome.setText(CommonUtils.formatMoney(useCarEntity.getRealFreightAmount()+useCarEntity.getServiceAmount()));
                tvReceiveTime.setText(useCarEntity.getReceiveTime());
                tvPickTime.setText(useCarEntity.getRealLoadTime());
                tvArriveTime.setText(useCarEntity.getRealUnloadTime());
                tvFinishTime.setText(useCarEntity.getRealSignTime());
                tvStatus.setText(getString(R.string.order_appeal_finishe));
                tvNote.setText(getString(R.string.thanks_for_support_fentong));
                SpannableStringBuilder builder = new SpannableStringBuilder();
                String number = CommonUtils.formatMoney(useCarEntity.getDepositAmount());
                builder.append(getString(R.string.driver_error_deposite, number));
                builder.setSpan(new ForegroundColorSpan(Color.parseColor("#fe3824")), 13, 13 + number.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);//需要特殊变色的数字的位置
                tvNote2.setText(builder);
                ivStatusOne.setImageResource(R.mipmap.have_finish);
                ivStatus.setVisibility(View.VISIBLE);
                ivStatus.setImageResource(R.mipmap.have_send);
                layoutTime.setVisibility(View.VISIBLE);
                layoutTime2.setVisibility(View.VISIBLE);
                btnNext.setText(getString(R.string.car_track));
                btnNext.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        LookTrackActivity.start(UseCarDetailActivity.this, useCarEntity);
                    }
                });
                btnTwo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EvaluateActivity.start(UseCarDetailActivity.this, useCarEntity);
                    }
                });
                routeDetail.setVisibility(View.VISIBLE);
                routeDetail.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AppealDetailActivity.start(UseCarDetailActivity.this, useCarEntity);
                    }
                });
                break;
            }
            // Statuses 27 and 33 show the finished layout with the overtime_auto_receive heading
            // and no appeal link.
            case 27:
            case 33:
                btnTwo.setVisibility(View.VISIBLE);
                if (useCarEntity.getIfAppraise() == 1) {
                    btnTwo.setText(getString(R.string.look_evaluate));
                } else {
                    btnTwo.setText(getString(R.string.go_evaluate));
                }
                layoutMoney.setVisibility(View.VISIBLE);
                tvMoneyNote.setVisibility(View.GONE);
                tvMoneyStatus.setText(getString(R.string.income_in_driver_wallet));
                tvMoneyStatus.setBackgroundColor(getResources().getColor(R.color.color_F1FDF6));
                tvMoneyStatus.setTextColor(getResources().getColor(R.color.color_00B267));
                tvOrderIncome.setText(CommonUtils.formatMoney(useCarEntity.getRealFreightAmount()+useCarEntity.getServiceAmount()));
                tvReceiveTime.setText(useCarEntity.getReceiveTime());
                tvPickTime.setText(useCarEntity.getRealLoadTime());
                tvArriveTime.setText(useCarEntity.getRealUnloadTime());
                tvFinishTime.setText(useCarEntity.getRealSignTime());
                tvStatus.setText(getString(R.string.overtime_auto_receive));
                tvNote.setText(getString(R.string.thanks_for_support_fentong));
                tvNote2.setText(getString(R.string.hope_use_again));
                ivStatusOne.setImageResource(R.mipmap.have_finish);
                ivStatus.setVisibility(View.VISIBLE);
                ivStatus.setImageResource(R.mipmap.have_send);
                layoutTime.setVisibility(View.VISIBLE);
                layoutTime2.setVisibility(View.VISIBLE);
                btnNext.setText(getString(R.string.car_track));
                btnNext.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        LookTrackActivity.start(UseCarDetailActivity.this, useCarEntity);
                    }
                });
                btnTwo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EvaluateActivity.start(UseCarDetailActivity.this, useCarEntity);
                    }
                });
                break;
            // Statuses 28 and 29 share the use_can_have_cancel heading and differ only in tvNote2:
            // hope_use_again for 28, money_have_back for 29.
            case 28:
                btnTwo.setVisibility(View.GONE);
                layoutMoney.setVisibility(View.GONE);
                tvStatus.setText(getString(R.string.use_can_have_cancel));
                tvNote.setText(getString(R.string.thanks_for_support_fentong));
                tvNote2.setText(getString(R.string.hope_use_again));
                ivStatusOne.setImageResource(R.mipmap.have_cancel);
                ivStatus.setVisibility(View.GONE);
                layoutTime.setVisibility(View.GONE);
                layoutTime2.setVisibility(View.GONE);
                btnNext.setText(getString(R.string.use_car_again));
                btnNext.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SearchActivity.launch(UseCarDetailActivity.this);
                        finish();
                    }
                });
                break;
            case 29:
                btnTwo.setVisibility(View.GONE);
                layoutMoney.setVisibility(View.GONE);
                tvStatus.setText(getString(R.string.use_can_have_cancel));
                tvNote.setText(getString(R.string.thanks_for_support_fentong));
                tvNote2.setText(getString(R.string.money_have_back));
                ivStatusOne.setImageResource(R.mipmap.have_cancel);
                ivStatus.setVisibility(View.GONE);
                layoutTime.setVisibility(View.GONE);
                layoutTime2.setVisibility(View.GONE);
                btnNext.setText(getString(R.string.use_car_again));
                btnNext.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SearchActivity.launch(UseCarDetailActivity.this);
                        finish();
                    }
                });
                break;
            // Status 31 shows the use_car_finished heading with the driver_overtime_deposite
            // message. Its colored span starts at index 11 instead of 13; for example, a
            // 5-character amount colors indices 11 to 16.
            case 31: {
                btnTwo.setVisibility(View.VISIBLE);
                if (useCarEntity.getIfAppraise() == 1) {
                    btnTwo.setText(getString(R.string.look_evaluate));
                } else {
                    btnTwo.setText(getString(R.string.go_evaluate));
                }
                layoutMoney.setVisibility(View.VISIBLE);
                tvMoneyNote.setVisibility(View.GONE);
                tvMoneyStatus.setText(getString(R.string.income_in_driver_wallet));
                tvMoneyStatus.setBackgroundColor(getResources().getColor(R.color.color_F1FDF6));
                tvMoneyStatus.setTextColor(getResources().getColor(R.color.color_00B267));
                tvOrderIncome.setText(CommonUtils.formatMoney(useCarEntity.getRealFreightAmount()+useCarEntity.getServiceAmount()));
                tvReceiveTime.setText(useCarEntity.getReceiveTime());
                tvPickTime.setText(useCarEntity.getRealLoadTime());
                tvArriveTime.setText(useCarEntity.getRealUnloadTime());
                tvFinishTime.setText(useCarEntity.getRealSignTime());
                tvStatus.setText(getString(R.string.use_car_finished));
                tvNote.setText(getString(R.string.thanks_for_support_fentong));
                SpannableStringBuilder builder = new SpannableStringBuilder();
                String number = CommonUtils.formatMoney(useCarEntity.getDepositAmount());
                builder.append(getString(R.string.driver_overtime_deposite, number));
                builder.setSpan(new ForegroundColorSpan(Color.parseColor("#fe3824")), 11, 11 + number.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);//需要特殊变色的数字的位置
                tvNote2.setText(builder);
                ivStatusOne.setImageResource(R.mipmap.have_finish);
                ivStatus.setVisibility(View.VISIBLE);
                ivStatus.setImageResource(R.mipmap.have_send);
                layoutTime.setVisibility(View.VISIBLE);
                layoutTime2.setVisibility(View.VISIBLE);
                btnNext.setText(getString(R.string.car_track));
                btnNext.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        LookTrackActivity.start(UseCarDetailActivity.this, useCarEntity);
                    }
                });
                btnTwo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EvaluateActivity.start(UseCarDetailActivity.this, useCarEntity);
                    }
                });
                break;
            }
        }
    }

    /**
     * Refetches only when an id was supplied. When the screen was opened without one, onResume,
     * events and the countdown all do nothing.
     */
    private void reloadDetail() {
        if (!TextUtils.isEmpty(useCarId)) {
            loadUseCarDetail(useCarId);
        }
    }

    /**
     * Back goes through closePage, the same path as the toolbar back icon.
     */
    @Override
    public void onBackPressed() {
        closePage();
    }

    /**
     * Shared exit path for the system Back key and the back icon. It only finishes the activity,
     * and onDestroy then releases the subscriptions.
     */
    private void closePage() {
        finish();
    }

    /**
     * ButterKnife wires only the back icon through this method; every other listener is set in
     * code during binding.
     */
    @OnClick({R.id.back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                closePage();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before ButterKnife.bind, which looks up every @BindView id
        // in it.
        setContentView(R.layout.activity_use_car_detail);
        // Registering here is paired with unregister in onDestroy. Events that arrive before the
        // first onResume are ignored, because resumed is still false.
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);
        // CALL_PHONE is handed to PermissionUtil at creation, before any of the call icons can be
        // tapped.
        PermissionUtil.initPermission(this, Manifest.permission.CALL_PHONE);
        // No fetch starts here; onResume performs the first load right after creation.
        useCarId = getIntent().getStringExtra("use_car_id");
    }

    @Override
    protected void onDestroy() {
        // Stops listening for events and disposes all three subscriptions, so no callback updates
        // views after the activity is gone.
        super.onDestroy();
        // Without this call EventBus would keep a reference to this activity and keep delivering
        // events to it.
        EventBus.getDefault().unregister(this);
        if (detailSubscription != null) {
            detailSubscription.dispose();
        }
        if (cancelSubscription != null) {
            cancelSubscription.dispose();
        }
        if (countdownSubscription != null) {
            countdownSubscription.dispose();
            countdownSubscription = null;
        }
    }

    /**
     * No thread mode is given, so EventBus delivers this on the posting thread, its default.
     */
    @Subscribe
    public void onEvent(UseCarStatusEvent event) {
        // Only events whose code is "57" or "60" trigger a refresh; all others are ignored.
        switch (event.getCode()) {
            case "57":
            case "60":
                // Events are acted on only while the screen is resumed. A paused screen is
                // refreshed by the onResume reload instead, which avoids a second fetch. The
                // event's useCarId is compared against useCarId and must not be null.
                if (resumed && event.getUseCarId().equals(useCarId)) {
                    reloadDetail();
                }
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // From here until the next onResume, onEvent ignores matching events. The reload in
        // onResume covers any change missed meanwhile.
        resumed = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every resume refetches, including the first one after onCreate and returns from the
        // evaluate, track or cancel screens. resumed is set afterwards so that events are accepted
        // only once the screen is active.
        reloadDetail();
        resumed = true;
    }
}
