/*
 * Shows one published order in read-only form, taken either from a PublishOrderEntity in the
 * launch intent or from an id that is fetched through GoodsApi. initView picks the source, and
 * both paths end in bindOrder, which copies fields into the bound views and keeps the entity in
 * order. The pay-info row is revealed only on the id path, and it opens OrderPayDetailActivity
 * once an order is held. The network subscription is kept in disposable and disposed in onDestroy.
 */
package com.ralmelin.goodsowner.mode.publishorder;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralmelin.goodsowner.R;
import com.ralmelin.goodsowner.base.BaseActivity;
import com.ralmelin.goodsowner.entity.PublishOrderEntity;
import com.ralmelin.goodsowner.https.api.GoodsApi;
import com.ralmelin.goodsowner.https.htttpUtils.BaseResult;
import com.ralmelin.goodsowner.https.htttpUtils.RxHelper;
import com.ralmelin.goodsowner.https.htttpUtils.RxService;
import com.ralmelin.goodsowner.utils.CommonUtils;
import com.ralmelin.goodsowner.utils.ToastUtil;

public class PublishOrderDetailActivity extends BaseActivity {
    @BindView(R.id.title_back)
    RelativeLayout titleBack;
    @BindView(R.id.title_context)
    TextView titleContext;
    @BindView(R.id.publish_order_no)
    TextView publishOrderNo;
    @BindView(R.id.layout_publish_order_no)
    RelativeLayout layoutPublishOrderNo;
    @BindView(R.id.layout_pay_info)
    RelativeLayout layoutPayInfo;
    @BindView(R.id.layout_load_address)
    FrameLayout layoutLoadAddress;
    @BindView(R.id.layout_unload_address)
    FrameLayout layoutUnloadAddress;
    @BindView(R.id.iv_start)
    TextView ivStart;
    @BindView(R.id.tv_start)
    TextView tvStart;
    @BindView(R.id.tv_start_city)
    TextView tvStartCity;
    @BindView(R.id.tv_start_detail)
    TextView tvStartDetail;
    @BindView(R.id.iv_divider)
    View ivDivider;
    @BindView(R.id.iv_end)
    TextView ivEnd;
    @BindView(R.id.tv_end)
    TextView tvEnd;
    @BindView(R.id.tv_end_city)
    TextView tvEndCity;
    @BindView(R.id.tv_end_detail)
    TextView tvEndDetail;
    @BindView(R.id.load_time)
    TextView loadTime;
    @BindView(R.id.layout_load_time)
    RelativeLayout layoutLoadTime;
    @BindView(R.id.choose_goods_type)
    TextView chooseGoodsType;
    @BindView(R.id.layout_goods_type)
    RelativeLayout layoutGoodsType;
    @BindView(R.id.goods_amount)
    TextView goodsAmount;
    @BindView(R.id.layout_amounts)
    RelativeLayout layoutAmounts;
    @BindView(R.id.goods_price)
    TextView goodsPrice;
    @BindView(R.id.layout_price)
    RelativeLayout layoutPrice;
    @BindView(R.id.insurance)
    TextView insurance;
    @BindView(R.id.layout_insurance)
    RelativeLayout layoutInsurance;
    @BindView(R.id.oil_percent)
    TextView oilPercent;
    @BindView(R.id.layout_oil_percent)
    RelativeLayout layoutOilPercent;
    @BindView(R.id.tv_auto_receive)
    TextView tvAutoReceive;
    @BindView(R.id.layout_auto)
    RelativeLayout layoutAuto;

    private Disposable disposable;
    /**
     * Null until an entity arrives from the intent or the network; the pay-info click checks it
     * before use.
     */
    private PublishOrderEntity order;

    /**
     * The entity travels as a Parcelable extra. initView prefers it over an id.
     */
    public static void startWithEntity(Context context, PublishOrderEntity order) {
        Intent intent = new Intent(context, PublishOrderDetailActivity.class);
        intent.putExtra("publish_order_entity", order);
        context.startActivity(intent);
    }

    /**
     * Opens the screen by id only; initView then fetches the order and reveals the pay-info row.
     */
    public static void startWithId(Context context, String publishOrderId) {
        Intent intent = new Intent(context, PublishOrderDetailActivity.class);
        intent.putExtra("publish_order_id", publishOrderId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish_order_detail);
        ButterKnife.bind(this);
        initView();
    }

