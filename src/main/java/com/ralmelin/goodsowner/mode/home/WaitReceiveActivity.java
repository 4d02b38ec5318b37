/*
 * Shows a paged, pull-to-refresh list of orders from OrderApi.listWaitReceiveOrders, optionally
 * filtered by start and end dates chosen in two time pickers. onCreate binds the views, then
 * initViews sets up the list and adapter and initListeners wires the refresh, filter and picker
 * controls. Every load, whether from onResume, a pull, a load-more, Query or Reset, goes through
 * loadOrders. loadOrders reads the filter dates back from the two date TextViews rather than from
 * the Date fields, so the displayed text is what gets sent. Results accumulate in orderList, which
 * the adapter shares, and pageNum and lastPage carry the paging state between calls.
 */
package com.ralmelin.goodsowner.mode.home;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.ralmelin.goodsowner.R;
import com.ralmelin.goodsowner.base.BaseActivity;
import com.ralmelin.goodsowner.entity.OrderEntity;
import com.ralmelin.goodsowner.https.api.OrderApi;
import com.ralmelin.goodsowner.https.htttpUtils.ApiException;
import com.ralmelin.goodsowner.https.htttpUtils.RxHelper;
import com.ralmelin.goodsowner.https.htttpUtils.RxService;
import com.ralmelin.goodsowner.https.model.request.WaitReceiveParams;
import com.ralmelin.goodsowner.https.model.response.ResposeResult;
import com.ralmelin.goodsowner.mode.ordermanager.sonorder.adapter.OrderAdapter;
import com.ralmelin.goodsowner.utils.SPUtils;
import com.ralmelin.goodsowner.utils.ToastUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 待收货运单
 */
public class WaitReceiveActivity extends BaseActivity {

