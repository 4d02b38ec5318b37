/*
 * Shows the user's published orders as a paged list, filtered by a date range and a note, loading
 * pages from the order API through RxJava and appending them to one list that the adapter
 * displays. Pull-to-refresh, query, reset, resume and a RefreshOrderEvent each clear that list and
 * ask for page 1. Load-more asks for the page after the last one the server reported. Before each
 * request, stored login and certification flags set the label of an action button and an action
 * code, and the button's click handler later uses that code to open a login, certification or
 * password screen. The fragment registers with EventBus in onCreate, and in onDestroy it
 * unregisters, unbinds its views and disposes the pending request.
 */
package com.ralmelin.goodsowner.mode.ordermanager.publishorder.fragment;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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
import com.ralmelin.goodsowner.entity.PublishOrderEntity;
import com.ralmelin.goodsowner.event.RefreshOrderEvent;
import com.ralmelin.goodsowner.https.api.OrderApi;
import com.ralmelin.goodsowner.https.htttpUtils.ApiException;
import com.ralmelin.goodsowner.https.htttpUtils.RxHelper;
import com.ralmelin.goodsowner.https.htttpUtils.RxService;
import com.ralmelin.goodsowner.https.model.request.PublishOrderListParams;
import com.ralmelin.goodsowner.https.model.response.ResposeResult;
import com.ralmelin.goodsowner.mode.ordermanager.publishorder.adapter.PublishOrderAdapter;
import com.ralmelin.goodsowner.base.BaseFragment;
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
 * The lint check is suppressed because of the Context-taking constructor; when the system
 * recreates the fragment it uses the no-argument one, and onCreate then falls back to
 * getActivity().
 */
@SuppressLint("ValidFragment")
public class PublishAllFragment extends BaseFragment {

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
    @BindView(R.id.et_note)
    EditText etNote;
    /**
     * Comes from the constructor or, failing that, from onCreate; onDestroy sets it to null, so
     * later toast calls check it first.
     */
    private Context context;
    private Unbinder unbinder;
    private LinearLayoutManager layoutManager;
    private Observable<ResposeResult<PublishOrderEntity>> orderRequest;
    private Disposable disposable;
    private PublishOrderAdapter adapter;
    /**
     * The same list instance is handed to the adapter, and each response is appended to it, so
     * every path that reloads page 1 must clear it first or old rows would stay.
     */
    private List<PublishOrderEntity> orderList = new ArrayList<>();
    private SimpleDateFormat dateFormat;
    /**
     * The two picked Dates, each checked against the other when a picker confirms; null means no
     * bound on that side, and reset clears both.
     */
    private Date endDate;
    private Date startDate;
    /**
     * The strings actually sent are taken from the TextViews' text in loadOrders, not from
     * startDate or endDate.
     */
    private String startTime;
    private String endTime;
    private String attestationStatus;
    /**
     * Written by checkAuthStatus (0, 1, 2, 3, 5, 6 or 7) and read by handleStatusAction when
     * contentDo is tapped.
     */
    private int actionType;
    private boolean lastPage;
    /**
     * The last page number the server reported, starting at 1; load-more requests pageNum + 1.
     */
    private int pageNum = 1;
    private View rootView;

    /**
     * Used on recreation; context stays null until onCreate fills it in.
     */
    public PublishAllFragment() {
    }

    public PublishAllFragment(Context context) {
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (context == null) {
            context = getActivity();
        }
        // Paired with unregister in onDestroy; while the fragment is registered, onEvent reloads
        // the list.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_publish_order_all, container, false);
        // Binding must come first because initListeners and initRecycler use the bound view
        // fields.
        unbinder = ButterKnife.bind(this, rootView);
        initListeners();
        initRecycler();
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // After unbind, all bound view fields are null. Disposing stops the pending request, so
        // its consumers are not called afterwards.
        EventBus.getDefault().unregister(this);
        if (unbinder != null) {
            unbinder.unbind();
        }
        if (disposable != null) {
            disposable.dispose();
        }
        context = null;
    }

