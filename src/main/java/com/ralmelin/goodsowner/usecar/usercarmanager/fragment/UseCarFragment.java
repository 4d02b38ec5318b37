/*
 * Shows a paged, pull-to-refresh list of use-car orders fetched through UseCarApi, with an
 * optional date filter chosen in a collapsible panel. Views are bound in onCreateView, then
 * setListeners and initViews run, and initViews issues the first loadData(1). Every full reload
 * (pull-to-refresh, query, reset and a matching UseCarStatusEvent) clears useCarList, notifies the
 * adapter and asks for page 1, while load-more asks for pageNum + 1. loadData appends each
 * response into the shared useCarList shown by the adapter and records pageNum and lastPage for
 * the next load-more.
 */
package com.ralmelin.goodsowner.usecar.usercarmanager.fragment;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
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
import com.ralmelin.goodsowner.https.model.response.ResposeResult;
import com.ralmelin.goodsowner.usecar.usercarmanager.adapter.UseCarAdapter;
import com.ralmelin.goodsowner.utils.ToastUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * The ValidFragment lint check is suppressed because the class declares a constructor taking a
 * Context besides the no-argument one.
 */
@SuppressLint("ValidFragment")
public class UseCarFragment extends BaseFragment {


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
    @BindView(R.id.notice)
    TextView notice;

    @BindView(R.id.content_note)
    TextView contentNote;
    @BindView(R.id.rl_empty)
    RelativeLayout rlEmpty;
    @BindView(R.id.recycle)
    RecyclerView recycle;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    private View rootView;
    private LinearLayoutManager layoutManager;
    private UseCarAdapter adapter;
    /**
     * Passed to the adapter in initViews; the code only mutates it in place and then calls
     * notifyDataSetChanged.
     */
    private List<UseCarEntity> useCarList = new ArrayList<>();
    /**
     * Page number reported by the last response; load-more requests pageNum + 1.
     */
    private int pageNum = 1;
    /**
     * Copied from the last response; while true, load-more shows a no-more-data toast instead of
     * sending a request.
     */
    private boolean lastPage;
    /**
     * The current request; loadData disposes it before starting another, so only the newest
     * request's result reaches the list.
     */
    private Disposable disposable;

    private Unbinder unbinder;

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
     * Formats picked dates as yyyy-MM-dd; it is created in initViews, before any tap can open the
     * time picker.
     */
    private SimpleDateFormat dateFormat;

    /**
     * Date filter sent with each list request; null until a date is picked, and set to an empty
     * string by reset.
     */
    private String chooseTime;

    /**
     * Set by the Context constructor or, failing that, from getActivity in onCreate; onDestroy
     * clears it, which is why the toast paths check it for null.
     */
    private Context context;

