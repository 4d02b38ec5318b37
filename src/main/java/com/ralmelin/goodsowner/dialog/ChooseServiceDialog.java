/*
 * Shows a bottom dialog that offers up to three delivery service types priced from a RouteEntity,
 * plus a no use button, and reports the choice through ServiceChooseListener. onCreate inflates
 * dialog_choose_service, binds the views, then calls showOption once for each nonzero price to
 * label and reveal that row. showOption also installs the row, cancel and confirm handlers and
 * applies the preselected serviceType on every call, so later calls repeat the same setup. Tapping
 * a row stores its number in selectedIndex. Confirm maps 1 to 3 onto the listener and dismisses,
 * while cancel reports no use.
 */
package com.ralmelin.goodsowner.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralmelin.goodsowner.R;
import com.ralmelin.goodsowner.entity.RouteEntity;
import com.ralmelin.goodsowner.utils.CommonUtils;

public class ChooseServiceDialog extends BottomDialog {

    @BindView(R.id.selectcarpopupwindow_title_tv)
    TextView selectcarpopupwindowTitleTv;
    @BindView(R.id.bt_confirm)
    Button btConfirm;
    @BindView(R.id.btn_cancel)
    Button btnCancel;
    @BindView(R.id.tv_one)
    TextView tvOne;
    @BindView(R.id.choosed_one)
    ImageView choosedOne;
    @BindView(R.id.layout_one)
    FrameLayout layoutOne;
    @BindView(R.id.tv_two)
    TextView tvTwo;
    @BindView(R.id.choosed_two)
    ImageView choosedTwo;
    @BindView(R.id.layout_two)
    FrameLayout layoutTwo;
    @BindView(R.id.tv_three)
    TextView tvThree;
    @BindView(R.id.choosed_three)
    ImageView choosedThree;
    @BindView(R.id.layout_three)
    FrameLayout layoutThree;

    /**
     * Read only in onCreate, for the three prices.
     */
    private final RouteEntity routeEntity;
    private Context context;
    private ServiceChooseListener listener;
    /**
     * Holds 0 until a row is tapped; the preselected serviceType only changes the marks, so
     * confirming without a tap calls no listener method and just dismisses.
     */
    private int selectedIndex;
    /**
     * A code that picks which row starts marked; null or empty marks none.
     */
    private String serviceType;

    /**
     * onNoUseSelected comes from the cancel button; the other three come from confirm with rows
     * one to three.
     */
    public interface ServiceChooseListener{
        void onDoorToDoorSelected();
        void onDoorToStationSelected();
        void onStationToDoorSelected();
        void onNoUseSelected();
    }

    public ChooseServiceDialog(Context context, RouteEntity routeEntity, String serviceType) {
        super(context);
        this.routeEntity = routeEntity;
        this.context = context;
        this.serviceType = serviceType;
    }

