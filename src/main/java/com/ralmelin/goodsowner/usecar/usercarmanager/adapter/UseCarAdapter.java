/*
 * Fills a RecyclerView with one card per UseCarEntity and wires each card's status label, its two
 * buttons and the card body to screens or actions picked by the entity's status code.
 * onBindViewHolder hands each row to bindItem, which writes the route, money, goods and time
 * fields and then calls bindStatusActions for label, button style and click targets. Cancelling
 * goes through a confirmation dialog and a network call, whose subscription is kept in the
 * disposable field. That subscription is disposed when the RecyclerView detaches from its window.
 * The entity list is the caller's own reference and is read on every bind and count.
 */
package com.ralmelin.goodsowner.usecar.usercarmanager.adapter;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralmelin.goodsowner.R;
import com.ralmelin.goodsowner.dialog.CancelDialog;
import com.ralmelin.goodsowner.dialog.OperationDialog;
import com.ralmelin.goodsowner.entity.UseCarEntity;
import com.ralmelin.goodsowner.https.api.UseCarApi;
import com.ralmelin.goodsowner.https.htttpUtils.BaseResult;
import com.ralmelin.goodsowner.https.htttpUtils.RxHelper;
import com.ralmelin.goodsowner.https.htttpUtils.RxService;
import com.ralmelin.goodsowner.https.model.request.CancelUseCarParams;
import com.ralmelin.goodsowner.usecar.cancelorder.goodsowner.DriverApplyCancelActivity;
import com.ralmelin.goodsowner.usecar.searchcar.PayTansportFeeActivity;
import com.ralmelin.goodsowner.usecar.usercarmanager.UseCarDetailActivity;
import com.ralmelin.goodsowner.usecar.usercarmanager.UserCarActivity;
import com.ralmelin.goodsowner.utils.CommonUtils;
import com.ralmelin.goodsowner.utils.CustomProgress;
import com.ralmelin.goodsowner.utils.ToastUtil;

import java.util.List;

/**
 * des:用车管理列表适配器
 */
public class UseCarAdapter extends RecyclerView.Adapter {
    /**
     * Used for strings, colours, dialogs and starting screens; the constructor only accepts a
     * FragmentActivity, so this is always an activity context.
     */
    private Context context;
    private List<UseCarEntity> entities;
    /**
     * Holds only the subscription from the most recent cancel confirmation; each new confirm
     * replaces the reference.
     */
    private Disposable disposable;

