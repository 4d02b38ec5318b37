/*
 * Renders one of three order lists in a RecyclerView, each with its own row layout and holder.
 * Which list is shown follows a fixed priority: orders first, then publishOrders, then
 * useCarOrders, and the first non-null list decides both getItemCount and the view type of every
 * row. onCreateViewHolder inflates the layout for that type, and onBindViewHolder casts the holder
 * back and hands it to the matching bind method. Each bind method fills the row from its entity
 * and installs a click listener that opens another screen. The setters replace a list's contents
 * in place and refresh every row.
 */
package com.ralmelin.goodsowner.mode.home.adapter;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralmelin.goodsowner.R;
import com.ralmelin.goodsowner.entity.OrderEntity;
import com.ralmelin.goodsowner.entity.PublishOrderEntity;
import com.ralmelin.goodsowner.entity.UseCarEntity;
import com.ralmelin.goodsowner.mode.ordermanager.sonorder.activity.ArriveActivity;
import com.ralmelin.goodsowner.mode.ordermanager.sonorder.activity.OrderManagerActivity;
import com.ralmelin.goodsowner.mode.publishorder.ConfirmPayActivity;
import com.ralmelin.goodsowner.usecar.usercarmanager.UserCarActivity;
import com.ralmelin.goodsowner.utils.CommonUtils;
import com.ralmelin.goodsowner.utils.SPUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class OrderMainAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * Stored as given; setPublishOrders clears and refills this same object, so a list passed to
     * the constructor also changes for its caller.
     */
    private List<PublishOrderEntity> publishOrders;
    /**
     * Highest-priority list: whenever it is non-null, it alone decides the rows.
     */
    private List<OrderEntity> orders;
    /**
     * Lowest-priority list: it is shown only when both orders and publishOrders are null.
     */
    private List<UseCarEntity> useCarOrders;
    private final SimpleDateFormat dateFormat;
    private final SimpleDateFormat timeFormat;

    /**
     * Any of the three lists may be null; the constructor only stores the references, and the
     * first non-null one among orders, publishOrders and useCarOrders fixes what the adapter
     * shows.
     */
    public OrderMainAdapter(Context context, List<OrderEntity> orders, List<UseCarEntity> useCarOrders, ArrayList<PublishOrderEntity> publishOrders) {
        this.context = context;
        this.publishOrders = publishOrders;
        this.orders = orders;
        this.useCarOrders = useCarOrders;
        dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        timeFormat = new SimpleDateFormat("HH:mm", Locale.CHINA);
    }

    public List<PublishOrderEntity> getPublishOrders() {
        return publishOrders;
    }

    public void setPublishOrders(ArrayList<PublishOrderEntity> internalOrders) {
        // A null list is created here, which can change what is shown: if orders is null and only
        // useCarOrders is set, calling this turns every row into TYPE_PUBLIC and sets the count to
        // the new list's size.
        if (publishOrders == null) publishOrders = new ArrayList<>();
        // Keeping the same object means a reference returned earlier by getPublishOrders sees the
        // new contents.
        publishOrders.clear();
        publishOrders.addAll(internalOrders);
        notifyDataSetChanged();
    }

    public List<OrderEntity> getOrders() {
        return orders;
    }

    public void setOrders(ArrayList<OrderEntity> internalOrders) {
        // As in setPublishOrders, creating the list here gives orders priority from then on, which
        // hides any publish or use-car rows.
        if (orders == null) orders = new ArrayList<>();
        orders.clear();
        orders.addAll(internalOrders);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Only the first non-null list counts: a non-null but empty orders list gives 0 rows even
        // when publishOrders holds items.
        if (orders != null) return orders.size();
        else if (publishOrders != null) return publishOrders.size();
        else if (useCarOrders != null) return useCarOrders.size();
        else return 0;
    }

    /**
     * These are instance fields, but being final with constant initializers makes them constant
     * expressions, so they can serve as case labels in the switches below.
     */
    public final int TYPE_ORDER=1;
    public final int TYPE_PUBLIC=2;
    public final int TYPE_USE_CAR=3;

    // Only one list is shown at a time; the first non-null list decides the item type.
    @Override
    public int getItemViewType(int position) {
        if (orders != null)return TYPE_ORDER;
        else if (publishOrders != null) return TYPE_PUBLIC;
        else return TYPE_USE_CAR;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The type is recomputed from the lists rather than read from the holder; both give the
        // same answer because every row shares one type, so each cast matches the holder
        // onCreateViewHolder built.
        switch (getItemViewType(position)){
            case TYPE_ORDER:
                bindOrderHolder((OrderHolder) holder,position);
                break;
            case TYPE_PUBLIC:
                bindPublicHolder((PublicHolder) holder,position);
                break;
            case TYPE_USE_CAR:
                bindUseCarHolder((UseCarHolder)holder,position);
                break;
        }
    }

    private void bindOrderHolder(OrderHolder holder,int position){
        // Indexes orders directly; the position is in range because getItemCount counted this same
        // list.
        final OrderEntity order = orders.get(position);
        holder.tvUnit.setText(order.getDeliveryName());
        holder.tvStart.setText(order.getLoadingAreaName());
        holder.tvEnd.setText(order.getUnloadAreaName());
        // Both volumes go through CommonUtils.formatWeight and get a T suffix; tvStatus below
        // receives the unloading time, not a status.
        holder.tvAmount.setText(CommonUtils.formatWeight(order.getLoadingVolume())+"T");
        holder.tvAmountEnd.setText(CommonUtils.formatWeight(order.getUnloadingVolume())+"T");
        holder.tvGoodsType.setText(order.getProductTypeName());
        holder.tvCarNo.setText(order.getVehicleNo());
        holder.tvTime.setText(order.getLoadingTime());
        holder.tvStatus.setText(order.getUnloadingTime());
        // The listener is set on every bind because a recycled holder would otherwise keep the
        // listener for a previous row's order.
        holder.layoutLine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SPUtils.put(context,"return_type",0);
                ArriveActivity.start(context, order);
            }
        });
    }

    private void bindPublicHolder(PublicHolder holder,int position){
        final PublishOrderEntity publishOrder = publishOrders.get(position);
        holder.tvGoodsType.setText(publishOrder.getProductTypeName());
        // The weight is formatted by CommonUtils.formatWeight into the n_t resource, and the
        // amount below is formatted by formatMoney2 into money_n_t.
        holder.tvAmount.setText(context.getString(R.string.n_t,CommonUtils.formatWeight(publishOrder.getTon())));
        holder.tvStart.setText(publishOrder.getLoadingAreaName());
        holder.tvEnd.setText(publishOrder.getUnloadAreaName());
        holder.tvPrice.setText(context.getString(R.string.money_n_t,
                CommonUtils.formatMoney2(publishOrder.getAmount())));
        // Both branches set visibility because a recycled row may arrive in the other state.
        if (TextUtils.isEmpty(publishOrder.getInsuranceName())) holder.tvInsurance.setVisibility(View.GONE);
        else {
            holder.tvInsurance.setVisibility(View.VISIBLE);
            holder.tvInsurance.setText(publishOrder.getInsuranceName());
        }
        // tvUnit shows the remark in publish rows, the delivery name in order rows and the vehicle
        // number in use-car rows.
        holder.tvUnit.setText(publishOrder.getRemark());
        // Status 1 hides tvStatus, labels tvNo with the detail text and opens ConfirmPayActivity;
        // any other status shows tvStatus and the waiting-to-sign count, and opens
        // OrderManagerActivity.
        if (publishOrder.getStatus()==1){
            holder.tvStatus.setVisibility(View.GONE);
            holder.tvNo.setText(context.getString(R.string.detail));
            holder.layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The three rates of this order are saved first; then ConfirmPayActivity gets
                    // the order id with the fixed argument "1".
                    SPUtils.put(context, "rate_texes",publishOrder.getTaxRate());
                    SPUtils.put(context, "rate_commission", publishOrder.getCommissionRate());
                    SPUtils.put(context,"rate_voucher", publishOrder.getVoucherRate());
                    ConfirmPayActivity.start(context, publishOrder.getId(), "1");
                }
            });
        }
        else {
            holder.tvStatus.setVisibility(View.VISIBLE);
            // The count is joined to a literal suffix by concatenation rather than taken from a
            // string resource.
            holder.tvNo.setText(publishOrder.getWaitSignForNum()+"单");
            holder.layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    OrderManagerActivity.start(context,publishOrder);
                }
            });
        }
    }

    private void bindUseCarHolder(UseCarHolder holder,int position){
        final UseCarEntity useCar = useCarOrders.get(position);
        holder.tvGoodsType.setText(useCar.getProductTypeName());
        // The use-car type picks the unit: "1" per car, "2" tons, "3" cubes, "4" kilograms. Any
        // other value clears tvAmount and tvPrice. A null type throws NullPointerException in the
        // string switch.
        switch (useCar.getUseCarType()) {
            case "1":
                holder.tvAmount.setText(context.getString(R.string.one_car));
                holder.tvPrice.setText(context.getString(R.string.money_n_car,
                        CommonUtils.formatMoney2(useCar.getPerCar())));
                break;
            case "2":
                holder.tvAmount.setText(context.getString(R.string.n_t,
                        CommonUtils.formatWeight(useCar.getWeight())));
                holder.tvPrice.setText(context.getString(R.string.money_n_t,
                        CommonUtils.formatMoney2(useCar.getPerTon())));
                break;
            case "3":
                holder.tvAmount.setText(context.getString(R.string.n_cute,
                        CommonUtils.formatMoney2(useCar.getWeight())));
                holder.tvPrice.setText(context.getString(R.string.money_n_cute,
                        CommonUtils.formatMoney2(useCar.getPerCube())));
                break;
            case "4":
                holder.tvAmount.setText(context.getString(R.string.n_kg,
                        CommonUtils.formatMoney2(useCar.getWeight())));
                holder.tvPrice.setText(context.getString(R.string.money_n_kg,
                        CommonUtils.formatMoney2(useCar.getPerKilo())));
                break;
            default:
                holder.tvAmount.setText("");
                holder.tvPrice.setText("");
                break;
        }
        holder.tvStart.setText(useCar.getLoadingAreaName());
        holder.tvEnd.setText(useCar.getUnloadingAreaName());
        if (TextUtils.isEmpty(useCar.getInsuranceName())) holder.tvInsurance.setVisibility(View.GONE);
        else {
            holder.tvInsurance.setVisibility(View.VISIBLE);
            holder.tvInsurance.setText(useCar.getInsuranceName());
        }
        // TextUtils.isEmpty also covers null, so the string switch below never receives null; a
        // non-empty code other than 1, 2 or 3 still shows tvService, with the no-service label.
        if (!TextUtils.isEmpty(useCar.getServiceType())){
            holder.tvService.setVisibility(View.VISIBLE);
            switch (useCar.getServiceType()) {
                case "1":
                    holder.tvService.setText(context.getString(R.string.station_door));
                    break;
                case "2":
                    holder.tvService.setText(context.getString(R.string.door_station));
                    break;
                case "3":
                    holder.tvService.setText(context.getString(R.string.door_door));
                    break;
                default:
                    holder.tvService.setText(context.getString(R.string.no_service));
                    break;
            }
        }
        else {
            holder.tvService.setVisibility(View.GONE);
        }

        holder.tvUnit.setText(context.getString(R.string.car_no_n, useCar.getVehicleNo()));
        // Opens UserCarActivity with this record's id and the fixed argument 11; like the other
        // rows' listeners, it is replaced on each bind.
        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserCarActivity.startWithId(context, useCar.getId(),11);
            }
        });

        // Several codes share a label: 5 and 9, 10 and 14, 18 and 30. Codes not listed clear
        // tvLookDetail's text.
        switch (useCar.getStatus()) {
            case 1:
                holder.tvLookDetail.setText(context.getString(R.string.wait_pay));
                break;
            case 3:
                holder.tvLookDetail.setText(context.getString(R.string.wait_receive));
                break;
            case 5:
                holder.tvLookDetail.setText(context.getString(R.string.wait_pick));
                break;
            case 7:
                holder.tvLookDetail.setText(context.getString(R.string.pick_wait_confirm));
                break;
            case 8:
                holder.tvLookDetail.setText(context.getString(R.string.transporting3));
                break;
            case 9:
                holder.tvLookDetail.setText(context.getString(R.string.wait_pick));
                break;
            case 10:
                holder.tvLookDetail.setText(context.getString(R.string.canceling));
                break;
            case 14:
                holder.tvLookDetail.setText(context.getString(R.string.canceling));
                break;
            case 18:
                holder.tvLookDetail.setText(context.getString(R.string.wait_receive2));
                break;
            case 30:
                holder.tvLookDetail.setText(context.getString(R.string.wait_receive2));
                break;
            case 20:
                holder.tvLookDetail.setText(context.getString(R.string.apealing));
                break;
            default:
                holder.tvLookDetail.setText("");
                break;

        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any viewType other than TYPE_ORDER or TYPE_PUBLIC falls to the use-car layout, which
        // matches getItemViewType's last branch.
        RecyclerView.ViewHolder holder;
        View view;
        switch (viewType){
            case TYPE_ORDER:
                // Inflating against the parent without attaching applies the parent's layout
                // params and leaves adding the row to RecyclerView.
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order, parent, false);
                holder = new OrderHolder(view);
                break;
            case TYPE_PUBLIC:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_public, parent, false);
                holder = new PublicHolder(view);
                break;
            default:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_use_car2, parent, false);
                holder = new UseCarHolder(view);
                break;

        }
        return holder;
    }

    /**
     * Holder for item_order rows; its fields are package-private so that
     * OrderMainAdapter$OrderHolder_ViewBinding in this package can assign and clear them.
     */
    class OrderHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_unit)
        TextView tvUnit;
        @BindView(R.id.layout)
        FrameLayout layout;
        @BindView(R.id.tv_start)
        TextView tvStart;
        @BindView(R.id.tv_amount)
        TextView tvAmount;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_end)
        TextView tvEnd;
        @BindView(R.id.tv_amount_end)
        TextView tvAmountEnd;
        @BindView(R.id.tv_status)
        TextView tvStatus;
        @BindView(R.id.tv_goods_type)
        TextView tvGoodsType;
        @BindView(R.id.tv_car_no)
        TextView tvCarNo;
        @BindView(R.id.layout_line)
        ConstraintLayout layoutLine;
        public OrderHolder(View itemView) {
            super(itemView);
            // ButterKnife.bind creates the matching binding, which fills every field above or
            // fails if a view is missing.
            ButterKnife.bind(this,itemView);
        }
    }

    /**
     * Holder for item_public rows, filled by OrderMainAdapter$PublicHolder_ViewBinding through
     * ButterKnife.bind; each field's class must match that binding's lookup.
     */
    class PublicHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_goods_type)
        TextView tvGoodsType;
        @BindView(R.id.tv_amount)
        TextView tvAmount;
        @BindView(R.id.tv_start)
        TextView tvStart;
        @BindView(R.id.tv_end)
        TextView tvEnd;
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.tv_insurance)
        TextView tvInsurance;
        @BindView(R.id.tv_status)
        TextView tvStatus;
        @BindView(R.id.tv_no)
        TextView tvNo;
        @BindView(R.id.tv_look_detail)
        LinearLayout tvLookDetail;
        @BindView(R.id.tv_unit)
        TextView tvUnit;
        @BindView(R.id.layout)
        ConstraintLayout layout;
        /**
         * Binding fails at construction if item_public lacks any of these IDs, so the layout and
         * the fields must change together.
         */
        public PublicHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    /**
     * Holder for item_use_car2 rows; here tvLookDetail is a TextView because bindUseCarHolder
     * writes the status label into it.
     */
    class UseCarHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_goods_type)
        TextView tvGoodsType;
        @BindView(R.id.tv_amount)
        TextView tvAmount;
        @BindView(R.id.tv_start)
        TextView tvStart;
        @BindView(R.id.tv_end)
        TextView tvEnd;
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.tv_insurance)
        TextView tvInsurance;
        @BindView(R.id.tv_service)
        TextView tvService;
        @BindView(R.id.tv_look_detail)
        TextView tvLookDetail;
        @BindView(R.id.tv_unit)
        TextView tvUnit;
        @BindView(R.id.layout)
        ConstraintLayout layout;

        public UseCarHolder(View itemView) {
            super(itemView);
            // The call sits in the constructor because it must run before any bind method reads
            // these fields.
            ButterKnife.bind(this,itemView);
        }
    }
}
