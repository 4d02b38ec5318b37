/*
 * Shows a paged list of orders for the publish order id kept in SPUtils, filtered by a fixed
 * "20,40" status string and an optional start/end date range, and can export the same query as a
 * spreadsheet file. onCreate registers with EventBus and reads the id, onCreateView binds the
 * views, then wires listeners and makes the first page request through initViews. Every load
 * appends to the shared orders list that OrderAdapter renders, so refresh, reset, query and
 * RefreshOrderEvent clear it and request page 1. exportOrders reuses the date texts saved by the
 * latest loadOrders call, downloads the file the server names and writes it to external storage.
 */
package com.ralmelin.goodsowner.mode.ordermanager.sonorder.fragment;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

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

@SuppressLint("ValidFragment")
public class OrderWaitReceiveFragment extends BaseFragment {
    /**
     * Layout inflated in onCreateView and returned as this fragment's view.
     */
    private View rootView;
    /**
     * The view fields below are set by ButterKnife.bind in onCreateView and set back to null by
     * unbind in onDestroy.
     */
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
     * Returned by ButterKnife.bind; its unbind in onDestroy sets every bound view field to null.
     */
    private Unbinder unbinder;
    /**
     * Comes from the constructor or, failing that, from getActivity() in onCreate; onDestroy sets
     * it to null, so the callbacks check it before showing a toast.
     */
    private Context context;
    private OrderAdapter orderAdapter;
    /**
     * Holds only the subscription from the latest loadOrders call; each call replaces it.
     */
    private Disposable disposable;
    private Disposable exportDisposable;
    private Observable<ResposeResult<OrderEntity>> orderObservable;
    private LinearLayoutManager layoutManager;
    /**
     * Shared with OrderAdapter; loads only append to it, so any caller that wants page 1 to
     * replace the list clears it first.
     */
    private List<OrderEntity> orders = new ArrayList<>();
    /**
     * Page number the server reported last; load-more asks for this plus one.
     */
    private int pageNum = 1;
    /**
     * Taken from the last successful response; while true, load-more makes no request.
     */
    private boolean lastPage;
    /**
     * endDate and startDate hold the dates last accepted from the pickers, and each picker checks
     * against the other; reset restores the texts but leaves these values.
     */
    private Date endDate;
    private Date startDate;
    /**
     * Created in initViews with the pattern yyyy-MM-dd; the picker callbacks use it, so they
     * depend on initViews having run.
     */
    private SimpleDateFormat dateFormat;
    /**
     * Read from SPUtils in onCreate, with "" as the default, and sent in both the list and the
     * export request.
     */
    private String publishOrderId;
    /**
     * startTimeText and endTimeText are set by loadOrders and reused by exportOrders, so an export
     * uses the dates of the last list request, not what the text fields show now.
     */
    private String startTimeText;
    private String endTimeText;

