/*
 * Lets the user pick an optional service and an insurance option for a car booking, stores both in
 * a UseCarParams passed in by Intent, then forwards the params and route to SubmitUseActivity.
 * onCreate must bind views before initView, which reads the extras and sets the service row's
 * hints from the route's three prices. Service choices come from ChooseServiceDialog callbacks.
 * Insurance choices come back as InsuranceEntity events from the EventBus, to which the activity
 * stays registered from onCreate to onDestroy.
 */
package com.ralmelin.goodsowner.usecar.searchcar;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralmelin.goodsowner.R;
import com.ralmelin.goodsowner.base.BaseActivity;
import com.ralmelin.goodsowner.dialog.ChooseServiceDialog;
import com.ralmelin.goodsowner.entity.InsuranceEntity;
import com.ralmelin.goodsowner.entity.RouteEntity;
import com.ralmelin.goodsowner.https.model.request.UseCarParams;
import com.ralmelin.goodsowner.mode.publishorder.InsuranceActivity;
import com.ralmelin.goodsowner.utils.CommonUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class InsuranceAndServiceActivity extends BaseActivity {

    @BindView(R.id.title_back)
    RelativeLayout titleBack;
    @BindView(R.id.title_context)
    TextView titleContext;
    @BindView(R.id.insurance)
    TextView insurance;
    @BindView(R.id.layout_insurance)
    RelativeLayout layoutInsurance;
    @BindView(R.id.oil_percent)
    TextView oilPercent;
    @BindView(R.id.layout_service)
    RelativeLayout layoutService;
    @BindView(R.id.bt_next)
    Button btNext;
    @BindView(R.id.tv_service_note)
    TextView tvServiceNote;

    /**
     * Shared mutable booking state: the extra supplies it, the dialog callbacks and onEvent write
     * into it, and the next screen receives it.
     */
    private UseCarParams useCarParams;

    /**
     * Last insurance position received: 0 clears insurance, 1 and 2 pick the two rated options,
     * and any other value changes nothing else.
     */
    private int insuranceType;
    /**
     * Null when the extra is missing; then updateServiceOptions is skipped and clicks on the
     * service row are ignored.
     */
    private RouteEntity routeEntity;


    /**
     * These extra keys must match the ones read back in initView.
     */
    public static void start(Activity context, UseCarParams useCarParams, RouteEntity routeEntity) {
        Intent intent = new Intent(context, InsuranceAndServiceActivity.class);
        intent.putExtra("USER_CAR_PARAMS", useCarParams);
        intent.putExtra("route_entity", routeEntity);
        addPendingActivity(context);
        context.startActivity(intent);
    }


    private void initView() {
        // Both extras are read as Parcelable under the keys start writes; a missing extra yields
        // null.
        useCarParams = getIntent().getParcelableExtra("USER_CAR_PARAMS");
        routeEntity = getIntent().getParcelableExtra("route_entity");
        if (routeEntity!=null){
            updateServiceOptions();
        }
    }
    /**
     * A route amount counts as offered when it is nonzero. When none is offered, an empty listener
     * replaces the one bind attached. This only works because onCreate calls initView after
     * bind.
     */
    private void updateServiceOptions() {
        // 判断是否有门到门路线
        boolean door2door = routeEntity.getDoorToDoor() != 0;
        // 判断是否有门到站路线
        boolean door2station = routeEntity.getDoorToStation() != 0;
        // 判断是否有站到门路线
        boolean station2door = routeEntity.getStationToDoor() != 0;

        // 如果三个路线都没有报价，提示司机未报价
        if (!door2door && !door2station && !station2door) {
            tvServiceNote.setText(getString(R.string.service_type2));
            oilPercent.setHint(getString(R.string.driver_no_price));
            // 禁用点击事件
            layoutService.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 空实现，阻止点击
                }
            });
        }else {
            // Example: route prices 0, 120, 0 make door2station true, so this branch runs and the
            // row keeps its normal click handling.
            tvServiceNote.setText(getString(R.string.choose_service_type2));
            oilPercent.setHint(getString(R.string.havent_choose));
        }
    }


    private void initTitle() {
        titleContext.setText(getString(R.string.choose_service2));
    }

    /**
     * All four ids arrive here through the listeners the binding class attached, each passing the
     * clicked view.
     */
    @OnClick({R.id.title_back, R.id.layout_insurance ,R.id.layout_service, R.id.bt_next})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.layout_service:
                // The dialog and its callbacks read the route's prices, so without a route the
                // click does nothing.
                if (routeEntity == null) {
                    break;
                }
                // The dialog is built from the route and whatever service type is stored in the
                // params so far.
                ChooseServiceDialog dialog = new ChooseServiceDialog(this, routeEntity,useCarParams.getServiceType());
                dialog.setServiceChooseListener(new ChooseServiceDialog.ServiceChooseListener() {
                    @Override
                    public void onDoorToDoorSelected() {
                        oilPercent.setText(getString(R.string.door_door) + getString(R.string.service_fee_n,CommonUtils.formatMoney(routeEntity.getDoorToDoor())));
                        // Codes stored as serviceType: "3" door to door, "2" door to station, "1"
                        // station to door, empty for none; each callback pairs its code with the
                        // matching route price as serviceMoney so the two fields stay in step.
                        useCarParams.setServiceType("3");
                        useCarParams.setServiceMoney(routeEntity.getDoorToDoor());
                    }

                    @Override
                    public void onDoorToStationSelected() {
                        useCarParams.setServiceType("2");
                        oilPercent.setText(getString(R.string.door_station) + getString(R.string.service_fee_n,CommonUtils.formatMoney(routeEntity.getDoorToStation())));
                        useCarParams.setServiceMoney(routeEntity.getDoorToStation());
                    }

                    @Override
                    public void onStationToDoorSelected() {
                        oilPercent.setText(getString(R.string.station_door) + getString(R.string.service_fee_n,CommonUtils.formatMoney(routeEntity.getStationToDoor())));
                        useCarParams.setServiceType("1");
                        useCarParams.setServiceMoney(routeEntity.getStationToDoor());
                    }

                    @Override
                    public void onNoUseSelected() {
                        // No service resets the row to its placeholder and zeroes the money,
                        // matching the empty type code.
                        oilPercent.setHint(getString(R.string.havent_choose));
                        oilPercent.setText("");
                        useCarParams.setServiceType("");
                        useCarParams.setServiceMoney(0.0);
                    }
                });
                dialog.show();
                break;
            case R.id.layout_insurance:
                // This screen's insurance text changes only in onEvent, not on return from this
                // call.
                InsuranceActivity.startWithRouteParams(this, useCarParams);
                break;
            case R.id.bt_next:
                // Sends the params as edited here, with an empty service type if none was chosen,
                // plus the route, which may be null.
                SubmitUseActivity.startWithParams(this, useCarParams, routeEntity);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_insurance_and_service);
        // Registration lasts until onDestroy, so events still reach this activity while another
        // screen such as InsuranceActivity is on top.
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);
        initTitle();
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops InsuranceEntity delivery once the activity is destroyed.
        EventBus.getDefault().unregister(this);
    }


    /**
     * The displayed fee is the quotation amount times a rate, with a floor of 3.00. Position 1
     * uses 0.0003, so 5000 gives 1.5 and shows 3.00, while 20000 gives 6.0 and shows
     * formatMoney(6.0). Only the name and the amount are stored in the params; the fee is display
     * text only.
     */
    @Subscribe
    public void onEvent(InsuranceEntity entity) {
        // The three checks are independent, so a position outside 0 to 2 only updates
        // insuranceType.
        insuranceType = entity.getPosition();
        if (insuranceType == 1) {
            useCarParams.setInsuranceName(getString(R.string.insurance_one));
            useCarParams.setQuotationAmount(entity.getMoney());
            if (useCarParams.getQuotationAmount() * 0.0003 < 3){
                insurance.setText(getString(R.string.insurance_one) + getString(R.string.insurance_fee_n,"3.00"));
            }else {
                insurance.setText(getString(R.string.insurance_one) + getString(R.string.insurance_fee_n,CommonUtils.formatMoney(useCarParams.getQuotationAmount() * 0.0003)));
            }

        }

        if (insuranceType == 2) {
            useCarParams.setInsuranceName(getString(R.string.insurance_two));
            useCarParams.setQuotationAmount(entity.getMoney());
            // Position 2 uses 0.0002, so the 3.00 floor applies to any amount below 15000.
            if (useCarParams.getQuotationAmount() * 0.0002 < 3){
                insurance.setText(getString(R.string.insurance_two) + getString(R.string.insurance_fee_n,"3.00"));
            }else {
                insurance.setText(getString(R.string.insurance_two) + getString(R.string.insurance_fee_n,CommonUtils.formatMoney(useCarParams.getQuotationAmount() * 0.0002)));
            }
        }

        // Position 0 clears the name and amount and restores the uninsured hint.
        if (insuranceType == 0) {
            useCarParams.setInsuranceName("");
            useCarParams.setQuotationAmount(0.0);
            insurance.setText("");
            insurance.setHint(getString(R.string.uninsured));
        }

    }

}
