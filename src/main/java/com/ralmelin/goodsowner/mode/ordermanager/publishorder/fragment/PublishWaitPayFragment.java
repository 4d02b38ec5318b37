/*
 * Shows a paged list of the user's published orders, filtered by the status string "1,6", an
 * optional date range and a note text. Every load goes through loadOrders. It first runs
 * checkLoginStatus, which sets the prompt in contentDo and the payState code that the prompt's
 * click handler reads. It then cancels any request still running and appends the response to the
 * orders list, which the adapter shares. Pull-to-refresh, reset, query, a RefreshOrderEvent and
 * onResume each clear orders and load page 1, while load-more asks for pageNum + 1 until the
 * server reports the last page.
 */
package com.ralmelin.goodsowner.mode.ordermanager.publishorder.fragment;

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

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * The lint check is silenced because of the constructor that takes a Context. When the fragment is
 * created through the empty constructor, onCreate falls back to getActivity() for the context.
 */
@SuppressLint("ValidFragment")
public class PublishWaitPayFragment extends BaseFragment {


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
    private Context context;
    private View rootView;
    private Unbinder unbinder;

    /**
     * This is the same list instance the adapter was given in initRecycler, so it is only cleared
     * and appended to, never reassigned. Otherwise the adapter would keep showing a stale list.
     */
    private List<PublishOrderEntity> orders = new ArrayList<>();
    private PublishOrderAdapter adapter;
    /**
     * Taken from the last successful response. While it is true, load-more only stops its
     * animation and shows a toast.
     */
    private boolean lastPage;
    /**
     * Holds the page number the server returned for the last successful load, and load-more
     * requests the page after it. The parameter of loadOrders shadows this field.
     */
    private int pageNum = 1;
    /**
     * The subscription of the request in flight. It is disposed before each new request and in
     * onDestroy, so an older response cannot append to orders after they were cleared.
     */
    private Disposable disposable;
    private LinearLayoutManager layoutManager;
    /**
     * Created in initRecycler. The date pickers format with it, so they depend on onCreateView
     * having run.
     */
    private SimpleDateFormat dateFormat;
    private String startTimeStr;
    private String endTimeStr;
    /**
     * The picked bounds, or null when none is chosen. They only validate the pickers against each
     * other; the request reads the text of timeStart and timeEnd instead.
     */
    private Date startDate;
    private Date endDate;
    private String attestationStatus;
    /**
     * Chooses what tapping contentDo opens: 0 login, 1 or 5 the status screen with 3, 2 the
     * attestation form, 3 or 6 the status screen with 2, 7 the password setup. It starts at 0 and
     * is written by checkLoginStatus.
     */
    private int payState;
    private Observable<ResposeResult<PublishOrderEntity>> requestObservable;

    public PublishWaitPayFragment() {
    }

    /**
     * Keeps the caller's context so toasts and SPUtils lookups can run before the fragment is
     * attached.
     */
    public PublishWaitPayFragment(Context context) {
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (context == null)
            context = getActivity();
        // Subscribes this fragment to RefreshOrderEvent; onDestroy unregisters it.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_publish_order_all, container, false);
        // Binding must come before bindListeners and initRecycler, which use the bound views.
        unbinder = ButterKnife.bind(this, rootView);
        bindListeners();
        initRecycler();
        return rootView;
    }

