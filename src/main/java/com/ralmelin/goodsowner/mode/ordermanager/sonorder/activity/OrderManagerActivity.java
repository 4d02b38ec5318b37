/*
 * Runs the management screen for one published order: a tabbed pager of order pages, plus an
 * overlay menu. The menu opens the order's QR code page or its detail page, starts the cancel
 * flow, or sends a stop or resume request to the server. The static start method writes the
 * order's rates, id, amount and pay model into SPUtils and puts the entity in the intent. initView
 * reads the id back from SPUtils, then applyOrderStatus replaces it and sets the status from the
 * intent entity. The status string decides what the stop button does, and the two network calls
 * switch it between "2" and "5" on success so the button keeps matching the server.
 */
package com.ralmelin.goodsowner.mode.ordermanager.sonorder.activity;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.ralmelin.goodsowner.R;
import com.ralmelin.goodsowner.base.BaseActivity;
import com.ralmelin.goodsowner.dialog.CancelDialog;
import com.ralmelin.goodsowner.dialog.OperationDialog;
import com.ralmelin.goodsowner.entity.PublishOrderEntity;
import com.ralmelin.goodsowner.https.api.OrderApi;
import com.ralmelin.goodsowner.https.htttpUtils.BaseResult;
import com.ralmelin.goodsowner.https.htttpUtils.RxHelper;
import com.ralmelin.goodsowner.https.htttpUtils.RxService;
import com.ralmelin.goodsowner.mode.ordermanager.CancelOrderActivity;
import com.ralmelin.goodsowner.mode.ordermanager.LookCancelReasonActivity;
import com.ralmelin.goodsowner.mode.ordermanager.sonorder.adapter.OrderPagerAdapter;
import com.ralmelin.goodsowner.mode.publishorder.PublishOrderDetailActivity;
import com.ralmelin.goodsowner.mode.publishorder.PublishSuccessActivity;
import com.ralmelin.goodsowner.utils.SPUtils;
import com.ralmelin.goodsowner.utils.ToastUtil;

public class OrderManagerActivity extends BaseActivity {

    @BindView(R.id.title_back)
    RelativeLayout titleBack;
    @BindView(R.id.title_context)
    TextView titleContext;
    @BindView(R.id.look)
    LinearLayout look;
    @BindView(R.id.rl_top)
    RelativeLayout rlTop;
    @BindView(R.id.mainPager)
    ViewPager mainPager;
    @BindView(R.id.order_qr_code)
    TextView orderQrCode;
    @BindView(R.id.publish_order_detail)
    TextView publishOrderDetail;
    @BindView(R.id.stop_order)
    TextView stopOrder;
    @BindView(R.id.cancel_order)
    TextView cancelOrder;
    @BindView(R.id.layout_filter)
    RelativeLayout layoutFilter;
    private OrderPagerAdapter pagerAdapter;
    @BindView(R.id.tl_3)
    SlidingTabLayout tl3;
    /**
     * Held per instance, so each screen keeps its own order. initView
     * sets it from SPUtils, and applyOrderStatus then replaces it with the intent entity's id.
     */
    private String orderId;
    /**
     * Holds the subscription of the latest reserve or suspend request so onDestroy can dispose it.
     */
    private Disposable disposable;
    /**
     * Status as text, compared against "2", "4" and "5". It stays null when the intent carries no
     * entity, and then the stop button only hides the overlay. reserveOrder and suspendOrder
     * change it after the server accepts.
     */
    private String orderStatus;
    /**
     * Entity taken from the intent. The cancel-reason branch needs its cancel description and
     * images, so that branch returns early when it is null.
     */
    private PublishOrderEntity orderEntity;

