/*
 * Shows a paged, filterable list of published orders and keeps an action prompt in step with the
 * user's login and verification state. Every reload goes through loadOrders, which first refreshes
 * the prompt from stored flags via checkAuthStatus. It then queries the order API with the chosen
 * dates, note text and page, and appends the rows to the list it shares with the adapter. Resume,
 * pull-to-refresh, query, reset and RefreshOrderEvent all clear that list and ask for page 1,
 * while load-more asks for the page after the last one returned. onDestroy undoes the EventBus
 * registration, the view binding and any pending request.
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

@SuppressLint("ValidFragment")
public class PublishIngFragment extends BaseFragment {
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
     * Set only from the callbacks that receive a Date, and used there to check the other end of
     * the range. Reset clears them.
     */
    private Date startDate, endDate;
    /**
     * Created in initRecyclerView with the pattern yyyy-MM-dd. Both date pickers format through
     * it, so they depend on onCreateView having run first.
     */
    private SimpleDateFormat dateFormat;
    /**
     * The same list object is handed to the adapter, so it is cleared and appended to in place and
     * never reassigned. notifyDataSetChanged then shows its current contents.
     */
    private List<PublishOrderEntity> orders = new ArrayList<>();
    /**
     * Last page number reported by the server. Load-more requests the page after it.
     */
    private int pageNum = 1;
    private View rootView;
    private Unbinder unbinder;
    private PublishOrderAdapter adapter;
    private Disposable disposable;
    private Observable<ResposeResult<PublishOrderEntity>> request;
    private LinearLayoutManager layoutManager;
    private String startTime, endTime, attestationStatus;
    /**
     * Copied from the last successful response. While it is true, load-more only shows a toast and
     * makes no request.
     */
    private boolean lastPage;
    /**
     * Comes from the constructor, or from getActivity() in onCreate. onDestroy sets it to null,
     * which is why several callbacks check it before showing a toast.
     */
    private Context context;

    //实名认证步骤
    private int authStep;    // 0 未登录 1 认证中 2 去实名认证 3审核不通过
    // 5 认证中 6认证不通过 7 去设置密码

    public PublishIngFragment(Context context) {
        this.context = context;
    }

    public PublishIngFragment() {
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-argument constructor leaves context null, so the hosting activity is used
        // instead.
        if (context ==null){
            context = getActivity();
        }
        // Registered here and unregistered in onDestroy, so onEvent can receive RefreshOrderEvent
        // for the fragment's whole lifetime.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_publish_order_all, container, false);

        // Binding has to come before setListeners and initRecyclerView, because both use the bound
        // views.
        unbinder = ButterKnife.bind(this,rootView);
        setListeners();
        initRecyclerView();
        return rootView;
    }

    private void setListeners() {
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                if (lastPage) {
                    refreshLayout.finishLoadMore();
                    if (context != null) {
                        ToastUtil.showShortCenter(context, context.getString(R.string.no_more_data));
                    }
                } else {
                    // Example: after page 1 has returned, pageNum is 1, so page 2 is requested and
                    // its rows are appended below the first 20.
                    loadOrders(pageNum + 1);
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Clearing first makes page 1 replace what is shown instead of being added to it.
                orders.clear();
                loadOrders(1);
            }
        });
        reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Restores the date labels, forgets the remembered dates, empties the note, and
                // then reloads page 1 with those filters.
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
            public void onClick(View v) {
                // isShown is false whenever any ancestor is hidden, so the panel is opened
                // whenever it cannot currently be seen.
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
                // Hides the filter panel and reloads page 1 using whatever the date labels and the
                // note hold right now.
                chooseCarLayout.setVisibility(View.GONE);
                orders.clear();
                loadOrders(1);
            }
        });

        timeEnd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TimePickerView pview = new TimePickerBuilder(context, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        // The end date must be strictly after the start date, so a date equal to
                        // startDate is refused. When no start date has been chosen, any date is
                        // accepted.
                        if (startDate == null || (date.after(startDate))) {
                            timeEnd.setText(dateFormat.format(date));
                            endDate = date;
                        } else {
                            ToastUtil.showShortCenter(context, getString(R.string.arrive_time_should_after_start_time));
                        }
                    }
                }).setTitleBgColor(getResources().getColor(R.color.white)).build();
                pview.setTitleText(getString(R.string.end_time2));
                pview.show();
            }
        });
        timeStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TimePickerView pview = new TimePickerBuilder(context, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        // 开始日期最多可晚于结束日期一天
                        if (endDate == null || (endDate.getTime() + 86400 * 1000 >= date.getTime())) {
                            // Reached when endDate plus 86,400,000 ms (one day) is not before the
                            // chosen date. Example: with endDate at midnight, a start exactly 24
                            // hours later is accepted, and one millisecond more is refused.
                            timeStart.setText(dateFormat.format(date));
                            startDate = date;
                        } else {
                            ToastUtil.showShortCenter(context, getString(R.string.arrive_time_should_after_start_time));
                        }
                    }
                }).setTitleBgColor(getResources().getColor(R.color.white)).build();
                pview.setTitleText(getString(R.string.start_time2));
                pview.show();
            }
        });


        // Tapping anywhere on the open panel closes it.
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


    /**
     * Every reload goes through here. The parameter hides the pageNum field, and the field is
     * updated only when a response arrives.
     */
    private void loadOrders(int pageNum) {
        // Only the side effects matter here: contentDo's text and visibility, and authStep. The
        // returned boolean is not used, and the request below is sent in every case.
        checkAuthStatus();
        // The listener is attached again on each load. It reads authStep when tapped, so it acts
        // on the state found by the latest check.
        contentDo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleAuthAction();
            }
        });
        // A label of exactly six characters is sent as an empty date. A picked date formatted as
        // yyyy-MM-dd has ten characters, so it is always sent.
        startTime = (TextUtils.isEmpty(timeStart.getText()) || timeStart.getText().length() == 6) ? "" : timeStart.getText().toString();
        endTime = (TextUtils.isEmpty(timeEnd.getText()) || timeEnd.getText().length() == 6) ? "" : timeEnd.getText().toString();

        // The page size is fixed at 20, and the page number is sent as a string. The current note
        // text goes along as a further filter.
        request = RxService.createApi(OrderApi.class)
                .listPublishOrders(new PublishOrderListParams("2,5", startTime, endTime, pageNum + "", "20",
                        etNote.getText().toString()))
                .compose(RxHelper.handleResult());

        // Cancelling the previous request keeps its late response from appending to orders after a
        // newer load has already cleared the list.
        if (disposable != null) {
            disposable.dispose();
        }
        disposable = request.subscribe(new Consumer<ResposeResult<PublishOrderEntity>>() {
            @Override
            public void accept(ResposeResult<PublishOrderEntity> result) {
                // Qualified because the pageNum parameter hides the field.
                PublishIngFragment.this.pageNum = result.getPageNum();
                orderAmount.setText(result.getTotal());
                lastPage = result.isLastPage();
                // The rows are appended, so a page 1 request relies on the caller having cleared
                // orders first.
                orders.addAll(result.getList());
                if (orders.size() == 0) {
                    rlEmpty.setVisibility(View.VISIBLE);
                    recycle.setVisibility(View.GONE);
                } else {
                    rlEmpty.setVisibility(View.GONE);
                    recycle.setVisibility(View.VISIBLE);
                }
                adapter.notifyDataSetChanged();
                // Both finish calls run whichever gesture started the load. The null check matters
                // because unbind sets refreshLayout to null.
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable t) {
                // On failure the list keeps the rows it already had; only the empty view is
                // toggled to match.
                if (orders.size() == 0) {
                    rlEmpty.setVisibility(View.VISIBLE);
                    recycle.setVisibility(View.GONE);
                } else {
                    rlEmpty.setVisibility(View.GONE);
                    recycle.setVisibility(View.VISIBLE);
                }
                // Only ApiException messages are shown to the user. Other throwables just end the
                // refresh and load-more without a message.
                if (t instanceof ApiException) {
                    if (context != null) {
                        ToastUtil.showShortCenter(context, ((ApiException) t).getMessage());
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
    private void initRecyclerView() {
        layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycle.setLayoutManager(layoutManager);
        // Returning true while a refresh is running consumes the touch, so the list cannot be
        // scrolled or tapped until the refresh ends.
        recycle.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return refreshLayout.getState() == RefreshState.Refreshing;
            }
        });
        orders.clear();
        adapter = new PublishOrderAdapter(getActivity(), orders);
        recycle.setAdapter(adapter);

        // This pattern produces ten-character labels, which loadOrders relies on to tell a picked
        // date from the default label.
        dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
    }

    /**
     * Decides from stored flags which prompt contentDo shows and records that choice in authStep
     * for handleAuthAction. It returns true, and hides the prompt, only when the user is logged
     * in, the status is none of 0, 1, 3, 5 or 6, and have_pwd is true. In that case authStep keeps
     * its previous value.
     */
    private boolean checkAuthStatus() {
        //判断登陆
        boolean isLogin = (boolean) SPUtils.get(context, "is_login", false);
        if (!isLogin) {
            if (refreshLayout != null) {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }

            //去登陆
            contentDo.setVisibility(View.VISIBLE);
            contentDo.setText(getString(R.string.go_login));
            authStep = 0;
            return false;
        } else {
            //判断认证
            attestationStatus = (String) SPUtils.get(context, "atteatation_status","0");
            switch (attestationStatus) {
                // Statuses 3 and 6 show the same text, and statuses 1 and 5 do too. Only authStep
                // tells them apart.
                case "3":
                    contentDo.setVisibility(View.VISIBLE);
                    contentDo.setText(getString(R.string.verify_error));
                    authStep = 3;
                    return false;
                case "0":
                    //去实名认证
                    contentDo.setVisibility(View.VISIBLE);
                    contentDo.setText(getString(R.string.go_attention));
                    authStep = 2;
                    return false;
                case "1":
                    contentDo.setVisibility(View.VISIBLE);
                    contentDo.setText(getString(R.string.verifing));
                    authStep = 1;
                    return false;
                case "5":
                    contentDo.setVisibility(View.VISIBLE);
                    contentDo.setText(getString(R.string.verifing));
                    authStep = 5;
                    return false;
                case "6":
                    contentDo.setVisibility(View.VISIBLE);
                    contentDo.setText(getString(R.string.verify_error));
                    authStep = 6;
                    return false;
            }
            //判断是否设置密码
            boolean joined = (boolean) SPUtils.get(context, "have_pwd", false);
            if (!joined) {
                //去设置密码
                contentDo.setVisibility(View.VISIBLE);
                contentDo.setText(getString(R.string.set_trade_pwd));
                authStep = 7;
                return false;
            } else {
                contentDo.setVisibility(View.GONE);
                return true;
            }
        }
    }

    /**
     * Opens the screen that matches authStep. Every step except 0 first stores return_type as 1
     * before leaving.
     */
    private void handleAuthAction() {
        switch (authStep) {
            case 0:
                LoginActivity.start(context, null);
                break;
            // Case 1 has no break and falls into case 5, so both open the status screen with
            // argument 3.
            case 1:
                // 去审核中界面
            case 5:
                // 去待审核
                SPUtils.put(context, "return_type", 1);
                AttentionStatusActivity.start(context, 3);
                break;
            case 2:
                // 去实名认证
                SPUtils.put(context, "return_type", 1);
                startActivity(new Intent(context, AttestationActivity.class));
                break;
            case 3:
            // Cases 3 and 6 share one branch, which opens the status screen with argument 2.
            case 6:
                //审核未通过
                SPUtils.put(context, "return_type", 1);
                AttentionStatusActivity.start(context, 2);
                break;

            case 7:
                // 设置密码
                SPUtils.put(context, "return_type", 1);
                // Reads the stored phone number, defaulting to an empty string, and passes it
                // along with "2" to the password screen.
                String userPhone = (String) SPUtils.get(context, "key_phone", "");
                SetPwdActivity.start(context, userPhone, "2");
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Undoes the registration made in onCreate. It then clears the view bindings and cancels
        // any pending request, so no response reaches views that are gone.
        EventBus.getDefault().unregister(this);
        if (unbinder != null) {
            unbinder.unbind();
        }
        if (disposable != null) {
            disposable.dispose();
        }
        context = null;
    }

    /**
     * A RefreshOrderEvent reloads from page 1, dropping what was loaded.
     */
    @Subscribe
    public void onEvent(RefreshOrderEvent event) {
        orders.clear();
        loadOrders(1);
    }

    @Override
    public void onResume() {
        // Every resume clears the list and reloads page 1, so changes to the stored login,
        // verification and password flags made on other screens are picked up.
        super.onResume();
        orders.clear();
        loadOrders(1);
    }

    /**
     * Only delegates to the superclass and adds no loading of its own.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }
}