    /**
     * View fields are filled in by ButterKnife.bind in onCreate and are null before that call, so
     * no method that touches them may run earlier.
     */
    @BindView(R.id.title_back)
    RelativeLayout titleBack;
    @BindView(R.id.title_context)
    TextView titleContext;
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
    @BindView(R.id.content_do)
    TextView contentDo;
    @BindView(R.id.rl_empty)
    RelativeLayout rlEmpty;
    @BindView(R.id.recycle)
    RecyclerView recycle;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.notice)
    TextView notice;
    @BindView(R.id.time_start)
    TextView timeStart;
    @BindView(R.id.to)
    TextView to;
    @BindView(R.id.time_end)
    TextView timeEnd;
    @BindView(R.id.notice1)
    LinearLayout notice1;
    @BindView(R.id.reset)
    TextView reset;
    @BindView(R.id.query)
    TextView query;
    @BindView(R.id.choose_car_layout)
    LinearLayout chooseCarLayout;
    @BindView(R.id.bt_next)
    TextView btNext;

    /**
     * The request in flight, kept so that a new load or onDestroy can dispose of it.
     */
    private Disposable disposable;
    /**
     * Page number reported by the server in the last successful response; load-more asks for
     * pageNum + 1.
     */
    private int pageNum = 1;
    /**
     * True when the last response reported no further page; load-more then stops without making a
     * request.
     */
    private boolean lastPage;
    private LinearLayoutManager layoutManager;
    private OrderAdapter adapter;
    /**
     * Backing list handed to OrderAdapter in initViews; it is cleared and refilled in place and
     * never replaced, so the adapter keeps seeing the same list.
     */
    private List<OrderEntity> orderList = new ArrayList<>();
    private SimpleDateFormat dateFormat;
    /**
     * Picked dates, used only to check the order of start and end in the pickers; the request uses
     * the TextView text instead.
     */
    private Date startDate, endDate;
    /**
     * Date strings sent with the request, recomputed at the start of each loadOrders call; an
     * empty string means no bound.
     */
    private String startTime, endTime;

    public static void start(Context context) {
        Intent intent = new Intent(context, WaitReceiveActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wait_receive);
        // Binding must come before initViews and initListeners, because both use the bound view
        // fields.
        ButterKnife.bind(this);
        initViews();
        initListeners();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels a pending request so that its callbacks do not touch views of a destroyed
        // activity.
        if (disposable != null) {
            disposable.dispose();
        }
    }

    @Override
    protected void onResume() {
        // Reloads from page 1 every time the screen becomes visible, which also serves as the
        // first load after onCreate, so returning from another screen shows fresh data.
        super.onResume();
        //查询待收货运单
        loadOrders(1);
    }

    /**
     * Requests one page of 20 orders, with the fixed "20,40" argument and the current date
     * filters; pageNo 1 replaces the list and any higher page appends to it.
     */
    private void loadOrders(final int pageNo) {
        // A start bound is sent only when the text is non-empty and not exactly six characters
        // long, otherwise startTime becomes ""; a picked date in yyyy-MM-dd form has ten
        // characters and is sent as is.
        if (!TextUtils.isEmpty(timeStart.getText()) && timeStart.getText().length() != 6) {
            startTime = timeStart.getText().toString();
        } else {
            startTime = "";
        }
        // Same rule for the end bound.
        if (!TextUtils.isEmpty(timeEnd.getText()) && timeEnd.getText().length() != 6) {
            endTime = timeEnd.getText().toString();
        } else {
            endTime = "";
        }
        // Disposing of the previous request first means only the newest call can update orderList;
        // otherwise a slow page-2 response could be appended after a later refresh had cleared the
        // list.
        if (disposable != null) {
            disposable.dispose();
        }
        disposable = RxService.createApi(OrderApi.class)
                .listWaitReceiveOrders(new WaitReceiveParams(pageNo,
                        20, "20,40", startTime, endTime))
                .compose(RxHelper.handleResult())
                .subscribe(new Consumer<ResposeResult<OrderEntity>>() {
                    @Override
                    public void accept(ResposeResult<OrderEntity> entity) {
                        // Paging state comes from the server rather than from pageNo, so the next
                        // load-more continues from what was actually returned.
                        pageNum = entity.getPageNum();
                        orderAmount.setText(entity.getTotal());
                        lastPage = entity.isLastPage();
                        // The list is cleared only for a first-page load and only once the
                        // response arrives, so the old list stays visible while a refresh is in
                        // progress.
                        if (pageNo == 1)
                            orderList.clear();
                        orderList.addAll(entity.getList());
                        // The empty placeholder and the list are toggled by the accumulated list,
                        // not by this page alone.
                        if (orderList.size() == 0) {//没有数据
                            btNext.setVisibility(View.GONE);
                            rlEmpty.setVisibility(View.VISIBLE);
                            recycle.setVisibility(View.GONE);
                        } else {//有数据
                            rlEmpty.setVisibility(View.GONE);
                            recycle.setVisibility(View.VISIBLE);
                        }
                        // The adapter holds orderList itself, so a full notify is enough to show
                        // the new contents.
                        adapter.notifyDataSetChanged();
                        // Both finish calls run whichever gesture started the load, so the header
                        // or footer spinner stops either way.
                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh();
                            refreshLayout.finishLoadMore();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable t) {
                        // On failure the list keeps what it already held, and visibility is
                        // recomputed from it so that an error on a later page does not hide loaded
                        // orders.
                        if (orderList.size() == 0) {
                            rlEmpty.setVisibility(View.VISIBLE);
                            recycle.setVisibility(View.GONE);
                        } else {
                            rlEmpty.setVisibility(View.GONE);
                            recycle.setVisibility(View.VISIBLE);
                        }
                        // Only ApiException messages are shown to the user; any other error just
                        // ends the spinner.
                        if (t instanceof ApiException)
                            ToastUtil.showShortCenter(WaitReceiveActivity.this, ((ApiException) t).getMessage());
                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh();
                            refreshLayout.finishLoadMore();
                        }
                    }
                });
    }

    private void initListeners() {
        titleBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // With lastPage set no request is made, so the footer has to be closed here
                // because loadOrders will not do it.
                if (lastPage) {
                    refreshLayout.finishLoadMore();
                    ToastUtil.showShortCenter(WaitReceiveActivity.this, getString(R.string.no_more_data));
                } else {
                    loadOrders(pageNum + 1);
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadOrders(1);
            }
        });
        reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//重置
                // Closes the filter panel, restores both date labels and clears the picked dates
                // so the pickers no longer constrain each other, then reloads page 1; loadOrders
                // decides from the restored text whether a bound is sent.
                chooseCarLayout.setVisibility(View.GONE);

                //重置时间
                timeStart.setText(getString(R.string.choose_start_time));
                timeEnd.setText(getString(R.string.choose_end_time));
                startDate = null;
                endDate = null;

                loadOrders(1);
            }
        });
        layoutTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isShown also depends on the parents' visibility, so a panel inside a hidden
                // parent counts as hidden and is set VISIBLE.
                chooseCarLayout.setVisibility(chooseCarLayout.isShown() ? View.GONE : View.VISIBLE);
            }
        });
        query.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Query only hides the panel and reloads page 1, because the filter values are
                // already held in the date TextViews.
                chooseCarLayout.setVisibility(View.GONE);
                loadOrders(1);
            }
        });
        timeEnd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TimePickerView pvTime = new TimePickerBuilder(WaitReceiveActivity.this, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        // When a start date is set, the end date must be strictly after it; the
                        // same instant is rejected and the label keeps its old value.
                        if (startDate == null || date.after(startDate)) {
                            timeEnd.setText(dateFormat.format(date));
                            endDate = date;
                        } else {
                            ToastUtil.showShortCenter(WaitReceiveActivity.this, getString(R.string.arrive_time_should_after_start_time));
                        }
                    }
                }).setTitleBgColor(getResources().getColor(R.color.white)).build();
                pvTime.setTitleText(getString(R.string.end_time2));
                pvTime.show();
            }
        });
        timeStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The start check allows a start up to one day (24 * 60 * 60 * 1000 = 86,400,000
                // ms) after the end date: a start 10 hours after endDate becomes 14 hours before
                // it once a day is subtracted, so it is accepted, while a start 25 hours after is
                // refused.
                TimePickerView pvTime = new TimePickerBuilder(WaitReceiveActivity.this, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        //结束时间可能未设置
                        if (endDate == null || endDate.getTime() >= date.getTime() - 24 * 60 * 60 * 1000) {
                            timeStart.setText(dateFormat.format(date));
                            startDate = date;
                        } else {
                            ToastUtil.showShortCenter(WaitReceiveActivity.this, getString(R.string.arrive_time_should_after_start_time));
                        }
                    }
                }).setTitleBgColor(getResources().getColor(R.color.white)).build();
                pvTime.setTitleText(getString(R.string.start_time2));
                pvTime.show();
            }
        });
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

    @SuppressLint("ClickableViewAccessibility")
    private void initViews() {
        titleContext.setText(getString(R.string.wait_receive_order));
        // Stores 14 under the "return_type" key through SPUtils each time the screen is created.
        SPUtils.put(this, "return_type", 14);
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycle.setLayoutManager(layoutManager);
        // Returning true consumes touches while a refresh runs, so the list cannot be scrolled or
        // tapped until finishRefresh is called.
        recycle.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return refreshLayout.getState() == RefreshState.Refreshing;
            }
        });
        orderList.clear();
        oneOrder.setText(getString(R.string.one_order));
        adapter = new OrderAdapter(this, orderList);
        recycle.setAdapter(adapter);
        // Pickers format dates as yyyy-MM-dd, the form that loadOrders later reads back and sends.
        dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        // The empty-state text is set once here; loadOrders shows or hides the placeholder.
        contentNote.setText(getString(R.string.no_order));
        contentDo.setVisibility(View.GONE);
    }
}
