/*
 * Supplies list rows for BillTypeEntity items, each showing the item's name, and highlights the
 * one row whose index equals selectedPosition. The selection is read only while getView draws a
 * row, so a change takes effect as rows are redrawn.
 */
package com.ralmelin.goodsowner.mode.wallet.billdetail.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralmelin.goodsowner.R;
import com.ralmelin.goodsowner.entity.BillTypeEntity;

import java.util.List;

public class CarTypeAdapter  extends BaseAdapter {

    private List<BillTypeEntity> items;
    private Context context;
    /**
     * Index of the highlighted row; a value outside zero to count minus one highlights nothing.
     */
    private int selectedPosition;

    public CarTypeAdapter(Context context, List<BillTypeEntity> items, int positon) {
        this.context = context;
        this.items = items;
        this.selectedPosition = positon;
    }

    /**
     * Only stores the index; rows already on screen keep their old look until the list redraws
     * them, for example after notifyDataSetChanged.
     */
    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
    }

    @Override
    public int getCount() {
        return items.size();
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
        // A recycled row carries its holder as its tag, so the three child views are looked up
        // only once per inflated row.
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(context)
                    .inflate(R.layout.item_cartype, null);
            holder = new ViewHolder();
            holder.layoutCompanyName = (FrameLayout) convertView.findViewById(R.id.layout_company_name);
            holder.tvCarType = (TextView) convertView.findViewById(R.id.tv_cartype);
            holder.imageView = (ImageView) convertView.findViewById(R.id.image);
            convertView.setTag(holder);
        }
        // Both branches set the background and the image, so a recycled row that was highlighted
        // before is reset when it now shows another item.
        if (selectedPosition == position) {
            holder.layoutCompanyName.setBackgroundColor(context.getResources().getColor(R.color.color_66ff5c00));
            holder.imageView.setBackgroundResource(R.mipmap.company_select);
        } else {
            holder.layoutCompanyName.setBackgroundColor(context.getResources().getColor(R.color.color_f5f5f5));
            holder.imageView.setBackgroundResource(R.color.transparent);
        }
        holder.tvCarType.setText(items.get(position).getName());
        return convertView;
    }

    public class ViewHolder {
        FrameLayout layoutCompanyName;
        TextView tvCarType;
        ImageView imageView;
    }
}
