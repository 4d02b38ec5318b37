/*
 * Collects a freight order for one route, prices it as the user edits and posts it to the server.
 * The intent supplies a route and, optionally, prefilled UseCarParams. onCreate binds the views,
 * copies the route's prices, service fees and date window into that single UseCarParams object,
 * and then attaches text watchers. After that, every edit, dialog choice and EventBus result
 * (goods type, insurance, address) writes into the shared UseCarParams and calls calculateFreight
 * and updateSubmitButton to refresh the total and the button state. submitOrder checks the
 * per-type minimum quantities, recomputes the fees and sends the order; on the matching result
 * code it closes the registered pending activities and opens the payment screen.
 */
package com.ralmelin.goodsowner.usecar.searchcar;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.ralmelin.goodsowner.R;
import com.ralmelin.goodsowner.base.BaseActivity;
import com.ralmelin.goodsowner.dialog.CancelDialog;
import com.ralmelin.goodsowner.dialog.ChoosePriceDialog;
import com.ralmelin.goodsowner.dialog.ChooseServiceDialog;
import com.ralmelin.goodsowner.dialog.OperationDialog;
import com.ralmelin.goodsowner.dialog.PayDetailDialog;
import com.ralmelin.goodsowner.entity.AddressEntity;
import com.ralmelin.goodsowner.entity.GoodsInfoEntity;
import com.ralmelin.goodsowner.entity.InsuranceEntity;
import com.ralmelin.goodsowner.entity.RouteEntity;
import com.ralmelin.goodsowner.https.api.UseCarApi;
import com.ralmelin.goodsowner.https.htttpUtils.BaseResult;
import com.ralmelin.goodsowner.https.htttpUtils.RxHelper;
import com.ralmelin.goodsowner.https.htttpUtils.RxService;
import com.ralmelin.goodsowner.https.model.request.UseCarParams;
import com.ralmelin.goodsowner.mode.publishorder.ChooseGoodsTypeActivity;
import com.ralmelin.goodsowner.mode.publishorder.InsuranceActivity;
import com.ralmelin.goodsowner.mode.setting.addressmanage.AddressListActivity;
import com.ralmelin.goodsowner.utils.CommonUtils;
import com.ralmelin.goodsowner.utils.CustomProgress;
import com.ralmelin.goodsowner.utils.SPUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 描述:提交用车
 */

public class SubmitUseActivity extends BaseActivity {



    /**
     * Read from the "route_entity" extra. It supplies the unit prices, the service fees, the load
     * and unload dates, the city ids for address picking and the stop-over flag.
     */
    private RouteEntity routeEntity;
    /**
     * The one request object for the whole screen. Every watcher, dialog callback and event
     * handler writes into it; it is handed to the price, pay-detail and insurance screens, and
     * submitOrder sends it. It is non-null from loadRouteParams onward.
     */
    private UseCarParams useCarParams;

    @BindView(R.id.detail_money)
    ConstraintLayout detailMoney;
    /**
     * Shows the summed order price, or the waiting text while the freight is zero; only
     * calculateFreight writes it.
     */
    @BindView(R.id.total_money)
    TextView totalMoney;
    @BindView(R.id.lookDetail)
    TextView lookDetail;
    @BindView(R.id.should_pay)
    TextView shouldPay;
    @BindView(R.id.title_back)
    RelativeLayout titleBack;
    @BindView(R.id.title_context)
    TextView titleContext;


    /**
     * The caller is registered as a pending activity, and submitOrder's handler for the matching
     * result code calls finishPendingActivities, so the caller closes together with this screen
     * after an accepted order. No params extra is passed, so loadRouteParams builds a fresh
     * UseCarParams.
     */
    public static void startWithRoute(Activity activity, RouteEntity routeEntity) {
        Intent intent = new Intent(activity, SubmitUseActivity.class);
        intent.putExtra("route_entity", routeEntity);
        BaseActivity.addPendingActivity(activity);
        activity.startActivity(intent);
    }

    /**
     * Prefilled params travel with the route. fillParamsFromRoute still overwrites the route id,
     * unit prices, use-car type and stop-over flag from the route; fields it does not touch, such
     * as the service type and service money, survive and drive the service label.
     */
    public static void startWithParams(Activity activity, UseCarParams useCarParams,RouteEntity routeEntity) {
        Intent intent = new Intent(activity, SubmitUseActivity.class);
        intent.putExtra("USER_CAR_PARAMS", useCarParams);
        intent.putExtra("route_entity", routeEntity);
        BaseActivity.addPendingActivity(activity);
        activity.startActivity(intent);
    }

