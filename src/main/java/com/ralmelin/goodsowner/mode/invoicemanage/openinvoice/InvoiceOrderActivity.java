/*
 * Lists invoiceable rows page by page from the invoice API, lets the user select single rows or
 * everything, and passes the selection to ConfirmInvoiceActivity. loadInvoices fills the shared
 * invoiceList that the adapter shows. Pull-to-refresh, the drawer's query and reset each clear the
 * selection counters and the list before asking for page 1, while load-more asks for pageNum + 1
 * until lastPage is set. Row toggles arrive as EventBus events and change selectedCount and
 * totalAmount step by step, while the two checkboxes recompute them over the whole loaded list.
 * When checkbox2 is checked, the screen shows the server's total and allInvoiceAmount and forwards
 * the server-sent GoodsInfoList and UseCarList instead of the checked rows.
 */
package com.ralmelin.goodsowner.mode.invoicemanage.openinvoice;

import io.reactivex.disposables.Disposable;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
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
import com.ralmelin.goodsowner.event.SelectEvent;
import com.ralmelin.goodsowner.entity.InvoiceEntity;
import com.ralmelin.goodsowner.entity.OpenInvoiceEntity;
import com.ralmelin.goodsowner.entity.PublishInvoiceEntity;
import com.ralmelin.goodsowner.https.api.GoodsApi;
import com.ralmelin.goodsowner.https.api.InvoiceApi;
import com.ralmelin.goodsowner.https.htttpUtils.BaseResult;
import com.ralmelin.goodsowner.https.htttpUtils.RxHelper;
import com.ralmelin.goodsowner.https.htttpUtils.RxService;
import com.ralmelin.goodsowner.https.model.request.OpenInvoiceParams;
import com.ralmelin.goodsowner.mode.invoicemanage.openinvoice.adapter.InvoicePublishAdapter;
import com.ralmelin.goodsowner.utils.CommonUtils;
import com.ralmelin.goodsowner.utils.ToastUtil;

