/*
 * Shows a paged list of published orders, filtered by a date range and a note text, with
 * pull-to-refresh, load-more and an action button that reflects the user's login, verification and
 * trade-password state. Lifecycle resume, the filter buttons, the refresh gesture and
 * RefreshOrderEvent each clear `orders` and call loadData(1). loadData reads the filter views,
 * disposes any earlier request and subscribes to a new one, appending each returned page to the
 * list given to the adapter. The response's page number and last-page flag drive onLoadMore. Each
 * load also runs checkAuthStatus, which sets authStatus for handleContentAction when contentDo is
 * tapped.
 */
package com.ralmelin.goodsowner.mode.ordermanager.publishorder.fragment;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.Observable;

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
import com.ralmelin.goodsowner.base.BaseFragment;
import com.ralmelin.goodsowner.entity.PublishOrderEntity;
import com.ralmelin.goodsowner.event.RefreshOrderEvent;
import com.ralmelin.goodsowner.https.api.OrderApi;
import com.ralmelin.goodsowner.https.htttpUtils.ApiException;
import com.ralmelin.goodsowner.https.htttpUtils.RxHelper;
import com.ralmelin.goodsowner.https.htttpUtils.RxService;
import com.ralmelin.goodsowner.https.model.request.PublishOrderListParams;
import com.ralmelin.goodsowner.https.model.response.ResposeResult;
import com.ralmelin.goodsowner.mode.certifycompany.AttentionStatusActivity;
import com.ralmelin.goodsowner.mode.certifycompany.AttestationActivity;
import com.ralmelin.goodsowner.mode.login.LoginActivity;
import com.ralmelin.goodsowner.mode.ordermanager.publishorder.adapter.PublishOrderAdapter;
import com.ralmelin.goodsowner.mode.setting.accountandsafe.SetPwdActivity;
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
 * Lint's ValidFragment check is suppressed because the class declares a constructor that takes a
 * Context; the no-argument constructor is also kept so the platform can recreate the fragment.
 */
@SuppressLint("ValidFragment")
public class PublishFinishFragment extends BaseFragment {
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
    @BindView(R.id.content_do)
    TextView contentDo;
    @BindView(R.id.content_note)
    TextView contentNote;
    @BindView(R.id.et_note)
    EditText etNote;
    @BindView(R.id.bt_next)
    TextView btNext;

    /**
     * Set by the one-argument constructor or, if still null, from the host activity in onCreate;
     * it is nulled in onDestroy, which is why some callbacks check it before showing a toast.
     */
    private Context context;


    public PublishFinishFragment(Context context) {
        this.context = context;
    }

    /**
     * When the platform recreates the fragment through this constructor, context stays null until
     * onCreate fills it.
     */
    public PublishFinishFragment() {
    }

    private View rootView;
    private Unbinder unbinder;
    private PublishOrderAdapter adapter;
    private LinearLayoutManager layoutManager;
    /**
     * Rows from every page loaded so far; callers clear it before each page-1 load so that
     * load-more pages append after earlier ones.
     */
    private List<PublishOrderEntity> orders = new ArrayList<>();
    /**
     * Page number from the last successful response; onLoadMore requests pageNum + 1.
     */
    private int pageNum = 1;
    /**
     * Last-page flag from the last successful response; while true, load-more sends no request.
     */
    private boolean lastPage;


    /**
     * Picked bounds, used only to validate the next pick; the request itself uses the text shown
     * in timeStart and timeEnd.
     */
    private Date startDate;
    private Date endDate;
    private SimpleDateFormat dateFormat;

    /**
     * Date strings actually sent, rebuilt from the views on every loadData call.
     */
    private String startTime;
    private String endTime;

