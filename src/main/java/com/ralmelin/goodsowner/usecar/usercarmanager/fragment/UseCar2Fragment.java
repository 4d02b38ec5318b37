/*
 * Shows a paged list of use-car orders with pull-to-refresh, load-more, a date filter and an
 * empty-state view. onCreateView binds the views, wires the listeners and requests page 1.
 * Refresh, reset, query and matching status events each clear the shared orders list and request
 * page 1 again, while load-more requests the page after the last one received. loadPage cancels
 * any earlier request, appends the result to orders, and updates the paging state, the total, and
 * whether the list or the empty view is shown. EventBus registration and request disposal are tied
 * to onCreate and onDestroy.
 */
package com.ralmelin.goodsowner.usecar.usercarmanager.fragment;

import io.reactivex.disposables.Disposable;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.ralmelin.goodsowner.R;
import com.ralmelin.goodsowner.base.BaseFragment;
import com.ralmelin.goodsowner.entity.UseCarEntity;
import com.ralmelin.goodsowner.entity.UseCarListParams;
import com.ralmelin.goodsowner.event.UseCarStatusEvent;
import com.ralmelin.goodsowner.https.api.UseCarApi;
import com.ralmelin.goodsowner.https.htttpUtils.ApiException;
import com.ralmelin.goodsowner.https.htttpUtils.RxHelper;
import com.ralmelin.goodsowner.https.htttpUtils.RxService;
import com.ralmelin.goodsowner.usecar.usercarmanager.adapter.UseCarAdapter;
import com.ralmelin.goodsowner.utils.SPUtils;
import com.ralmelin.goodsowner.utils.ToastUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 用车订单列表（待处理）
 */

@SuppressLint("ValidFragment")
public class UseCar2Fragment extends BaseFragment {
    private View rootView;
    private Unbinder unbinder;


