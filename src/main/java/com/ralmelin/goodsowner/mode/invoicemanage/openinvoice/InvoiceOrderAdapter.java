/*
 * Shows the orders of one goods resource, each with order number, vehicle, goods line, pay amount
 * and a checkbox. The goods type is read once, at construction, from the "goods_type" key of
 * SPUtils. InvoicePublishAdapter writes that key just before starting InvoiceOrderActivity. A
 * checkbox tap posts an OrderSelectEvent on the default EventBus with the row position and new
 * state. Each row's mark is taken from its entity's isChecked.
 */
package com.ralmelin.goodsowner.mode.invoicemanage.openinvoice;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralmelin.goodsowner.R;
import com.ralmelin.goodsowner.event.OrderSelectEvent;
import com.ralmelin.goodsowner.entity.OrderInvoiceEntity;
import com.ralmelin.goodsowner.utils.CommonUtils;
import com.ralmelin.goodsowner.utils.SPUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class InvoiceOrderAdapter extends RecyclerView.Adapter<InvoiceOrderAdapter.MyViewHolder> {

    /**
     * InvoiceOrderAdapter_ViewBinding assigns these adapter-level fields. Rows are drawn through
     * the holder's own fields of the same names.
     */
    @BindView(R.id.order_no)
    TextView orderNo;
    @BindView(R.id.invoice_amount)
    TextView invoiceAmount;
    @BindView(R.id.goods_info)
    TextView goodsInfo;
    @BindView(R.id.vehicle_no)
    TextView vehicleNo;
    @BindView(R.id.checkbox)
    CheckBox checkbox;
    private List<OrderInvoiceEntity> items;
    private Context context;
    /**
     * Read once and shared by all rows. If the key is absent, the default "" makes the goods text
     * start with "/", e.g. "/" followed by the formatted volume and the unit suffix.
     */
    private final String goodsType;

    public InvoiceOrderAdapter(Context context, List<OrderInvoiceEntity> items) {
        this.items = items;
        this.context = context;
        goodsType = (String) SPUtils.get(this.context, "goods_type", "");
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.order_no)
        TextView orderNo;
        @BindView(R.id.invoice_amount)
        TextView invoiceAmount;
        @BindView(R.id.goods_info)
        TextView goodsInfo;
        @BindView(R.id.vehicle_no)
        TextView vehicleNo;
        @BindView(R.id.checkbox)
        CheckBox checkbox;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public InvoiceOrderAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, final int position) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_invoice_order, parent, false);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(InvoiceOrderAdapter.MyViewHolder holder, final int position) {
        final OrderInvoiceEntity entity = items.get(position);
        holder.orderNo.setText(entity.getOrderNo());
        holder.vehicleNo.setText(entity.getVehicleNo());
        // The same goods-line format is used in HistoryDetailAdapter: type, "/", formatMoney2 of
        // the volume, unit suffix.
        holder.goodsInfo.setText(goodsType + "/" + CommonUtils.formatMoney2(entity.getSigningVolume() + "") + "吨");
        holder.invoiceAmount.setText(CommonUtils.formatMoney(entity.getPayAmount() + ""));
        // The mark is restored from the entity on every bind, so a reused holder does not show the
        // previous row's state. Nothing in this adapter changes the entity's flag, so the mark
        // seen after a rebind is whatever the entity then holds.
        holder.checkbox.setChecked(entity.isChecked());
        // A click listener, not a change listener, is used, so the setChecked call above posts no
        // event while binding. The position sent is the one captured when the row was bound.
        holder.checkbox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // report the row's new check state to the subscribers
                EventBus.getDefault().post(new OrderSelectEvent(position, holder.checkbox.isChecked()));
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list means zero rows.
        return items == null ? 0 : items.size();
    }
}
