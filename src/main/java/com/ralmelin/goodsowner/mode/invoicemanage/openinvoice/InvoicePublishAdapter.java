/*
 * Lists goods resources that can be invoiced, one row per PublishInvoiceEntity. Each row shows
 * loading and unloading areas, resource number, goods line, time range, amount and the count of
 * orders that can be invoiced. Tapping the order area saves the entity's product type under
 * "goods_type" and then opens InvoiceOrderActivity with the entity's id and resource number.
 * InvoiceOrderAdapter reads that key back. Tapping the checkbox first writes the new state into
 * the entity and then passes a SelectEvent to the default EventBus.
 */
package com.ralmelin.goodsowner.mode.invoicemanage.openinvoice;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralmelin.goodsowner.R;
import com.ralmelin.goodsowner.event.SelectEvent;
import com.ralmelin.goodsowner.entity.PublishInvoiceEntity;
import com.ralmelin.goodsowner.utils.CommonUtils;
import com.ralmelin.goodsowner.utils.SPUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class InvoicePublishAdapter extends RecyclerView.Adapter<InvoicePublishAdapter.MyViewHolder> {

    private Context context;
    /**
     * The list is kept by reference. The checkbox handler writes into its entities, so the
     * caller's list holds the current marks.
     */
    private List<PublishInvoiceEntity> items;

    public InvoicePublishAdapter(Context context, List<PublishInvoiceEntity> items) {
        this.items = items;
        this.context = context;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_start)
        TextView tvStart;
        @BindView(R.id.tv_end)
        TextView tvEnd;
        @BindView(R.id.order_no)
        TextView orderNo;
        @BindView(R.id.goods_info)
        TextView goodsInfo;
        @BindView(R.id.time)
        TextView time;
        @BindView(R.id.money)
        TextView money;
        @BindView(R.id.layout_contain_order)
        LinearLayout layoutContainOrder;
        @BindView(R.id.order_number)
        TextView orderNumber;
        @BindView(R.id.layout_all_open)
        LinearLayout layoutAllOpen;
        @BindView(R.id.checkbox)
        CheckBox checkbox;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, final int position) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_invoice_publish, parent, false);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int i) {
        final PublishInvoiceEntity entity = items.get(i);
        holder.tvStart.setText(entity.getLoadingAreaName());
        holder.tvEnd.setText(entity.getUnloadAreaName());
        holder.orderNo.setText(entity.getGoodsResourceNo());
        // The goods text uses each entity's own product type, e.g. type "Coal" with 30 gives
        // "Coal/", then formatMoney2("30"), then the unit suffix.
        holder.goodsInfo.setText(entity.getProductTypeName() + "/" + CommonUtils.formatMoney2(entity.getTon() + "") + "吨");
        // The range is loading time, "~", unload time, e.g. "A" and "B" give "A~B". A null object
        // value appears as the text null.
        holder.time.setText(entity.getLoadingTime() + "~" + entity.getUnloadTime());
        holder.money.setText(CommonUtils.formatMoney(entity.getPayAmount() + ""));
        // The count is passed as a string into the n_can_invoice format, e.g. 3 fills its
        // placeholder with "3".
        holder.orderNumber.setText(context.getString(R.string.n_can_invoice, entity.getInvoiceNum() + ""));
        holder.layoutContainOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The key is written before the start call, so an InvoiceOrderAdapter built for
                // the next screen reads this row's type, not an earlier one.
                SPUtils.put(context, "goods_type", entity.getProductTypeName());
                InvoiceOrderActivity.start(context, entity.getId(), entity.getGoodsResourceNo());
            }
        });
        // The mark is restored on each bind, so a reused holder shows this row's state, not the
        // last row's.
        holder.checkbox.setChecked(items.get(i).isChecked());
        // A click listener is used, so setChecked during binding sends no event. The index i is
        // the position captured when the row was bound.
        holder.checkbox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The entity is updated before the event is sent, so the stored state already
                // matches what the event reports.
                items.get(i).setChecked(holder.checkbox.isChecked());
                // The event carries the same position and check state just written into the list.
                EventBus.getDefault().c(new SelectEvent(i, holder.checkbox.isChecked()));
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list means zero rows.
        return items == null ? 0 : items.size();
    }
}
