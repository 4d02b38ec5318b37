/*
 * Shows a paged, pull-to-refresh list of orders that can be filtered by an optional start and end
 * date, and exports the matching orders to a spreadsheet file on external storage. onCreate
 * registers for EventBus and reads the stored publish order id. onCreateView binds the views,
 * wires the listeners, builds the adapter and requests page 1. loadOrders is the single path to
 * the list endpoint: it reads the date texts, appends each page's rows to the orders list it
 * shares with OrderAdapter, and records the page number and last-page state that onLoadMore uses
 * to ask for the next page. downloadOrders reuses the filters from the last loadOrders call, and
 * every request's Disposable goes into disposables so that onDestroy cancels them all.
 */
package com.ralmelin.goodsowner.mode.ordermanager.sonorder.fragment;

import io.reactivex.functions.Consumer;
import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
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
 * The lint suppression covers the constructor that takes a Context. When the framework recreates
 * the fragment it uses the no-argument constructor, and in that case onCreate falls back to
 * getActivity for the context.
 */
@SuppressLint("ValidFragment")
public class OrderErrorFragment extends BaseFragment {
    private View rootView;
    private Unbinder unbinder;
    /**
     * Holds only the most recent request, because each call overwrites it. Cancelling every
     * request therefore relies on disposables, which receives each one.
     */
    private Disposable disposable;
    private final CompositeDisposable disposables = new CompositeDisposable();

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


    /**
     * Dates accepted by the pickers. They are used only to check the other picker's choice; the
     * filter sent to the server is read from the TextView texts.
     */
    private Date startDate, endDate;
    private LinearLayoutManager layoutManager;
    private OrderAdapter adapter;
    private Context context;

    private SimpleDateFormat dateFormat;
    private Observable<ResposeResult<OrderEntity>> orderObservable;

    /**
     * Read once in onCreate from SPUtils with an empty-string default, and sent with both the list
     * request and the export request.
     */
    private String publishOrderId;
    /**
     * Filter values from the most recent loadOrders call. downloadOrders sends these rather than
     * the current picker texts, so a date that was picked but not yet queried is not used by an
     * export.
     */
    private String startTime, endTime;

    public OrderErrorFragment() {
    }

    /**
     * Stores the given context; with the no-argument constructor, onCreate fills it in from
     * getActivity instead.
     */
    public OrderErrorFragment(Context context) {
        this.context = context;
    }

