/*
 * Lists InvoiceHistoryEntity records in a RecyclerView, one row each, with apply time, invoice
 * amount, a status label and an invoice type label. Tapping a row opens HistoryDetailActivity for
 * that record. onCreateViewHolder inflates item_invoice_history into a MyViewHolder bound by
 * annotation, and onBindViewHolder casts it back and fills it from the record at that position.
 * The stored context supplies strings, colors and the activity launch, so it must be non-null
 * before any row is bound.
 */
package com.ralmelin.goodsowner.mode.invoicemanage.history.adapter;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralmelin.goodsowner.R;
import com.ralmelin.goodsowner.entity.InvoiceHistoryEntity;
import com.ralmelin.goodsowner.mode.invoicemanage.history.HistoryDetailActivity;
import com.ralmelin.goodsowner.utils.CommonUtils;

import java.util.List;

public class InvoiceHistoryAdapter extends RecyclerView.Adapter {

    private List<InvoiceHistoryEntity> items;

    private Context context;

    public InvoiceHistoryAdapter(Context context, List<InvoiceHistoryEntity> items) {
        this.items = items;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((InvoiceHistoryAdapter.MyViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows, so bindHolder never reads items while it is null.
        return items == null ? 0 : items.size();
    }


    public InvoiceHistoryAdapter.MyViewHolder createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_invoice_history, parent, false);
        return new InvoiceHistoryAdapter.MyViewHolder(view);
    }

    public void bindHolder(InvoiceHistoryAdapter.MyViewHolder holder, int position) {
        final InvoiceHistoryEntity entity = items.get(position);

        holder.time.setText(entity.getApplyTime());
        // The amount is turned into a string with +"" before formatMoney2, while the apply time is
        // set exactly as returned.
        holder.tvMoney.setText(CommonUtils.formatMoney2(entity.getInvoiceAmount()+""));

        // Status 1 shows the opening label in color_FA8C16, and every other value, such as 0 or 2,
        // shows the opened label in color_cccccc. Both branches set the text and the color, so a
        // recycled row never keeps the previous row's status.
        if (entity.getStatus() == 1){
            holder.status.setText(context.getString(R.string.opening));
            holder.status.setTextColor(context.getResources().getColor(R.color.color_FA8C16));
        }
        else{
            holder.status.setText(context.getString(R.string.opened));
            holder.status.setTextColor(context.getResources().getColor(R.color.color_cccccc));
        }

        if (entity.getInvoiceType() == 1){
            holder.tvInvoiceType.setText(context.getString(R.string.special_invoice2));
        }
        else if (entity.getInvoiceType() == 2){
            holder.tvInvoiceType.setText(context.getString(R.string.common_invoice));
        }

        // entity is final, so the listener keeps this row's record. Each rebind replaces the
        // listener, so a recycled row opens the record it now shows.
        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HistoryDetailActivity.startByEntity(context, entity);
            }
        });

    }

    /**
     * Fields stay package-private so the binding class can assign them.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_goods)
        ImageView ivGoods;
        @BindView(R.id.time)
        TextView time;
        @BindView(R.id.tv_invoice_type)
        TextView tvInvoiceType;
        @BindView(R.id.money_note)
        TextView moneyNote;
        @BindView(R.id.tv_money)
        TextView tvMoney;
        @BindView(R.id.status)
        TextView status;
        @BindView(R.id.layout)
        ConstraintLayout layout;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this,view);
        }
    }
}