    private void initListeners() {
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // 先结束下拉刷新
                refreshlayout.finishRefresh();
                // Once the server has flagged the last page, the spinner stops and a toast is
                // shown without sending a request.
                if (lastPage) {
                    refreshlayout.finishLoadMore();
                    if (context != null) {
                        ToastUtil.showShortCenter(context, context.getString(R.string.no_more_data));
                    }
                    return;
                }
                // For example, if the server last reported page 2, this requests page 3, and the
                // consumer then stores whatever page number comes back.
                loadOrders(pageNum + 1);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                orderList.clear();
                loadOrders(1);
            }
        });
        reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The hint texts are restored here because loadOrders reads the date range from
                // these TextViews, so the next request sees the restored text rather than the old
                // dates.
                chooseCarLayout.setVisibility(View.GONE);
                timeStart.setText(context.getString(R.string.choose_start_time));
                timeEnd.setText(context.getString(R.string.choose_end_time));
                startDate = null;
                endDate = null;
                orderList.clear();
                etNote.setText("");
                loadOrders(1);
            }
        });


        layoutTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // isShown is also false when a parent is hidden, in which case a tap makes the
                // panel visible.
                chooseCarLayout.setVisibility(chooseCarLayout.isShown() ? View.GONE : View.VISIBLE);
            }
        });
        query.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hides the filter panel and reloads page 1 with whatever dates and note are
                // currently entered.
                chooseCarLayout.setVisibility(View.GONE);
                orderList.clear();
                loadOrders(1);
            }
        });


        timeEnd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new picker is built on every tap, and the result applies only if it passes the
                // check against startDate.
                TimePickerView pvTime = new TimePickerBuilder(context, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        // The end date must be strictly after the start date, so an equal instant
                        // is rejected; with no start picked, any date is accepted.
                        if (startDate != null) {
                            if (date.after(startDate)) {
                                timeEnd.setText(dateFormat.format(date));
                                endDate = date;
                            } else {
                                ToastUtil.showShortCenter(context, getString(R.string.arrive_time_should_after_start_time));
                            }
                        } else {
                            timeEnd.setText(dateFormat.format(date));
                            endDate = date;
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
                        if (endDate != null) {
                            // 开始时间最多可比结束时间晚一天
                            if (endDate.getTime() >= date.getTime() - 24L * 60L * 60L * 1000L) {
                                timeStart.setText(dateFormat.format(date));
                                startDate = date;
                            } else {
                                ToastUtil.showShortCenter(context, getString(R.string.arrive_time_should_after_start_time));
                            }
                        } else {
                            timeStart.setText(dateFormat.format(date));
                            startDate = date;
                        }
                    }
                }).setTitleBgColor(getResources().getColor(R.color.white)).build();
                pvTime.setTitleText(getString(R.string.start_time2));
                pvTime.show();
            }
        });


        // Tapping the panel itself hides it.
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

    }

    /**
     * The pageNum parameter hides the field of the same name; the field is updated only from the
     * response.
     */
    private void loadOrders(int pageNum) {

        // Refreshes the action button's label and actionType before every request.
        checkAuthStatus();

        // Setting the listener again replaces the previous one, because a View keeps a single
        // OnClickListener.
        contentDo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                handleStatusAction();
            }
        });

        // Empty text sends "", and text of exactly 6 characters also sends "". Any other text is
        // sent as is; a picked date formatted as yyyy-MM-dd has 10 characters, so it passes.
        startTime = TextUtils.isEmpty(timeStart.getText()) ? "" : timeStart.getText().length() == 6 ? "" : timeStart.getText().toString();
        endTime = TextUtils.isEmpty(timeEnd.getText()) ? "" : timeEnd.getText().length() == 6 ? "" : timeEnd.getText().toString();

        // The request sends an empty first argument, the two time strings, the page number as a
        // string, a page size of "20" and the note text. It goes through RxHelper.handleResult(),
        // and its errors reach the throwable consumer below.
        orderRequest = RxService.createApi(OrderApi.class)
                .listPublishOrders(new PublishOrderListParams("", startTime, endTime, pageNum + "", "20", etNote.getText().toString()))
                .compose(RxHelper.handleResult());
        Consumer<ResposeResult<PublishOrderEntity>> consumer = new Consumer<ResposeResult<PublishOrderEntity>>() {
            @Override
            public void accept(ResposeResult<PublishOrderEntity> entities) {
                // The qualifier is needed here, because inside loadOrders the bare name pageNum
                // refers to the parameter.
                PublishAllFragment.this.pageNum = entities.getPageNum();
                orderAmount.setText(entities.getTotal());
                lastPage = entities.isLastPage();
                // The rows are appended first, so the empty-or-list decision below is made on the
                // whole accumulated list, not just this page.
                orderList.addAll(entities.getList());
                if (orderList.size() == 0) {
                    rlEmpty.setVisibility(View.VISIBLE);
                    recycle.setVisibility(View.GONE);
                } else {
                    rlEmpty.setVisibility(View.GONE);
                    recycle.setVisibility(View.VISIBLE);
                }
                // The adapter was built over orderList, so it is notified after the list changes
                // in place.
                adapter.notifyDataSetChanged();
                // Guards against unbind having already cleared the bound field.
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
            }
        };
        Consumer<Throwable> throwable = new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                // A failure keeps the rows already loaded, and the empty view appears only if none
                // are loaded.
                if (orderList.size() == 0) {
                    rlEmpty.setVisibility(View.VISIBLE);
                    recycle.setVisibility(View.GONE);
                } else {
                    rlEmpty.setVisibility(View.GONE);
                    recycle.setVisibility(View.VISIBLE);
                }
                // Only ApiException messages are shown; any other error just stops the spinners.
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
        };
        // Each call disposes and replaces the stored Disposable, so onDestroy only needs the last.
        if (disposable != null) {
            disposable.dispose();
        }
        // Keeping the new Disposable lets onDestroy and the next call dispose it.
        disposable = orderRequest.subscribe(consumer, throwable);
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initRecycler() {
        layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recycle.setLayoutManager(layoutManager);
        recycle.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true consumes the touch while a pull-to-refresh is in progress, so the
                // list cannot be scrolled or tapped until it finishes.
                return refreshLayout.getState() == RefreshState.Refreshing;
            }
        });
        orderList.clear();
        // The adapter gets orderList itself, which is why loadOrders changes that list and calls
        // notifyDataSetChanged rather than passing in a new list.
        adapter = new PublishOrderAdapter(getActivity(), orderList);
        recycle.setAdapter(adapter);
        // Created here, in onCreateView, so it exists before either picker can be opened.
        dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
    }

    /**
     * Reloads from page 1 on every RefreshOrderEvent. Under EventBus's default mode this runs on
     * the posting thread.
     */
    @Subscribe
    public void onEvent(RefreshOrderEvent event) {
        // The clear is needed because loadOrders appends to the list.
        orderList.clear();
        loadOrders(1);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onResume() {
        super.onResume();
        orderList.clear();
        // onResume also runs after the first onCreateView, so this is where the first page is
        // loaded.
        loadOrders(1);
    }

    /**
     * 0 未登录，1 认证中，2 未认证，3 未通过，5 认证中，6 未通过，7 未设置交易密码
     *
     * @return 已登录、已认证且已设置交易密码时返回 true
     */
    private boolean checkAuthStatus() {
        // When not logged in, any running spinner is stopped and the button shows the login label
        // with action code 0.
        if (!(Boolean) SPUtils.get(context, "is_login", false)) {
            if (refreshLayout != null) {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
            contentDo.setVisibility(View.VISIBLE);
            contentDo.setText(getString(R.string.go_login));
            actionType = 0;
            return false;
        }

        // Reads the key "atteatation_status" as stored, defaulting to "0". Statuses "1" and "5"
        // share a label, as do "3" and "6", but each keeps its own action code.
        attestationStatus = (String) SPUtils.get(context, "atteatation_status", "0");
        switch (attestationStatus) {
            case "0":
                contentDo.setVisibility(View.VISIBLE);
                contentDo.setText(getString(R.string.go_attention));
                actionType = 2;
                return false;
            case "1":
                contentDo.setVisibility(View.VISIBLE);
                contentDo.setText(getString(R.string.verifing));
                actionType = 1;
                return false;
            case "5":
                contentDo.setVisibility(View.VISIBLE);
                contentDo.setText(getString(R.string.verifing));
                actionType = 5;
                return false;
            case "6":
                contentDo.setVisibility(View.VISIBLE);
                contentDo.setText(getString(R.string.verify_error));
                actionType = 6;
                return false;
            case "3":
                contentDo.setVisibility(View.VISIBLE);
                contentDo.setText(getString(R.string.verify_error));
                actionType = 3;
                return false;
            // Any other status value goes on to the password check, and only this branch can
            // return true, with the button hidden.
            default:
                if (!(Boolean) SPUtils.get(context, "have_pwd", false)) {
                    contentDo.setVisibility(View.VISIBLE);
                    contentDo.setText(getString(R.string.set_trade_pwd));
                    actionType = 7;
                } else {
                    contentDo.setVisibility(View.GONE);
                    return true;
                }
                return false;

        }
    }

    /**
     * Acts on the code that checkAuthStatus last stored; codes with no case do nothing.
     */
    private void handleStatusAction() {
        Intent intent;
        switch (actionType) {
            case 0:
                com.ralmelin.goodsowner.mode.login.LoginActivity.start(context, null);
                break;
            case 1:
            case 5:
                // Every branch except login first stores return_type = 1 before opening its
                // screen.
                SPUtils.put(context, "return_type", 1);
                com.ralmelin.goodsowner.mode.certifycompany.AttentionStatusActivity.start(context, 3);
                break;
            case 2:
                SPUtils.put(context, "return_type", 1);
                intent = new Intent(context, com.ralmelin.goodsowner.mode.certifycompany.AttestationActivity.class);
                startActivity(intent);
                break;
            case 3:
            case 6:
                SPUtils.put(context, "return_type", 1);
                com.ralmelin.goodsowner.mode.certifycompany.AttentionStatusActivity.start(context, 2);
                break;
            case 7:
                SPUtils.put(context, "return_type", 1);
                // Falls back to "" when no phone number is stored.
                String phoneNum = (String) SPUtils.get(context, "key_phone", "");

                com.ralmelin.goodsowner.mode.setting.accountandsafe.SetPwdActivity.start(context, phoneNum, "2");
                break;
        }
    }


}
