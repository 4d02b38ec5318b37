/*
 * Shows a paged, filterable list of orders fetched through OrderApi, with a date-range filter and
 * an export that saves the matching orders as a spreadsheet file on external storage. onCreateView
 * binds the views, wires the listeners and then loads page 1. Every later load (pull-to-refresh,
 * load-more, query, reset and the two EventBus events) goes through loadOrders, which appends into
 * the shared orderList that OrderAdapter displays. Full reloads clear orderList before requesting
 * page 1, while load-more keeps it and asks for the page after pageNum. loadOrders also stores the
 * date texts it sent, and downloadOrderFile reuses them, so an export follows the filters of the
 * last list request.
 */
package com.ralmelin.goodsowner.mode.ordermanager.sonorder.fragment;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.Observable;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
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
import com.ralmelin.goodsowner.utils.ToastUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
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
 * The ValidFragment warning is suppressed because of the constructor that takes a Context; when
 * the fragment is built through the no-argument constructor instead, context is filled from
 * getActivity() in onCreate.
 */
@SuppressLint("ValidFragment")
public class OrderFinishFragment extends BaseFragment {

    @BindView(R.id.time_start)
    TextView timeStart;
    @BindView(R.id.to)
    TextView to;
    @BindView(R.id.time_end)
    TextView timeEnd;
    @BindView(R.id.query)
    TextView query;
    @BindView(R.id.order_amount)
    TextView orderAmount;
    @BindView(R.id.iv_1)
    ImageView iv1;
    @BindView(R.id.rl_empty)
    RelativeLayout rlEmpty;
    @BindView(R.id.recycle)
    RecyclerView recycle;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.reset)
    TextView reset;
    @BindView(R.id.one_order)
    TextView oneOrder;
    @BindView(R.id.bill_type)
    TextView billType;
    @BindView(R.id.choose_type)
    ImageView chooseType;
    @BindView(R.id.layout_time)
    LinearLayout layoutTime;
    @BindView(R.id.choose_car_layout)
    LinearLayout chooseCarLayout;
    @BindView(R.id.notice)
    TextView notice;
    @BindView(R.id.notice1)
    LinearLayout notice1;
    @BindView(R.id.content_note)
    TextView contentNote;
    @BindView(R.id.content_do)
    TextView contentDo;
    @BindView(R.id.bt_next)
    TextView btNext;
    private View rootView;
    /**
     * Set by the one-argument constructor or else in onCreate, and nulled in onDestroy, which is
     * why several callbacks check it before showing a toast.
     */
    private Context context;
    private LinearLayoutManager layoutManager;
    private Unbinder unbinder;
    private OrderAdapter orderAdapter;
    /**
     * Holds only the latest subscription; every subscription is also added to disposables, which
     * is what onDestroy clears.
     */
    private Disposable disposable;
    private final CompositeDisposable disposables = new CompositeDisposable();
    private Observable<ResposeResult<OrderEntity>> orderRequest;

    /**
     * Read through SPUtils in onCreate with an empty string as default, and sent with every list
     * and export request.
     */
    private String publishOrderId;
    /**
     * Created in initRecycler; both pickers format the chosen date with it as yyyy-MM-dd before
     * writing it into timeStart or timeEnd.
     */
    private SimpleDateFormat dateFormat;
    /**
     * The last accepted picker dates are used only to check the other picker's choice; the request
     * itself sends the text shown in timeStart and timeEnd.
     */
    private Date startDate;
    private Date endDate;

    /**
     * Shared with OrderAdapter by reference: loads append to it and then call
     * notifyDataSetChanged, so a full reload must clear it first or page 1 is appended again.
     */
    private List<OrderEntity> orderList = new ArrayList<>();
    /**
     * Page number reported by the last successful response; load-more asks for this plus one.
     */
    private int pageNum = 1;
    /**
     * Last-page flag from the last successful response; while true, load-more ends at once without
     * a request.
     */
    private boolean isLastPage;


    public OrderFinishFragment(Context context) {
        this.context = context;
    }

    public OrderFinishFragment() {
    }

    /**
     * Must run after ButterKnife.bind, since every listener is set on a bound view field.
     */
    private void initListeners() {
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                if (isLastPage) {
                    refreshLayout.finishLoadMore();
                    if (context != null)
                        ToastUtil.showShortCenter(context, context.getString(R.string.no_more_data));
                } else {
                    // The next page is counted from the server's page, so a failed load-more
                    // leaves pageNum unchanged and the next pull asks for the same page again.
                    loadOrders(pageNum + 1);
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Clearing before the request makes page 1 replace the list rather than append to
                // it.
                orderList.clear();
                loadOrders(1);
            }
        });

        reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resetting both the stored dates and the placeholder texts makes the following
                // loadOrders send empty start and end times again.
                chooseCarLayout.setVisibility(View.GONE);
                startDate = null;
                endDate = null;
                timeStart.setText(context.getString(R.string.choose_start_time));
                timeEnd.setText(context.getString(R.string.choose_end_time));
                orderList.clear();
                loadOrders(1);
            }
        });

        // Tapping the time row toggles the filter panel.
        layoutTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (chooseCarLayout.isShown()) {
                    chooseCarLayout.setVisibility(View.GONE);
                } else {
                    chooseCarLayout.setVisibility(View.VISIBLE);
                }
            }
        });

        // Applies whatever dates the pickers currently show by reloading from page 1.
        query.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chooseCarLayout.setVisibility(View.GONE);
                orderList.clear();
                loadOrders(1);
            }
        });

        timeEnd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TimePickerView pvTime = new TimePickerBuilder(context, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        // The end must be strictly after the start; choosing the same instant as
                        // the start is rejected.
                        if (startDate==null || date.after(startDate)){
                            timeEnd.setText(dateFormat.format(date));
                            endDate = date;
                        }else {
                            ToastUtil.showShortCenter(context,getString(R.string.arrive_time_should_after_start_time));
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
                // The start check compares milliseconds: with the end at midnight of some day, a
                // start at midnight of the next day is 86,400,000 ms later and still passes, while
                // one a minute later fails.
                TimePickerView pvTime = new TimePickerBuilder(context, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        // the start may lie at most one day after the chosen end
                        if (endDate==null || endDate.getTime()>=(date.getTime()-24*60*60*1000)){
                            timeStart.setText(dateFormat.format(date));
                            startDate = date;
                        }else {
                            ToastUtil.showShortCenter(context,getString(R.string.arrive_time_should_after_start_time));
                        }
                    }
                }).setTitleBgColor(getResources().getColor(R.color.white)).build();
                pvTime.setTitleText(getString(R.string.start_time2));
                pvTime.show();
            }
        });

        // Tapping the open panel itself closes it.
        chooseCarLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chooseCarLayout.setVisibility(View.GONE);
            }
        });
        // Even empty listeners make these views clickable, so taps on them are consumed here and
        // do not reach views underneath.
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
        // The export uses the filter texts saved by the most recent loadOrders call, not the
        // pickers' current text.
        btNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                downloadOrderFile();
            }
        });
    }

    /**
     * Filter texts sent by the last loadOrders call, empty when no date was picked; since
     * onCreateView always loads page 1, they are set before any export click.
     */
    private String startTimeText;
    private String endTimeText;

    /**
     * Requests one page of 10 orders filtered by the status string, publishOrderId and the two
     * date texts, appends the result and updates the count, the empty view and the export button.
     * Callers decide whether orderList is cleared first.
     */
    private void loadOrders(int page_num) {
        // a text of length 6 is the unselected placeholder
        startTimeText = !TextUtils.isEmpty(timeStart.getText()) && timeStart.getText().length() != 6 ? timeStart.getText().toString() : "";
        endTimeText = !TextUtils.isEmpty(timeEnd.getText()) && timeEnd.getText().length() != 6 ? timeEnd.getText().toString() : "";
        // The status list, the page number and the page size are all sent as strings, exactly as
        // written here.
        orderRequest = RxService.createApi(OrderApi.class).listOrdersByStatus(
                new OrderListParams("30,70", publishOrderId, startTimeText, endTimeText, "" + page_num, "10")).compose(RxHelper.<ResposeResult<OrderEntity>>handleResult());
        // The subscription is kept both in disposable and in disposables, so onDestroy can dispose
        // it.
        disposable = orderRequest.subscribe(new Consumer<ResposeResult<OrderEntity>>() {
            @Override
            public void accept(ResposeResult<OrderEntity> result) {
                // pageNum follows the server: after load-more asks for page 3, the response's page
                // 3 becomes the base, and the next load-more asks for page 4.
                pageNum = result.getPageNum();
                orderAmount.setText(result.getTotal());
                isLastPage = result.isLastPage();
                orderList.addAll(result.getList());
                // This checks the accumulated list, not the page just received, so an empty later
                // page keeps the list visible.
                if (orderList.size() == 0) {
                    rlEmpty.setVisibility(View.VISIBLE);
                    recycle.setVisibility(View.GONE);
                    // The export button is shown only while there are orders to export.
                    btNext.setVisibility(View.GONE);
                } else {
                    rlEmpty.setVisibility(View.GONE);
                    recycle.setVisibility(View.VISIBLE);
                    btNext.setVisibility(View.VISIBLE);
                }
                orderAdapter.notifyDataSetChanged();
                // Both are finished because the same callback serves requests started by a refresh
                // and by a load-more.
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                // On failure the list keeps its current contents, and btNext visibility is left as
                // it was.
                if (orderList.size() == 0) {
                    rlEmpty.setVisibility(View.VISIBLE);
                    recycle.setVisibility(View.GONE);
                } else {
                    rlEmpty.setVisibility(View.GONE);
                    recycle.setVisibility(View.VISIBLE);
                }
                // Only ApiException messages are shown; other errors just stop the refresh or
                // load-more indicator.
                if (throwable instanceof ApiException) {
                    if (context != null)
                        ToastUtil.showShortCenter(context, ((ApiException) throwable).getMessage());
                }
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
            }
        });
        disposables.add(disposable);
    }

    /**
     * Asks the server for an export of the filtered orders. For result code "0000" it downloads
     * AppConfig.fileUrl + "data" + the returned path into 1_goods_owner/ding_dan.xls under
     * external storage, overwriting any earlier file; for other codes it shows the server's msg.
     */
    private void downloadOrderFile() {
        disposable = RxService.createApi(OrderExcelApi.class).downloadOrderExcel
                (new FileOrderParams(publishOrderId, startTimeText, endTimeText, "30"))
                .compose(RxHelper.<BaseResult<String>>handleResult3()).
                        subscribe(new Consumer<BaseResult<String>>() {
                            @Override
                            public void accept(BaseResult<String> bizInfoResult) throws MalformedURLException {
                                if ("0000".equals(bizInfoResult.code)) {
                                    // A MalformedURLException from here leaves accept as declared,
                                    // and RxJava then routes it to the error consumer below, which
                                    // shows the network toast.
                                    URL url = new URL(AppConfig.fileUrl + "data" + bizInfoResult.data);
                                    try {
                                        URLConnection conn = url.openConnection();
                                        InputStream inStream = conn.getInputStream();
                                        File file = new File(Environment.getExternalStorageDirectory(), "1_goods_owner/ding_dan.xls");
                                        // Creates the 1_goods_owner folder if it is missing; if
                                        // that fails, the error shows up as the
                                        // FileNotFoundException caught below.
                                        file.getParentFile().mkdirs();
                                        FileOutputStream fs = null;
                                        try {
                                            fs = new FileOutputStream(file);
                                            // Copies in chunks of up to 1204 bytes until read
                                            // returns -1 at the end of the stream; byteSum is only
                                            // printed.
                                            byte[] buffer = new byte[1204];
                                            int length;
                                            int byteSum = 0;
                                            while ((length = inStream.read(buffer)) != -1) {
                                                byteSum += length;
                                                System.out.println(byteSum);
                                                fs.write(buffer, 0, length);
                                            }
                                        } finally {
                                            // The nested finally closes the input stream even when
                                            // closing the output stream throws.
                                            try {
                                                if (fs != null)
                                                    fs.close();
                                            } finally {
                                                inStream.close();
                                            }
                                        }
                                    } catch (FileNotFoundException e) {
                                        e.printStackTrace();
                                        if (context != null)
                                            ToastUtil.showShortCenter(context, context.getString(R.string.network_unvaliable));
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                        if (context != null)
                                            ToastUtil.showShortCenter(context, context.getString(R.string.network_unvaliable));
                                    }

                                } else {
                                    ToastUtil.showShortCenter(context, bizInfoResult.msg);
                                }
                            }
                        }, new Consumer<Throwable>() {
                            // Request failures of any kind show the generic network message when
                            // context is still set.
                            @Override
                            public void accept(Throwable throwable) {
                                if (context != null)
                                    ToastUtil.showShortCenter(context, context.getString(R.string.network_unvaliable));
                            }
                        });
        disposables.add(disposable);
    }

    /**
     * Sets up the vertical list, the adapter, the date format and the empty-view texts, then
     * starts the first load. Pickers depend on dateFormat created here.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void initRecycler() {
        layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycle.setLayoutManager(layoutManager);

        // Returning true swallows touches on the list while a pull-to-refresh runs, so rows can't
        // be tapped or scrolled while orderList is cleared and refilled.
        recycle.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (refreshLayout.getState() == RefreshState.Refreshing) {
                    return true;
                }
                return false;
            }
        });
        // Clearing keeps a recreated view from showing old orders ahead of the first page it
        // appends.
        orderList.clear();
        oneOrder.setText(getString(R.string.one_order));
        orderAdapter = new OrderAdapter(getActivity(), orderList);
        recycle.setAdapter(orderAdapter);
        dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        // Texts for the empty-state view shown when the list has no orders.
        contentNote.setText(getString(R.string.no_order));
        contentDo.setVisibility(View.GONE);
        loadOrders(1);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Falls back to the hosting activity when the no-argument constructor was used.
        if (context == null) {
            context = getActivity();
        }
        // Paired with unregister in onDestroy; both subscribed events trigger a full reload.
        EventBus.getDefault().register(this);

        publishOrderId = (String) SPUtils.get(context, "publish_order_id", "");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Uses the shared fragment_order_all layout, whose texts initRecycler adjusts for this
        // list.
        rootView = inflater.inflate(R.layout.fragment_order_all, container, false);
        // Order matters: bind fills the view fields, the listeners use them, and initRecycler
        // starts the first request.
        unbinder = ButterKnife.bind(this, rootView);
        initListeners();
        initRecycler();
        return rootView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Only defers to the superclass; visibility changes trigger no load here.
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering stops the two reload events from reaching a destroyed fragment.
        EventBus.getDefault().unregister(this);
        if (unbinder != null)
            unbinder.unbind();
        if (disposable != null)
            disposable.dispose();
        // Clearing disposables disposes every request still running, so their consumers no longer
        // run once the views are unbound.
        disposables.clear();
        context = null;
    }

    @Subscribe
    public void onEvent(ReceiveSuccessEvent event) {
        orderList.clear();
        loadOrders(1);
    }

    @Subscribe
    public void onEvent(RefreshOrderEvent event) {
        // Handled the same as ReceiveSuccessEvent, with a full reload from the first page.
        orderList.clear();
        loadOrders(1);
    }

}
