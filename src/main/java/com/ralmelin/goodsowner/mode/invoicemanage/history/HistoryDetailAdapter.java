/*
 * Supplies a RecyclerView with one row per HistoryItemEntity, showing order number, pay amount, a
 * goods line and vehicle number. The goods type is given once to the constructor and shared by
 * every row. The other values are read from each entity when its row is bound. Rows get no click
 * handling here.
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
import com.ralmelin.goodsowner.entity.HistoryItemEntity;
import com.ralmelin.goodsowner.utils.CommonUtils;

import java.util.List;

public class HistoryDetailAdapter extends RecyclerView.Adapter<HistoryDetailAdapter.MyViewHolder> {

    private Context context;
    /**
     * The list is kept by reference and read on each bind. After changing it, the caller must
     * notify the adapter before the rows redraw.
     */
    private List<HistoryItemEntity> items;
    /**
     * The same prefix is used in every row's goods text.
     */
    private String goodsType;

    public HistoryDetailAdapter(Context context, List<HistoryItemEntity> items, String goodsType) {
        this.items = items;
        this.context = context;
        this.goodsType = goodsType;
    }

    /**
     * Holder for one item_history_detail row. ButterKnife.bind fills these package-visible fields
     * through HistoryDetailAdapter$MyViewHolder_ViewBinding, so they cannot be made private.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.order_number_note)
        TextView orderNumberNote;
        @BindView(R.id.order_number)
        TextView orderNumber;
        @BindView(R.id.money_note)
        TextView moneyNote;
        @BindView(R.id.money)
        TextView money;
        @BindView(R.id.money_note2)
        TextView moneyNote2;
        @BindView(R.id.goods_info_note)
        TextView goodsInfoNote;
        @BindView(R.id.goods_info)
        TextView goodsInfo;
        @BindView(R.id.car_no_note)
        TextView carNoNote;
        @BindView(R.id.car_no)
        TextView carNo;
        @BindView(R.id.layout)
        ConstraintLayout layout;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public HistoryDetailAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, final int position) {
        // With attachToRoot false, the parent's layout params are applied, but the view is not
        // added to the parent, because RecyclerView attaches it itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_history_detail, parent, false);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(HistoryDetailAdapter.MyViewHolder holder, final int position) {
        // RecyclerView passes only positions in 0..getItemCount()-1, so items is non-null here.
        final HistoryItemEntity entity = items.get(position);
        holder.orderNumber.setText(entity.getOrderNo());
        // Concatenating with "" turns the amount into text before formatting, e.g. 1200.5 becomes
        // "1200.5".
        holder.money.setText(CommonUtils.formatMoney(entity.getPayAmount() + ""));
        // The goods text is type, "/", formatted volume and a unit suffix. For example, goodsType
        // "Coal" with volume 30 gives "Coal/", then formatMoney2("30"), then the suffix.
        holder.goodsInfo.setText(goodsType + "/" + CommonUtils.formatMoney2(entity.getSigningVolume() + "") + "吨");
        holder.carNo.setText(entity.getVehicleNo());
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so the adapter can be set before data arrives.
        return items == null ? 0 : items.size();
    }
}