    private void bindListeners() {
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                if (lastPage) {
                    refreshLayout.finishLoadMore();
                    if (context != null)
                        ToastUtil.showShortCenter(context, context.getString(R.string.no_more_data));
                } else
                    loadOrders(pageNum + 1);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Clearing before loading page 1 makes the response replace the list rather than
                // append to it.
                orders.clear();
                loadOrders(1);
            }
        });
        reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hides the filter panel, puts the placeholder texts back, drops both dates and
                // the note, then reloads page 1 with no filters.
                chooseCarLayout.setVisibility(View.GONE);
                timeStart.setText(context.getString(R.string.choose_start_time));
                timeEnd.setText(context.getString(R.string.choose_end_time));
                startDate = null;
                endDate = null;
                orders.clear();
                etNote.setText("");
                loadOrders(1);
            }
        });
        layoutTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the time row toggles the filter panel.
                if (chooseCarLayout.isShown())
                    chooseCarLayout.setVisibility(View.GONE);
                else
                    chooseCarLayout.setVisibility(View.VISIBLE);
            }
        });
        query.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                chooseCarLayout.setVisibility(View.GONE);
                orders.clear();
                loadOrders(1);
            }
        });
        timeEnd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The end date must be strictly after startDate when one is set. A date equal to
                // startDate fails, because after() is false for equal values. A rejected pick
                // shows a toast and leaves the field and endDate unchanged.
                TimePickerView pvCustomTime = new TimePickerBuilder(context, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {//选中事件回调
                        if (startDate != null)
                            if (!date.after(startDate)) {
                                ToastUtil.showShortCenter(context, getString(R.string.arrive_time_should_after_start_time));
                                return;
                            }
                        timeEnd.setText(dateFormat.format(date));
                        endDate = date;
                    }
                }).setTitleBgColor(getResources().getColor(R.color.white)).build();
                pvCustomTime.setTitleText(getString(R.string.end_time2));
                pvCustomTime.show();
            }
        });
        timeStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Mirror of the end picker: a start date must be strictly before endDate when one
                // is set.
                TimePickerView pvCustomTime = new TimePickerBuilder(context, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {//选中事件回调
                        if (endDate != null)
                            if (!date.before(endDate)) {
                                ToastUtil.showShortCenter(context, getString(R.string.arrive_time_should_after_start_time));
                                return;
                            }
                        timeStart.setText(dateFormat.format(date));
                        startDate = date;
                    }
                }).setTitleBgColor(getResources().getColor(R.color.white)).build();
                pvCustomTime.setTitleText(getString(R.string.start_time2));
                pvCustomTime.show();
            }
        });
        // Tapping the panel's own background closes it.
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
     * checkLoginStatus runs here for the prompt and payState it sets. The request below is sent
     * whatever it returns.
     */
    private void loadOrders(int pageNum) {
        checkLoginStatus();
        // The listener is set again on every load. It reads payState only when tapped, so it
        // always follows the latest check.
        contentDo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                handleContentAction();
            }
        });
        // a text of length 6 is the picker's placeholder, not a chosen date
        startTimeStr = TextUtils.isEmpty(timeStart.getText()) || timeStart.getText().length() == 6 ? "" : timeStart.getText().toString();
        endTimeStr = TextUtils.isEmpty(timeEnd.getText()) || timeEnd.getText().length() == 6 ? "" : timeEnd.getText().toString();
        // Sends the status string "1,6", the two date strings, the page as text, a page size of
        // "20" and the note text. For example, a load-more after page 2 sends "3".
        requestObservable = RxService.createApi(OrderApi.class).listPublishOrders(new PublishOrderListParams("1,6", startTimeStr, endTimeStr, pageNum + "", "20", etNote.getText().toString())).compose(RxHelper.handleResult());
        // Cancels the previous request so only the newest one can write into orders.
        if (disposable != null)
            disposable.dispose();
        disposable = requestObservable.subscribe(new Consumer<ResposeResult<PublishOrderEntity>>() {
            @Override
            public void accept(ResposeResult<PublishOrderEntity> result) {
                // The next load-more continues from the page number the server reports, not the
                // one requested.
                PublishWaitPayFragment.this.pageNum = result.getPageNum();
                orderAmount.setText(result.getTotal());
                PublishWaitPayFragment.this.lastPage = result.isLastPage();
                // Appends rather than replaces: page 1 returning 20 items and page 2 returning 5
                // gives 25 rows. Page-1 callers clear the list first.
                PublishWaitPayFragment.this.orders.addAll(result.getList());
                // The empty view is shown only when no orders are held at all, counting earlier
                // pages.
                if (orders.size() == 0) {
                    rlEmpty.setVisibility(View.VISIBLE);
                    recycle.setVisibility(View.GONE);
                } else {
                    rlEmpty.setVisibility(View.GONE);
                    recycle.setVisibility(View.VISIBLE);
                }
                adapter.notifyDataSetChanged();
                // refreshLayout is null once the views are unbound.
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                // On failure the items already loaded stay visible. Only ApiException messages are
                // shown to the user.
                if (orders.size() == 0) {
                    rlEmpty.setVisibility(View.VISIBLE);
                    recycle.setVisibility(View.GONE);
                } else {
                    rlEmpty.setVisibility(View.GONE);
                    recycle.setVisibility(View.VISIBLE);
                }
                // Other failures end the animations silently.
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
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initRecycler() {
        layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycle.setLayoutManager(layoutManager);
        // Touches are swallowed while a refresh runs, which is when orders has just been cleared.
        recycle.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (refreshLayout.getState() == RefreshState.Refreshing)
                    return true;
                return false;
            }
        });
        // The adapter shares this list; see the orders field.
        orders.clear();
        adapter = new PublishOrderAdapter(getActivity(), orders);
        recycle.setAdapter(adapter);
        // Dates are shown and sent as yyyy-MM-dd.
        dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
    }

    /**
     * Checks run in order: the login flag, then the stored attestation status, then the have_pwd
     * flag. The first one that fails shows its prompt, sets payState and returns false. If all
     * pass, the prompt is hidden and it returns true.
     */
    private boolean checkLoginStatus() {
        if (!(Boolean) SPUtils.get(context, "is_login", false)) {
            // When not logged in, the refresh and load-more animations are also stopped here.
            if (refreshLayout != null) {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
            contentDo.setVisibility(View.VISIBLE);
            contentDo.setText(getString(R.string.go_login));
            payState = 0;
            return false;
        }
        attestationStatus = (String) SPUtils.get(context, "atteatation_status", "0");
        // Statuses "2" and "4", and any value not listed, fall through to the password check.
        switch (attestationStatus) {
            case "0"://未申请
                contentDo.setVisibility(View.VISIBLE);
                contentDo.setText(getString(R.string.go_attention));
                payState = 2;
                return false;
            case "1"://审核中
                contentDo.setVisibility(View.VISIBLE);
                contentDo.setText(getString(R.string.verifing));
                payState = 1;
                return false;
            case "2"://认证通过
                break;
            case "3"://认证失败
                contentDo.setVisibility(View.VISIBLE);
                contentDo.setText(getString(R.string.verify_error));
                payState = 3;
                return false;
            case "4":
                break;
            case "5"://审核中
                contentDo.setVisibility(View.VISIBLE);
                contentDo.setText(getString(R.string.verifing));
                payState = 5;
                return false;
            case "6"://审核失败
                contentDo.setVisibility(View.VISIBLE);
                contentDo.setText(getString(R.string.verify_error));
                payState = 6;
                return false;
        }
        if (!(Boolean) SPUtils.get(context, "have_pwd", false)) {
            contentDo.setVisibility(View.VISIBLE);
            contentDo.setText(getString(R.string.set_trade_pwd));
            payState = 7;
            return false;
        }
        contentDo.setVisibility(View.GONE);
        return true;
    }

    /**
     * Opens the screen matching payState. Every target except login first stores return_type 1.
     * Values without a case do nothing.
     */
    private void handleContentAction() {
        switch (payState) {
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
                // The stored phone number, or an empty string, is handed to the password screen.
                String phone = (String) SPUtils.get(context, "key_phone", "");
                SetPwdActivity.start(context, phone, "2");
                break;
        }
    }

    /**
     * Any RefreshOrderEvent reloads page 1 from scratch.
     */
    @Subscribe
    public void onEvent(RefreshOrderEvent event) {
        orders.clear();
        loadOrders(1);
    }

    /**
     * Only delegates; loading is driven by onResume.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * After this, context is null, so the guarded toasts in pending callbacks are skipped.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (unbinder != null) unbinder.unbind();
        if (disposable != null)
            disposable.dispose();
        context = null;
    }

    /**
     * Each resume reloads page 1, so returning from the login, attestation or password screens
     * refreshes both the prompt and the list.
     */
    @Override
    public void onResume() {
        super.onResume();
        orders.clear();
        loadOrders(1);
    }
}