    /**
     * Fields are filled by ButterKnife through the generated binding class when the constructor
     * runs.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_car_no)
        TextView tvCarNo;
        @BindView(R.id.tv_unit)
        TextView tvUnit;
        @BindView(R.id.tv_status)
        TextView tvStatus;
        @BindView(R.id.tv_start)
        TextView tvStart;
        @BindView(R.id.tv_end)
        TextView tvEnd;
        @BindView(R.id.tv_money)
        TextView tvMoney;
        @BindView(R.id.tv_goods_type)
        TextView tvGoodsType;
        @BindView(R.id.tv_goods_amount)
        TextView tvGoodsAmount;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.btn_one)
        Button btnOne;
        @BindView(R.id.btn_two)
        Button btnTwo;
        @BindView(R.id.layout_use_car)
        LinearLayout layoutUseCar;

        /**
         * The itemViewType argument is not used by the holder.
         */
        public MyViewHolder(View itemView, int itemViewType) {
            super(itemView);
            // Binding happens in the constructor so every field is set before bindItem reads it.
            ButterKnife.bind(this, itemView);
        }
    }

    public UseCarAdapter(FragmentActivity context, List<UseCarEntity> entities) {
        // The list is stored, not copied, so changes the caller makes show up on the next bind or
        // count.
        this.entities = entities;
        this.context = context;
    }

    /**
     * viewType is ignored: every row inflates item_use_car and the holder always receives 1.
     */
    public MyViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        MyViewHolder holder = null;
        View view;
        // Passing parent with attachToRoot false keeps the item layout's params while leaving
        // attachment to the RecyclerView.
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_use_car, parent, false);
        holder = new MyViewHolder(view, 1);
        return holder;
    }

    public void bindItem(MyViewHolder holder, int position) {
        // position indexes straight into entities, so it must be below entities.size().
        UseCarEntity entity = entities.get(position);
        // Start shows the loading area name and falls back to the city name when the area is null
        // or empty; for example area "" and city "X" shows "X". The end label below follows the
        // same rule with unloading names.
        if (TextUtils.isEmpty(entity.getLoadingAreaName())) {
            holder.tvStart.setText(entity.getLoadingCityName());
        } else {
            holder.tvStart.setText(entity.getLoadingAreaName());
        }
        if (TextUtils.isEmpty(entity.getUnloadingAreaName())) {
            holder.tvEnd.setText(entity.getUnloadingCityName());
        } else {
            holder.tvEnd.setText(entity.getUnloadingAreaName());
        }
        // The list shows getRealPayAmount, while the pay button in bindStatusActions passes
        // getPayAmount to the payment screen.
        holder.tvMoney.setText(CommonUtils.formatMoney(entity.getRealPayAmount()));
        holder.tvGoodsType.setText(entity.getProductTypeName());
        // useCarType is a string code. Code 1 shows a fixed whole-vehicle text and hides the unit.
        // Codes 2 to 4 all show getWeight, with only the unit label changing. Any other code
        // shows the weight without a unit.
        switch (entity.getUseCarType()) {
            case "1":     //整车
                holder.tvGoodsAmount.setText(context.getString(R.string.one_car));
                // Every branch sets tvUnit visibility because holders are recycled, and a unit
                // shown for a previous item would otherwise stay visible.
                holder.tvUnit.setVisibility(View.GONE);
                break;
            case "2":      //吨
                holder.tvGoodsAmount.setText(CommonUtils.formatWeight(entity.getWeight()));
                holder.tvUnit.setVisibility(View.VISIBLE);
                holder.tvUnit.setText(context.getString(R.string.t));
                break;
            case "3":      //立方
                holder.tvGoodsAmount.setText(CommonUtils.formatWeight(entity.getWeight()));
                holder.tvUnit.setVisibility(View.VISIBLE);
                holder.tvUnit.setText(context.getString(R.string.cute));
                break;
            case "4":      //公斤
                holder.tvGoodsAmount.setText(CommonUtils.formatWeight(entity.getWeight()));
                holder.tvUnit.setVisibility(View.VISIBLE);
                holder.tvUnit.setText(context.getString(R.string.kg));
                break;
            default:
                holder.tvGoodsAmount.setText(CommonUtils.formatWeight(entity.getWeight()));
                holder.tvUnit.setVisibility(View.GONE);
                break;
        }
        holder.tvCarNo.setText(entity.getVehicleNo());
        // Every hyphen becomes a slash, so "a-b-c" shows as "a/b/c".
        holder.tvTime.setText(entity.getUnloadingTime().replace("-", "/"));
        // Status bindings run last and set the click listeners for both buttons and the card body
        // on this holder.
        bindStatusActions(holder, entity);
    }

    /**
     * 设置按钮点击事件
     */
    private void bindStatusActions(MyViewHolder holder, final UseCarEntity entity) {
        // The cases cover every code from 1 to 33. btnOne is shown only for 1 and 3, where it
        // cancels, and every other listed code hides it; btnTwo's visibility is never changed
        // here. The card and btnTwo open UserCarActivity for 1, 3, 5, 7, 8, 9, 18, 20 and 30,
        // DriverApplyCancelActivity for 10, and the detail screen for the rest. A code outside 1
        // to 33 matches no case, so a recycled holder keeps the label and listeners of the item it
        // showed before.
        switch (entity.getStatus()) {
            case 1:     //待支付
                holder.tvStatus.setText(context.getString(R.string.wait_pay));
                // Set VISIBLE explicitly because other statuses hide btnOne on the same recycled
                // holder.
                holder.btnOne.setVisibility(View.VISIBLE);
                holder.btnOne.setText(context.getString(R.string.cancel_order));
                holder.btnOne.setTextColor(context.getResources().getColor(R.color.color_333333));
                holder.btnOne.setBackgroundResource(R.drawable.ring_666);
                holder.btnOne.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // entity is final and captured, so the id sent is the one from the entity
                        // bound here, not from whatever the holder shows later.
                        cancelOrder(entity.getId());
                    }
                });
                holder.btnTwo.setText(context.getString(R.string.go_pay));
                holder.btnTwo.setTextColor(context.getResources().getColor(R.color.color_333333));
                holder.btnTwo.setBackgroundResource(R.drawable.ring_666);
                holder.btnTwo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens payment with the amount still to pay; in this status the card body
                        // opens UserCarActivity instead.
                        PayTansportFeeActivity.start(context, entity.getId(), entity.getPayAmount(), 11);
                    }
                });
                holder.layoutUseCar.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        UserCarActivity.startWithId(context, entity.getId(), 11);
                    }
                });
                break;
            case 2:     //支付超时
                holder.tvStatus.setText(context.getString(R.string.pay_over_time));
                // From here on only statuses 1 and 3 show btnOne, so each other case hides it.
                holder.btnOne.setVisibility(View.GONE);
                holder.btnTwo.setText(context.getString(R.string.look_detail));
                holder.btnTwo.setTextColor(context.getResources().getColor(R.color.color_333333));
                holder.btnTwo.setBackgroundResource(R.drawable.ring_666);
                holder.btnTwo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // In this status both btnTwo and the card body open the same detail screen
                        // by id.
                        UseCarDetailActivity.startWithId(context, entity.getId());
                    }
                });
                holder.layoutUseCar.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        UseCarDetailActivity.startWithId(context, entity.getId());
                    }
                });
                break;
            case 3:     //待接单
                holder.tvStatus.setText(context.getString(R.string.wait_receive));
                holder.btnOne.setVisibility(View.VISIBLE);
                holder.btnOne.setText(context.getString(R.string.cancel_order));
                holder.btnOne.setTextColor(context.getResources().getColor(R.color.color_333333));
                holder.btnOne.setBackgroundResource(R.drawable.ring_666);
                holder.btnOne.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        cancelOrder(entity.getId());
                    }
                });
                holder.btnTwo.setText(context.getString(R.string.waitting_receive_order2));
                // Grey text and a grey ring mark this button as inactive while waiting.
                holder.btnTwo.setTextColor(context.getResources().getColor(R.color.color_cccccc));
                holder.btnTwo.setBackgroundResource(R.drawable.ring_d0d0d0);
                // An empty listener is still set so a listener left from a previously bound status
                // does nothing on this recycled view.
                holder.btnTwo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
                holder.layoutUseCar.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        UserCarActivity.startWithId(context, entity.getId(), 11);
                    }
                });
                break;
            case 4:   //已取消
            // All of these codes share the cancelled label and send both btnTwo and the card body
            // to the detail screen.
            case 11:
            case 12:
            case 13:
            case 15:
            case 16:
            case 17:
            case 28:
            case 29:
                holder.tvStatus.setText(context.getString(R.string.have_cancel));
                holder.btnOne.setVisibility(View.GONE);
                holder.btnTwo.setText(context.getString(R.string.look_detail));
                holder.btnTwo.setTextColor(context.getResources().getColor(R.color.color_333333));
                holder.btnTwo.setBackgroundResource(R.drawable.ring_666);
                holder.btnTwo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        UseCarDetailActivity.startWithId(context, entity.getId());
                    }
                });
                holder.layoutUseCar.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        UseCarDetailActivity.startWithId(context, entity.getId());
                    }
                });
                break;
            // Codes 5 and 9 share one label and open UserCarActivity from both btnTwo and the
            // card.
            case 5:
            case 9:
                holder.tvStatus.setText(context.getString(R.string.wait_pick));
                holder.btnOne.setVisibility(View.GONE);
                holder.btnTwo.setText(context.getString(R.string.look_detail));
                holder.btnTwo.setTextColor(context.getResources().getColor(R.color.color_333333));
                holder.btnTwo.setBackgroundResource(R.drawable.ring_666);
                holder.btnTwo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        UserCarActivity.startWithId(context, entity.getId(), 11);
                    }
                });
                holder.layoutUseCar.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        UserCarActivity.startWithId(context, entity.getId(), 11);
                    }
                });
                break;
            case 6:     //接单超时
                holder.tvStatus.setText(context.getString(R.string.receiver_overtime));
                holder.btnOne.setVisibility(View.GONE);
                holder.btnTwo.setText(context.getString(R.string.look_detail));
                holder.btnTwo.setTextColor(context.getResources().getColor(R.color.color_333333));
                holder.btnTwo.setBackgroundResource(R.drawable.ring_666);
                holder.btnTwo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        UseCarDetailActivity.startWithId(context, entity.getId());
                    }
                });
                holder.layoutUseCar.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        UseCarDetailActivity.startWithId(context, entity.getId());
                    }
                });
                break;
            case 7:    //提货待确认
                holder.tvStatus.setText(context.getString(R.string.pick_wait_confirm));
                holder.btnOne.setVisibility(View.GONE);
                holder.btnTwo.setText(context.getString(R.string.look_detail));
                holder.btnTwo.setTextColor(context.getResources().getColor(R.color.color_333333));
                holder.btnTwo.setBackgroundResource(R.drawable.ring_666);
                holder.btnTwo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        UserCarActivity.startWithId(context, entity.getId(), 11);
                    }
                });
                holder.layoutUseCar.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        UserCarActivity.startWithId(context, entity.getId(), 11);
                    }
                });
                break;
            case 8:    //运输中
                holder.tvStatus.setText(context.getString(R.string.transporting3));
                holder.btnOne.setVisibility(View.GONE);
                holder.btnTwo.setText(context.getString(R.string.look_detail));
                holder.btnTwo.setTextColor(context.getResources().getColor(R.color.color_333333));
                holder.btnTwo.setBackgroundResource(R.drawable.ring_666);
                holder.btnTwo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        UserCarActivity.startWithId(context, entity.getId(), 11);
                    }
                });
                holder.layoutUseCar.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        UserCarActivity.startWithId(context, entity.getId(), 11);
                    }
                });
                break;
            case 10:    //待审核，待取消
                // Codes 10 and 14 show the same canceling label but open different screens: 10
                // goes to DriverApplyCancelActivity, 14 to the detail screen.
                holder.tvStatus.setText(context.getString(R.string.canceling));
                holder.btnOne.setVisibility(View.GONE);
                holder.btnTwo.setText(context.getString(R.string.look_detail));
                holder.btnTwo.setTextColor(context.getResources().getColor(R.color.color_333333));
                holder.btnTwo.setBackgroundResource(R.drawable.ring_666);
                holder.btnTwo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DriverApplyCancelActivity.start(context, entity.getId());
                    }
                });
                holder.layoutUseCar.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DriverApplyCancelActivity.start(context, entity.getId());
                    }
                });
                break;
            case 14:    //货主待取消
                holder.tvStatus.setText(context.getString(R.string.canceling));
                holder.btnOne.setVisibility(View.GONE);
                holder.btnTwo.setText(context.getString(R.string.look_detail));
                holder.btnTwo.setTextColor(context.getResources().getColor(R.color.color_333333));
                holder.btnTwo.setBackgroundResource(R.drawable.ring_666);
                holder.btnTwo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        UseCarDetailActivity.startWithId(context, entity.getId());
                    }
                });
                holder.layoutUseCar.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        UseCarDetailActivity.startWithId(context, entity.getId());
                    }
                });
                break;
            case 18:      //待签收
            // Codes 18 and 30 share one label and open UserCarActivity.
            case 30:
                holder.tvStatus.setText(context.getString(R.string.wait_receive2));
                holder.btnOne.setVisibility(View.GONE);
                holder.btnTwo.setText(context.getString(R.string.look_detail));
                holder.btnTwo.setTextColor(context.getResources().getColor(R.color.color_333333));
                holder.btnTwo.setBackgroundResource(R.drawable.ring_666);
                holder.btnTwo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        UserCarActivity.startWithId(context, entity.getId(), 11);
                    }
                });
                holder.layoutUseCar.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        UserCarActivity.startWithId(context, entity.getId(), 11);
                    }
                });
                break;
            case 19:    //已完成
            // These eleven codes share the finished label and open the detail screen from both
            // btnTwo and the card.
            case 21:
            case 22:
            case 23:
            case 24:
            case 25:
            case 26:
            case 27:
            case 31:
            case 32:
            case 33:
                holder.tvStatus.setText(context.getString(R.string.have_finish));
                holder.btnOne.setVisibility(View.GONE);
                holder.btnTwo.setText(context.getString(R.string.look_detail));
                holder.btnTwo.setTextColor(context.getResources().getColor(R.color.color_333333));
                holder.btnTwo.setBackgroundResource(R.drawable.ring_666);
                holder.btnTwo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        UseCarDetailActivity.startWithId(context, entity.getId());
                    }
                });
                holder.layoutUseCar.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        UseCarDetailActivity.startWithId(context, entity.getId());
                    }
                });
                break;
            case 20:    //申诉中
                // Status 20 keeps the card on UserCarActivity, like the other in-progress
                // statuses.
                holder.tvStatus.setText(context.getString(R.string.apealing));
                holder.btnOne.setVisibility(View.GONE);
                holder.btnTwo.setText(context.getString(R.string.look_detail));
                holder.btnTwo.setTextColor(context.getResources().getColor(R.color.color_333333));
                holder.btnTwo.setBackgroundResource(R.drawable.ring_666);
                holder.btnTwo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        UserCarActivity.startWithId(context, entity.getId(), 11);
                    }
                });
                holder.layoutUseCar.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        UserCarActivity.startWithId(context, entity.getId(), 11);
                    }
                });
                break;
        }
    }

    /**
     * 取消订单
     */
    private void cancelOrder(final String useCarId) {
        // Nothing is sent until the user confirms; the cancel callback below does nothing and only
        // lets the dialog close.
        OperationDialog dialog = new OperationDialog(context, context.getString(R.string.sure_cancel_use_car));
        dialog.setListener(new OperationDialog.OnOperationListener() {
            @Override
            public void cancel() {

            }

            @Override
            public void confirm() {
                // Sends CancelUseCarParams for this id through UseCarApi and
                // RxHelper.handleResult2. The subscription is stored so onViewDetachedFromWindow
                // can dispose it if the list leaves its window before a reply arrives.
                disposable = RxService.createApi(UseCarApi.class).cancelUseCar(new CancelUseCarParams(useCarId))
                        .compose(RxHelper.handleResult2()).subscribe(new Consumer() {
                            public void onResult(BaseResult result) {
                                // The progress dialog is hidden before the code is checked, so it
                                // goes away on both outcomes.
                                CustomProgress.hideDialog();
                                // Only the code "0000" counts as success: a toast, then the detail
                                // screen for the cancelled id. Any other code shows the server's
                                // msg in a CancelDialog.
                                if ("0000".equals(result.code)) {
                                    ToastUtil.showShortCenter(context, context.getString(R.string.cancel_success));
                                    UseCarDetailActivity.startWithId(context, useCarId);
                                } else {
                                    CancelDialog dialog = new CancelDialog(context, result.msg);
                                    dialog.show();
                                }
                            }

                            @Override
                            public void accept(Object result) {
                                onResult((BaseResult) result);
                            }
                        }, new Consumer() {
                            public void onError(Throwable e) {
                                // On error only the progress dialog is hidden; no message is shown
                                // to the user.
                                CustomProgress.hideDialog();
                            }

                            @Override
                            public void accept(Object e) {
                                // Same cast-and-forward pattern as the result consumer, here to
                                // Throwable.
                                onError((Throwable) e);
                            }
                        });
            }
        });
        dialog.show();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // The listener sits on the RecyclerView itself, not on items, so disposal happens only
        // when the whole list detaches from its window.
        recyclerView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                // Skips a null field (no cancel confirmed yet) and a subscription that is already
                // disposed.
                if (disposable != null && !disposable.isDisposed()) {
                    disposable.dispose();
                }
            }
        });
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Every holder comes from createItemViewHolder, which only builds MyViewHolder, so this
        // cast holds.
        MyViewHolder viewHolder = (MyViewHolder) holder;
        bindItem(viewHolder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Delegates to createItemViewHolder, which ignores viewType and builds the same row for
        // every position.
        return createItemViewHolder(parent, viewType);
    }

    @Override
    public int getItemViewType(int position) {
        // Returns 2 only for position equal to entities.size(), which getItemCount never reaches,
        // so bound rows get 1; either type inflates the same layout.
        if (position == entities.size()) {
            return 2;
        } else {
            return 1;
        }
    }

    @Override
    public int getItemCount() {
        // A null list gives 0. Otherwise the ternary always yields entities.size(), since a size
        // is never negative.
        if (entities == null) {
            return 0;
        } else {
            return entities.size() > 0 ? entities.size() : 0;
        }
    }
}