    /**
     * Wires the refresh layout, the filter panel buttons and the date picker. Each full reload
     * clears the list and notifies the adapter before loadData(1), because loadData only appends.
     */
    private void setListeners() {

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // No request is made on the last page, so the load-more animation has to be
                // finished here instead of in loadData's callbacks.
                if (lastPage) {
                    refreshLayout.finishLoadMore();
                    if (context != null) {
                        ToastUtil.showShortCenter(context, context.getString(R.string.no_more_data));
                    }
                } else {
                    loadData(pageNum + 1);
                }

            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                useCarList.clear();
                adapter.notifyDataSetChanged();
                loadData(1);
            }
        });

        // Hides the panel, restores the placeholder label and drops the date filter before
        // reloading page 1 without a date.
        reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chooseCarLayout.setVisibility(View.GONE);
                tvTime.setText(context.getString(R.string.choose_arrive_time));
                chooseTime = "";
                useCarList.clear();
                adapter.notifyDataSetChanged();
                loadData(1);
            }
        });

        layoutTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chooseCarLayout.setVisibility(chooseCarLayout.isShown() ? View.GONE : View.VISIBLE);
            }
        });

        // Applies whatever chooseTime holds by reloading from page 1; picking a date alone does
        // not reload the list.
        query.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chooseCarLayout.setVisibility(View.GONE);
                useCarList.clear();
                adapter.notifyDataSetChanged();
                loadData(1);
            }
        });

        tvTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new picker is built on each tap; the chosen date is formatted once for the
                // label and once for chooseTime, giving the same yyyy-MM-dd string in both.
                TimePickerView pvTime = new TimePickerBuilder(context, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        tvTime.setText(dateFormat.format(date));
                        chooseTime = dateFormat.format(date);
                    }
                }).setTitleBgColor(getResources().getColor(R.color.white)).build();
                pvTime.setTitleText(getString(R.string.start_time2));
                pvTime.show();
            }
        });

        // Clicks on the panel that no child view handles close it.
        chooseCarLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chooseCarLayout.setVisibility(View.GONE);
            }
        });
        notice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        notice1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

    }

    /**
     * Requests one page built from 0, chooseTime, the given page and 20, and appends the results;
     * callers clear useCarList first when starting over.
     */
    private void loadData(int page) {
        // Disposing the previous subscription drops its pending result, so an older slow page
        // cannot be appended after a newer request.
        if (disposable != null) {
            disposable.dispose();
        }
        disposable = RxService.createApi(UseCarApi.class)
                .listGoodsUseCars(new UseCarListParams(0,chooseTime,page,20))
                .compose(RxHelper.handleResult())
                .subscribe(new Consumer<ResposeResult<UseCarEntity>>() {
                    @Override
                    public void accept(ResposeResult<UseCarEntity> result) {
                        // The page number the server reports is stored rather than the one
                        // requested, so the next load-more follows the page actually received.
                        pageNum = result.getPageNum();
                        orderAmount.setText(result.getTotal());
                        lastPage = result.isLastPage();
                        useCarList.addAll(result.getList());
                        // The empty view depends on the accumulated list, so an empty later page
                        // keeps earlier rows visible.
                        if (useCarList.size() == 0) {
                            rlEmpty.setVisibility(View.VISIBLE);
                            recycle.setVisibility(View.GONE);
                        } else {
                            rlEmpty.setVisibility(View.GONE);
                            recycle.setVisibility(View.VISIBLE);
                        }
                        adapter.notifyDataSetChanged();
                        // refreshLayout is null-checked because unbind clears it; both finish
                        // calls are made since this one callback serves refresh and load-more
                        // alike.
                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh();
                            refreshLayout.finishLoadMore();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // On failure, rows already loaded stay shown; only an empty list switches
                        // to the empty view.
                        if (useCarList.size() == 0) {
                            rlEmpty.setVisibility(View.VISIBLE);
                            recycle.setVisibility(View.GONE);
                        } else {
                            rlEmpty.setVisibility(View.GONE);
                            recycle.setVisibility(View.VISIBLE);
                        }

                        // Only ApiException messages are shown as a toast; any other error leaves
                        // no message.
                        if ((throwable instanceof ApiException) && context != null) {
                            ToastUtil.showShortCenter(context,((ApiException) throwable).getMessage());
                        }
                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh();
                            refreshLayout.finishLoadMore();
                        }
                    }
                });
    }

    /**
     * Sets up the vertical list, the adapter and the date format, then starts the first load; it
     * runs after the views are bound and the listeners set.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void initViews() {
        layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycle.setLayoutManager(layoutManager);

        // Returning true while a refresh runs consumes touches on the list, so it cannot be
        // scrolled or tapped until the refresh finishes.
        recycle.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return refreshLayout.getState() == RefreshState.Refreshing;
            }
        });

        // Clearing matters when the view is recreated for a fragment instance that still holds
        // rows from an earlier view.
        useCarList.clear();
        oneOrder.setText(getString(R.string.one_use_car));
        adapter = new UseCarAdapter(getActivity(), useCarList);
        recycle.setAdapter(adapter);
        dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        contentNote.setText(getString(R.string.no_order));
        loadData(1);
    }

    /**
     * Falls back to the hosting activity when the no-argument constructor was used, and registers
     * for UseCarStatusEvent; onDestroy undoes both.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (context == null) {
            context = getActivity();
        }

        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_use_car, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        setListeners();
        initViews();
        return rootView;
    }

    /**
     * Unregisters from EventBus, unbinds the views and cancels any pending request, then drops
     * context so later callbacks skip their toasts.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (unbinder != null) {
            unbinder.unbind();
        }

        if (disposable != null) {
            disposable.dispose();
        }

        context = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

    /**
     * Only the listed codes trigger a reload, and only while the fragment is visible; other codes,
     * and events arriving while it is hidden, leave the list as it is. With no threadMode given,
     * EventBus calls this on the posting thread.
     */
    @Subscribe
    public void onEvent(UseCarStatusEvent event) {
        switch (event.getCode()) {
            case "53":
            case "54":
            case "57":
            case "60":
            case "52":
            case "55":
            case "56":
            case "59":
                if (isVisible()) {
                    useCarList.clear();
                    adapter.notifyDataSetChanged();
                    loadData(1);
                }
                break;
        }
    }


    /**
     * Supplies the context before onCreate, which then keeps it instead of using getActivity.
     */
    public UseCarFragment(Context context) {
        this.context = context;
    }

    /**
     * Android needs this constructor to recreate the fragment; context then comes from getActivity
     * in onCreate.
     */
    public UseCarFragment() {
    }

    /**
     * 可见或者不可见
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }
}
