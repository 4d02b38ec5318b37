/*
 * Lists the orders that can be selected for cash-out, one RecyclerView row per entry. Each row
 * shows the vehicle number, a checkbox and an amount split into whole and fractional parts.
 * Checkbox clicks go to a listener set by the caller, and the details link opens the use-car
 * detail screen for that entry. Rows are built by onCreateViewHolder and filled by
 * onBindViewHolder, which hand off to inflateViewHolder and bindViewHolder.
 */
package com.ralmelin.goodsowner.mode.wallet.ordercarrycash;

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
import com.ralmelin.goodsowner.entity.OrderCarryEntity;
import com.ralmelin.goodsowner.usecar.usercarmanager.UseCarDetailActivity;
import com.ralmelin.goodsowner.utils.CommonUtils;
import com.ralmelin.goodsowner.utils.SPUtils;

import java.util.ArrayList;

public class OrderCarryCashAdapter extends RecyclerView.Adapter {
    /**
     * Stored as the caller's own reference, so changes the caller makes to the list show up after
     * it notifies the adapter.
     */
    private ArrayList<OrderCarryEntity.PageInfoBean.ListBean> list;
    private Context context;
    /**
     * Set through setListener; bindViewHolder's checkbox handler calls it with no null check, so
     * it must be set before a row can be clicked.
     */
    private OnCheckedListener listener;

    public interface OnCheckedListener {
        void onCheckedChanged(int position, boolean ischecked);
    }

    public OrderCarryCashAdapter(Context context, ArrayList<OrderCarryEntity.PageInfoBean.ListBean> list) {
        this.list = list;
        this.context = context;
    }

    public ViewHolder inflateViewHolder(ViewGroup parent, int type) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cashby_order, parent, false);
        return new ViewHolder(view);
    }


    /**
     * Inner (non-static) class, so each holder keeps a reference to its adapter; ButterKnife.bind
     * fills the annotated fields through the matching binding class.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.checkbox)
        CheckBox checkbox;
        @BindView(R.id.tv_car_no)
        TextView tvCarNo;
        @BindView(R.id.tv_money)
        TextView tvMoney;
        @BindView(R.id.tv_money_dot)
        TextView tvMoneyDot;
        @BindView(R.id.layout_look_detail)
        LinearLayout layoutLookDetail;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }


    /**
     * Called for new and recycled rows alike, so every view and both listeners are reset here and
     * no state from a previous entry remains.
     */
    public void bindViewHolder(final ViewHolder holder, final int position) {
        final OrderCarryEntity.PageInfoBean.ListBean bean = list.get(position);
        holder.tvCarNo.setText(bean.getVehicleNo());
        holder.checkbox.setChecked(bean.isChecked());
        // Integer part and decimal part are shown in separate views
        String amount = CommonUtils.formatMoney2(bean.getAmount());
        // For a formatted value such as "12.50", the text before the dot, "12", goes to tvMoney
        // and the rest, ".50", to tvMoneyDot.
        holder.tvMoney.setText(amount.substring(0, amount.indexOf(".")));
        holder.tvMoneyDot.setText(amount.substring(amount.indexOf(".")));

        // A click listener is used rather than a checked-change listener, so the setChecked call
        // above does not report a change while the row is being bound.
        holder.checkbox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The checkbox has already toggled when onClick runs, so this passes the new
                // state; the adapter does not write it back to bean, which is left to the
                // listener.
                listener.onCheckedChanged(position, holder.checkbox.isChecked());
            }
        });
        holder.layoutLookDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The value 13 is stored under "return_type" before the detail screen is opened.
                SPUtils.put(context, "return_type", 13);
                UseCarDetailActivity.startWithId(context, bean.getId());
            }
        });
    }

    public void setListener(OnCheckedListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty.
        return list == null ? 0 : list.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder returns only this adapter's ViewHolder.
        bindViewHolder((ViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

}
