/*
 * Shows a paged, filterable list of orders and can export the last-queried filter as a spreadsheet
 * file. The lifecycle drives setup. onCreate resolves the context, registers with EventBus and
 * reads the publishing order id from preferences. onCreateView binds the views and installs the
 * listeners, then initViews fires the first page request. Every reload path (pull-to-refresh,
 * query, reset and the two bus events) clears the shared orders list and calls loadOrders(1),
 * while load-more appends page pageNum+1 to the same list the adapter shows. onDestroy
 * unregisters, unbinds and disposes the last list and export requests.
 */
package com.ralmelin.goodsowner.mode.ordermanager.sonorder.fragment;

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
import com.ralmelin.goodsowner.https.htttpUtils.ApiException;
import com.ralmelin.goodsowner.https.htttpUtils.BaseResult;
import com.ralmelin.goodsowner.https.htttpUtils.RxHelper;
import com.ralmelin.goodsowner.https.htttpUtils.RxService;
import com.ralmelin.goodsowner.https.api.OrderExcelApi;
import com.ralmelin.goodsowner.https.model.request.FileOrderParams;
import com.ralmelin.goodsowner.https.model.request.OrderListParams;
import com.ralmelin.goodsowner.https.model.response.ResposeResult;
import com.ralmelin.goodsowner.mode.ordermanager.sonorder.adapter.OrderAdapter;
import com.ralmelin.goodsowner.utils.SPUtils;
import com.ralmelin.goodsowner.utils.FileUtils;
import com.ralmelin.goodsowner.utils.ToastUtil;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * The lint suppression is needed because the class declares a constructor that takes a Context
 * besides the no-argument one.
 */
@SuppressLint("ValidFragment")
public class OrderAllFragment extends BaseFragment {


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
    private Unbinder unbinder;
    private LinearLayoutManager layoutManager;
    /**
     * Backing list shared with orderAdapter; pages are appended here and the adapter is notified,
     * so it must be cleared before any page-1 load.
     */
    private List<OrderEntity> orders = new ArrayList<>();
    private OrderAdapter orderAdapter;
    /**
     * Set from each successful response; while true, load-more makes no request.
     */
    private boolean isLastPage;
    /**
     * Page number last reported by the server; load-more asks for this value plus one.
     */
    private int pageNum =1;
    /**
     * Holds only the most recent list request, so loadOrders can cancel the previous one and
     * onDestroy can dispose the last one.
     */
    private Disposable requestDisposable;
    private Disposable exportDisposable;
    private Observable<ResposeResult<OrderEntity>> orderObservable;
    /**
     * Read from preferences in onCreate with an empty-string default, and sent with both the list
     * and export requests.
     */
    private String publishOrderId;//委托单编号
    /**
     * Picker choices, null until chosen or after reset; they only validate the other picker's
     * choice, while requests read the text views instead.
     */
    private Date startDate;
    private Date endDate;
    private SimpleDateFormat dateFormat;
    /**
     * Filter strings captured by the last loadOrders call; downloadOrderFile reuses them, so dates
     * picked but not yet queried are not applied to an export.
     */
    private String startTime;
    private String endTime;

    /**
     * Either passed in or taken from getActivity() in onCreate; set to null in onDestroy so that
     * guarded toasts are skipped afterwards.
     */
    private Context context;

    /**
     * Used when the system recreates the fragment; context is then filled in by onCreate.
     */
    public OrderAllFragment(){

    }

    public OrderAllFragment(Context context) {
        this.context = context;

    }


