/*
 * Shows one RecyclerView row per OrderCarryItem, with its order number and formatted amount beside
 * two caption labels taken from string resources. Item data is read from the caller's list on
 * every bind, so changes to that list show once the adapter is told to refresh.
 */
package com.ralmelin.goodsowner.mode.wallet.billdetail.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralmelin.goodsowner.R;
import com.ralmelin.goodsowner.https.model.response.OrderCarryItem;
import com.ralmelin.goodsowner.utils.CommonUtils;

import java.util.List;

public class CashItemAdapter extends RecyclerView.Adapter<CashItemAdapter.MyViewHolder> {

    private Context context;
    private List<OrderCarryItem> items;

    public CashItemAdapter(Context context, List<OrderCarryItem> items) {
        this.items = items;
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
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cash_list,
                parent, false);
        return new MyViewHolder(view);
    }

    public void bindHolder(MyViewHolder holder, final int position) {
        OrderCarryItem item = items.get(position);
        // Captions come from the context's string resources, so they follow the app's current
        // locale.
        holder.tvNoNote.setText(context.getString(R.string.use_car_no2));
        holder.tvMoneyNote.setText(context.getString(R.string.dedit_money));
        holder.tvNo.setText(item.getOrderNo());
        // The amount goes to formatMoney unchanged, unlike BillAdapter, which first builds a
        // string from it.
        holder.tvMoney.setText(CommonUtils.formatMoney(item.getAmount()));
    }

    @Override
    public int getItemCount() {
        // An empty list yields zero rows; the list must not be null, since size is called on it.
        return items.size() > 0 ? items.size() : 0;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_no_note)
        TextView tvNoNote;
        @BindView(R.id.tv_no)
        TextView tvNo;
        @BindView(R.id.tv_money_note)
        TextView tvMoneyNote;
        @BindView(R.id.tv_money)
        TextView tvMoney;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
