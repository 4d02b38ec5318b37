/*
 * Shows BillEntity records as RecyclerView rows, grouped under headings made from the first seven
 * characters of each creation time. A row shows its heading only when that prefix differs from the
 * previous record's, so records sharing a prefix must sit next to each other in the list. Binding
 * also maps numeric type and status codes to labels, and a tap opens one of two detail screens by
 * trade number.
 */
package com.ralmelin.goodsowner.mode.wallet.billdetail.adapter;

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
import com.ralmelin.goodsowner.mode.wallet.billdetail.DealDetailsActivity;
import com.ralmelin.goodsowner.mode.wallet.cash.CarryCashScheduleActivity;
import com.ralmelin.goodsowner.utils.CommonUtils;

import java.util.ArrayList;

public class BillAdapter extends RecyclerView.Adapter<BillAdapter.MyViewHolder> {

    private Context context;
    private ArrayList<BillEntity> bills;
    /**
     * Rewritten on every bind; holds the previous record's seven-character prefix, or empty for
     * the first row.
     */
    private String previousDate = "";

    public BillAdapter(Context context, ArrayList<BillEntity> bills) {
        this.bills = bills;
        this.context = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        bindHolder(holder, position);
    }

    /**
     * 创建视图
     */
    public MyViewHolder inflateHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_billlist,
                parent, false);
        return new MyViewHolder(view);
    }

    /**
     * Compares with the record before it in the list, not with the row bound last, so headings
     * stay right when rows are bound out of order while scrolling.
     */
    public void bindHolder(MyViewHolder holder, final int position) {
        final BillEntity bill = bills.get(position);
        if (position > 0) {
            previousDate = bills.get(position - 1).getCreateTime();
            if (!TextUtils.isEmpty(previousDate)) {
                // A non-empty creation time shorter than seven characters makes substring throw,
                // here and for the current record below.
                previousDate = previousDate.substring(0, 7);
            }
        } else {
            previousDate = "";
        }
        String createTime = bill.getCreateTime();
        holder.tvTime.setText(createTime);
        if (!TextUtils.isEmpty(createTime)) {
            String currentDate = createTime.substring(0, 7);
            holder.tvTimegroup.setText(currentDate);
            // Example: if rows 4 and 5 start with the same seven characters, row 5 hides its
            // heading; row 4 shows its own unless row 3 shares the prefix too.
            if (currentDate.equals(previousDate)) {
                holder.layoutDate.setVisibility(View.GONE);
            } else {
                holder.layoutDate.setVisibility(View.VISIBLE);
            }
        } else {
            // With no creation time the row never starts a group, and the text is cleared so a
            // recycled view shows no old heading.
            holder.tvTimegroup.setText("");
            holder.layoutDate.setVisibility(View.GONE);
        }
        // A new listener is set on every bind so a recycled row opens the record it now shows;
        // trade types 1 and 2 go to the cash schedule screen, all others to deal details.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (1 == bill.getTradeType() || 2 == bill.getTradeType()) {
                    CarryCashScheduleActivity.launch(context, bill.getTradeNo());
                } else {
                    DealDetailsActivity.start(context, bill.getTradeNo());
                }
            }
        });
        holder.tvMoney.setText(CommonUtils.formatMoney("" + bill.getAmount()));
        // Codes 1, 10 and 11 share one label; codes 4, 5, 12 to 16 and any unlisted code get an
        // empty label.
        switch (bill.getTradeType()) {
            case 1:
            case 10:
            case 11:
                holder.tvType.setText("账户充值");
                break;
            case 2:
                holder.tvType.setText("余额提现");
                break;
            case 3:
                holder.tvType.setText("订单运费支付");
                break;
            case 6:
                holder.tvType.setText("保费支付");
                break;
            case 7:
                holder.tvType.setText("代金券返还");
                break;
            case 8:
                holder.tvType.setText("发布用车支付");
                break;
            case 9:
                holder.tvType.setText("用车取消退款");
                break;
            case 17:
                holder.tvType.setText("用车申诉退款");
                break;
            case 18:
                holder.tvType.setText("违约金收入");
                break;
            case 19:
                holder.tvType.setText("违约金扣除");
                break;
            case 20:
                holder.tvType.setText("违约金提现");
                break;
            case 21:
                holder.tvType.setText("开票支付");
                break;
            default:
                holder.tvType.setText("");
                break;
        }
        // Only codes 2 and 3 show a label; code 1 and any other value clear it, so a recycled row
        // keeps no old status.
        switch (bill.getStatus()) {
            case 1:
                holder.tvStatus.setText("");
                break;
            case 2:
                holder.tvStatus.setText("处理中");
                break;
            case 3:
                holder.tvStatus.setText("失败");
                break;
            default:
                holder.tvStatus.setText("");
                break;
        }
    }

    @Override
    public int getItemCount() {
        return bills.size() > 0 ? bills.size() : 0;
    }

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