    /**
     * Every watcher does its work in afterTextChanged. A setText call made inside a watcher fires
     * that same watcher again, and both the decimal trimming of etT and the zero stripping of the
     * other fields rely on that second pass.
     */
    private void addTextWatchers() {

        // The price dialog callbacks set the new use-car type before they change this label, so
        // the recalculation fired here already prices with the new type.
        tvPriceType.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                calculateFreight();
            }
        });
        // The address and date labels only gate the submit button; they never change the price.
        tvEnd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                updateSubmitButton();
            }
        });
        tvStart.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                updateSubmitButton();
            }
        });
        tvTime.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                updateSubmitButton();
            }
        });
        etT.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Keeps at most two decimals in the ton field and mirrors the value into tvT
                // before repricing.
                String style = etT.getText().toString();
                // A lone "." is cleared. Clearing it fires this watcher again with empty text,
                // which takes the final else branch, and calculateFreight then treats the empty
                // field as weight 0.
                if (style.length() == 1 && style.equals(".")) {
                    etT.setText("");
                    tvT.setText(CommonUtils.formatWeight(0.00));
                } else if (style.contains(".")) {
                    // sunStyle includes the dot, so a length above 3 means more than two decimals.
                    // Example: "1.234" gives ".234" (length 4) and is cut to "1.23".
                    String sunStyle = style.substring(style.indexOf("."));
                    if (sunStyle.length() > 3) {
                        // This setText fires the watcher again. The second pass sees ".23" (length
                        // 3), falls into the else branch and does the formatting and repricing,
                        // which is why this branch does not call calculateFreight itself.
                        etT.setText(style.substring(0, style.indexOf(".") + 3));
                        etT.setSelection(etT.getText().length());
                        tvT.setText(CommonUtils.formatWeight(etT.getText().toString()));
                    } else {
                        tvT.setText(CommonUtils.formatWeight(style));
                        //订单价格
                        calculateFreight();
                        updateSubmitButton();
                    }
                } else {
                    tvT.setText(CommonUtils.formatWeight(style));
                    //订单价格
                    calculateFreight();
                    updateSubmitButton();
                }


            }
        });
        etKg.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // A lone "0" is cleared at once, so the kilogram field never holds just zero.
                // tv_minus writes "0" when it reaches the bottom, and this branch empties it; the
                // second pass then prices with the empty field as weight 0.
                String style = etKg.getText().toString();
                if (style.length() == 1 && style.equals("0")) {
                    etKg.setText("");
                    tvKg.setText(CommonUtils.formatWeight(0.00));
                    return;
                }
                tvKg.setText(CommonUtils.formatWeight(etKg.getText().toString()));
                //订单价格
                calculateFreight();
                updateSubmitButton();
            }
        });
        etHeight.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The three dimension fields behave alike: a lone "0" is cleared, and any other
                // value recomputes the volume. calculateVolume reprices only when all three fields
                // are filled.
                String style = etHeight.getText().toString();
                if (style.length() == 1 && style.equals("0")) {
                    etHeight.setText("");
                    return;
                }
                //体积
                calculateVolume();
                updateSubmitButton();
            }
        });
        etWith.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String style = etWith.getText().toString();
                if (style.length() == 1 && style.equals("0")) {
                    etWith.setText("");
                    return;
                }
                //体积
                calculateVolume();
                updateSubmitButton();
            }
        });
        etLength.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String style = etLength.getText().toString();
                if (style.length() == 1 && style.equals("0")) {
                    etLength.setText("");
                    return;
                }
                //体积
                calculateVolume();
                updateSubmitButton();
            }
        });
        // onEvent(GoodsInfoEntity) sets this label, so picking a goods type re-evaluates the
        // submit button here.
        tvGoodsType.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                updateSubmitButton();
            }
        });


    }

    /**
     * Returns early while any dimension is empty, which leaves tvVolume showing the last computed
     * value. Example: 123 × 45 × 67 = 370845, divided by 1000000 gives 0.370845; the rounding
     * gives 37 / 100.00 = 0.37.
     */
    private void calculateVolume() {
        if (TextUtils.isEmpty(etLength.getText()) || TextUtils.isEmpty(etHeight.getText()) || TextUtils.isEmpty(etWith
                .getText())) {
            return;
        }
        double volume = Double.valueOf(etLength.getText().toString()) * Double.valueOf(etWith.getText().toString())
                * Double
                .valueOf(etHeight.getText().toString()) / (1000 * 1000);
        // The rounding matches calculateFreight's per-cube branch, so the volume shown equals the
        // weight stored for pricing.
        tvVolume.setText(CommonUtils.formatWeight(Math.round(volume * 100) / 100.00));
        //订单价格
        calculateFreight();
    }

    /**
     * Used both to parse the route's load and unload times and to write the chosen arrival date.
     * DateFormat.parse reads from the start of the string, so text after the date part is ignored.
     */
    private SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);

    /**
     * Bounds of the arrival-date picker. Both stay null when there is no route or the load time
     * fails to parse.
     */
    private Date startDate;
    private Date endDate;
    /**
     * True only when the time, start and end labels are all non-empty. updateSubmitButton
     * recomputes it, and it is also passed to PayDetailDialog.
     */
    private boolean timeValid = true;

    private void loadRouteParams() {
        // The passed UseCarParams is kept when present, otherwise a fresh one is built. The route
        // extra then fills it here.
        routeEntity = getIntent().getParcelableExtra("route_entity");
        useCarParams = getIntent().getParcelableExtra("USER_CAR_PARAMS");
        if (useCarParams == null) {
            useCarParams = new UseCarParams();
        }
        // Without a route, no price label is set and the dates stay null, so the time click does
        // nothing.
        if (routeEntity != null) {
            fillParamsFromRoute();
        }
    }

    /**
     * Prices always come from the route, so prefilled params cannot carry other unit prices. The
     * route's numeric service type becomes the use-car type string that every switch below reads.
     */
    private void fillParamsFromRoute() {
        useCarParams.setRouteId(routeEntity.getId());//线路ID
        useCarParams.setPerCar(routeEntity.getPerCar());//一口价
        useCarParams.setPerTon(routeEntity.getPerTon());//每吨价
        useCarParams.setPerCube(routeEntity.getPerCube());//每立方价
        useCarParams.setPerKilo(routeEntity.getPerKilo());//每公斤价
        useCarParams.setUseCarType(String.valueOf(routeEntity.getServiceType()));//默认用车类型

        try {
            // Both dates are parsed in one try. If the load time fails, the unload time is never
            // parsed, so endDate stays null as well.
            startDate = format.parse(routeEntity.getLoadTime());
            endDate = format.parse(routeEntity.getUnloadTime());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Types "2" to "4" only reveal their input section here. Their freight stays zero until
        // the user types, so the total shows the waiting text. Any value outside "1" to "4" leaves
        // the label empty and every input section hidden.
        switch (useCarParams.getUseCarType()) {
            case "1":
                tvPriceType.setText(getString(R.string.n_per_car, CommonUtils.formatMoney
                        (useCarParams.getPerCar())));
                calculateFreight();
                break;
            case "2":
                tvPriceType.setText(getString(R.string.n_per_t, CommonUtils.formatMoney(useCarParams
                        .getPerTon())));
                layoutT.setVisibility(View.VISIBLE);
                break;
            case "3":
                layoutCute.setVisibility(View.VISIBLE);
                tvPriceType.setText(getString(R.string.n_per_m3, CommonUtils.formatMoney(useCarParams
                        .getPerCube())));
                break;
            case "4":

                tvPriceType.setText(getString(R.string.n_per_kg, CommonUtils.formatMoney(useCarParams
                        .getPerKilo())));
                layoutKg.setVisibility(View.VISIBLE);
                break;
        }


        // The stop-over flag is copied again each time an address arrives in onEvnet.
        useCarParams.setIfStopOver(routeEntity.getIsStopOver());//线路是否允许经停

        boolean doorToDoorSelected = false;
        boolean doorToStationSelected = false;
        boolean stationToDoorSelected = false;
        // A service counts as offered when its fee on the route is not exactly zero.
        if (routeEntity.getDoorToDoor() != 0.00) {
            doorToDoorSelected = true;
        }
        if (routeEntity.getDoorToStation() != 0.00) {
            doorToStationSelected = true;
        }
        if (routeEntity.getStationToDoor() != 0.00) {
            stationToDoorSelected = true;
        }

        // No service is offered. The empty lambda replaces the @OnClick listener that
        // ButterKnife.bind attached earlier in onCreate, so tapping layout_service never opens
        // ChooseServiceDialog.
        if (!doorToDoorSelected && !doorToStationSelected && !stationToDoorSelected) {
            tvServiceNote.setText(getString(R.string.service_type2));
            oilPercent.setHint(getString(R.string.driver_no_price));
            layoutService.setOnClickListener(v -> {

            });
        } else {
            tvServiceNote.setText(getString(R.string.choose_service_type2));
            // A prefilled service type restores its label using the service money stored in the
            // params, not the route's fee. Codes "1", "2" and "3" map to station-to-door,
            // door-to-station and door-to-door, the same codes the service dialog callbacks write.
            if (!TextUtils.isEmpty(useCarParams.getServiceType())) {
                switch (useCarParams.getServiceType()) {
                    case "1":
                        oilPercent.setText(getString(R.string.station_door) + getString(R.string
                                .service_fee_n, CommonUtils.formatMoney(useCarParams
                                .getServiceMoney())));
                        break;
                    case "2":
                        oilPercent.setText(getString(R.string.door_station) + getString(R.string
                                .service_fee_n, CommonUtils.formatMoney(useCarParams
                                .getServiceMoney())));
                        break;
                    case "3":
                        oilPercent.setText(getString(R.string.door_door) + getString(R.string
                                .service_fee_n, CommonUtils.formatMoney(useCarParams
                                .getServiceMoney())));
                        break;
                }
            } else {
                oilPercent.setHint(getString(R.string.havent_choose));
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initViews() {
        titleContext.setText(getString(R.string.submit_use_car));
        //父布局先于子控件获取焦点，触摸时再请求焦点
        scrollView.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
        // Returning false leaves the touch unconsumed, so the ScrollView still scrolls after the
        // focus request.
        scrollView.setOnTouchListener(new View.OnTouchListener() {

            public boolean onTouch(View v, MotionEvent event) {

                v.requestFocusFromTouch();
                return false;

            }

        });
    }

    /**
     * 按用车类型计算运费，再计算保险费并刷新总价
     */
    private void calculateFreight() {
        // With no use-car type, freightMoney keeps its previous value, and only the insurance and
        // total are refreshed.
        if (!TextUtils.isEmpty(useCarParams.getUseCarType())) {
            switch (useCarParams.getUseCarType()) {
                case "1":
                    useCarParams.setFreightMoney(useCarParams.getPerCar());
                    break;
                case "2":
                    // An empty field zeroes both the weight and the freight, which switches the
                    // total to the waiting text. Example: 2.5 t at a per-ton price of 200 gives a
                    // freight of 500.
                    if (TextUtils.isEmpty(etT.getText())) {
                        useCarParams.setWeight(0.00);
                        useCarParams.setFreightMoney(0.00);
                    } else {
                        useCarParams.setWeight(Double.valueOf(etT.getText().toString()));
                        useCarParams.setFreightMoney(useCarParams.getWeight() * useCarParams.getPerTon());
                    }
                    break;
                case "3":
                    // Per-cube pricing stores the three dimensions and keeps the rounded volume in
                    // weight; submitOrder's 0.1 minimum is checked against that stored volume.
                    if (!TextUtils.isEmpty(etWith.getText()) && !TextUtils.isEmpty(etLength.getText()) && !TextUtils
                            .isEmpty(etHeight
                                    .getText())) {
                        useCarParams.setHeight(Double.valueOf(etHeight.getText().toString()));
                        useCarParams.setWidth(Double.valueOf(etWith.getText().toString()));
                        useCarParams.setLength(Double.valueOf(etLength.getText().toString()));
                        double volume = Double.valueOf(etWith.getText().toString()) * Double.valueOf(etLength.getText()
                                .toString())
                                * Double
                                .valueOf(etHeight.getText().toString()) / (1000 * 1000);
                        useCarParams.setWeight(Math.round(volume * 100) / 100.00);
                        useCarParams.setFreightMoney(useCarParams.getWeight() * useCarParams.getPerCube());
                    } else {
                        useCarParams.setWeight(0.00);
                        useCarParams.setFreightMoney(0.00);
                    }

                    break;
                case "4":
                    if (TextUtils.isEmpty(etKg.getText())) {
                        useCarParams.setWeight(0.00);
                        useCarParams.setFreightMoney(0.00);
                    } else {
                        useCarParams.setWeight(Double.valueOf(etKg.getText().toString()));
                        useCarParams.setFreightMoney(useCarParams.getWeight() * useCarParams.getPerKilo());
                    }
                    break;
            }
        }

        //保险费
        if (getString(R.string.insurance_one).equals(useCarParams.getInsuranceName())) {
            if (useCarParams.getQuotationAmount() * 0.0003 < 3) {
                useCarParams.setInsurenceMoney(3.00);
            } else {
                useCarParams.setInsurenceMoney(useCarParams.getQuotationAmount() * 0.0003);
            }
        } else if (getString(R.string.insurance_two).equals(useCarParams.getInsuranceName())) {
            if (useCarParams.getQuotationAmount() * 0.0002 < 3) {
                useCarParams.setInsurenceMoney(3.00);
            } else {
                useCarParams.setInsurenceMoney(useCarParams.getQuotationAmount() * 0.0002);
            }
        } else {
            useCarParams.setInsurenceMoney(0.00);
        }

        // The comparison is exact, so a per-car price of 0 also shows the waiting text rather than
        // a total.
        if (useCarParams.getFreightMoney() == 0) {
            totalMoney.setText(getString(R.string.wait_calculate));
        } else {
            // The total is service + insurance + freight, for example 50 + 6 + 500 = 556. The same
            // sum goes to the payment screen after a matching submit.
            totalMoney.setText(CommonUtils.formatMoney(useCarParams.getServiceMoney() + useCarParams
                    .getInsurenceMoney() + useCarParams.getFreightMoney()));
        }

    }

    /**
     * Reads the weight that calculateFreight last stored rather than the input fields. A failed
     * minimum check shows a dialog and returns before the progress dialog appears and before the
     * button is disabled.
     */
    private void submitOrder() {
        //校验数量并计算运费
        switch (useCarParams.getUseCarType()) {
            case "1":
                useCarParams.setFreightMoney(useCarParams.getPerCar());
                break;
            case "2":
                // Example: 0.5 t is rejected, 1 t passes. The per-kilo branch below uses the same
                // minimum of 1, and the per-cube branch uses 0.1 on the stored volume.
                if (useCarParams.getWeight() < 1) {
                    CancelDialog cancelDialog = new CancelDialog(this, getString(R.string.min_t_note));
                    cancelDialog.show();
                    return;
                }
                useCarParams.setFreightMoney(useCarParams.getWeight() * useCarParams.getPerTon());
                break;
            case "3":
                if (useCarParams.getWeight() < 0.1) {//立方最小0.1
                    CancelDialog cancelDialog = new CancelDialog(this, getString(R.string.min_cute_note));
                    cancelDialog.show();
                    return;
                }
                useCarParams.setFreightMoney(useCarParams.getWeight() * useCarParams.getPerCube());
                break;
            case "4":
                if (useCarParams.getWeight() < 1) {
                    CancelDialog cancelDialog = new CancelDialog(this, getString(R.string.min_kg_note));
                    cancelDialog.show();
                    return;
                }
                useCarParams.setFreightMoney(useCarParams.getWeight() * useCarParams.getPerKilo());
                break;

        }

        // Shown only after validation, so the early returns above never leave it on screen.
        CustomProgress.show(this);
        //计算保险
        //保险费
        if (getString(R.string.insurance_one).equals(useCarParams.getInsuranceName())) {
            if (useCarParams.getQuotationAmount() * 0.0003 < 3) {
                useCarParams.setInsurenceMoney(3.00);
            } else {
                useCarParams.setInsurenceMoney(useCarParams.getQuotationAmount() * 0.0003);
            }
        } else if (getString(R.string.insurance_two).equals(useCarParams.getInsuranceName())) {
            if (useCarParams.getQuotationAmount() * 0.0002 < 3) {
                useCarParams.setInsurenceMoney(3.00);
            } else {
                useCarParams.setInsurenceMoney(useCarParams.getQuotationAmount() * 0.0002);
            }
        } else {
            useCarParams.setInsurenceMoney(0.00);
        }


        // An empty service type forces the fee to zero, so a prefilled service money without a
        // type is not charged.
        if (TextUtils.isEmpty(useCarParams.getServiceType())) {
            useCarParams.setServiceMoney(0.00);
        }

        // Prevents a second tap while the request is pending; both callbacks below make the button
        // clickable again.
        submit.setClickable(false);
        // The subscription is kept so onDestroy can dispose of it; each submit replaces it.
        disposable = RxService.createApi(UseCarApi.class).addUseCar(useCarParams).compose(RxHelper.handleResult2())
                .subscribe(new Consumer<BaseResult<String>>() {
                    @Override
                    public void accept(BaseResult<String> result) throws Exception {
                        CustomProgress.hideDialog();
                        submit.setClickable(true);
                        // On this code, the activities registered by the start methods are
                        // finished and the payment screen opens. It receives the returned data and
                        // the same three-part sum that totalMoney shows, and then this screen
                        // closes.
                        if ("0000".equals(result.code)) {
                            BaseActivity.finishPendingActivities();
                            PayTansportFeeActivity.start(SubmitUseActivity.this, result.data, useCarParams
                                    .getServiceMoney() + useCarParams
                                    .getInsurenceMoney()
                                    + useCarParams.getFreightMoney(), 0);
                            finish();
                        } else {
                            // Any other code shows the server message. Only the cancel action does
                            // something: it opens SearchActivity and closes this screen, while
                            // confirm does nothing here.
                            OperationDialog operationDialog = new OperationDialog(SubmitUseActivity.this, result.msg, null,
                                    getString(R
                                            .string.back_list), true);
                            operationDialog.setListener(new OperationDialog.OnOperationListener() {
                                @Override
                                public void confirm() {

                                }

                                @Override
                                public void cancel() {
                                    SearchActivity.launch(SubmitUseActivity.this);
                                    finish();
                                }
                            });
                            operationDialog.show();
                        }
                    }
                }, new Consumer<Throwable>() {
                    // A failed request only hides the progress dialog and re-enables the button;
                    // nothing is shown to the user here.
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        CustomProgress.hideDialog();
                        submit.setClickable(true);
                    }
                });
    }


    /**
     * The button is clickable and coloured active only when both timeValid and the per-type data
     * check pass. Minimum quantities are not checked here; submitOrder enforces them.
     */
    private void updateSubmitButton() {
        if (TextUtils.isEmpty(tvTime.getText()) || TextUtils.isEmpty(tvEnd.getText()) || TextUtils.isEmpty(tvStart
                .getText())) {
            timeValid = false;
        } else {
            timeValid = true;
        }

        boolean validData = true;
        if (!TextUtils.isEmpty(useCarParams.getUseCarType())) {
            switch (useCarParams.getUseCarType()) {
                case "1":
                    if (TextUtils.isEmpty(tvGoodsType.getText())) {
                        validData = false;
                    }
                    break;
                case "2":
                    // The ton check also rejects a value that parses to zero, such as the "0" left
                    // by tv_minus2 or "0.00".
                    if (TextUtils.isEmpty(tvGoodsType.getText()) || TextUtils.isEmpty(etT.getText()) || Double
                            .valueOf(etT.getText
                                    ().toString()) == 0) {
                        validData = false;
                    }
                    break;
                case "3":
                    if (TextUtils.isEmpty(tvGoodsType.getText()) || TextUtils.isEmpty(etHeight.getText()) || TextUtils
                            .isEmpty
                                    (etLength.getText()) || TextUtils.isEmpty(etWith.getText())) {
                        validData = false;
                    }
                    break;
                case "4":
                    if (TextUtils.isEmpty(tvGoodsType.getText()) || TextUtils.isEmpty(etKg.getText())) {
                        validData = false;
                    }
                    break;
                default:
                    // An unrecognised type keeps the previous canSubmit value, which starts as
                    // true.
                    validData = canSubmit;
                    break;
            }
        } else {
            // With no use-car type, the button is always disabled.
            validData = false;
        }

        canSubmit = validData;
        if (canSubmit && timeValid) {
            submit.setClickable(true);
            submit.setBackgroundColor(getResources().getColor(R.color.color_ff7d41));
        } else {
            submit.setClickable(false);
            submit.setBackgroundColor(getResources().getColor(R.color.btn_unable));
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Set to "1" for loading or "2" for unloading just before the address list opens. onEvnet uses
     * it to decide which side receives the AddressEntity, and it keeps the last side chosen.
     */
    private String addressType;

    @OnClick({R.id.layout_start, R.id.layout_end, R.id.tv_add, R.id.tv_minus, R.id.tv_add2, R.id.tv_minus2,
            R.id.layout_price
            , R.id.layout_service, R.id.submit, R.id.layout_goods_type, R.id.detail_money, R.id.title_back, R
            .id.layout_time, R.id
            .layout_insurance})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.layout_goods_type:
                // Passes the position last reported by onEvent(GoodsInfoEntity), which starts at
                // 100.
                ChooseGoodsTypeActivity.start(SubmitUseActivity.this, goodsTypePosition);
                break;
            case R.id.submit:
                submitOrder();
                break;
            case R.id.layout_start:
                addressType = "1";
                // The flag is saved through SPUtils before the list opens. The chosen address is
                // handled by onEvnet, the EventBus subscriber for AddressEntity.
                SPUtils.put(SubmitUseActivity.this, "is_choose_address", true);
                AddressListActivity.startWithCode(SubmitUseActivity.this, addressType, routeEntity
                        .getLoadCityId());
                break;
            case R.id.layout_insurance:
                // The insurance screen gets the current params; its choice is handled by
                // onEvent(InsuranceEntity).
                InsuranceActivity.startWithRouteParams(SubmitUseActivity.this, useCarParams);
                break;
            case R.id.layout_end:
                addressType = "2";
                SPUtils.put(SubmitUseActivity.this, "is_choose_address", true);
                AddressListActivity.startWithCode(SubmitUseActivity.this, addressType, routeEntity
                        .getUnloadCityId());
                break;
            case R.id.tv_add:
                // An empty kilogram field starts at 1. Otherwise the field is read as an integer
                // and increased by one, for example "3" becomes "4"; the watcher then reprices.
                if (TextUtils.isEmpty(etKg.getText())) {
                    etKg.setText("1");
                    etKg.setSelection(etKg.getText().length());//设置光标位置到最后
                    return;
                }

                Integer num = Integer.valueOf(etKg.getText().toString());
                etKg.setText((num + 1) + "");
                etKg.setSelection(etKg.getText().length());//设置光标位置到最后
                break;
            case R.id.tv_minus:
                if (TextUtils.isEmpty(etKg.getText())) {
                    return;
                }

                Integer num1 = Integer.valueOf(etKg.getText().toString());
                // Example: "1" minus one is 0, so "0" is written, and the etKg watcher clears it
                // to empty.
                if (num1 - 1 <= 0) {
                    etKg.setText("0");
                    etKg.setSelection(etKg.getText().length());//设置光标位置到最后
                    return;

                }
                etKg.setText((num1 - 1) + "");
                etKg.setSelection(etKg.getText().length());//设置光标位置到最后
                break;
            case R.id.tv_add2:
                // An empty ton field starts at 1. Whole values such as "2" or "2.0" go through
                // CommonUtils.formatOilPercent(3.0).
                String s = etT.getText().toString();
                if (TextUtils.isEmpty(s)) {
                    etT.setText("1");
                    etT.setSelection(etT.getText().length());//设置光标位置到最后
                    return;
                }
                Double num2 = Double.valueOf(s);
                if (s.endsWith(".0") || !s.contains(".")) {
                    etT.setText(CommonUtils.formatOilPercent(num2 + 1));
                    etT.setSelection(etT.getText().length());//设置光标位置到最后
                    return;
                }
                // Values with real decimals are rounded to two places, for example "1.15" becomes
                // 2.15. The etT watcher then trims and reprices the new text.
                etT.setText((Math.round((num2 + 1) * 100) / 100d) + "");
                etT.setSelection(etT.getText().length());//设置光标位置到最后
                break;
            case R.id.tv_minus2:
                if (TextUtils.isEmpty(etT.getText())) {
                    return;
                }

                String s2 = etT.getText().toString();
                Double num3 = Double.valueOf(s2);
                // Example: "0.5" minus one is -0.5, so "0" is written. The etT watcher clears only
                // a lone ".", so "0" stays, and updateSubmitButton disables the button because the
                // value parses to 0.
                if (num3 - 1 <= 0) {
                    etT.setText("0");
                    etT.setSelection(etT.getText().length());//设置光标位置到最后
                    return;
                }
                if (s2.endsWith(".0") || !s2.contains(".")) {
                    etT.setText(CommonUtils.formatOilPercent(num3 - 1));
                    etT.setSelection(etT.getText().length());//设置光标位置到最后
                    return;
                }

                etT.setText((Math.round((num3 - 1) * 100) / 100d) + "");
                etT.setSelection(etT.getText().length());//设置光标位置到最后
                break;

            case R.id.layout_price:
                hideKeyboard();
                ChoosePriceDialog dialog = new ChoosePriceDialog(SubmitUseActivity.this, useCarParams);
                dialog.setPriceChooseListener(new ChoosePriceDialog.PriceChooseListener() {
                    @Override
                    public void onPerCarSelected() {
                        // The type is set before the label. The label change fires the tvPriceType
                        // watcher, which already prices with the new type; the explicit calls
                        // below repeat the pricing and also refresh the button. Each callback
                        // reloads its unit price from the route.
                        useCarParams.setUseCarType("1");
                        useCarParams.setPerCar(routeEntity.getPerCar());
                        tvPriceType.setText(getString(R.string.n_per_car, CommonUtils
                                .formatMoney(useCarParams
                                        .getPerCar())));
                        layoutKg.setVisibility(View.GONE);
                        layoutCute.setVisibility(View.GONE);
                        layoutT.setVisibility(View.GONE);
                        hideKeyboard();
                        calculateFreight();
                        updateSubmitButton();
                    }

                    @Override
                    public void onPerTonSelected() {
                        useCarParams.setUseCarType("2");
                        useCarParams.setPerTon(routeEntity.getPerTon());
                        tvPriceType.setText(getString(R.string.n_per_t, CommonUtils.formatMoney
                                (useCarParams
                                        .getPerTon())));
                        layoutKg.setVisibility(View.GONE);
                        layoutCute.setVisibility(View.GONE);
                        layoutT.setVisibility(View.VISIBLE);
                        // The keyboard opens on the input that the chosen type needs; existing
                        // text gets the cursor at its end.
                        showKeyBoardDelayed(etT, SubmitUseActivity.this);
                        if (!TextUtils.isEmpty(etT.getText())) {
                            etT.setSelection(etT.getText().length());
                        }
                        calculateFreight();
                        updateSubmitButton();
                    }

                    @Override
                    public void onPerCubeSelected() {
                        useCarParams.setUseCarType("3");
                        useCarParams.setPerCube(routeEntity.getPerCube());
                        tvPriceType.setText(getString(R.string.n_per_m3, CommonUtils.formatMoney
                                (useCarParams
                                        .getPerCube())));
                        layoutKg.setVisibility(View.GONE);
                        layoutCute.setVisibility(View.VISIBLE);
                        layoutT.setVisibility(View.GONE);
                        showKeyBoardDelayed(etLength, SubmitUseActivity.this);
                        if (!TextUtils.isEmpty(etLength.getText())) {
                            etLength.setSelection(etLength.getText().length());
                        }
                        calculateFreight();
                        updateSubmitButton();
                    }

                    @Override
                    public void onPerKiloSelected() {
                        useCarParams.setUseCarType("4");
                        useCarParams.setPerKilo(routeEntity.getPerKilo());
                        tvPriceType.setText(getString(R.string.n_per_kg, CommonUtils.formatMoney
                                (useCarParams
                                        .getPerKilo())));
                        layoutKg.setVisibility(View.VISIBLE);
                        layoutCute.setVisibility(View.GONE);
                        layoutT.setVisibility(View.GONE);
                        showKeyBoardDelayed(etKg, SubmitUseActivity.this);
                        if (!TextUtils.isEmpty(etKg.getText())) {
                            etKg.setSelection(etKg.getText().length());
                        }
                        calculateFreight();
                        updateSubmitButton();
                    }
                });
                dialog.show();
                break;
            case R.id.layout_service:
                // The dialog gets the route and the current service type. Each choice stores its
                // type code and the route's fee, then reprices; the button state is not refreshed
                // because the service choice does not affect validity.
                final ChooseServiceDialog chooseServiceDialog = new ChooseServiceDialog(SubmitUseActivity.this,
                        routeEntity, useCarParams.getServiceType());
                chooseServiceDialog.setServiceChooseListener(new ChooseServiceDialog.ServiceChooseListener() {
                    @Override
                    public void onDoorToDoorSelected() {
                        oilPercent.setText(getString(R.string.door_door) + getString(R.string.service_fee_n,
                                CommonUtils.formatMoney
                                        (routeEntity.getDoorToDoor())));
                        useCarParams.setServiceType("3");
                        useCarParams.setServiceMoney(routeEntity.getDoorToDoor());
                        calculateFreight();
                    }

                    @Override
                    public void onDoorToStationSelected() {
                        useCarParams.setServiceType("2");
                        oilPercent.setText(getString(R.string.door_station) + getString(R.string.service_fee_n,
                                CommonUtils.formatMoney
                                        (routeEntity.getDoorToStation())));
                        useCarParams.setServiceMoney(routeEntity.getDoorToStation());
                        calculateFreight();
                    }

                    @Override
                    public void onStationToDoorSelected() {
                        useCarParams.setServiceType("1");
                        oilPercent.setText(getString(R.string.station_door) + getString(R.string.service_fee_n,
                                CommonUtils.formatMoney(routeEntity.getStationToDoor())));
                        useCarParams.setServiceMoney(routeEntity.getStationToDoor());
                        calculateFreight();
                    }

                    @Override
                    public void onNoUseSelected() {
                        // "Not used" stores an empty type and zero money; submitOrder zeroes the
                        // money again for an empty type.
                        oilPercent.setHint(getString(R.string.havent_choose));
                        oilPercent.setText("");
                        useCarParams.setServiceType("");
                        useCarParams.setServiceMoney(0.00);
                        calculateFreight();
                    }
                });
                chooseServiceDialog.show();
                break;
            case R.id.detail_money:

                // The dialog is told whether submission is currently allowed. Its confirm runs the
                // same submitOrder, so the same minimum checks apply.
                PayDetailDialog dialog1 = new PayDetailDialog(SubmitUseActivity.this, useCarParams, timeValid &&
                        canSubmit);
                dialog1.setListener(new PayDetailDialog.PayDetailListener() {
                    @Override
                    public void onConfirm() {
                        submitOrder();
                    }
                });
                dialog1.show();
                break;
            case R.id.layout_time:
                // startDate stays null when the route's load time does not parse as yyyy-MM-dd. In
                // that case this click does nothing. Without an unload date the range has no end.
                if (startDate != null) {
                    Calendar startCalendar = Calendar.getInstance();
                    startCalendar.setTime(startDate);
                    Calendar currentCalendar = Calendar.getInstance();
                    // The earliest selectable date is the later of now and the route's load date.
                    // Example: a load date already past gives now.
                    Calendar minDate = currentCalendar.after(startCalendar) ? currentCalendar : startCalendar;
                    Calendar maxDate = null;
                    if (endDate != null) {
                        Calendar endCalendar = Calendar.getInstance();
                        endCalendar.setTime(endDate);
                        // The latest date is the later of now and the unload date, so a past
                        // unload date limits the range to now.
                        maxDate = currentCalendar.after(endCalendar) ? currentCalendar : endCalendar;
                    }
                    TimePickerView pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
                        @Override
                        public void onTimeSelect(Date date, View v) {
                            // The picked date is written as yyyy-MM-dd to both the params and
                            // tvTime. The label change fires its watcher, which re-evaluates the
                            // submit button.
                            useCarParams.setUnloadingTime(format.format(date));
                            tvTime.setText(format.format(date));
                        }
                    }).setTitleBgColor(getResources().getColor(R.color.white)).setRangDate(minDate, maxDate).build();
                    pvTime.setTitleText(getString(R.string.choose_arrive_time));
                    pvTime.show();

                }

                break;
        }
    }

    private Disposable disposable;
    /**
     * Holds the result of the last data check in updateSubmitButton. It starts true, which is what
     * an unrecognised use-car type keeps.
     */
    private boolean canSubmit = true;

    private int goodsTypePosition = 100;
    /**
     * The last position from the insurance event; positions 0, 1 and 2 change the insurance name.
     */
    private int insurancePosition = 100;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_submit_use);
        // Binding has to precede initViews and loadRouteParams, because both use the bound views.
        ButterKnife.bind(this);
        // Registered before any screen opens, so goods, insurance and address events find the
        // views already bound.
        EventBus.getDefault().register(this);
        initViews();
        // Must run before addTextWatchers. The price label written in fillParamsFromRoute is set while
        // no watcher exists, so it does not trigger calculateFreight. That is why the per-car case
        // there calls calculateFreight directly.
        loadRouteParams();
        addTextWatchers();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Disposing the pending submit stops its callbacks from touching this screen after it is
        // gone.
        if (disposable != null) {
            disposable.dispose();
        }
    }

    @Subscribe
    public void onEvent(GoodsInfoEntity goodsEntity) {
        goodsTypePosition = goodsEntity.getPosition();
        useCarParams.setProductTypeId(goodsEntity.getCode());
        useCarParams.setProductTypeName(goodsEntity.getName());
        tvGoodsType.setText(goodsEntity.getName());
    }

    @Subscribe
    public void onEvent(InsuranceEntity insuranceEntity) {
        insurancePosition = insuranceEntity.getPosition();
        if (insurancePosition == 1) {
            useCarParams.setInsuranceName(getString(R.string.insurance_one));
            useCarParams.setQuotationAmount(insuranceEntity.getMoney());
        }
        if (insurancePosition == 2) {
            useCarParams.setInsuranceName(getString(R.string.insurance_two));
            useCarParams.setQuotationAmount(insuranceEntity.getMoney());
        }
        if (insurancePosition == 0) {
            // An empty name sends calculateFreight to its last branch, so the insurance fee
            // becomes 0.
            useCarParams.setInsuranceName("");
            useCarParams.setQuotationAmount(0.00);
            insurance.setText("");
            insurance.setHint(getString(R.string.uninsured));
        }
        calculateFreight();


        if (insurancePosition == 1) {
            insurance.setText(getString(R.string.insurance_one) + getString(R.string.insurance_fee_n,
                    CommonUtils.formatMoney(useCarParams.getInsurenceMoney())));
        }
        if (insurancePosition == 2) {
            insurance.setText(getString(R.string.insurance_two) + getString(R.string.insurance_fee_n,
                    CommonUtils.formatMoney(useCarParams.getInsurenceMoney())));
        }
    }

    @Subscribe
    public void onEvnet(AddressEntity entity) {

        if ("2".equals(addressType)) {
            tvEndDetail.setText(entity.getName() + " " + entity.getMobile());
            tvEnd.setText(entity.getProvinceName() + " " + entity.getCityName() + " " + entity.getAreaName());
            tvEndCity.setVisibility(View.VISIBLE);
            tvEndCity.setText(entity.getAddress());

            // Only the unloading side also sets endCode, using the same area id as
            // unloadingAreaId.
            useCarParams.setEndCode(entity.getAreaId());
            useCarParams.setIfStopOver(routeEntity.getIsStopOver());
            useCarParams.setUnloadingAddress(entity.getAddress());
            useCarParams.setUnloadingAreaId(entity.getAreaId());
            useCarParams.setUnloadingAreaName(entity.getAreaName());
            useCarParams.setUnloadingCityId(entity.getCityId());
            useCarParams.setUnloadingCityName(entity.getCityName());
            useCarParams.setUnloadingProvinceId(entity.getProvinceId());
            useCarParams.setUnloadingProvinceName(entity.getProvinceName());

            useCarParams.setUnloadingLat(entity.getLat());
            useCarParams.setUnloadingLng(entity.getLng());
            useCarParams.setUnloadingPersonName(entity.getName());
            useCarParams.setUnloadingPersonMobile(entity.getMobile());

        }
        if ("1".equals(addressType)) {
            tvStartDetail.setText(entity.getName() + " " + entity.getMobile());
            tvStart.setText(entity.getProvinceName() + " " + entity.getCityName() + " " + entity.getAreaName());
            tvStartCity.setVisibility(View.VISIBLE);
            tvStartCity.setText(entity.getAddress());

            useCarParams.setIfStopOver(routeEntity.getIsStopOver());
            useCarParams.setLoadingAddress(entity.getAddress());
            useCarParams.setLoadingAreaId(entity.getAreaId());
            useCarParams.setLoadingAreaName(entity.getAreaName());
            useCarParams.setLoadingCityId(entity.getCityId());
            useCarParams.setLoadingCityName(entity.getCityName());
            useCarParams.setLoadingProvinceId(entity.getProvinceId());
            useCarParams.setLoadingProvinceName(entity.getProvinceName());

            useCarParams.setLoadingLat(entity.getLat());
            useCarParams.setLoadingLng(entity.getLng());
            useCarParams.setLoadingPersonName(entity.getName());
            useCarParams.setLoadingPersonMobile(entity.getMobile());
        }

    }

    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.layout_time)
    LinearLayout layoutTime;
    @BindView(R.id.tv_end)
    TextView tvEnd;
    @BindView(R.id.iv_divider)
    View ivDivider;
    @BindView(R.id.iv_end)
    TextView ivEnd;
    @BindView(R.id.tv_end_detail)
    TextView tvEndDetail;
    @BindView(R.id.layout_end)
    FrameLayout layoutEnd;
    @BindView(R.id.tv_start)
    TextView tvStart;
    @BindView(R.id.iv_start)
    TextView ivStart;
    @BindView(R.id.tv_start_detail)
    TextView tvStartDetail;
    @BindView(R.id.layout_start)
    FrameLayout layoutStart;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    /**
     * Its watcher reprices on every label change, including those made by the price dialog
     * callbacks.
     */
    @BindView(R.id.tv_price_type)
    TextView tvPriceType;
    @BindView(R.id.layout_price)
    LinearLayout layoutPrice;
    @BindView(R.id.tv_goods_type)
    TextView tvGoodsType;
    @BindView(R.id.layout_goods_type)
    LinearLayout layoutGoodsType;
    @BindView(R.id.insurance)
    TextView insurance;
    /**
     * Shows the formatted copy of etKg; it reads 0 when the field is cleared.
     */
    @BindView(R.id.tv_kg)
    TextView tvKg;
    @BindView(R.id.tv_minus)
    TextView tvMinus;
    @BindView(R.id.tv_add)
    TextView tvAdd;
    /**
     * tv_add and tv_minus read this field as an integer.
     */
    @BindView(R.id.et_Kg)
    EditText etKg;
    @BindView(R.id.layout_kg)
    LinearLayout layoutKg;

    @BindView(R.id.tv_t)
    TextView tvT;
    @BindView(R.id.tv_minus2)
    TextView tvMinus2;
    @BindView(R.id.tv_add2)
    TextView tvAdd2;
    /**
     * The watcher keeps this field to at most two decimals.
     */
    @BindView(R.id.et_t)
    EditText etT;
    @BindView(R.id.layout_t)
    LinearLayout layoutT;
    @BindView(R.id.tv_volume)
    TextView tvVolume;
    @BindView(R.id.et_length)
    EditText etLength;
    @BindView(R.id.et_with)
    EditText etWith;
    @BindView(R.id.et_height)
    EditText etHeight;
    /**
     * Holds the length, width and height inputs; it is visible only for per-cube pricing.
     */
    @BindView(R.id.layout_cute)
    LinearLayout layoutCute;
    /**
     * A TextView used as the submit button; updateSubmitButton and submitOrder toggle whether it
     * is clickable.
     */
    @BindView(R.id.submit)
    TextView submit;
    @BindView(R.id.tv_end_city)
    TextView tvEndCity;
    @BindView(R.id.tv_start_city)
    TextView tvStartCity;
    @BindView(R.id.tv_service_note)
    TextView tvServiceNote;
    /**
     * Shows the chosen service and its fee, or a hint when no service is chosen or none is
     * offered.
     */
    @BindView(R.id.oil_percent)
    TextView oilPercent;
    /**
     * fillParamsFromRoute replaces its click listener with a no-op when the route offers no
     * service.
     */
    @BindView(R.id.layout_service)
    RelativeLayout layoutService;
    @BindView(R.id.layout_insurance)
    RelativeLayout layoutInsurance;


}
