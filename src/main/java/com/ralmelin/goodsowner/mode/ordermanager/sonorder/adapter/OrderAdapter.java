/*
 * Shows a list of orders as rows whose look and click target depend on each order's numeric
 * status. The constructor reads the commission rate and pay model from stored preferences once.
 * onCreateViewHolder inflates one row layout, and the holder gets its views through ButterKnife.
 * onBindViewHolder hands off to bindOrderViewHolder, which fills the row from the order at that
 * position. Rows with status 20, 40, 10 or 70 show the goods amount plus a commission worked out
 * from the stored rate, status 30 shows the order's pay amount, and each status group opens its
 * own screen on click.
 */
package com.ralmelin.goodsowner.mode.ordermanager.sonorder.adapter;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralmelin.goodsowner.R;
import com.ralmelin.goodsowner.entity.OrderEntity;
import com.ralmelin.goodsowner.mode.ordermanager.sonorder.activity.ArriveActivity;
import com.ralmelin.goodsowner.mode.ordermanager.sonorder.activity.OrderDetailActivity;
import com.ralmelin.goodsowner.mode.ordermanager.sonorder.activity.UnderWayActivity;
import com.ralmelin.goodsowner.mode.ordermanager.sonorder.activity.WaitPickActivity;
import com.ralmelin.goodsowner.utils.CommonUtils;
import com.ralmelin.goodsowner.utils.SPUtils;

import java.util.List;

public class OrderAdapter extends RecyclerView.Adapter<OrderAdapter.MyViewHolder> {
    private Context context;
    /**
     * Held by reference, not copied, so a caller that changes this list must notify the adapter
     * before rows update.
     */
    private List<OrderEntity> orders;
    /**
     * Commission for the row being bound, written in the non-finished branches just before the
     * total is shown.
     */
    private double commission;
    private final int payModel;
    private final Double commissionRate;

    public OrderAdapter(FragmentActivity context, List<OrderEntity> orders) {
        this.orders = orders;
        this.context = context;
        // The stored rate is read as a string and parsed. A value that is not a number makes
        // Double.valueOf throw NumberFormatException, so the adapter cannot be built. With the
        // default "0", every computed commission is 0.
        commissionRate = Double.valueOf((String) SPUtils.get(context, "rate_commission", "0"));
        // Read only here, so a pay model changed in preferences later takes effect only in a newly
        // built adapter.
        payModel = (int) SPUtils.get(context, "pay_model", 0);
    }

