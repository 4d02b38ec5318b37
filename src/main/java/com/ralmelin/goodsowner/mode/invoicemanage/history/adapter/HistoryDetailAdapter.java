/*
 * Fills a RecyclerView with one row per HistoryItemEntity, showing the loading and unloading
 * places, a cargo line and the payment amount. RecyclerView calls onCreateViewHolder, which
 * inflates item_history_detail into a MyViewHolder whose annotated fields are bound in its
 * constructor. It then calls onBindViewHolder, which casts the holder back and fills it from the
 * entity at that position. The list is kept by reference, so a caller that changes it must notify
 * the adapter.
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
import com.ralmelin.goodsowner.entity.HistoryItemEntity;
import com.ralmelin.goodsowner.utils.CommonUtils;

import java.util.List;

public class HistoryDetailAdapter extends RecyclerView.Adapter {

    private List<HistoryItemEntity> items;

    private Context context;
    /**
     * One label shared by every row and placed before the slash in each cargo line.
     */
    private String goodsType;

    public HistoryDetailAdapter(Context context, List<HistoryItemEntity> items, String goodsType) {
        this.items = items;
        this.context = context;
        this.goodsType = goodsType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((HistoryDetailAdapter.MyViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so bindHolder, which reads items directly, is never
        // called while it is null.
        return items == null ? 0 : items.size();
    }


    public HistoryDetailAdapter.MyViewHolder createHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false gives the row its layout params and leaves the
        // attach to RecyclerView.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_history_detail, parent, false);
        return new HistoryDetailAdapter.MyViewHolder(view);
    }

    public void bindHolder(HistoryDetailAdapter.MyViewHolder holder, int position) {
        final HistoryItemEntity entity = items.get(position);

        holder.tvStart.setText(entity.getLoadingCityName()+" "+entity.getLoadingAreaName());
        holder.tvEnd.setText(entity.getUnloadCityName()+" "+entity.getUnloadAreaName());
        // The volume is made a string with +"" before formatWeight. For goodsType "A" and a
        // formatted volume "5", the text is "A/5" followed by the fixed suffix.
        holder.goodsInfo.setText(goodsType + "/"+ CommonUtils.formatWeight(entity.getSigningVolume()+"")+"吨");
        holder.money.setText(CommonUtils.formatMoney2(entity.getPayAmount()));

        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

    }

    /**
     * Fields are package-private because the binding class assigns them directly.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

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
        @BindView(R.id.layout)
        ConstraintLayout layout;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this,view);
        }
    }
}
