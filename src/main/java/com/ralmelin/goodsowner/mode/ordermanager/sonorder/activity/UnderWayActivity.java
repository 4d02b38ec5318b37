/*
 * Shows an order in transit. The OrderEntity passed in the start Intent supplies the vehicle
 * number, the loaded volume and the loading evidence image. The load and unload addresses come
 * from a PublishOrderEntity fetched by the order's goods resource id. initView reads the extra and
 * starts the request. showOrder runs only on a response with code "0000", and it also wires the
 * expand toggle and the track button. The request's Disposable is kept so that onDestroy can
 * cancel it.
 */
package com.ralmelin.goodsowner.mode.ordermanager.sonorder.activity;

import io.reactivex.functions.Consumer;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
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
import com.ralmelin.goodsowner.https.htttpUtils.BaseResult;
import com.ralmelin.goodsowner.https.htttpUtils.RxHelper;
import com.ralmelin.goodsowner.https.htttpUtils.RxService;
import com.ralmelin.goodsowner.utils.CommonUtils;
import com.ralmelin.goodsowner.utils.ToastUtil;

import io.reactivex.disposables.Disposable;

public class UnderWayActivity extends BaseActivity {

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
    @BindView(R.id.iv_load_bill)
    ImageView ivLoadBill;

    /**
     * Read from the Intent in initView. showOrder reads it too, but it is reached only when this
     * field was non-null.
     */
    private OrderEntity orderEntity;

    /**
     * The extra key must match the one read in initView. OrderEntity travels as a Parcelable.
     */
    public static void start(Context context, OrderEntity entity) {
        Intent starter = new Intent(context, UnderWayActivity.class);
        starter.putExtra("order_entity", entity);
        context.startActivity(starter);
    }

    /**
     * Holds the detail request so onDestroy can cancel it if the screen closes first.
     */
    private Disposable disposable;

    /**
     * Mixes fields from two sources: the addresses come from the fetched order, while the vehicle,
     * volume and image come from the Intent's order.
     */
    private void showOrder(PublishOrderEntity publishOrderEntity) {
        tvLoad.setText(publishOrderEntity.getLoadLongAddress());
        tvUnload.setText(publishOrderEntity.getunLoadLongAddress());
        carNo.setText(orderEntity.getVehicleNo());
        // The volume becomes a string by concatenation before CommonUtils.formatWeight formats it.
        tvLoadAmount.setText(CommonUtils.formatWeight(orderEntity.getLoadingVolume() + ""));

        // With no image URL, nothing is loaded and the bill view gets no click listener.
        if (!TextUtils.isEmpty(orderEntity.getLoadingEvidenceImg())) {
            Glide.with(this)
                    .load(orderEntity.getLoadingEvidenceImg())
                    .into(ivLoadBill);

            ivLoadBill.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ImageActivity.start(UnderWayActivity.this,orderEntity.getLoadingEvidenceImg());
                }
            });
        }

        // The expand and track listeners are set only after a "0000" response, so those views do
        // nothing before that.
        ivExpand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isShown is also false when an ancestor is hidden. In that case a tap makes the
                // bill VISIBLE and switches the arrow to expand_up.
                if (ivLoadBill.isShown()) {
                    ivLoadBill.setVisibility(View.GONE);
                    ivExpand.setBackgroundResource(R.mipmap.expand_down);
                } else {
                    ivLoadBill.setVisibility(View.VISIBLE);
                    ivExpand.setBackgroundResource(R.mipmap.expand_up);
                }
            }
        });

        btTrack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the order's own id, not the goods resource id used for the detail
                // request.
                TrackActivity.launch(UnderWayActivity.this, orderEntity.getId());
            }
        });
    }

    private void loadOrderDetail(String id) {
        disposable = RxService.createApi(GoodsApi.class).getPublishOrderById(id)
                .compose(RxHelper.handleResult2())
                .subscribe(new Consumer() {
                    public void onResult(BaseResult<PublishOrderEntity> t) {
                        // Only code "0000" fills the screen. Any other code shows the server's
                        // t.msg in a toast.
                        if ("0000".equals(t.code)) {
                            showOrder(t.data);
                        } else {
                            ToastUtil.showShortCenter(UnderWayActivity.this, t.msg);
                        }
                    }

                    @Override
                    public void accept(Object o) {
                        onResult((BaseResult<PublishOrderEntity>) o);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // A failed request leaves the views unfilled.
                    }
                });
    }

    private void initView() {
        // The key must match the one that start writes.
        orderEntity = getIntent().getParcelableExtra("order_entity");

        if (orderEntity != null) {
            // Without the extra, nothing is requested and only the back button responds.
            loadOrderDetail(orderEntity.getGoodsResourceId());
        }

        titleBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind must follow setContentView because it looks up views in the layout just
        // set, and initView needs the bound fields.
        setContentView(R.layout.activity_under_way);
        ButterKnife.bind(this);

        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // disposable is null when no extra was given, because then no request was made.
        if (disposable != null) {
            disposable.dispose();
        }
    }
}