    @BindView(R.id.order_amount)
    TextView orderAmount;
    @BindView(R.id.one_order)
    TextView oneOrder;
    @BindView(R.id.bill_type)
    TextView billType;
    @BindView(R.id.choose_type)
    ImageView chooseType;
    @BindView(R.id.layout_time)
    LinearLayout layoutTime;
    @BindView(R.id.iv_1)
    ImageView iv1;
    @BindView(R.id.content_note)
    TextView contentNote;
    @BindView(R.id.rl_empty)
    RelativeLayout rlEmpty;
    @BindView(R.id.recycle)
    RecyclerView recycle;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.notice)
    TextView notice;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.notice1)
    LinearLayout notice1;
    @BindView(R.id.reset)
    TextView reset;
    @BindView(R.id.query)
    TextView query;
    @BindView(R.id.choose_car_layout)
    LinearLayout chooseCarLayout;
    /**
     * The same list instance is handed to UseCarAdapter, so it is changed in place and followed by
     * notifyDataSetChanged rather than replaced.
     */
    private List<UseCarEntity> orders = new ArrayList<>();


    private LinearLayoutManager layoutManager;
    private UseCarAdapter adapter;
    private Disposable disposable;
    /**
     * Holds the page number returned by the server, not the one requested; load-more asks for this
     * value plus one.
     */
    private int pageNum = 1;
    /**
     * Set from each successful result; when true, load-more sends no request and shows a
     * no-more-data toast instead.
     */
    private boolean lastPage;
    /**
     * May be null: it is set by the one-argument constructor or by onCreate and cleared in
     * onDestroy, which is why toasts check it first.
     */
    private Context context;
    private SimpleDateFormat dateFormat;
    /**
     * Date filter sent with every request, formatted by dateFormat; reset clears it, and query
     * reloads with whatever value it holds at that moment.
     */
    private String selectedTime;
    private String publishOrderId;

    /**
     * Used when the system recreates the fragment; context is then filled in onCreate from the
     * host activity.
     */
    public UseCar2Fragment() {
    }

    public UseCar2Fragment(Context context) {
        this.context = context;
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initView() {
        layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycle.setLayoutManager(layoutManager);
        //刷新过程中屏蔽列表触摸
        recycle.setOnTouchListener((view, event) -> refreshLayout.getState() == RefreshState.Refreshing);
        // Drops rows left from a previous view so the first page is not appended after stale data.
        orders.clear();
        oneOrder.setText(getString(R.string.one_use_car));
        adapter = new UseCarAdapter(getActivity(), orders);
        recycle.setAdapter(adapter);
        // Produces zero-padded year-month-day strings for both selectedTime and the time label.
        dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        contentNote.setText(getString(R.string.no_order));
        loadPage(1);
    }

    private void initListeners() {
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // With pageNum at 1 after the first result, this requests page 2.
                if (!lastPage) {
                    loadPage(pageNum + 1);
                } else {
                    refreshLayout.finishLoadMore();
                    if (context != null) {
                        ToastUtil.showShortCenter(context, context.getString(R.string.no_more_data));
                    }
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The list is emptied before page 1 is requested because loadPage always appends.
                orders.clear();
                adapter.notifyDataSetChanged();
                loadPage(1);
            }
        });
        reset.setOnClickListener(view -> {
            chooseCarLayout.setVisibility(View.GONE);
            // The time label goes back to its prompt, and the list reloads with no date filter.
            selectedTime = "";
            tvTime.setText(context.getString(R.string.choose_arrive_time));

            orders.clear();
            adapter.notifyDataSetChanged();
            loadPage(1);
        });
        layoutTime.setOnClickListener(view -> {
            // Toggles the filter panel; tapping the panel itself also hides it.
            if (chooseCarLayout.isShown()) {
                chooseCarLayout.setVisibility(View.GONE);
            } else {
                chooseCarLayout.setVisibility(View.VISIBLE);
            }
        });
        // Reloads page 1 with the current selectedTime; picking a date on its own only stores it
        // and updates the label.
        query.setOnClickListener(view -> {
            chooseCarLayout.setVisibility(View.GONE);
            orders.clear();
            adapter.notifyDataSetChanged();
            loadPage(1);
        });

        tvTime.setOnClickListener(view -> {
            TimePickerView timePicker = new TimePickerBuilder(context, new OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {
                    selectedTime = dateFormat.format(date);
                    tvTime.setText(dateFormat.format(date));
                }
            })
                    .setTitleBgColor(getResources().getColor(R.color.white))
                    .build();
            timePicker.setTitleText(getString(R.string.start_time2));
            timePicker.show();
        });

        chooseCarLayout.setOnClickListener(view -> chooseCarLayout.setVisibility(View.GONE));
        notice.setOnClickListener(view -> {
        });
        notice1.setOnClickListener(view -> {

        });
    }

    private void loadPage(int pageNum) {
        // Cancelling the previous request keeps a slow earlier response from appending its rows
        // after a newer reload.
        if (disposable != null)
            disposable.dispose();
        disposable = RxService.createApi(UseCarApi.class).listGoodsUseCars(new UseCarListParams(1, selectedTime, pageNum, 20))
                .compose(RxHelper.handleResult())
                .subscribe(result -> {
                    // The argument only chooses which page to request; the field is taken from the
                    // response so that load-more continues from what the server returned.
                    this.pageNum = result.getPageNum();
                    orderAmount.setText(result.getTotal());
                    this.lastPage = result.isLastPage();
                    this.orders.addAll(result.getList());
                    // The empty view is chosen from the accumulated list, so a load-more that
                    // returns no rows leaves the earlier rows visible.
                    if (orders.size() == 0) {
                        rlEmpty.setVisibility(View.VISIBLE);
                        recycle.setVisibility(View.GONE);
                    } else {
                        rlEmpty.setVisibility(View.GONE);
                        recycle.setVisibility(View.VISIBLE);
                    }
                    adapter.notifyDataSetChanged();
                    // Both finish calls are made because the same callback serves refresh and
                    // load-more; the null check covers views already cleared by unbind.
                    if (refreshLayout != null) {
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                    }
                }, throwable -> {
                    // On failure the list keeps its rows and the indicators are stopped; only
                    // ApiException messages are shown as a toast, and other errors give no
                    // message.
                    if (orders.size() == 0) {
                        rlEmpty.setVisibility(View.VISIBLE);
                        recycle.setVisibility(View.GONE);
                    } else {
                        rlEmpty.setVisibility(View.GONE);
                        recycle.setVisibility(View.VISIBLE);
                    }
                    if (throwable instanceof ApiException) {
                        if (context != null) {
                            ToastUtil.showShortCenter(context, ((ApiException) throwable).getMessage());
                        }
                    }
                    if (refreshLayout != null) {
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                    }
                });
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Covers the no-argument constructor path, where no Context was passed in.
        if (context == null)
            context = getActivity();
        // Paired with unregister in onDestroy, so events are received for the fragment's whole
        // life and not only while its view exists.
        EventBus.getDefault().register(this);
        publishOrderId = (String) SPUtils.get(context, "publish_order_id", "");

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_use_car, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        // The listeners reach the adapter only when fired, so they can be set before initView
        // creates it.
        initListeners();
        initView();
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the event registration, the view bindings and any pending request; context is
        // cleared last, and the callbacks check it before showing toasts.
        EventBus.getDefault().unregister(this);
        if (unbinder != null)
            unbinder.unbind();
        if (disposable != null)
            disposable.dispose();
        context = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Subscribe
    public void onEvent(UseCarStatusEvent event) {
        switch (event.getCode()) {
            case "52":
            case "53":
            case "54":
            case "59":
            case "60":
                // Only a visible tab reloads; a hidden tab keeps its list until its next refresh
                // or view recreation.
                if (isVisible()) {
                    orders.clear();
                    adapter.notifyDataSetChanged();
                    loadPage(1);
                }
                break;
            default:
                break;
        }
    }

}
