/*
 * Shows one child order in detail: the activity takes the order id from its launching intent,
 * fetches the order over the API, and fills the bound views with loading and unloading contacts
 * and addresses, weights, evidence images and money figures. onCreate binds views, asks for
 * phone-call and camera permissions, starts the detail request and wires the track button, back
 * button and three collapsible sections. When the detail arrives, the pay mode stored in shared
 * preferences decides how the deduction and total lines are shown; in mode 2 a second request
 * fetches a commission rate and fills those two lines when it returns. The disposable field holds
 * whichever subscription was started most recently, and onDestroy disposes that one.
 */
package com.ralmelin.goodsowner.mode.ordermanager.sonorder.activity;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import android.Manifest;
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
import com.ralmelin.goodsowner.entity.PublishOrderEntity;
import com.ralmelin.goodsowner.https.api.OrderApi;
import com.ralmelin.goodsowner.https.htttpUtils.ApiException;
import com.ralmelin.goodsowner.https.htttpUtils.BaseResult;
import com.ralmelin.goodsowner.https.htttpUtils.RxHelper;
import com.ralmelin.goodsowner.https.htttpUtils.RxService;
import com.ralmelin.goodsowner.utils.CommonUtils;
import com.ralmelin.goodsowner.utils.CustomProgress;
import com.ralmelin.goodsowner.utils.PhoneUtil;
import com.ralmelin.goodsowner.utils.SPUtils;
import com.ralmelin.goodsowner.utils.ToastUtil;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

public class OrderDetailActivity extends BaseActivity {
    @BindView(R.id.title_back)
    RelativeLayout titleBack;
    @BindView(R.id.title_context)
    TextView titleContext;
    @BindView(R.id.bt_track)
    TextView btTrack;
    @BindView(R.id.order_no)
    TextView orderNo;
    @BindView(R.id.goods_name)
    TextView goodsName;
    @BindView(R.id.transport_price)
    TextView transportPrice;
    @BindView(R.id.have_bond_money)
    TextView haveBondMoney;
    @BindView(R.id.percent_note)
    TextView percentNote;
    @BindView(R.id.oil_percent)
    TextView oilPercent;
    @BindView(R.id.car_owner_account)
    TextView carOwnerAccount;
    @BindView(R.id.driver_account)
    TextView driverAccount;
    @BindView(R.id.layout_bill_info)
    LinearLayout layoutBillInfo;
    @BindView(R.id.open_order_info)
    ImageView openOrderInfo;
    @BindView(R.id.consigner_name)
    TextView consignerName;
    @BindView(R.id.call_consigner)
    ImageView callConsigner;
    @BindView(R.id.open_send_goods)
    ImageView openSendGoods;
    @BindView(R.id.delivery_address)
    TextView deliveryAddress;
    @BindView(R.id.layout_send_goods)
    LinearLayout layoutSendGoods;
    @BindView(R.id.consignee_name)
    TextView consigneeName;
    @BindView(R.id.call_consignee)
    ImageView callConsignee;
    @BindView(R.id.open_receive_goods)
    ImageView openReceiveGoods;
    @BindView(R.id.shipping_address)
    TextView shippingAddress;
    @BindView(R.id.layout_receive_goods)
    LinearLayout layoutReceiveGoods;
    @BindView(R.id.layout_pick_bill)
    LinearLayout layoutPickBill;
    @BindView(R.id.pickup_goods_time)
    TextView pickupGoodsTime;
    @BindView(R.id.actual_pickup_goods)
    TextView actualPickupGoods;
    @BindView(R.id.pick_goods_bill)
    ImageView pickGoodsBill;
    @BindView(R.id.arrive_goods_time)
    TextView arriveGoodsTime;
    @BindView(R.id.layout_driver_arrive_time)
    LinearLayout layoutDriverArriveTime;
    @BindView(R.id.actual_arrive_goods)
    TextView actualArriveGoods;
    @BindView(R.id.layout_driver_arrive_amount)
    LinearLayout layoutDriverArriveAmount;
    @BindView(R.id.receive_time)
    TextView receiveTime;
    @BindView(R.id.layout_receive_time)
    LinearLayout layoutReceiveTime;
    @BindView(R.id.goods_owner_get_amount)
    TextView goodsOwnerGetAmount;
    @BindView(R.id.layout_actual_arrive_goods)
    LinearLayout layoutActualArriveGoods;
    @BindView(R.id.arrive_goods_bill)
    ImageView arriveGoodsBill;
    @BindView(R.id.layout_arrive_bill)
    RelativeLayout layoutArriveBill;
    @BindView(R.id.order_transport_income)
    TextView orderTransportIncome;
    @BindView(R.id.taxes)
    TextView taxes;
    @BindView(R.id.commission_note)
    TextView commissionNote;
    @BindView(R.id.commission_money)
    TextView commissionMoney;
    @BindView(R.id.total_money)
    TextView totalMoney;
    @BindView(R.id.layout_money)
    LinearLayout layoutMoney;
    @BindView(R.id.receive_time_auto)
    TextView receiveTimeAuto;

