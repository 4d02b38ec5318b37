/*
 * Shows a paged, pull-to-refresh list of use-car entries, requested with list type 4 and an
 * optional arrival-date filter, plus a date picker and reset and query buttons for that filter.
 * onCreateView binds the views, wires the listeners and then calls initViews, which builds the
 * list and loads page 1. Pull to refresh, reset, query and the status event all clear entities and
 * call loadPage(1), while load-more asks for pageNum + 1. loadPage appends each response to
 * entities and switches between the list and the empty view. onDestroy unregisters from EventBus,
 * unbinds the views, disposes the request and drops context.
 */
package com.ralmelin.goodsowner.usecar.usercarmanager.fragment;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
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
 * The lint suppression covers the constructor that takes a Context; when the framework recreates
 * the fragment it uses the no-argument constructor, so context starts null on that path.
 */
@SuppressLint("ValidFragment")
public class UseCar5Fragment extends BaseFragment {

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

    private View rootView;
    private Unbinder unbinder;
    private Context context;
    /**
     * Date filter sent with each request: null until first set, empty after reset, otherwise a
     * yyyy-MM-dd string chosen in the picker.
     */
    private String arriveTime;
    /**
     * Page number reported by the last successful response, not a local counter; load-more asks
     * for the page after it.
     */
    private int pageNum = 1;
    /**
     * Last-page flag from the latest successful response; while it is true, load-more only closes
     * the footer and shows a toast.
     */
    private boolean lastPage;
    private UseCarAdapter adapter;
    /**
     * Passed to UseCarAdapter in initViews; each change below is followed by notifyDataSetChanged.
     */
    private List<UseCarEntity> entities = new ArrayList<>();
    private LinearLayoutManager layoutManager;
    private Disposable disposable;

    private String publishOrderId;

    public UseCar5Fragment() {
    }

    public UseCar5Fragment(Context context) {
        // The no-argument constructor leaves context null, and onCreate then fills it from
        // getActivity().
        this.context = context;
    }

    /**
     * Assigned in initViews; the time picker callback formats with it.
     */
    private SimpleDateFormat dateFormat;