    /**
     * With this constructor, onCreate sets context from the activity.
     */
    public OrderWaitReceiveFragment(){

    }
    public OrderWaitReceiveFragment(Context context) {
        this.context = context;
    }
    /**
     * Must run after ButterKnife.bind, because every listener is attached to a bound view.
     */
    private void initListeners() {
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // On the last page, the load-more spinner is stopped at once and a no-more-data
                // toast is shown.
                if (lastPage) {
                    refreshlayout.finishLoadMore();
                    if (context != null) {
                        ToastUtil.showShortCenter(context, context.getString(R.string.no_more_data));
                    }
                } else {
                    // The next page's results are appended to orders in loadOrders' success
                    // callback.
                    loadOrders(pageNum + 1);
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Clearing first lets page 1 replace the list instead of adding to it.
                orders.clear();
                loadOrders(1);
            }
        });

        reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Restoring the placeholder texts makes loadOrders send empty dates, which drops
                // the date filter.
                chooseCarLayout.setVisibility(View.GONE);
                timeStart.setText(context.getString(R.string.choose_start_time));
                timeEnd.setText(context.getString(R.string.choose_end_time));
                orders.clear();
                loadOrders(1);
            }
        });

        layoutTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the time row shows or hides the date panel.
                if(chooseCarLayout.isShown()){
                    chooseCarLayout.setVisibility(View.GONE);
                } else {
                    chooseCarLayout.setVisibility(View.VISIBLE);
                }
            }
        });

        // Query sends whatever the two date texts show at that moment.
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
                // An end date is accepted only if no start date is set or it is strictly after
                // startDate; a date equal to startDate is rejected.
                TimePickerView timePickerView = new TimePickerBuilder(context, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        if (startDate == null || date.after(startDate)) {
                            timeEnd.setText(dateFormat.format(date));
                            endDate = date;
                        } else {
                            ToastUtil.showShortCenter(context, getString(R.string.arrive_time_should_after_start_time));
                        }
                    }
                })
                        .setTitleBgColor(getResources().getColor(R.color.white))
                        .build();
                timePickerView.setTitleText(getString(R.string.end_time2));
                timePickerView.show();
            }
        });

        timeStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // 86400000 ms is one day. For an endDate of time T, a start of T + 86400000 is
                // accepted and T + 86400001 is rejected.
                TimePickerView timePickerView = new TimePickerBuilder(context, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        // the start date may lie at most one day after the chosen end date
                        if (endDate == null || endDate.getTime() >= date.getTime() - 86400000L) {
                            timeStart.setText(dateFormat.format(date));
                            startDate = date;
                        } else {
                            ToastUtil.showShortCenter(context, getString(R.string.arrive_time_should_after_start_time));
                        }
                    }
                })
                        .setTitleBgColor(getResources().getColor(R.color.white))
                        .build();
                timePickerView.setTitleText(getString(R.string.start_time2));
                timePickerView.show();
            }
        });

        // Tapping the panel itself hides it.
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
        // Exports the orders that match the filters of the last list request.
        btNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exportOrders();
            }
        });
    }

    //获取订单列表
    private void loadOrders(final int pageNum) {

        // a text of length 6 is the unselected placeholder, not a date
        if (TextUtils.isEmpty(timeStart.getText()) || timeStart.getText().length() == 6) {
            // A date formatted by dateFormat is 10 characters long, for example "2020-01-31", so
            // it never matches the length-6 placeholder test.
            startTimeText = "";
        } else {
            startTimeText = timeStart.getText().toString();
        }
        if (TextUtils.isEmpty(timeEnd.getText()) || timeEnd.getText().length() == 6) {
            endTimeText = "";
        } else {
            endTimeText = timeEnd.getText().toString();
        }
        // The request carries the status filter, publishOrderId, both date texts, the page number
        // as a string and a page size of "10".
        orderObservable = RxService.createApi(OrderApi.class)
                .listOrders(new OrderListParams("20,40",publishOrderId,startTimeText, endTimeText, pageNum + "", "10"))
                .compose(RxHelper.handleResult());
        // The returned subscription is kept so onDestroy can dispose it.
        disposable = orderObservable
                .subscribe(new Consumer<ResposeResult<OrderEntity>>() {
                    @Override
                    public void accept(ResposeResult<OrderEntity> result) {
                        // The pageNum parameter hides the field, so the field is set through the
                        // qualified this.
                        OrderWaitReceiveFragment.this.pageNum = result.getPageNum();
                        orderAmount.setText(result.getTotal());
                        lastPage = result.isLastPage();
                        // Results are appended to the list; earlier pages stay in place.
                        orders.addAll(result.getList());
                        // When the list is empty, the export button is hidden along with the list
                        // and the empty view is shown.
                        if (orders.size() == 0) {
                            rlEmpty.setVisibility(View.VISIBLE);
                            recycle.setVisibility(View.GONE);
                            btNext.setVisibility(View.GONE);
                        } else {
                            rlEmpty.setVisibility(View.GONE);
                            recycle.setVisibility(View.VISIBLE);
                            btNext.setVisibility(View.VISIBLE);
                        }
                        orderAdapter.notifyDataSetChanged();
                        // After onDestroy has unbound the views, refreshLayout is null, so the
                        // spinners are stopped only while it is bound.
                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh();
                            refreshLayout.finishLoadMore();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // On failure the orders already loaded stay on screen; the visibility of
                        // btNext is not changed here.
                        if (orders.size() == 0) {
                            rlEmpty.setVisibility(View.VISIBLE);
                            recycle.setVisibility(View.GONE);
                        } else {
                            rlEmpty.setVisibility(View.GONE);
                            recycle.setVisibility(View.VISIBLE);
                        }
                        // A toast appears only for an ApiException; any other error just stops the
                        // spinners.
                        if (throwable instanceof ApiException && context != null) {
                            ToastUtil.showShortCenter(context, ((ApiException) throwable).getMessage());
                        }
                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh();
                            refreshLayout.finishLoadMore();
                        }
                    }
                });

    }

    //导出订单列表
    private void exportOrders() {
        // The export uses startTimeText and endTimeText as the last loadOrders call left them,
        // with the same publishOrderId and status filter.
        exportDisposable = RxService.createApi(OrderExcelApi.class)
                .downloadOrderExcel(new FileOrderParams(publishOrderId,startTimeText,endTimeText,"20,40"))
                .compose(RxHelper.<BaseResult<String>>handleResult3())
                .subscribe(new Consumer<BaseResult<String>>() {
                    @Override
                    public void accept(BaseResult<String> stringBaseResult) throws MalformedURLException {
                       // Only the code "0000" leads to a download; any other code shows the
                       // server's msg.
                       if("0000".equals(stringBaseResult.code)){
                           // The download URL joins AppConfig.fileUrl, "data" and the path the
                           // server returned in data.
                           URL url = new URL(AppConfig.fileUrl + "data"+stringBaseResult.data);
                           InputStream inputStream = null;
                           FileOutputStream fileOutputStream = null;
                           // The file path is fixed, so each export overwrites the previous file.
                           File file = new File(Environment.getExternalStorageDirectory(), "1_goods_owner/ding_dan.xls");
                           try {
                               URLConnection connection = url.openConnection();
                               inputStream = connection.getInputStream();
                               // The parent folder is created before the output stream is opened
                               // on the file.
                               file.getParentFile().mkdirs();
                               fileOutputStream = new FileOutputStream(file);

                               // Data is copied in chunks of up to 1204 bytes until read returns
                               // -1; temp is a running byte total that is only printed.
                               byte[] bytes = new byte[1204];
                               int length = 0;
                               int temp = 0;
                               while ((length = inputStream.read(bytes)) != -1) {
                                   temp += length;
                                   System.out.println(temp);
                                   fileOutputStream.write(bytes, 0, length);
                               }
                           }  catch (FileNotFoundException e) {
                               e.printStackTrace();
                               // A partial file is deleted only if the output stream had been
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
                               // Each stream is closed in its own try, so a failure to close one
                               // still lets the other close.
                               try {
                                   if (fileOutputStream != null) {
                                       fileOutputStream.close();
                                   }
                               } catch (IOException e) {
                                   e.printStackTrace();
                               }
                               try {
                                   if (inputStream != null) {
                                       inputStream.close();
                                   }
                               } catch (IOException e) {
                                   e.printStackTrace();
                               }
                           }
                       } else {
                           ToastUtil.showShortCenter(context,stringBaseResult.msg);
                       }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // Request failures show a generic network toast, but only while context is
                        // set.
                        if (context != null)
                            ToastUtil.showShortCenter(context, context.getString(R.string.network_unvaliable));
                    }
                });
    }

    /**
     * Sets up the vertical list and its adapter over the shared orders list, sets the date format,
     * then requests page 1.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void initViews() {
        layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycle.setLayoutManager(layoutManager);
        recycle.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true consumes touches on the list while a refresh is running, so the
                // list cannot be scrolled mid-refresh.
                if (refreshLayout.getState() == RefreshState.Refreshing) {
                    return true;
                }
                return false;
            }
        });

        // orders is a field that can outlive the view, so it is cleared before the first load of a
        // new view.
        orders.clear();
        oneOrder.setText(getString(R.string.one_order));
        contentNote.setText(getString(R.string.no_order));
        contentDo.setVisibility(View.GONE);

        orderAdapter = new OrderAdapter(getActivity(), orders);
        recycle.setAdapter(orderAdapter);
        dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        loadOrders(1);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With the no-argument constructor, context is still null here and comes from the
        // activity.
        if(context == null){
            context = getActivity();
        }
        // Paired with the call in onDestroy, so RefreshOrderEvents reach onEvent only while the
        // fragment exists.
        EventBus.getDefault().register(this);
        SPUtils.put(context,"return_type",11);
        publishOrderId = (String) SPUtils.get(context,"publish_order_id","");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The views are bound before listeners and initViews run, since both use the bound fields
        // and initViews reads the date texts through loadOrders.
        rootView = inflater.inflate(R.layout.fragment_order_all, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initListeners();
        initViews();
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (unbinder != null) {
            unbinder.unbind();
        }
        // The list subscription stored last in disposable and the export subscription are disposed here.
        if (disposable != null) {
            disposable.dispose();
        }
        if (exportDisposable != null) {
            exportDisposable.dispose();
        }
        // Callbacks that arrive later see a null context and skip their toasts.
        context = null;
    }

    /**
     * Any RefreshOrderEvent posted while the fragment is registered reloads the list from page 1;
     * with no thread mode set, EventBus calls this on the posting thread.
     */
    @Subscribe
    public void onEvent(RefreshOrderEvent event) {
        orders.clear();
        loadOrders(1);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

    }
}
