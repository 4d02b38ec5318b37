/*
 * Lists the orders contained in one withdrawal-type bill, keyed by the trade number that the
 * detail screen passes as the "schedule_id" extra. onCreate starts the request in loadData and
 * then sets the title and back handling. When the result arrives, the items go into a vertical
 * RecyclerView through CashItemAdapter. The single subscription is disposed in onDestroy.
 */
package com.ralmelin.goodsowner.mode.wallet.billdetail;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralmelin.goodsowner.R;
import com.ralmelin.goodsowner.base.BaseActivity;
import com.ralmelin.goodsowner.https.api.WalletApi;
import com.ralmelin.goodsowner.https.htttpUtils.BaseResult;
import com.ralmelin.goodsowner.https.htttpUtils.RxHelper;
import com.ralmelin.goodsowner.https.htttpUtils.RxService;
import com.ralmelin.goodsowner.https.model.response.OrderCarryItem;
import com.ralmelin.goodsowner.mode.wallet.billdetail.adapter.CashItemAdapter;
import com.ralmelin.goodsowner.utils.ToastUtil;

import java.util.List;

public class DealListActivity extends BaseActivity {
    @BindView(R.id.title_back)
    RelativeLayout titleBack;
    @BindView(R.id.title_context)
    TextView titleContext;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Subscription of the withdrawal request; non-null after onCreate, because loadData always
     * starts one.
     */
    private Disposable disposable;

    /**
     * The trade number is stored under the "schedule_id" key, the same key loadData reads back.
     */
    public static void start(Context context,String tradeNo){
        Intent intent = new Intent(context,DealListActivity.class);
        intent.putExtra("schedule_id",tradeNo);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_deal_list);
        ButterKnife.bind(this);
        // The request starts before the title is set. It is asynchronous, so the list appears only
        // after initView has run.
        loadData();
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != disposable) {
            disposable.dispose();
        }
    }

    /**
     * On code "0000" the items are shown. Any other code toasts the server message.
     */
    private void loadOrderCarry(String scheduleId) {
        disposable = RxService.createApi(WalletApi.class)
                .getOrderWithdrawByTradeNo(scheduleId)
                .compose(RxHelper.<BaseResult<List<OrderCarryItem>>>handleResult2())
                .subscribe(new Consumer<BaseResult<List<OrderCarryItem>>>() {
                    @Override
                    public void accept(BaseResult<List<OrderCarryItem>> result) {
                        if ("0000".equals(result.code)) {
                            showOrderCarryItems(result.data);
                        } else {
                            ToastUtil.showShortCenter(DealListActivity.this, result.msg);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // Every error, including non-API ones, shows the generic network message,
                        // unlike DealDetailsActivity, which toasts only ApiException messages.
                        ToastUtil.showShortCenter(DealListActivity.this, getString(R.string.network_unvaliable));
                    }
                });
    }


    /**
     * Builds a fresh vertical layout manager and adapter on each call, so the list shows exactly
     * the items passed in.
     */
    private void showOrderCarryItems(List<OrderCarryItem> data) {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);

        CashItemAdapter adapter = new CashItemAdapter(this, data);
        recyclerView.setAdapter(adapter);
    }

    private void initView() {
        titleBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleContext.setText(getString(R.string.cash_order_detail));
    }

    private void loadData() {
        // Reads the trade number put there by start; if the extra is absent, null is passed to the
        // request unchanged.
        loadOrderCarry(getIntent().getStringExtra("schedule_id"));
    }

    @OnClick(R.id.title_back)
    public void onAction(View view) {
        if (view.getId() == R.id.title_back) {
            finish();
        }
    }
}