    /**
     * Shared by reference with OrderAdapter, so it is cleared and appended in place, never
     * replaced by a new list.
     */
    private List<OrderEntity> orders = new ArrayList<>();
    /**
     * Page number from the latest response; onLoadMore asks for pageNum + 1.
     */
    private int pageNum = 1;
    private boolean lastPage;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Unregistered in onDestroy. Between the two calls, each RefreshOrderEvent reloads page 1
        // through onEvent.
        EventBus.getDefault().register(this);
        if (context == null) {
            context = getActivity();
        }
        publishOrderId = (String) SPUtils.get(context, "publish_order_id", "");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_order_all, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        // Listeners are wired before initViews, whose loadOrders(1) call starts the first request.
        initListeners();
        initViews();
        return rootView;
    }

    private void initViews() {
        layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycle.setLayoutManager(layoutManager);
        // Returning true while a refresh runs consumes every touch, so the list cannot be scrolled
        // or tapped while orders is being cleared and refilled.
        recycle.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return refreshLayout.getState() == RefreshState.Refreshing;
            }
        });
        // initViews runs on each onCreateView, so the list is emptied before the new adapter is
        // attached and page 1 is loaded again.
        orders.clear();
        oneOrder.setText(getString(R.string.one_order));
        adapter = new OrderAdapter(getActivity(), orders);
        recycle.setAdapter(adapter);
        dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        contentNote.setText(getString(R.string.no_order));
        contentDo.setVisibility(View.GONE);
        loadOrders(1);
    }


    private void initListeners() {
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // lastPage comes from the latest response. When it is set, the load-more spinner
                // stops at once and no request is sent.
                if (lastPage) {
                    refreshlayout.finishLoadMore();
                    if (context != null)
                        ToastUtil.showShortCenter(context, context.getString(R.string.no_more_data));
                } else {
                    loadOrders(pageNum + 1);
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                orders.clear();
                loadOrders(1);
            }
        });
        reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chooseCarLayout.setVisibility(View.GONE);
                startDate = null;
                endDate = null;
                timeStart.setText(context.getString(R.string.choose_start_time));
                timeEnd.setText(context.getString(R.string.choose_end_time));
                orders.clear();
                loadOrders(1);
            }
        });
        layoutTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles the date filter panel. isShown is false when the panel or any of its
                // ancestors is hidden.
                chooseCarLayout.setVisibility(chooseCarLayout.isShown() ? View.GONE : View.VISIBLE);
            }
        });
        query.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chooseCarLayout.setVisibility(View.GONE);
                orders.clear();
                loadOrders(1);
            }
        });
        timeEnd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TimePickerView pvTime = new TimePickerBuilder(context, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        // The end date must be strictly later than any chosen start date, so
                        // picking the same instant is rejected.
                        if ((startDate == null || date.after(startDate))) {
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
            public void onClick(View v) {
                TimePickerView pvTime = new TimePickerBuilder(context, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        // Worked case: with endDate at t ms, a start of t + 86,400,000 passes the
                        // test below and t + 86,400,001 is rejected.
                        long time = date.getTime();
                        // The start date may be at most one day after the chosen end date
                        if (endDate == null || endDate.getTime() >= time - 24 * 60 * 60 * 1000) {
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
            public void onClick(View v) {
                chooseCarLayout.setVisibility(View.GONE);
            }
        });
        // An empty listener still makes the view clickable, so taps on notice and notice1 are
        // consumed here instead of passing to the views behind them.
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
        btNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                downloadOrders();
            }
        });

    }

    private void loadOrders(int i) {
        // Empty text, or text of exactly six characters, is sent as an empty filter. A picked date
        // formatted as yyyy-MM-dd is ten characters long, so it is always sent.
        startTime = (TextUtils.isEmpty(timeStart.getText()) || timeStart.getText().length() == 6) ? "" : timeStart.getText().toString();
        endTime = (TextUtils.isEmpty(timeEnd.getText()) || timeEnd.getText().length() == 6) ? "" : timeEnd.getText().toString();
        // Builds the request from the stored publish order id, both filters, and page i converted
        // to a string.
        orderObservable = RxService.createApi(OrderApi.class)
                .listOrders(new OrderListParams("50", publishOrderId, startTime, endTime, i + "", "10"))
                .compose(RxHelper.handleResult());
        disposable = orderObservable.subscribe(
                new Consumer<ResposeResult<OrderEntity>>() {
                    @Override
                    public void accept(ResposeResult<OrderEntity> entity) {
                        // The page number and last-page flag are taken from the response, not from
                        // i, and they decide what the next onLoadMore does.
                        pageNum = entity.getPageNum();
                        orderAmount.setText(entity.getTotal());
                        lastPage = entity.isLastPage();
                        // Results are appended, so every caller asking for page 1 clears orders
                        // first. Otherwise a refresh, reset, query or RefreshOrderEvent would list
                        // the first page twice.
                        orders.addAll(entity.getList());
                        // The empty state is judged on the whole accumulated list, so a load-more
                        // that returns nothing keeps the earlier rows on screen. btNext is hidden
                        // only when there is nothing to export.
                        if (orders.size() == 0) {
                            rlEmpty.setVisibility(View.VISIBLE);
                            recycle.setVisibility(View.GONE);
                            btNext.setVisibility(View.GONE);
                        } else {
                            rlEmpty.setVisibility(View.GONE);
                            recycle.setVisibility(View.VISIBLE);
                            btNext.setVisibility(View.VISIBLE);
                        }
                        adapter.notifyDataSetChanged();
                        // Both spinners are stopped because this handler serves refreshes and
                        // load-mores alike.
                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh();
                            refreshLayout.finishLoadMore();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable d) {
                        // On failure the rows already shown stay visible, and btNext keeps
                        // whatever visibility the last successful load gave it.
                        if (orders.size() == 0) {
                            rlEmpty.setVisibility(View.VISIBLE);
                            recycle.setVisibility(View.GONE);
                        } else {
                            rlEmpty.setVisibility(View.GONE);
                            recycle.setVisibility(View.VISIBLE);
                        }
                        // Only ApiException messages are shown; any other failure just ends the
                        // spinners.
                        if (d instanceof ApiException && context != null)
                            ToastUtil.showShortCenter(context, ((ApiException) d).getMessage());
                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh();
                            refreshLayout.finishLoadMore();
                        }
                    }
                }
        );
        disposables.add(disposable);
    }

    private void downloadOrders() {
        // Sends the same publish order id and date filters as the last list load. The download
        // branch runs only when the result code equals "0000"; any other code shows the server's
        // msg.
        disposable = RxService.createApi(OrderExcelApi.class)
                .downloadOrderExcel(new FileOrderParams(publishOrderId, startTime, endTime,"50"))
                .compose(RxHelper.handleResult3())
                .subscribe(new Consumer<BaseResult<String>>() {
                    @Override
                    public void accept(BaseResult<String> entity) throws MalformedURLException {
                        if ("0000".equals(entity.code)) {
                            String path = entity.data;
                            // The returned path is appended to AppConfig.fileUrl plus "data" to
                            // form the file URL. A MalformedURLException thrown here leaves accept
                            // and reaches the same error consumer as the failures below.
                            URL url = new URL(AppConfig.fileUrl + "data" + path);
                            // Every export writes to this same file name, and the output stream
                            // replaces the previous export's contents.
                            File file = new File(Environment.getExternalStorageDirectory(), "1_goods_owner/ding_dan.xls");
                            InputStream is = null;
                            FileOutputStream fos = null;
                            try {
                                URLConnection con = url.openConnection();
                                is = con.getInputStream();
                                // The response is copied in chunks of up to 1204 bytes to the
                                // 1_goods_owner folder on external storage. j counts the bytes
                                // written so far and is printed after each chunk.
                                byte[] bs = new byte[1204];
                                int len;
                                // Creates the folder on external storage if it is absent, before
                                // the output stream is opened.
                                file.getParentFile().mkdirs();
                                fos = new FileOutputStream(file);
                                int j = 0;
                                while ((len = is.read(bs)) != -1) {
                                    j = j + len;
                                    System.out.println(j);
                                    fos.write(bs, 0, len);
                                }
                                fos.close();
                            } catch (FileNotFoundException e) {
                                e.printStackTrace();
                                // A partly written file is deleted if the output stream had been
                                // opened. Rethrowing makes RxJava pass the error to the Throwable
                                // consumer, which shows the network toast.
                                if (fos != null) file.delete();
                                throw new RuntimeException(e);
                            } catch (IOException e) {
                                e.printStackTrace();
                                if (fos != null) file.delete();
                                throw new RuntimeException(e);
                            } finally {
                                // Both streams are closed here on every path; closing fos again
                                // after the explicit close has no further effect.
                                FileUtils.closeQuietly(is);
                                FileUtils.closeQuietly(fos);
                            }
                        } else {
                            ToastUtil.showShortCenter(context, entity.msg);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable d) {
                        // Every failure, including the rethrown download errors, shows the same
                        // network message. The toast is skipped once onDestroy has cleared
                        // context.
                        if (context != null)
                            ToastUtil.showShortCenter(context, context.getString(R.string.network_unvaliable));
                    }

                });
        disposables.add(disposable);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This undoes the EventBus call in onCreate, so RefreshOrderEvents stop reaching a
        // destroyed fragment.
        EventBus.getDefault().unregister(this);
        if (unbinder != null)
            unbinder.unbind();
        // Disposing the composite cancels every list and export request still running; disposable
        // on its own is only the latest one.
        if (disposable != null)
            disposable.dispose();
        disposables.dispose();
        // Clearing context makes the callbacks that check it skip their toasts.
        this.context = null;
    }

    @Subscribe
    public void onEvent(RefreshOrderEvent event) {
        // Reloads from page 1 with the current filters whenever a RefreshOrderEvent is posted.
        orders.clear();
        loadOrders(1);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Only forwards to the base class; a change in visibility does not trigger a reload here.
        super.setUserVisibleHint(isVisibleToUser);
    }
}
