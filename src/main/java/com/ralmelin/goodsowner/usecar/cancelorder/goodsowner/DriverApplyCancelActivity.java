/*
 * A screen that shows an order's cancellation request and lets the user agree or refuse it before
 * a server deadline. onCreate binds the views, then initData reads the order id and loadDetail
 * fetches the order. On success, showDetail fills the views and loadRemainTime fetches the time
 * left, which starts a one-second countdown that closes the screen at zero. The agree/refuse
 * choice lives in agreeType, and submitCancel sends it. onResume and onPause keep isResumed
 * current so that a timeout opens the detail screen only while this one is visible, and onDestroy
 * disposes every subscription still held.
 */
package com.ralmelin.goodsowner.usecar.cancelorder.goodsowner;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.Flowable;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.ralmelin.goodsowner.ImageActivity;
import com.ralmelin.goodsowner.R;
import com.ralmelin.goodsowner.entity.UseCarEntity;
import com.ralmelin.goodsowner.https.api.UseCarApi;
import com.ralmelin.goodsowner.https.htttpUtils.BaseResult;
import com.ralmelin.goodsowner.https.htttpUtils.RxHelper;
import com.ralmelin.goodsowner.https.htttpUtils.RxService;
import com.ralmelin.goodsowner.usecar.usercarmanager.UseCarDetailActivity;
import com.ralmelin.goodsowner.utils.CommonUtils;
import com.ralmelin.goodsowner.utils.PhoneUtil;
import com.ralmelin.goodsowner.utils.ToastUtil;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class DriverApplyCancelActivity extends AppCompatActivity {

    @BindView(R.id.back)
    ImageView back;

    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.money_note)
    TextView moneyNote;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_order_no)
    TextView tvOrderNo;
    @BindView(R.id.tv_goods_type)
    TextView tvGoodsType;
    @BindView(R.id.tv_hope_arrive_time)
    TextView tvHopeArriveTime;
    @BindView(R.id.call_consigner)
    ImageView callConsigner;
    @BindView(R.id.tv_consigner_name)
    TextView tvConsignerName;
    @BindView(R.id.delivery_address)
    TextView deliveryAddress;
    @BindView(R.id.call_consignee)
    ImageView callConsignee;
    @BindView(R.id.tv_consignee_name)
    TextView tvConsigneeName;
    @BindView(R.id.shipping_address)
    TextView shippingAddress;
    @BindView(R.id.cancel_reason)
    TextView cancelReason;
    @BindView(R.id.cancel_reason_layout)
    FrameLayout cancelReasonLayout;
    @BindView(R.id.cancel_img)
    ImageView cancelImg;
    @BindView(R.id.cancel_img_two)
    ImageView cancelImgTwo;
    @BindView(R.id.cancel_img_three)
    ImageView cancelImgThree;
    @BindView(R.id.tv_transport_fee)
    TextView tvTransportFee;
    @BindView(R.id.tv_insurance_fee)
    TextView tvInsuranceFee;
    @BindView(R.id.tv_all_fee)
    TextView tvAllFee;
    @BindView(R.id.bt_next)
    Button btNext;
    @BindView(R.id.tv_upload_img)
    TextView tvUploadImg;
    @BindView(R.id.layout_img)
    LinearLayout layoutImg;
    @BindView(R.id.layout_agree)
    ConstraintLayout layoutAgree;
    @BindView(R.id.rb_agree)
    ImageView rbAgree;
    @BindView(R.id.layout_dont_agree)
    ConstraintLayout layoutDontAgree;
    @BindView(R.id.rb_dont_agree)
    ImageView rbDontAgree;
    @BindView(R.id.tv_goods_amount)
    TextView tvGoodsAmount;
    @BindView(R.id.tv_goods_price)
    TextView tvGoodsPrice;
    @BindView(R.id.tv_insurance_amount)
    TextView tvInsuranceAmount;
    @BindView(R.id.tv_service_type)
    TextView tvServiceType;
    @BindView(R.id.tv_service_fee)
    TextView tvServiceFee;
    @BindView(R.id.layout_receive_goods)
    LinearLayout layoutReceiveGoods;
    @BindView(R.id.layout_send_goods)
    LinearLayout layoutSendGoods;


    // 0: nothing chosen yet, 1: does not agree, 2: agrees
    private int agreeType;

    /**
     * Order id from the "use_car_id" extra; it is reused for the detail request, the
     * remaining-time request, the submit call and every navigation to the detail screen.
     */
    private String useCarId;

    /**
     * Holds the detail request first; submitCancel later overwrites it with its own subscription,
     * so onDestroy disposes whichever was assigned last.
     */
    private Disposable detailDisposable;

    /**
     * Created only when the remaining-time call succeeds; the "mm:ss" pattern drops hours, e.g.
     * 125000 ms displays as 02:05.
     */
    private SimpleDateFormat timeFormat;

    private Disposable remainTimeDisposable;

    /**
     * Boxed and null until loadRemainTime parses the server string; each countdown tick subtracts
     * 1000 from it.
     */
    private Long remainMillis;

    /**
     * Set to null once the countdown reaches zero or the screen is destroyed, so a later dispose
     * is not repeated.
     */
    private Disposable countdownDisposable;

    /**
     * True only between onResume and onPause; it gates navigation when time runs out.
     */
    private boolean isResumed;

    /**
     * The extra key must match the one initData reads, or useCarId arrives null.
     */
    public static void start(Context context, String useCarId) {
        Intent intent = new Intent(context, DriverApplyCancelActivity.class);
        intent.putExtra("use_car_id", useCarId);
        context.startActivity(intent);
    }

    private void showDetail(final UseCarEntity useCar) {
        // When status is 13, no view is filled: the detail screen opens for this order and this
        // one closes.
        if (13 == useCar.getStatus()) {
            UseCarDetailActivity.startWithId(this, useCar.getId());
            finish();
            return;
        }
        //显示保证金
        tvMoney.setText(CommonUtils.formatMoney(useCar.getDepositAmount()));
        //订单编号
        tvOrderNo.setText(useCar.getUseCarNo());
        //货物类型
        tvGoodsType.setText(useCar.getProductTypeName());
        //期望到货时间
        tvHopeArriveTime.setText(useCar.getUnloadingTime());
        //货主电话
        callConsigner.setOnClickListener(v -> PhoneUtil.call(DriverApplyCancelActivity.this, useCar.getLoadingPersonMobile()));


        // A zero quotation shows the no-insurance text rather than a formatted zero amount.
        if (useCar.getQuotationAmount() == 0) {
            tvInsuranceAmount.setText(getString(R.string.no_insurance));
        } else {
            tvInsuranceAmount.setText(CommonUtils.formatMoney(useCar.getQuotationAmount()));
        }

        //服务方式
        if (TextUtils.isEmpty(useCar.getServiceType())) {
            tvServiceType.setText(getString(R.string.no_service));
            tvServiceFee.setText(CommonUtils.formatMoney(0.00));
        } else {
            // Codes "1" to "3" each pick a label and a fee template filled with the service
            // amount; any other non-empty code is shown the same way as an empty one, with a zero
            // fee.
            switch (useCar.getServiceType()) {
                case "1":
                    tvServiceType.setText(getString(R.string.station_door));
                    tvServiceFee.setText(getString(R.string.station_door_n2, CommonUtils.formatMoney(useCar.getServiceAmount())));
                    break;
                case "2":
                    tvServiceType.setText(getString(R.string.door_station));
                    tvServiceFee.setText(getString(R.string.door_station_n2, CommonUtils.formatMoney(useCar.getServiceAmount())));
                    break;
                case "3":
                    tvServiceType.setText(getString(R.string.door_door));
                    tvServiceFee.setText(getString(R.string.door_door_n2, CommonUtils.formatMoney(useCar.getServiceAmount())));
                    break;
                default:
                    tvServiceType.setText(getString(R.string.no_service));
                    tvServiceFee.setText(CommonUtils.formatMoney(0.00));
                    break;
            }
        }

        //发货人名称
        tvConsignerName.setText(useCar.getLoadingPersonName());
        //发货人地址
        deliveryAddress.setText(useCar.getLoadingAddress());
        //收货人电话
        callConsignee.setOnClickListener(v -> PhoneUtil.call(DriverApplyCancelActivity.this, useCar.getUnloadingPersonMobile()));
        //收货人名称
        tvConsigneeName.setText(useCar.getUnloadingPersonName());
        //收货地址
        shippingAddress.setText(useCar.getUnloadingAddress());
        //取消原因
        cancelReason.setText(useCar.getCancelText());


        // The order type chooses the quantity and unit-price texts. Type "3" derives volume as
        // length × width × height / 1,000,000, e.g. 200 × 100 × 50 gives 1.0. An unknown type
        // leaves both views as laid out.
        switch (useCar.getUseCarType()) {
            case "1":
                //整车
                tvGoodsAmount.setText(getString(R.string.one_car));
                tvGoodsPrice.setText(getString(R.string.money_n_car, CommonUtils.formatMoney2(useCar.getPerCar())));
                break;
            case "2":
                //吨
                tvGoodsAmount.setText(getString(R.string.n_t, CommonUtils.formatWeight(useCar.getWeight())));
                tvGoodsPrice.setText(getString(R.string.money_n_t, CommonUtils.formatMoney2(useCar.getPerTon())));
                break;
            case "3":
                //方
                tvGoodsAmount.setText(getString(R.string.n_cute, CommonUtils.formatWeight(useCar.getLength() * useCar.getWidth() * useCar.getHeight() / 1000000.0)));
                tvGoodsPrice.setText(getString(R.string.money_n_cute, CommonUtils.formatMoney2(useCar.getPerCube())));
                break;
            case "4":
                //公斤
                tvGoodsAmount.setText(getString(R.string.n_kg, CommonUtils.formatWeight(useCar.getWeight())));
                tvGoodsPrice.setText(getString(R.string.money_n_kg, CommonUtils.formatMoney2(useCar.getPerKilo())));
                break;
            default:
                break;
        }

        // The comma-separated list fills as many image views as it has entries, up to three, hides
        // the unused ones and opens the tapped image full screen. For example, "a,b" loads two
        // images and hides the third. Four or more entries leave the views as laid out, and an
        // empty value hides the image heading and its container.
        if (!TextUtils.isEmpty(useCar.getCancelImg())) {
            String[] ss = useCar.getCancelImg().split(",");
            switch (ss.length) {
                case 1:
                    Glide.with(this).load(ss[0]).into(cancelImg);
                    cancelImg.setOnClickListener(v -> ImageActivity.start(DriverApplyCancelActivity.this, ss[0]));
                    cancelImgTwo.setVisibility(View.GONE);
                    cancelImgThree.setVisibility(View.GONE);
                    break;
                case 2:
                    Glide.with(this).load(ss[0]).into(cancelImg);
                    cancelImgTwo.setVisibility(View.VISIBLE);
                    cancelImgThree.setVisibility(View.GONE);
                    Glide.with(this).load(ss[1]).into(cancelImgTwo);
                    cancelImg.setOnClickListener(v -> ImageActivity.start(DriverApplyCancelActivity.this, ss[0]));
                    cancelImgTwo.setOnClickListener(v -> ImageActivity.start(DriverApplyCancelActivity.this, ss[1]));
                    break;
                case 3:
                    Glide.with(this).load(ss[0]).into(cancelImg);
                    Glide.with(this).load(ss[1]).into(cancelImgTwo);
                    Glide.with(this).load(ss[2]).into(cancelImgThree);
                    cancelImgTwo.setVisibility(View.VISIBLE);
                    cancelImgThree.setVisibility(View.VISIBLE);
                    cancelImg.setOnClickListener(v -> ImageActivity.start(DriverApplyCancelActivity.this, ss[0]));
                    cancelImgTwo.setOnClickListener(v -> ImageActivity.start(DriverApplyCancelActivity.this, ss[1]));
                    cancelImgThree.setOnClickListener(v -> ImageActivity.start(DriverApplyCancelActivity.this, ss[2]));
                    break;
                default:
                    break;
            }
        } else {
            tvUploadImg.setVisibility(View.GONE);
            layoutImg.setVisibility(View.GONE);
        }
        //运费
        tvTransportFee.setText(CommonUtils.formatMoney(useCar.getFreightAmount()));
        //保险费
        tvInsuranceFee.setText(CommonUtils.formatMoney(useCar.getInsuranceAmount()));
        //合计
        tvAllFee.setText(CommonUtils.formatMoney(useCar.getRealPayAmount()));
    }

    /**
     * Only a "0000" code with a non-empty body starts the countdown; any other code toasts the
     * server message, and transport errors are only printed.
     */
    private void loadRemainTime(String useCarId) {
        remainTimeDisposable = RxService.createApi(UseCarApi.class)
                .getLostTimeById(useCarId)
                .compose(RxHelper.handleResult2())
                .subscribe(data -> {
                    if ("0000".equals(data.code)) {
                        timeFormat = new SimpleDateFormat("mm:ss", Locale.CHINA);
                        if (!TextUtils.isEmpty(data.data)) {
                            remainMillis = Long.valueOf(data.data);
                            // Tick once a second; when the time is up, open the order detail (if visible) and close
                            countdownDisposable = Flowable.intervalRange(0L, 3600L, 0L, 1L, TimeUnit.SECONDS)
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .doOnNext(aLong -> {
                                        // The subtraction happens before display, so the first
                                        // value shown is already one second below the server's
                                        // value. Tracing 5000 ms: ticks show 4000, 3000, 2000,
                                        // 1000 and then 0, which closes the screen after about
                                        // four seconds.
                                        remainMillis = remainMillis - 1000;
                                        tvTime.setText(timeFormat.format(remainMillis));
                                        // Disposing here stops further ticks after finish(). The
                                        // detail screen opens only if this one is in the
                                        // foreground, but the screen closes either way.
                                        if (remainMillis <= 0) {
                                            if (countdownDisposable != null) {
                                                countdownDisposable.dispose();
                                                countdownDisposable = null;
                                            }
                                            if (isResumed) {
                                                UseCarDetailActivity.startWithId(DriverApplyCancelActivity.this, DriverApplyCancelActivity.this.useCarId);
                                            }
                                            finish();
                                        }
                                    })
                                    .doOnComplete(() -> {
                                    })
                                    .subscribe();
                        }
                    } else {
                        ToastUtil.showShortCenter(DriverApplyCancelActivity.this, data.msg);
                    }
                }, Throwable::printStackTrace);
    }

    /**
     * Chains the two requests so the countdown starts only after the order views are filled; a
     * failure code toasts the message and nothing else loads.
     */
    private void loadDetail(String useCarId) {
        detailDisposable = RxService.createApi(UseCarApi.class)
                .getUseCarById(useCarId)
                .compose(RxHelper.handleResult2())
                .subscribe(data -> {
                    if ("0000".equals(data.code)) {
                        showDetail(data.data);
                        loadRemainTime(this.useCarId);
                    } else {
                        ToastUtil.showShortCenter(DriverApplyCancelActivity.this, data.msg);
                    }
                }, Throwable::printStackTrace);
    }

    private void initData() {
        // Runs after ButterKnife.bind, since the response handlers write into the bound views.
        useCarId = getIntent().getStringExtra("use_car_id");
        loadDetail(useCarId);
    }

    /**
     * Sends the current agreeType (1 or 2; onClick never calls this with 0).
     */
    private void submitCancel() {
        // Blocks repeat taps while the request is in flight; both the response and error paths
        // re-enable the button.
        btNext.setClickable(false);
        detailDisposable = RxService.createApi(UseCarApi.class)
                .cancelConfirm(useCarId, agreeType)
                .compose(RxHelper.handleResult2())
                .subscribe(data -> {
                    btNext.setClickable(true);
                    if ("0000".equals(data.code)) {
                        // On success the detail screen opens before this one finishes, so the user
                        // lands on the updated order.
                        UseCarDetailActivity.startWithId(this, useCarId);
                        ToastUtil.showShortCenter(DriverApplyCancelActivity.this, getString(R.string.cancel_success));
                        finish();
                    } else {
                        ToastUtil.showShortCenter(DriverApplyCancelActivity.this, data.msg);
                    }
                }, throwable -> btNext.setClickable(true));
    }

    /**
     * Each choice redraws both ring images so that exactly one is highlighted, and the submit
     * button refuses to proceed until a choice exists.
     */
    @OnClick({R.id.layout_agree, R.id.layout_dont_agree, R.id.back, R.id.bt_next})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_agree:
                // The value 2 means agree and 1 means refuse; submitCancel sends this same value
                // to the server.
                agreeType = 2;
                Glide.with(this).load(R.drawable.ring_fe3824).into(rbAgree);
                Glide.with(this).load(R.drawable.ring_ccc).into(rbDontAgree);
                break;
            case R.id.layout_dont_agree:
                Glide.with(this).load(R.drawable.ring_fe3824).into(rbDontAgree);
                Glide.with(this).load(R.drawable.ring_ccc).into(rbAgree);
                agreeType = 1;
                break;
            case R.id.back:
                finish();
                break;
            case R.id.bt_next:
                // agreeType starts at 0, so a submit before any choice only shows a prompt.
                if (agreeType == 0) {
                    ToastUtil.showShortCenter(this, getString(R.string.choose_if_agree));
                } else {
                    submitCancel();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, and binding must precede initData
        // because the loaded data is written into the bound fields.
        setContentView(R.layout.activity_driver_apply_cancel);
        ButterKnife.bind(this);
        initData();
    }

    @Override
    protected void onDestroy() {
        // Disposes all three subscriptions so that no network callback or countdown tick touches
        // the views or starts navigation after the screen is destroyed.
        super.onDestroy();
        if (detailDisposable != null) {
            detailDisposable.dispose();
        }
        if (remainTimeDisposable != null) {
            remainTimeDisposable.dispose();
        }
        if (countdownDisposable != null) {
            countdownDisposable.dispose();
            countdownDisposable = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Marks the screen as not visible so that a timeout during this time closes it without
        // opening the detail screen.
        isResumed = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Once visible again, a countdown that reaches zero will open the detail screen before
        // closing.
        isResumed = true;
    }
}