    /**
     * Runs before initViews, so the handlers that touch orderAdapter or dateFormat rely on
     * initViews having run before the user can act.
     */
    private void setListeners() {

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Once the server has reported the last page, the spinner is stopped at once and
                // no request is sent.
                if (isLastPage){
                    refreshLayout.finishLoadMore();
                    if (context != null)
                        ToastUtil.showShortCenter(context, context.getString(R.string.no_more_data));
                }else{
                    loadOrders((pageNum+1));
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Clearing first makes page 1 replace the list instead of being appended after the
                // old pages.
                orders.clear();
                loadOrders(1);
            }
        });


        reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears both dates and restores the placeholder texts, then reloads page 1 with
                // whatever filter loadOrders now derives from those texts.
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
                // Toggles the time-filter panel: hidden if shown, shown if hidden.
                chooseCarLayout.setVisibility(chooseCarLayout.isShown() ? View.GONE : View.VISIBLE);
            }
        });

        //查询搜索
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
                TimePickerView timePickerView = new TimePickerBuilder(context, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        // The end must be strictly after the start, so choosing the same moment as
                        // the start is rejected and the old end is kept.
                        if (startDate != null && !date.after(startDate)) {
                            ToastUtil.showShortCenter(context, getString(R.string.arrive_time_should_after_start_time));
                        } else {
                            timeEnd.setText(dateFormat.format(date));
                            endDate = date;
                        }
                    }
                }).setTitleBgColor(getResources().getColor(R.color.white)).build();
                timePickerView.setTitleText(getString(R.string.end_time2));
                timePickerView.show();
            }
        });
        timeStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TimePickerView timePickerView = new TimePickerBuilder(context, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        // The start may pass the end by up to one day: with the end on day D at
                        // 00:00, a start of D+1 at 00:00 is accepted, because 86,400,000 ms back
                        // lands exactly on the end, but a start of D+1 at 00:01 is rejected.
                        if (endDate != null && endDate.getTime() < date.getTime() - 24 * 3600 * 1000) {
                            ToastUtil.showShortCenter(context, getString(R.string.arrive_time_should_after_start_time));
                        } else {
                            timeStart.setText(dateFormat.format(date));
                            startDate = date;
                        }
                    }
                }).setTitleBgColor(getResources().getColor(R.color.white)).build();
                timePickerView.setTitleText(getString(R.string.start_time2));
                timePickerView.show();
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
                //公告
            }
        });
        notice1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //公告
            }
        });
        btNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                downloadOrderFile();
            }
        });

    }



    /**
     * Requests page index with the current filters and on success appends it to orders; callers
     * that want a fresh list clear orders first, as every page-1 caller here does.
     */
    private void loadOrders(final int index) {

        // A time text that is empty or exactly six characters long is sent as an empty string; any
        // other text is sent as displayed.
        startTime = (!TextUtils.isEmpty(timeStart.getText())&&timeStart.getText().length()!=6)?timeStart.getText().toString():"";
        endTime = (!TextUtils.isEmpty(timeEnd.getText())&&timeEnd.getText().length()!=6)?timeEnd.getText().toString():"";

        // The fixed status list, order id, times, the page index as a string and a page size of 10
        // make up the request.
        OrderListParams orderListParams = new OrderListParams("10,20,30,40,70",  publishOrderId,startTime,endTime,index + "", "10");
        orderObservable = RxService.createApi(OrderApi.class)
                .listOrders(orderListParams)
                .compose(RxHelper.<ResposeResult<OrderEntity>>handleResult());
        // Only the latest list request is kept; an older one still running is cancelled.
        if (requestDisposable != null) {
            requestDisposable.dispose();
        }
        requestDisposable = orderObservable.subscribe(new Consumer<ResposeResult<OrderEntity>>() {
            @Override
            public void accept(ResposeResult<OrderEntity> result) {
               // Page state is taken from the response rather than from index, so later load-more
               // calls follow the server's numbering.
               pageNum = result.getPageNum();
               orderAmount.setText(result.getTotal());
               isLastPage = result.isLastPage();
                orders.addAll( result.getList() );
                // Visibility depends on the whole accumulated list, so an empty later page keeps
                // the list on screen; the export button appears only when at least one order is
                // loaded.
                if (orders.size() == 0) {
                    btNext.setVisibility(View.GONE);
                    rlEmpty.setVisibility(View.VISIBLE);
                    recycle.setVisibility(View.GONE);
                } else {
                    rlEmpty.setVisibility(View.GONE);
                    recycle.setVisibility(View.VISIBLE);
                    btNext.setVisibility(View.VISIBLE);
                }
                orderAdapter.notifyDataSetChanged();
                // The view fields are nulled by unbind, so a response arriving after destroy skips
                // the spinner calls.
                if (refreshLayout != null){
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }

            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable e) {
                // On failure the loaded rows stay as they are; only ApiException messages are
                // toasted, and other errors just stop the spinners.
                if (orders.size() == 0) {
                    rlEmpty.setVisibility(View.VISIBLE);
                    recycle.setVisibility(View.GONE);
                } else {
                    rlEmpty.setVisibility(View.GONE);
                    recycle.setVisibility(View.VISIBLE);
                }
                if (e instanceof ApiException) {
                    if (context != null) {
                        ToastUtil.showShortCenter(context, ((ApiException) e).getMessage());
                    }
                }
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
            }
        });

    }

    @SuppressLint("ClickableViewAccessibility")
    private void initViews() {
        layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycle.setLayoutManager(layoutManager);
        recycle.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true consumes touches while a refresh runs, so the list can't be
                // scrolled or tapped until it finishes.
                return refreshLayout.getState() == RefreshState.Refreshing;
            }
        });
        orders.clear();
        oneOrder.setText(getString(R.string.one_order));
        orderAdapter = new OrderAdapter(getActivity(), orders);
        recycle.setAdapter(orderAdapter);

        // Day-only format for the picker texts, which loadOrders then sends as the time filter.
        dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);

        contentNote.setText(getString(R.string.no_order));
        contentDo.setVisibility(View.GONE);

        // Initial load; it runs only after the adapter is attached, so the first page has
        // somewhere to show.
        loadOrders(1);

    }

    /**
     * Asks the server to export with the last-queried filters, then streams the file at the
     * returned path into external storage. Only the latest export is kept in exportDisposable.
     */
    private void downloadOrderFile() {
        exportDisposable = RxService.createApi(OrderExcelApi.class)
                .downloadOrderExcel(new FileOrderParams(publishOrderId, startTime, endTime, null))
                .compose(RxHelper.<BaseResult<String>>handleResult3())
                .subscribe(new Consumer<BaseResult<String>>() {
                    @Override
                    public void accept(BaseResult<String> baseResult) throws MalformedURLException {
                        // Only the code "0000" leads to a download; any other code toasts the
                        // server's msg.
                        if ("0000".equals(baseResult.code)) {
                            // The server's data string is appended to the file host's address.
                            URL url = new URL(AppConfig.fileUrl + "data" + baseResult.data);
                            // Every export writes to the same path, replacing the previous file.
                            File file = new File(Environment.getExternalStorageDirectory(), "1_goods_owner/ding_dan.xls");
                            InputStream is = null;
                            FileOutputStream fileOutputStream = null;
                            try {
                                is = url.openConnection().getInputStream();
                                // The parent folders are created before the output stream is
                                // opened, so the first export has a directory to write into.
                                file.getParentFile().mkdirs();
                                fileOutputStream = new FileOutputStream(file);
                                byte[] bytes = new byte[1204];
                                int totalValue = 0;
                                // Copies until read returns -1; only the temp bytes just read are
                                // written, so a short final read adds no stale buffer bytes.
                                // totalValue counts the bytes copied so far.
                                while (true){
                                    int temp = is.read(bytes);
                                    if (temp == -1){
                                        break;
                                    }
                                    totalValue+=temp;
                                    System.out.println(totalValue);
                                    fileOutputStream.write(bytes, 0, temp);
                                }
                            } catch (FileNotFoundException e) {
                                e.printStackTrace();
                                // The partial file is deleted only if the output stream had been
                                // opened.
                                if (fileOutputStream != null) file.delete();
                                if (context != null)
                                    ToastUtil.showShortCenter(context, context.getString(R.string.network_unvaliable));
                            } catch (IOException e) {
                                e.printStackTrace();
                                if (fileOutputStream != null) file.delete();
                                if (context != null)
                                    ToastUtil.showShortCenter(context, context.getString(R.string.network_unvaliable));
                            } finally {
                                // Both streams are closed whether the copy finished or failed.
                                FileUtils.closeQuietly(is);
                                FileUtils.closeQuietly(fileOutputStream);
                            }
                        } else {
                            ToastUtil.showShortCenter(context, baseResult.msg);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) {
                        // Request or transport failures show the generic network message while a
                        // context still exists.
                        if (context != null)
                            ToastUtil.showShortCenter(context, context.getString(R.string.network_unvaliable));
                    }
                });

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Covers the no-argument constructor, where no context was passed in.
        if (context == null) {
            context = getActivity();
        }
        // Needed for the two onEvent handlers; paired with unregister in onDestroy.
        EventBus.getDefault().register(this);
        SPUtils.put(context, "return_type",11);
        publishOrderId = (String) SPUtils.get(context, "publish_order_id","");
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Binding must come before setListeners and initViews because both use the bound views,
        // and initViews also starts the first load.
        rootView = inflater.inflate(R.layout.fragment_order_all, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        setListeners();
        initViews();

        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unbinding nulls every view field, which is why the callbacks check refreshLayout for
        // null.
        EventBus.getDefault().unregister(this);
        if (unbinder != null)
            unbinder.unbind();
        // The latest list request and the latest export are disposed here.
        if (requestDisposable != null) {
            requestDisposable.dispose();
        }
        if (exportDisposable != null) {
            exportDisposable.dispose();
        }
        context = null;
    }


    /**
     * Reloads from page 1 when this event is posted on the default bus.
     */
    @Subscribe
    public void onEvent(ReceiveSuccessEvent event) {
        orders.clear();
        loadOrders(1);
    }

    /**
     * Reloads the same way as the other event: the list is cleared and page 1 requested.
     */
    @Subscribe
    public void onEvent(RefreshOrderEvent event) {
        orders.clear();
        loadOrders(1);
    }
}
