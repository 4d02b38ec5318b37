/*
 * Shows the signed-in user's invoice history as a paged list, twenty records per page, with
 * pull-to-refresh and load-more. onCreate binds the views, builds the list and reads the login
 * flag and user id from SPUtils. onResume and onRefresh clear the list and request page 1, while
 * onLoadMore requests the page after the last one that arrived. loadHistory disposes any earlier
 * request before it subscribes, so at most one response is handled at a time. The success handler
 * records the page and lastPage, appends the records and notifies the adapter, and both handlers
 * close the refresh and load-more indicators.
 */
package com.ralmelin.goodsowner.mode.invoicemanage.history;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.ralmelin.goodsowner.entity.InvoiceHistoryEntity;
import com.ralmelin.goodsowner.https.api.InvoiceApi;
import com.ralmelin.goodsowner.https.htttpUtils.BaseResult;
import com.ralmelin.goodsowner.https.htttpUtils.RxHelper;
import com.ralmelin.goodsowner.https.htttpUtils.RxService;
import com.ralmelin.goodsowner.https.model.request.InvoiceHistoryParams;
import com.ralmelin.goodsowner.https.model.response.ResposeResult;
import com.ralmelin.goodsowner.mode.invoicemanage.history.adapter.InvoiceHistoryAdapter;
import com.ralmelin.goodsowner.utils.SPUtils;
import com.ralmelin.goodsowner.utils.ToastUtil;

import java.util.ArrayList;

public class InvoiceHistoryActivity extends BaseActivity {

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
    private LinearLayoutManager layoutManager;

    /**
     * Set from the last successful response; while true, onLoadMore shows a toast and sends no
     * request.
     */
    private boolean lastPage;
    /**
     * Subscription of the latest request, replaced by each loadHistory call and disposed in
     * onDestroy.
     */
    private Disposable disposable;
    /**
     * Number of the last page that arrived. For example, with page 3 a load-more asks for 4; if
     * that fails, page stays 3 and the next load-more asks for 4 again.
     */
    private int page = 1;
    private String userId;
    private boolean loggedIn;

    /**
     * Handed to the adapter at construction; every clear or append here is followed by
     * notifyDataSetChanged so the list redraws.
     */
    private ArrayList<InvoiceHistoryEntity> entities = new ArrayList<>();
    private InvoiceHistoryAdapter adapter;

    public static void start(Context context) {
        Intent intent = new Intent(context, InvoiceHistoryActivity.class);
        context.startActivity(intent);
    }

    /**
     * Does nothing but show the login toast when not signed in; the page number and the fixed size
     * "20" go to the request as strings.
     */
    private void loadHistory(int pageNo) {
        if (!checkLogin()) {
            return;
        }
        InvoiceHistoryParams params = new InvoiceHistoryParams(userId, "" + pageNo, "20");
        // Disposing the earlier request keeps a late response from appending a stale page after a
        // refresh has cleared the list.
        if (disposable != null) {
            disposable.dispose();
        }
        disposable = RxService.createApi(InvoiceApi.class)
                .getInvoiceHistory(params)
                .compose(RxHelper.handleResult2())
                .subscribe(new Consumer() {
                    public void handleResult(BaseResult<ResposeResult<InvoiceHistoryEntity>> result) {
                        // Any code other than "0000" shows the server message as a toast and
                        // leaves the list and page unchanged.
                        if ("0000".equals(result.code)) {
                            page = pageNo;
                            lastPage = result.data.isLastPage();
                            entities.addAll(result.data.getList());
                            // Show the empty-state view only when there is nothing to list
                            myoilcardRl.setVisibility(entities.isEmpty() ? View.VISIBLE : View.GONE);
                            adapter.notifyDataSetChanged();
                        } else {
                            ToastUtil.showShortCenter(InvoiceHistoryActivity.this, result.msg);
                        }
                        // Both indicators are stopped because the same handler serves refresh and
                        // load-more; the null check covers views already cleared by unbind.
                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh();
                            refreshLayout.finishLoadMore();
                        }
                    }

                    @Override
                    public void accept(Object o) {
                        handleResult((BaseResult) o);
                    }
                }, new Consumer() {
                    // A failed request shows nothing to the user and keeps the list, page and
                    // lastPage as they were.
                    public void handleError(Throwable throwable) {
                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh();
                            refreshLayout.finishLoadMore();
                        }
                    }

                    @Override
                    public void accept(Object o) {
                        handleError((Throwable) o);
                    }
                });
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initView() {
        titleContext.setText(getString(R.string.invoice_history));
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycle.setLayoutManager(layoutManager);

        // Swallow touches on the list while a refresh is running
        recycle.setOnTouchListener((v, event) -> refreshLayout.getState() == RefreshState.Refreshing);
        adapter = new InvoiceHistoryAdapter(this, entities);
        recycle.setAdapter(adapter);
        // Read only once here, so a login made after this activity was created is not seen until
        // it is created again.
        loggedIn = (boolean) SPUtils.get(this, "is_login", false);
    }

    private void initListener() {
        // Falls back to an empty string when no id is stored; loadHistory sends it unchanged.
        userId = (String) SPUtils.get(this, "user_id", "");
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                if (lastPage) {
                    refreshLayout.finishLoadMore();
                    ToastUtil.showShortCenter(InvoiceHistoryActivity.this, getString(R.string.no_more_data));
                    return;
                }
                // page itself advances only when this page actually arrives. A load still
                // running is not replaced, or a pending first page would be lost.
                if (disposable == null || disposable.isDisposed()) {
                    loadHistory(page + 1);
                }
                // The indicator is closed at once, even while the requested page is still loading.
                refreshLayout.finishLoadMore();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The list empties before the reload, so if the user is not signed in it stays
                // empty.
                entities.clear();
                adapter.notifyDataSetChanged();
                loadHistory(1);
            }
        });
        titleBack.setOnClickListener(v -> finish());
    }

    /**
     * Shows the login toast as a side effect whenever it returns false.
     */
    private boolean checkLogin() {
        if (!loggedIn) {
            ToastUtil.showShortCenter(InvoiceHistoryActivity.this,
                    getString(R.string.unlogin));
            return false;
        }
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invoice_history);
        ButterKnife.bind(this);

        // initView must run first: it creates the adapter that the refresh listener and onResume
        // notify.
        initView();
        initListener();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (disposable != null) {
            disposable.dispose();
        }
    }

    /**
     * Reloads from page 1 on every return to the foreground, first launch included; the
     * empty-state view stays visible until records arrive.
     */
    @Override
    protected void onResume() {
        super.onResume();
        entities.clear();
        adapter.notifyDataSetChanged();
        myoilcardRl.setVisibility(View.VISIBLE);
        loadHistory(1);
    }
}
