/*
 * Shows a list of PublishOrderEntity orders as item_publish_all rows and routes taps by order
 * status. onCreateViewHolder inflates the row and the holder binds its views through ButterKnife.
 * onBindViewHolder passes each holder to bindOrder, which reads the order at that position and
 * fills in status, time, route addresses, goods and money. A tap on a status 2 row posts the order
 * id on EventBus and closes the hosting screen; a tap on a status 5 row opens OrderManagerActivity
 * for the order. The orders list and context are shared by every bind and are only read here.
 */
package com.ralmelin.goodsowner.mode.sendorders.adapter;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralmelin.goodsowner.R;
import com.ralmelin.goodsowner.event.ChooseOrderEvent;
import com.ralmelin.goodsowner.entity.PublishOrderEntity;
import com.ralmelin.goodsowner.mode.ordermanager.sonorder.activity.OrderManagerActivity;
import com.ralmelin.goodsowner.mode.sendorders.ChooseOrderActivity;
import com.ralmelin.goodsowner.utils.CommonUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ChooseOrderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Supplied as a FragmentActivity but held as a Context. bindOrder reads colours and strings
     * through it and passes it to OrderManagerActivity.start.
     */
    private Context context;
    /**
     * Read by position on each bind. A null list gives a count of zero, so no bind reads it.
     */
    private List<PublishOrderEntity> orders;

    public ChooseOrderAdapter(FragmentActivity context, List<PublishOrderEntity> orders) {
        this.orders = orders;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    /**
     * Every row inflates item_publish_all, whatever the type. attachToRoot is false because
     * RecyclerView adds the view to parent itself; parent only supplies layout params.
     */
    public MyViewHolder createHolder(ViewGroup parent, int type) {
        MyViewHolder holder;
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_publish_all, parent, false);
        holder = new MyViewHolder(view, 1);
        return holder;
    }

    /**
     * Fills one row. Only status 2 and 5 set the status label, background, time range and click
     * listener; other statuses clear the label, time range and click listener. The address, goods
     * and money lines are set for every status.
     */
    public void bindOrder(MyViewHolder holder, final int position) {
        // position must be below orders.size(); get throws IndexOutOfBoundsException if the list
        // shrank without the adapter being notified.
        final PublishOrderEntity order = orders.get(position);
        int orderState = order.getStatus();
        switch (orderState) {
            // Status 2 makes the plate INVISIBLE, so it keeps its space in the layout. A tap
            // builds a ChooseOrderEvent from the order id for the default EventBus and then
            // finishes the activity. That cast throws ClassCastException unless context is a
            // ChooseOrderActivity.
            case 2:
                holder.rl1.setBackgroundColor(context.getResources().getColor(R.color.color_4c94ff));
                holder.tvStatus.setText(context.getString(R.string.underway));
                // Joins the two times with a tilde: values A and B show as A~B, and a null time
                // prints as null.
                holder.tvTime.setText(order.getLoadingTime() + "~" + order.getUnloadTime());
                holder.carPlateNo.setVisibility(View.INVISIBLE);
                holder.orderLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EventBus.getDefault().post(new ChooseOrderEvent(order.getId()));
                        ((ChooseOrderActivity) context).finish();
                    }
                });
                break;
            // Same label, colour and time as status 2, but the plate stays visible, and a tap
            // opens OrderManagerActivity with the whole order without finishing this screen.
            case 5:
                holder.rl1.setBackgroundColor(context.getResources().getColor(R.color.color_4c94ff));
                holder.tvStatus.setText(context.getString(R.string.underway));
                holder.tvTime.setText(order.getLoadingTime() + "~" + order.getUnloadTime());
                holder.carPlateNo.setVisibility(View.VISIBLE);
                holder.orderLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        OrderManagerActivity.start(context, order);
                    }
                });
                break;
            default:
                holder.tvStatus.setText("");
                holder.tvTime.setText("");
                holder.orderLayout.setOnClickListener(null);
                break;
        }
        // Parts are appended with no separator, and null or empty parts are skipped. For example,
        // province A, no city, area B and address C give ABC.
        StringBuilder sbloading = new StringBuilder();
        if (!TextUtils.isEmpty(order.getLoadingProvinceName())) {
            sbloading.append(order.getLoadingProvinceName());
        }
        if (!TextUtils.isEmpty(order.getLoadingCityName())) {
            sbloading.append(order.getLoadingCityName());
        }
        if (!TextUtils.isEmpty(order.getLoadingAreaName())) {
            sbloading.append(order.getLoadingAreaName());
        }
        if (!TextUtils.isEmpty(order.getLoadingStreetName())) {
            sbloading.append(order.getLoadingStreetName());
        }
        if (!TextUtils.isEmpty(order.getLoadingAddress())) {
            sbloading.append(order.getLoadingAddress());
        }
        holder.tvLoadaddress.setText(sbloading.toString());
        // Built the same way as the loading line, from the unload fields.
        StringBuilder sbunloading = new StringBuilder();
        if (!TextUtils.isEmpty(order.getUnloadProvinceName())) {
            sbunloading.append(order.getUnloadProvinceName());
        }
        if (!TextUtils.isEmpty(order.getUnloadCityName())) {
            sbunloading.append(order.getUnloadCityName());
        }
        if (!TextUtils.isEmpty(order.getUnloadAreaName())) {
            sbunloading.append(order.getUnloadAreaName());
        }
        if (!TextUtils.isEmpty(order.getUnloadStreetName())) {
            sbunloading.append(order.getUnloadStreetName());
        }
        if (!TextUtils.isEmpty(order.getUnloadAddress())) {
            sbunloading.append(order.getUnloadAddress());
        }
        holder.tvUnloadaddress.setText(sbunloading.toString());
        String goodsName = order.getProductTypeName();
        // The ton value becomes a string by concatenation before formatting, and the formatted
        // weight is the single argument to the R.string.n_t pattern.
        String goodsWeight = context.getString(R.string.n_t, CommonUtils.formatWeight(order.getTon() + ""));
        // Row text is the type name, a slash, then the formatted weight; a null type name prints
        // as null.
        holder.tvGoods.setText(goodsName + "/" + goodsWeight);
        String money = CommonUtils.formatMoney(order.getPayAmount() + "");
        holder.tvMoney.setText(money);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createHolder only produces MyViewHolder instances.
        bindOrder((MyViewHolder) holder, position);
    }

    @Override
    public int getItemViewType(int position) {
        // Any position below orders.size() gives type 1; createHolder inflates the same layout for
        // either type.
        if (position == orders.size()) {
            return 2;
        }
        return 1;
    }

    @Override
    public int getItemCount() {
        // A null list gives 0; otherwise the size is returned, since a size is never negative and
        // the inner check only maps 0 to 0.
        return orders == null ? 0 : orders.size() > 0 ? orders.size() : 0;
    }

    /**
     * Inner holder whose view fields are filled from the ids in its annotations.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_status)
        TextView tvStatus;
        @BindView(R.id.rl_1)
        LinearLayout rl1;
        @BindView(R.id.tv_goods)
        TextView tvGoods;
        @BindView(R.id.car_plate_no)
        TextView carPlateNo;
        @BindView(R.id.goods_layout)
        LinearLayout goodsLayout;
        @BindView(R.id.tv_money)
        TextView tvMoney;
        @BindView(R.id.start_place_note)
        TextView startPlaceNote;
        @BindView(R.id.tv_loadaddress)
        TextView tvLoadaddress;
        @BindView(R.id.end_place_note)
        TextView endPlaceNote;
        @BindView(R.id.tv_unloadaddress)
        TextView tvUnloadaddress;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.order_layout)
        RelativeLayout orderLayout;

        public MyViewHolder(View itemView, int type) {
            super(itemView);
            // ButterKnife.bind builds ChooseOrderAdapter$MyViewHolder_ViewBinding for this holder,
            // which fills every annotated field or throws. The Unbinder it returns is not kept.
            ButterKnife.bind(this, itemView);
        }

    }
}
