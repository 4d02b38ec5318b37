/*
 * Shows the details of one sub-order, fetched by its id. onCreate inflates the layout and binds
 * the view fields, then initView reads the id from the launching intent and starts
 * loadOrderDetail. initListeners wires the back button and three expand/collapse toggles. When the
 * request succeeds, bindOrderDetail fills the text, image and address views and adds the call,
 * track and image click listeners, so those buttons do nothing until a load has succeeded. The
 * subscription is kept in disposable so that onDestroy can dispose it.
 */
package com.ralmelin.goodsowner.mode.ordermanager.sonorder.activity;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.ralmelin.goodsowner.ImageActivity;
import com.ralmelin.goodsowner.R;
import com.ralmelin.goodsowner.base.BaseActivity;
import com.ralmelin.goodsowner.entity.OrderDetail;
import com.ralmelin.goodsowner.https.api.OrderApi;
import com.ralmelin.goodsowner.https.htttpUtils.ApiException;
import com.ralmelin.goodsowner.https.htttpUtils.RxHelper;
import com.ralmelin.goodsowner.https.htttpUtils.RxService;
import com.ralmelin.goodsowner.utils.CommonUtils;
import com.ralmelin.goodsowner.utils.CustomProgress;
import com.ralmelin.goodsowner.utils.PhoneUtil;
import com.ralmelin.goodsowner.utils.ToastUtil;

public class WaitPickActivity extends BaseActivity {

    @BindView(R.id.title_back) RelativeLayout titleBack;
    @BindView(R.id.title_context) TextView titleContext;
    @BindView(R.id.bt_track) TextView btTrack;
    @BindView(R.id.order_no) TextView orderNo;
    @BindView(R.id.goods_name) TextView goodsName;
    @BindView(R.id.transport_price) TextView transportPrice;
    @BindView(R.id.have_bond_money) TextView haveBondMoney;
    @BindView(R.id.percent_note) TextView percentNote;
    @BindView(R.id.oil_percent) TextView oilPercent;
    @BindView(R.id.car_owner_account) TextView carOwnerAccount;
    @BindView(R.id.driver_account) TextView driverAccount;
    @BindView(R.id.layout_bill_info) LinearLayout layoutBillInfo;
    @BindView(R.id.open_order_info)
    ImageView openOrderInfo;
    @BindView(R.id.consigner_name) TextView consignerName;
    @BindView(R.id.call_consigner) ImageView callConsigner;
    @BindView(R.id.open_send_goods)
    ImageView openSendGoods;
    @BindView(R.id.delivery_address) TextView deliveryAddress;
    @BindView(R.id.layout_send_goods)
    LinearLayout layoutSendGoods;
    @BindView(R.id.consignee_name) TextView consigneeName;
    @BindView(R.id.call_consignee) ImageView callConsignee;
    @BindView(R.id.open_receive_goods)
    ImageView openReceiveGoods;
    @BindView(R.id.shipping_address) TextView shippingAddress;
    @BindView(R.id.layout_receive_goods)
    LinearLayout layoutReceiveGoods;
    @BindView(R.id.layout_pick_bill)
    LinearLayout layoutPickBill;
    @BindView(R.id.pickup_goods_time) TextView pickupGoodsTime;
    @BindView(R.id.actual_pickup_goods) TextView actualPickupGoods;
    @BindView(R.id.pick_goods_bill) ImageView pickGoodsBill;
    @BindView(R.id.tv_cancel_time) TextView tvCancelTime;
    @BindView(R.id.layout_cancel_time) LinearLayout layoutCancelTime;

    /**
     * Read from the "order_child_id" extra in initView, and written onto the loaded detail by
     * bindOrderDetail through setId.
     */
    private String orderChildId;
    /**
     * Holds the same object that bindOrderDetail received, after its id has been replaced with
     * orderChildId. It stays null until the first successful load.
     */
    private OrderDetail orderDetail;
    /**
     * Set by loadOrderDetail and disposed in onDestroy. Only the latest subscription is kept.
     */
    private Disposable disposable;

