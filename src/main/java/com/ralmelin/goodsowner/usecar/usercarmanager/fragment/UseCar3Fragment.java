/*
 * Shows a paged list of use-car records in a pull-to-refresh RecyclerView, with a fold-out panel
 * for choosing an arrive-date filter. Every request goes through loadPage, which appends each
 * reply to useCarList, the same list the adapter reads, so each full reload first clears that list
 * and notifies the adapter. Paging state (pageNum, lastPage) comes from the server reply, not from
 * local counting. The view must be inflated and bound in onCreateView before any listener or
 * loadPage runs. onDestroy releases the bindings, the pending request and the EventBus
 * registration made in onCreate.
 */
package com.ralmelin.goodsowner.usecar.usercarmanager.fragment;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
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
 * Lists use-car records fetched with status 2, 20 per page, optionally filtered by the arrive date
 * picked in tvTime. The list is reloaded from page 1 by pull-to-refresh, reset, query and by
 * UseCarStatusEvents "57" or "56".
 */
@SuppressLint("ValidFragment")
public class UseCar3Fragment extends BaseFragment {
    private View rootView;
    /**
     * Either passed to the Context constructor or, when the no-arg constructor is used, filled
     * from getActivity() in onCreate. It is set to null in onDestroy, which is why the toast paths
     * check it first.
     */
    private Context context;
    private Unbinder unbinder;
    /**
     * Read from SPUtils in onCreate under the key "publish_order_id", with an empty-string
     * default.
     */
    private String publishOrderId;
    private SimpleDateFormat dateFormat;
    /**
     * The one pending list request. loadPage disposes it before starting another, so an older
     * reply cannot append its rows after a newer reload.
     */
    private Disposable disposable;
    private LinearLayoutManager layoutManager;

    /**
     * Page number reported by the last successful reply; load-more asks for this plus one.
     */
    private int pageNum = 1;
    /**
     * Set from the reply's isLastPage flag. While true, load-more only ends the spinner and shows
     * the no-more-data toast.
     */
    private boolean lastPage;
    private UseCarAdapter adapter;
    /**
     * Date filter sent with every request, formatted yyyy-MM-dd by dateFormat. It is null until a
     * date is picked, and reset sets it to "".
     */
    private String arriveTime;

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

    public UseCar3Fragment() {
    }

    @SuppressLint("ValidFragment")
    public UseCar3Fragment(Context context) {
        this.context = context;
    }

