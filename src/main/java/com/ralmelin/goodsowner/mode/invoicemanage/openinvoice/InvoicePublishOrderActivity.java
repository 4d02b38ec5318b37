/*
 * Lists the user's dispatch publish orders that can be invoiced, tracks which ones the user ticks,
 * and hands them to the invoice confirmation screen. Orders are fetched on each resume and on
 * pull-to-refresh, and refill the `orders` list that the adapter is given. SelectEvent messages
 * carry a list position and add or remove the order at that position in `selectedOrders`. Pressing
 * next turns the selections into ListDtosBean items and starts ConfirmInvoiceActivity. onCreate
 * must bind the views and register on the event bus before the first load in onResume; onDestroy
 * unregisters and disposes any pending request.
 */
package com.ralmelin.goodsowner.mode.invoicemanage.openinvoice;

import android.app.Activity;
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
import butterknife.OnClick;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.ralmelin.goodsowner.R;
import com.ralmelin.goodsowner.base.BaseActivity;
import com.ralmelin.goodsowner.entity.OpenInvoiceEntity;
import com.ralmelin.goodsowner.entity.PublishInvoiceEntity;
import com.ralmelin.goodsowner.event.SelectEvent;
import com.ralmelin.goodsowner.https.api.PublishOrderApi;
import com.ralmelin.goodsowner.https.htttpUtils.ApiException;
import com.ralmelin.goodsowner.https.htttpUtils.RxHelper;
import com.ralmelin.goodsowner.https.htttpUtils.RxService;
import com.ralmelin.goodsowner.utils.SPUtils;
import com.ralmelin.goodsowner.utils.ToastUtil;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 选择开发票的调度发布订单
 */
