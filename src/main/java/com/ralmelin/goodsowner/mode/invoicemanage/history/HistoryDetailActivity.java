/*
 * Shows the detail of one invoicing record. The record either comes whole in the launching intent
 * or is fetched by id through loadInvoice. Once the record is known, applyEntity picks the body by
 * order type: type 1 shows a paged list of items, loaded twenty at a time by loadPage and driven
 * by the pull-to-refresh layout; type 2 shows a single order card filled by loadUseCar. The head
 * and receive-info rows open InvoiceHeadActivity and InvoiceReceiveInfoActivity with the same
 * record. Each request keeps its Disposable in a field so a newer list request, or onDestroy, can
 * cancel it.
 */
package com.ralmelin.goodsowner.mode.invoicemanage.history;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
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
import com.ralmelin.goodsowner.entity.HistoryItemEntity;
import com.ralmelin.goodsowner.entity.InvoiceHistoryEntity;
import com.ralmelin.goodsowner.entity.UseCarEntity;
import com.ralmelin.goodsowner.https.api.InvoiceApi;
import com.ralmelin.goodsowner.https.api.UseCarApi;
import com.ralmelin.goodsowner.https.htttpUtils.BaseResult;
import com.ralmelin.goodsowner.https.htttpUtils.RxHelper;
import com.ralmelin.goodsowner.https.htttpUtils.RxService;
import com.ralmelin.goodsowner.https.model.request.HistoryItemParams;
import com.ralmelin.goodsowner.https.model.response.ResposeResult;
import com.ralmelin.goodsowner.mode.invoicemanage.history.adapter.HistoryDetailAdapter;
import com.ralmelin.goodsowner.utils.CommonUtils;
import com.ralmelin.goodsowner.utils.ToastUtil;

import java.util.ArrayList;

/**
 * @Describe 开票记录详情
 */

public class HistoryDetailActivity extends BaseActivity {

    /**
     * Opens the detail with a full record. initView reads it back under the same "history_entity"
     * key, so the record itself is not fetched again.
     */
    public static void startByEntity(Context context, InvoiceHistoryEntity entity) {
        Intent intent = new Intent(context, HistoryDetailActivity.class);
        intent.putExtra("history_entity", entity);
        context.startActivity(intent);
    }

    /**
     * Opens the detail from an id only. initView falls back to "invoice_id" when
     * "history_entity" is absent, and the record is then fetched with loadInvoice.
     */
    public static void startByInvoiceId(Context context, String id) {
        Intent intent = new Intent(context, HistoryDetailActivity.class);
        intent.putExtra("invoice_id", id);
        context.startActivity(intent);
    }

    @BindView(R.id.title_back)
    RelativeLayout titleBack;
    @BindView(R.id.title_context)
    TextView titleContext;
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

    @BindView(R.id.head_note)
    TextView headNote;
    @BindView(R.id.verify_status)
    TextView verifyStatus;
    @BindView(R.id.contains)
    TextView contains;

    @BindView(R.id.iv_goods)
    ImageView ivGoods;
    @BindView(R.id.iv_start)
    ImageView ivStart;
    @BindView(R.id.iv_end)
    ImageView ivEnd;
    @BindView(R.id.goods_info)
    TextView mGoodsInfo;
    @BindView(R.id.tv_start)
    TextView tvStart;
    @BindView(R.id.tv_end)
    TextView tvEnd;
    @BindView(R.id.money)
    TextView money;


    @BindView(R.id.layout_head)
    RelativeLayout layoutHead;
    @BindView(R.id.layout_info)
    RelativeLayout layoutInfo;
    @BindView(R.id.layout_use_car)
    ConstraintLayout layoutUseCar;


    private LinearLayoutManager layoutManager;

    /**
     * Number of the last page that loaded successfully. loadPage updates it only in a success
     * response, so a failed load-more asks for the same next page again. Example: with page 2
     * loaded, load-more requests page 3; if that fails, page stays 2 and the next attempt requests
     * page 3 again.
     */
    private int page = 1;
    /**
     * Set from each successful page response. While it is true, onLoadMore only closes the footer
     * and shows the no-more-data toast.
     */
    private boolean isLastPage;
    /**
     * Items of a type-1 record, handed to each adapter that is built. loadPage appends a page to
     * it, and onRefresh and applyEntity empty it.
     */
    private ArrayList<HistoryItemEntity> historyItems = new ArrayList<>();
    /**
     * One Disposable per request kind, so a newer list request can cancel an older one and
     * onDestroy can cancel all three.
     */
    private Disposable listDisposable;
    private Disposable detailDisposable;
    private Disposable useCarDisposable;
    private HistoryDetailAdapter adapter;

