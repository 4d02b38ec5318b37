/*
 * Lists the sub-orders of one main order so the user can pick which ones to invoice, then passes
 * the picked ones to ConfirmInvoiceActivity. onCreate binds the views, builds the adapter over the
 * orders list, reads the intent extras and fetches the orders; pull-to-refresh clears every
 * selection and fetches again. Selection state lives in three places that must agree: each order's
 * checked flag, the totalAmount and checkedCount fields, and the two select-all boxes. The
 * select-all handlers recompute the totals from scratch, while OrderSelectEvent moves them by one
 * order. Next goes on only when checkedCount is above zero.
 */
package com.ralmelin.goodsowner.mode.invoicemanage.openinvoice;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.ralmelin.goodsowner.R;
import com.ralmelin.goodsowner.base.BaseActivity;
import com.ralmelin.goodsowner.event.OrderSelectEvent;
import com.ralmelin.goodsowner.entity.OpenInvoiceEntity;
import com.ralmelin.goodsowner.entity.OrderInvoiceEntity;
import com.ralmelin.goodsowner.https.api.InvoiceApi;
import com.ralmelin.goodsowner.https.htttpUtils.BaseResult;
import com.ralmelin.goodsowner.https.htttpUtils.RxHelper;
import com.ralmelin.goodsowner.https.htttpUtils.RxService;
import com.ralmelin.goodsowner.https.model.request.OrderListParams;
import com.ralmelin.goodsowner.mode.invoicemanage.openinvoice.adapter.InvoiceOrderAdapter;
import com.ralmelin.goodsowner.utils.CommonUtils;
import com.ralmelin.goodsowner.utils.ToastUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/*
 * 开发票-子单列表
 *
 * */
public class InvoiceSonOrderActivity extends BaseActivity {