    /**
     * The extra key "order_child_id" must match the key read in initView(). If it differs, the
     * page requests a null id.
     */
    public static void start(Context context, String orderChildId) {
        Intent intent = new Intent(context, OrderDetailActivity.class);
        intent.putExtra("order_child_id", orderChildId);
        context.startActivity(intent);
    }

    /**
     * Assigned in turn by requestPermissions, loadOrderDetail and, in pay mode 2,
     * loadCommissionRate, so at any moment it refers to the latest of those subscriptions.
     */
    private Disposable disposable;
    /**
     * Read from the intent in initView, then reused by the track button and copied onto the
     * fetched detail through setId.
     */
    private String orderChildId;
    /**
     * Set at the top of showOrderDetail, before loadCommissionRate is started, so the commission
     * callback can read the car and tax amounts from it.
     */
    private OrderDetail orderDetail;
    /**
     * Filled only when the pay mode is 2 and the publish-order request answers with code "0000";
     * otherwise it stays null.
     */
    private Double commissionRate;

    /**
     * ButterKnife.bind must run after setContentView, because binding looks up views in the
     * inflated layout. initView and bindListeners then use those bound fields.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail);
        ButterKnife.bind(this);
        // The permission request runs asynchronously, so initView starts the detail request
        // without waiting; a denial can finish the activity while that request is still pending.
        requestPermissions();
        initView();
        bindListeners();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Disposing here stops the current subscription from delivering results to callbacks that
        // would write to views of a destroyed activity.
        if (disposable != null) {
            disposable.dispose();
        }

    }

    /**
     * Shows the progress dialog, then requests the detail for the given id; handleResult turns the
     * response into a stream of OrderDetail, and both the success and error paths hide the dialog
     * again.
     */
    private void loadOrderDetail(String orderChildId) {
        CustomProgress.show(this);
        disposable = RxService.createApi(OrderApi.class)
                .getOrderDetailInfo(orderChildId)
                .compose(RxHelper.<OrderDetail>handleResult())
                .subscribe(new Consumer<OrderDetail>() {
                    @Override
                    public void accept(OrderDetail orderDetail) {
                        CustomProgress.hideDialog();
                        showOrderDetail(orderDetail);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        CustomProgress.hideDialog();
                        // Only ApiException carries a message shown to the user; any other failure
                        // just hides the dialog and leaves every field at its layout default.
                        if (throwable instanceof ApiException) {
                            ToastUtil.showShortCenter(OrderDetailActivity.this, ((ApiException) throwable).getMessage());
                        }
                    }
                });
    }

