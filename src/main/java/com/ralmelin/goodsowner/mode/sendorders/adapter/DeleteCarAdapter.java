/*
 * Lists CarEntity rows from item_send_order, each with a checkbox for choosing cars.
 * onCreateViewHolder inflates the row and binds its views through ButterKnife. onBindViewHolder
 * casts to MyViewHolder, and bindCar copies the car's checked flag to the checkbox, attaches the
 * click listener and formats the plate, type, capacity and size text. A tap only posts an event,
 * so on the next bind the checkbox shows the list's flag again unless that flag has been changed.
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
import com.ralmelin.goodsowner.event.DeleteCarSelectEvent;
import com.ralmelin.goodsowner.entity.CarEntity;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Car rows with a checkbox. Checkbox taps are reported as DeleteCarSelectEvents. The cars' checked
 * flags are only read here, never written.
 */
public class DeleteCarAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Stored by reference, so changes the caller makes to the list appear on the next bind.
     */
    private List<CarEntity> cars;

    private Context context;

    public DeleteCarAdapter(Context context, List<CarEntity> cars) {
        this.cars = cars;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public MyViewHolder createHolder(ViewGroup parent, int viewType) {
        MyViewHolder holder;
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_send_order, parent, false);
        holder = new MyViewHolder(view, 1);
        return holder;
    }

    public void bindCar(MyViewHolder holder, int pos) {
        final CarEntity car = cars.get(pos);
        // Set both ways because holders are reused; otherwise a recycled checkbox would keep the
        // previous car's state.
        if (car.isChecked()) {
            holder.checkbox.setChecked(true);
        } else {
            holder.checkbox.setChecked(false);
        }
        // The index is captured at bind time. If rows move without a rebind, the event carries
        // the old index.
        final int position = pos;
        holder.checkbox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The DeleteCarSelectEvent pairs the index with the checkbox state after the click.
                EventBus.getDefault().post(new DeleteCarSelectEvent(position, ((CheckBox) v).isChecked()));
            }
        });
        // Splits the plate after two characters with a middle dot, so AB1234 shows as AB·1234. A
        // one-character plate makes substring throw.
        if (!TextUtils.isEmpty(car.getVehicleNo())) {
            holder.carNo.setText(car.getVehicleNo().substring(0, 2) + "·" + car.getVehicleNo().substring(2));
        } else {
            holder.carNo.setText("");
        }
        holder.carType.setText(car.getType());
        // Drops a .0 ending: 2500.0 shows as 2500kg and 2500.5 as 2500.5kg. replace removes every
        // .0 in the text, not just the last one, and getCapacity must not return null.
        if (car.getCapacity().endsWith(".0")) {
            holder.carOveright.setText(car.getCapacity().replace(".0", "") + "kg");
        } else {
            holder.carOveright.setText(car.getCapacity() + "kg");
        }
        // Dimensions are joined with *, so 4.2, 2 and 1.8 give 4.2*2*1.8.
        holder.carVolume.setText(car.getLength() + "*" + car.getWidth() + "*" + car.getHeight());
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindCar((MyViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return cars == null ? 0 : cars.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.checkbox)
        CheckBox checkbox;
        @BindView(R.id.car_no)
        TextView carNo;
        @BindView(R.id.car_type)
        TextView carType;
        @BindView(R.id.car_overight)
        TextView carOveright;
        @BindView(R.id.car_volume)
        TextView carVolume;


        public MyViewHolder(View itemView, int viewType) {
            super(itemView);
            // Fills the five fields through DeleteCarAdapter$MyViewHolder_ViewBinding, or throws
            // if a view is missing.
            ButterKnife.bind(this, itemView);
        }
    }
}