    public void initView() {
        titleContext.setText(getString(R.string.order_car));
        // A missing extra yields null, which selects the id path.
        order = getIntent().getParcelableExtra("publish_order_entity");
        if (order != null) {
            bindOrder(order);
        } else {
            String orderId = getIntent().getStringExtra("publish_order_id");
            // Made visible only on this path; the entity path leaves the row at its layout
            // visibility.
            layoutPayInfo.setVisibility(View.VISIBLE);
            loadOrder(orderId);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (disposable != null) {
            disposable.dispose();
        }
    }

    private void loadOrder(String orderId) {
        // The subscription is stored so onDestroy can dispose it if the screen closes before the
        // response arrives.
        disposable = RxService.createApi(GoodsApi.class)
                .getPublishOrderById(orderId)
                .compose(RxHelper.handleResult2())
                .subscribe(new Consumer<BaseResult<PublishOrderEntity>>() {
                    @Override
                    public void accept(BaseResult<PublishOrderEntity> result) {
                        // Only code "0000" binds the data; any other code shows the server message
                        // and leaves the views as they were.
                        if ("0000".equals(result.code)) {
                            bindOrder(result.data);
                        } else {
                            ToastUtil.showShortCenter(PublishOrderDetailActivity.this, result.msg);
                        }
                    }
                });
    }

    /**
     * Overwrites order so the pay-info click uses the latest data. The sections below are filled
     * independently, and some keep their layout defaults when a value is absent.
     */
    private void bindOrder(PublishOrderEntity order) {
        this.order = order;

        //自动签收
        switch (order.getAutoSignTime()) {
            case 1:
                tvAutoReceive.setText(getString(R.string.auto_receive_one));
                break;
            case 2:
                tvAutoReceive.setText(getString(R.string.auto_receive_two));
                break;
            case 3:
                tvAutoReceive.setText(getString(R.string.auto_receive_three));
                break;
            case 7:
                tvAutoReceive.setText(getString(R.string.auto_receive_seven));
                break;
            case 30:
                tvAutoReceive.setText(getString(R.string.auto_receive_thirty));
                break;
        }

        publishOrderNo.setText(order.getGoodsResourceNo());

        //卸货信息
        tvEnd.setText(order.getUnloadPersonName() + " " + order.getUnloadPersonMobile());
        tvEndCity.setText(order.getUnloadProvinceName() + " " + order.getUnloadCityName() + " " +
                order.getUnloadAreaName());
        tvEndCity.setVisibility(View.VISIBLE);
        tvEndDetail.setText(order.getUnloadAddress());

        //装货信息
        tvStart.setText(order.getLoadingPersonName() + " " + order.getLoadingPersonMobile());
        tvStartCity.setText(order.getLoadingProvinceName() + " " + order.getLoadingCityName() + " " +
                order.getLoadingAreaName());
        tvStartCity.setVisibility(View.VISIBLE);
        tvStartDetail.setText(order.getLoadingAddress());

        //装卸时间
        loadTime.setText(order.getLoadingTime() + "~" + order.getUnloadTime());

        //货物信息
        chooseGoodsType.setText(order.getProductTypeName());
        // The number is turned into text and cut at the first dot, which drops the decimals
        // without rounding: 12.8 shows as "12". The amount below is cut the same way.
        String ton = "" + order.getTon();
        goodsAmount.setText(ton.substring(0, ton.indexOf(".")));
        String amount = "" + order.getAmount();
        goodsPrice.setText(amount.substring(0, amount.indexOf(".")));
        //保险
        if(!TextUtils.isEmpty(order.getInsuranceName())){
            insurance.setText(order.getInsuranceName());
            insurance.setTextColor(getResources().getColor(R.color.color_4c94ff));
        }
        //油耗
        if(order.getOilConsume()!=0){
            // Stored as a fraction and shown as a percent: 0.25 becomes 25.0 before formatting,
            // and then "%" is appended. A value of 0 keeps the layout text.
            double percent = order.getOilConsume()*100;
            oilPercent.setText(CommonUtils.formatOilPercent(percent)+"%");
            oilPercent.setTextColor(getResources().getColor(R.color.color_4c94ff));
        }
    }

    @OnClick({R.id.title_back, R.id.layout_pay_info})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.layout_pay_info:
                // On the id path the row can be tapped before the response arrives, and the click
                // is ignored until then.
                if (order == null) {
                    return;
                }
                // Passes the held entity, whichever path produced it.
                OrderPayDetailActivity.start(this, order);
                break;
        }
    }
}