    /**
     * Runs before initViews, so adapter and dateFormat are still null here; that works only
     * because they are read inside callbacks, which fire after initViews has assigned them.
     */
    private void initListeners() {
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Example: once a response arrives with its last-page flag set, further pulls just
                // close the footer and send no request.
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
                // loadPage appends to entities, so clearing first makes page 1 replace the list
                // instead of adding to it; notifying at once empties the visible list while the
                // reload runs.
                entities.clear();
                adapter.notifyDataSetChanged();
                loadPage(1);
            }
        });

        reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chooseCarLayout.setVisibility(View.GONE);
                // Puts the prompt text back in the label and empties arriveTime, so the page-1
                // request below carries an empty date.
                tvTime.setText(context.getString(R.string.choose_arrive_time));
                arriveTime = "";
                entities.clear();
                adapter.notifyDataSetChanged();
                loadPage(1);
            }
        });

        layoutTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles the filter panel; isShown is false when the panel or any ancestor is
                // hidden, and in that case a tap shows it.
                if (chooseCarLayout.isShown()) {
                    chooseCarLayout.setVisibility(View.GONE);
                } else {
                    chooseCarLayout.setVisibility(View.VISIBLE);
                }
            }
        });

        query.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses whatever arriveTime the picker last set; picking a date by itself does not
                // reload the list.
                chooseCarLayout.setVisibility(View.GONE);
                entities.clear();
                adapter.notifyDataSetChanged();
                loadPage(1);
            }
        });

        tvTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TimePickerView timePickerView = new TimePickerBuilder(context, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        // The label and arriveTime get the same yyyy-MM-dd string, so the label
                        // shows the date the next query will send.
                        tvTime.setText(dateFormat.format(date));
                        arriveTime = dateFormat.format(date);
                    }
                }).setTitleBgColor(getResources().getColor(R.color.white)).build();
                timePickerView.setTitleText(getString(R.string.start_time2));
                timePickerView.show();

            }
        });

        chooseCarLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the panel itself hides it without querying.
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

    /**
     * Requests one page of 20 items, passing 4 and arriveTime. A pending request is disposed
     * before a new one starts, so onDestroy only needs to dispose the latest.
     */
    private void loadPage(final int index) {
        if (disposable != null) {
            disposable.dispose();
        }
        disposable = RxService.createApi(UseCarApi.class).listGoodsUseCars(new UseCarListParams(4,arriveTime,index,20))
                .compose(RxHelper.handleResult())
                .subscribe(new Consumer<ResposeResult<UseCarEntity>>() {
                    @Override
                    public void accept(ResposeResult<UseCarEntity> entityResposeResult) {
                        // pageNum comes from the response rather than from index, so load-more
                        // continues from the page the server says it returned.
                        pageNum = entityResposeResult.getPageNum();
                        orderAmount.setText( entityResposeResult.getTotal());
                        lastPage = entityResposeResult.isLastPage();
                        // Appended, not replaced: the reload paths clear entities before asking
                        // for page 1, while load-more keeps earlier pages. Example: a page of 20
                        // followed by a page of 5 leaves 25 entries.
                        entities.addAll(entityResposeResult.getList());
                        // The empty view depends on the whole list held so far, not on this page,
                        // so an empty later page still leaves earlier rows visible.
                        if(entities.size()==0){
                            rlEmpty.setVisibility(View.VISIBLE);
                            recycle.setVisibility(View.GONE);
                        } else {
                            rlEmpty.setVisibility(View.GONE);
                            recycle.setVisibility(View.VISIBLE);
                        }
                        adapter.notifyDataSetChanged();
                        // Both finish calls run whichever gesture started the load, so neither the
                        // header nor the footer keeps spinning.
                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh();
                            refreshLayout.finishLoadMore();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // On failure the list keeps what it already had; the empty view appears
                        // only when nothing was loaded before.
                        if (entities.size() == 0) {
                            rlEmpty.setVisibility(View.VISIBLE);
                            recycle.setVisibility(View.GONE);
                        } else {
                            rlEmpty.setVisibility(View.GONE);
                            recycle.setVisibility(View.VISIBLE);
                        }

                        // Only an ApiException's message is shown to the user; any other error
                        // just ends the spinners.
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

    @SuppressLint("ClickableViewAccessibility")
    private void initViews() {
        layoutManager = new LinearLayoutManager(getActivity());   // 设置纵向列表
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycle.setLayoutManager(layoutManager);
        // 刷新中时拦截列表的触摸事件
        recycle.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                return refreshLayout.getState() == RefreshState.Refreshing;
            }
        });
        // onCreateView, and with it initViews, can run again when the view is recreated, so
        // earlier entries are dropped before page 1 loads.
        entities.clear();
        oneOrder.setText(getString(R.string.one_use_car));

        adapter = new UseCarAdapter(getActivity(), entities);

        recycle.setAdapter(adapter);
        // One date-only pattern serves both the label and the arriveTime sent in requests.
        dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        contentNote.setText(getString(R.string.no_order));

        loadPage(1);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(context == null) {
            context = getActivity();
        }
        // Paired with the unregister in onDestroy, so onEvent can be called for the fragment's
        // whole lifetime.
        EventBus.getDefault().register(this);
        // Stored value under publish_order_id, or an empty string if none is stored.
        publishOrderId = (String) SPUtils.get(context, "publish_order_id", "");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_use_car, container, false);
        // Binding must come before initListeners and initViews, because both use the bound view
        // fields.
        unbinder = ButterKnife.bind(this, rootView);
        initListeners();
        initViews();

        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // 反注册EventBus
        EventBus.getDefault().unregister(this);
        if (unbinder != null) {
            // Unbinding nulls every view field, which the refreshLayout null checks in loadPage's
            // callbacks rely on.
            unbinder.unbind();
        }
        if (disposable != null) {
            // Disposing the latest request stops its callbacks from running against the released
            // views.
            disposable.dispose();
        }
        // Cleared last; callbacks that show a toast check context for null first.
        context = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Subscribe
    public void onEvent(UseCarStatusEvent event) {
        switch (event.getCode()) {
            // Code "57" reloads from page 1, but only while this fragment is visible.
            case "57":
                if(isVisible()){
                    entities.clear();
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
