/*
 * Shows a pull-to-refresh, paged list of orders fetched from the order API for the user to choose
 * from. loadOrders appends each fetched page to the orders list and notifies the adapter. A
 * refresh clears the list and loads page 1. Load-more requests the page after the one the server
 * last reported, unless the server flagged it as the last page. Both callbacks toggle an empty
 * placeholder against the list and stop the refresh and load-more indicators.
 */
package com.ralmelin.goodsowner.mode.sendorders;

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
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.ralmelin.goodsowner.R;
import com.ralmelin.goodsowner.base.BaseActivity;
import com.ralmelin.goodsowner.entity.PublishOrderEntity;
import com.ralmelin.goodsowner.https.api.OrderApi;
import com.ralmelin.goodsowner.https.htttpUtils.ApiException;
import com.ralmelin.goodsowner.https.htttpUtils.RxHelper;
import com.ralmelin.goodsowner.https.htttpUtils.RxService;
import com.ralmelin.goodsowner.https.model.request.PublishOrderListParams;
import com.ralmelin.goodsowner.https.model.response.ResposeResult;
import com.ralmelin.goodsowner.mode.sendorders.adapter.ChooseOrderAdapter;
import com.ralmelin.goodsowner.utils.ToastUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ChooseOrderActivity extends BaseActivity {

    @BindView(R.id.title_back)
    RelativeLayout titleBack;

    @BindView(R.id.title_context)
    TextView titleContext;

    @BindView(R.id.iv_1)
    ImageView iv1;

    @BindView(R.id.rl_empty)
    RelativeLayout rlEmpty;

    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.recycle)
    RecyclerView recycle;

    private LinearLayoutManager layoutManager;

    /**
     * Backing list handed to the adapter. Loads add to it in place, and a refresh clears it before
     * reloading.
     */
    private List<PublishOrderEntity> orders = new ArrayList<>();

    /**
     * 订单适配器
     */
    private ChooseOrderAdapter adapter;

    /**
     * Page number and last-page flag come from the most recent successful load and drive the next
     * load-more request.
     */
    private int pageNum;

    private boolean lastPage;

    private SimpleDateFormat dateFormat;

    /**
     * Holds only the subscription of the most recent load; it is disposed in onDestroy.
     */
    private Disposable disposable;

    public static void start(Context context) {
        context.startActivity(new Intent(context, ChooseOrderActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_choose_order);
        ButterKnife.bind(this);
        initListeners();
        initView();
    }

    /**
     * Only the page argument varies between calls. Results are appended rather than replacing the
     * list, so callers clear orders first when starting over, as onRefresh and initView do.
     */
    private void loadOrders(int page) {
        disposable = RxService.createApi(OrderApi.class).listPublishOrders(new PublishOrderListParams("2", "", "", String.valueOf(page), "20", ""))
                .compose(RxHelper.<ResposeResult<PublishOrderEntity>>handleResult())
                .subscribe(new Consumer<ResposeResult<PublishOrderEntity>>() {
                    @Override
                    public void accept(ResposeResult<PublishOrderEntity> result) {
                        // For example, a response reporting page 2 that is not the last page makes
                        // the next load-more ask for page 3.
                        pageNum = result.getPageNum();
                        lastPage = result.isLastPage();
                        orders.addAll(result.getList());
                        // The placeholder depends on the whole accumulated list, not on this page
                        // alone, so an empty later page keeps existing rows visible.
                        if (orders.size() == 0) {
                            rlEmpty.setVisibility(View.VISIBLE);
                            recycle.setVisibility(View.GONE);
                        } else {
                            rlEmpty.setVisibility(View.GONE);
                            recycle.setVisibility(View.VISIBLE);
                        }
                        adapter.notifyDataSetChanged();

                        // Both finish calls are made regardless of which gesture started the load.
                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh();
                            refreshLayout.finishLoadMore();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) {
                        if (orders.size() == 0) {
                            rlEmpty.setVisibility(View.VISIBLE);
                            recycle.setVisibility(View.GONE);
                        } else {
                            rlEmpty.setVisibility(View.GONE);
                            recycle.setVisibility(View.VISIBLE);
                        }
                        // Only ApiException messages are toasted; other errors leave the list as
                        // it was without any message.
                        if (e instanceof ApiException) {
                            ToastUtil.showShortCenter(ChooseOrderActivity.this, ((ApiException) e).getMessage());
                        }

                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh();
                            refreshLayout.finishLoadMore();
                        }
                    }
                });

    }

    @SuppressLint("ClickableViewAccessibility")
    private void initView() {
        titleContext.setText(getString(R.string.choose_publish_order));

        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycle.setLayoutManager(layoutManager);

        // While a refresh is running, touches on the list are consumed, so it cannot be scrolled
        // or tapped until the reload completes.
        recycle.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (refreshLayout.getState() == RefreshState.Refreshing) {
                    return true;
                } else {
                    return false;
                }
            }
        });

        // The list is emptied before the adapter is built, so the first load starts from nothing.
        orders.clear();
        adapter = new ChooseOrderAdapter(this, orders);
        recycle.setAdapter(adapter);

        dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        loadOrders(1);
    }

    private void initListeners() {

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // On the last page no request is made; the load-more indicator is stopped and a
                // no-more-data toast is shown.
                if (lastPage) {
                    refreshLayout.finishLoadMore();
                    ToastUtil.showShortCenter(ChooseOrderActivity.this, getString(R.string.no_more_data));
                } else {
                    loadOrders(pageNum + 1);
                }

            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                orders.clear();
                loadOrders(1);
            }
        });

        titleBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (disposable != null) {
            disposable.dispose();
        }
    }
}