    /**
     * Wires all user actions. This runs before initViews, so adapter and dateFormat are still null
     * here; the handlers only read them when fired, which is after onCreateView returns.
     */
    private void initListeners() {
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Example: page 1 replies with pageNum 1 and lastPage false, so this requests page
                // 2. If that reply has lastPage true, the next pull ends here without a request.
                if (lastPage) {
                    refreshLayout.finishLoadMore();
                    if (context != null) {
                        ToastUtil.showShortCenter(context, context.getString(R.string.no_more_data));
                    }
                } else {
                    loadPage(pageNum + 1);
                }

            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // loadPage appends, so the list is emptied first; notifying now keeps the adapter
                // in step with the emptied list while the request runs.
                useCarList.clear();
                adapter.notifyDataSetChanged();
                loadPage(1);
            }
        });

        reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clears the date filter and reloads from page 1 without it.
                chooseCarLayout.setVisibility(View.GONE);
                tvTime.setText(context.getString(R.string.choose_arrive_time));
                arriveTime = "";
                useCarList.clear();
                adapter.notifyDataSetChanged();
                loadPage(1);
            }
        });

        layoutTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the time row toggles the filter panel open or shut.
                if (chooseCarLayout.isShown()) {
                    chooseCarLayout.setVisibility(View.GONE);
                } else {
                    chooseCarLayout.setVisibility(View.VISIBLE);
                }
            }
        });

        query.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reloads with whatever arriveTime holds; choosing a date alone does not fetch.
                chooseCarLayout.setVisibility(View.GONE);
                useCarList.clear();
                adapter.notifyDataSetChanged();
                loadPage(1);
            }
        });

        tvTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only records the picked date in the label and in arriveTime; the request waits
                // for the query button. dateFormat pads month and day to two digits, so month 3,
                // day 7 gives "-03-07".
                TimePickerView pvTime = new TimePickerBuilder(context, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {//选中事件回调
                        tvTime.setText(dateFormat.format(date));
                        arriveTime = dateFormat.format(date);
                    }
                }).setTitleBgColor(getResources().getColor(R.color.white))
                        .build();
                pvTime.setTitleText(getString(R.string.start_time2));
                pvTime.show();
            }
        });

        chooseCarLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the panel view itself hides it.
                chooseCarLayout.setVisibility(View.GONE);
            }
        });

        // The handler is empty, but setting it makes notice clickable, so taps on it are consumed
        // here and do nothing.
        notice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        notice1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
    }

    /**
     * Requests one page of 20 records with status 2 and the current arriveTime. Success appends
     * rows, so callers that want a fresh list clear useCarList first.
     */
    private void loadPage(int pageno) {
        // Disposing drops the earlier request, so only the latest call's reply is appended.
        if (disposable != null) {
            disposable.dispose();
        }
        disposable = RxService.createApi(UseCarApi.class)
                .listGoodsUseCars(new UseCarListParams(2,arriveTime,pageno,20))
                .compose(RxHelper.handleResult())
                .subscribe(new Consumer<ResposeResult<UseCarEntity>>() {
                    @Override
                    public void accept(ResposeResult<UseCarEntity> result) {
                        // Paging state follows the server: pageNum and lastPage are taken from the
                        // reply and its list is appended. If pages 1 and 2 each return 20 rows,
                        // the adapter then holds 40 and pageNum is 2.
                        pageNum = result.getPageNum();
                        orderAmount.setText(result.getTotal());
                        lastPage = result.isLastPage();
                        useCarList.addAll(result.getList());
                        // The empty view is shown only when nothing has loaded at all, counting
                        // earlier pages.
                        if (useCarList.size() == 0) {
                            rlEmpty.setVisibility(View.VISIBLE);
                            recycle.setVisibility(View.GONE);
                        } else {
                            rlEmpty.setVisibility(View.GONE);
                            recycle.setVisibility(View.VISIBLE);
                        }
                        adapter.notifyDataSetChanged();
                        // Both spinners are finished because this request may answer either a
                        // refresh or a load-more.
                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh();
                            refreshLayout.finishLoadMore();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // On failure, rows already loaded stay on screen; the empty view appears
                        // only if the list has none.
                        if (useCarList.size() == 0) {
                            rlEmpty.setVisibility(View.VISIBLE);
                            recycle.setVisibility(View.GONE);
                        } else {
                            rlEmpty.setVisibility(View.GONE);
                            recycle.setVisibility(View.VISIBLE);
                        }
                        // Only ApiException messages are toasted; any other error just ends the
                        // spinners below.
                        if (throwable instanceof ApiException) {
                            if (context != null) {
                                ToastUtil.showShortCenter(context, ((ApiException) throwable).getMessage());
                            }
                        }
                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh();
                            refreshLayout.finishLoadMore();
                        }
                    }
                });
    }

    /**
     * Shared with the adapter built in initViews. It is mutated in place and never replaced, so
     * the adapter always sees the current rows.
     */
    private List<UseCarEntity> useCarList = new ArrayList<>();

    /**
     * Sets up the list, adapter and date format, then starts the first load of page 1.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void initViews() {
        layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        recycle.setLayoutManager(layoutManager);
        // block touches on the list while a refresh is running
        recycle.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // onRefresh empties useCarList before the reply arrives, so touches are blocked
                // until then. Returning false otherwise lets the list scroll normally.
                return refreshLayout.getState() == RefreshState.Refreshing;
            }
        });
        // Empties any rows left from an earlier view of this fragment instance before the adapter
        // is attached.
        useCarList.clear();

        oneOrder.setText(getString(R.string.one_use_car));

        adapter = new UseCarAdapter(getActivity(),useCarList);
        recycle.setAdapter(adapter);

        dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        contentNote.setText(getString(R.string.no_order));
        loadPage(1);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Falls back to the host activity when the no-arg constructor was used.
        if (context == null) {
            context = getActivity();
        }
        // Registered here and unregistered in onDestroy, so events can arrive while no view
        // exists; onEvent checks isVisible before touching views.
        EventBus.getDefault().register(this);

        publishOrderId = (String) SPUtils.get(context, "publish_order_id", "");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_use_car, container, false);
        // Fills the @BindView fields through UseCar3Fragment_ViewBinding. initListeners and
        // initViews read those fields, so they must follow this call.
        unbinder = ButterKnife.bind(this, rootView);
        initListeners();
        initViews();
        return rootView;
    }

    @Override
    public void onDestroy() {
        // Stops events, clears the bound views, cancels any pending request and drops the context.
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
     * Codes "57" and "56" trigger a full reload from page 1, but only while the fragment is
     * visible; other codes are ignored.
     */
    @Subscribe(sticky = false)
    public void onEvent(UseCarStatusEvent event) {
        // getCode() must not be null; a switch on a null String throws NullPointerException.
        switch (event.getCode()) {
            case "57":
            case "56":
                if (isVisible()) {
                    useCarList.clear();
                    adapter.notifyDataSetChanged();
                    loadPage(1);
                }
                break;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }
}
