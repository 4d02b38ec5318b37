/*
 * Shows a list of OrderInvoiceEntity rows, each with a checkbox, and reports every checkbox toggle
 * on the EventBus as an OrderSelectEvent instead of changing the list itself. The constructor
 * takes one start and one end address for all rows, and reads the goods type once from SPUtils
 * under "goods_type", the key that InvoicePublishAdapter writes just before opening
 * InvoiceSonOrderActivity. It inflates the same item_invoice_publish layout as
 * InvoicePublishAdapter and hides the type label and arrow that this layout carries.
 */
package com.ralmelin.goodsowner.mode.invoicemanage.openinvoice.adapter;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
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

    private List<OrderInvoiceEntity> orders;
    private Context context;
    /**
     * Read once at construction, so a later change to the stored value only shows up in a newly
     * created adapter.
     */
    private final String goodsType;
    /**
     * Shared by every row: each row shows the same start and end text.
     */
    private String startAddress,endAddress;

    public InvoiceOrderAdapter(Context context, List<OrderInvoiceEntity> data, String startAddress,String endAddress){
        this.orders = data;
        this.context = context;
        this.startAddress = startAddress;
        this.endAddress = endAddress;
        // The result is cast to String, so whatever is stored under this key must be a String.
        goodsType = (String) SPUtils.get(context,"goods_type","");
    }

    @Override
    public InvoiceOrderAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_invoice_publish, parent, false);
        return new InvoiceOrderAdapter.MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(InvoiceOrderAdapter.MyViewHolder holder, int position) {

        OrderInvoiceEntity orderInvoiceEntity = orders.get(position);
        holder.money.setText(CommonUtils.formatMoney2(orderInvoiceEntity.getPayAmount()));
        holder.tvStart.setText(startAddress);
        holder.tvEnd.setText(endAddress);
        // The signing volume is turned into a String by concatenation before formatting, and 吨 is
        // appended after the figure, giving goods type, slash, figure, 吨.
        holder.goodsInfo.setText(goodsType+"/"+CommonUtils.formatWeight(orderInvoiceEntity.getSigningVolume()+"")+"吨");
        // The checked state comes only from the entity. The click handler below does not write it
        // back, so the OrderSelectEvent handler must update the entity, or the row reverts when it is
        // rebound.
        holder.checkbox.setChecked(orderInvoiceEntity.isChecked() ? true : false );
        // A tap anywhere on the row goes through the checkbox, so a row tap and a direct checkbox
        // tap produce the same toggle and the same single event.
        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                holder.checkbox.performClick();
            }
        });
        // performClick on a CheckBox toggles it before this listener runs, so isChecked() here is
        // already the new state. setChecked during binding calls no click listener, so binding
        // posts no events. The posted position is the one this row was bound with.
        holder.checkbox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventBus.getDefault().post(new OrderSelectEvent(position,holder.checkbox.isChecked()));
            }
        });
        // Only InvoicePublishAdapter uses the layout's type label and arrow; here both are hidden
        // on every bind.
        holder.tvType.setVisibility(View.GONE);
        holder.ivRight.setVisibility(View.GONE);
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows instead of throwing.
        if (orders == null){
            return 0;
        }
        return orders.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.checkbox)
        CheckBox checkbox;
        @BindView(R.id.iv_goods)
        ImageView ivGoods;
        @BindView(R.id.iv_start)
        ImageView ivStart;
        @BindView(R.id.iv_end)
        ImageView ivEnd;
        @BindView(R.id.goods_info)
        TextView goodsInfo;
        @BindView(R.id.tv_start)
        TextView tvStart;
        @BindView(R.id.tv_end)
        TextView tvEnd;
        @BindView(R.id.money)
        TextView money;
        @BindView(R.id.iv_right)
        ImageView ivRight;
        @BindView(R.id.tv_type)
        TextView tvType;
        @BindView(R.id.layout)
        ConstraintLayout layout;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