    @Override
    public OrderAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_order_all, parent, false);
        // The second argument is a fixed view type that MyViewHolder does not use. Every row uses
        // item_order_all whatever getItemViewType returned.
        MyViewHolder vh = new MyViewHolder(v, 1);
        return vh;
    }

    @Override
    public void onBindViewHolder(OrderAdapter.MyViewHolder holder, int position) {
        bindOrderViewHolder(holder, position);
    }

    private void bindOrderViewHolder(MyViewHolder holder, int position) {
        final OrderEntity order = orders.get(position);
        // Each branch sets text, colours and visibility of all the views it touches again, because
        // RecyclerView reuses holders and an unset view would keep the previous row's state. A
        // status other than 20, 40, 10, 30 or 70 matches no case and leaves the views as they
        // were.
        switch (order.getStatus()) {
            // awaiting receipt
            case 20:
            case 40:
                // Statuses 20 and 40 show both load and unload volumes in the highlighted colours,
                // hide the finish badge and open ArriveActivity with the whole order.
                holder.carNo.setText(order.getVehicleNo());
                holder.orderStatus.setTextColor(context.getResources().getColor(R.color.color_464646));
                holder.orderStatus.setText(context.getString(R.string.waitting_receive));
                holder.ivLoad.setBackgroundResource(R.mipmap.load_light);
                holder.loadAmount.setBackgroundColor(context.getResources().getColor(R.color.color_e8fffc));
                holder.loadAmount.setTextColor(context.getResources().getColor(R.color.color_7bb5cd));
                holder.loadAmount.setText(CommonUtils.formatWeight(order.getLoadingVolume() + ""));
                holder.ivUnload.setVisibility(View.VISIBLE);
                holder.ivUnload.setBackgroundResource(R.mipmap.unload_light);
                holder.unloadAmount.setVisibility(View.VISIBLE);
                holder.unloadAmount.setBackgroundColor(context.getResources().getColor(R.color.color_FFDECC));
                holder.unloadAmount.setTextColor(context.getResources().getColor(R.color.color_ff7d41));
                holder.unloadAmount.setText(CommonUtils.formatWeight(order.getUnloadingVolume() + ""));
                // Pay model 1 adds no commission. Pay model 2 takes goods amount times rate and
                // rounds it to cents by scaling by 100, rounding, and dividing back. Example:
                // goods 100 and rate 0.03333 give 3.333, then 333.3, rounded to 333, so the
                // commission is 3.33 and the total shown is 103.33.
                if (1 == payModel)
                    commission = 0;
                else if (2 == payModel)
                    commission = Math.round(order.getGoodsAmount() * commissionRate * 100) / 100.0;
                holder.totalMoney.setText(CommonUtils.formatMoney(order.getGoodsAmount() + commission));
                holder.totalMoney.setTextColor(context.getResources().getColor(R.color.color_ff7d41));
                holder.ivFinish.setVisibility(View.INVISIBLE);
                holder.tvTime.setText(order.getLoadingTime() + "~" + order.getUnloadingTime());
                // setOnClickListener replaces any earlier listener, so a reused holder always
                // opens the order from its latest bind.
                holder.orderLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ArriveActivity.start(context, order);
                    }
                });
                break;
            // underway
            case 10:
                holder.carNo.setText(order.getVehicleNo());
                holder.orderStatus.setTextColor(context.getResources().getColor(R.color.color_464646));
                holder.orderStatus.setText(context.getString(R.string.underway));
                holder.ivLoad.setBackgroundResource(R.mipmap.load_light);
                holder.loadAmount.setBackgroundColor(context.getResources().getColor(R.color.color_e8fffc));
                holder.loadAmount.setTextColor(context.getResources().getColor(R.color.color_7bb5cd));
                holder.loadAmount.setText(CommonUtils.formatWeight(order.getLoadingVolume() + ""));
                holder.ivUnload.setBackgroundResource(R.mipmap.unload_light);
                // The unload icon and amount are hidden for this status. INVISIBLE, not GONE,
                // keeps their space so the row layout does not shift.
                holder.ivUnload.setVisibility(View.INVISIBLE);
                holder.unloadAmount.setVisibility(View.INVISIBLE);
                if (1 == payModel)
                    commission = 0;
                else if (2 == payModel)
                    commission = Math.round(order.getGoodsAmount() * commissionRate * 100) / 100.0;
                holder.totalMoney.setText(CommonUtils.formatMoney(order.getGoodsAmount() + commission));
                holder.totalMoney.setTextColor(context.getResources().getColor(R.color.color_ff7d41));
                holder.ivFinish.setVisibility(View.INVISIBLE);
                // The range uses the loading time followed by a fixed suffix in place of an
                // unloading time.
                holder.tvTime.setText(order.getLoadingTime() + "~无");
                holder.orderLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        UnderWayActivity.start(context, order);
                    }
                });
                break;
            // finished
            case 30:
                holder.carNo.setText(order.getVehicleNo());
                holder.orderStatus.setTextColor(context.getResources().getColor(R.color.color_cccccc));
                holder.orderStatus.setText(context.getString(R.string.have_finish));
                holder.ivLoad.setBackgroundResource(R.mipmap.load_gray);
                holder.loadAmount.setBackgroundColor(context.getResources().getColor(R.color.color_e6e6e6));
                holder.loadAmount.setTextColor(context.getResources().getColor(R.color.white));
                holder.loadAmount.setText(CommonUtils.formatWeight(order.getLoadingVolume() + ""));
                holder.ivUnload.setVisibility(View.VISIBLE);
                holder.ivUnload.setBackgroundResource(R.mipmap.unload_gray);
                holder.unloadAmount.setVisibility(View.VISIBLE);
                holder.unloadAmount.setBackgroundColor(context.getResources().getColor(R.color.color_e6e6e6));
                holder.unloadAmount.setTextColor(context.getResources().getColor(R.color.white));
                holder.unloadAmount.setText(CommonUtils.formatWeight(order.getUnloadingVolume() + ""));
                // Finished rows show the stored pay amount, turned into a string first, instead of
                // goods plus commission, so payModel and commissionRate play no part here.
                holder.totalMoney.setText(CommonUtils.formatMoney(order.getPayAmount() + ""));
                holder.totalMoney.setTextColor(context.getResources().getColor(R.color.color_cccccc));
                holder.ivFinish.setVisibility(View.VISIBLE);
                // The finish badge shows the completed image here. The cancelled branch reuses the
                // same view with another image.
                holder.ivFinish.setImageResource(R.mipmap.order_finish);
                holder.tvTime.setText(order.getLoadingTime() + "~" + order.getUnloadingTime());
                holder.orderLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        OrderDetailActivity.start(context, order.getId());
                    }
                });
                break;
            // cancelled
            case 70:
                holder.carNo.setText(order.getVehicleNo());
                holder.orderStatus.setTextColor(context.getResources().getColor(R.color.color_cccccc));
                holder.orderStatus.setText(context.getString(R.string.have_cancel));
                holder.ivLoad.setBackgroundResource(R.mipmap.load_gray);
                holder.loadAmount.setBackgroundColor(context.getResources().getColor(R.color.color_e6e6e6));
                holder.loadAmount.setTextColor(context.getResources().getColor(R.color.white));
                holder.loadAmount.setText(CommonUtils.formatWeight(order.getLoadingVolume() + ""));
                holder.ivUnload.setBackgroundResource(R.mipmap.unload_light);
                holder.ivUnload.setVisibility(View.INVISIBLE);
                holder.unloadAmount.setVisibility(View.INVISIBLE);
                if (1 == payModel)
                    commission = 0;
                else if (2 == payModel)
                    commission = Math.round(order.getGoodsAmount() * commissionRate * 100) / 100.0;
                holder.totalMoney.setText(CommonUtils.formatMoney(order.getGoodsAmount() + commission));
                holder.totalMoney.setTextColor(context.getResources().getColor(R.color.color_cccccc));
                holder.ivFinish.setVisibility(View.VISIBLE);
                holder.ivFinish.setImageResource(R.mipmap.order_cancel);
                holder.tvTime.setText(order.getLoadingTime() + "~无");
                holder.orderLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Cancelled rows open WaitPickActivity with only the order id, as finished
                        // rows do with the detail screen.
                        WaitPickActivity.start(context, order.getId());
                    }
                });
                break;
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty. Otherwise the count is the list size, so each position from
        // 0 to size minus 1 is one order.
        if (orders == null) return 0;
        return orders.size() > 0 ? orders.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Type 2 is returned only for the position equal to the list size, one past the last
        // order.
        return (position == orders.size()) ? 2 : 1;
    }

    /**
     * The generated binding assigns these package-private fields when the constructor calls
     * ButterKnife.bind.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.car_no)
        TextView carNo;
        @BindView(R.id.order_status)
        TextView orderStatus;
        @BindView(R.id.load_amount)
        TextView loadAmount;
        @BindView(R.id.iv_load)
        ImageView ivLoad;
        @BindView(R.id.unload_amount)
        TextView unloadAmount;
        @BindView(R.id.iv_unload)
        ImageView ivUnload;
        @BindView(R.id.iv_finish)
        ImageView ivFinish;
        @BindView(R.id.total_money)
        TextView totalMoney;
        @BindView(R.id.tv_time_note)
        TextView tvTimeNote;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.order_layout)
        ConstraintLayout orderLayout;

        public MyViewHolder(View view, int viewType) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
