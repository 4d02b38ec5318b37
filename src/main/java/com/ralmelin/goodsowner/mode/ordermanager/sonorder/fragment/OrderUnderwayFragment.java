/*
 * Shows a paged, date-filtered list of orders and lets the user export that list as an .xls file
 * to external storage. onCreate reads the order id stored under "publish_order_id" and registers
 * on EventBus. onCreateView binds the views, then initListeners wires the refresh, filter and
 * export controls, and initView builds the RecyclerView and requests page 1. Every reload path
 * clears orderList and calls loadOrders(1), while load-more appends the next page and keeps the
 * paging state from each response. exportOrders reuses the date texts that the most recent
 * loadOrders call stored.
 */
package com.ralmelin.goodsowner.mode.ordermanager.sonorder.fragment;

import io.reactivex.functions.Consumer;
import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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
import com.ralmelin.goodsowner.AppConfig;
import com.ralmelin.goodsowner.R;
import com.ralmelin.goodsowner.base.BaseFragment;
import com.ralmelin.goodsowner.entity.OrderEntity;
import com.ralmelin.goodsowner.event.ReceiveSuccessEvent;
import com.ralmelin.goodsowner.event.RefreshOrderEvent;
import com.ralmelin.goodsowner.https.api.OrderApi;
import com.ralmelin.goodsowner.https.api.OrderExcelApi;
import com.ralmelin.goodsowner.https.htttpUtils.ApiException;
import com.ralmelin.goodsowner.https.htttpUtils.BaseResult;
import com.ralmelin.goodsowner.https.htttpUtils.RxHelper;
import com.ralmelin.goodsowner.https.htttpUtils.RxService;
import com.ralmelin.goodsowner.https.model.request.FileOrderParams;
import com.ralmelin.goodsowner.https.model.request.OrderListParams;
import com.ralmelin.goodsowner.https.model.response.ResposeResult;
import com.ralmelin.goodsowner.mode.ordermanager.sonorder.adapter.OrderAdapter;
import com.ralmelin.goodsowner.utils.SPUtils;
import com.ralmelin.goodsowner.utils.FileUtils;
import com.ralmelin.goodsowner.utils.ToastUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Needs a Context before any callback runs: the one-argument constructor stores it, and otherwise
 * onCreate falls back to the host activity. onDestroy sets it back to null, which is why several
 * callbacks check it first.
 */
