/*
 * Shows the details of one vehicle route and lets the user call the driver, share the route, open
 * the car details or pick a unit price to book it. onCreate binds the views, then initView takes a
 * RouteEntity from the launching intent or, failing that, fetches it by the "id" query parameter
 * of the intent's data URI. Either path ends in bindRoute, which fills the views and wires the
 * unit-price rows. routeEntity is the shared state: the click handlers read it, and
 * onPriceSelected sets its service type before handing it to the booking screen. The single
 * network request is disposed in onDestroy.
 */
package com.ralmelin.goodsowner.usecar.searchcar;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jiguang.share.android.api.ShareParams;

import com.ralmelin.goodsowner.AppConfig;
import com.ralmelin.goodsowner.R;
import com.ralmelin.goodsowner.base.BaseActivity;
import com.ralmelin.goodsowner.entity.RouteEntity;
import com.ralmelin.goodsowner.https.api.UseCarApi;
import com.ralmelin.goodsowner.https.htttpUtils.BaseResult;
import com.ralmelin.goodsowner.https.htttpUtils.RxHelper;
import com.ralmelin.goodsowner.https.htttpUtils.RxService;
import com.ralmelin.goodsowner.usecar.evaluate.CarDetailActivity;
import com.ralmelin.goodsowner.utils.CommonUtils;
import com.ralmelin.goodsowner.utils.PermissionUtil;
import com.ralmelin.goodsowner.utils.PhoneUtil;
import com.ralmelin.goodsowner.utils.ThreadPoolProxyFactory;
import com.ralmelin.goodsowner.utils.ToastUtil;
import com.ralmelin.goodsowner.utils.WechatShareUtil;

/**
 * 线路详情
 */