    /**
     * An index of 1 to 3 labels and shows that row; any other index, such as the 0 passed from
     * onCreate, changes no row but still runs the shared setup below. Each call replaces the
     * handlers from an earlier call with equivalent ones.
     */
    private void showOption(int index, String title) {
        switch(index) {
            case 1:
                this.tvOne.setText(title);
                this.layoutOne.setVisibility(View.VISIBLE);
                break;
            case 2:
                this.tvTwo.setText(title);
                this.layoutTwo.setVisibility(View.VISIBLE);
                break;
            case 3:
                this.tvThree.setText(title);
                this.layoutThree.setVisibility(View.VISIBLE);
                break;
        }

        // The row handlers give a single selection: the tapped marker gets the check image and the
        // other two are painted white.
        this.layoutOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedIndex = 1;
                choosedOne.setBackgroundResource(R.mipmap.choosed);
                choosedTwo.setBackgroundColor(context.getResources().getColor(R.color.white));
                choosedThree.setBackgroundColor(context.getResources().getColor(R.color.white));

            }
        });

        layoutTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedIndex = 2;
                choosedOne.setBackgroundColor(context.getResources().getColor(R.color.white));
                choosedTwo.setBackgroundResource(R.mipmap.choosed);
                choosedThree.setBackgroundColor(context.getResources().getColor(R.color.white));

            }
        });

        layoutThree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedIndex = 3;
                choosedOne.setBackgroundColor(context.getResources().getColor(R.color.white));
                choosedTwo.setBackgroundColor(context.getResources().getColor(R.color.white));
                choosedThree.setBackgroundResource(R.mipmap.choosed);
            }
        });

        if(!TextUtils.isEmpty(serviceType)) {
            // The codes run opposite to row order: "1" marks row three (station to door), "2"
            // marks row two (door to station) and "3" marks row one (door to door); other values
            // leave the marks as they are.
            switch (serviceType) {
                case "1":
                    choosedOne.setBackgroundColor(context.getResources().getColor(R.color.white));
                    choosedTwo.setBackgroundColor(context.getResources().getColor(R.color.white));
                    choosedThree.setBackgroundResource(R.mipmap.choosed);
                    break;
                case "2":
                    choosedOne.setBackgroundColor(context.getResources().getColor(R.color.white));
                    choosedTwo.setBackgroundResource(R.mipmap.choosed);
                    choosedThree.setBackgroundColor(context.getResources().getColor(R.color.white));
                    break;
                case "3":
                    choosedOne.setBackgroundResource(R.mipmap.choosed);
                    choosedTwo.setBackgroundColor(context.getResources().getColor(R.color.white));
                    choosedThree.setBackgroundColor(context.getResources().getColor(R.color.white));
                    break;
            }
        }




        // The cancel button becomes a no use option that reports onNoUseSelected and closes
        // without reading selectedIndex.
        this.btnCancel.setVisibility(View.VISIBLE);
        this.btnCancel.setText(context.getString(R.string.no_use));
        this.btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onNoUseSelected();
                dismiss();
            }
        });
        this.selectcarpopupwindowTitleTv.setText(context.getString(R.string.choose_service_type));

        // The listener must have been set; after calling the matching method, or none when
        // selectedIndex is 0, the dialog dismisses.
        this.btConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(selectedIndex == 1) {
                    listener.onDoorToDoorSelected();
                }

                if(selectedIndex == 2) {
                    listener.onDoorToStationSelected();
                }

                if(selectedIndex == 3) {
                    listener.onStationToDoorSelected();
                }

                dismiss();
            }
        });

    }

    public void setServiceChooseListener(ServiceChooseListener listener) {
        this.listener =listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.dialog_choose_service);
        // Binding must come before the showOption calls below, which use every bound view.
        ButterKnife.bind(this);

        // A zero price never calls showOption, so that row keeps the visibility set by the layout.
        // If all three prices are zero, showOption runs once with no row, so the title, cancel and
        // confirm handlers are still set up.
        if(routeEntity.getDoorToDoor() != 0) {
            // Example: with door to door at 0 and door to station at 50, only showOption(2, ...)
            // runs, and row one keeps its layout state.
            showOption(1,
                    context.getString(R.string.door_door_money_n, CommonUtils.formatMoney(routeEntity.getDoorToDoor())));
        }

        if(routeEntity.getDoorToStation() != 0) {
            showOption(2,
                    context.getString(R.string.door_station_money_n, CommonUtils.formatMoney(routeEntity.getDoorToStation())));
        }

        if(routeEntity.getStationToDoor() != 0) {
            showOption(3,
                    context.getString(R.string.station_door_money_n, CommonUtils.formatMoney(routeEntity.getStationToDoor())));
        }

        if(routeEntity.getDoorToDoor() == 0 && routeEntity.getDoorToStation() == 0
                && routeEntity.getStationToDoor() == 0) {
            showOption(0, null);
        }
    }
}
