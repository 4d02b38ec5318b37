/*
 * Fills a RecyclerView with suggested routes, one card per RouteEntity. Each card shows times,
 * places, vehicle, distance and a headline price chosen by the route's quotation priority. A
 * collapsible panel holds up to four booking rows, one per non-zero price. Tapping a row's book
 * button stamps the matching service type onto the route and opens SubmitUseActivity, while
 * tapping the card opens RouteActivity. Because holders are recycled, bindItem resets every view
 * that it may have changed for an earlier route.
 */
package com.ralmelin.goodsowner.usecar.searchcar.adapter;

import android.app.Activity;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.ralmelin.goodsowner.R;
import com.ralmelin.goodsowner.entity.RouteEntity;
import com.ralmelin.goodsowner.usecar.searchcar.RouteActivity;
import com.ralmelin.goodsowner.usecar.searchcar.SubmitUseActivity;
import com.ralmelin.goodsowner.utils.CommonUtils;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

public class RouteSuggestAdapter extends RecyclerView.Adapter {

    /**
     * The list is kept by reference, not copied, so changes made by its owner show only after a
     * notify call. The book buttons also modify the entities in it.
     */
    private List<RouteEntity> routes;
    private SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd", Locale.CHINA);
    /**
     * Used for string resources, for Glide, and as the context that starts RouteActivity and
     * SubmitUseActivity.
     */
    private Activity activity;

    public RouteSuggestAdapter(Activity activity, List<RouteEntity> routes) {
        this.routes = routes;
        this.activity = activity;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return newViewHolder(parent, viewType);
    }

