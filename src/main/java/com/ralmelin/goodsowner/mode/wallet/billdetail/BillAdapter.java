/*
 * RecyclerView adapter for the wallet bill list. Each row shows its time, the formatted amount, a
 * label for the trade type and for the status, and a month header that is hidden when the row's
 * month equals the previous row's, so a run of same-month rows gets one header. Tapping a row
 * opens DealDetailsActivity for trade types 3, 6 and 7 and CarryCashScheduleActivity for the rest,
 * both keyed by the trade number.
 */
package com.ralmelin.goodsowner.mode.wallet.billdetail;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralmelin.goodsowner.R;
import com.ralmelin.goodsowner.entity.BillEntity;
import com.ralmelin.goodsowner.mode.wallet.cash.CarryCashScheduleActivity;
import com.ralmelin.goodsowner.utils.CommonUtils;

import java.util.ArrayList;

public class BillAdapter extends RecyclerView.Adapter {

    private ArrayList<BillEntity> bills;
    private Context context;
    /**
     * Kept as a field but recomputed at the start of every bind, so the result does not depend on
     * which row was bound before.
     */
    private String lastDate = "";

    public BillAdapter(Context context, ArrayList<BillEntity> bills) {
        this.bills = bills;
        this.context = context;
    }

    public MyViewHolder createItemHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_billlist, parent, false);
        return new MyViewHolder(view);
    }

    public void bindItem(MyViewHolder viewHolder, int position) {

        final BillEntity billEntity = bills.get(position);

        // month (yyyy-MM) of the previous item, used to decide whether to show the month header
        if (position > 0) {
            // The first seven characters of a "yyyy-MM-dd ..." time are "yyyy-MM"; an empty
            // previous time stays "".
            lastDate = bills.get(position-1).getCreateTime();
            if (!TextUtils.isEmpty(lastDate)) {
                lastDate = lastDate.substring(0, 7);
            }
        } else {
            // With "" here, a first row that has a time never matches and shows its header.
            lastDate = "";
        }

        String createTime = billEntity.getCreateTime();
        viewHolder.tvTime.setText(createTime);
        if (!TextUtils.isEmpty(createTime)) {
            createTime = createTime.substring(0, 7);
            viewHolder.tvTimegroup.setText(createTime);
            // If the previous row had no time, lastDate is "" and this row's header is shown.
            if (lastDate.equals(createTime)) {
                viewHolder.layoutDate.setVisibility(View.GONE);
            } else {
                viewHolder.layoutDate.setVisibility(View.VISIBLE);
            }
        }

        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Types 3, 6 and 7 are freight payment, premium payment and voucher return per the
                // labels below; all other types open the cash schedule screen.
                if (3 == billEntity.getTradeType() || 6 == billEntity.getTradeType() || 7 == billEntity.getTradeType()) {
                    DealDetailsActivity.start(context, billEntity.getTradeNo());
                } else {
                    CarryCashScheduleActivity.start(context, billEntity.getTradeNo());
                }

            }
        });

        // The amount is turned into a string by concatenating "" before formatting.
        viewHolder.tvMoney.setText(CommonUtils.formatMoney(billEntity.getAmount() + ""));
        // No default branch: a trade type outside 1 to 7 sets no label.
        switch (billEntity.getTradeType()) {
            case 1:
                viewHolder.tvType.setText("账户充值");
                break;
            case 2:
                viewHolder.tvType.setText("余额提现");
                break;
            case 3:
                viewHolder.tvType.setText("订单运费支付");
                break;
            case 4:
                viewHolder.tvType.setText("订单运费结算");
                break;
            case 5:
                viewHolder.tvType.setText("油卡充值");
                break;
            case 6:
                viewHolder.tvType.setText("保费支付");
                break;
            case 7:
                viewHolder.tvType.setText("代金券返还");
                break;
        }

        // Status 1 shows an empty label; only 2 and 3 display text.
        switch (billEntity.getStatus()) {
            case 1:
                viewHolder.tvStatus.setText("");
                break;
            case 2:
                viewHolder.tvStatus.setText("处理中");
                break;
            case 3:
                viewHolder.tvStatus.setText("失败");
                break;
        }
    }

    @Override
    public int getItemCount() {
        // Both branches amount to bills.size(), which is 0 for an empty list.
        return bills.size() > 0 ? bills.size() : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((MyViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    /**
     * Fields are filled by ButterKnife.bind in the constructor and read in bindItem.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_timegroup)
        TextView tvTimegroup;
        @BindView(R.id.layout_date)
        RelativeLayout layoutDate;
        @BindView(R.id.tv_type)
        TextView tvType;
        @BindView(R.id.tv_money)
        TextView tvMoney;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_status)
        TextView tvStatus;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
