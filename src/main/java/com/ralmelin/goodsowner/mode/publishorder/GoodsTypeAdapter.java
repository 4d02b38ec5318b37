package com.ralmelin.goodsowner.mode.publishorder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralmelin.goodsowner.R;
import com.ralmelin.goodsowner.entity.GoodsInfoEntity;

import java.util.List;

/**
 * Grid of goods types. The entry at selectedPosition is highlighted with a tinted background and
 * the company_select mark, in the same cell layout as the bill-type grid.
 */
public class GoodsTypeAdapter extends BaseAdapter {

    private List<GoodsInfoEntity> items;
    private Context context;
    /**
     * A value outside zero to count minus one (100 for "none yet") highlights no entry.
     */
    private int selectedPosition;

    public GoodsTypeAdapter(Context context, List<GoodsInfoEntity> items, int selectedPosition) {
        this.context = context;
        this.items = items;
        this.selectedPosition = selectedPosition;
    }

    /**
     * Only stores the index. The caller must call notifyDataSetChanged for the grid to redraw.
     */
    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_cartype, parent, false);
            holder = new ViewHolder();
            holder.layoutName = (FrameLayout) convertView.findViewById(R.id.layout_company_name);
            holder.nameView = (TextView) convertView.findViewById(R.id.tv_cartype);
            holder.imageView = (ImageView) convertView.findViewById(R.id.image);
            convertView.setTag(holder);
        }
        // Both branches set background and image, since a recycled cell may still show an earlier
        // highlight.
        if (selectedPosition == position) {
            holder.layoutName.setBackgroundColor(context.getResources().getColor(R.color.color_66ff5c00));
            holder.imageView.setBackgroundResource(R.mipmap.company_select);
        } else {
            holder.layoutName.setBackgroundColor(context.getResources().getColor(R.color.color_f5f5f5));
            holder.imageView.setBackgroundResource(R.color.transparent);
        }
        holder.nameView.setText(items.get(position).getName());
        return convertView;
    }

    static class ViewHolder {
        FrameLayout layoutName;
        TextView nameView;
        ImageView imageView;
    }
}