public class RouteActivity extends BaseActivity {
    @BindView(R.id.title_back)
    RelativeLayout titleBack;
    @BindView(R.id.title_context)
    TextView titleContext;
    @BindView(R.id.tv_contact_driver)
    TextView tvContactDriver;
    @BindView(R.id.iv_call)
    ImageView ivCall;
    @BindView(R.id.tv_share)
    TextView tvShare;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.tv_distance)
    TextView tvDistance;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.tv_start_place)
    TextView tvStartPlace;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.tv_end_place)
    TextView tvEndPlace;
    @BindView(R.id.order_layout)
    ConstraintLayout orderLayout;
    @BindView(R.id.tv_car_no)
    TextView tvCarNo;
    @BindView(R.id.tv_car_type)
    TextView tvCarType;
    @BindView(R.id.tv_grade)
    TextView tvGrade;
    @BindView(R.id.tv_look_detail)
    TextView tvLookDetail;
    @BindView(R.id.layout_car_detail)
    LinearLayout layoutCarDetail;
    @BindView(R.id.tv_service_price)
    TextView tvServicePrice;
    @BindView(R.id.tv_no_price)
    TextView tvNoPrice;
    @BindView(R.id.tv_price_one)
    TextView tvPriceOne;
    @BindView(R.id.tv_price_two)
    TextView tvPriceTwo;
    @BindView(R.id.tv_price_three)
    TextView tvPriceThree;
    @BindView(R.id.tv_transport_price)
    TextView tvTransportPrice;
    @BindView(R.id.tv_unit_one)
    TextView tvUnitOne;
    @BindView(R.id.tv_book_one)
    TextView tvBookOne;
    @BindView(R.id.tv_money_one)
    TextView tvMoneyOne;
    @BindView(R.id.layout_one)
    ConstraintLayout layoutOne;
    @BindView(R.id.tv_unit_two)
    TextView tvUnitTwo;
    @BindView(R.id.tv_book_two)
    TextView tvBookTwo;
    @BindView(R.id.tv_money_two)
    TextView tvMoneyTwo;
    @BindView(R.id.layout_two)
    ConstraintLayout layoutTwo;
    @BindView(R.id.tv_unit_three)
    TextView tvUnitThree;
    @BindView(R.id.tv_book_three)
    TextView tvBookThree;
    @BindView(R.id.tv_money_three)
    TextView tvMoneyThree;
    @BindView(R.id.layout_three)
    ConstraintLayout layoutThree;
    @BindView(R.id.tv_unit_four)
    TextView tvUnitFour;
    @BindView(R.id.tv_book_four)
    TextView tvBookFour;
    @BindView(R.id.tv_money_four)
    TextView tvMoneyFour;
    @BindView(R.id.layout_four)
    ConstraintLayout layoutFour;

    /**
     * Set from the intent extra or from a successful network response, and null until one of them
     * arrives, so the call and share handlers check it first.
     */
    private RouteEntity routeEntity;

    /**
     * 显示价格
     * @param price 1表示第一个价格，以此类推
     */
    private void showPrice(int price, String pr) {
        // Slot numbers outside 1 to 3 match no case and change nothing, and this method only ever
        // makes a slot visible, never hides one.
        switch (price) {
            case 1:
                tvPriceOne.setText(pr);
                tvPriceOne.setVisibility(View.VISIBLE);
                break;
            case 2:
                tvPriceTwo.setText(pr);
                tvPriceTwo.setVisibility(View.VISIBLE);
                break;
            case 3:
                tvPriceThree.setText(pr);
                tvPriceThree.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * 设置单位价格
     */
    private void setUnitPrice(int layID, String unit, String price) {
        // Each row's listener captures its own unit label, which onPriceSelected later compares
        // against the same string resources to pick a service type. Slot numbers outside 1 to 4 do
        // nothing, and a later call for the same slot replaces the texts and the listener.
        switch (layID) {
            case 1:
                tvUnitOne.setText(unit);
                tvMoneyOne.setText(price);
                layoutOne.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onPriceSelected(unit);

                    }
                });
                break;
            case 2:
                tvUnitTwo.setText(unit);
                tvMoneyTwo.setText(price);
                layoutTwo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onPriceSelected(unit);

                    }
                });
                layoutTwo.setVisibility(View.VISIBLE);
                break;
            case 3:
                tvUnitThree.setText(unit);
                tvMoneyThree.setText(price);
                layoutThree.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onPriceSelected(unit);

                    }
                });
                layoutThree.setVisibility(View.VISIBLE);
                break;
            case 4:
                tvUnitFour.setText(unit);
                tvMoneyFour.setText(price);
                layoutFour.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onPriceSelected(unit);
                    }
                });
                layoutFour.setVisibility(View.VISIBLE);
                break;
        }
    }
    /**
     * Launches the detail page with a route already in hand, so initView binds it directly and
     * makes no network request.
     */
    public static void start(Activity activity,RouteEntity entity){
        Intent intent = new Intent(activity,RouteActivity.class);
        // This key must match the one initView reads.
        intent.putExtra("route_entity",entity);
        addPendingActivity(activity);
        activity.startActivity(intent);
    }

    /**
     * Holds the only request this page makes, so onDestroy can cancel it and keep its callbacks
     * from running against a finished activity.
     */
    private Disposable disposable;
    /**
     * Fetches the route by id. On success the response replaces routeEntity and the page is bound
     * exactly as if the route had arrived in the intent.
     */
    private void loadRoute(String id) {
        disposable = RxService.createApi(UseCarApi.class)
                .selectCarRouteById(id)
                .compose(RxHelper.<BaseResult<RouteEntity>>handleResult2())
                .subscribe(new Consumer<BaseResult<RouteEntity>>() {
                    @Override
                    public void accept(BaseResult<RouteEntity> result) {
                        // "0000" means success. Any other code shows the server message and leaves
                        // the page unbound. A request error shows a load-failure message and
                        // also leaves the page unbound.
                        if ("0000".equals(result.code)) {
                            routeEntity = result.data;
                            bindRoute();
                        }else {
                            ToastUtil.showShortCenter(RouteActivity.this,result.msg);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable error) {
                        // 请求错误时提示加载失败
                        ToastUtil.showShortCenter(RouteActivity.this, getString(R.string.network_unvaliable));
                    }
                });

    }

    /**
     * Maps the tapped row's unit label back to a service type, comparing it with the same
     * resources bindRoute used: per car 1, per ton 2, per cube 3, per kilo 4. A label matching
     * none leaves the service type as it was, and the route is passed to SubmitUseActivity in
     * every case.
     */
    private void onPriceSelected(String sPrice) {
        if (sPrice.equals(getString(R.string.one_car_price))) {
            routeEntity.setServiceType(1);
        }else if (sPrice.equals(getString(R.string.one_ton_price))) {
            routeEntity.setServiceType(2);
        }else if (sPrice.equals(getString(R.string.one_cute_price))) {
            routeEntity.setServiceType(3);
        }else if (sPrice.equals(getString(R.string.one_kg_price))) {
            routeEntity.setServiceType(4);
        }
        SubmitUseActivity.startWithRoute(this,routeEntity);
    }

    /**
     * The parcelable extra wins. Only when it is absent is the id read from the data URI's "id"
     * query parameter and the route loaded remotely.
     */
    private void initView() {
        titleContext.setText(getString(R.string.detail));
        routeEntity = getIntent().getParcelableExtra("route_entity");
        if (routeEntity != null) {
            bindRoute();
        }else{
            String id = getIntent().getData().getQueryParameter("id");
            loadRoute(id);
        }
    }

    private void bindRoute() {
        // Both times drop their first five characters, so each must be at least five characters
        // long or substring throws.
        tvStartTime.setText(routeEntity.getLoadTime().substring(5));
        tvEndTime.setText(routeEntity.getUnloadTime().substring(5));
        // Prefers the area name and falls back to the city name when the area name is null or
        // empty.
        tvStartPlace.setText(TextUtils.isEmpty(routeEntity.getLoadAreaName()) ? routeEntity.getLoadCityName() : routeEntity.getLoadAreaName());
        tvEndPlace.setText(TextUtils.isEmpty(routeEntity.getUnloadAreaName()) ? routeEntity.getUnloadCityName() : routeEntity.getUnloadAreaName());
        tvCarNo.setText(routeEntity.getCarNo());
        tvCarType.setText(routeEntity.getCarType());
        tvGrade.setText(routeEntity.getStarClass() + "分");
        // index counts the slots already filled, and "1 + index++" passes the next slot before
        // advancing, so nonzero prices pack into the lowest slots in a fixed order. Example:
        // doorToDoor 0, doorToStation 120 and stationToDoor 80 put door-to-station in slot 1 and
        // station-to-door in slot 2, leaving slot 3 untouched.
        int index = 0;
        boolean havePrice = false;
        if (routeEntity.getDoorToDoor() != 0) {
            showPrice(1 + index++, getString(R.string.door_door_n, CommonUtils.formatMoney(routeEntity.getDoorToDoor())));
            havePrice = true;
        }
        if (routeEntity.getDoorToStation() != 0) {
            showPrice(1 + index++, getString(R.string.door_station_n, CommonUtils.formatMoney(routeEntity.getDoorToStation())));
            havePrice = true;
        }
        if (routeEntity.getStationToDoor() != 0) {
            showPrice(1 + index++, getString(R.string.station_door_n, CommonUtils.formatMoney(routeEntity.getStationToDoor())));
            havePrice = true;
        }

        // The no-price text is set only when all three transport prices are zero.
        if (!havePrice) tvNoPrice.setText(getString(R.string.no_price));

        // Reset so unit prices also start at row 1, in the order car, ton, cube, kilo. Example:
        // with perCar 0 and perTon and perKilo nonzero, ton goes to row 1 and kilo to row 2.
        index = 0;
        if (routeEntity.getPerCar() != 0) {
            setUnitPrice(1 + index++, getString(R.string.one_car_price), CommonUtils.formatMoney(routeEntity.getPerCar()));
        }
        if (routeEntity.getPerTon() != 0) {
            setUnitPrice(1 + index++, getString(R.string.one_ton_price), CommonUtils.formatMoney(routeEntity.getPerTon()));
        }
        if (routeEntity.getPerCube() != 0) {
            setUnitPrice(1 + index++, getString(R.string.one_cute_price), CommonUtils.formatMoney(routeEntity.getPerCube()));
        }
        if (routeEntity.getPerKilo() != 0) {
            setUnitPrice(1 + index++, getString(R.string.one_kg_price), CommonUtils.formatMoney(routeEntity.getPerKilo()));
        }

    }

    @OnClick({R.id.title_back, R.id.tv_contact_driver, R.id.iv_call, R.id.tv_share, R.id.iv_share, R.id.layout_car_detail})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.tv_contact_driver:
            case R.id.iv_call:
                // Does nothing until a route is bound, for example while the network load is still
                // pending or after it failed.
                if (routeEntity != null)
                    PhoneUtil.call(RouteActivity.this,routeEntity.getUserMobile());
                break;
            case R.id.tv_share:
            case R.id.iv_share:
                if (routeEntity == null) break;
                // Declared final so the Runnable below can capture it. The link ends with the
                // route id. The image is decoded here on the click thread, while the share call
                // itself runs on a pool thread.
                final ShareParams shareParams = new ShareParams();
                shareParams.setShareType(3);
                shareParams.setTitle("【示例物流行程详情】");
                shareParams.setText("使用示例货主用车，轻松便捷");
                shareParams.setUrl(AppConfig.baseUrl + "vehicle-service/detail/exclude/carRoute/" + routeEntity.getId());
                shareParams.setImageData(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher_share,null));
                ThreadPoolProxyFactory.getNormalThreadPoolProxy().execute(new Runnable() {
                    @Override
                    public void run() {
                        WechatShareUtil.shareWechat(shareParams);
                    }
                });

                break;
            case R.id.layout_car_detail:
                // Passes the text currently shown in the car number and type views rather than
                // reading routeEntity, so before bindRoute runs it passes whatever text the layout
                // starts with.
                CarDetailActivity.start(RouteActivity.this, tvCarNo.getText().toString(), tvCarType.getText().toString());
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must come before ButterKnife.bind, and bind must come before initView,
        // because bindRoute writes to the bound views.
        setContentView(R.layout.activity_route);
        ButterKnife.bind(this);
        PermissionUtil.initPermission(this, Manifest.permission.CALL_PHONE);
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null when the route came from the intent, because then no request was made.
        if (disposable!=null)disposable.dispose();
    }
}
