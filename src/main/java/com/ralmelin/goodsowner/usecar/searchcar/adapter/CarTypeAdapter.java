/*
 * Backs a list of radio buttons, one per truck type, in which at most the row whose index equals
 * selectedPosition shows as checked. Each getView call reapplies the checked state from that
 * index. A click stores the new index, reports it through OnCheckedListener and calls
 * notifyDataSetChanged, so every visible row redraws and the old choice unchecks.
 */
package com.ralmelin.goodsowner.usecar.searchcar.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;

import com.ralmelin.goodsowner.R;
import com.ralmelin.goodsowner.entity.CatTypeEntity;

import java.util.List;

public class CarTypeAdapter extends BaseAdapter {

    private Context context;
    private List<CatTypeEntity> catTypes;
    /**
     * Index of the checked row. A value outside 0..getCount()-1, such as -1, leaves all rows
     * unchecked. setSelectedPosition changes it without a refresh, so the caller must notify
     * before the change shows.
     */
    private int selectedPosition;
    /**
     * A click calls this without a null check, so setOnCheckedListener must be called before any
     * row can be clicked.
     */
    private OnCheckedListener listener;

    public CarTypeAdapter(Context context, final List<CatTypeEntity> catTypes, int selectedPosition) {
        this.context = context;
        this.catTypes = catTypes;
        this.selectedPosition = selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition){
        this.selectedPosition = selectedPosition;
    }

    public void setOnCheckedListener(OnCheckedListener listener){
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return catTypes.size();
    }

    @Override
    public Object getItem(int i) {
        return catTypes.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        final ViewHolder holder;
        if (convertView != null) {
            // A recycled view carries its ViewHolder in its tag, so findViewById runs only once
            // per inflated view.
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_car_type, null);
            holder = new ViewHolder();
            holder.radioButton = (RadioButton) convertView.findViewById(R.id.rb_no_limit);
            convertView.setTag(holder);
        }
        holder.radioButton.setText(catTypes.get(position).getTruck_name());
        // Both branches are needed because a recycled button may still be checked from the row it
        // showed before.
        if (selectedPosition == position) {
            holder.radioButton.setChecked(true);
        } else {
            holder.radioButton.setChecked(false);
        }
        holder.radioButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                holder.radioButton.setChecked(true);
                selectedPosition = position;
                listener.onSelected(selectedPosition);
                notifyDataSetChanged();
            }
        });
        return convertView;
    }

    class ViewHolder {
        public RadioButton radioButton;
    }

    public interface OnCheckedListener{
        void onSelected(int position);
    }
}