    @BindView(R.id.title_back)
    RelativeLayout titleBack;
    @BindView(R.id.title_context)
    TextView titleContext;
    @BindView(R.id.bill_type)
    TextView billType;
    @BindView(R.id.choose_type)
    ImageView chooseType;
    @BindView(R.id.layout_time)
    LinearLayout layoutTime;
    @BindView(R.id.recycle)
    RecyclerView recycle;
    @BindView(R.id.iv_1)
    ImageView iv1;
    @BindView(R.id.myoilcard_tv)
    TextView myoilcardTv;
    @BindView(R.id.myoilcard_rl)
    RelativeLayout myoilcardRl;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.checkbox)
    CheckBox checkbox;
    @BindView(R.id.checkbox2)
    CheckBox checkbox2;
    @BindView(R.id.order_number)
    TextView orderNumber;
    @BindView(R.id.total_money)
    TextView mTotalMoney;
    @BindView(R.id.tv_next)
    TextView tvNext;

    /**
     * Holds the running list request so loadOrders can dispose it before starting another, and
     * onDestroy can dispose it too.
     */
    private Disposable subscription;
    private String mainOrderNo;
    private String mainOrderId;
    private LinearLayoutManager layoutManager;
    private InvoiceOrderAdapter adapter;

    /**
     * Passed to the adapter in initViews and afterwards only cleared and refilled in place, never
     * reassigned before onDestroy; onEvent indexes into it by the event's position.
     */
    private ArrayList<OrderInvoiceEntity> orders = new ArrayList<>();
    // 选中订单的支付金额合计
    private double totalAmount;

    /*选中订单的数量*/
    private int checkedCount;

    //起点和终点
    private String startPlace;
    private String endPlace;

    /**
     * 无查询条件进入
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, InvoiceSonOrderActivity.class);
        context.startActivity(starter);
    }

    /**
     * Opens the list for one main order. initData reads main_order_id and main_order_no, and
     * initViews reads start_place and end_place. The no-argument start leaves all four extras
     * null, so the list request is sent with a null mainOrderId.
     */
    public static void start(Context context, String mainOrderId, String mainOrderNo, String startPlace, String endPlace) {
        Intent starter = new Intent(context, InvoiceSonOrderActivity.class);
        starter.putExtra("main_order_id", mainOrderId);
        starter.putExtra("main_order_no", mainOrderNo);
        starter.putExtra("start_place", startPlace);
        starter.putExtra("end_place", endPlace);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invoice_son_order);
        // Pairs with the unregister in onDestroy; onEvent receives OrderSelectEvent only while
        // registered.
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);
        // initViews creates the adapter, and the response handler calls notifyDataSetChanged on
        // it, so it has to exist before loadOrders runs.
        initViews();
        // initData has to run before loadOrders because it sets mainOrderId, which the request
        // uses. ButterKnife.bind has to come before both, since they touch the bound views.
        initData();
        loadOrders(1);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        orders = null;
        EventBus.getDefault().unregister(this);
        if (subscription != null) {
            subscription.dispose();
        }
    }

    private void loadOrders(int pageIndex) {
        // Each response replaces the whole list. The field holds only the latest request (the
        // previous one is disposed here), and onDestroy disposes it so a late reply does not touch
        // this screen.
        if (subscription != null) {
            subscription.dispose();
        }
        // The request carries mainOrderId plus the fixed strings "30" and "1", goes through
        // handleResult2, and hands either the result or the error to the two consumers below.
        subscription = RxService.createApi(InvoiceApi.class)
                .listInvoiceOrders(new OrderListParams(mainOrderId, "30", "1"))
                .compose(RxHelper.<BaseResult<List<OrderInvoiceEntity>>>handleResult2())
                .subscribe(new Consumer<BaseResult<List<OrderInvoiceEntity>>>() {
                    @Override
                    public void accept(BaseResult<List<OrderInvoiceEntity>> baseResult) throws Exception {
                        // Only code "0000" counts as success; any other code leaves the list as it
                        // was and shows the server's msg.
                        if ("0000".equals(baseResult.code)) {
                            orders.clear();
                            orders.addAll(baseResult.data);
                            // myoilcardRl is the empty-state view: shown for zero orders and
                            // hidden otherwise.
                            if (orders.size() == 0) {
                                myoilcardRl.setVisibility(View.VISIBLE);
                            } else {
                                myoilcardRl.setVisibility(View.GONE);
                            }
                            adapter.notifyDataSetChanged();
                        } else {
                            ToastUtil.showShortCenter(InvoiceSonOrderActivity.this, baseResult.msg);
                        }
                        // Both finish calls run on success and on failure alike, so the refresh
                        // header and the footer stop either way.
                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh();
                            refreshLayout.finishLoadMore();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // An error with no message shows no toast. Either way an empty list brings
                        // up the empty-state view, and a non-empty list stays on screen unchanged.
                        if (throwable.getMessage() != null) {
                            ToastUtil.showShortCenter(InvoiceSonOrderActivity.this, getString(R.string.network_unvaliable));
                        }
                        if (orders.size() == 0) {
                            myoilcardRl.setVisibility(View.VISIBLE);
                        }
                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh();
                            refreshLayout.finishLoadMore();
                        }
                    }
                });
    }

    /**
     * Reads the main order's ID and number, which loadOrders and submitInvoice both rely on, and
     * installs the refresh listener.
     */
    private void initData() {
        mainOrderId = getIntent().getStringExtra("main_order_id");
        mainOrderNo = getIntent().getStringExtra("main_order_no");

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more makes no request and closes the footer at once, so the list only ever
                // holds what a single request returned.
                refreshLayout.finishLoadMore();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh resets all selection state (both boxes, the count, the total, the button
                // and both labels) so nothing carries over to the reloaded list.
                checkbox2.setChecked(false);
                checkbox.setChecked(false);
                totalAmount = 0;
                checkedCount = 0;
                updateNextButton();
                mTotalMoney.setText(CommonUtils.formatMoney2("0.00"));
                orderNumber.setText("0");

                // Emptying the list and redrawing before the request blanks the screen while the
                // new orders load.
                orders.clear();
                adapter.notifyDataSetChanged();
                loadOrders(1);
            }
        });
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initViews() {
        titleContext.setText(getString(R.string.apply_invoice));

        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycle.setLayoutManager(layoutManager);
        layoutTime.setVisibility(View.GONE);
        // Returning true while a refresh runs consumes the touch, so rows can't be tapped while
        // orders is being cleared and refilled.
        recycle.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return refreshLayout.getState() == RefreshState.Refreshing;
            }
        });
        startPlace = getIntent().getStringExtra("start_place");
        endPlace = getIntent().getStringExtra("end_place");
        adapter = new InvoiceOrderAdapter(this, orders, startPlace, endPlace);
        recycle.setAdapter(adapter);
    }

    /**
     * One handler for four views, picked by view ID. A check box has already toggled when its
     * click arrives, so isChecked gives the new state.
     */
    @OnClick({R.id.title_back, R.id.checkbox, R.id.checkbox2, R.id.tv_next})
    public void onAction(View v) {
        switch (v.getId()) {
            case R.id.title_back:
                goBack();
                break;
            // The two select-all boxes mirror each other: each sets the other to its own state.
            // Example: with orders paying 20 and 100.50, checking gives a count of 2 and a total
            // of 120.50.
            case R.id.checkbox:
                //全选中、取消全选中
                if (checkbox.isChecked()) {
                    checkbox2.setChecked(true);
                    checkedCount = orders.size();
                    updateNextButton();
                    orderNumber.setText(checkedCount + "");
                    // The total is rebuilt from zero rather than adjusted, so orders checked one
                    // by one beforehand are not counted twice.
                    totalAmount = 0;
                    for (OrderInvoiceEntity order : orders) {
                        order.setChecked(true);
                        totalAmount += order.getPayAmount();
                    }
                    mTotalMoney.setText(CommonUtils.formatMoney2(totalAmount));
                } else {
                    checkbox2.setChecked(false);
                    totalAmount = 0;
                    checkedCount = 0;
                    updateNextButton();
                    mTotalMoney.setText(CommonUtils.formatMoney2("0.00"));
                    orderNumber.setText("0");
                    for (OrderInvoiceEntity order : orders) {
                        order.setChecked(false);
                    }
                }
                // Redraws the rows so each one shows its order's new checked flag.
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                break;
            // Same steps as the checkbox case, with the roles of the two boxes swapped.
            case R.id.checkbox2:
                //全选中、取消全选中
                if (checkbox2.isChecked()) {
                    checkbox.setChecked(true);
                    checkedCount = orders.size();
                    updateNextButton();
                    orderNumber.setText(checkedCount + "");
                    totalAmount = 0;
                    for (OrderInvoiceEntity order : orders) {
                        order.setChecked(true);
                        totalAmount += order.getPayAmount();
                    }
                    mTotalMoney.setText(CommonUtils.formatMoney2(totalAmount));
                } else {
                    checkbox.setChecked(false);
                    totalAmount = 0;
                    checkedCount = 0;
                    updateNextButton();
                    mTotalMoney.setText(CommonUtils.formatMoney2("0.00"));
                    orderNumber.setText("0");
                    for (OrderInvoiceEntity order : orders) {
                        order.setChecked(false);
                    }
                }
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                break;
            case R.id.tv_next:
                // With no checked orders a prompt is shown instead of opening the confirm screen.
                if (checkedCount > 0) {
                    submitInvoice();
                } else {
                    ToastUtil.showShortCenter(this, getString(R.string.havent_select_publish));
                }
                break;
        }
    }

    /**
     * Ties the Next button's background and clickability to checkedCount.
     */
    private void updateNextButton() {
        if (checkedCount > 0) {
            tvNext.setClickable(true);
            tvNext.setBackgroundResource(R.drawable.btn_next_yellow_enable);
        } else {
            tvNext.setClickable(false);
            tvNext.setBackgroundResource(R.drawable.btn_next_gray);
        }
    }

    @Override
    public void onBackPressed() {
        goBack();
    }

    /**
     * The back arrow and system back both just close this screen.
     */
    private void goBack() {
        finish();
    }

    /**
     * Wraps all checked orders into one ListDtosBean tagged with the main order's ID and number.
     * Each checked ID is followed by a comma, so IDs 7 and 9 give "7,9,". The amount passed on is
     * the label's formatted text, not totalAmount, and the third argument is null.
     */
    private void submitInvoice() {
        Iterator<OrderInvoiceEntity> iterator = orders.iterator();
        ArrayList<OpenInvoiceEntity.ListDtosBean> list = new ArrayList<>();
        OpenInvoiceEntity.ListDtosBean orderEntity = new OpenInvoiceEntity.ListDtosBean();
        orderEntity.setGoodsResourceId(mainOrderId);
        orderEntity.setGoodsResourceNo(mainOrderNo);
        StringBuilder orderIdStr = new StringBuilder();
        while (iterator.hasNext()) {
            OrderInvoiceEntity order = iterator.next();
            if(order.isChecked()) {
                orderIdStr.append(order.getId()).append(",");
            }
        }
        orderEntity.setOrderIds(orderIdStr.toString());
        list.add(orderEntity);
        ConfirmInvoiceActivity.start(this, list, null, mTotalMoney.getText().toString());
    }

    /**
     * The event's position is a position in orders. The totals change by one order instead of being
     * recomputed: with a total of 120.50, unchecking the 20 order leaves 100.50 and a count of 1.
     */
    @Subscribe
    public void onEvent(OrderSelectEvent event) {
        //更新单个订单的选中状态
        OrderInvoiceEntity order = orders.get(event.getPosition());
        // Selecting adds this order's amount and one to the count; the select-all boxes stay as
        // they are even when this leaves every order checked.
        if (event.isSelected()) {
            //订单选中
            order.setChecked(true);
            totalAmount += order.getPayAmount();
            mTotalMoney.setText(CommonUtils.formatMoney2(totalAmount));
            checkedCount += 1;
            updateNextButton();
            orderNumber.setText(checkedCount + "");
        } else {
            // Unchecking any single order clears both select-all boxes.
            checkbox.setChecked(false);
            checkbox2.setChecked(false);
            order.setChecked(false);
            // The event's flag alone picks add or subtract; the order's current checked flag is
            // not looked at, so this relies on the order having been counted before.
            totalAmount -= order.getPayAmount();
            mTotalMoney.setText(CommonUtils.formatMoney2(totalAmount));
            checkedCount -= 1;
            updateNextButton();
            orderNumber.setText(checkedCount + "");
        }
    }
}
