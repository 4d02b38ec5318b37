/*
 * Lists the orders that can be withdrawn, lets the user tick them one by one or all together, and
 * passes the selection to CarryCashActivity. loadOrders fetches pages of 20 into items, and
 * pull-to-refresh clears the list and reloads page 1. The running total and count live in
 * checkedTotal and checkedCount, which the item listener, the select-all checkbox and refresh all
 * update, and updateNextButton sets whether the next button is active from the count. submit sends
 * every entry of allOrders when select-all is on, and the ticked entries of items otherwise.
 */
package com.ralmelin.goodsowner.mode.wallet.ordercarrycash;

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
import com.ralmelin.goodsowner.entity.OrderCarryEntity;
import com.ralmelin.goodsowner.https.api.WalletApi;
import com.ralmelin.goodsowner.https.htttpUtils.BaseResult;
import com.ralmelin.goodsowner.https.htttpUtils.RxHelper;
import com.ralmelin.goodsowner.https.htttpUtils.RxService;
import com.ralmelin.goodsowner.https.model.request.OrderCarryCashParams;
import com.ralmelin.goodsowner.https.model.request.OrderCarryParams;
import com.ralmelin.goodsowner.mode.wallet.cash.CarryCashActivity;
import com.ralmelin.goodsowner.utils.CommonUtils;
import com.ralmelin.goodsowner.utils.ToastUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class OrderCarryCashActivity extends BaseActivity {

    @BindView(R.id.recycle)
    RecyclerView recycle;
    @BindView(R.id.checkbox)
    CheckBox checkbox;
    @BindView(R.id.m_total_money)
    TextView mTotalMoney;
    @BindView(R.id.title_back)
    RelativeLayout titleBack;
    @BindView(R.id.title_context)
    TextView titleContext;
    @BindView(R.id.tv_next)
    TextView tvNext;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.myoilcard_tv)
    TextView myoilcardTv;
    @BindView(R.id.iv1)
    ImageView iv1;
    @BindView(R.id.myoilcard_rl)
    RelativeLayout myoilcardRl;
    @BindView(R.id.layout_time)
    LinearLayout layoutTime;

    /**
     * Page number as reported by the last successful response; load-more asks for this plus one.
     */
    private int pageNum;
    /**
     * Set when the server's page number has reached its page count; it then stops further
     * load-more requests.
     */
    private boolean lastPage;
    private LinearLayoutManager layoutManager;
    private OrderCarryCashAdapter adapter;

    /**
     * List taken from the response's top level (not the page list); submit uses it whole when
     * select-all is on.
     */
    private List<OrderCarryEntity.PageInfoBean.ListBean> allOrders;
    /**
     * Rows shown by the adapter, built up page by page; the adapter holds this same list, so it is
     * cleared and extended in place rather than replaced.
     */
    private ArrayList<OrderCarryEntity.PageInfoBean.ListBean> items = new ArrayList<>();
    /**
     * Server-supplied total, used as the selected sum when select-all is ticked.
     */
    private double allAmount;
    private Disposable disposable;
    /**
     * Sum of the ticked amounts shown in mTotalMoney and sent as the order amount.
     */
    private double checkedTotal;
    /**
     * Number of ticked rows; the next button works only while this is above zero.
     */
    private int checkedCount;

    public static void launch(Context context) {
        context.startActivity(new Intent(context, OrderCarryCashActivity.class));
    }

    /**
     * Results are appended to items, so a refresh must clear items first, as onRefresh does, or
     * page 1 would appear twice.
     */
    private void loadOrders(int mPageNum) {
        disposable = RxService.createApi(WalletApi.class)
                .getOrderWithdrawList(new OrderCarryParams(mPageNum, 20, 3, ""))
                .compose(RxHelper.handleResult2())
                .subscribe(new Consumer<BaseResult<OrderCarryEntity>>() {
                    @Override
                    public void accept(BaseResult<OrderCarryEntity> result) {
                        // "0000" is the only code treated as success; any other code shows the
                        // server message and leaves the list unchanged.
                        if ("0000".equals(result.code)) {
                            OrderCarryEntity mOrderCarryEntity = result.data;
                            pageNum = mOrderCarryEntity.getPageInfo().getPageNum();
                            allOrders = mOrderCarryEntity.getList();
                            List<OrderCarryEntity.PageInfoBean.ListBean> pageOrders =
                                    mOrderCarryEntity.getPageInfo().getList();
                            // For example, page 3 of 3 gives lastPage true, and page 2 of 3 leaves
                            // it false.
                            if (pageNum >= mOrderCarryEntity.getPageInfo().getPages()) {
                                lastPage = true;
                            } else {
                                lastPage = false;
                            }

                            allAmount = result.data.getAllAmount();

                            if (pageOrders != null) {
                                // While select-all is on, rows from a newly loaded page arrive
                                // ticked and are added to the count; the total stays at allAmount.
                                if (checkbox.isChecked()) {
                                    for (OrderCarryEntity.PageInfoBean.ListBean entity : pageOrders) {
                                        entity.setChecked(true);
                                        checkedCount++;
                                    }
                                    updateNextButton();
                                }
                                items.addAll(pageOrders);
                            }
                            // The empty-state view shows only when no rows have been loaded at
                            // all.
                            if (items.size() == 0) {
                                myoilcardRl.setVisibility(View.VISIBLE);
                            } else {
                                myoilcardRl.setVisibility(View.GONE);
                            }
                            adapter.notifyDataSetChanged();

                        } else {
                            ToastUtil.showShortCenter(OrderCarryCashActivity.this, result.msg);
                        }
                        // Both spinners are stopped whatever the outcome, so the layout never
                        // stays in a loading state.
                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh();
                            refreshLayout.finishLoadMore();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh();
                            refreshLayout.finishLoadMore();
                        }
                    }
                });
    }

    private void setupRefresh() {
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // On the last page no request is sent; the spinner is stopped and a no-more-data
                // toast is shown.
                if (lastPage) {
                    refreshLayout.finishLoadMore();
                    ToastUtil.showShortCenter(OrderCarryCashActivity.this, getString(R.string.no_more_data));
                } else {
                    loadOrders(pageNum + 1);
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The selection is reset before reloading, so the total and count start again from
                // zero with the fresh list.
                checkbox.setChecked(false);
                checkedTotal = 0.0;
                checkedCount = 0;
                updateNextButton();
                mTotalMoney.setText(CommonUtils.formatMoney2("0.00"));
                items.clear();
                loadOrders(1);
            }
        });

    }

    @SuppressLint("ClickableViewAccessibility")
    private void initView() {
        titleContext.setText(getString(R.string.dedit_carry_cash));

        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycle.setLayoutManager(layoutManager);
        // Block touches on the list while a refresh is running
        recycle.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true consumes the touch, so rows cannot be ticked while items is being
                // cleared and reloaded.
                if (refreshLayout.getState() == RefreshState.Refreshing) {
                    return true;
                } else {
                    return false;
                }
            }
        });
        adapter = new OrderCarryCashAdapter(this, items);
        recycle.setAdapter(adapter);

        adapter.setListener(new OrderCarryCashAdapter.OnCheckedListener() {
            @Override
            public void onCheckedChanged(int position, boolean isChecked) {
                OrderCarryEntity.PageInfoBean.ListBean item = items.get(position);
                // Ticking adds the row's amount; for example, ticking rows of 10 and 5 gives a
                // total of 15 and a count of 2.
                if (isChecked) {
                    item.setChecked(true);
                    checkedTotal += item.getAmount();
                    mTotalMoney.setText(CommonUtils.formatMoney2(checkedTotal));
                    checkedCount++;
                } else {
                    // Under select-all the total was allAmount, not a sum of rows, so it is first
                    // rebuilt from the rows still ticked, which still include this row. Example:
                    // rows of 10 and 5 all ticked give 15, and unticking the 5 leaves 10.
                    if (checkbox.isChecked()) {
                        checkedTotal = 0.0;
                        for (OrderCarryEntity.PageInfoBean.ListBean entity : items) {
                            if (entity.isChecked()) {
                                checkedTotal += entity.getAmount();
                            }
                        }
                    }
                    // Unticking any single row turns select-all off.
                    checkbox.setChecked(false);
                    item.setChecked(false);
                    checkedTotal -= item.getAmount();
                    mTotalMoney.setText(CommonUtils.formatMoney2(checkedTotal));
                    checkedCount--;
                }
                updateNextButton();
            }
        });
    }

    /**
     * Sets both clickability and colour from checkedCount, so it must be called after every change
     * to the count.
     */
    private void updateNextButton() {
        if (checkedCount > 0) {
            tvNext.setClickable(true);
            tvNext.setBackgroundColor(getResources().getColor(R.color.color_ff7d41));
        } else {
            tvNext.setClickable(false);
            tvNext.setBackgroundColor(getResources().getColor(R.color.btn_unable));
        }
    }

    private void goBack() {
        this.finish();
    }

    private void submit() {
        Iterator<OrderCarryEntity.PageInfoBean.ListBean> iterator;
        // With select-all on, every order in allOrders is sent, ticked or not; otherwise only the
        // ticked rows in items are sent.
        if (checkbox.isChecked()) {
            iterator = allOrders.iterator();
        } else {
            iterator = items.iterator();
        }
        OrderCarryCashParams params = new OrderCarryCashParams();
        List<OrderCarryCashParams.UseCarListBean> listBeans = new ArrayList<>();
        params.setUserType(2);
        while (iterator.hasNext()) {
            OrderCarryEntity.PageInfoBean.ListBean item = iterator.next();
            if (item.isChecked() || checkbox.isChecked()) {
                listBeans.add(new OrderCarryCashParams.UseCarListBean(
                        2,
                        item.getId(),
                        item.getInfoNo(),
                        item.getPid(),
                        item.getPno()
                ));
            }
        }
        // The amount sent is the displayed running total, not a sum worked out again from
        // listBeans.
        params.setOrderAmount(checkedTotal);
        params.setUseCarList(listBeans);
        CarryCashActivity.startWithOrder(this, params);
    }

    @OnClick({R.id.checkbox, R.id.title_back, R.id.tv_next})
    public void onAction(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                goBack();
                break;
            case R.id.tv_next:
                // The count is checked here as well, since the button's clickable flag alone does
                // not guarantee the count.
                if (checkedCount > 0) {
                    submit();
                } else {
                    ToastUtil.showShortCenter(OrderCarryCashActivity.this, getString(R.string.havent_select_publish));
                }
                break;
            case R.id.checkbox:
                // The checkbox has already changed state when this click arrives, so isChecked()
                // gives the new value.
                if (checkbox.isChecked()) {
                    // Select-all counts the rows loaded so far but takes the server's full total
                    // as the amount.
                    checkedCount = items.size();
                    updateNextButton();
                    checkedTotal = allAmount;
                    for (OrderCarryEntity.PageInfoBean.ListBean entity : items) {
                        entity.setChecked(true);
                    }
                    mTotalMoney.setText(CommonUtils.formatMoney2(checkedTotal));
                } else {
                    checkedTotal = 0.0;
                    checkedCount = 0;
                    updateNextButton();
                    mTotalMoney.setText(CommonUtils.formatMoney2("0.00"));
                    for (OrderCarryEntity.PageInfoBean.ListBean entity : items) {
                        entity.setChecked(false);
                    }
                }
                if (adapter != null) {
                    // Redraws every row so the per-row ticks match the new select-all state.
                    adapter.notifyDataSetChanged();
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Overrides the default back handling, but it too just closes the activity.
        goBack();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_carry_one);
        ButterKnife.bind(this);
        // Views must exist before the refresh listener is set and the first page is requested.
        initView();
        setupRefresh();
        loadOrders(1);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending results are cancelled so no callback runs after destroy.
        items = null;
        if (disposable != null) {
            disposable.dispose();
        }
    }
}
