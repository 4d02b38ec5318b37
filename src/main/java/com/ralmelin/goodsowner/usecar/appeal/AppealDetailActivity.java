/*
 * Shows the appeal detail of one order. start() puts the order in the intent; onCreate reads it
 * back and loads the order from UseCarApi by its id; showDetail then fills in the cancel reason
 * and time, up to three evidence images, and the step styling for the status. EventBus is
 * registered in onCreate and unregistered in onDestroy. A "57" status event for the same order
 * reloads the detail, but only while the resumed flag set by onResume and onPause is true.
 * requestDisposable holds the latest request so that onDestroy can cancel it.
 */
package com.ralmelin.goodsowner.usecar.appeal;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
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
import com.ralmelin.goodsowner.event.UseCarStatusEvent;
import com.ralmelin.goodsowner.https.api.UseCarApi;
import com.ralmelin.goodsowner.https.htttpUtils.BaseResult;
import com.ralmelin.goodsowner.https.htttpUtils.RxHelper;
import com.ralmelin.goodsowner.https.htttpUtils.RxService;
import com.ralmelin.goodsowner.utils.PermissionUtil;
import com.ralmelin.goodsowner.utils.PhoneUtil;
import com.ralmelin.goodsowner.utils.ToastUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class AppealDetailActivity extends AppCompatActivity {
    @BindView(R.id.title_back)
    RelativeLayout titleBack;
    @BindView(R.id.title_context)
    TextView titleContext;
    @BindView(R.id.transport_status)
    TextView transportStatus;
    @BindView(R.id.iv_submit_appeal)
    ImageView ivSubmitAppeal;
    @BindView(R.id.iv_auditing)
    ImageView ivAuditing;
    @BindView(R.id.iv_appeal_success)
    ImageView ivAppealSuccess;
    @BindView(R.id.tv_appeal_success)
    TextView tvAppealSuccess;
    @BindView(R.id.tv_call)
    TextView tvCall;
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
    @BindView(R.id.layout_img)
    LinearLayout layoutImg;
    @BindView(R.id.tv_appeal_status)
    TextView tvAppealStatus;
    @BindView(R.id.view_auditing)
    View viewAuditing;

    /**
     * Set once in onCreate from the intent. When it is null, nothing is loaded and status events
     * are ignored.
     */
    private UseCarEntity order;
    /**
     * Overwritten by each loadDetail call, so only the latest subscription is disposed in
     * onDestroy.
     */
    private Disposable requestDisposable;
    /**
     * True between onResume and onPause. Events that arrive while it is false are dropped and not
     * replayed on resume.
     */
    private boolean resumed;

    /**
     * The extra key must match the one read with getParcelableExtra in onCreate.
     */
    public static void start(Context context, UseCarEntity order) {
        Intent intent = new Intent(context, AppealDetailActivity.class);
        intent.putExtra("order_detail", order);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appeal_detail);
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);
        // The call permission is requested at creation, ahead of the call button wired in
        // showDetail.
        PermissionUtil.initPermission(AppealDetailActivity.this, Manifest.permission.CALL_PHONE);

        titleContext.setText(getString(R.string.appeal_detail));
        titleBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        order = getIntent().getParcelableExtra("order_detail");
        // With no order in the intent, the views keep their layout defaults.
        if (order != null) {
            loadDetail(order.getId());
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (requestDisposable != null) {
            requestDisposable.dispose();

        }
    }

    /**
     * Both callers pass order.getId(). The new subscription replaces any earlier value of
     * requestDisposable.
     */
    private void loadDetail(String carNo) {
        requestDisposable = RxService.createApi(UseCarApi.class).
                getUseCarById(carNo).compose(RxHelper.<BaseResult<UseCarEntity>>handleResult2()).subscribe(new Consumer<BaseResult<UseCarEntity>>() {
            @Override
            public void accept(BaseResult<UseCarEntity> value) {
                // Only the code "0000" shows the data; any other code shows the server's msg as a
                // short, centred toast.
                if ("0000".equals(value.code)) {
                    showDetail(value.data);
                } else {
                    ToastUtil.showShortCenter(AppealDetailActivity.this, value.msg);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                // A failed request leaves the views as they were.
            }
        });

    }

    /**
     * The cancel time goes into the transportStatus view, and the cancel text goes into
     * cancelReason.
     */
    private void showDetail(UseCarEntity data) {
        cancelReason.setText(data.getCancelText());
        transportStatus.setText(data.getCancelTime());
        if (!TextUtils.isEmpty(data.getCancelImg())) {
            tvUploadImg.setVisibility(View.VISIBLE);
            layoutImg.setVisibility(View.VISIBLE);
            // String.split drops trailing empty strings. For example, "a.jpg,b.jpg" gives length 2
            // and runs case 2, and "a.jpg," gives length 1. Four or more parts match no case, so
            // no image is loaded and the image views keep their current state.
            final String[] images = data.getCancelImg().split(",");
            // Each case sets the visibility of slots 2 and 3 explicitly because a reload can run
            // showDetail again over an earlier layout. The first slot's visibility is never
            // changed here.
            switch (images.length) {
                case 1:
                    Glide.with(AppealDetailActivity.this).load(images[0]).into(cancelImg);
                    cancelImg2.setVisibility(View.GONE);
                    cancelImg3.setVisibility(View.GONE);
                    // The listeners capture the final images array, so each one opens the URL that
                    // its slot displays.
                    cancelImg.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ImageActivity.start(AppealDetailActivity.this, images[0]);
                        }
                    });
                    break;
                case 2:
                    Glide.with(AppealDetailActivity.this).load(images[0]).into(cancelImg);
                    cancelImg2.setVisibility(View.VISIBLE);
                    cancelImg3.setVisibility(View.GONE);
                    Glide.with(AppealDetailActivity.this).load(images[1]).into(cancelImg2);
                    cancelImg.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ImageActivity.start(AppealDetailActivity.this, images[0]);
                        }
                    });
                    cancelImg2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ImageActivity.start(AppealDetailActivity.this, images[1]);
                        }
                    });
                    break;
                case 3:
                    Glide.with(AppealDetailActivity.this).load(images[0]).into(cancelImg);
                    Glide.with(AppealDetailActivity.this).load(images[1]).into(cancelImg2);
                    Glide.with(AppealDetailActivity.this).load(images[2]).into(cancelImg3);
                    cancelImg2.setVisibility(View.VISIBLE);
                    cancelImg3.setVisibility(View.VISIBLE);
                    cancelImg.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ImageActivity.start(AppealDetailActivity.this, images[0]);
                        }
                    });
                    cancelImg2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ImageActivity.start(AppealDetailActivity.this, images[1]);
                        }
                    });
                    cancelImg3.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ImageActivity.start(AppealDetailActivity.this, images[2]);
                        }
                    });
                    break;
            }
        } else {
            tvUploadImg.setVisibility(View.GONE);
            layoutImg.setVisibility(View.GONE);
        }
        // Rebound on every showDetail call; the button does nothing until a successful load.
        tvCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PhoneUtil.call(AppealDetailActivity.this);
            }
        });

        // Status 20 greys out the final step (colour cccccc, audit_success2 icon). Any other
        // status highlights it with colour ff7d41 and the appeal_success icon.
        if (data.getStatus() == 20) {
            tvAppealStatus.setText(getString(R.string.you_appeal_auditing));
            viewAuditing.setBackgroundColor(getResources().getColor(R.color.color_cccccc));
            Glide.with(AppealDetailActivity.this).load(R.mipmap.audit_success2).into(ivAppealSuccess);
            tvAppealSuccess.setTextColor(getResources().getColor(R.color.color_cccccc));
        } else {
            tvAppealStatus.setText(getString(R.string.you_appeal_finished));
            viewAuditing.setBackgroundColor(getResources().getColor(R.color.color_ff7d41));
            Glide.with(AppealDetailActivity.this).load(R.mipmap.appeal_success).into(ivAppealSuccess);
            tvAppealSuccess.setTextColor(getResources().getColor(R.color.color_ff7d41));
        }
    }

    /**
     * Every UseCarStatusEvent reaches here. Only code "57" is acted on, and its useCarId must equal
     * the current order id.
     */
    @Subscribe
    public void onEvent(UseCarStatusEvent event) {
        switch (event.getCode()) {
            case "57":
                // 页面可见且事件对应当前订单时重新加载
                if (resumed) {
                    // The order null check comes first, so equals is only reached once an order
                    // exists.
                    if (order != null && event.getUseCarId().equals(order.getId())) {
                        loadDetail(order.getId());
                    }
                }
                break;
            default:
                break;
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        resumed = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumed = true;
    }
}