@SuppressLint("ValidFragment")
public class OrderUnderwayFragment extends BaseFragment {
    private View rootView;
    private Unbinder unbinder;
    @BindView(R.id.bill_type)
    TextView billType;
    @BindView(R.id.time_start)
    TextView timeStart;
    @BindView(R.id.time_end)
    TextView timeEnd;
    @BindView(R.id.query)
    TextView query;
    @BindView(R.id.reset)
    TextView reset;
    @BindView(R.id.to)
    TextView to;
    @BindView(R.id.choose_type)
    ImageView chooseType;
    @BindView(R.id.layout_time)
    LinearLayout layoutTime;
    @BindView(R.id.choose_car_layout)
    LinearLayout chooseCarLayout;
    @BindView(R.id.order_amount)
    TextView orderAmount;
    @BindView(R.id.one_order)
    TextView oneOrder;
    @BindView(R.id.iv_1)
    ImageView iv1;
    @BindView(R.id.rl_empty)
    RelativeLayout rlEmpty;
    @BindView(R.id.recycle)
    RecyclerView recycle;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.notice)
    TextView notice;
    @BindView(R.id.notice1)
    LinearLayout notice1;
    @BindView(R.id.bt_next)
    TextView btNext;
    @BindView(R.id.content_note)
    TextView contentNote;
    @BindView(R.id.content_do)
    TextView contentDo;

    /**
     * The same list instance is handed to OrderAdapter. loadOrders appends to it, and every reload
     * from page 1 clears it first; the adapter sees each change after notifyDataSetChanged.
     */
    private List<OrderEntity> orderList = new ArrayList<>();
    private LinearLayoutManager layoutManager;
    /**
     * Set from the last successful response. When true, load-more stops the animation and sends no
     * request.
     */
    private boolean lastPage;
    private OrderAdapter adapter;
    /**
     * Holds the page number the server reported, not the one that was asked for; load-more
     * requests this value plus one.
     */
    private int pageNum = 1;
    /**
     * The picked dates are used only to check the range inside the pickers. The request itself
     * sends the text of timeStart and timeEnd.
     */
    private Date startDate;
    private Date endDate;
    private SimpleDateFormat dateFormat;
    private Context context;
    private Observable<ResposeResult<OrderEntity>> orderObservable;
    /**
     * Holds only the latest list subscription; loadOrders disposes the previous one and onDestroy
     * disposes the last. The export has its own exportDisposable.
     */
    private Disposable disposable;
    private Disposable exportDisposable;
    /**
     * Read once in onCreate, with an empty string as the default, and passed unchanged to both the
     * list request and the export request.
     */
    private String orderId;

    public OrderUnderwayFragment() {
    }

    public OrderUnderwayFragment(Context context) {
        this.context = context;
    }

    private void initListeners() {
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                if (lastPage) {
                    refreshLayout.finishLoadMore();
                    if (context != null) {
                        ToastUtil.showShortCenter(context, context.getString(R.string.no_more_data));
                    }
                } else {
                    // Example: if the last response reported page 2, this requests page 3, and its
                    // items are appended after the ones already shown.
                    loadOrders(pageNum + 1);
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Cleared before page 1 is requested, so the new first page replaces the old items
                // instead of following them.
                orderList.clear();
                loadOrders(1);
            }
        });
        //重置
        reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Resets both the stored dates and the shown texts. The texts matter because
                // loadOrders reads the filters from the TextViews, not from startDate and endDate.
                chooseCarLayout.setVisibility(View.GONE);
                startDate = null;
                endDate = null;
                timeStart.setText(context.getString(R.string.choose_start_time));
                timeEnd.setText(context.getString(R.string.choose_end_time));
                orderList.clear();
                loadOrders(1);
            }
        });
        //筛选
        layoutTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                chooseCarLayout.setVisibility(chooseCarLayout.isShown() ? View.GONE : View.VISIBLE);
            }
        });
        query.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hides the filter panel and reloads from page 1, using whatever the two date
                // fields currently show.
                chooseCarLayout.setVisibility(View.GONE);
                orderList.clear();
                loadOrders(1);
            }
        });
        timeEnd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TimePickerView pvTime = new TimePickerBuilder(context, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        // An end date is accepted only when no start date is set or when it lies
                        // strictly after the start; an equal instant is rejected.
                        if (startDate == null || date.after(startDate)) {
                            timeEnd.setText(dateFormat.format(date));
                            endDate = date;
                        } else {
                            ToastUtil.showShortCenter(context, getString(R.string.arrive_time_should_after_start_time));
                        }
                    }
                }).setTitleBgColor(getResources().getColor(R.color.white)).build();
                pvTime.setTitleText(getString(R.string.end_time2));
                pvTime.show();
            }
        });
        timeStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TimePickerView pvTime = new TimePickerBuilder(context, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        // the start date may lie at most one day after the end date
                        if (endDate == null || endDate.getTime() >= date.getTime() - 86400000) {
                            // Example: with endDate at 10:00 on the 5th, a start of 09:00 on the
                            // 6th passes, because 09:00 on the 5th is not after the end. A start
                            // of 11:00 on the 6th is rejected.
                            timeStart.setText(dateFormat.format(date));
                            startDate = date;
                        } else {
                            ToastUtil.showShortCenter(context, getString(R.string.arrive_time_should_after_start_time));
                        }
                    }
                }).setTitleBgColor(getResources().getColor(R.color.white)).build();
                pvTime.setTitleText(getString(R.string.start_time2));
                pvTime.show();
            }
        });
        chooseCarLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                chooseCarLayout.setVisibility(View.GONE);
            }
        });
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
        btNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                exportOrders();
            }
        });
    }

    /**
     * These are the filters the most recent loadOrders call sent. exportOrders sends them as well,
     * so dates picked after the last query do not reach the export until the list is reloaded.
     */
    private String startTimeText;
    private String endTimeText;

    /**
     * Builds the request from the current date texts and the given page, and replaces any list
     * subscription still running. On success it appends the page and updates the total, the paging
     * state and the empty view. Success and failure both end the refresh and load-more animations.
     */
    private void loadOrders(int pageNum) {
        startTimeText = "";
        endTimeText = "";
        // A text that is empty or exactly 6 characters long is sent as an empty filter; any other
        // text is sent as shown. For example, a picked date such as 2020-01-31 has 10 characters
        // and is sent.
        if (!TextUtils.isEmpty(timeStart.getText()) && timeStart.getText().length() != 6) {
            startTimeText = timeStart.getText().toString();
        }
        if (!TextUtils.isEmpty(timeEnd.getText()) && timeEnd.getText().length() != 6) {
            endTimeText = timeEnd.getText().toString();
        }

        orderObservable = RxService.createApi(OrderApi.class).listOrdersByStatus(new OrderListParams("10", orderId, startTimeText, endTimeText, pageNum + "", "10"))
                .compose(RxHelper.handleResult());
        // Disposing the previous subscription first stops a late response from an earlier request
        // from appending to a list that a newer reload has just cleared.
        if (disposable != null) {
            disposable.dispose();
        }
        disposable = orderObservable.subscribe(new Consumer<ResposeResult<OrderEntity>>() {
            @Override
            public void accept(ResposeResult<OrderEntity> orderEntityResposeResult) {
                // The parameter shadows the field, so the qualified name is needed to store the
                // page the server reports.
                OrderUnderwayFragment.this.pageNum = orderEntityResposeResult.getPageNum();
                orderAmount.setText(orderEntityResposeResult.getTotal());
                lastPage = orderEntityResposeResult.isLastPage();
                OrderUnderwayFragment.this.orderList.addAll(orderEntityResposeResult.getList());
                // Checks the accumulated list, not just this page, so an empty later page leaves
                // the list visible. The export button is shown only while the list has items.
                if (orderList.size() == 0) {
                    rlEmpty.setVisibility(View.VISIBLE);
                    recycle.setVisibility(View.GONE);
                    btNext.setVisibility(View.GONE);
                } else {
                    rlEmpty.setVisibility(View.GONE);
                    recycle.setVisibility(View.VISIBLE);
                    btNext.setVisibility(View.VISIBLE);
                }
                adapter.notifyDataSetChanged();

                // unbind sets refreshLayout to null, hence the check.
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                // On failure the list keeps the items it already had. Only ApiException messages
                // are shown to the user; other errors just update the empty view and stop the
                // animations.
                if (orderList.size() == 0) {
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
            }
        });
    }

    /**
     * 导出订单
     **/

    private void exportOrders() {
        // Requests an export for the same filters. On code "0000", the returned path is joined to
        // AppConfig.fileUrl plus "data", and the file at that URL is streamed to a fixed path,
        // which replaces any earlier export. Any other code shows the server's message.
        exportDisposable = RxService.createApi(OrderExcelApi.class).downloadOrderExcel(new FileOrderParams(orderId, startTimeText, endTimeText, "10"))
                .compose(RxHelper.handleResult3())
                .subscribe(new Consumer<BaseResult<String>>() {
                    @Override
                    public void accept(BaseResult<String> result) throws MalformedURLException {
                        if ("0000".equals(result.code)) {
                            String url1 = AppConfig.fileUrl + "data" + result.data;
                            URL url = new URL(url1);
                            File file = new File(Environment.getExternalStorageDirectory(), "1_goods_owner/ding_dan.xls");
                            InputStream inputStream = null;
                            OutputStream output = null;

                            try {
                                URLConnection conn = url.openConnection();
                                // 得到输入流
                                inputStream = conn.getInputStream();

                                // Creates the folder if it is missing. The result is not checked,
                                // so a failure only shows up as FileNotFoundException when the
                                // output stream is opened.
                                file.getParentFile().mkdirs();

                                output = new FileOutputStream(file);

                                byte[] getData = new byte[1204];
                                int count = 0;
                                while (true) {
                                    // Copies the body in buffer-sized chunks until read returns
                                    // -1; count holds the running total of bytes written.
                                    int len = inputStream.read(getData);
                                    if (len == -1) {
                                        break;
                                    }
                                    count += len;
                                    System.out.println(count);
                                    output.write(getData, 0, len);
                                }
                            } catch (FileNotFoundException e) {
                                e.printStackTrace();
                                // The partial file is deleted only if the output stream was
                                // opened, so a failure before that point leaves an earlier export
                                // in place.
                                if (output != null) file.delete();
                                if (context != null)
                                    ToastUtil.showShortCenter(context, context.getString(R.string.network_unvaliable));
                            } catch (IOException e) {
                                e.printStackTrace();
                                if (output != null) file.delete();
                                if (context != null)
                                    ToastUtil.showShortCenter(context, context.getString(R.string.network_unvaliable));
                            } finally {
                                // Runs on success and on failure, closing whichever of the two
                                // streams was opened.
                                FileUtils.closeQuietly(inputStream);
                                FileUtils.closeQuietly(output);
                            }
                        } else {
                            ToastUtil.showShortCenter(context, result.msg);
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // Covers failures of the request itself, before any download starts.
                        if (context != null)
                            ToastUtil.showShortCenter(context, context.getString(R.string.network_unvaliable));
                    }
                });
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initView() {
        layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycle.setLayoutManager(layoutManager);
        // Consumes touches while a refresh is running, so the list cannot be scrolled or tapped
        // while it is about to be cleared and refilled.
        recycle.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return refreshLayout.getState() == RefreshState.Refreshing;
            }
        });
        // orderList is a field that outlives the view, so items left from an earlier view of this
        // fragment are dropped before page 1 is appended.
        orderList.clear();
        oneOrder.setText(getString(R.string.one_order));
        contentNote.setText(getString(R.string.no_order));
        contentDo.setVisibility(View.GONE);
        adapter = new OrderAdapter(getActivity(), orderList);
        recycle.setAdapter(adapter);
        // Must be set before any picker callback formats a date. Its yyyy-MM-dd output is the text
        // that loadOrders later sends.
        dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        loadOrders(1);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (context == null) {
            context = getActivity();
        }
        // Registered here and unregistered in onDestroy. ReceiveSuccessEvent and
        // RefreshOrderEvent reload the list from page 1.
        EventBus.getDefault().register(this);
        orderId = (String) SPUtils.get(context, "publish_order_id", "");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_order_all, container,
                false);
        // Views must be bound before initListeners and initView use them. initView creates the
        // adapter before its own loadOrders call, whose callback needs it.
        unbinder = ButterKnife.bind(this, rootView);
        initListeners();
        initView();
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unbinds the views and disposes both subscriptions so no callback runs against cleared
        // views. context is cleared last, and the context null checks in the callbacks depend on
        // that.
        EventBus.getDefault().unregister(this);
        if (null != unbinder) {
            unbinder.unbind();
        }
        if (disposable != null) {
            disposable.dispose();
        }
        if (exportDisposable != null) {
            exportDisposable.dispose();
        }
        context = null;
    }

    @Subscribe
    public void onEvent(ReceiveSuccessEvent event) {
        orderList.clear();
        loadOrders(1);
    }

    @Subscribe
    public void onEvent(RefreshOrderEvent event) {
        orderList.clear();
        loadOrders(1);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }
}
