/*
 * Shows a paged list of wallet bill records fetched from BillApi, filtered by a bill type picked
 * from a grid drop-down. onCreate fills the fixed type list, then sets up the list, the refresh
 * handlers and the first page load, and then the filter listeners. Every load goes through
 * loadBills, which appends each page to the shared bills list that BillAdapter displays. Callers
 * that start over from page 1 clear that list first. Pull-to-refresh, confirm and reset all
 * restart from page 1, while load-more asks for the page after the last one received unless the
 * server marked that page as the last.
 */
package com.ralmelin.goodsowner.mode.wallet.billdetail;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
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
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.ralmelin.goodsowner.R;
import com.ralmelin.goodsowner.base.BaseActivity;
import com.ralmelin.goodsowner.entity.BillEntity;
import com.ralmelin.goodsowner.entity.BillTypeEntity;
import com.ralmelin.goodsowner.https.api.BillApi;
import com.ralmelin.goodsowner.https.htttpUtils.ApiException;
import com.ralmelin.goodsowner.https.htttpUtils.RxHelper;
import com.ralmelin.goodsowner.https.htttpUtils.RxService;
import com.ralmelin.goodsowner.https.model.response.ResposeResult;
import com.ralmelin.goodsowner.utils.CustomProgress;
import com.ralmelin.goodsowner.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class BillDetailsListActivity extends BaseActivity {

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
    /**
     * Shared with BillAdapter by reference; loadBills only appends to it, so every path that
     * restarts at page 1 clears it first.
     */
    private ArrayList<BillEntity> bills = new ArrayList<>();
    private BillAdapter adapter;
    /**
     * Holds the current request so that a newer load or onDestroy can dispose of it.
     */
    private Disposable disposable;

    /**
     * lastPage and pageNum are copied from the last successful response; load-more uses them to
     * either stop or request pageNum + 1.
     */
    private boolean lastPage;
    private int pageNum;
    private boolean typeListShown; // 类型选择下拉表是否已显示

    private List<BillTypeEntity> billTypes = new ArrayList<>();
    private BillTypeAdapter typeAdapter;
    /**
     * Index into billTypes; the default 0 selects the first entry, whose type code is empty.
     */
    private int selectedTypeIndex; // 选中的类型下标位置

    /**
     * Reads the selected entry's type code, so billTypes must be filled before the first call,
     * which is why initData runs before initViews in onCreate. Any earlier request still running
     * is disposed so its result cannot append to bills after this one starts. The page size is
     * fixed at "15".
     */
    private void loadBills(int pageNumber) {
        String type = billTypes.get(selectedTypeIndex).getType();

        if (disposable != null) {
            disposable.dispose();
        }
        disposable = RxService.createApi(BillApi.class)
                .getBillList("", type, pageNumber, "15")
                .compose(RxHelper.handleResult())
                .subscribe(new Consumer<ResposeResult<BillEntity>>() {
                    @Override
                    public void accept(ResposeResult<BillEntity> result) {
                        // The success and failure handlers both hide the progress dialog and end
                        // the refresh and load-more animations, so the layout never stays stuck in
                        // a loading state.
                        CustomProgress.hideDialog();
                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh();
                            refreshLayout.finishLoadMore();
                        }
                        lastPage = result.isLastPage();
                        pageNum = result.getPageNum();
                        // Appends rather than replaces: after pages 1 and 2 of 15 items each,
                        // bills holds 30 entries.
                        bills.addAll(result.getList());
                        // The empty view depends on the whole accumulated list, so an empty later
                        // page still leaves earlier rows visible.
                        if (bills.size() == 0) {
                            rlEmpty.setVisibility(View.VISIBLE);
                            recycle.setVisibility(View.GONE);
                        } else {
                            rlEmpty.setVisibility(View.GONE);
                            recycle.setVisibility(View.VISIBLE);
                        }

                        adapter.notifyDataSetChanged();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) {
                        CustomProgress.hideDialog();
                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh();
                            refreshLayout.finishLoadMore();
                        }
                        // On failure bills keeps what was loaded before, so earlier pages stay on
                        // screen.
                        if (bills.size() == 0) {
                            rlEmpty.setVisibility(View.VISIBLE);
                            recycle.setVisibility(View.GONE);
                        } else {
                            rlEmpty.setVisibility(View.GONE);
                            recycle.setVisibility(View.VISIBLE);
                        }
                        // Only ApiException messages are shown as a toast; other errors just end
                        // the loading state.
                        if (e instanceof ApiException) {
                            ToastUtil.showShortCenter(BillDetailsListActivity.this, ((ApiException) e).getMessage());
                        }
                    }
                });
    }


    private void setupListeners() {
        chooseType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // One flag tracks whether the drop-down is open, so the same arrow both opens and
                // closes it.
                if (typeListShown) {
                    // 收起
                    typeListShown = false;
                    chooseCarLayout.setVisibility(View.GONE);
                    billType.setTextColor(getResources().getColor(R.color.color_ff7d41));
                    chooseType.setImageResource(R.mipmap.arrow_up_white);
                } else {
                    // 展开
                    typeListShown = true;
                    chooseCarLayout.setVisibility(View.VISIBLE);
                    setupTypeGrid();
                    billType.setTextColor(getResources().getColor(R.color.white));
                    chooseType.setImageResource(R.mipmap.arrow_down_white);
                }
            }
        });

        billType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the type label acts exactly like tapping the arrow.
                chooseType.performClick();
            }
        });

        // 类型选择：确定
        confirmCar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                typeListShown = false;
                // The grid click has already updated selectedTypeIndex, so this reloads page 1
                // with the newly chosen type.
                bills.clear();
                // 收起下拉表
                chooseCarLayout.setVisibility(View.GONE);
                billType.setTextColor(getResources().getColor(R.color.color_ff7d41));
                chooseType.setImageResource(R.mipmap.arrow_up_white);

                loadBills(1);
            }
        });
        // 类型选择：重置
        reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The selection goes back to index 0 only while the drop-down is open; when it is
                // closed, the reload below keeps the current type.
                if (typeListShown) {
                    selectedTypeIndex = 0;
                    // 重置表格
                    if (typeAdapter != null) {
                        typeAdapter.setSelectedPosition(selectedTypeIndex);
                        typeAdapter.notifyDataSetChanged();
                    }
                    typeListShown = false;
                }
                bills.clear();
                // 收起下拉表
                chooseCarLayout.setVisibility(View.GONE);
                billType.setTextColor(getResources().getColor(R.color.color_ff7d41));
                chooseType.setImageResource(R.mipmap.arrow_up_white);

                loadBills(1);
            }
        });

    }

    /**
     * The adapter is created once, with the index current at that moment, and reused afterwards so
     * the highlighted cell is kept. The adapter and click listener are reattached on every expand.
     * An item click only records the selection; nothing loads until confirm is pressed.
     */
    private void setupTypeGrid() {
        // 根据 billTypes 显示账单类型
        if (typeAdapter == null) {
            typeAdapter = new BillTypeAdapter(this, billTypes, selectedTypeIndex);
        }

        gridView.setAdapter(typeAdapter);

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                typeAdapter.setSelectedPosition(position);

                selectedTypeIndex = position;

                typeAdapter.notifyDataSetChanged();
            }
        });
    }

    private void initData() {
        fillBillTypes();
    }

    // 填充账单类型列表
    private void fillBillTypes() {
        // Order matters because index 0 is the default: it is the "all" entry with an empty type
        // code, followed by the codes 1, 2, 3, 6 and 7.
        billTypes.add(new BillTypeEntity("", getString(R.string.all_type)));
        billTypes.add(new BillTypeEntity("1", getString(R.string.account_recharge)));
        billTypes.add(new BillTypeEntity("2", getString(R.string.money_carry_cash)));
        billTypes.add(new BillTypeEntity("3", getString(R.string.order_fee_pay)));
        billTypes.add(new BillTypeEntity("6", getString(R.string.save_fee_pay)));
        billTypes.add(new BillTypeEntity("7", getString(R.string.vouchers_returned)));
    }

    private void setupRefresh() {
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Once the last page is flagged, the load-more animation is ended and a toast is
                // shown instead of sending another request.
                if (lastPage) {
                    refreshLayout.finishLoadMore();
                    ToastUtil.showShortCenter(BillDetailsListActivity.this, getString(R.string.no_more_data));
                } else {
                    loadBills(pageNum + 1);
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                bills.clear();
                loadBills(1);
            }
        });

    }

    public void initViews() {
        titleContext.setText("账单明细");

        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(OrientationHelper.VERTICAL);

        recycle.setLayoutManager(layoutManager);

        // The adapter gets the same bills list that loadBills fills, so notifyDataSetChanged is
        // enough to show new rows.
        adapter = new BillAdapter(this, bills);
        recycle.setAdapter(adapter);

        setupRefresh();

        // The first load uses the default type at index 0.
        loadBills(1);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_billdetails);
        // The views must be bound before initViews and setupListeners touch any of them.
        ButterKnife.bind(this);

        initData();

        initViews();

        setupListeners();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing here stops a late response from touching views after the activity is
        // destroyed.
        if (disposable != null) {
            disposable.dispose();
        }
    }

    @OnClick(R.id.title_back)
    public void onMyClick(View view) {
        // Only the back view is routed here, and it closes the screen.
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
        }
    }

}
