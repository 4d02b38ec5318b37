/*
 * Lists PublishInvoiceEntity records, each with a checkbox and, depending on the record's type,
 * either a link to its sub-orders or a description of the vehicle use. Checkbox taps, whether
 * direct or through the row, are posted on the EventBus as a SelectEvent carrying the row position
 * and the new state; the list itself is not changed here. For type 1 records, the arrow or the
 * label stores the product type name in SPUtils under "goods_type" and starts
 * InvoiceSonOrderActivity with the record's id, info number and displayed route. Every other type
 * shows a quantity chosen by useCarType and leaves the arrow hidden and inert.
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
import com.ralmelin.goodsowner.event.SelectEvent;
import com.ralmelin.goodsowner.entity.PublishInvoiceEntity;
import com.ralmelin.goodsowner.mode.invoicemanage.openinvoice.InvoiceSonOrderActivity;
import com.ralmelin.goodsowner.utils.CommonUtils;
import com.ralmelin.goodsowner.utils.SPUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class InvoicePublishAdapter extends RecyclerView.Adapter<InvoicePublishAdapter.MyViewHolder> {

    private List<PublishInvoiceEntity> entities;
    private Context context;

    public InvoicePublishAdapter(Context context, List<PublishInvoiceEntity> data){
        this.entities = data;
        this.context = context;
    }

    @Override
    public InvoicePublishAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_invoice_publish, parent, false);
        return new InvoicePublishAdapter.MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(InvoicePublishAdapter.MyViewHolder holder, final int position) {

        final PublishInvoiceEntity entity = entities.get(position);
        // The route text is the city and the area joined by one space, and this exact text is
        // later handed to InvoiceSonOrderActivity.
        holder.tvStart.setText(entity.getLoadingCityName() + " " + entity.getLoadingAreaName());
        holder.tvEnd.setText(entity.getUnloadingCityName() + " " +entity.getUnloadingAreaName());
        holder.money.setText(CommonUtils.formatMoney2(entity.getInvoiceAmount()));

        // Both branches set the state because holders are recycled: setting only true would leave
        // a reused row checked.
        if (entity.isChecked()) {
            holder.checkbox.setChecked(true);
        }else {
            holder.checkbox.setChecked(false);
        }
        // Row taps go through the checkbox, so they toggle it and post the same event as a direct
        // tap.
        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                holder.checkbox.performClick();
            }
        });
        holder.checkbox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only posts the new state and leaves the entity unchanged. The SelectEvent handler
                // must update isChecked, or a rebind restores the old value.
                EventBus.getDefault().post(new SelectEvent(position,holder.checkbox.isChecked()));
            }
        });

        // Type 1 records have a sub-order screen, reached from both the arrow and the label. Any
        // other type goes to the switch below, which needs a non-null useCarType, because a switch
        // on a null String throws NullPointerException.
        if (entity.getType() == 1) {
            holder.goodsInfo.setText(entity.getProductTypeName() + "/" + CommonUtils.formatWeight(entity.getWeight()) + "吨");
            holder.tvType.setText(context.getString(R.string.publish_order2));
            holder.ivRight.setVisibility(View.VISIBLE);
            holder.ivRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Stored before the activity starts, so the value is already in place when
                    // code that reads "goods_type", such as InvoiceOrderAdapter's constructor,
                    // runs.
                    SPUtils.put(context, "goods_type", entity.getProductTypeName());
                    // Start and end are read back from this row's TextViews, so they are the city
                    // and area strings set above.
                    InvoiceSonOrderActivity.start(context,entity.getId(),entity.getInfoNo(),holder.tvStart.getText().toString(),holder.tvEnd.getText().toString());
                }
            });
            holder.tvType.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The label forwards its tap to the arrow, so both open the same screen.
                    holder.ivRight.performClick();
                }
            });
        } else {
            // The use-car type decides how the quantity is shown
            switch (entity.getUseCarType()) {
              // Any other useCarType value shows the product type name alone.
              case "1":
                // Shows no quantity, only the one_car string after the product type.
                holder.goodsInfo.setText(entity.getProductTypeName() + "/" + context.getString(R.string.one_car));
                break;
              case "2":
                // The n_t, n_cute and n_kg strings each take the formatted figure as their single
                // format argument.
                holder.goodsInfo.setText(entity.getProductTypeName() + "/" + context.getString(R.string.n_t, CommonUtils.formatWeight(entity.getWeight())));
                break;
              case "3":
                // The volume is the three dimensions multiplied and divided by 1E06: for 200, 150
                // and 100 the product 3,000,000 becomes 3.0 before formatting.
                holder.goodsInfo.setText(entity.getProductTypeName() + "/" + context.getString(R.string.n_cute, CommonUtils.formatWeight(entity.getLength() * entity.getWidth() * entity.getHeight() / 1E06)));
                break;
              case "4":
                // Uses the same weight as case "2" and differs only in the format string.
                holder.goodsInfo.setText(entity.getProductTypeName() + "/" + context.getString(R.string.n_kg, CommonUtils.formatWeight(entity.getWeight())));
                break;
              default:
                holder.goodsInfo.setText(entity.getProductTypeName());
                break;
            }
            holder.tvType.setText(context.getString(R.string.use_car));
            // Hidden for these rows, since only type 1 has a sub-order screen.
            holder.ivRight.setVisibility(View.GONE);
            // Empty listeners replace any left from a type 1 bind of this recycled holder, so
            // tapping the still-visible label does nothing instead of opening another record's
            // sub-orders.
            holder.ivRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });
            holder.tvType.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows instead of throwing.
        if (entities == null){
            return 0;
        }
        return entities.size();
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