import java.util.ArrayList;
import java.util.Iterator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class InvoiceOrderActivity extends BaseActivity {


    @BindView(R.id.title_back)
    RelativeLayout titleBack;
    @BindView(R.id.title_context)
    TextView titleContext;
    @BindView(R.id.bill_type)
    TextView billType;
    @BindView(R.id.choose_type)
    ImageView chooseType;
    @BindView(R.id.layout_time)
    LinearLayout layoutTime;
    @BindView(R.id.recycle)
    RecyclerView recycle;
    @BindView(R.id.iv_1)
    ImageView iv1;
    @BindView(R.id.myoilcard_tv)
    TextView myoilcardTv;
    @BindView(R.id.myoilcard_rl)
    RelativeLayout myoilcardRl;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.order_number)
    TextView orderNumber;

    @BindView(R.id.total_money)
    TextView mTotalMoney;
    @BindView(R.id.checkbox)
    CheckBox checkbox;
    @BindView(R.id.checkbox2)
    CheckBox checkbox2;
    @BindView(R.id.tv_next)
    TextView tvNext;

    @BindView(R.id.layout_drawer)
    FrameLayout layoutDrawer;
    @BindView(R.id.drawerlayout)
    DrawerLayout drawerlayout;


    @BindView(R.id.rb_no_limit)
    RadioButton rbNoLimit;
    @BindView(R.id.rb_publish_car)
    RadioButton rbPublishCar;
    @BindView(R.id.rb_use_car)
    RadioButton rbUseCar;

    @BindView(R.id.reset)
    TextView reset;
    @BindView(R.id.query)
    TextView query;

    /**
     * Backing list shared with the adapter. Page 1 replaces its contents, later pages append, and
     * onDestroy sets it to null.
     */
    private ArrayList<PublishInvoiceEntity> invoiceList = new ArrayList<>();
    private InvoicePublishAdapter adapter;
    private Disposable disposable;
    private Disposable balanceDisposable;
    //当前出货方式
    private int carType = 0;

    //是否是最后一页数据
    private boolean lastPage;
    //选中数量
    private int selectedCount;
    //选中总金额
    private double totalAmount;
    //当前加载页码
    private int pageNum;
    //账户余额
    private Double  availableAmount;



    /**
     * Row count and amount for the whole query as reported by the server, shown only while
     * checkbox2 is checked. Each page response overwrites them.
     */
    private double allInvoiceAmount;
    private String total;
    private LinearLayoutManager layoutManager;
    /**
     * Goods and use-car lists from the latest response. Each page overwrites them, and they are
     * forwarded unchanged when checkbox2 is checked.
     */
    private ArrayList<OpenInvoiceEntity.ListDtosBean> GoodsInfoList;
    private ArrayList<OpenInvoiceEntity.ListDtosBean2> UseCarList;



    /**
     * Starts the screen with no extras, because onCreate loads all state itself.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, InvoiceOrderActivity.class);
        context.startActivity(intent);
    }

    /**
     *获取发票货物列表
     */
    private void loadInvoices(final int pageNumber) {
        // Page size is fixed at 20, and the carType picked in the drawer is sent. Changing a radio
        // button therefore has no effect until the next load.
        OpenInvoiceParams params = new OpenInvoiceParams(pageNumber, 20,carType);

        // Only the latest page request is kept: an earlier one still on its way is cancelled, so
        // rows of an old filter or page never land in the list, and onDestroy disposes the last.
        if (disposable != null) {
            disposable.dispose();
        }
        disposable = RxService.createApi(InvoiceApi.class).getInvoiceableGoodsInfo(params)
                .compose(RxHelper.<BaseResult<InvoiceEntity>>handleResult2())
                .subscribe((t) -> {
                    // Any code other than "0000" shows the server message and leaves the list and
                    // page state unchanged.
                    if (!"0000".equals(t.code)) {
                        ToastUtil.showShortCenter(this, t.msg);
                    } else {
                        // pageNum records the page the server returned, not the one requested, so
                        // load-more continues from it.
                        pageNum = t.data.getPageInfo().getPageNum();
                        GoodsInfoList = t.data.getGoodsInfoVoList();
                        UseCarList = t.data.getUseCarVoList();
                        // lastPage stops further load-more. For example, pageNum 3 of 3 pages sets
                        // it, and pageNum 2 of 3 clears it.
                        if (pageNum >= t.data.getPageInfo().getPages()) {
                            lastPage = true;
                        } else {
                            lastPage = false;
                        }
                        total = t.data.getPageInfo().getTotal();
                        allInvoiceAmount = t.data.getAllInvoiceAmount();
                        ArrayList<PublishInvoiceEntity> list = t.data.getPageInfo().getList();

                        if (list != null) {
                            // While checkbox2 is checked, new rows arrive already checked, so the
                            // all-pages selection also covers appended pages. selectedCount and
                            // totalAmount are not changed here.
                            if (checkbox2.isChecked()){
                                for (PublishInvoiceEntity invoiceEntity: list){
                                    invoiceEntity.setChecked(true);
                                }
                            }
                            // A null list from the server leaves the current rows untouched, even
                            // on page 1.
                            if (pageNumber == 1) {
                                invoiceList.clear();
                            }
                            invoiceList.addAll(list);

                        }
                        // The placeholder is shown only when no rows are loaded after this
                        // response.
                        if (invoiceList.size()==0){
                            myoilcardRl.setVisibility(View.VISIBLE);
                        }else {
                            myoilcardRl.setVisibility(View.GONE);
                        }
                        adapter.notifyDataSetChanged();

                    }

                    // Both indicators are ended after success and after server error codes alike,
                    // because only one of them can be running.
                    if (refreshLayout != null) {
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                    }


                }, (t) -> {
                    // Network errors show the network message and, with no rows, the placeholder;
                    // they also stop the indicators.
                    ToastUtil.showShortCenter(this, getString(R.string.network_unvaliable));
                    if (invoiceList.size() == 0) {
                        myoilcardRl.setVisibility(View.VISIBLE);
                    }
                    if (refreshLayout != null) {
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                    }
                });
    }

    /**
     *获取账户余额
     */
    private void loadBalance() {
        // The balance is only stored, and failures are ignored.
        balanceDisposable = RxService.createApi(GoodsApi.class).getBalance()
                .compose(RxHelper.<BaseResult<Double>>handleResult2())
                .subscribe((t) -> {
                    if ("0000".equals(t.code)) {
                       availableAmount=t.data;
                    }
                }, (t) -> {
                });
    }
    /**
     * Refresh clears the selection state and the list and then reloads page 1. Load-more either
     * reports that there is no more data or requests the page after pageNum.
     */
    private void setupRefresh() {
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                //重置选中状态后重新加载
                checkbox2.setChecked(false);
                checkbox.setChecked(false);
                totalAmount=0;
                selectedCount=0;
                updateNextButton();
                mTotalMoney.setText(CommonUtils.formatMoney2(totalAmount + ""));
                orderNumber.setText("0");
                invoiceList.clear();
                adapter.notifyDataSetChanged();

                loadInvoices(1);


            }

            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // finishLoadMore is called here because no request will run that would end the
                // indicator.
                if (lastPage) {
                    refreshlayout.finishLoadMore();
                    ToastUtil.showShortCenter(InvoiceOrderActivity.this, getString(R.string.no_more_data));
                } else {
                    loadInvoices(pageNum + 1);
                }
            }
        });
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initViews() {
        titleContext.setText(getString(R.string.apply_invoice));
        layoutManager=new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycle.setLayoutManager(layoutManager);
        // While a refresh runs, the listener consumes every touch on the list, which blocks
        // scrolling and row taps until the refresh ends.
        recycle.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return refreshLayout.getState() == RefreshState.Refreshing;
            }
        });
        // The adapter holds this same invoiceList instance, so list changes need only
        // notifyDataSetChanged.
        adapter=new InvoicePublishAdapter(this,invoiceList);
        recycle.setAdapter(adapter);
    }

    /**
     * The next button is clickable and highlighted only while selectedCount is above zero.
     */
    private void updateNextButton() {
        if (selectedCount > 0) {
            tvNext.setClickable(true);
            tvNext.setBackgroundResource(R.drawable.btn_next_yellow_enable);
        } else {
            tvNext.setClickable(false);
            tvNext.setBackgroundResource(R.drawable.btn_next_gray);
        }
    }

    private void goBack() {
        finish();
    }

    /**
     * 确认选择的开票信息
     */
    private void confirmSelection() {

        // With checkbox2 checked, the server lists from the latest response are forwarded, so
        // pages not yet loaded are included. Otherwise only the checked loaded rows are collected.
        if (checkbox2.isChecked()){
            ConfirmInvoiceActivity.start(this,GoodsInfoList,UseCarList,mTotalMoney.getText().toString());
        }else {
            Iterator<PublishInvoiceEntity> iterator = invoiceList.iterator();
            ArrayList<OpenInvoiceEntity.ListDtosBean> GoodsInfoList = new ArrayList<>();
            ArrayList<OpenInvoiceEntity.ListDtosBean2> UseCarList = new ArrayList<>();

            while (iterator.hasNext()) {
                PublishInvoiceEntity entity = iterator.next();
                if (entity.isChecked()) {
                    // Rows of type 1 go to the goods list together with their trade id. Every
                    // other type goes to the use-car list without it.
                    if (1 == entity.getType()) {
                        GoodsInfoList.add(new OpenInvoiceEntity.ListDtosBean(entity.getId(),entity.getInfoNo(),entity.getTradeId()));
                    } else {
                        UseCarList.add(new OpenInvoiceEntity.ListDtosBean2(entity.getId(),entity.getInfoNo()));
                    }
                }
            }

            // The displayed total text is passed on as shown, so the label must already match the
            // selection.
            ConfirmInvoiceActivity.start(this, GoodsInfoList, UseCarList, mTotalMoney.getText().toString());
        }
    }
    /**
     * Handles every clickable view wired in the binding class. The radio buttons only set carType,
     * which the drawer's query or the next load sends.
     */
    @OnClick({R.id.title_back, R.id.bill_type, R.id.choose_type, R.id.query, R.id.rb_no_limit, R.id.rb_publish_car, R.id.rb_use_car, R.id.checkbox, R.id.checkbox2,  R.id.reset, R.id.tv_next})
    public void onAction(View view) {
        switch (view.getId()) {

            case R.id.checkbox:
                if (checkbox.isChecked()) {

                    // Checking checkbox once the last page is loaded also checks checkbox2,
                    // because the loaded list then reaches the end of the results.
                    if (lastPage) {
                        checkbox2.setChecked(true);
                    }
                    // Count and sum are rebuilt from the whole loaded list. For example, rows of
                    // 100 and 50.5 give selectedCount 2 and totalAmount 150.5.
                    selectedCount = invoiceList.size();
                    updateNextButton();
                    Iterator<PublishInvoiceEntity> iterator = invoiceList.iterator();
                    totalAmount=0.0;
                    orderNumber.setText(selectedCount + "");
                    while (iterator.hasNext()) {
                        PublishInvoiceEntity entity = iterator.next();
                        entity.setChecked(true);
                        totalAmount += entity.getInvoiceAmount();
                    }
                    mTotalMoney.setText(CommonUtils.formatMoney2(totalAmount + ""));

                } else {

                    // Unchecking clears both checkboxes, the counters and every row's checked
                    // flag.
                    checkbox2.setChecked(false);
                    totalAmount = 0.0;
                    selectedCount = 0;
                    updateNextButton();
                    mTotalMoney.setText(CommonUtils.formatMoney2(totalAmount + ""));
                    orderNumber.setText("0");
                    for (PublishInvoiceEntity entity:invoiceList){
                        entity.setChecked(false);
                    }
                }
                if (adapter!=null) {
                    adapter.notifyDataSetChanged();
                }
                break;
            case R.id.checkbox2:
                // Loaded rows are checked and summed into totalAmount, but the labels show the
                // server's total and allInvoiceAmount rather than the loaded count and sum.
                if (checkbox2.isChecked()) {
                    checkbox.setChecked(true);

                    selectedCount = invoiceList.size();
                    updateNextButton();
                    Iterator<PublishInvoiceEntity> iterator = invoiceList.iterator();
                    totalAmount = 0.0;
                    while (iterator.hasNext()) {
                        PublishInvoiceEntity entity = iterator.next();
                        entity.setChecked(true);
                        totalAmount += entity.getInvoiceAmount();

                    }
                    orderNumber.setText(total + "");
                    mTotalMoney.setText(CommonUtils.formatMoney2(allInvoiceAmount));

                } else {
                    checkbox.setChecked(false);
                    totalAmount = 0;
                    selectedCount = 0;
                    updateNextButton();
                    mTotalMoney.setText(CommonUtils.formatMoney2(totalAmount + ""));
                    orderNumber.setText("0");
                    for (PublishInvoiceEntity entity:invoiceList){
                        entity.setChecked(false);
                    }
                }
                if (adapter!=null) {
                    adapter.notifyDataSetChanged();
                }
                break;



            // The title back button closes an open drawer first, in the same way as onBackPressed.
            case R.id.title_back:
                if (drawerlayout.isDrawerOpen(Gravity.RIGHT)) {
                    drawerlayout.closeDrawers();
                } else {
                    goBack();
                }
                break;

            // selectedCount is checked again here, so a click with nothing selected shows a hint
            // instead of continuing.
            case R.id.tv_next:
                if (selectedCount > 0) {
                    confirmSelection();
                } else {
                    ToastUtil.showShortCenter(InvoiceOrderActivity.this, getString(R.string.havent_select_publish));
                }
                break;
            // Both the label and the arrow open the filter drawer from the right.
            case R.id.bill_type:
            case R.id.choose_type:
                drawerlayout.openDrawer(Gravity.RIGHT);
                break;
            case R.id.rb_no_limit:
                carType = 0;
                break;
            case R.id.rb_publish_car:
                carType = 1;
                break;
            case R.id.rb_use_car:
                carType = 2;
                break;

            // Reset sets the filter back to carType 0 and checks rbNoLimit to match. It then
            // clears the selection and list and reloads page 1.
            case R.id.reset:
                drawerlayout.closeDrawers();
                carType = 0;
                rbNoLimit.setChecked(true);
                checkbox2.setChecked(false);
                checkbox.setChecked(false);
                totalAmount = 0;
                selectedCount = 0;
                updateNextButton();

                mTotalMoney.setText(CommonUtils.formatMoney2(totalAmount + ""));
                orderNumber.setText("0");
                invoiceList.clear();
                adapter.notifyDataSetChanged();

                loadInvoices(1);
                break;

            // Query applies the carType chosen in the drawer by clearing the selection and list
            // and reloading page 1.
            case R.id.query:

                drawerlayout.closeDrawers();
                checkbox2.setChecked(false);
                checkbox.setChecked(false);
                totalAmount=0;
                selectedCount=0;
                updateNextButton();
                mTotalMoney.setText(CommonUtils.formatMoney2(totalAmount + ""));
                orderNumber.setText("0");
                invoiceList.clear();
                adapter.notifyDataSetChanged();
                loadInvoices(1);


                break;

        }
    }

    @Override
    public void onBackPressed() {
        // An open drawer takes the back press. Otherwise the screen finishes.
        if (drawerlayout.isDrawerOpen(Gravity.RIGHT)) {
            drawerlayout.closeDrawers();
        } else {
            goBack();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invoice_order);
        // Registration is paired with unregister in onDestroy. Row toggles arrive as SelectEvents
        // in onEvent.
        EventBus.getDefault().register(this);
        // Binding must happen before initViews and the loads, because all of them use the bound
        // views.
        ButterKnife.bind(this);
        initViews();
        setupRefresh();
        // The balance and the first page are requested together.
        loadBalance();
        loadInvoices(1);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        invoiceList = null;
        EventBus.getDefault().unregister(this);
        // Pending page and balance requests are disposed so their callbacks cannot update views
        // after destroy.
        if (disposable != null) {
            disposable.dispose();
        }
        if (balanceDisposable != null) {
            balanceDisposable.dispose();
        }
    }

    @Subscribe
    public void onEvent(SelectEvent event) {
        // event.getPosition() indexes invoiceList directly, so it must match the row's position in
        // the loaded list.
        PublishInvoiceEntity entity = invoiceList.get(event.getPosition());

        // Toggles adjust the running totals step by step. For example, totalAmount 150.5 minus a
        // 50.5 row gives 100.0, and selectedCount goes from 2 to 1.
        if (event.isSelected()) {
            entity.setChecked(true);
            totalAmount += entity.getInvoiceAmount();
            mTotalMoney.setText(CommonUtils.formatMoney2(totalAmount + ""));
            selectedCount++;
            orderNumber.setText(selectedCount + "");

        } else {
            // Deselecting any row clears both select-all checkboxes, because not every row is
            // selected any more.
            checkbox.setChecked(false);
            checkbox2.setChecked(false);
            entity.setChecked(false);
            totalAmount -= entity.getInvoiceAmount();
            mTotalMoney.setText(CommonUtils.formatMoney2(totalAmount + ""));
            selectedCount--;
            orderNumber.setText(selectedCount + "");


        }
        // The button state is refreshed after every toggle, so it turns gray when the count drops
        // to zero.
        updateNextButton();
    }
}