    /**
     * Copies the response into the views and installs click handlers that capture detail, so later
     * taps use this response; the id from the intent overwrites whatever id the response carried.
     */
    private void showOrderDetail(final OrderDetail detail) {
        orderDetail = detail;
        orderDetail.setId(orderChildId);
        consignerName.setText(detail.getLoadingPersonName());


        // Province, city, area, street and address are joined with no separator, skipping null or
        // empty parts: province "A", empty city and area "C" give "AC", and all parts empty give
        // an empty string.
        StringBuilder consignerAddress = new StringBuilder();
        if (!TextUtils.isEmpty(detail.getLoadingProvinceName())) {
            consignerAddress.append(detail.getLoadingProvinceName());
        }
        if (!TextUtils.isEmpty(detail.getLoadingCityName())) {
            consignerAddress.append(detail.getLoadingCityName());
        }
        if (!TextUtils.isEmpty(detail.getLoadingAreaName())) {
            consignerAddress.append(detail.getLoadingAreaName());
        }
        if (!TextUtils.isEmpty(detail.getLoadingStreetName())) {
            consignerAddress.append(detail.getLoadingStreetName());
        }
        if (!TextUtils.isEmpty(detail.getLoadingAddress())) {
            consignerAddress.append(detail.getLoadingAddress());
        }


        deliveryAddress.setText(consignerAddress.toString());

        // The number is read from the captured detail at tap time and handed to PhoneUtil, which
        // relies on the CALL_PHONE permission asked for in onCreate.
        callConsigner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PhoneUtil.call(OrderDetailActivity.this, detail.getLoadingPersonMobile());
            }
        });

        consigneeName.setText(detail.getUnloadPersonName());

        // Builds the unloading address with the same skip-empty concatenation as the loading side.
        StringBuilder consigneeAddress = new StringBuilder();
        if (!TextUtils.isEmpty(detail.getUnloadProvinceName())) {
            consigneeAddress.append(detail.getUnloadProvinceName());
        }
        if (!TextUtils.isEmpty(detail.getUnloadCityName())) {
            consigneeAddress.append(detail.getUnloadCityName());
        }
        if (!TextUtils.isEmpty(detail.getUnloadAreaName())) {
            consigneeAddress.append(detail.getUnloadAreaName());
        }
        if (!TextUtils.isEmpty(detail.getUnloadStreetName())) {
            consigneeAddress.append(detail.getUnloadStreetName());
        }
        if (!TextUtils.isEmpty(detail.getUnloadAddress())) {
            consigneeAddress.append(detail.getUnloadAddress());
        }

        shippingAddress.setText(consigneeAddress.toString());

        callConsignee.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PhoneUtil.call(OrderDetailActivity.this, detail.getUnloadPersonMobile());
            }
        });

        driverAccount.setText(detail.getDriverUserMobile());
        carOwnerAccount.setText(detail.getCarUserMobile());
        orderNo.setText(detail.getOrderNo());
        goodsName.setText(detail.getProductTypeName());
        // Appending "" turns the amount into its string form before formatMoney2 formats it; the
        // result is then placed into the money_n_t format string.
        transportPrice.setText(getString(R.string.money_n_t, CommonUtils.formatMoney2(detail.getAmount() + "")));
        // The oil value is multiplied by 100 before formatting, so a stored 0.25 is passed on as
        // 25.
        oilPercent.setText(CommonUtils.formatOilPercent(detail.getOilConsume() * 100));
        haveBondMoney.setText(detail.getVehicleNo());
        pickupGoodsTime.setText(detail.getLoadingTime());
        actualPickupGoods.setText(getString(R.string.n_t, CommonUtils.formatWeight(detail.getLoadingVolume() + "")));
        // Glide loads the image asynchronously into the view; a tap opens ImageActivity with the
        // same image value, whether or not loading has finished.
        Glide.with(this).load(detail.getLoadingEvidenceImg()).into(pickGoodsBill);
        pickGoodsBill.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ImageActivity.start(OrderDetailActivity.this, detail.getLoadingEvidenceImg());
            }
        });

        arriveGoodsTime.setText(detail.getUnloadingTime());
        actualArriveGoods.setText(getString(R.string.n_t, CommonUtils.formatWeight(detail.getUnloadingVolume() + "")));
        Glide.with(this).load(detail.getUnloadingEvidenceImg()).into(arriveGoodsBill);
        arriveGoodsBill.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ImageActivity.start(OrderDetailActivity.this, detail.getUnloadingEvidenceImg());
            }
        });

        receiveTime.setText(detail.getSigningTime());
        goodsOwnerGetAmount.setText(getString(R.string.n_t, CommonUtils.formatWeight(detail.getSigningVolume() + "")));
        orderTransportIncome.setText(CommonUtils.formatMoney(detail.getCarAmount() + ""));
        taxes.setText(CommonUtils.formatMoney(detail.getTaxAmount() + ""));

