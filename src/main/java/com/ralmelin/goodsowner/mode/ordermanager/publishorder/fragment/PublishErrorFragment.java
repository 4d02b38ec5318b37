/*
 * Shows a paged list of published orders, fetched with the fixed status code "7" and filtered by
 * an optional start date, end date and the note typed into etNote, and offers a login,
 * verification or password step through contentDo. Pull-to-refresh, query, reset, onResume and
 * each RefreshOrderEvent all clear orders and call loadData(1), while load-more asks for pageNum +
 * 1. loadData first refreshes the auth prompt, then subscribes to the request and appends results
 * to the list the adapter shares. Views are bound in onCreateView, and onDestroy unbinds them,
 * unregisters from EventBus and disposes requests.
 */
package com.ralmelin.goodsowner.mode.ordermanager.publishorder.fragment;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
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
public class PublishErrorFragment extends BaseFragment {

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
     * The picked Date objects only bound the other picker's choice; the request itself is built
     * from the label text, not from these.
     */
    private Date startDate;
    private Date endDate;

    /**
     * Filled from the labels on each loadData call; an empty string sends no bound for that side.
     */
    private String startTime;
    private String endTime;

    /**
     * Created in initRecycler, so it exists once onCreateView has run, before either picker can be
     * opened.
     */
    private SimpleDateFormat dateFormat;

    private View rootView;              // 布局View
    private LinearLayoutManager layoutManager;                  //recyclerView的布局管理器
    private PublishOrderAdapter adapter;                  //列表适配器
    private Unbinder unbinder;

    private Observable<ResposeResult<PublishOrderEntity>> request;          //网络请求
    private Disposable disposable;
    private final CompositeDisposable disposables = new CompositeDisposable();

    private Context context;

    private List<PublishOrderEntity> orders = new ArrayList<>();          //列表数据
    /**
     * Taken from the server's reply, not from the page that was asked for, so load-more continues
     * from what the server reports.
     */
    private int pageNum = 1;            //当前加载页码数
    private boolean lastPage;           //是否是最后一页

    private String attestationStatus;           // 认证状态
    /**
     * Set by checkAuthStatus and read by handleAuthAction: 0 login, 1 or 5 status screen with 3, 2
     * attestation form, 3 or 6 status screen with 2, 7 set trade password.
     */
    private int authState;                      // 点击 contentDo 时要执行的操作类型


    public PublishErrorFragment() {
    }

    /**
     * Android recreates fragments through the no-arg constructor, so this context is lost on
     * recreation; onCreate then falls back to the activity.
     */
    public PublishErrorFragment(Context context) {
        this.context = context;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (context == null) {
            context = getActivity();
        }
        // Paired with the unregister in onDestroy so onEvent only runs while the fragment exists.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_publish_order_all, container, false);
        unbinder = ButterKnife.bind(this, rootView);              //绑定控件
        initListeners();                // 设置控件监听
        initRecycler();
        return rootView;
    }


