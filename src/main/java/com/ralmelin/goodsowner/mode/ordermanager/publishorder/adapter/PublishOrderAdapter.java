/*
 * Shows a list of published freight orders as cards in a RecyclerView and sends taps on a card to
 * a payment screen or an order-management screen. onCreateViewHolder and onBindViewHolder only
 * forward to createHolder and bindHolder, which inflate one item layout and fill it from the order
 * at that position. bindHolder picks the header colour, label, vehicle line and tap target from
 * the order status, then fills remark, addresses, goods and amount the same way for every status.
 * The list and context given to the constructor are kept and read on every bind.
 */
package com.ralmelin.goodsowner.mode.ordermanager.publishorder.adapter;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralmelin.goodsowner.R;
import com.ralmelin.goodsowner.entity.PublishOrderEntity;
import com.ralmelin.goodsowner.mode.ordermanager.sonorder.activity.OrderManagerActivity;
import com.ralmelin.goodsowner.mode.publishorder.ConfirmPayActivity;
import com.ralmelin.goodsowner.utils.CommonUtils;
import com.ralmelin.goodsowner.utils.SPUtils;

import java.util.List;

public class PublishOrderAdapter extends RecyclerView.Adapter {

    /**
     * Kept by reference rather than copied, so changes the caller makes to this list are what the
     * next bind and item count see.
     */
    private List<PublishOrderEntity> orderList;
    /**
     * Used for colours, strings, preference writes and starting the next screens.
     */
    private Context context;

    public PublishOrderAdapter(FragmentActivity context, List<PublishOrderEntity> orderList) {
        this.orderList = orderList;
        this.context = context;
    }