    /**
     * Saves the order's tax, commission and voucher rates, id, amount and pay model under fixed
     * SPUtils keys before launching, so pages that read those keys see this order. The entity
     * itself travels in the intent under "publish_order_entity". orderEntity must not be null,
     * since every getter is called on it.
     */
    public static void start(Context context, PublishOrderEntity orderEntity) {
        Intent intent = new Intent(context, OrderManagerActivity.class);

        SPUtils.put(context, "rate_texes", orderEntity.getTaxRate());

        SPUtils.put(context, "rate_commission", orderEntity.getCommissionRate());

        SPUtils.put(context, "rate_voucher", orderEntity.getVoucherRate());

        intent.putExtra("publish_order_entity", orderEntity);

        SPUtils.put(context, "publish_order_id", orderEntity.getId());

        SPUtils.put(context, "order_price", orderEntity.getAmount());

        SPUtils.put(context, "pay_model", orderEntity.getPayModel());
        context.startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_manager);
        // Binding must come before initView, which writes to the bound views.
        ButterKnife.bind(this);
        initView();
    }

    /**
     * Sets the buttons from the status. "5" relabels stop with the reserve text; "4" hides the
     * cancel button and relabels stop to show the cancel reason; other statuses keep the layout's
     * defaults. With no entity, orderId keeps the SPUtils value and orderStatus stays null.
     */
    private void applyOrderStatus() {
        orderEntity = getIntent().getParcelableExtra("publish_order_entity");
        if (orderEntity != null) {
            orderId = orderEntity.getId();
            // Appending "" turns the status into text, so a status of 5 becomes "5" for the
            // comparisons below.
            orderStatus = orderEntity.getStatus() + "";
            if ("5".equals(orderStatus)) {
                stopOrder.setText(getString(R.string.reserve_order));
            }
            if ("4".equals(orderStatus)) {
                cancelOrder.setVisibility(View.GONE);
                stopOrder.setText(getString(R.string.cancel_reason));
            }
        }
    }

    /**
     * The adapter is set on the pager before tl3.setViewPager, because the tab layout builds its
     * tabs from the pager's adapter. applyOrderStatus runs last, so the intent's id wins over the
     * SPUtils id.
     */
    public void initView() {
        titleContext.setText(getString(R.string.order_data));
        orderId = (String) SPUtils.get(this, "publish_order_id", "");
        pagerAdapter = new OrderPagerAdapter(getSupportFragmentManager(), this);
        mainPager.setAdapter(pagerAdapter);
        tl3.setViewPager(mainPager);
        // This replaces the listener the binder put on the same view, so here a back tap just
        // finishes the screen.
        titleBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        applyOrderStatus();
    }

    @Override
    protected void onDestroy() {
        // Disposing the stored subscription keeps its result callbacks from running against a
        // destroyed activity.
        super.onDestroy();
        mainPager = null;
        pagerAdapter = null;
        if (disposable != null) {
            disposable.dispose();
        }
    }

    /**
     * Every menu action first hides layoutFilter, so the overlay closes before any dialog or new
     * screen appears.
     */
    @OnClick({R.id.title_back, R.id.look, R.id.order_qr_code, R.id.publish_order_detail, R.id.stop_order, R.id.cancel_order, R.id.layout_filter})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.look:
                // isShown is also false when an ancestor is hidden, so in that case a tap makes
                // the overlay visible.
                boolean shown = layoutFilter.isShown();
                layoutFilter.setVisibility(shown ? View.GONE : View.VISIBLE);
                break;

            case R.id.order_qr_code:
                layoutFilter.setVisibility(View.GONE);
                PublishSuccessActivity.start(this, orderId, 2);
                break;
            case R.id.publish_order_detail:
                layoutFilter.setVisibility(View.GONE);
                PublishOrderDetailActivity.startWithId(this, orderId);
                break;
            case R.id.stop_order:
                layoutFilter.setVisibility(View.GONE);
                // One button serves three statuses: "5" asks to resume, "2" asks to stop, and "4"
                // opens the cancel reason. Other statuses do nothing beyond hiding the overlay.
                if ("5".equals(orderStatus)) {
                    OperationDialog operationDialog = new OperationDialog(getString(R.string.reserve_order), getString(R.string.sure_reserve_order), this, null, null);
                    operationDialog.setListener(new OperationDialog.OnOperationListener() {
                        @Override
                        public void cancel() {

                        }

                        @Override
                        public void confirm() {
                            reserveOrder();
                        }
                    });
                    operationDialog.show();
                }
                if ("2".equals(orderStatus)) {
                    OperationDialog operationDialog = new OperationDialog(getString(R.string.stop_order), getString(R.string.sure_stop_order), this, null, null);
                    operationDialog.setListener(new OperationDialog.OnOperationListener() {
                        @Override
                        public void cancel() {

                        }

                        @Override
                        public void confirm() {
                            suspendOrder();
                        }
                    });
                    operationDialog.show();
                }
                if ("4".equals(orderStatus)) {
                    if (orderEntity == null) {
                        // Returning here ends onClick just as break would.
                        return;
                    }
                    LookCancelReasonActivity.start(this, orderEntity.getCancelDescribe(), orderEntity.getCancelImg());
                }
                break;
            case R.id.cancel_order:

                layoutFilter.setVisibility(View.GONE);
                // Confirming only opens CancelOrderActivity with the order id; no cancel request
                // is sent from this screen.
                OperationDialog operationDialog = new OperationDialog(getString(R.string.cancel_order), getString(R.string.sure_cancel_order), this, null, null);

                operationDialog.setListener(new OperationDialog.OnOperationListener() {
                    @Override
                    public void cancel() {

                    }

                    @Override
                    public void confirm() {
                        CancelOrderActivity.start(OrderManagerActivity.this, orderId);
                    }
                });
                operationDialog.show();
                break;
            case R.id.layout_filter:
                layoutFilter.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Sends recoverPublishOrder for orderId. On code "0000" it sets orderStatus to "2" and the
     * label back to stop, so the next tap on that button goes to suspendOrder. Any other code
     * shows the server's msg in a CancelDialog, and a thrown error shows the network toast.
     */
    private void reserveOrder() {
        // Assigning replaces the earlier reference, so onDestroy disposes whichever request was
        // stored last.
        disposable = RxService
                .createApi(OrderApi.class)
                .recoverPublishOrder(orderId)
                .compose(RxHelper.handleResult2())
                .subscribe(new Consumer<BaseResult>() {
                    @Override
                    public void accept(BaseResult baseResult) {
                        if ("0000".equals(baseResult.code)) {
                            orderStatus = "2";
                            ToastUtil.showShortCenter(OrderManagerActivity.this, getString(R.string.have_reserver_order));
                            stopOrder.setText(getString(R.string.stop_order));
                        } else {
                            new CancelDialog(baseResult.msg, OrderManagerActivity.this).show();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        ToastUtil.showShortCenter(OrderManagerActivity.this, getString(R.string.network_unvaliable));
                    }
                });
    }

    /**
     * Works like reserveOrder but calls stopPublishOrder. Success sets "5" and the reserve label,
     * so the next tap on the same button offers to resume.
     */
    private void suspendOrder() {
        disposable = RxService
                .createApi(OrderApi.class)
                .stopPublishOrder(orderId)
                .compose(RxHelper.handleResult2())
                .subscribe(new Consumer<BaseResult>() {
                    @Override
                    public void accept(BaseResult baseResult) {
                        if ("0000".equals(baseResult.code)) {
                            orderStatus = "5";
                            ToastUtil.showShortCenter(OrderManagerActivity.this, getString(R.string.have_stop_order));
                            stopOrder.setText(getString(R.string.reserve_order));
                        } else {
                            new CancelDialog(baseResult.msg, OrderManagerActivity.this).show();
                        }
                    }

                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        ToastUtil.showShortCenter(OrderManagerActivity.this, getString(R.string.network_unvaliable));
                    }
                });
    }
}
