/*
 * Shows a paged list of bill records fetched from the wallet API, with pull to refresh, load more,
 * and a drop-down grid that filters by bill type. onCreate fills the fixed list of types, then
 * initView sets up the list and the refresh layout and requests page 1. Every request goes through
 * loadBills, which reads the committed type at mposition, cancels any request in flight and
 * appends the returned page to billList, the list the adapter shows. Refresh, confirm and reset
 * clear billList before asking for page 1, while load more asks for the page after the last one
 * the server reported. In the type panel a tap only stages pendingPosition; confirm copies it to
 * mposition, and reset returns both to the first entry.
 */
package com.ralmelin.goodsowner.mode.wallet.billdetail;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.ralmelin.goodsowner.R;
import com.ralmelin.goodsowner.base.BaseActivity;
import com.ralmelin.goodsowner.entity.BillEntity;
import com.ralmelin.goodsowner.entity.BillTypeEntity;
import com.ralmelin.goodsowner.https.api.WalletApi;
import com.ralmelin.goodsowner.https.htttpUtils.ApiException;
import com.ralmelin.goodsowner.https.htttpUtils.RxHelper;
import com.ralmelin.goodsowner.https.htttpUtils.RxService;
import com.ralmelin.goodsowner.https.model.request.BillListParams;
import com.ralmelin.goodsowner.https.model.response.ResposeResult;
import com.ralmelin.goodsowner.mode.wallet.billdetail.adapter.BillAdapter;
import com.ralmelin.goodsowner.mode.wallet.billdetail.adapter.CarTypeAdapter;
import com.ralmelin.goodsowner.utils.CustomProgress;
import com.ralmelin.goodsowner.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 账单明细
 */
public class BillListActivity extends BaseActivity {

