/*
 * Lists CarEntity rows and gives a checkbox only to cars with a bound driver. getItemViewType
 * picks a type per car, createHolder inflates item_send_order or item_send_order2 to match, and
 * the holder looks up its checkbox only for type 1. bindCar sets the checkbox and tap listener for
 * type 1 rows and fills the plate, type, capacity and size text for both types. A tap posts the
 * row index and the new checked state; the cars list itself is only read here.
 */
package com.ralmelin.goodsowner.mode.sendorders.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralmelin.goodsowner.R;
import com.ralmelin.goodsowner.event.CarSelectEvent;
import com.ralmelin.goodsowner.entity.CarEntity;
import com.ralmelin.goodsowner.utils.SPUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Car rows use two layouts. View type 1 (item_send_order) has a checkbox and reports taps as
 * CarSelectEvents. Type 2 (item_send_order2) has no checkbox.
 */
public class SendOrderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<CarEntity> cars;

    private Context context;

    /**
     * Read once at construction from shared preferences under goods_type, with an empty default.
     */
    private final String goodsType;

    public SendOrderAdapter(Context context, List<CarEntity> cars) {
        this.cars = cars;
        this.context = context;
        goodsType = (String) SPUtils.get(this.context, "goods_type", "");
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public MyViewHolder createHolder(ViewGroup parent, int type) {
        MyViewHolder holder;
        // Any type other than 1 gets the layout without a checkbox; getItemViewType only returns 1
        // or 2.
        if (type == 1) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_send_order, parent, false);
            holder = new MyViewHolder(view, 1);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_send_order2, parent, false);
            holder = new MyViewHolder(view, 2);
        }
        return holder;
    }

    public void bindCar(MyViewHolder holder, int pos) {
        CarEntity car = cars.get(pos);
        // Uses the type the holder was created with, so checkbox is non-null inside this branch.
        if (holder.getItemViewType() == 1) {
            if (car.isChecked()) {
                holder.checkbox.setChecked(true);
            } else {
                holder.checkbox.setChecked(false);
            }
            final int position = pos;
            // The listener reads the checkbox at click time, after it has toggled, rather than the
            // car's flag. The index is fixed at bind time.
            final MyViewHolder finalHolder = holder;
            holder.checkbox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventBus.getDefault().post(new CarSelectEvent(position, finalHolder.checkbox.isChecked()));
                }
            });
        }
        if (!TextUtils.isEmpty(car.getVehicleNo())) {
            holder.carNo.setText(car.getVehicleNo().substring(0, 2) + "·" + car.getVehicleNo().substring(2));
        } else {
            holder.carNo.setText("");
        }
        holder.carType.setText(car.getType());
        // A .0 ending is dropped: 3000.0 shows as 3000kg and 3000.5 as 3000.5kg.
        if (car.getCapacity().endsWith(".0")) {
            holder.carOveright.setText(car.getCapacity().replace(".0", "") + "kg");
        } else {
            holder.carOveright.setText(car.getCapacity() + "kg");
        }
        holder.carVolume.setText(car.getLength() + "*" + car.getWidth() + "*" + car.getHeight());
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindCar((MyViewHolder) holder, position);
    }

    // cars without a bound driver use view type 2, whose holder has no checkbox
    @Override
    public int getItemViewType(int position) {
        // A null or empty driver id both count as unbound and give type 2.
        if (TextUtils.isEmpty(cars.get(position).getBindDriverUserId())) {
            return 2;
        }
        return 1;
    }

    @Override
    public int getItemCount() {
        return cars == null ? 0 : cars.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        /**
         * Has no annotation, so ButterKnife leaves it alone; it stays null in type 2 holders.
         */
        private CheckBox checkbox;
        @BindView(R.id.car_no)
        TextView carNo;
        @BindView(R.id.car_type)
        TextView carType;
        @BindView(R.id.car_overight)
        TextView carOveright;
        @BindView(R.id.car_volume)
        TextView carVolume;


        public MyViewHolder(View itemView, int type) {
            super(itemView);
            // Binds only the four TextViews, which both layouts must contain.
            ButterKnife.bind(this, itemView);
            // Only the type 1 layout is looked up for R.id.checkbox.
            if (1 == type) {
                checkbox = (CheckBox) itemView.findViewById(R.id.checkbox);
            }
        }
    }
}
