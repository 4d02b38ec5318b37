/*
 * Lists UseCarItem entries in a RecyclerView, one row each, showing only the item's use-car
 * number. The adapter keeps the caller's list and reads it on every bind and count.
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
import com.ralmelin.goodsowner.https.model.response.UseCarItem;

import java.util.List;

/**
 * 用车item
 */

public class UseCarItemAdapter extends RecyclerView.Adapter<UseCarItemAdapter.MyViewHolder> {

    private Context context;
    /**
     * Holds the caller's list, not a copy, so it must not be null, and edits to it appear after
     * the adapter is notified.
     */
    private List<UseCarItem> items;

    public UseCarItemAdapter(Context context, List<UseCarItem> items) {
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
        // Inflating against the parent without attaching gives the row layout parameters suited to
        // the RecyclerView and leaves adding the row to the RecyclerView itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_use_car_item,
                parent, false);
        return new MyViewHolder(view);
    }

    public void bindHolder(MyViewHolder holder, final int position) {
        holder.tvNo.setText(items.get(position).getUseCarNo());
    }

    @Override
    public int getItemCount() {
        // An empty list gives zero rows, so nothing is bound.
        return items.size() > 0 ? items.size() : 0;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_no)
        TextView tvNo;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