    @BindView(R.id.title_back)
    RelativeLayout titleBack;
    @BindView(R.id.title_context)
    TextView titleContext;
    @BindView(R.id.recycle)
    RecyclerView recycle;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rl_empty)
    RelativeLayout rlEmpty;
    @BindView(R.id.choose_type)
    ImageView chooseType;
    @BindView(R.id.gridView)
    GridView gridView;
    @BindView(R.id.reset)
    TextView reset;
    @BindView(R.id.confirm_car)
    TextView confirmCar;
    @BindView(R.id.choose_car_layout)
    LinearLayout chooseCarLayout;
    @BindView(R.id.bill_type)
    TextView billType;
    private LinearLayoutManager layoutManager;
    private BillAdapter adapter;
    /**
     * The last-page flag and page number from the most recent successful response; load more reads
     * both to decide whether to request and which page.
     */
    private boolean lastPage;
    private int pageNum;
    /**
     * The request in flight, if any; loadBills and onDestroy dispose it.
     */
    private Disposable disposable;
    /**
     * BillAdapter shares this list object, so changes show after notifyDataSetChanged; pages are
     * appended, never replaced.
     */
    private ArrayList<BillEntity> billList = new ArrayList<>();
    /**
     * Filter entries in grid order; mposition and pendingPosition are indexes into this list.
     */
    private List<BillTypeEntity> tList = new ArrayList<>();

    private CarTypeAdapter typeAdapter;
    /**
     * mposition is the committed filter that loadBills uses, and pendingPosition is a grid tap not
     * yet confirmed. isDown is true while the type panel is shown.
     */
    private int mposition;
    private int pendingPosition;
    private boolean isDown;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_billdetails);
        ButterKnife.bind(this);
        // Must run before initView, which loads page 1 and reads tList at mposition. With an
        // empty list that lookup throws.
        initData();
        initView();
        initListeners();
    }

    private void loadBills(final int pn) {
        // Uses the committed index, so a grid item that was tapped but not confirmed does not
        // change what is fetched.
        String type = tList.get(mposition).getType();
        // Disposing the older request stops its result from being appended, so a slow earlier page
        // cannot arrive after a newer one and mix pages or filters.
        if (disposable != null) {
            disposable.dispose();
        }
        disposable = RxService.createApi(WalletApi.class)
                .listBills(new BillListParams("", type, pn + "", 15 + ""))
                .compose(RxHelper.handleResult())
                .subscribe(new Consumer<ResposeResult<BillEntity>>() {
                    @Override
                    public void accept(ResposeResult<BillEntity> result) {
                        CustomProgress.hideDialog();
                        // The paging state comes from the server rather than a local count; load
                        // more asks for pageNum + 1.
                        lastPage = result.isLastPage();
                        pageNum = result.getPageNum();
                        // Appends rather than replaces; callers that start over clear billList
                        // first. For example, after pages 1 and 2 of a filter the list holds both,
                        // and a refresh clears it before page 1 arrives.
                        billList.addAll(result.getList());
                        // The empty view depends on the whole accumulated list, not on this page
                        // alone, so an empty last page keeps the earlier rows visible.
                        if (billList.size() == 0) {
                            rlEmpty.setVisibility(View.VISIBLE);
                            recycle.setVisibility(View.GONE);
                        } else {
                            rlEmpty.setVisibility(View.GONE);
                            recycle.setVisibility(View.VISIBLE);
                        }
                        adapter.notifyDataSetChanged();
                        // Both finish calls are made whichever gesture started the load, so
                        // neither spinner is left running.
                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh();
                            refreshLayout.finishLoadMore();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable error) {
                        CustomProgress.hideDialog();
                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh();
                            refreshLayout.finishLoadMore();
                        }
                        if (billList.size() == 0) {
                            rlEmpty.setVisibility(View.VISIBLE);
                            recycle.setVisibility(View.GONE);
                        } else {
                            rlEmpty.setVisibility(View.GONE);
                            recycle.setVisibility(View.VISIBLE);
                        }
                        // Only ApiException messages are shown; other failures stop the spinners
                        // without a toast.
                        if (error instanceof ApiException) {
                            ToastUtil.showShortCenter(BillListActivity.this, ((ApiException) error).getMessage());
                        }
                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh();
                            refreshLayout.finishLoadMore();
                        }
                    }
                });
    }

    private void initListeners() {
        // Taps on the panel area and on the type label both forward to chooseType, so the
        // open/close toggle lives in one listener.
        chooseCarLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chooseType.performClick();
            }
        });

        chooseType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing with the arrow leaves mposition and pendingPosition as they are, so a
                // staged tap stays highlighted and the next confirm applies it.
                if (isDown) {
                    isDown = false;
                    chooseCarLayout.setVisibility(View.GONE);
                    billType.setTextColor(getResources().getColor(R.color.white));
                    chooseType.setImageResource(R.mipmap.arrow_down_white);
                } else {
                    isDown = true;
                    chooseCarLayout.setVisibility(View.VISIBLE);
                    // Builds the grid or attaches it again each time the panel opens.
                    initTypeGrid();
                    billType.setTextColor(getResources().getColor(R.color.color_ff7d41));
                    chooseType.setImageResource(R.mipmap.arrow_up_white);
                }
            }
        });

        billType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chooseType.performClick();
            }
        });

        confirmCar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Commits the staged choice and starts over from page 1 with it. For example,
                // tapping the fourth item sets pendingPosition to 3; confirm makes mposition 3, so
                // loadBills sends that entry's type.
                isDown = false;
                mposition = pendingPosition;
                billList.clear();
                chooseCarLayout.setVisibility(View.GONE);
                billType.setTextColor(getResources().getColor(R.color.color_ff7d41));
                chooseType.setImageResource(R.mipmap.arrow_up_white);
                loadBills(1);
            }
        });

        reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The selection is reset only while the panel is open; when it is closed, reset
                // just reloads page 1 with the current filter.
                if (isDown) {
                    mposition = 0;
                    pendingPosition = 0;
                    if (typeAdapter != null) {
                        // Moves the grid highlight back to the first entry too, so the grid
                        // matches mposition.
                        typeAdapter.setSelectedPosition(mposition);
                        typeAdapter.notifyDataSetChanged();
                    }
                    isDown = false;
                }
                billList.clear();
                chooseCarLayout.setVisibility(View.GONE);
                billType.setTextColor(getResources().getColor(R.color.color_ff7d41));
                chooseType.setImageResource(R.mipmap.arrow_up_white);
                loadBills(1);
            }
        });
    }

    private void initTypeGrid() {
        // The adapter is created once, with the committed index at the first opening. Later
        // openings reuse it, so its highlight follows the last setSelectedPosition call rather
        // than mposition.
        if (typeAdapter == null) {
            typeAdapter = new CarTypeAdapter(this, tList, mposition);
        }
        gridView.setAdapter(typeAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A tap only stages the choice and moves the highlight; nothing is fetched until
                // confirm.
                typeAdapter.setSelectedPosition(position);
                pendingPosition = position;
                typeAdapter.notifyDataSetChanged();
            }
        });
    }

    private void initData() {
        addBillTypes();
    }

    /**
     * The order of entries fixes the grid positions, and index 0 is where reset returns. Each
     * entry pairs the type code that loadBills sends with its label.
     */
    private void addBillTypes() {
        tList.add(new BillTypeEntity("", getString(R.string.all_type)));
        tList.add(new BillTypeEntity("1", getString(R.string.account_recharge)));
        tList.add(new BillTypeEntity("2", getString(R.string.money_carry_cash)));
        tList.add(new BillTypeEntity("20", getString(R.string.dedit_carry_cash)));
        tList.add(new BillTypeEntity("7", getString(R.string.vouchers_returned)));
        tList.add(new BillTypeEntity("3", getString(R.string.order_fee_pay)));
        tList.add(new BillTypeEntity("6", getString(R.string.save_fee_pay)));
        tList.add(new BillTypeEntity("8", getString(R.string.use_car_pay)));
        tList.add(new BillTypeEntity("21", getString(R.string.open_invoice_pay)));
        tList.add(new BillTypeEntity("9", getString(R.string.use_car_cancel)));
        tList.add(new BillTypeEntity("17", getString(R.string.use_car_appeal)));
        tList.add(new BillTypeEntity("19", getString(R.string.dedit_minute)));
        tList.add(new BillTypeEntity("18", getString(R.string.dedit_income)));
    }

    private void initRefresh() {
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(final RefreshLayout refreshlayout) {
                // When the last page is already loaded, the spinner stops at once and no request
                // is made.
                if (lastPage) {
                    refreshlayout.finishLoadMore();
                    ToastUtil.showShortCenter(BillListActivity.this, getString(R.string.no_more_data));
                } else {
                    loadBills(pageNum + 1);
                }
            }

            @Override
            public void onRefresh(final RefreshLayout refreshlayout) {
                // Refresh discards all accumulated pages but keeps the current filter.
                billList.clear();
                loadBills(1);
            }
        });
    }

    @SuppressLint("ClickableViewAccessibility")
    public void initView() {
        titleContext.setText("账单明细");
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycle.setLayoutManager(layoutManager);
        // Block touches on the list while a refresh is running
        recycle.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true consumes the event, so the list neither scrolls nor handles it;
                // at any other time touches pass through as usual.
                return refreshLayout.getState() == RefreshState.Refreshing;
            }
        });

        // The adapter gets the same list object that loadBills appends to.
        adapter = new BillAdapter(this, billList);
        recycle.setAdapter(adapter);

        initRefresh();
        // The first load uses mposition 0, the first type entry.
        loadBills(1);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops a pending request so its callbacks do not run against a destroyed screen.
        if (disposable != null) {
            disposable.dispose();
        }
    }

    /**
     * ButterKnife binds this to the back button; finishing closes the screen.
     */
    @OnClick({R.id.title_back,})
    public void onMyClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
        }
    }
}
