/*
 * Shows a list of routes in a RecyclerView, one row per RouteEntity, with start and end times and
 * places, vehicle details, distance and prices. onCreateViewHolder inflates a row and binds its
 * views into a MyViewHolder. onBindViewHolder then calls bindItem, which fills the row from the
 * route at that position and resets every view a recycled row may still carry. A price panel can
 * be expanded or collapsed per row and holds up to four price lines, each written by bindPrice.
 * Tapping the row opens the route detail screen; tapping a price line's book button records that
 * service type on the route and opens the submit screen.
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

/**
 * Works with only one view type; every holder this adapter creates and binds is a MyViewHolder.
 */
public class RouteAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The caller's list itself, not a copy; its size and items are read again on every count and
     * bind.
     */
    private List<RouteEntity> routes;
    /**
     * Used for string resources, Glide loads and as the context for starting the detail and submit
     * screens.
     */
    private Activity activity;

    private SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd", Locale.CHINA);

    /**
     * A null list is allowed and shows as an empty list.
     */
    public RouteAdapter(Activity activity, List<RouteEntity> list) {
        this.routes = list;
        this.activity = activity;

    }



    /**
     * Holds the views of one row. They are assigned by ButterKnife.bind in the constructor, and
     * bindItem reads them on every bind.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {


        @BindView(R.id.layout_route)
        ConstraintLayout layoutRoute;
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
        TextView tvBookOne;
        @BindView(R.id.tv_money_one)
        TextView tvMoneyOne;
        @BindView(R.id.tv_price_two)
        TextView tvPriceTwo;
        @BindView(R.id.tv_book_two)
        TextView tvBookTwo;
        @BindView(R.id.tv_money_two)
        TextView tvMoneyTwo;
        @BindView(R.id.layout_price_two)
        ConstraintLayout layoutPriceTwo;
        @BindView(R.id.layout_price_one)
        ConstraintLayout layoutPriceOne;
        @BindView(R.id.tv_price_three)
        TextView tvPriceThree;
        @BindView(R.id.tv_book_three)
        TextView tvBookThree;
        @BindView(R.id.tv_money_three)
        TextView tvMoneyThree;
        @BindView(R.id.layout_price_three)
        ConstraintLayout layoutPriceThree;
        @BindView(R.id.tv_price_four)
        TextView tvPriceFour;
        @BindView(R.id.tv_book_four)
        TextView tvBookFour;
        @BindView(R.id.tv_money_four)
        TextView tvMoneyFour;
        @BindView(R.id.layout_price_four)
        ConstraintLayout layoutPriceFour;


        public MyViewHolder(View itemView) {
            super(itemView);
            // Must run before bindItem touches any field below, or those fields are still null.
            ButterKnife.bind(this, itemView);
        }
    }

    public RouteAdapter.MyViewHolder createItemHolder(ViewGroup parent, int viewType) {
        // Passes false for attachToRoot because RecyclerView adds the row to itself; the parent is
        // passed only so the layout params are resolved.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_route, parent, false);
        return new RouteAdapter.MyViewHolder(view);
    }

    /**
     * Holders are reused for other positions, so every view whose state can differ per route is
     * set or reset here.
     */
    public void bindItem(final RouteAdapter.MyViewHolder holder, int position) {

        // position must lie in 0 to routes.size() - 1; getItemCount keeps RecyclerView within that
        // range.
        final RouteEntity route = routes.get(position);


        // The recommend label is hidden on every row.
        holder.tvRecommend.setVisibility(View.GONE);
        holder.layoutRoute.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RouteActivity.start(activity, route);
            }
        });
        if (!TextUtils.isEmpty(route.getLoadTime())) {
            // Drops the first five characters. A value shaped like yyyy-MM-dd HH:mm would show as
            // MM-dd HH:mm. Any value that is non-empty but shorter than five characters makes
            // substring throw.
            holder.tvStartTime.setText(route.getLoadTime().substring(5));
        } else {
            // Cleared explicitly so a reused row does not keep the previous route's time.
            holder.tvStartTime.setText("");
        }
        if (!TextUtils.isEmpty(route.getUnloadTime())) {
            holder.tvEndTime.setText(route.getUnloadTime().substring(5));
        } else {
            holder.tvEndTime.setText("");
        }
        // Prefers the area name and falls back to the city name when the area is null or empty;
        // the end place below follows the same rule.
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
        // Divides the distance by 1000 before display. If getDistance returns an integer type, the
        // division truncates, so 12345 would show as 12.
        holder.tvKilo.setText("" + route.getDistance() / 1000L);
        // The priority code picks the single headline price and its unit: 1 per car, 2 per ton, 3
        // per cube, 4 per kilo. Any other value sets neither view, so a reused row keeps its old
        // headline text.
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

        // Each bind starts the panel collapsed with the down arrow, so a reused row never shows
        // another route's expanded state.
        Glide.with(activity).load(R.mipmap.icon_down).into(holder.ivExpand);
        holder.layoutPrice.setVisibility(View.GONE);
        holder.ivExpand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The current visibility itself is the toggle state; nothing else records whether
                // the panel is open.
                if (holder.layoutPrice.getVisibility() == View.GONE) {
                    Glide.with(activity).load(R.mipmap.icon_up).into(holder.ivExpand);
                    holder.layoutPrice.setVisibility(View.VISIBLE);
                } else {
                    Glide.with(activity).load(R.mipmap.icon_down).into(holder.ivExpand);
                    holder.layoutPrice.setVisibility(View.GONE);
                }

            }
        });

        // All four price lines are hidden before bindPrice shows only those with a price, so no
        // line is left over from the route the holder showed before.
        holder.layoutPriceOne.setVisibility(View.GONE);
        holder.layoutPriceTwo.setVisibility(View.GONE);
        holder.layoutPriceThree.setVisibility(View.GONE);
        holder.layoutPriceFour.setVisibility(View.GONE);

        // A price of 0 means no line for that service type. A route whose four prices are all 0
        // still gets an arrow, but its panel opens empty.
        if (route.getPerCar() != 0) {
            bindPrice(1, holder, route, activity.getString(R.string.one_car_price), CommonUtils.formatMoney(route.getPerCar()));
        }
        if (route.getPerTon() != 0) {
            bindPrice(2, holder, route, activity.getString(R.string.one_ton_price), CommonUtils.formatMoney(route.getPerTon()));
        }
        if (route.getPerCube() != 0) {
            bindPrice(3, holder, route, activity.getString(R.string.one_cute_price), CommonUtils.formatMoney(route.getPerCube()));
        }
        if (route.getPerKilo() != 0) {
            bindPrice(4, holder, route, activity.getString(R.string.one_kg_price), CommonUtils.formatMoney(route.getPerKilo()));
        }


    }


    // Fills the price row for the given service type (1-4) and shows it.
    private void bindPrice(int i, MyViewHolder holder, final RouteEntity route, String price, String money) {
        // i is the service type and chooses which of the four fixed lines to fill; any value
        // outside 1 to 4 changes nothing.
        switch (i) {

            case 1:
                holder.tvPriceOne.setText(price);
                holder.tvMoneyOne.setText(money);
                holder.tvBookOne.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Writes the chosen type onto the shared route object, which is also the
                        // object held in the list, before passing it to the submit screen.
                        route.setServiceType(1);
                        SubmitUseActivity.startWithRoute(activity, route);
                    }
                });
                holder.layoutPriceOne.setVisibility(View.VISIBLE);
                break;
            case 2:
                holder.tvPriceTwo.setText(price);
                holder.tvMoneyTwo.setText(money);
                holder.tvBookTwo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        route.setServiceType(2);
                        SubmitUseActivity.startWithRoute(activity, route);
                    }
                });
                holder.layoutPriceTwo.setVisibility(View.VISIBLE);
                break;
            case 3:
                holder.tvPriceThree.setText(price);
                holder.tvMoneyThree.setText(money);
                holder.tvBookThree.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        route.setServiceType(3);
                        SubmitUseActivity.startWithRoute(activity, route);
                    }
                });
                holder.layoutPriceThree.setVisibility(View.VISIBLE);
                break;
            case 4:
                holder.tvPriceFour.setText(price);
                holder.tvMoneyFour.setText(money);
                holder.tvBookFour.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        route.setServiceType(4);
                        SubmitUseActivity.startWithRoute(activity, route);
                    }
                });
                holder.layoutPriceFour.setVisibility(View.VISIBLE);
                break;
        }
    }


    @Override
    public int getItemCount() {

        // A null list is counted as zero rows rather than causing an exception.
        if (routes == null) {
            return 0;
        }
        // The same as routes.size(), since a size is never negative.
        return routes.size() > 0 ? routes.size() : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder creates only MyViewHolder instances.
        bindItem((MyViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is passed on but does not change the layout that is inflated.
        return createItemHolder(parent, viewType);
    }
}
