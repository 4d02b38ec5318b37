/*
 * Shows cars from a caller-owned list as read-only item_usual_car rows, with no tap handling.
 * onCreateViewHolder inflates the row and ButterKnife fills the holder. onBindViewHolder passes
 * the holder to bindCar, which formats the plate, type, capacity and dimensions from the car at
 * that position.
 */
package com.ralmelin.goodsowner.mode.sendorders.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralmelin.goodsowner.R;
import com.ralmelin.goodsowner.entity.CarEntity;
import com.ralmelin.goodsowner.utils.SPUtils;

import java.util.List;

public class UsualCarAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<CarEntity> cars;

    private Context context;

    /**
     * Read once at construction from shared preferences under goods_type, with an empty default.
     */
    private final String goodsType;

    public UsualCarAdapter(Context context, List<CarEntity> cars) {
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
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_usual_car, parent, false);
        holder = new MyViewHolder(view, 1);
        return holder;
    }

    public void bindCar(MyViewHolder holder, int pos) {
        CarEntity car = cars.get(pos);
        // A null or empty plate clears carNo. A non-empty plate needs at least two
        // characters for substring.
        if (!TextUtils.isEmpty(car.getVehicleNo())) {
            holder.carNo.setText(car.getVehicleNo().substring(0, 2) + "·" + car.getVehicleNo().substring(2));
        } else {
            holder.carNo.setText("");
        }
        holder.carType.setText(car.getType());
        // A .0 ending is dropped: 1500.0 shows as 1500kg and 1500.5 as 1500.5kg. A null capacity
        // throws on endsWith.
        if (car.getCapacity().endsWith(".0")) {
            holder.carOveright.setText(car.getCapacity().replace(".0", "") + "kg");
        } else {
            holder.carOveright.setText(car.getCapacity() + "kg");
        }
        // Length, width and height are joined by *, so 4.2, 2.1 and 1.9 give 4.2*2.1*1.9.
        holder.carVolume.setText(car.getLength() + "*" + car.getWidth() + "*" + car.getHeight());
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindCar((MyViewHolder) holder, position);
    }


    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return cars == null ? 0 : cars.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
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
            // Fills the four TextViews through UsualCarAdapter$MyViewHolder_ViewBinding, which
            // throws if any of them is missing from the row.
            ButterKnife.bind(this, itemView);
        }
    }
}