public class InvoicePublishOrderActivity extends BaseActivity {
    @BindView(R.id.title_back)
    RelativeLayout titleBack;
    @BindView(R.id.title_context)
    TextView titleContext;
    @BindView(R.id.iv_1)
    ImageView iv1;
    @BindView(R.id.no_order)
    RelativeLayout noOrder;
    @BindView(R.id.recycle)
    RecyclerView recycle;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.next)
    TextView next;
    private LinearLayoutManager layoutManager;
    private InvoicePublishAdapter adapter;

    /**
     * Passed to the adapter in initViews and refilled in place by loadOrders; SelectEvent
     * positions index into this list as it was last loaded.
     */
    private List<PublishInvoiceEntity> orders = new ArrayList<>();
    /**
     * Orders the user has ticked, in the order they were ticked; an entry is dropped by matching
     * its id, not by object identity.
     */
    private List<PublishInvoiceEntity> selectedOrders = new ArrayList<>();
    /**
     * The request currently in flight; it is disposed before each new fetch and in onDestroy.
     */
    private Disposable disposable;
    private boolean isLogin;

    public static void start(Activity activity) {
        Intent starter = new Intent(activity, InvoicePublishOrderActivity.class);
        activity.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invoice_publish_order);
        ButterKnife.bind(this);

        // register this activity for selection events
        EventBus.a().a(this);

        // Read once here with false as the default, so a login made while this screen exists is
        // not seen by checkLogin.
        isLogin = (boolean) SPUtils.get(this, "is_login", false);

        initViews();
        setListeners();
    }

    private void setListeners() {
        // Pull-to-refresh reruns the same fetch that onResume does; the spinner is stopped in both
        // result callbacks of loadOrders.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadOrders();
            }
        });
    }

    public void initViews() {
        titleContext.setText(getString(R.string.apply_invoice));

        layoutManager = new LinearLayoutManager(this);
        layoutManager.b(LinearLayoutManager.VERTICAL);
        recycle.setLayoutManager(layoutManager);
        adapter = new InvoicePublishAdapter(this, orders);
        recycle.setAdapter(adapter);
    }

    /**
     * 检查登录状态
     */
    private boolean checkLogin() {
        // When false, a toast is shown and the caller skips the network request.
        if (isLogin) {
            return true;
        } else {
            ToastUtil.showShortCenter(this, getString(R.string.unlogin));
            return false;
        }
    }

    /**
     * Fetches the order list through PublishOrderApi after RxHelper.handleResult. On success the
     * result replaces the contents of orders and the empty placeholder follows its size. On an
     * ApiException the list is emptied and the placeholder shown; any other error leaves the
     * previous list on screen.
     */
    private void loadOrders() {
        if (!checkLogin()) {
            return;
        }

        // Cancels an older fetch so two responses cannot both write into orders.
        if (disposable != null) {
            disposable.dispose();
        }
        disposable = RxService.createApi(PublishOrderApi.class)
                .getPublishOrders().compose(RxHelper.<List<PublishInvoiceEntity>>handleResult())
                .subscribe(new Consumer<List<PublishInvoiceEntity>>() {
                    /**
                     * Consume the given value.
                     *
                     * @param listResult the value
                     */
                    @Override
                    public void accept(List<PublishInvoiceEntity> listResult) throws Exception {
                        if (null != refreshLayout) {
                            refreshLayout.finishRefresh();
                        }
                        orders.clear();
                        orders.addAll(listResult);

                        // For example, an empty result renders an empty list and shows the
                        // no_order placeholder; three results hide it.
                        if (null != orders && orders.size() != 0) {
                            noOrder.setVisibility(View.GONE);
                            adapter.notifyDataSetChanged();

                        } else {
                            adapter.notifyDataSetChanged();
                            noOrder.setVisibility(View.VISIBLE);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (null != refreshLayout) {
                            refreshLayout.finishRefresh();
                        }
                        // Other throwable types only stop the refresh spinner and keep the last
                        // loaded rows.
                        if (throwable instanceof ApiException) {
                            orders.clear();
                            adapter.notifyDataSetChanged();
                            noOrder.setVisibility(View.VISIBLE);
                        }
                    }
                });
    }

    /**
     * Builds one ListDtosBean per selected order, copying its id, goods resource number and trade
     * id (as orderIds), keeping selection order.
     */
    private void confirmSelected() {
        Iterator<PublishInvoiceEntity> iterator = selectedOrders.iterator();
        ArrayList<OpenInvoiceEntity.ListDtosBean> listDtosBeans = new ArrayList<>();
        while (iterator.hasNext()) {
            PublishInvoiceEntity entity = iterator.next();
            OpenInvoiceEntity.ListDtosBean listDtosBean = new OpenInvoiceEntity.ListDtosBean();

            listDtosBean.setGoodsResourceId(entity.getId());
            listDtosBean.setGoodsResourceNo(entity.getGoodsResourceNo());
            listDtosBean.setOrderIds(entity.getTradeId());

            listDtosBeans.add(listDtosBean);
        }

        ConfirmInvoiceActivity.start(this, listDtosBeans);
    }


    @OnClick({R.id.title_back, R.id.next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.next:
                // At least one order must be ticked before moving on; otherwise a toast is shown
                // and nothing starts.
                if (selectedOrders.size() > 0) {
                    confirmSelected();
                } else {
                    ToastUtil.showShortCenter(this, getString(R.string.havent_select_publish));
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // stop receiving selection events
        EventBus.a().b(this);

        // Disposing after unregistering stops a late response from updating views of a destroyed
        // activity.
        if (disposable != null) {
            disposable.dispose();
        }
    }

    /**
     * The event's position is read against orders. A deselect removes the first selected entry
     * whose id equals the one at that position; a select appends the entity.
     */
    @Subscribe
    public void onEvent(SelectEvent event) {
        PublishInvoiceEntity entity = orders.get(event.getPosition());
        if (!event.isSelected()) {
            Iterator<PublishInvoiceEntity> iterator = selectedOrders.iterator();
            PublishInvoiceEntity selectOrder;
            while (iterator.hasNext()) {
                selectOrder = iterator.next();
                if (selectOrder.getId().equals(entity.getId())) {
                    // Removing through the list while iterating is allowed only because the loop
                    // breaks right after; continuing would make the iterator throw
                    // ConcurrentModificationException.
                    selectedOrders.remove(selectOrder);
                    break;
                }
            }
        } else {
            selectedOrders.add(entity);
        }
    }

    /**
     * Reloads each time the screen comes back to the foreground, such as on returning from the
     * confirmation screen.
     */
    @Override
    protected void onResume() {
        super.onResume();
        loadOrders();
    }

}
