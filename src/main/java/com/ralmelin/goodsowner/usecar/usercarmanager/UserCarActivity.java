/*
 * Shows one car-use order to the goods owner. It loads the order by the id in the intent, fills
 * the detail panel, and picks the status texts, the two action buttons and the map markers from
 * the order's numeric status. Device location fixes place a marker whose info window shows
 * statusSnippet and markerTitle; updateStatusView and a one-second countdown set those two
 * strings. For status 8, a 30-second poll fetches the vehicle position, moves a truck marker and
 * redraws two drive routes. onResume binds the map and reloads the order, onPause stops location
 * updates and the shared timer, and EventBus status events for the same order trigger a reload.
 * Several statuses hand over to another activity and finish this one.
 */
package com.ralmelin.goodsowner.usecar.usercarmanager;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.ralmelin.goodsowner.R;
import com.ralmelin.goodsowner.base.BaseActivity;
import com.ralmelin.goodsowner.dialog.CancelDialog;
import com.ralmelin.goodsowner.dialog.OperationDialog;
import com.ralmelin.goodsowner.entity.CarLocationEntity;
import com.ralmelin.goodsowner.entity.UseCarEntity;
import com.ralmelin.goodsowner.event.UseCarStatusEvent;
import com.ralmelin.goodsowner.https.api.OrderApi;
import com.ralmelin.goodsowner.https.api.UseCarApi;
import com.ralmelin.goodsowner.https.htttpUtils.BaseResult;
import com.ralmelin.goodsowner.https.htttpUtils.RxHelper;
import com.ralmelin.goodsowner.https.htttpUtils.RxService;
import com.ralmelin.goodsowner.https.model.request.CancelUseCarParams;
import com.ralmelin.goodsowner.map.DriveRouteOverlay;
import com.ralmelin.goodsowner.mode.home.HomeActivity;
import com.ralmelin.goodsowner.usecar.appeal.AppealDetailActivity;
import com.ralmelin.goodsowner.usecar.appeal.GoodsAppealActivity;
import com.ralmelin.goodsowner.usecar.cancelorder.carowner.GoodsApplyCancelActivity;
import com.ralmelin.goodsowner.usecar.cancelorder.goodsowner.DriverApplyCancelActivity;
import com.ralmelin.goodsowner.usecar.evaluate.CarDetailActivity;
import com.ralmelin.goodsowner.usecar.searchcar.PayTansportFeeActivity;
import com.ralmelin.goodsowner.usecar.usercarmanager.adapter.RouteInfoWindowAdapter;
import com.ralmelin.goodsowner.utils.CommonUtils;
import com.ralmelin.goodsowner.utils.CustomProgress;
import com.ralmelin.goodsowner.utils.GPSutil;
import com.ralmelin.goodsowner.utils.LocationUtil;
import com.ralmelin.goodsowner.utils.PermissionUtil;
import com.ralmelin.goodsowner.utils.PhoneUtil;
import com.ralmelin.goodsowner.utils.SPUtils;
import com.ralmelin.goodsowner.utils.ToastUtil;
import com.yinglan.scrolllayout.ScrollLayout;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class UserCarActivity extends BaseActivity {

    /**
     * Order id from the "use_car_id" extra. When it is null or empty, neither initScrollLayout nor
     * refresh loads anything, which is the case when the screen is opened through start().
     */
    private String useCarId;
    /**
     * Last order shown. Button listeners and status updates read it, and updateOrderStatus changes
     * its status in place for statuses 8 and 9.
     */
    private UseCarEntity useCarEntity;
    /**
     * Copy of the shown order's status. The location listener and each countdown tick check it, so
     * a countdown stops once the order leaves statuses 1, 3, 18 and 30.
     */
    private int orderStatus;
    /**
     * Last device fix. refresh recentres on it, and updateStatusView uses it to place the location
     * marker when that marker does not exist yet.
     */
    private AMapLocation currentLocation;
    private AMap aMap;
    /**
     * Lets the first fix after creation zoom and centre the map. Later fixes, including those
     * after a resume, leave the camera where it is.
     */
    private boolean isFirstLocation = true;
    /**
     * Holds whichever request was started last. Each new request overwrites the reference, so
     * onDestroy disposes only the latest one.
     */
    private Disposable requestDisposable;
    private LocationUtil locationUtil;
    /**
     * Info window snippet for the current status, set in updateStatusView and copied onto the
     * location marker by the listener, the countdown and updateStatusView.
     */
    private String statusSnippet;
    /**
     * Shared by the per-second countdown and the 30-second vehicle poll. Each of them disposes the
     * previous subscription before starting, so only one of the two runs at a time.
     */
    private Disposable timerDisposable;
    /**
     * Info window title, usually the countdown text. null clears the title for statuses that have
     * no countdown.
     */
    private String markerTitle;
    /**
     * Built on each countdown response and set to UTC, so a millisecond count formats as a
     * duration and not as a local clock time.
     */
    private SimpleDateFormat timeFormat;
    /**
     * scrollY of the panel when initScrollLayout runs, used as the full range when fading the
     * header in onScrollProgressChanged.
     */
    private int scrollRange;
    /**
     * Created lazily from an inflated layout and reused for every location marker, whether the
     * listener or updateStatusView adds it.
     */
    private MarkerOptions routeMarkerOptions;
    /**
     * Stays null until the panel finishes its first scroll, so until then the map toggle in
     * onClick does nothing.
     */
    private ScrollLayout.Status scrollStatus;
    private Marker startMarker;
    private Marker endMarker;
    /**
     * Overlay for the route from the vehicle to the unloading point; cleared and replaced on each
     * route result.
     */
    private DriveRouteOverlay deliveryRoute;
    /**
     * Overlay for the route from the loading point to the vehicle; cleared and replaced on each
     * route result.
     */
    private DriveRouteOverlay pickupRoute;
    /**
     * Marker at the device location that carries the status info window. It is removed while the
     * order is in transport, because the truck marker takes its place.
     */
    private Marker routeMarker;
    /**
     * True between onResume and onPause. Automatic jumps to the detail screen and event-driven
     * reloads happen only while it is true.
     */
    private boolean isResumed;
    private RouteInfoWindowAdapter infoWindowAdapter;
    /**
     * Latest vehicle position from the poll, not the device location. Both route searches and the
     * camera bounds read it.
     */
    private LatLng currentLatLng;
    /**
     * Moved on each poll response. clearMarkers removes it and resets it to null, so the next
     * response adds it again.
     */
    private Marker truckMarker;
    /**
     * Receives device fixes from LocationUtil. initMap registers it on every resume and onPause
     * removes it, so it only runs while the screen is visible.
     */
    private LocationUtil.LocationChangedListener locationListener = new LocationUtil.LocationChangedListener() {
        @Override
        public void onLocationChanged(AMapLocation location) {
            // In transport, the truck marker replaces the location marker, so device fixes must
            // not add the location marker back.
            if (isTransporting) return;
            // A latitude of exactly 0 is treated as "no fix yet" and ignored.
            if (location.getLatitude() == 0) return;
            // Statuses without a countdown lose their title and stop the timer. Status 8 never
            // reaches this check because isTransporting returned early, so the vehicle poll that
            // shares timerDisposable keeps running.
            if (orderStatus != 1 && orderStatus != 3 && orderStatus != 18 && orderStatus != 30) {
                markerTitle = null;
                if (timerDisposable != null) {
                    timerDisposable.dispose();
                    timerDisposable = null;
                }
            }
            if (isFirstLocation) {
                isFirstLocation = false;
                aMap.moveCamera(CameraUpdateFactory.zoomTo(14f));
                aMap.moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(location.getLatitude(), location.getLongitude())));
            }
            currentLocation = location;
            // Inflating the marker view is done once; the resulting options are reused.
            if (routeMarkerOptions == null) {
                routeMarkerOptions = new MarkerOptions()
                        .icon(BitmapDescriptorFactory
                                .fromView(getLayoutInflater().inflate(R.layout.layout_marker_route2, null)));
            }
            // The marker is created once, at the position of the first fix that finds it missing.
            // Later fixes only refresh its texts and do not move it.
            if (routeMarker == null) {
                routeMarker = aMap.addMarker(routeMarkerOptions
                        .position(new LatLng(currentLocation.getLatitude(), currentLocation.getLongitude())));
            }
            routeMarker.setSnippet(statusSnippet);
            routeMarker.setTitle(markerTitle);
            // Setting the title or snippet does not redraw an open info window, so it is shown
            // again to pick up the new texts.
            routeMarker.showInfoWindow();
        }
    };
    /**
     * Set on the first poll response in status 8 so the start and end markers and the camera fit
     * are added once. clearMarkers resets it.
     */
    private boolean isRouteDrawn;
    private MarkerOptions truckMarkerOptions;
    private Disposable locationDisposable;
    private Disposable countdownDisposable;
    /**
     * Milliseconds left on the countdown, parsed from the server response. Each tick lowers it by
     * 1000.
     */
    private Long remainingMillis;
    /**
     * Tracks the pull-down panel. The finished state swaps the map toggle's icon and label, and
     * scroll progress cross-fades the header views.
     */
    private ScrollLayout.OnScrollChangedListener scrollChangedListener = new ScrollLayout.OnScrollChangedListener() {
        @Override
        public void onChildScroll(int headerHeight) {

        }

        @Override
        public void onScrollFinished(ScrollLayout.Status currentStatus) {
            // Stored for onClick, which decides from it whether the toggle should open or close
            // the panel.
            scrollStatus = currentStatus;
            if (ScrollLayout.Status.CLOSED.equals(scrollStatus)) {
                ivMap.setImageResource(R.mipmap.show_map);
                tvShowMap.setText(getString(R.string.show_map));
            } else if (ScrollLayout.Status.OPENED.equals(scrollStatus)) {
                ivMap.setImageResource(R.mipmap.look_detail);
                tvShowMap.setText(getString(R.string.look_detail));
            }
        }

        @Override
        public void onScrollProgressChanged(float percent) {
            // Example with scrollRange 600: at scrollY 600 alpha is 0, so the title is hidden and
            // the note and refresh button are opaque. At scrollY 500 alpha is 100 * 3 / 600 = 0.5,
            // and at scrollY 400 it reaches 1, so the fade ends within the first third of the
            // range.
            float alpha = (scrollRange - scrollDownLayout.getScrollY()) * 3.0F / scrollRange;
            slipeNote.setAlpha(1 - alpha);
            refreshMap.setAlpha(1 - alpha);
            tvTitle.setAlpha(alpha);
        }
    };
    private boolean isTransporting;

    /**
     * Opens the screen with no order id, so nothing is loaded. goBack finds no stored return type
     * and opens the home screen.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, UserCarActivity.class);
        context.startActivity(intent);
    }

    /**
     * Besides the id, stores type under "return_type" in shared preferences. goBack reads it once
     * and opens the home screen only when it is 0.
     */
    public static void startWithId(Context context, String orderId, int type) {
        Intent intent = new Intent(context, UserCarActivity.class);
        intent.putExtra("use_car_id", orderId);
        SPUtils.put(context, "return_type", type);
        context.startActivity(intent);
    }

    /**
     * The views below are bound by ButterKnife.bind in onCreate and are null before that call.
     */
    @BindView(R.id.tv_use_car_no)
    TextView tvUseCarNo;
    @BindView(R.id.iv_call_driver)
    ImageView ivCallDriver;
    @BindView(R.id.route_address)
    TextView routeAddress;
    @BindView(R.id.route_time)
    TextView routeTime;
    @BindView(R.id.tv_car_no)
    TextView tvCarNo;
    @BindView(R.id.tv_car_type)
    TextView tvCarType;
    @BindView(R.id.tv_goods_amount)
    TextView tvGoodsAmount;
    @BindView(R.id.tv_goods_price)
    TextView tvGoodsPrice;
    @BindView(R.id.tv_look_detail)
    TextView tvLookDetail;
    @BindView(R.id.tv_goods_type)
    TextView tvGoodsType;
    @BindView(R.id.tv_hope_arrive_time)
    TextView tvHopeArriveTime;
    @BindView(R.id.tv_insurance_amount)
    TextView tvInsuranceAmount;
    @BindView(R.id.tv_service_type)
    TextView tvServiceType;
    @BindView(R.id.tv_service_fee)
    TextView tvServiceFee;
    @BindView(R.id.tv_consigner_name)
    TextView tvConsignerName;
    @BindView(R.id.call_consigner)
    ImageView callConsigner;
    @BindView(R.id.delivery_address)
    TextView deliveryAddress;
    @BindView(R.id.tv_consignee_name)
    TextView tvConsigneeName;
    @BindView(R.id.call_consignee)
    ImageView callConsignee;
    @BindView(R.id.shipping_address)
    TextView shippingAddress;
    @BindView(R.id.tv_transport_fee)
    TextView tvTransportFee;
    @BindView(R.id.tv_insurance_fee)
    TextView tvInsuranceFee;
    @BindView(R.id.tv_all_fee)
    TextView tvAllFee;
    @BindView(R.id.layout_send_goods)
    LinearLayout layoutSendGoods;
    @BindView(R.id.layout_receive_goods)
    LinearLayout layoutReceiveGoods;
    @BindView(R.id.tv_wati_pay)
    TextView tvWatiPay;
    @BindView(R.id.slipe_note)
    FrameLayout slipeNote;
    @BindView(R.id.scroll_down_layout)
    ScrollLayout scrollDownLayout;
    @BindView(R.id.refresh_map)
    ImageView refreshMap;
    @BindView(R.id.root)
    FrameLayout root;
    @BindView(R.id.btn_one)
    TextView btnOne;
    @BindView(R.id.btn_two)
    TextView btnTwo;
    @BindView(R.id.map)
    MapView mapView;
    @BindView(R.id.tv_status_note)
    TextView tvStatusNote;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_map)
    ImageView ivMap;
    @BindView(R.id.tv_show_map)
    TextView tvShowMap;
    @BindView(R.id.layout_content)
    LinearLayout layoutContent;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_use_car);
        // Registered before the views are bound. onEvent checks isResumed and the order id, so
        // events that arrive before the first resume do nothing.
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);
        // MapView needs every lifecycle call forwarded; this one and the matching calls in
        // onResume, onPause and onDestroy keep the map in step with the activity.
        mapView.onCreate(savedInstanceState);
        // The phone permission is requested up front because the call icons in showUseCar dial
        // through PhoneUtil.
        PermissionUtil.initPermission(this, Manifest.permission.CALL_PHONE);
        // Read only here. Later reloads in refresh and onEvent reuse this value.
        useCarId = getIntent().getStringExtra("use_car_id");
    }

    @Override
    protected void onDestroy() {
        // A response arriving after onPause can start timerDisposable again, so it is disposed
        // here as well.
        if (timerDisposable != null) {
            timerDisposable.dispose();
        }
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        mapView.onDestroy();
        // Only the most recent request is disposed. Countdown and location requests have their own
        // fields and are disposed separately below.
        if (requestDisposable != null) {
            requestDisposable.dispose();
        }
        if (countdownDisposable != null) {
            countdownDisposable.dispose();
        }
        if (locationDisposable != null) {
            locationDisposable.dispose();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        isResumed = true;
        mapView.onResume();
        // Runs on every resume. It registers the location listener again after onPause removed it,
        // and gives the map a new info window adapter.
        initMap();
        // Through initScrollLayout the order is reloaded on each resume, so changes made on
        // screens opened from here, such as payment or cancellation, show up on return.
        initScrollLayout();
        // If GPS is off, the settings screen is opened. The order still loads, but device fixes
        // may not arrive.
        if (!GPSutil.checkGpsIsOpen(getApplicationContext())) {
            GPSutil.openSetting(this);
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        isResumed = false;
        mapView.onPause();
        // Stops fixes while paused; initMap adds the listener again on resume.
        if (locationUtil != null) {
            locationUtil.removeLocationListener(locationListener);
        }
        if (timerDisposable != null) {
            timerDisposable.dispose();
            timerDisposable = null;
        }
    }

    @OnClick({R.id.iv_call_driver, R.id.tv_look_detail, R.id.refresh_map, R.id.iv_map, R.id.tv_show_map, R.id.call_consigner,
            R.id.call_consignee, R.id.back})
    public void onClick(View view) {
        // The call icons and tv_look_detail also get their own listeners in showUseCar. Those
        // replace the ButterKnife click handlers once an order is shown, so the call icons have no
        // case here.
        switch (view.getId()) {
            case R.id.iv_map:
            case R.id.tv_show_map:
                // Nothing happens while scrollStatus is still null or the panel is between states.
                if (ScrollLayout.Status.CLOSED.equals(scrollStatus)) {
                    scrollDownLayout.scrollToOpen();
                } else if (ScrollLayout.Status.OPENED.equals(scrollStatus)) {
                    scrollDownLayout.scrollToClose();
                }
                break;
            case R.id.refresh_map:
                refresh();
                break;
            case R.id.tv_look_detail:
                // Used before an order is shown. After that, showUseCar's listener opens the
                // detail with the vehicle number and an empty type.
                CarDetailActivity.start(this, tvCarNo.getText().toString(), tvCarType.getText().toString());
                break;
            case R.id.back:
                goBack();
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        goBack();
    }

    private void goBack() {
        // A missing key reads as 0, which covers screens opened with start(). The key is removed
        // on each back, so a stale type cannot affect a later visit.
        int type = (int) SPUtils.get(this, "return_type", 0);
        SPUtils.remove(this, "return_type");
        if (type == 0) {
            HomeActivity.start(this);
        }
        finish();
    }

    /**
     * Despite its name, it also starts the order load. onResume calls it each time, so the
     * listener is set again and scrollRange is read again on every resume.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void initScrollLayout() {
        if (!TextUtils.isEmpty(useCarId)) {
            loadUseCar(useCarId);
        }
        tvTitle.setAlpha(0);
        scrollDownLayout.setOnScrollChangedListener(scrollChangedListener);
        // Read after the listener is set and before any scroll progress, so it is the panel's
        // starting offset.
        scrollRange = scrollDownLayout.getScrollY();
    }

    /**
     * Used by the refresh button and by status events. The map recentres at zoom 14 only when both
     * the map and a device fix exist; the order reload runs whenever an id is present.
     */
    private void refresh() {
        if (aMap != null && currentLocation != null) {
            aMap.moveCamera(CameraUpdateFactory.zoomTo(14f));
            LatLng latLng = new LatLng(currentLocation.getLatitude(), currentLocation.getLongitude());
            aMap.moveCamera(CameraUpdateFactory.changeLatLng(latLng));
        }
        if (!TextUtils.isEmpty(useCarId)) {
            loadUseCar(useCarId);
        }
    }

    private void initMap() {
        // LocationUtil is a shared instance, so the last fix it returns here lets refresh work
        // before any new fix arrives.
        locationUtil = LocationUtil.getInstance(getApplicationContext());
        currentLocation = locationUtil.getLocation();
        // The map object is fetched once and kept; the adapter and UI settings are applied again
        // on every call.
        if (aMap == null) {
            aMap = mapView.getMap();
        }
        infoWindowAdapter = new RouteInfoWindowAdapter(this);
        aMap.setInfoWindowAdapter(infoWindowAdapter);
        UiSettings uiSettings = aMap.getUiSettings();
        uiSettings.setRotateGesturesEnabled(false);
        uiSettings.setZoomControlsEnabled(false);
        locationUtil.setOnLocationChangedListener(locationListener);
    }

    /**
     * A code of "0000" counts as success and passes the order to showUseCar. Any other code shows
     * the server message, and a failed request shows the network message.
     */
    private void loadUseCar(String id) {
        requestDisposable = RxService.createApi(UseCarApi.class)
                .getUseCarById(id)
                .compose(RxHelper.handleResult2())
                .subscribe(new Consumer<BaseResult<UseCarEntity>>() {
                    @Override
                    public void accept(BaseResult<UseCarEntity> result) {
                        if ("0000".equals(result.code)) {
                            showUseCar(result.data);
                        } else {
                            ToastUtil.showShortCenter(UserCarActivity.this, result.msg);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        ToastUtil.showShortCenter(UserCarActivity.this, getString(R.string.network_unvaliable));
                    }
                });
    }

    /**
     * Renders every field of the order, then lets updateStatusView set the status-specific parts.
     * The order is stored before that call because updateStatusView reads useCarEntity.
     */
    private void showUseCar(final UseCarEntity entity) {
        tvUseCarNo.setText(entity.getUseCarNo());
        useCarEntity = entity;
        orderStatus = entity.getStatus();
        routeAddress.setText(entity.getLoadingAreaName() + " - " + entity.getUnloadingAreaName());
        // Reset here and in updateStatusView; status 8 sets it again, so earlier transport state
        // does not leak into other statuses.
        isTransporting = false;
        // The use-car type picks the unit: 1 per car, 2 per ton, 3 per cubic metre, 4 per
        // kilogram. Any other value leaves the route line, amount and price as they were.
        switch (entity.getUseCarType()) {
            case "1":
                routeTime.setText(entity.getProductTypeName() + "/" + getString(R.string.one_car));
                tvGoodsAmount.setText(getString(R.string.one_car));
                tvGoodsPrice.setText(getString(R.string.n_per_car, CommonUtils.formatMoney(entity.getPerCar())));
                break;
            case "2":
                routeTime.setText(entity.getProductTypeName() + "/" + getString(R.string.n_t, CommonUtils.formatWeight(entity.getWeight())));
                tvGoodsAmount.setText(getString(R.string.n_t, CommonUtils.formatWeight(entity.getWeight())));
                tvGoodsPrice.setText(getString(R.string.n_per_t, CommonUtils.formatMoney(entity.getPerTon())));
                break;
            case "3":
                routeTime.setText(entity.getProductTypeName() + "/" + getString(R.string.n_cute, CommonUtils.formatWeight(entity.getWeight())));
                tvGoodsAmount.setText(getString(R.string.n_cute, CommonUtils.formatWeight(entity.getWeight())));
                tvGoodsPrice.setText(getString(R.string.n_per_m3, CommonUtils.formatMoney(entity.getPerCube())));
                break;
            case "4":
                routeTime.setText(entity.getProductTypeName() + "/" + getString(R.string.n_kg, CommonUtils.formatWeight(entity.getWeight())));
                tvGoodsAmount.setText(getString(R.string.n_kg, CommonUtils.formatWeight(entity.getWeight())));
                tvGoodsPrice.setText(getString(R.string.n_per_kg, CommonUtils.formatMoney(entity.getPerKilo())));
                break;
            default:
                break;
        }

        tvCarNo.setText(entity.getVehicleNo());
        // Each load replaces the listener, so the calls dial the numbers of the order shown last.
        ivCallDriver.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PhoneUtil.call(UserCarActivity.this, entity.getDriverUserMobile());
            }
        });

        tvLookDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CarDetailActivity.start(UserCarActivity.this, entity.getVehicleNo(), "");
            }
        });
        tvGoodsType.setText(entity.getProductTypeName());
        tvHopeArriveTime.setText(entity.getUnloadingTime());
        // A zero or negative quoted amount shows the "no insurance" text and not an amount.
        if (entity.getQuotationAmount() > 0) {
            tvInsuranceAmount.setText(CommonUtils.formatMoney(entity.getQuotationAmount()));
        } else {
            tvInsuranceAmount.setText(getString(R.string.no_insurance));
        }
        // Service types 1, 2 and 3 choose a label and a fee line built from the service amount. An
        // empty or unknown type shows "no service" with a zero fee.
        if (!TextUtils.isEmpty(entity.getServiceType())) {
            switch (entity.getServiceType()) {
                case "1":
                    tvServiceType.setText(getString(R.string.station_door));
                    tvServiceFee.setText(getString(R.string.station_door_n2, CommonUtils.formatMoney(entity.getServiceAmount())));
                    break;
                case "2":
                    tvServiceType.setText(getString(R.string.door_station));
                    tvServiceFee.setText(getString(R.string.door_station_n2, CommonUtils.formatMoney(entity.getServiceAmount())));
                    break;
                case "3":
                    tvServiceType.setText(getString(R.string.door_door));
                    tvServiceFee.setText(getString(R.string.door_door_n2, CommonUtils.formatMoney(entity.getServiceAmount())));
                    break;
                default:
                    tvServiceType.setText(getString(R.string.no_service));
                    tvServiceFee.setText(CommonUtils.formatMoney(0d));
                    break;
            }
        } else {
            tvServiceType.setText(getString(R.string.no_service));
            tvServiceFee.setText(CommonUtils.formatMoney(0d));
        }
        tvConsignerName.setText(entity.getLoadingPersonName());
        deliveryAddress.setText(entity.getLoadingAddress());
        tvConsigneeName.setText(entity.getUnloadingPersonName());
        shippingAddress.setText(entity.getUnloadingAddress());
        callConsigner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PhoneUtil.call(UserCarActivity.this, entity.getLoadingPersonMobile());
            }
        });
        callConsignee.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PhoneUtil.call(UserCarActivity.this, entity.getUnloadingPersonMobile());
            }
        });
        tvTransportFee.setText(CommonUtils.formatMoney(entity.getFreightAmount()));
        tvInsuranceFee.setText(CommonUtils.formatMoney(entity.getInsuranceAmount()));
        tvAllFee.setText(CommonUtils.formatMoney(entity.getRealPayAmount()));
        // Called last so that it can overwrite texts set above and read the order just stored.
        updateStatusView(entity.getStatus());
    }

    /**
     * Sets the texts and buttons for the given order status, then refreshes the info window of the location marker.
     */
    private void updateStatusView(int status) {
        // Cleared first; only status 8 sets it again before the switch ends.
        isTransporting = false;
        // Only statuses 1 and 3 fill the amount due; every other status leaves it blank.
        tvWatiPay.setText("");
        // Each status change starts from a clean map: the truck, the start and end markers and
        // both routes are removed before the new status draws anything.
        clearMarkers();
        switch (status) {
            case 1:
                // Awaiting payment: the first button cancels directly, and the second opens
                // payment for the amount due. The countdown runs with type 2, shown as minutes and
                // seconds.
                tvWatiPay.setText(CommonUtils.formatMoney(useCarEntity.getPayAmount()));
                statusSnippet = getString(R.string.wait_pay2);
                tvStatusNote.setText(getString(R.string.slide_note));
                tvTitle.setText(getString(R.string.wait_paying));
                btnOne.setText(getString(R.string.cancel_use_car));
                btnTwo.setVisibility(View.VISIBLE);
                btnOne.setTextColor(getResources().getColor(R.color.color_333333));
                btnOne.setBackgroundResource(R.drawable.ring_d0d0d0);
                btnOne.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        cancelUseCar(useCarEntity.getId());
                    }
                });
                btnTwo.setText(getString(R.string.go_pay));
                btnTwo.setTextColor(getResources().getColor(R.color.white));
                btnTwo.setBackgroundResource(R.drawable.btn_next_yellow_enable);
                btnTwo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        PayTansportFeeActivity.start(UserCarActivity.this, useCarEntity.getId(), useCarEntity.getPayAmount(), 12);
                    }
                });
                // The countdown request runs asynchronously. Its ticks fill markerTitle only while
                // orderStatus is still 1.
                loadCountdown(useCarEntity.getId(), 2);
                break;
            case 3:
                // Waiting for a driver: cancellation goes through confirmCancelUseCar, which
                // checks the order again before cancelling. The second button is hidden.
                tvWatiPay.setText(CommonUtils.formatMoney(useCarEntity.getPayAmount()));
                statusSnippet = getString(R.string.waitting_receive_order2);
                tvStatusNote.setText(getString(R.string.slide_note2));
                tvTitle.setText(getString(R.string.waitting_receive_order));
                btnOne.setText(getString(R.string.cancel_use_car));
                btnOne.setTextColor(getResources().getColor(R.color.color_333333));
                btnOne.setBackgroundResource(R.drawable.ring_d0d0d0);
                btnOne.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        confirmCancelUseCar(useCarEntity.getId());
                    }
                });
                btnTwo.setVisibility(View.GONE);
                loadCountdown(useCarEntity.getId(), 6);
                break;
            case 5:
                // The driver has accepted: cancelling now opens the apply-cancel screen and not a
                // direct cancel. This screen is registered as pending before that screen opens.
                markerTitle = null;
                statusSnippet = getString(R.string.wait_driver_pick);
                tvStatusNote.setText(getString(R.string.slide_note3));
                tvTitle.setText(getString(R.string.agree_receive_wait_pick));
                btnOne.setText(getString(R.string.cancel_use_car));
                btnOne.setTextColor(getResources().getColor(R.color.color_333333));
                btnOne.setBackgroundResource(R.drawable.ring_d0d0d0);
                btnOne.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        BaseActivity.addPendingActivity(UserCarActivity.this);
                        GoodsApplyCancelActivity.start(UserCarActivity.this, useCarEntity);
                    }
                });
                btnTwo.setVisibility(View.GONE);
                break;
            case 7:
                // Pickup awaits confirmation. Rejecting moves the order to 9 and confirming moves
                // it to 8, both through updateOrderStatus.
                markerTitle = null;
                statusSnippet = getString(R.string.pick_wait_confirm2);
                tvStatusNote.setText(getString(R.string.slide_note4));
                tvTitle.setText(getString(R.string.pick_wait_confirm));
                btnOne.setText(getString(R.string.reject_pick));
                btnOne.setTextColor(getResources().getColor(R.color.color_333333));
                btnOne.setBackgroundResource(R.drawable.ring_d0d0d0);
                btnOne.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        confirmRejectPick(useCarEntity.getId());
                    }
                });
                btnTwo.setVisibility(View.VISIBLE);
                btnTwo.setText(getString(R.string.confirm_pick));
                btnTwo.setTextColor(getResources().getColor(R.color.white));
                btnTwo.setBackgroundResource(R.drawable.btn_next_yellow_enable);
                btnTwo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        confirmReceivePick(useCarEntity.getId());
                    }
                });
                break;
            case 9:
                // Pickup rejected, waiting for the driver again; cancelling takes the same route
                // as status 5.
                markerTitle = null;
                statusSnippet = getString(R.string.reject_pick_wait_confirm);
                tvStatusNote.setText(getString(R.string.slide_note6));
                tvTitle.setText(getString(R.string.waitting_pick_again));
                btnOne.setText(getString(R.string.cancel_user_car));
                btnOne.setTextColor(getResources().getColor(R.color.color_333333));
                btnOne.setBackgroundResource(R.drawable.ring_d0d0d0);
                btnOne.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        BaseActivity.addPendingActivity(UserCarActivity.this);
                        GoodsApplyCancelActivity.start(UserCarActivity.this, useCarEntity);
                    }
                });
                btnTwo.setVisibility(View.GONE);
                break;
            case 8:
                // In transport: the device location marker is removed, because the vehicle poll
                // draws a truck marker and routes. The first button has an empty listener, so it
                // does nothing when tapped.
                isTransporting = true;
                if (routeMarker != null) {
                    routeMarker.remove();
                    routeMarker = null;
                }
                markerTitle = null;
                statusSnippet = getString(R.string.transporting4);
                tvStatusNote.setText(getString(R.string.slide_note5));
                tvTitle.setText(getString(R.string.waitting_driver_arrive));
                btnOne.setText(getString(R.string.waitting_driver_arrive));
                btnOne.setTextColor(getResources().getColor(R.color.color_cccccc));
                btnOne.setBackgroundResource(R.drawable.ring_d0d0d0);
                btnOne.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                });
                btnTwo.setVisibility(View.GONE);
                // Takes over timerDisposable, which also disposes any countdown still running from
                // an earlier status.
                startLocationPolling(useCarEntity.getVehicleId());
                break;
            case 18:
                // Driver arrived: type 27 shows hours too, counting down to automatic receipt.
                // Confirming receipt sets status 19, and the first button opens an appeal.
                loadCountdown(useCarEntity.getId(), 27);
                statusSnippet = getString(R.string.waitting_receive_n);
                tvStatusNote.setText(getString(R.string.slide_note7));
                tvTitle.setText(getString(R.string.driver_arrive_wait_receive));
                btnOne.setText(getString(R.string.appeal_use_car));
                btnOne.setTextColor(getResources().getColor(R.color.color_333333));
                btnOne.setBackgroundResource(R.drawable.ring_d0d0d0);
                btnOne.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        goAppeal(useCarEntity.getId());
                    }
                });
                btnTwo.setVisibility(View.VISIBLE);
                btnTwo.setText(getString(R.string.confirm_receive));
                btnTwo.setTextColor(getResources().getColor(R.color.white));
                btnTwo.setBackgroundResource(R.drawable.btn_next_yellow_enable);
                btnTwo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        confirmReceive(useCarEntity.getId());
                    }
                });
                break;
            case 30:
                // Same as 18, except confirming receipt opens the overtime-receipt screen. The
                // title is cleared now; the async countdown fills it once its ticks start.
                loadCountdown(useCarEntity.getId(), 27);
                markerTitle = null;
                statusSnippet = getString(R.string.waitting_receive_n);
                tvStatusNote.setText(getString(R.string.slide_note7));
                tvTitle.setText(getString(R.string.driver_overtime_wait_receive));
                btnOne.setText(getString(R.string.appeal_use_car));
                btnOne.setTextColor(getResources().getColor(R.color.color_333333));
                btnOne.setBackgroundResource(R.drawable.ring_d0d0d0);
                btnOne.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        goAppeal(useCarEntity.getId());
                    }
                });
                btnTwo.setVisibility(View.VISIBLE);
                btnTwo.setText(getString(R.string.confirm_receive));
                btnTwo.setTextColor(getResources().getColor(R.color.white));
                btnTwo.setBackgroundResource(R.drawable.btn_next_yellow_enable);
                btnTwo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        BaseActivity.addPendingActivity(UserCarActivity.this);
                        OverTimeReceiveActivity.start(UserCarActivity.this, useCarEntity.getId());
                    }
                });
                break;
            case 20:
                // Under appeal: the only action opens the appeal details.
                markerTitle = null;
                statusSnippet = getString(R.string.order_appealing);
                tvStatusNote.setText(getString(R.string.slide_note8));
                tvTitle.setText(getString(R.string.order_appealing));
                btnOne.setText(getString(R.string.appeal_detail));
                btnOne.setTextColor(getResources().getColor(R.color.white));
                btnOne.setBackgroundResource(R.drawable.btn_next_yellow_enable);
                btnOne.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        AppealDetailActivity.start(UserCarActivity.this, useCarEntity);
                    }
                });
                btnTwo.setVisibility(View.GONE);
                break;
            case 2:
            case 4:
            case 6:
            case 31:
            case 32:
            case 11:
            case 12:
            case 13:
            case 14:
            case 15:
            case 16:
            case 17:
            case 19:
            case 21:
            case 22:
            case 23:
            case 24:
            case 25:
            case 26:
            case 27:
            case 28:
            case 29:
            case 33:
                // These statuses are shown on the detail screen. The switch happens only while
                // resumed; otherwise this screen stays until the next resume reloads the order and
                // reaches this case again.
                if (isResumed) {
                    UseCarDetailActivity.startWithId(this, useCarEntity.getId());
                    finish();
                }
                break;
            case 10:
                // Driver asked to cancel: hands over to the driver-cancel screen and finishes,
                // even when not resumed.
                DriverApplyCancelActivity.start(this, useCarEntity.getId());
                finish();
                break;
            // Unknown statuses keep the texts and buttons of the previous status.
            default:
                break;
        }
        // Status 8 removed the location marker above and relies on the truck marker, so the
        // location marker is only created and updated for other statuses.
        if (status != 8) {
            if (routeMarkerOptions == null) {
                routeMarkerOptions = new MarkerOptions()
                        .icon(BitmapDescriptorFactory
                                .fromView(getLayoutInflater().inflate(R.layout.layout_marker_route2, null)));
            }
            // A marker can only be placed once a device fix exists; without one, the location
            // listener creates it on the first fix.
            if (routeMarker == null && currentLocation != null) {
                routeMarker = aMap.addMarker(routeMarkerOptions
                        .position(new LatLng(currentLocation.getLatitude(), currentLocation.getLongitude())));
            }
            if (routeMarker != null) {
                routeMarker.setSnippet(statusSnippet);
                routeMarker.setTitle(markerTitle);
                routeMarker.showInfoWindow();
            }
        }
    }

    // Loads the remaining time of the order and counts it down once per second in the marker title
    private void loadCountdown(String orderId, final int type) {
        // A new status or reload replaces any pending countdown request. The running ticker in
        // timerDisposable is replaced when the response arrives.
        if (countdownDisposable != null) {
            countdownDisposable.dispose();
        }
        countdownDisposable = RxService.createApi(UseCarApi.class).getLostTimeById(orderId)
                .compose(RxHelper.handleResult2())
                .subscribe(new Consumer<BaseResult<String>>() {

                    @Override
                    public void accept(BaseResult<String> result) {
                        if ("0000".equals(result.code)) {
                            // Type 27 formats only ":mm:ss" and puts the hours in front itself.
                            // Example: 37,815,000 ms gives 10 hours and ":30:15", so the result is
                            // "10:30:15", while 9 hours would get a leading "0" and show as
                            // "09:…".
                            timeFormat = type == 27 ? new SimpleDateFormat(":mm:ss", Locale.CHINA) : new SimpleDateFormat("mm:ss", Locale.CHINA);
                            timeFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
                            // With an empty value no timer starts, and the marker keeps its
                            // current title.
                            if (!TextUtils.isEmpty(result.data)) {
                                remainingMillis = Long.valueOf(result.data);
                                if (timerDisposable != null) {
                                    timerDisposable.dispose();
                                }
                                // The first tick fires at once, so the first value shown is
                                // already one second less. Example: data "5000" shows 00:04,
                                // 00:03, 00:02 and 00:01, and the fifth tick reaches 0.
                                timerDisposable = Flowable.interval(0, 1, TimeUnit.SECONDS)
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .doOnNext(new Consumer<Long>() {
                                            @Override
                                            public void accept(Long aLong) {
                                                // Covers status changes that happen while the ticker
                                                // runs: the title is cleared, and the ticker stops
                                                // itself.
                                                if (orderStatus != 1 && orderStatus != 3 && orderStatus != 18 && orderStatus != 30) {
                                                    markerTitle = null;
                                                    if (timerDisposable != null) {
                                                        timerDisposable.dispose();
                                                        timerDisposable = null;
                                                    }
                                                    return;
                                                }
                                                remainingMillis = remainingMillis - 1000;
                                                // At zero the order has expired on the client side.
                                                // It opens the detail screen while resumed; when
                                                // paused, the next resume reloads the order.
                                                if (remainingMillis <= 0) {
                                                    if (timerDisposable != null) {
                                                        timerDisposable.dispose();
                                                        timerDisposable = null;
                                                    }
                                                    if (isResumed) {
                                                        UseCarDetailActivity.startWithId(UserCarActivity.this, useCarEntity.getId());
                                                        finish();
                                                    }

                                                } else {
                                                    // Without a location marker the count still goes
                                                    // down, but markerTitle is not updated.
                                                    if (routeMarker != null) {
                                                        if (type == 27) {
                                                            long hours = remainingMillis / 3600000;
                                                            if (hours >= 10) {
                                                                markerTitle = getString(R.string.n_time_auto_receive,
                                                                        hours + timeFormat.format(remainingMillis));
                                                            } else {
                                                                markerTitle = getString(R.string.n_time_auto_receive,
                                                                        "0" + hours + timeFormat.format(remainingMillis));
                                                            }
                                                        } else {
                                                            markerTitle = timeFormat.format(remainingMillis);
                                                        }
                                                        routeMarker.setSnippet(statusSnippet);
                                                        routeMarker.setTitle(markerTitle);
                                                        routeMarker.showInfoWindow();
                                                    }
                                                }

                                            }
                                        })
                                        .doOnComplete(new Action() {
                                            @Override
                                            public void run() {
                                            }
                                        })
                                        .subscribe();
                            }
                        } else {
                            ToastUtil.showShortCenter(UserCarActivity.this, result.msg);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        ToastUtil.showShortCenter(UserCarActivity.this, getString(R.string.network_unvaliable));
                    }
                });
    }


    /**
     * Used while waiting for a driver. The order is fetched again first: if a driver has accepted
     * it in the meantime (status 5), the screen is redrawn and the server message is shown without
     * cancelling. Otherwise the cancel request is sent.
     */
    private void confirmCancelUseCar(final String orderId) {
        OperationDialog operationDialog = new OperationDialog(UserCarActivity.this, getString(R.string.sure_cancel_use_car));
        operationDialog.setListener(new OperationDialog.OnOperationListener() {
            @Override
            public void confirm() {
                // The progress dialog is hidden on every outcome below: success, error code,
                // failure, and the status-5 branch.
                CustomProgress.show(UserCarActivity.this);
                requestDisposable = RxService.createApi(UseCarApi.class)
                        .getUseCarById(orderId)
                        .compose(RxHelper.handleResult2())
                        .subscribe(new Consumer<BaseResult<UseCarEntity>>() {
                            @Override
                            public void accept(BaseResult<UseCarEntity> result) {
                                if ("0000".equals(result.code)) {
                                    if (result.data.getStatus() == 5) {
                                        CustomProgress.hideDialog();
                                        showUseCar(result.data);
                                        new CancelDialog(UserCarActivity.this, result.msg).show();
                                    } else {
                                        // This reassigns requestDisposable while the outer fetch
                                        // is still delivering, so onDestroy disposes the cancel
                                        // request.
                                        requestDisposable = RxService.createApi(UseCarApi.class).cancelUseCar(new CancelUseCarParams(orderId))
                                                .compose(RxHelper.handleResult2())
                                                .subscribe(new Consumer<BaseResult>() {
                                                    @Override
                                                    public void accept(BaseResult result) {
                                                        CustomProgress.hideDialog();
                                                        if ("0000".equals(result.code)) {
                                                            ToastUtil.showShortCenter(getApplicationContext(), getString(R.string.cancel_success));
                                                            UseCarDetailActivity.startWithId(UserCarActivity.this, orderId);
                                                            finish();
                                                        } else {
                                                            new CancelDialog(UserCarActivity.this, result.msg).show();
                                                        }
                                                    }
                                                }, new Consumer<Throwable>() {
                                                    // A failed cancel only hides the progress dialog; no
                                                    // message is shown.
                                                    @Override
                                                    public void accept(Throwable throwable) {
                                                        CustomProgress.hideDialog();
                                                    }
                                                });
                                    }
                                } else {
                                    CustomProgress.hideDialog();
                                    ToastUtil.showShortCenter(UserCarActivity.this, result.msg);
                                }
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) {
                                CustomProgress.hideDialog();
                            }
                        });
            }

            @Override
            public void cancel() {

            }
        });
        operationDialog.show();
    }

    /**
     * Adds start and end pins above the route lines (z-index 100) and fits the camera around
     * loading, unloading and, when known, the vehicle position, with 200 padding.
     */
    private void showRouteMarkers(UseCarEntity entity) {
        MarkerOptions markerOption = new MarkerOptions();
        markerOption.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.start_logo)));
        markerOption.position(new LatLng(entity.getLoadingLat(), entity.getLoadingLng()));
        startMarker = aMap.addMarker(markerOption);
        startMarker.setZIndex(100);
        MarkerOptions markerOption2 = new MarkerOptions();
        markerOption2.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.end_logo)));
        markerOption2.position(new LatLng(entity.getUnloadingLat(), entity.getUnloadingLng()));
        endMarker = aMap.addMarker(markerOption2);
        endMarker.setZIndex(100);
        LatLngBounds.Builder boundsBuilder = LatLngBounds.builder();
        boundsBuilder.include(new LatLng(entity.getLoadingLat(), entity.getLoadingLng()));
        boundsBuilder.include(new LatLng(entity.getUnloadingLat(), entity.getUnloadingLng()));
        // A null or zero-latitude vehicle position is left out so that the bounds are not
        // stretched to an empty fix.
        if (currentLatLng != null && currentLatLng.latitude != 0) {
            boundsBuilder.include(currentLatLng);
        }
        aMap.animateCamera(CameraUpdateFactory.newLatLngBounds(boundsBuilder.build(), 200));
    }

    /**
     * After confirmation, sets status 19. On success updateOrderStatus leaves for the detail
     * screen.
     */
    private void confirmReceive(final String id) {
        OperationDialog operationDialog = new OperationDialog(this,
                getString(R.string.sure_receive));
        operationDialog.setListener(new OperationDialog.OnOperationListener() {
            @Override
            public void confirm() {
                updateOrderStatus(id, 19);
            }

            @Override
            public void cancel() {

            }
        });
        operationDialog.show();
    }

    /**
     * Opens the appeal form for this order; this screen stays open beneath it.
     */
    private void goAppeal(String id) {
        GoodsAppealActivity.start(this, id);
    }

    /**
     * After confirmation, sets status 9, which is redrawn locally without fetching the order
     * again.
     */
    private void confirmRejectPick(final String orderId) {
        OperationDialog operationDialog = new OperationDialog(this, getString(R.string.sure_reject_pick));
        operationDialog.setListener(new OperationDialog.OnOperationListener() {
            @Override
            public void confirm() {
                updateOrderStatus(orderId, 9);
            }

            @Override
            public void cancel() {

            }
        });
        operationDialog.show();
    }

    /**
     * After confirmation, sets status 8. The local redraw then starts the vehicle poll.
     */
    private void confirmReceivePick(final String id) {
        OperationDialog operationDialog = new OperationDialog(this, getString(R.string.sure_receive_pick));
        operationDialog.setListener(new OperationDialog.OnOperationListener() {
            @Override
            public void confirm() {
                updateOrderStatus(id, 8);
            }

            @Override
            public void cancel() {

            }
        });
        operationDialog.show();
    }

    /**
     * Sends the new status as a string. On success, 8 and 9 update the stored order and redraw it
     * without a fetch, 19 opens the detail screen and finishes, and other values change nothing
     * locally.
     */
    private void updateOrderStatus(final String id, final int status) {
        requestDisposable = RxService.createApi(UseCarApi.class).updateUseCar(id, status + "")
                .compose(RxHelper.handleResult2())
                .subscribe(new Consumer<BaseResult>() {

                    @Override
                    public void accept(BaseResult result) {
                        if ("0000".equals(result.code)) {
                            switch (status) {
                                case 8:
                                case 9:
                                    useCarEntity.setStatus(status);
                                    showUseCar(useCarEntity);
                                    break;
                                case 19:
                                    UseCarDetailActivity.startWithId(UserCarActivity.this, id);
                                    ToastUtil.showShortCenter(UserCarActivity.this, getString(R.string.receive_success));
                                    finish();
                                    break;
                                default:
                                    break;
                            }
                        } else {
                            ToastUtil.showShortCenter(UserCarActivity.this, result.msg);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        ToastUtil.showShortCenter(UserCarActivity.this, getString(R.string.network_unvaliable));
                    }
                });
    }

    /**
     * Used while awaiting payment. Unlike confirmCancelUseCar it does not fetch the order first;
     * an error code shows the server message in a CancelDialog.
     */
    private void cancelUseCar(final String id) {
        OperationDialog operationDialog = new OperationDialog(this, getString(R.string.sure_cancel_use_car));
        operationDialog.setListener(new OperationDialog.OnOperationListener() {
            @Override
            public void confirm() {
                CustomProgress.show(UserCarActivity.this);
                requestDisposable = RxService.createApi(UseCarApi.class).cancelUseCar(new CancelUseCarParams(id))
                        .compose(RxHelper.handleResult2())
                        .subscribe(new Consumer<BaseResult>() {
                            @Override
                            public void accept(BaseResult result) {
                                CustomProgress.hideDialog();
                                if ("0000".equals(result.code)) {
                                    ToastUtil.showShortCenter(getApplicationContext(), getString(R.string.cancel_success));
                                    UseCarDetailActivity.startWithId(UserCarActivity.this, id);
                                    finish();
                                } else {
                                    new CancelDialog(UserCarActivity.this, result.msg).show();
                                }
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) {
                                // A failed request only hides the progress dialog.
                                CustomProgress.hideDialog();
                            }
                        });
            }

            @Override
            public void cancel() {

            }
        });
        operationDialog.show();
    }

    /**
     * The truck marker field is reset after removal, and isRouteDrawn is reset so the start and
     * end markers are added again; the route overlays are only cleared.
     */
    private void clearMarkers() {
        if (truckMarker != null) {
            truckMarker.remove();
            truckMarker = null;
        }
        isRouteDrawn = false;
        if (startMarker != null) {
            startMarker.remove();
        }
        if (endMarker != null) {
            endMarker.remove();
        }
        // The route overlays are cleared but kept; the next route result clears them again before
        // building new ones.
        if (deliveryRoute != null) {
            deliveryRoute.clear();
        }
        if (pickupRoute != null) {
            pickupRoute.clear();
        }
    }

    /**
     * Reloads only while resumed and only for this order; a paused screen reloads on its next
     * resume anyway. Codes outside the listed set are ignored.
     */
    @Subscribe
    public void onEvent(UseCarStatusEvent event) {
        switch (event.getCode()) {
            case "52":
            case "55":
            case "56":
            case "53":
            case "54":
            case "57":
            case "60":
            case "59":
                if (isResumed && event.getUseCarId().equals(useCarId)) {
                    refresh();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Asks for a drive route from the loading point to the vehicle's current position. Callers
     * must have set currentLatLng first, as the poll does just before calling it.
     */
    private void drawPickupRoute(UseCarEntity entity) {
        final RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(
                new LatLonPoint(entity.getLoadingLat(), entity.getLoadingLng()),
                new LatLonPoint(currentLatLng.latitude, currentLatLng.longitude));
        RouteSearch.DriveRouteQuery query = new RouteSearch.DriveRouteQuery(fromAndTo, 0, null,
                null, "");// 第一个参数表示路径规划的起点和终点，第二个参数表示驾车模式，第三个参数表示途经点，第四个参数表示避让区域，第五个参数表示避让道路
        RouteSearch mRouteSearch = new RouteSearch(this);
        mRouteSearch.setRouteSearchListener(new RouteSearch.OnRouteSearchListener() {
            @Override
            public void onBusRouteSearched(BusRouteResult busRouteResult, int i) {

            }

            @Override
            public void onDriveRouteSearched(DriveRouteResult driveRouteResult, int i) {
                // Only the first path is drawn. An empty or failed result leaves the previous
                // overlay on the map.
                if (driveRouteResult != null && driveRouteResult.getPaths() != null) {
                    if (driveRouteResult.getPaths().size() > 0) {
                        DrivePath drivePath = driveRouteResult.getPaths().get(0);
                        // The old overlay is removed before the new one is built, so polls do not
                        // stack route lines.
                        if (pickupRoute != null) {
                            pickupRoute.clear();
                        }
                        pickupRoute = new DriveRouteOverlay(getApplicationContext(), aMap, drivePath, false);
                        pickupRoute.setVisible2(false);
                        pickupRoute.drawRoute();
                    }
                }
            }

            @Override
            public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int i) {

            }

            @Override
            public void onRideRouteSearched(RideRouteResult rideRouteResult, int i) {

            }
        });
        mRouteSearch.calculateDriveRouteAsyn(query);
    }

    // Polls the vehicle location every 30 seconds and redraws the truck marker and routes
    private void startLocationPolling(final String vehicleId) {
        // Replaces whatever used timerDisposable, including a countdown, since both share that
        // field.
        if (timerDisposable != null) {
            timerDisposable.dispose();
        }
        // The first poll runs at once and then every 30 seconds, for at most 100000 polls
        // (3,000,000 seconds). Each poll overwrites locationDisposable without disposing the
        // earlier request.
        timerDisposable = Flowable.intervalRange(0, 100000, 0, 30, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) {
                        // handleResult hands over the unwrapped location, unlike the handleResult2
                        // calls, which pass the BaseResult with its code.
                        locationDisposable = RxService.createApi(OrderApi.class).getVehicleLastLocation(vehicleId)
                                .compose(RxHelper.handleResult())
                                .subscribe(new Consumer<CarLocationEntity>() {
                                    @Override
                                    public void accept(CarLocationEntity carLocationEntity) {
                                        // The poll can respond before initMap has run, so the map
                                        // is fetched here as well.
                                        if (aMap == null) {
                                            aMap = mapView.getMap();
                                        }
                                        // In transport, the device location marker gives way to
                                        // the truck marker.
                                        if (routeMarker != null) {
                                            routeMarker.remove();
                                            routeMarker = null;
                                        }
                                        if (truckMarkerOptions == null) {
                                            truckMarkerOptions = new MarkerOptions()
                                                    .icon(BitmapDescriptorFactory.fromResource(R.mipmap.truck_map));
                                        }
                                        currentLatLng = new LatLng(carLocationEntity.getLat(), carLocationEntity.getLng());
                                        // The start and end markers and the camera fit happen only
                                        // on the first response while status is 8. isRouteDrawn is
                                        // set here and reset by clearMarkers.
                                        if (!isRouteDrawn && useCarEntity.getStatus() == 8) {
                                            isRouteDrawn = true;
                                            showRouteMarkers(useCarEntity);
                                        }
                                        // A zero latitude means the vehicle has no position yet,
                                        // so neither the marker nor the routes change. Both routes
                                        // are searched again on every poll that has a position.
                                        if (currentLatLng.latitude != 0) {
                                            if (truckMarker == null) {
                                                truckMarker = aMap.addMarker(truckMarkerOptions.position(currentLatLng));
                                                // The truck marker is not clickable, so tapping it
                                                // does not open an info window.
                                                truckMarker.setPosition(currentLatLng);
                                                truckMarker.setClickable(false);
                                            } else {
                                                truckMarker.setPosition(currentLatLng);
                                            }
                                            // The vehicle's azimuth turns the truck icon to its
                                            // heading.
                                            truckMarker.setRotateAngle(carLocationEntity.getAzimuth());
                                            drawPickupRoute(useCarEntity);
                                            drawDeliveryRoute(useCarEntity);
                                        }
                                    }
                                }, new Consumer<Throwable>() {
                                    // A failed poll is ignored; the next tick tries again.
                                    @Override
                                    public void accept(Throwable throwable) {
                                    }
                                });
                    }
                })
                .doOnComplete(new Action() {
                    @Override
                    public void run() {
                    }
                })
                .subscribe();
    }

    /**
     * Asks for a drive route from the vehicle's current position to the unloading point. As with
     * the pickup route, currentLatLng must already be set.
     */
    private void drawDeliveryRoute(UseCarEntity entity) {
        final RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(
                new LatLonPoint(currentLatLng.latitude, currentLatLng.longitude),
                new LatLonPoint(entity.getUnloadingLat(), entity.getUnloadingLng()));
        RouteSearch.DriveRouteQuery query = new RouteSearch.DriveRouteQuery(fromAndTo, 0, null,
                null, "");// 第一个参数表示路径规划的起点和终点，第二个参数表示驾车模式，第三个参数表示途经点，第四个参数表示避让区域，第五个参数表示避让道路
        RouteSearch mRouteSearch = new RouteSearch(this);
        mRouteSearch.setRouteSearchListener(new RouteSearch.OnRouteSearchListener() {
            @Override
            public void onBusRouteSearched(BusRouteResult busRouteResult, int i) {

            }

            @Override
            public void onDriveRouteSearched(DriveRouteResult driveRouteResult, int i) {
                // Only the first path is used. An empty or failed result keeps the previous
                // delivery route.
                if (driveRouteResult != null && driveRouteResult.getPaths() != null) {
                    if (driveRouteResult.getPaths().size() > 0) {
                        DrivePath drivePath = driveRouteResult.getPaths().get(0);
                        // The previous delivery overlay is cleared before the new one is drawn, so
                        // only one delivery route stays on the map.
                        if (deliveryRoute != null) {
                            deliveryRoute.clear();
                        }
                        deliveryRoute = new DriveRouteOverlay(getApplicationContext(), aMap, drivePath, true);
                        deliveryRoute.setVisible2(false);
                        deliveryRoute.drawRoute();
                    }
                }
            }

            @Override
            public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int i) {

            }

            @Override
            public void onRideRouteSearched(RideRouteResult rideRouteResult, int i) {

            }
        });
        mRouteSearch.calculateDriveRouteAsyn(query);
    }
}