    /**
     * The previous subscription is disposed before each new one, so a slower earlier response does
     * not append rows after a reset.
     */
    private Observable<ResposeResult<PublishOrderEntity>> request;
    private Disposable subscription;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Falls back to the activity when the no-argument constructor was used.
        if (null == context)
            context = getActivity();
        // Paired with the unregister in onDestroy. A RefreshOrderEvent triggers a reload from page
        // 1.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle
            savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_publish_order_all, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initListeners();
        initRecycler();
        return rootView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so returning to the fragment always reloads from page 1; clearing
        // first keeps page 1 from being appended to old rows.
        orders.clear();
        loadData(1);
    }

    private void initListeners() {
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // At the last page only the load-more animation is stopped.
                if (lastPage) {
                    refreshlayout.finishLoadMore();
                    if (context != null)
                        ToastUtil.showShortCenter(context, context.getString(R.string.no_more_data));
                } else {
                    // For example, if the last response said page 2, this asks for page 3.
                    loadData(pageNum + 1);
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                orders.clear();
                loadData(1);
            }
        });
        reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reset clears both bounds, restores the placeholder texts and the note, then
                // reloads page 1 with no filters.
                chooseCarLayout.setVisibility(View.GONE);
                startDate = null;
                endDate = null;
                timeStart.setText(context.getString(R.string.choose_start_time));
                timeEnd.setText(context.getString(R.string.choose_end_time));
                orders.clear();
                etNote.setText("");
                loadData(1);

            }
        });
        layoutTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chooseCarLayout.setVisibility(chooseCarLayout.isShown() ? View.GONE : View.VISIBLE);
            }
        });
        query.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chooseCarLayout.setVisibility(View.GONE);
                orders.clear();
                loadData(1);
            }
        });
        timeEnd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TimePickerView timePickerView = new TimePickerBuilder(context,
                        new OnTimeSelectListener() {
                            @Override
                            public void onTimeSelect(Date date, View v) {//选中事件回调
                                // after() is strict, so an end equal to the start is rejected;
                                // with no start chosen any end is accepted.
                                if (startDate != null && !date.after(startDate)) {
                                    ToastUtil.showShortCenter(context, getString(R.string.arrive_time_should_after_start_time));
                                } else {
                                    // dateFormat is created in initRecycler, which onCreateView
                                    // runs before any picker can be opened.
                                    timeEnd.setText(dateFormat.format(date));
                                    endDate = date;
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
                TimePickerView timePickerView = new TimePickerBuilder(context,
                        new OnTimeSelectListener() {
                            @Override
                            public void onTimeSelect(Date date, View v) {//选中事件回调
                                // The start is accepted if no end is set or if the end is no more
                                // than one day before it: with an end at noon, a start 23 hours
                                // later passes and one 25 hours later is rejected.
                                if (endDate == null || endDate.getTime() >= date.getTime() - 24 * 60 * 60 * 1000L) {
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
        chooseCarLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chooseCarLayout.setVisibility(View.GONE);
            }
        });
        // These listeners do nothing; setting them makes the views clickable, so taps on them are
        // consumed here.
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
     * The parameter shadows the pageNum field, which is updated only from the response.
     */
    private void loadData(int pageNum) {
        // Refreshes the action button on every load, even though the button does not gate the
        // request.
        checkAuthStatus();
        // The listener reads authStatus when tapped, so it follows whatever checkAuthStatus last
        // set.
        contentDo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleContentAction();
            }
        });
        // A bound is sent as empty when its text is empty or exactly six characters long;
        // otherwise the shown yyyy-MM-dd text is sent.
        startTime = TextUtils.isEmpty(timeStart.getText()) || timeStart.getText().length() == 6 ? "" :
                timeStart.getText().toString();
        endTime = TextUtils.isEmpty(timeEnd.getText()) || timeEnd.getText().length() == 6 ? "" : timeEnd.getText
                ().toString();
        // Fixed status filter "3,4" and page size "20", plus the requested page and the current
        // note text.
        request = RxService.createApi(OrderApi.class)
                .listPublishOrders(new PublishOrderListParams("3,4", startTime, endTime, pageNum + "", "20",etNote.getText().toString()))
                .compose(RxHelper.<ResposeResult<PublishOrderEntity>>handleResult());
        if (null != subscription) {
            subscription.dispose();
        }
        subscription = request
                .subscribe(new Consumer<ResposeResult<PublishOrderEntity>>() {
                               @Override
                               public void accept(ResposeResult<PublishOrderEntity> result) {
                                   PublishFinishFragment.this.pageNum = result.getPageNum();
                                   orderAmount.setText(result.getTotal());
                                   PublishFinishFragment.this.lastPage = result.isLastPage();
                                   // Because page-1 loads start from an empty list, after pages 1
                                   // to n the list holds their rows in that order.
                                   orders.addAll(result.getList());

                                   // The empty view is shown only when no rows have been loaded on
                                   // any page.
                                   if (PublishFinishFragment.this.orders.size() == 0) {
                                       rlEmpty.setVisibility(View.VISIBLE);
                                       recycle.setVisibility(View.GONE);
                                   } else {
                                       rlEmpty.setVisibility(View.GONE);
                                       recycle.setVisibility(View.VISIBLE);
                                   }

                                   adapter.notifyDataSetChanged();
                                   // Both animations are finished because either a refresh or a
                                   // load-more may have started this call.
                                   if (null != refreshLayout) {
                                       refreshLayout.finishRefresh();
                                       refreshLayout.finishLoadMore();
                                   }
                               }
                           },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable e) {
                                // On failure, rows already loaded are kept and stay visible.
                                if (PublishFinishFragment.this.orders.size() == 0) {
                                    rlEmpty.setVisibility(View.VISIBLE);
                                    recycle.setVisibility(View.GONE);
                                } else {
                                    rlEmpty.setVisibility(View.GONE);
                                    recycle.setVisibility(View.VISIBLE);
                                }

                                // Only ApiException messages are shown; other errors just stop the
                                // animations.
                                if (e instanceof ApiException) {
                                    if (context != null) {
                                        ToastUtil.showShortCenter(context, ((ApiException) e)
                                                .getMessage());

                                    }
                                }
                                if (null != refreshLayout) {
                                    refreshLayout.finishRefresh();
                                    refreshLayout.finishLoadMore();
                                }
                            }
                        }
                );
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initRecycler() {
        layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recycle.setLayoutManager(layoutManager);
        recycle.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true swallows touches while a refresh runs, so the list cannot be
                // scrolled or tapped while its rows are being replaced.
                return refreshLayout.getState() == RefreshState.Refreshing;
            }
        });
        orders.clear();
        adapter = new PublishOrderAdapter(getActivity(), orders);
        recycle.setAdapter(adapter);
        dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
    }

    /**
     * authStatus codes: 0 not logged in, 1 and 5 in review, 2 not yet verified, 3 and 6 failed, 7
     * no trade password; when every check passes it keeps its previous value but the button is
     * hidden.
     */
    private String attestationStatus;
    private int authStatus;

    // Shows the action button for the login, verification and trade password state
    private boolean checkAuthStatus() {
        // Returns true only when logged in, the stored status matches none of the listed cases and
        // a trade password is set; statuses not listed fall through to the password check.
        if ((boolean) SPUtils.get(context, "is_login", false)) {
            attestationStatus = (String) SPUtils.get(context, "atteatation_status", "0");
            switch (attestationStatus) {
                //待认证
                case "0":
                    contentDo.setVisibility(View.VISIBLE);
                    contentDo.setText(getString(R.string.go_attention));
                    authStatus = 2;
                    return false;
                //认证中
                case "1":
                    contentDo.setVisibility(View.VISIBLE);
                    contentDo.setText(getString(R.string.verifing));
                    authStatus = 1;
                    return false;
                // 认证失败
                case "3":
                    contentDo.setVisibility(View.VISIBLE);
                    contentDo.setText(getString(R.string.verify_error));
                    authStatus = 3;
                    return false;
                // 审核中
                case "5":
                    contentDo.setVisibility(View.VISIBLE);
                    contentDo.setText(getString(R.string.verifing));
                    authStatus = 5;
                    return false;
                // 审核失败
                case "6":
                    contentDo.setVisibility(View.VISIBLE);
                    contentDo.setText(getString(R.string.verify_error));
                    authStatus = 6;
                    return false;
            }
            if (!(boolean) SPUtils.get(context, "have_pwd", false)) {
                contentDo.setVisibility(View.VISIBLE);
                contentDo.setText(getString(R.string.set_trade_pwd));
                authStatus = 7;
                return false;
            }
            contentDo.setVisibility(View.GONE);
            return true;
        } else {
            // When logged out the animations are stopped here, but loadData still sends the
            // request.
            if (null != refreshLayout) {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
            contentDo.setVisibility(View.VISIBLE);
            contentDo.setText(getString(R.string.go_login));
            authStatus = 0;
            return false;
        }
    }

    /**
     * Opens the screen for the current authStatus; every branch except login first stores
     * return_type 1, and any other value does nothing.
     */
    private void handleContentAction() {
        switch (authStatus) {
            case 0:
                LoginActivity.start(context, null);
                break;
            case 1:
            case 5:
                SPUtils.put(context, "return_type", 1);
                AttentionStatusActivity.start(context, 3);
                break;
            case 2:
                SPUtils.put(context, "return_type", 1);
                startActivity(new Intent(context, AttestationActivity.class));
                break;
            case 3:
            case 6:
                SPUtils.put(context, "return_type", 1);
                AttentionStatusActivity.start(context, 2);
                break;
            case 7:
                SPUtils.put(context, "return_type", 1);
                // The stored phone, or an empty string if none was saved.
                String phone = (String) SPUtils.get(context, "key_phone", "");
                SetPwdActivity.start(context, phone, "2");
                break;
        }
    }

    /**
     * Unregisters from EventBus, clears the view bindings, ends any pending request and drops the
     * context, so no later callback reaches views of a destroyed fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (null != unbinder) {
            unbinder.unbind();
        }
        if (null != subscription) {
            subscription.dispose();
        }
        context = null;
    }

    /**
     * With the default posting thread mode this runs on the poster's thread, and since loadData
     * touches views the event must be posted from the main thread.
     */
    @Subscribe
    public void onEvent(RefreshOrderEvent event) {
        orders.clear();
        loadData(1);
    }

}