    public MyViewHolder newViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false gives the row its parent's layout params without
        // adding it; RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_route, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because newViewHolder is the only place in this adapter that creates
        // holders.
        bindItem((MyViewHolder) holder, position);
    }

    public void bindItem(MyViewHolder holder, int position) {
        // route is final so the click listeners below capture this position's entity. Each bind
        // replaces those listeners, so a recycled holder never opens an earlier route.
        final RouteEntity route = routes.get(position);
        // Rows after the first hide the recommend label; the first row shows it.
        if (position != 0){
            holder.tvRecommend.setVisibility(View.GONE);
        } else {
            holder.tvRecommend.setVisibility(View.VISIBLE);
        }
        holder.layoutRoute.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RouteActivity.start(activity,route);
            }
        });
        // substring(5) drops the first five characters, e.g. "yyyy-MM-dd HH:mm" becomes "MM-dd
        // HH:mm". A non-empty value shorter than five characters throws. An empty value clears the
        // text.
        if (!TextUtils.isEmpty(route.getLoadTime())) {
            holder.tvStartTime.setText(route.getLoadTime().substring(5));
        } else {
            holder.tvStartTime.setText("");
        }
        if (!TextUtils.isEmpty(route.getUnloadTime())) {
            holder.tvEndTime.setText(route.getUnloadTime().substring(5));
        } else {
            holder.tvEndTime.setText("");
        }
        // The area name wins when present. An empty or null area name falls back to the city name;
        // for example, area "" and city X shows X.
        if (TextUtils.isEmpty(route.getLoadAreaName())) {
            holder.tvStartPlace.setText(route.getLoadCityName());
        } else {
            holder.tvStartPlace.setText(route.getLoadAreaName());
        }
        if (TextUtils.isEmpty(route.getUnloadAreaName())) {
            holder.tvEndPlace.setText(route.getUnloadCityName());
        } else {
            holder.tvEndPlace.setText(route.getUnloadAreaName());
        }
        holder.tvCarNo.setText(route.getCarNo());
        holder.tvCarType.setText(route.getCarType());
        // Appending "" makes the quotient a String, so setText takes the text overload rather than
        // treating an int as a resource id.
        holder.tvKilo.setText(route.getDistance()/1000 + "");

        /*
         * 1车一口价，2吨一口价，3方一口价，4公斤一口价
         */
        switch (route.getPriorityOfQuotation()) {
            case 1:
                holder.tvPriceUnit.setText(activity.getString(R.string.one_car));
                holder.tvMoney.setText(CommonUtils.formatMoney(route.getPerCar()));
                break;
            case 2:
                holder.tvPriceUnit.setText(activity.getString(R.string.one_t));
                holder.tvMoney.setText(CommonUtils.formatMoney(route.getPerTon()));
                break;
            case 3:
                holder.tvPriceUnit.setText(activity.getString(R.string.one_cute));
                holder.tvMoney.setText(CommonUtils.formatMoney(route.getPerCube()));
                break;
            case 4:
                holder.tvPriceUnit.setText(activity.getString(R.string.one_kg));
                holder.tvMoney.setText(CommonUtils.formatMoney(route.getPerKilo()));
                break;
        }
        // The toggle reads the panel's current visibility and swaps the arrow icon to match.
        // bindItem collapses the panel first, so a reused holder does not keep its earlier state.
        holder.layoutPrice.setVisibility(View.GONE);
        // The down arrow is loaded on each bind so the icon agrees with the panel that was just
        // collapsed.
        Glide.with(activity).load(R.mipmap.icon_down).into(holder.ivExpand);
        holder.ivExpand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Visibility is read at click time, so the expanded state lives only in the view.
                // A tap on GONE shows the panel and the up arrow, and the next tap returns to GONE
                // and the down arrow.
                if (holder.layoutPrice.getVisibility() == View.GONE) {
                    Glide.with(activity).load(R.mipmap.icon_up).into(holder.ivExpand);
                    holder.layoutPrice.setVisibility(View.VISIBLE);
                } else {
                    Glide.with(activity).load(R.mipmap.icon_down).into(holder.ivExpand);
                    holder.layoutPrice.setVisibility(View.GONE);
                }
            }
        });
        // All four rows are hidden before the checks, so a price that is zero for this route
        // cannot leave a row from an earlier route visible.
        holder.layoutPriceOne.setVisibility(View.GONE);
        holder.layoutPriceTwo.setVisibility(View.GONE);
        holder.layoutPriceThree.setVisibility(View.GONE);
        holder.layoutPriceFour.setVisibility(View.GONE);
        // Each non-zero price shows its own row. For example, a non-zero perCar with perTon,
        // perCube and perKilo all 0 shows only row one.
        if (route.getPerCar() != 0) {
            bindPriceRow(1, holder, route, activity.getString(R.string.one_car_price), CommonUtils.formatMoney(route.getPerCar()));
        }
        if (route.getPerTon() != 0) {
            bindPriceRow(2, holder, route, activity.getString(R.string.one_ton_price), CommonUtils.formatMoney(route.getPerTon()));
        }
        if (route.getPerCube() != 0) {
            bindPriceRow(3, holder, route, activity.getString(R.string.one_cute_price), CommonUtils.formatMoney(route.getPerCube()));
        }
        if (route.getPerKilo() != 0) {
            bindPriceRow(4, holder, route, activity.getString(R.string.one_kg_price), CommonUtils.formatMoney(route.getPerKilo()));
        }
    }

    /**
     * priority picks both the row to fill and the service type its book button sets. Values 1 to 4
     * map to rows One to Four. Any other value leaves layoutPrice null, so no row is shown.
     * priceUnit and price arrive already formatted as text.
     */
    private void bindPriceRow(int priority, MyViewHolder holder, final RouteEntity route, String priceUnit, String price) {
        ConstraintLayout layoutPrice = null;
        switch (priority) {

            case 1:
                layoutPrice = holder.layoutPriceOne;
                holder.tvPriceOne.setText(priceUnit);
                holder.tvMoneyOne.setText(price);
                holder.tvBookOne.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The service type is written onto the listed RouteEntity just before
                        // launch, so the entity passed on carries the row that was tapped. A later
                        // tap on another row overwrites it.
                        route.setServiceType(1);
                        SubmitUseActivity.startWithRoute(activity, route);
                    }
                });
                break;

            case 2:
                layoutPrice = holder.layoutPriceTwo;
                holder.tvPriceTwo.setText(priceUnit);
                holder.tvMoneyTwo.setText(price);
                holder.tvBookTwo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        route.setServiceType(2);
                        SubmitUseActivity.startWithRoute(activity, route);
                    }
                });
                break;

            case 3:
                layoutPrice = holder.layoutPriceThree;
                holder.tvPriceThree.setText(priceUnit);
                holder.tvMoneyThree.setText(price);
                holder.tvBookThree.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        route.setServiceType(3);
                        SubmitUseActivity.startWithRoute(activity, route);
                    }
                });
                break;

            case 4:
                layoutPrice = holder.layoutPriceFour;
                holder.tvPriceFour.setText(priceUnit);
                holder.tvMoneyFour.setText(price);
                holder.tvBookFour.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        route.setServiceType(4);
                        SubmitUseActivity.startWithRoute(activity, route);
                    }
                });
                break;
        }
        // layoutPrice is null only when priority matched no case.
        if (layoutPrice != null) {
            layoutPrice.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be created before any routes arrive.
        if (routes == null) {
            return 0;
        }
        // The ternary returns size() in every case, because size() is never negative.
        return routes.size() > 0 ? routes.size() : 0;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.layout_route)
        ConstraintLayout layoutRoute;    //详情布局
        @BindView(R.id.tv_recommend)
        TextView tvRecommend;
        @BindView(R.id.tv_start_time)
        TextView tvStartTime;
        @BindView(R.id.tv_start_place)
        TextView tvStartPlace;
        @BindView(R.id.tv_end_time)
        TextView tvEndTime;
        @BindView(R.id.tv_end_place)
        TextView tvEndPlace;
        @BindView(R.id.tv_car_no)
        TextView tvCarNo;
        @BindView(R.id.tv_car_type)
        TextView tvCarType;
        @BindView(R.id.tv_one)
        TextView tvOne;
        @BindView(R.id.tv_kilo)
        TextView tvKilo;
        @BindView(R.id.order_layout)
        ConstraintLayout orderLayout;
        @BindView(R.id.tv_money)
        TextView tvMoney;
        @BindView(R.id.tv_price_unit)
        TextView tvPriceUnit;
        @BindView(R.id.layout_money)
        LinearLayout layoutMoney;
        @BindView(R.id.layout_price)
        LinearLayout layoutPrice;
        @BindView(R.id.iv_expand)
        ImageView ivExpand;
        @BindView(R.id.tv_price_one)
        TextView tvPriceOne;
        @BindView(R.id.tv_book_one)
        TextView tvBookOne;              //预定按钮
        @BindView(R.id.tv_money_one)
        TextView tvMoneyOne;
        @BindView(R.id.tv_price_two)
        TextView tvPriceTwo;
        @BindView(R.id.tv_book_two)
        TextView tvBookTwo;              //预定按钮
        @BindView(R.id.tv_money_two)
        TextView tvMoneyTwo;
        @BindView(R.id.layout_price_two)
        ConstraintLayout layoutPriceTwo;
        @BindView(R.id.layout_price_one)
        ConstraintLayout layoutPriceOne;
        @BindView(R.id.tv_price_three)
        TextView tvPriceThree;
        @BindView(R.id.tv_book_three)
        TextView tvBookThree;              //预定按钮
        @BindView(R.id.tv_money_three)
        TextView tvMoneyThree;
        @BindView(R.id.layout_price_three)
        ConstraintLayout layoutPriceThree;
        @BindView(R.id.tv_price_four)
        TextView tvPriceFour;
        @BindView(R.id.tv_book_four)
        TextView tvBookFour;              //预定按钮
        @BindView(R.id.tv_money_four)
        TextView tvMoneyFour;
        @BindView(R.id.layout_price_four)
        ConstraintLayout layoutPriceFour;

        public MyViewHolder(View view) {
            super(view);
            // bind must run here, before bindItem reads any field, or those fields are still null.
            ButterKnife.bind(this, view);
        }
    }
}