    private void initListeners() {
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // lastPage comes from the latest reply; once set, no further page is requested and
                // the spinner is stopped at once.
                if (lastPage) {
                    refreshLayout.finishLoadMore();
                    if (context != null) {
                        ToastUtil.showShortCenter(context, context.getString(R.string.no_more_data));
                    }
                } else {
                    loadData(pageNum + 1);
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Clearing first makes page 1 replace the list instead of being appended after old
                // rows.
                orders.clear();
                loadData(1);
            }
        });

        reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chooseCarLayout.setVisibility(View.GONE);

                // The labels and the stored dates are both reset, so the picker limits no longer
                // compare against the old dates.
                timeStart.setText(context.getString(R.string.choose_start_time));
                timeEnd.setText(context.getString(R.string.choose_end_time));
                startDate = null;
                endDate = null;

                orders.clear();
                etNote.setText("");
                loadData(1);
            }
        });

        layoutTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles the filter panel: open hides it, hidden shows it.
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
                chooseCarLayout.setVisibility(View.GONE);
                orders.clear();
                loadData(1);
            }
        });

        timeEnd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TimePickerView pickerView = new TimePickerBuilder(context, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        // The end must be strictly later than the start; choosing the same instant
                        // is rejected. With no start chosen, any end is accepted.
                        if (startDate == null || date.after(startDate)) {
                            timeEnd.setText(dateFormat.format(date));
                            endDate = date;
                        } else {
                            ToastUtil.showShortCenter(context, getString(R.string.arrive_time_should_after_start_time));
                        }
                    }
                }).setTitleBgColor(getResources().getColor(R.color.white)).build();
                pickerView.setTitleText(getString(R.string.end_time2));
                pickerView.show();
            }
        });
        timeStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TimePickerView pickerView = new TimePickerBuilder(context, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        // A start may lie up to one day (86,400,000 ms) after the chosen end: a
                        // start 24 hours after the end passes, 25 hours after is rejected. With no
                        // end chosen, any start is accepted.
                        if (endDate == null || endDate.getTime() >= date.getTime() - 1000 * 60 * 60 * 24) {
                            timeStart.setText(dateFormat.format(date));
                            startDate = date;
                        } else {
                            ToastUtil.showShortCenter(context, getString(R.string.arrive_time_should_after_start_time));
                        }
                    }
                }).setTitleBgColor(getResources().getColor(R.color.white)).build();
                pickerView.setTitleText(getString(R.string.start_time2));
                pickerView.show();
            }
        });

        // Tapping the panel outside its controls closes it.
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

    private void loadData(final int page) {
        // Updates contentDo and authState on every load; the request below is sent whatever this
        // returns.
        checkAuthStatus();

        // The listener is set again on each load, but it reads authState only when clicked, so the
        // latest check decides where it goes.
        contentDo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleAuthAction();
            }
        });

        // Empty text or text of exactly six characters sends no bound; a date written by
        // dateFormat has ten characters, so a picked date always passes.
        if (!TextUtils.isEmpty(timeStart.getText()) && timeStart.getText().length() != 6) {
            startTime = timeStart.getText().toString();
        } else {
            startTime = "";
        }

        if (!TextUtils.isEmpty(timeEnd.getText()) && timeEnd.getText().length() != 6) {
            endTime = timeEnd.getText().toString();
        } else {
            endTime = "";
        }

        // Pages are 1-based and sent as strings, 20 rows per page.
        PublishOrderListParams notTransportParams = new PublishOrderListParams("7",  startTime, endTime, page + "", "20",etNote.getText().toString());
        request = RxService.createApi(OrderApi.class).listPublishOrders(notTransportParams)
                .compose(RxHelper.<ResposeResult<PublishOrderEntity>>handleResult());

        disposable = request.subscribe(new Consumer<ResposeResult<PublishOrderEntity>>() {
                                           @Override
                                           public void accept(ResposeResult<PublishOrderEntity> result) {
                                               pageNum = result.getPageNum();              // 更新最新页码数
                                               orderAmount.setText(result.getTotal());
                                               lastPage = result.isLastPage();
                                               // addAll keeps the list instance the adapter holds.
                                               orders.addAll(result.getList());            // 不能更改数组的地址  (例如此时不能orders = result.getList())

                                               // Emptiness is judged on the whole accumulated list,
                                               // so an empty later page keeps the rows already
                                               // shown.
                                               if (orders.size() == 0) {
                                                   rlEmpty.setVisibility(View.VISIBLE);
                                                   recycle.setVisibility(View.GONE);
                                               } else {
                                                   rlEmpty.setVisibility(View.GONE);
                                                   recycle.setVisibility(View.VISIBLE);
                                               }
                                               adapter.notifyDataSetChanged();
                                               // The null check covers replies arriving after
                                               // unbind has cleared the bound views.
                                               if (refreshLayout != null) {
                                                   refreshLayout.finishRefresh();              // 停止刷新
                                                   refreshLayout.finishLoadMore();
                                               }
                                           }
                                       }

                , new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) {
                        // On failure the rows already loaded stay; only an ApiException shows its
                        // message, other errors just stop the spinners.
                        if (orders.size() == 0) {
                            rlEmpty.setVisibility(View.VISIBLE);
                            recycle.setVisibility(View.GONE);
                        } else {
                            rlEmpty.setVisibility(View.GONE);
                            recycle.setVisibility(View.VISIBLE);
                        }

                        if (e instanceof ApiException && context != null) {
                            ToastUtil.showShortCenter(context, ((ApiException) e).getMessage());
                        }
                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh();              // 停止刷新
                            refreshLayout.finishLoadMore();
                        }
                    }
                });
        // Collected so onDestroy can dispose every request; the disposable field keeps only the
        // latest one.
        disposables.add(disposable);
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initRecycler() {
        layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycle.setLayoutManager(layoutManager);
        recycle.setOnTouchListener(new View.OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true consumes touches while a refresh runs, so the list can't be
                // scrolled or tapped until it finishes.
                return refreshLayout.getState() == RefreshState.Refreshing;
            }
        });
        // The same list instance is given to the adapter, so later addAll calls followed by
        // notifyDataSetChanged show up in it.
        orders.clear();
        adapter = new PublishOrderAdapter(getActivity(), orders);
        recycle.setAdapter(adapter);

        dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
    }

    /*
    * 认证流程
    * */
    private boolean checkAuthStatus() {
        // Not logged in: the spinners stop, contentDo offers login and authState becomes 0.
        if (!(boolean) SPUtils.get(context, "is_login", false)) {
            if (refreshLayout != null) {
                refreshLayout.finishRefresh();              // 停止刷新
                refreshLayout.finishLoadMore();
            }
            contentDo.setVisibility(View.VISIBLE);
            contentDo.setText(getString(R.string.go_login));
            authState = 0;
            return false;
        }

        // The status is read as a string with "0" as default, so a missing value is treated like
        // status "0".
        attestationStatus = (String) SPUtils.get(context, "atteatation_status", "0");
        switch (attestationStatus) {
            case "0":
                contentDo.setVisibility(View.VISIBLE);
                contentDo.setText(getString(R.string.go_attention));
                authState = 2;
                return false;

            case "1":
                contentDo.setVisibility(View.VISIBLE);
                contentDo.setText(getString(R.string.verifing));
                authState = 1;
                return false;

            case "3":
                contentDo.setVisibility(View.VISIBLE);
                contentDo.setText(getString(R.string.verify_error));
                authState = 3;
                return false;

            case "5":
                contentDo.setVisibility(View.VISIBLE);
                contentDo.setText(getString(R.string.verifing));
                authState = 5;
                return false;

            case "6":
                contentDo.setVisibility(View.VISIBLE);
                contentDo.setText(getString(R.string.verify_error));
                authState = 6;
                return false;

            default:
                // Any status not listed above ends here; without a trade password the prompt asks
                // to set one (7), otherwise contentDo is hidden and true is returned.
                if (!(boolean) SPUtils.get(context, "have_pwd", false)) {
                    contentDo.setVisibility(View.VISIBLE);
                    contentDo.setText(getString(R.string.set_trade_pwd));
                    authState = 7;
                    return false;
                }
                contentDo.setVisibility(View.GONE);
                break;
        }


        return true;
    }

    private void handleAuthAction() {
        Intent intent;
        // Acts on the authState left by the most recent checkAuthStatus call; unknown values do
        // nothing.
        switch (authState) {
            case 0:
                LoginActivity.start(context, null);
                break;

            case 1:
            case 5:
                // return_type is stored as 1 before every navigation except login.
                SPUtils.put(context, "return_type", 1);
                AttentionStatusActivity.start(context, 3);
                break;

            case 2:
                SPUtils.put(context, "return_type", 1);
                intent = new Intent(context, AttestationActivity.class);
                startActivity(intent);
                break;

            case 3:
            case 6:
                SPUtils.put(context, "return_type", 1);
                AttentionStatusActivity.start(context, 2);
                break;

            case 7:
                SPUtils.put(context, "return_type", 1);
                // The stored phone defaults to an empty string when none was saved.
                String phone = (String) SPUtils.get(context, "key_phone", "");
                SetPwdActivity.start(context, phone, "2");
                break;

            default:
                break;
        }
    }

    @Subscribe
    public void onEvent(RefreshOrderEvent event) {
        // Every RefreshOrderEvent reloads the list from page 1.
        orders.clear();
        // orders must be cleared before loadData(1), or page 1 would be appended after the old
        // rows.
        loadData(1);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (unbinder != null) {
            unbinder.unbind();
        }
        // Disposes every request started here, so their callbacks stop once the fragment
        // is destroyed.
        if (disposable != null) {
            disposable.dispose();
        }
        disposables.clear();

        // Cleared last; the callbacks above check context before showing a toast.
        context = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume reloads page 1, so returning from a login or verification screen shows fresh
        // data and an updated prompt.
        orders.clear();
        loadData(1);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }
}