    /**
     * Views of one order card; the fields are package-visible so the binding class can assign
     * them.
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
        @BindView(R.id.tv_publish_note)
        TextView tvNote;
        @BindView(R.id.order_layout)
        RelativeLayout orderLayout;
        @BindView(R.id.layout_note)
        FrameLayout layoutNote;

        public MyViewHolder(View view, int type) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Every row gets the same layout whatever viewType is passed.
     */
    public MyViewHolder createHolder(ViewGroup parent, int viewType) {
        View viewHolder = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_publish_all, parent, false);
        return new MyViewHolder(viewHolder, 1);
    }

    /**
     * Holders are recycled, so each status branch resets header colour, label, time, vehicle line
     * and click listener. A status outside 1 to 6 matches no case and leaves those views as the
     * previous order set them.
     */
    public void bindHolder(MyViewHolder viewHolder, final int position) {
        final PublishOrderEntity order = orderList.get(position);
        //订单状态（1:待支付,2:进行中,3:已完成,4:已取消,5:已终止,6:支付超时）
        switch (order.getStatus()) {
            case 1://待支付
                viewHolder.rl1.setBackgroundColor(context.getResources().getColor(R.color.color_ff7d41));
                viewHolder.tvStatus.setText(context.getString(R.string.wait_pay));
                viewHolder.tvTime.setText(order.getLoadingTime() + "~" + order.getUnloadTime());
                // INVISIBLE keeps the space of the vehicle line, unlike GONE, so the card layout
                // does not shift between statuses.
                viewHolder.carPlateNo.setVisibility(View.INVISIBLE);

                viewHolder.orderLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The tax, commission and voucher rates are stored under fixed keys before
                        // the payment screen opens with the order id and the literal "2"; status 6
                        // does exactly the same.
                        SPUtils.put(context, "rate_texes", order.getTaxRate());
                        SPUtils.put(context, "rate_commission", order.getCommissionRate());
                        SPUtils.put(context, "rate_voucher", order.getVoucherRate());
                        ConfirmPayActivity.start(context, order.getId(), "2");
                    }
                });
                break;
            case 2://进行中
                viewHolder.rl1.setBackgroundColor(context.getResources().getColor(R.color.color_4c94ff));
                viewHolder.tvStatus.setText(context.getString(R.string.underway));
                viewHolder.tvTime.setText(order.getLoadingTime() + "~" + order.getUnloadTime());
                viewHolder.carPlateNo.setVisibility(View.VISIBLE);
                // Appending "" turns the waiting count into a String argument for the
                // wait_receive_n format.
                viewHolder.carPlateNo.setText(context.getString(R.string.wait_receive_n, order.getWaitSignForNum() + ""));
                viewHolder.orderLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // All statuses handled here other than 1 and 6 open the order-management
                        // screen with the whole order entity.
                        OrderManagerActivity.start(context, order);
                    }
                });
                break;
            case 3://已完成
                viewHolder.rl1.setBackgroundColor(context.getResources().getColor(R.color.color_cccccc));
                viewHolder.tvStatus.setText(context.getString(R.string.have_finish));
                viewHolder.tvTime.setText(order.getLoadingTime() + "~" + order.getUnloadTime());
                viewHolder.carPlateNo.setVisibility(View.INVISIBLE);
                viewHolder.orderLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        OrderManagerActivity.start(context, order);
                    }
                });
                break;
            case 4://已取消
                viewHolder.rl1.setBackgroundColor(context.getResources().getColor(R.color.color_cccccc));
                viewHolder.tvStatus.setText(context.getString(R.string.have_cancel));
                viewHolder.tvTime.setText(order.getLoadingTime() + "~" + order.getUnloadTime());
                viewHolder.carPlateNo.setVisibility(View.INVISIBLE);
                viewHolder.orderLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        OrderManagerActivity.start(context, order);
                    }
                });
                break;

            case 5://已终止
                // Status 5 reuses the colour and label of status 2 and marks the vehicle line with
                // the have_stop_order text instead of a count.
                viewHolder.rl1.setBackgroundColor(context.getResources().getColor(R.color.color_4c94ff));
                viewHolder.tvStatus.setText(context.getString(R.string.underway));
                viewHolder.tvTime.setText(order.getLoadingTime() + "~" + order.getUnloadTime());
                viewHolder.carPlateNo.setVisibility(View.VISIBLE);
                viewHolder.carPlateNo.setText(context.getString(R.string.have_stop_order));
                viewHolder.orderLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        OrderManagerActivity.start(context, order);
                    }
                });
                break;
            case 6://支付超时
                viewHolder.rl1.setBackgroundColor(context.getResources().getColor(R.color.color_ff7d41));
                viewHolder.tvStatus.setText(context.getString(R.string.pay_over_time));
                viewHolder.tvTime.setText(order.getLoadingTime() + "~" + order.getUnloadTime());
                viewHolder.carPlateNo.setVisibility(View.INVISIBLE);
                viewHolder.orderLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SPUtils.put(context, "rate_texes", order.getTaxRate());
                        SPUtils.put(context, "rate_commission", order.getCommissionRate());
                        SPUtils.put(context, "rate_voucher", order.getVoucherRate());
                        ConfirmPayActivity.start(context, order.getId(), "2");
                    }
                });

                break;
        }
        // TextUtils.isEmpty treats null as empty, so a missing remark hides the whole note frame
        // with GONE and the card shrinks.
        if (TextUtils.isEmpty(order.getRemark())) {
            viewHolder.layoutNote.setVisibility(View.GONE);
        } else {
            viewHolder.layoutNote.setVisibility(View.VISIBLE);
            viewHolder.tvNote.setText(context.getString(R.string.publish_note_n, order.getRemark()));
        }
        // Taps on the coloured header are forwarded to the body, so both areas run whichever
        // listener the status branch set.
        viewHolder.rl1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewHolder.orderLayout.performClick();
            }
        });

        // Province, city, area, street and detail address are joined with no separator, skipping
        // null or empty parts; province "P", empty city and area "A" give "PA".
        StringBuilder startAddressBuilder = new StringBuilder();
        if (!TextUtils.isEmpty(order.getLoadingProvinceName())
                ) {
            startAddressBuilder.append(order.getLoadingProvinceName());
        }
        if (!TextUtils.isEmpty(order.getLoadingCityName())) {
            startAddressBuilder.append(order.getLoadingCityName());
        }
        if (!TextUtils.isEmpty(order.getLoadingAreaName())) {
            startAddressBuilder.append(order.getLoadingAreaName());
        }
        if (!TextUtils.isEmpty(order.getLoadingStreetName())) {
            startAddressBuilder.append(order.getLoadingStreetName());
        }
        if (!TextUtils.isEmpty(order.getLoadingAddress())) {
            startAddressBuilder.append(order.getLoadingAddress());
        }
        viewHolder.tvLoadaddress.setText(startAddressBuilder.toString());

        // Same joining as above, for the unloading address.
        StringBuilder endAddressBuilder = new StringBuilder();
        if (!TextUtils.isEmpty(order.getUnloadProvinceName())) {
            endAddressBuilder.append(order.getUnloadProvinceName());
        }
        if (!TextUtils.isEmpty(order.getUnloadCityName())) {
            endAddressBuilder.append(order.getUnloadCityName());
        }
        if (!TextUtils.isEmpty(order.getUnloadAreaName())) {
            endAddressBuilder.append(order.getUnloadAreaName());
        }
        if (!TextUtils.isEmpty(order.getUnloadStreetName())) {
            endAddressBuilder.append(order.getUnloadStreetName());
        }
        if (!TextUtils.isEmpty(order.getUnloadAddress())) {
            endAddressBuilder.append(order.getUnloadAddress());
        }

        viewHolder.tvUnloadaddress.setText(endAddressBuilder.toString());

        String productType = order.getProductTypeName();//货物类型
        // Prefixing "" turns the tonnage into text for CommonUtils.formatWeight, and n_t then
        // wraps the result; the card shows "type/weight".
        String ton = "" + order.getTon();//吨
        ton = context.getString(R.string.n_t, CommonUtils.formatWeight(ton));
        viewHolder.tvGoods.setText(productType + "/" + ton);

        // The pay amount is likewise turned into text before CommonUtils.formatMoney formats it.
        String money = "" + order.getPayAmount();
        viewHolder.tvMoney.setText(CommonUtils.formatMoney(money));
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty; otherwise the size is returned, which is never negative.
        if (orderList == null) {
            return 0;
        }
        return orderList.size() > 0 ? orderList.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Returns 2 only for a position one past the last order; order rows are type 1, and
        // createHolder builds the same holder for either value.
        if (position == orderList.size()) {
            return 2;
        }
        return 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createHolder is the only source of holders in this adapter.
        bindHolder((MyViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }
}