    /**
     * The extra key must match the one initView reads. Any other key leaves orderChildId null.
     */
    public static void start(Context context ,String orderChildId){
        Intent intent = new Intent( context , WaitPickActivity.class );
        intent.putExtra( "order_child_id" , orderChildId );
        context.startActivity( intent );
    }


    /**
     * Runs only from the success callback of loadOrderDetail. It assumes the views are already
     * bound and the detail is not null.
     */
    private void bindOrderDetail(OrderDetail detail) {
        orderDetail = detail;
        // detail and orderDetail are the same object, so the track button's detail.getId() is read
        // after this setId call.
        orderDetail.setId(orderChildId);
        consignerName.setText(detail.getLoadingPersonName());
        // Joins the non-empty parts in the order province, city, area, street, then street
        // address, with no separator. For example, parts "A", "", "C", null and "E" give "ACE". If
        // every part is empty, the text is "".
        StringBuilder address = new StringBuilder();
        if (!TextUtils.isEmpty(detail.getLoadingProvinceName())) {
            address.append(detail.getLoadingProvinceName());
        }
        if (!TextUtils.isEmpty(detail.getLoadingCityName())) {
            address.append(detail.getLoadingCityName());
        }
        if (!TextUtils.isEmpty(detail.getLoadingAreaName())) {
            address.append(detail.getLoadingAreaName());
        }
        if (!TextUtils.isEmpty(detail.getLoadingStreetName())) {
            address.append(detail.getLoadingStreetName());
        }
        if (!TextUtils.isEmpty(detail.getLoadingAddress())) {
            address.append(detail.getLoadingAddress());
        }
        deliveryAddress.setText(address.toString());
        // The listener captures detail, so the mobile number is read when the user taps, not when
        // the listener is set.
        callConsigner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PhoneUtil.call(WaitPickActivity.this, detail.getLoadingPersonMobile());
            }
        });
        btTrack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TrackActivity.launch(WaitPickActivity.this, detail.getId());
            }
        });
        consigneeName.setText(detail.getUnloadPersonName());
        // Builds the unloading address with the same rules as the loading address above.
        StringBuilder address2 = new StringBuilder();
        if (!TextUtils.isEmpty(detail.getUnloadProvinceName())) {
            address2.append(detail.getUnloadProvinceName());
        }
        if (!TextUtils.isEmpty(detail.getUnloadCityName())) {
            address2.append(detail.getUnloadCityName());
        }
        if (!TextUtils.isEmpty(detail.getUnloadAreaName())) {
            address2.append(detail.getUnloadAreaName());
        }
        if (!TextUtils.isEmpty(detail.getUnloadStreetName())) {
            address2.append(detail.getUnloadStreetName());
        }
        if (!TextUtils.isEmpty(detail.getUnloadAddress())) {
            address2.append(detail.getUnloadAddress());
        }
        shippingAddress.setText(address2.toString());
        callConsignee.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PhoneUtil.call(WaitPickActivity.this, detail.getUnloadPersonMobile());
            }
        });
        driverAccount.setText(detail.getDriverUserMobile());
        carOwnerAccount.setText(detail.getCarUserMobile());
        orderNo.setText(detail.getOrderNo());
        goodsName.setText(detail.getProductTypeName());
        // The amount is turned into a string by concatenating it with "" before formatMoney2, and
        // the result fills the money_n_t format.
        transportPrice.setText(getString(R.string.money_n_t,
                CommonUtils.formatMoney2(detail.getAmount() + "")));
        // The oil value is scaled by 100.0 before formatting, so 0.25 becomes 25.0.
        oilPercent.setText(CommonUtils.formatOilPercent(detail.getOilConsume() * 100.0));
        // The view bound as haveBondMoney is given the vehicle number.
        haveBondMoney.setText(detail.getVehicleNo());
        pickupGoodsTime.setText(detail.getLoadingTime());
        // The loading volume is turned into a string by concatenating it with "", passed to
        // formatWeight, and placed into the n_t format string.
        actualPickupGoods.setText(getString(R.string.n_t, CommonUtils.formatWeight(detail.getLoadingVolume() + "")));
        // Glide.with(this) ties the image load to this activity's lifecycle.
        Glide.with(this).load(detail.getLoadingEvidenceImg()).into(pickGoodsBill);
        pickGoodsBill.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImageActivity.start(WaitPickActivity.this, detail.getLoadingEvidenceImg());
            }
        });

        tvCancelTime.setText(detail.getCancelTime());
    }

    /**
     * The progress dialog is hidden in both callbacks. An ApiException shows its message in a
     * toast; any other error shows its description in a toast. The value returned by
     * subscribe is kept in disposable for onDestroy.
     */
    private void loadOrderDetail(String orderChildId) {
        // The dialog opens before the request starts. Each of the two callbacks below closes it.
        CustomProgress.show(this);
        disposable = RxService.createApi(OrderApi.class)
                .getOrderDetailInfo(orderChildId)
                .compose(RxHelper.<OrderDetail>handleResult())
                .subscribe(new Consumer() {
                    @Override
                    public void accept(Object result) {
                        CustomProgress.hideDialog();
                        // The cast relies on handleResult emitting OrderDetail values.
                        bindOrderDetail((OrderDetail) result);
                    }
                }, new Consumer() {
                    @Override
                    public void accept(Object error) {
                        CustomProgress.hideDialog();
                        if (error instanceof ApiException) {
                            ToastUtil.showShortCenter(WaitPickActivity.this, ((ApiException) error).getMessage());
                        } else {
                            ToastUtil.showShortCenter(WaitPickActivity.this, getString(R.string.network_unvaliable));
                        }
                    }
                });
    }


    private void initView() {
        titleContext.setText(getString(R.string.order_detail));
        // If the extra is missing, this is null and the null is still passed to loadOrderDetail.
        orderChildId = getIntent().getStringExtra("order_child_id");
        loadOrderDetail(orderChildId);
    }

    private void initListeners() {
        titleBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WaitPickActivity.this.finish();
            }
        });
        // isShown also returns false when an ancestor is hidden, not just when this layout is
        // GONE. The icon switches to expansion when the layout collapses and to hide_order when it
        // expands.
        openSendGoods.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (layoutSendGoods.isShown()) {
                    layoutSendGoods.setVisibility(View.GONE);
                    openSendGoods.setImageResource(R.mipmap.expansion);
                } else {
                    layoutSendGoods.setVisibility(View.VISIBLE);
                    openSendGoods.setImageResource(R.mipmap.hide_order);
                }
            }
        });
        // Toggles the receive-goods section with the same isShown and icon logic as the send-goods
        // toggle.
        openReceiveGoods.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (layoutReceiveGoods.isShown()) {
                    layoutReceiveGoods.setVisibility(View.GONE);
                    openReceiveGoods.setImageResource(R.mipmap.expansion);
                } else {
                    layoutReceiveGoods.setVisibility(View.VISIBLE);
                    openReceiveGoods.setImageResource(R.mipmap.hide_order);
                }
            }
        });

        // Toggles the bill-info section with the same isShown and icon logic.
        openOrderInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (layoutBillInfo.isShown()) {
                    layoutBillInfo.setVisibility(View.GONE);
                    openOrderInfo.setImageResource(R.mipmap.expansion);
                } else {
                    layoutBillInfo.setVisibility(View.VISIBLE);
                    openOrderInfo.setImageResource(R.mipmap.hide_order);
                }
            }
        });
    }

    /**
     * The order matters. setContentView must come before ButterKnife.bind, and bind must come
     * before initView and initListeners, because both use the bound view fields.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wait_pick);
        ButterKnife.bind(this);
        initView();
        initListeners();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing stops a pending request from delivering to the callbacks, which touch views
        // and show toasts after the activity is destroyed. It is null if onDestroy runs before
        // loadOrderDetail assigned it.
        if (disposable != null)
            disposable.dispose();
    }
}