//       1-抵用金,2-佣金
        int payModel = (int) SPUtils.get(this, "pay_model", 0);
        if (1 == payModel) {
            commissionNote.setText(getString(R.string.voucher_deducted));
            commissionMoney.setText(CommonUtils.formatMoney(detail.getConsumeVoucher() + ""));
            // Total is car amount plus tax minus voucher: 1000 + 90 − 50 = 1040, then formatted.
            totalMoney.setText(CommonUtils.formatMoney((detail.getCarAmount() + detail.getTaxAmount() - detail.getConsumeVoucher()) + ""));
        } else if (2 == payModel) {
            // The commission and total are filled later by the async callback; until it returns,
            // both views keep their layout values.
            loadCommissionRate(detail.getGoodsResourceId());
        }

        String managerUserId = detail.getManagerUserId();
        // Only a manager user id exactly equal to "1" shows the auto-receive label; nothing here
        // hides it again, so its starting visibility comes from the layout.
        boolean isAutoReceive = "1".equals(managerUserId);
        if (isAutoReceive) {
            receiveTimeAuto.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Fetches the publish-order record by the given id; handleResult2 passes the whole BaseResult
     * through, so the callback checks the code itself and silently ignores anything but "0000".
     */
    private void loadCommissionRate(String orderParentId) {
        disposable = RxService.createApi(OrderApi.class)
                .getPublishOrderById(orderParentId)
                .compose(RxHelper.<BaseResult<PublishOrderEntity>>handleResult2())
                .subscribe(new Consumer<BaseResult<PublishOrderEntity>>() {
                    @Override
                    public void accept(BaseResult<PublishOrderEntity> result) {
                        if ("0000".equals(result.code)) {
                            commissionRate = result.data.getCommissionRate();
                            // Commission is (car + tax) × rate, e.g. (1000 + 90) × 0.0123 =
                            // 13.407, formatted without rounding it first.
                            commissionMoney.setText(CommonUtils.formatMoney((orderDetail.getCarAmount() + orderDetail.getTaxAmount()) * commissionRate + ""));
                            // The total adds the commission rounded to two places:
                            // Math.round(13.407 × 100) = 1341, / 100.0 = 13.41, so 1000 + 90 +
                            // 13.41 = 1103.41.
                            totalMoney.setText(CommonUtils.formatMoney(orderDetail.getCarAmount() +
                                    orderDetail.getTaxAmount() + (Math.round((orderDetail.getCarAmount() + orderDetail.getTaxAmount()) * commissionRate * 100) / 100.0)));
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        if (throwable instanceof ApiException) {
                            ToastUtil.showShortCenter(OrderDetailActivity.this, ((ApiException) throwable).getMessage());
                        }
                    }
                });

    }

    /**
     * Sets the title and reads the id from the intent before starting the request, so orderChildId
     * is in place for the track button and for showOrderDetail.
     */
    private void initView() {
        titleContext.setText(getString(R.string.order_detail));
        orderChildId = getIntent().getStringExtra("order_child_id");
        loadOrderDetail(orderChildId);

    }

    /**
     * The three section toggles follow one pattern: isShown decides the direction, the section
     * goes GONE or VISIBLE, and the arrow icon swaps between expansion and hide_order. isShown is
     * also false when any ancestor is hidden.
     */
    private void bindListeners() {
        btTrack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses the id from the intent rather than the fetched detail, so tracking can open
                // before the detail request returns.
                TrackActivity.launch(OrderDetailActivity.this, orderChildId);
            }
        });
        titleBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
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
     * requestEach emits one Permission for each requested name, so CALL_PHONE and CAMERA are
     * judged separately and a denial of either one triggers the toast and finish.
     */
    private void requestPermissions() {

        disposable = new RxPermissions(this)
                .requestEach(Manifest.permission.CALL_PHONE, Manifest.permission.CAMERA)
                .subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) {
                        // 权限被拒绝：提示并关闭页面
                        if (!permission.granted) {
                            boolean shouldShowRationale = permission.shouldShowRequestPermissionRationale;
                            ToastUtil.showShortCenter(OrderDetailActivity.this, getString(R.string.permission_denied));
                            finish();
                        }
                    }
                });
    }
}
