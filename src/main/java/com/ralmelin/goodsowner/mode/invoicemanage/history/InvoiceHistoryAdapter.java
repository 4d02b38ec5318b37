/*
 * Lists invoice applications, one row per InvoiceHistoryEntity, showing apply time, goods resource
 * number, invoice amount and a status label. A status of 1 gets the opening text and one color.
 * Every other status value gets the opened text and another color. Tapping a row passes that row's
 * entity to HistoryDetailActivity.start, which opens the detail screen served by
 * HistoryDetailAdapter.
 */
package com.ralmelin.goodsowner.mode.invoicemanage.history;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralmelin.goodsowner.R;
import com.ralmelin.goodsowner.entity.InvoiceHistoryEntity;
import com.ralmelin.goodsowner.utils.CommonUtils;

import java.util.List;

public class InvoiceHistoryAdapter extends RecyclerView.Adapter<InvoiceHistoryAdapter.MyViewHolder> {

    /**
     * Used for strings, colors and as the starting context for the detail screen.
     */
    private Context context;
    /**
     * The list is kept by reference and read on each bind. The caller must notify the adapter
     * after changing it.
     */
    private List<InvoiceHistoryEntity> items;

    public InvoiceHistoryAdapter(Context context, List<InvoiceHistoryEntity> items) {
        this.items = items;
        this.context = context;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.time)
        TextView time;
        @BindView(R.id.order_number_note)
        TextView orderNumberNote;
        @BindView(R.id.order_number)
        TextView orderNumber;
        @BindView(R.id.money_note)
        TextView moneyNote;
        @BindView(R.id.money)
        TextView money;
        @BindView(R.id.status)
        TextView status;
        @BindView(R.id.layout)
        ConstraintLayout layout;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public InvoiceHistoryAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, final int position) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_invoice_history, parent, false);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(InvoiceHistoryAdapter.MyViewHolder holder, final int position) {
        // The entity is final so the click listener below can capture it.
        final InvoiceHistoryEntity entity = items.get(position);
        holder.time.setText(entity.getApplyTime());
        holder.orderNumber.setText(entity.getGoodsResourceNo());
        holder.money.setText(CommonUtils.formatMoney(entity.getInvoiceAmount() + ""));
        // Only 1 selects the opening label. Values such as 0 or 2, or any value not yet known,
        // fall to the else branch.
        if (entity.getStatus() == 1) {
            holder.status.setText(context.getString(R.string.opening));
            // Both branches set text and color. Holders are reused, so setting only one would
            // leave another row's color on this one.
            holder.status.setTextColor(context.getResources().getColor(R.color.color_FE3824));
        } else {
            holder.status.setText(context.getString(R.string.opened));
            holder.status.setTextColor(context.getResources().getColor(R.color.color_333333));
        }
        // Each bind replaces the previous listener with one bound to this row's entity, so a
        // recycled holder opens the row it now shows.
        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HistoryDetailActivity.start(context, entity);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list means zero rows.
        return items == null ? 0 : items.size();
    }
}
