/*
 * Shows the cancellation details of one use-car order: the reason, times, up to three uploaded
 * images and a description chosen by status. The order passed in supplies only its id. Each time
 * the screen resumes, the full order is fetched again and passed to showOrderDetail, which fills
 * the views. For status 14 it also asks the server for the remaining time and runs a one-second
 * countdown. When that countdown reaches zero it fetches again, so fetch and countdown can repeat
 * until the status changes. The three Disposable fields are the handles onDestroy uses to stop
 * this work.
 */
package com.ralmelin.goodsowner.usecar.cancelorder.carowner;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.ralmelin.goodsowner.ImageActivity;
import com.ralmelin.goodsowner.R;
import com.ralmelin.goodsowner.entity.UseCarEntity;
import com.ralmelin.goodsowner.https.api.UseCarApi;
import com.ralmelin.goodsowner.https.htttpUtils.BaseResult;
import com.ralmelin.goodsowner.https.htttpUtils.RxHelper;
import com.ralmelin.goodsowner.https.htttpUtils.RxService;
import com.ralmelin.goodsowner.utils.CommonUtils;
import com.ralmelin.goodsowner.utils.ToastUtil;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class CancelDetailActivity extends AppCompatActivity {


    /**
     * Puts the order under the key "order_detail", the same key onCreate reads back, so the two
     * must stay in step; UseCarEntity has to be Parcelable for putExtra and getParcelableExtra to
     * pair up.
     */
    public static void start(Context context, UseCarEntity order) {
        Intent intent = new Intent(context, CancelDetailActivity.class);
        intent.putExtra("order_detail", order);
        context.startActivity(intent);
    }
    @BindView(R.id.title_back)
    RelativeLayout titleBack;
    @BindView(R.id.title_context)
    TextView titleContext;
    @BindView(R.id.tv_cancel_describe)
    TextView tvCancelDescribe;
    @BindView(R.id.tv_manager_time)
    TextView tvManagerTime;
    @BindView(R.id.tv_create_time)
    TextView tvCreateTime;
    @BindView(R.id.layout_certifing)
    LinearLayout layoutCertifing;
    @BindView(R.id.cancel_reason)
    TextView cancelReason;
    @BindView(R.id.cancel_reason_layout)
    FrameLayout cancelReasonLayout;
    @BindView(R.id.tv_upload_img)
    TextView tvUploadImg;
    @BindView(R.id.cancel_img)
    ImageView cancelImg;
    @BindView(R.id.cancel_img2)
    ImageView cancelImg2;
    @BindView(R.id.cancel_img3)
    ImageView cancelImg3;
    @BindView(R.id.tv_send_cancel)
    TextView tvSendCancel;
    @BindView(R.id.layout_img)
    LinearLayout layoutImg;
    /**
     * Handles for the countdown-time request, the detail request and the per-second ticker;
     * onDestroy disposes whichever of them is set.
     */
    private Disposable cancelCountdownSubscription, detailSubscription, countdownSubscription;
    /**
     * Id used for every detail fetch; it stays null when no order extra was passed, and then
     * reloadOrderDetail does nothing.
     */
    private String orderId;
    private UseCarEntity orderEntity;
    /**
     * Milliseconds left on the pending cancellation, as last reported by the server and lowered by
     * 1000 on each tick.
     */
    private Long remainingMillis;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cancel_detail);
        // Binding must come after setContentView because it looks the views up in the inflated
        // layout; the view fields are null until then.
        ButterKnife.bind(this);
        titleContext.setText(getString(R.string.cancel_detail));
        titleBack.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Only the id is taken from the passed order here; the views are filled from the fresh
        // copy that onResume fetches.
        orderEntity = getIntent().getParcelableExtra("order_detail");
        if (orderEntity != null) {
            orderId = orderEntity.getId();
        }
    }

    /**
     * Fills the views from a freshly fetched order and picks the description text by status code.
     */
    private void showOrderDetail(final UseCarEntity orderEntity) {
        // Stops any running countdown first, so a repeated fetch, including the one fired when the
        // countdown ends, does not leave two tickers writing to tvManagerTime.
        if (this.countdownSubscription != null) {
            this.countdownSubscription.dispose();
            this.countdownSubscription = null;
        }
        cancelReason.setText(orderEntity.getCancelText());
        tvCreateTime.setText(orderEntity.getCancelTime());
        tvManagerTime.setText(orderEntity.getUpdateTime());
        if (!TextUtils.isEmpty(orderEntity.getCancelImg())){
            tvUploadImg.setVisibility(View.VISIBLE);
            layoutImg.setVisibility(View.VISIBLE);
            // Image URLs arrive as one comma-separated string; for example "a,b" gives two
            // entries, so the first two image views are loaded and the third is hidden. Four or
            // more entries match no case and leave the image views as they were.
            final String[] imgs = orderEntity.getCancelImg().split(",");
            switch (imgs.length){
                case 1:
                    Glide.with(CancelDetailActivity.this).load(imgs[0]).into(cancelImg);
                    cancelImg2.setVisibility(View.GONE);
                    cancelImg3.setVisibility(View.GONE);
                    // Each click opens the viewer for that one URL; imgs is final so the listeners
                    // can capture it.
                    cancelImg.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ImageActivity.start(CancelDetailActivity.this,imgs[0]);
                        }
                    });
                    break;
                case 2:
                    Glide.with(CancelDetailActivity.this).load(imgs[0]).into(cancelImg);
                    cancelImg2.setVisibility(View.VISIBLE);
                    cancelImg3.setVisibility(View.GONE);
                    Glide.with(CancelDetailActivity.this).load(imgs[1]).into(cancelImg2);
                    cancelImg.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ImageActivity.start(CancelDetailActivity.this,imgs[0]);
                        }
                    });
                    cancelImg2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ImageActivity.start(CancelDetailActivity.this,imgs[1]);
                        }
                    });
                    break;
                case 3:
                    Glide.with(CancelDetailActivity.this).load(imgs[0]).into(cancelImg);
                    Glide.with(CancelDetailActivity.this).load(imgs[1]).into(cancelImg2);
                    Glide.with(CancelDetailActivity.this).load(imgs[2]).into(cancelImg3);
                    cancelImg2.setVisibility(View.VISIBLE);
                    cancelImg3.setVisibility(View.VISIBLE);
                    cancelImg.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ImageActivity.start(CancelDetailActivity.this,imgs[0]);
                        }
                    });
                    cancelImg2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ImageActivity.start(CancelDetailActivity.this,imgs[1]);
                        }
                    });
                    cancelImg3.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ImageActivity.start(CancelDetailActivity.this,imgs[2]);
                        }
                    });
                    break;
            }

        }else{
            tvUploadImg.setVisibility(View.GONE);
            layoutImg.setVisibility(View.GONE);
        }

        // A status with no case here leaves the description and the button text unchanged.
        switch (orderEntity.getStatus()) {
            case 11:
                this.tvCancelDescribe.setText(getString(R.string.goods_agree_cancel));
                break;
            case 12:
                SpannableStringBuilder spannableString = new SpannableStringBuilder();
                String depositAmount =  CommonUtils.formatMoney(orderEntity.getDepositAmount());
                spannableString.append(getString(R.string.goods_dont_agree_cancel, depositAmount));
                ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#fe3824"));
                // The highlight starts at character 10 and spans the amount's length; with an
                // amount formatted as "50.00" it covers characters 10 to 15, so it lands on the
                // amount only if the string resource places the amount at that position.
                spannableString.setSpan(span, 10, (10 + depositAmount.length()), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                this.tvCancelDescribe.setText(spannableString);
                break;
            case 13:
                this.tvCancelDescribe.setText(getString(R.string.one_hour_auto_cancel2));
                break;
            case 14:
                tvSendCancel.setText(getString(R.string.goods_apply_cancel));
                this.tvCancelDescribe.setText(getString(R.string.waiting_driver_confirm));
                // Only this status starts the countdown, whose ticks then overwrite the update
                // time set into tvManagerTime above.
                this.loadCancelCountdown(orderEntity.getId());
                break;
            case 15:
                tvSendCancel.setText(getString(R.string.goods_apply_cancel));
                this.tvCancelDescribe.setText(getString(R.string.driver_agree_cancel));
                break;
            case 16:
                tvSendCancel.setText(getString(R.string.goods_apply_cancel));
                SpannableStringBuilder driverSpannableString = new SpannableStringBuilder();
                String driverDepositAmount =  CommonUtils.formatMoney(orderEntity.getDepositAmount());
                driverSpannableString.append(getString(R.string.driver_dont_agree_cancel, driverDepositAmount));
                ForegroundColorSpan driverSpan = new ForegroundColorSpan(Color.parseColor("#fe3824"));
                // Same fixed start of 10 as in the status 12 case, here applied to the driver
                // text.
                driverSpannableString.setSpan(driverSpan, 10, (10 + driverDepositAmount.length()), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                this.tvCancelDescribe.setText(driverSpannableString);
                break;
            case 17:
                tvSendCancel.setText(getString(R.string.goods_apply_cancel));
                this.tvCancelDescribe.setText(getString(R.string.one_hour_auto_cancel));
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Disposing the handles keeps pending responses and the ticker from touching views after
        // the screen is gone.
        super.onDestroy();
        if (cancelCountdownSubscription != null) {
            cancelCountdownSubscription.dispose();
        }
        if (detailSubscription != null) {
            detailSubscription.dispose();
        }
        if (this.countdownSubscription != null) {
            this.countdownSubscription.dispose();
            this.countdownSubscription = null;
        }
    }

    /**
     * Shows the order when the response code is "0000"; any other code shows the server message as
     * a toast, and an error leaves the screen unchanged.
     */
    private void loadOrderDetail(String orderId) {
        detailSubscription = RxService.createApi(UseCarApi.class)
                .getUseCarById(orderId)
                .compose(RxHelper.<BaseResult<UseCarEntity>>handleResult2())
                .subscribe(new Consumer<BaseResult<UseCarEntity>>() {
                    @Override
                    public void accept(BaseResult<UseCarEntity> response) {
                        if ("0000".equals(response.code)) {
                            showOrderDetail(response.data);
                        } else {
                            ToastUtil.showShortCenter(CancelDetailActivity.this, response.msg);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                    }
                });
    }

    /**
     * Asks the server how many milliseconds remain on the pending cancellation and counts them
     * down on screen.
     */
    private void loadCancelCountdown(final String orderId) {
        cancelCountdownSubscription = RxService.createApi(UseCarApi.class)
                .getLostTimeById(orderId)
                .compose(RxHelper.<BaseResult<String>>handleResult2())
                .subscribe(new Consumer<BaseResult<String>>() {
                    @Override
                    public void accept(BaseResult<String> response) {
                        if ("0000".equals(response.code)) {
                            // Formats the remaining milliseconds as minutes and seconds; for
                            // example 89000 is shown as 01:29.
                            final SimpleDateFormat formatter = new SimpleDateFormat("mm:ss",Locale.CHINA);
                            // With an empty value no countdown starts and tvManagerTime keeps the
                            // update time.
                            if (TextUtils.isEmpty(response.data)) {
                                return;
                            }
                           // The value is read as a whole number of milliseconds; a non-numeric
                           // string makes Long.valueOf throw inside this callback.
                           remainingMillis = Long.valueOf(response.data);
                            // ticks once a second and refreshes the detail when the remaining time runs out
                            countdownSubscription = Flowable.intervalRange(0l, 3600l, 0l, 1l, TimeUnit.SECONDS)
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .doOnNext(new Consumer<Long>() {
                                        @Override
                                        public void accept(Long aLong) {
                                            // The first tick fires at once, so the first value
                                            // shown is already one second below the server's: from
                                            // "90000" the screen shows 01:29 at once and reaches
                                            // zero 89 seconds later, well within the 3600 ticks
                                            // the interval emits.
                                            remainingMillis-=1000;
                                            tvManagerTime.setText(getString(R.string.residue_n_time_cancel, formatter.format(remainingMillis)));
                                            // At zero the ticker stops itself and fetches the
                                            // order again, and showOrderDetail then shows whatever
                                            // status the server now reports.
                                            if (remainingMillis<= 0) {
                                                if (countdownSubscription != null) {
                                                    countdownSubscription.dispose();
                                                    countdownSubscription = null;
                                                }
                                                reloadOrderDetail();
                                            }
                                        }
                                    })
                                    .doOnComplete(new Action() {
                                        @Override
                                        public void run() {
                                        }
                                    }).subscribe();
                        } else {
                            ToastUtil.showShortCenter(CancelDetailActivity.this, response.msg);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                    }
                });
    }

    private void reloadOrderDetail() {
        // Skips the fetch when no id was received.
        if (TextUtils.isEmpty(orderId)==false) {
            loadOrderDetail(orderId);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching here rather than in onCreate refreshes the details each time the screen comes
        // back to the front, such as after the image viewer closes.
        reloadOrderDetail();
    }
}