    /**
     * Passed to the adapter when it is built. It is known only once a record is applied, so a
     * record that arrives later needs a new adapter.
     */
    private String goodsResourceName;/* 货物信息*/
    private InvoiceHistoryEntity invoiceEntity;
    /**
     * Record id sent with every page request; applyEntity sets it before it calls loadPage.
     */
    private String entityId;/*记录Id*/

    @SuppressLint("ClickableViewAccessibility")
    private void initView() {
        titleContext.setText(getString(R.string.opening_detail));
        // A record found in the intent is applied at once. Otherwise the id extra is used and the
        // record is applied later from loadInvoice.
        invoiceEntity = getIntent().getParcelableExtra("history_entity");
        if (null != invoiceEntity) {
            applyEntity();
            goodsResourceName = invoiceEntity.getGoodsResourceName();
        } else {
            String id = getIntent().getStringExtra("invoice_id");
            loadInvoice(id);
        }
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        recycle.setLayoutManager(layoutManager);
        // Returning true consumes the touch, so the list ignores scrolls and taps while a refresh
        // is in progress. At any other time the event passes on to the RecyclerView.
        recycle.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return refreshLayout.getState() == RefreshState.Refreshing;
            }
        });
        // In the id path this adapter is built before goodsResourceName is set; loadInvoice
        // replaces it once the record has been applied.
        adapter = new HistoryDetailAdapter(HistoryDetailActivity.this, historyItems, goodsResourceName);
        recycle.setAdapter(adapter);

    }

    /**
     * 获取开票记录详情
     */
    private void loadInvoice(String id) {
        // Fetches the record by id. Only a result with code "0000" is applied; any other code
        // shows its msg as a toast, and a failed call shows the network-unavailable toast.
        detailDisposable = RxService.createApi(InvoiceApi.class)
                .getInvoiceById(id)
                .compose(RxHelper.<BaseResult<InvoiceHistoryEntity>>handleResult2())
                .subscribe(new Consumer<BaseResult<InvoiceHistoryEntity>>() {
                    @Override
                    public void accept(BaseResult<InvoiceHistoryEntity> result) {
                        if ("0000".equals(result.code)) {
                            // The order matters: applyEntity sets entityId and may start loadPage,
                            // then the goods name is read and the adapter is rebuilt so it carries
                            // that name.
                            invoiceEntity = result.data;
                            applyEntity();
                            goodsResourceName = invoiceEntity.getGoodsResourceName();
                            adapter = new HistoryDetailAdapter(HistoryDetailActivity.this, historyItems, goodsResourceName);
                            recycle.setAdapter(adapter);
                        } else {
                            ToastUtil.showShortCenter(HistoryDetailActivity.this, result.msg);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        ToastUtil.showShortCenter(HistoryDetailActivity.this, getString(R.string.network_unvaliable));
                    }
                });
    }

    /**
     * 获取订单数据
     */
    private void loadUseCar() {
        // Called only from applyEntity for order type 2, so invoiceEntity is already set here.
        String orderId = invoiceEntity.getOrderId();
        useCarDisposable = RxService.createApi(UseCarApi.class)
                .getUseCarById(orderId)
                .compose(RxHelper.<BaseResult<UseCarEntity>>handleResult2())
                .subscribe(new Consumer<BaseResult<UseCarEntity>>() {
                    @Override
                    public void accept(BaseResult<UseCarEntity> result) {
                        if ("0000".equals(result.code)) {
                            UseCarEntity data = result.data;
                            // Each end of the route is shown as its city name and area name joined
                            // by a space.
                            tvStart.setText(data.getLoadingCityName() + " " + data.getLoadingAreaName());
                            tvEnd.setText(data.getUnloadingCityName() + " " + data.getUnloadingAreaName());
                            // The use-car type picks what follows the product type name. "1" adds
                            // the one_car text; "2", "3" and "4" add the formatted real weight
                            // through the n_t, n_cute or n_kg string. Any other value leaves the
                            // goods text unchanged.
                            switch (data.getUseCarType()) {
                                case "1":
                                    mGoodsInfo.setText(data.getProductTypeName() + "/" + getString(R.string.one_car));
                                    break;
                                case "2":
                                    mGoodsInfo.setText(data.getProductTypeName() + "/" + getString(R.string.n_t, CommonUtils.formatWeight(data.getRealWeight())));
                                    break;
                                case "3":
                                    mGoodsInfo.setText(data.getProductTypeName() + "/" + getString(R.string.n_cute, CommonUtils.formatWeight(data.getRealWeight())));
                                    break;
                                case "4":
                                    mGoodsInfo.setText(data.getProductTypeName() + "/" + getString(R.string.n_kg, CommonUtils.formatWeight(data.getRealWeight())));
                                    break;
                            }
                            money.setText(CommonUtils.formatMoney2(data.getInvoiceAmount()));
                        } else {
                            ToastUtil.showShortCenter(HistoryDetailActivity.this, result.msg);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        ToastUtil.showShortCenter(HistoryDetailActivity.this, getString(R.string.network_unvaliable));
                    }
                });
    }

    private void applyEntity() {
        // entityId must be set before loadPage runs, because loadPage sends it as the record id.
        entityId = invoiceEntity.getId();
        // Order type 1 shows the paged item list and type 2 shows the single order card. Any other
        // value shows neither and starts no request.
        if (invoiceEntity.getOrderType() == 1) {
            refreshLayout.setVisibility(View.VISIBLE);
            loadPage(1);
        } else if (invoiceEntity.getOrderType() == 2) {
            layoutUseCar.setVisibility(View.VISIBLE);
            loadUseCar();
            contains.setText(getString(R.string.order_info));
        }

        // Both rows read invoiceEntity when clicked, so they pass whichever record was applied
        // last.
        layoutHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InvoiceHeadActivity.start(HistoryDetailActivity.this, invoiceEntity);
            }
        });

        layoutInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InvoiceReceiveInfoActivity.start(HistoryDetailActivity.this, invoiceEntity);
            }
        });
        // Drops any items left from a record applied earlier, such as when loadInvoice applies a
        // fetched record.
        historyItems.clear();
    }

    /**
     * Runs after initView, so a request that initView started may already be on its way when these
     * listeners are set.
     */
    private void bindListeners() {
        titleBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Once the last page is known, no request is made: the footer is closed at once
                // and the user is told there is no more data.
                if (isLastPage) {
                    refreshLayout.finishLoadMore();
                    ToastUtil.showShortCenter(HistoryDetailActivity.this, getString(R.string.no_more_data));
                } else {
                    // finishLoadMore is called here straight away and again in the response
                    // callback. The footer does not wait for the data. A page still on its way is
                    // not asked for again.
                    if (listDisposable == null || listDisposable.isDisposed()) {
                        loadPage(page + 1);
                    }
                    refreshLayout.finishLoadMore();
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh starts again from an empty list and page 1. The next load-more then
                // asks for page 2 once page 1 has succeeded.
                historyItems.clear();
                loadPage(1);
            }
        });
    }

    /**
     * 分页查询
     *
     * @param pageNo pageNo
     */
    private void loadPage(final int pageNo) {
        // Pages are requested twenty at a time; the page number and the page size are both sent as
        // strings.
        HistoryItemParams params = new HistoryItemParams(entityId, pageNo + "", "20");
        // A refresh replaces a page still on its way, which would otherwise land in the new list.
        if (listDisposable != null) {
            listDisposable.dispose();
        }
        listDisposable = RxService.createApi(InvoiceApi.class)
                .getInvoiceHistoryOrders(params)
                .compose(RxHelper.<BaseResult<ResposeResult<HistoryItemEntity>>>handleResult2())
                .subscribe(new Consumer<BaseResult<ResposeResult<HistoryItemEntity>>>() {
                    @Override
                    public void accept(BaseResult<ResposeResult<HistoryItemEntity>> result) {
                        if ("0000".equals(result.code)) {
                            // Items are appended, not replaced. The empty view is shown only when
                            // no item is held after the append, for example when page 1 comes back
                            // with an empty list.
                            page = pageNo;
                            isLastPage = result.data.isLastPage();
                            historyItems.addAll(result.data.getList());
                            myoilcardRl.setVisibility(historyItems.size() == 0 ? View.VISIBLE : View.GONE);
                            adapter.notifyDataSetChanged();
                        } else {
                            ToastUtil.showShortCenter(HistoryDetailActivity.this, result.msg);
                        }
                        // Both indicators are closed on every outcome (success, error code or
                        // failed call), so neither spinner is left running.
                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh();
                            refreshLayout.finishLoadMore();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) {
                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh();
                            refreshLayout.finishLoadMore();
                        }
                    }
                });
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history_detail);
        // Views must be bound before initView, which writes to them and may start requests.
        ButterKnife.bind(this);
        initView();
        bindListeners();
    }

    @Override
    protected void onDestroy() {
        // Cancels all three requests so that no late callback writes to the views of a finished
        // screen.
        super.onDestroy();
        if (listDisposable != null) {
            listDisposable.dispose();
        }
        if (detailDisposable != null) {
            detailDisposable.dispose();
        }
        if (useCarDisposable != null) {
            useCarDisposable.dispose();
        }
    }
}
