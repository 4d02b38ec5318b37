/*
 * Shows an order's transport progress on an AMap map and as a list of timeline dots. onCreate asks
 * for phone and camera permissions, wires the views and fetches the order detail. showOrderStatus
 * then chooses by status code: most statuses load the trajectory once (loadTrack, drawTrack,
 * drawRoute), while status 10 starts a 30-second polling loop (startTracking). Each poll refreshes
 * the dots and waypoints, then fetches the vehicle's last location to move a truck marker and
 * redraw two driving routes. The fields order, trackDots, waypoints and aMap are shared by these
 * callbacks, so order must be set before any trajectory or location code runs.
 */
package com.ralmelin.goodsowner.mode.ordermanager.sonorder.activity;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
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
import com.ralmelin.goodsowner.entity.CarLocationEntity;
import com.ralmelin.goodsowner.entity.OrderEntity;
import com.ralmelin.goodsowner.entity.TrackDotEntity;
import com.ralmelin.goodsowner.entity.TrackEntity;
import com.ralmelin.goodsowner.https.api.OrderApi;
import com.ralmelin.goodsowner.https.htttpUtils.ApiException;
import com.ralmelin.goodsowner.https.htttpUtils.RxHelper;
import com.ralmelin.goodsowner.https.htttpUtils.RxService;
import com.ralmelin.goodsowner.map.DriveRouteOverlay;
import com.ralmelin.goodsowner.utils.CustomProgress;
import com.ralmelin.goodsowner.utils.ToastUtil;
import com.ralmelin.goodsowner.view.MyRelLayout;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.yinglan.scrolllayout.ScrollLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class TrackActivity extends BaseActivity {

    @BindView(R.id.map_view)
    MapView mapView;

    @BindView(R.id.transport_status)
    TextView transportStatus;

    @BindView(R.id.car_plate_no)
    TextView carPlateNo;

    @BindView(R.id.order_no)
    TextView orderNo;

    @BindView(R.id.service_phone)
    TextView servicePhone;

    @BindView(R.id.recyclerView)
    RecyclerView recycle;

    @BindView(R.id.scrollview)
    ScrollLayout scrollview;

    @BindView(R.id.my_relayout)
    MyRelLayout myRelayout;

    private OrderEntity order;

    @BindView(R.id.title_back)
    RelativeLayout titleBack;
    @BindView(R.id.title_context)
    TextView titleContext;

    /**
     * Set to false after the first successful polling response fits the camera, so later 30-second
     * refreshes leave the user's view alone.
     */
    private boolean cameraFitPending = true;

    /**
     * Wraps trackDots itself; code mutates that list and then calls notifyDataSetChanged so the
     * rows follow.
     */
    private TrackAdapter trackAdapter;

    /**
     * Fetched lazily from mapView by whichever of onResume, loadTrack, drawTrack, startTracking or
     * loadCarLocation runs first; each checks for null before using it.
     */
    private AMap aMap;
    /**
     * The single truck marker: it is created on the first valid location and only moved after
     * that, so repeated polls never stack trucks.
     */
    private Marker truckMarker;

    /**
     * Reassigned in turn by requestPermissions, loadOrder and loadCarLocation; onDestroy disposes
     * whichever value it holds at that moment.
     */
    private Disposable requestDisposable;
    /**
     * Holds the latest trajectory request; every polling tick replaces it.
     */
    private Disposable trackDisposable;
    /**
     * Polling timer from startTracking; disposing it stops further ticks.
     */
    private Disposable timerDisposable;

    private String orderId;

    /**
     * Last truck-to-unloading overlay, kept so that the next drawRemainingRoute call can clear it
     * before drawing a new one.
     */
    private DriveRouteOverlay remainingRoute;
    /**
     * Last loading-to-truck overlay, kept so that the next drawWaypointRoute call can clear it.
     */
    private DriveRouteOverlay waypointRoute;

    /**
     * Trajectory points with a non-zero latitude from the latest poll, passed by reference to the
     * loading-to-truck route query as its waypoints.
     */
    private List<LatLonPoint> waypoints = new ArrayList<>();
    //绘制车辆的标记
    private MarkerOptions truckMarkerOptions;

    /**
     * Rows shown by trackAdapter. showOrderStatus seeds this list with status-specific dots;
     * trajectory responses then append to it or replace it, ending with a loading-time dot.
     */
    private List<TrackDotEntity> trackDots = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_track);
        ButterKnife.bind(this);

        // MapView needs every lifecycle call forwarded to it; onResume, onPause,
        // onSaveInstanceState and onDestroy do the same below.
        mapView.onCreate(savedInstanceState);

        titleContext.setText(getString(R.string.order_track));

        requestPermissions();
        initView();
    }

    /**
     * The extra key must match the one read in initView. Without it orderId is null and the
     * order-detail request is sent with null.
     */
    public static void launch(Activity activity, String orderId) {
        Intent intent = new Intent(activity, TrackActivity.class);
        intent.putExtra("order_id", orderId);
        activity.startActivity(intent);
    }


    private void requestPermissions() {
        // Each permission result arrives on its own. Denying CALL_PHONE or CAMERA closes the
        // screen whether or not a rationale would be shown, so both must be granted for the screen
        // to stay open.
        requestDisposable = new RxPermissions(this).requestEach(android.Manifest.permission.CALL_PHONE,
                android.Manifest.permission.CAMERA)
                .subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) {
                        if (permission.granted) {
                            // Do Nothing
                        } else if (permission.shouldShowRequestPermissionRationale) {
                            finish();
                        } else {
                            finish();
                        }
                    }
                });
    }

    private void initView() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recycle.setLayoutManager(manager);
        myRelayout.setScrollView(scrollview);
        trackAdapter = new TrackAdapter(this, trackDots);
        recycle.setAdapter(trackAdapter);

        orderId = getIntent().getStringExtra("order_id");

        loadOrder(orderId);

        titleBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        servicePhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The intent_phone_no string is parsed as a URI for ACTION_DIAL, which only fills
                // in the dialer and does not place the call itself.
                startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse(getString(R.string.intent_phone_no))));
            }
        });
        scrollview.setAllowHorizontalScroll(true);
        scrollview.setOnScrollChangedListener(scrollChangedListener);
        //设置初始透明
        scrollview.getBackground().setAlpha(0);

    }

    private ScrollLayout.OnScrollChangedListener scrollChangedListener = new ScrollLayout.OnScrollChangedListener() {
        @Override
        public void onScrollFinished(ScrollLayout.Status currentStatus) {
        }

        @Override
        public void onScrollProgressChanged(float progress) {
            // Turns progress into an inverse background alpha. Progress 0.4 gives 102, so the
            // alpha is 153; progress of 1 or more is capped at 255, giving alpha 0, which is fully
            // transparent.
            if (progress >= 0) {
                float bgProgress = progress * 255;
                if (bgProgress > 255) {
                    bgProgress = 255;
                } else if (bgProgress < 0) {
                    bgProgress = 0;
                }
                scrollview.getBackground().setAlpha(255 - (int) bgProgress);
            }

        }

        @Override
        public void onChildScroll(int maxY) {
        }
    };

    private void loadOrder(String orderId) {
        CustomProgress.show(this);

        // The progress dialog is hidden in both the success and the error consumer; an error that
        // is not an ApiException is dropped without a toast.
        requestDisposable = RxService.createApi(OrderApi.class)
                .getOrderDetail(orderId)
                .compose(RxHelper.handleResult())
                .subscribe(new Consumer<OrderEntity>() {
                    @Override
                    public void accept(OrderEntity order) {
                        CustomProgress.hideDialog();
                        showOrderStatus(order);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        CustomProgress.hideDialog();
                        if (throwable instanceof ApiException) {
                            ToastUtil.showShortCenter(TrackActivity.this, ((ApiException) throwable).getMessage());
                        }
                    }
                });
    }

    private void showOrderStatus(OrderEntity order) {
        // buildBounds, drawRoute, loadTrack and loadCarLocation read this field rather than a
        // parameter, so it must be set before any of them runs.
        this.order = order;

        // Statuses 20, 40, 70 and 30 seed the dot list and load the trajectory once, and 10 starts
        // live polling. Any other value draws nothing on the map, but the plate and order number
        // below are still filled in.
        switch (order.getStatus()) {
            case 20:
            case 40:
                //待接单
                transportStatus.setText(getString(R.string.waitting_receive));
                // Cleared first so the seeded dot becomes the first row; loadTrack appends the
                // trajectory points after it.
                trackDots.clear();
                trackDots.add(new TrackDotEntity(order.getUnloadingTime(), 2));
                loadTrack();
                break;
            case 70:
                //已取消
                transportStatus.setText(getString(R.string.have_cancel));
                trackDots.clear();
                trackDots.add(new TrackDotEntity(order.getCancelTime(), 4));
                loadTrack();
                break;
            case 10:
                transportStatus.setText(getString(R.string.transporting));
                // No dot is seeded here, because every poll rebuilds the whole list.
                startTracking(order);
                break;
            case 30:
                //已完成
                transportStatus.setText(getString(R.string.have_finish));
                // For this status the list starts with the signing dot and then the unloading dot;
                // loadTrack then appends the sorted points and the loading dot, giving for example
                // [signing, unloading, p1, p2, loading].
                trackDots.clear();
                trackDots.add(new TrackDotEntity(order.getSigningTime(), 3));
                trackDots.add(new TrackDotEntity(order.getUnloadingTime(), 2));
                loadTrack();
                break;
            default:
        }


        carPlateNo.setText(order.getVehicleNo());
        orderNo.setText(order.getOrderNo());
    }

    private void loadTrack() {

        // The response arrives asynchronously; the start and end markers below are added at once
        // without waiting for it.
        trackDisposable = RxService.createApi(OrderApi.class)
                .getOrderTrajectory(order.getId())
                .compose(RxHelper.handleResult())
                .subscribe(new Consumer<TrackEntity>() {
                    @Override
                    public void accept(TrackEntity trackEntity) {
                        drawTrack(trackEntity.getWays(), order);
                        ArrayList<TrackDotEntity> trackDotEntitys = trackEntity.getPoint();
                        // When points is null the list is not refreshed and no loading dot is
                        // appended.
                        if (trackDotEntitys != null) {
                            // Only the server points are sorted. They then go after the seeded
                            // status dots and before the loading-time dot that closes the list.
                            Collections.sort(trackDotEntitys);
                            trackDots.addAll(trackDotEntitys);
                            trackDots.add(new TrackDotEntity(order.getLoadingTime(), 1));
                            trackAdapter.notifyDataSetChanged();
                        }

                    }
                }, new Consumer<Throwable>() {
                    // A failed request is swallowed, so only the start and end markers added below
                    // appear.
                    @Override
                    public void accept(Throwable throwable) {

                    }
                });

        // One MarkerOptions is reused: after the start marker is added, its icon and position are
        // changed to produce the end marker.
        MarkerOptions options = new MarkerOptions();
        options.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.start_logo)));
        options.position(new LatLng(order.getLoadingLat(), order.getLoadingLng()));
        if (aMap == null) {
            aMap = mapView.getMap();
        }
        aMap.addMarker(options);

        options.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.end_logo)));
        options.position(new LatLng(order.getUnloadingLat(), order.getUnloadingLng()));
        aMap.addMarker(options);
    }

    /**
     * 根据经纬度绘制出当前轨迹
     */
    private void drawTrack(ArrayList<TrackDotEntity> wayEntities, OrderEntity order) {

        if (aMap == null) {
            aMap = mapView.getMap();
        }


        // latLngList gets the loading point, each usable way point and the unloading point, for
        // the camera bounds. latLonPointList gets only the way points, because drawRoute passes
        // loading and unloading separately as origin and destination.
        List<LatLng> latLngList = new ArrayList<>();
        List<LatLonPoint> latLonPointList = new ArrayList<>();
        latLngList.add(new LatLng(order.getLoadingLat(), order.getLoadingLng()));
        //每个点都需要标记
        MarkerOptions options = new MarkerOptions();
        options.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.track_logo)));

        if (wayEntities != null) {
            for (TrackDotEntity dot : wayEntities) {

                // A latitude of 0 marks a point with no position. Example: ways [(0,0),
                // (30.1,120.2)] give one track marker, latLngList [loading, (30.1,120.2),
                // unloading] and a single waypoint.
                if (dot.getLat() != 0) {
                    LatLng latLng = new LatLng(dot.getLat(), dot.getLng());
                    options.position(latLng);
                    aMap.addMarker(options);

                    latLngList.add(latLng);
                    latLonPointList.add(new LatLonPoint(dot.getLat(), dot.getLng()));
                }
            }
        }
        latLngList.add(new LatLng(order.getUnloadingLat(), order.getUnloadingLng()));

        LatLngBounds bounds = buildBounds(latLngList);
        // 120 is the padding left around the bounds when the camera is fitted.
        aMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 120));

        drawRoute(latLonPointList);

    }

    /**
     * Adds the loading and unloading points from the order field, not from a parameter, so the box
     * always covers both ends. A list that already holds them, as drawTrack's does, just repeats
     * them without changing the box.
     */
    protected LatLngBounds buildBounds(List<LatLng> list) {
        LatLngBounds.Builder builder = LatLngBounds.builder();
        builder.include(new LatLng(order.getLoadingLat(), order.getLoadingLng()));
        builder.include(new LatLng(order.getUnloadingLat(), order.getUnloadingLng()));
        for (LatLng latLng : list) {
            LatLng copyLatlng = new LatLng(latLng.latitude, latLng.longitude);
            builder.include(copyLatlng);
        }
        return builder.build();
    }


    private void drawRoute(List<LatLonPoint> wayPoints) {
        // Asks AMap route search for a driving route from loading to unloading through the given
        // waypoints. Only the first returned path is drawn, and the result code is ignored. The
        // overlay is not stored in a field, so no later code clears it.
        RouteSearch routeSearch = new RouteSearch(this);
        RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(
                new LatLonPoint(order.getLoadingLat(), order.getLoadingLng()),
                new LatLonPoint(order.getUnloadingLat(), order.getUnloadingLng())
        );
        // The null and empty-string arguments leave the avoid-area and avoid-road options unset.
        RouteSearch.DriveRouteQuery driveRouteQuery = new RouteSearch.DriveRouteQuery(fromAndTo, RouteSearch.DrivingDefault, wayPoints, null, "");
        routeSearch.setRouteSearchListener(new RouteSearch.OnRouteSearchListener() {
            @Override
            public void onBusRouteSearched(BusRouteResult busRouteResult, int i) {

            }

            @Override
            public void onDriveRouteSearched(DriveRouteResult driveRouteResult, int i) {

                if (driveRouteResult != null) {
                    List paths = driveRouteResult.getPaths();
                    if (paths != null && paths.size() > 0) {
                        DrivePath drivePath = (DrivePath) paths.get(0);
                        DriveRouteOverlay routeOverlay = new DriveRouteOverlay(getApplicationContext(), aMap, drivePath, false);
                        routeOverlay.setVisible2(false);
                        routeOverlay.drawRoute();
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
        routeSearch.calculateDriveRouteAsyn(driveRouteQuery);

    }

    /**
     * Adds the start and end markers once, then polls. intervalRange emits 100000 ticks, the first
     * at once and then one every 30 seconds, so polling ends after 3,000,000 seconds, about 34.7
     * days, unless onDestroy disposes it first.
     */
    private void startTracking(OrderEntity order) {
        MarkerOptions options = new MarkerOptions();
        options.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.start_logo)));
        options.position(new LatLng(order.getLoadingLat(), order.getLoadingLng()));

        if (aMap == null) {
            aMap = mapView.getMap();
        }
        aMap.addMarker(options);

        options.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.end_logo)));
        options.position(new LatLng(order.getUnloadingLat(), order.getUnloadingLng()));
        aMap.addMarker(options);

        // reload the trajectory every 30 seconds on the main thread
        timerDisposable = Flowable.intervalRange(0, 100000, 0, 30, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) {
                        // Each tick overwrites trackDisposable with a new request, so only the
                        // newest request can be reached for disposal.
                        trackDisposable = RxService.createApi(OrderApi.class)
                                .getOrderTrajectory(order.getId())
                                .compose(RxHelper.handleResult())
                                .subscribe(new Consumer<TrackEntity>() {
                                    @Override
                                    public void accept(TrackEntity trackEntity) {

                                        // The bounds collect only this response's way points, plus
                                        // the two order endpoints on the first fit.
                                        LatLngBounds.Builder builder = LatLngBounds.builder();
                                        ArrayList<TrackDotEntity> trackDotEntitys = trackEntity.getPoint();
                                        if (trackDotEntitys != null) {
                                            // Unlike loadTrack, this rebuilds the list from
                                            // scratch on each poll: all points are sorted, then
                                            // the loading-time dot is appended last.
                                            trackDots.clear();
                                            trackDots.addAll(trackDotEntitys);
                                            Collections.sort(trackDots);
                                            trackDots.add(new TrackDotEntity(order.getLoadingTime(), 1));
                                            trackAdapter.notifyDataSetChanged();
                                        }
                                        // If ways is null, waypoints keeps the previous poll's
                                        // points and the route below reuses them.
                                        if (trackEntity.getWays() != null) {
                                            Iterator<TrackDotEntity> iterator = trackEntity.getWays().iterator();
                                            waypoints.clear();
                                            while (iterator.hasNext()) {
                                                TrackDotEntity wayPoint = iterator.next();
                                                // As in drawTrack, points with latitude 0 are
                                                // skipped.
                                                if (wayPoint.getLat() != 0) {
                                                    waypoints.add(new LatLonPoint(wayPoint.getLat(), wayPoint.getLng()));
                                                    builder.include(new LatLng(wayPoint.getLat(), wayPoint.getLng()));
                                                }
                                            }
                                        }

                                        // The endpoints are added so the box spans the whole trip
                                        // even when no way point had a position.
                                        if (cameraFitPending) {
                                            builder.include(new LatLng(order.getLoadingLat(), order.getLoadingLng()));
                                            builder.include(new LatLng(order.getUnloadingLat(), order.getUnloadingLng()));
                                            aMap.animateCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 120));
                                            cameraFitPending = false;
                                        }
                                        // Called after waypoints has been refreshed, so the
                                        // loading-to-truck route uses this poll's points.
                                        loadCarLocation();
                                    }
                                }, new Consumer<Throwable>() {
                                    // A failed poll is skipped; the timer keeps ticking and the
                                    // next tick tries again.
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
     * Moves the single truck marker to the vehicle's last location, rotated to its azimuth. It
     * then requests the loading-to-truck route through waypoints and the truck-to-unloading route.
     * A latitude of 0 (no known position) skips the marker update and both route queries.
     */
    private void loadCarLocation() {
        requestDisposable = RxService.createApi(OrderApi.class)
                .getVehicleLastLocation(order.getVehicleId())
                .compose(RxHelper.handleResult())
                .subscribe(new Consumer<CarLocationEntity>() {
                    @Override
                    public void accept(CarLocationEntity carLocationEntity) {
                        if (aMap == null)
                            aMap = mapView.getMap();

                        // Built once and then reused; its position is set on each call.
                        if (truckMarkerOptions == null) {
                            truckMarkerOptions = new MarkerOptions()
                                    .icon(BitmapDescriptorFactory.fromResource(R.mipmap.truck_map));
                        }
                        LatLng truckPosition = new LatLng(carLocationEntity.getLat(), carLocationEntity.getLng());

                        if (truckPosition.latitude != 0) {
                            if (truckMarker == null) {
                                // The first valid fix adds the marker and makes it non-clickable;
                                // later fixes only move it.
                                truckMarker = aMap.addMarker(truckMarkerOptions.position(truckPosition));
                                truckMarker.setPosition(truckPosition);
                                truckMarker.setClickable(false);
                            } else {
                                truckMarker.setPosition(truckPosition);
                            }
                            truckMarker.setRotateAngle(carLocationEntity.getAzimuth());
                        } else {
                            return;
                        }

                        // The loading-to-truck route passes through the polled waypoints, while
                        // the truck-to-unloading route below has none, so the two overlays meet at
                        // the truck.
                        RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(
                                new LatLonPoint(order.getLoadingLat(), order.getLoadingLng()),
                                new LatLonPoint(truckPosition.latitude, truckPosition.longitude)
                        );
                        drawWaypointRoute(fromAndTo, waypoints);

                        fromAndTo = new RouteSearch.FromAndTo(
                                new LatLonPoint(truckPosition.latitude, truckPosition.longitude),
                                new LatLonPoint(order.getUnloadingLat(), order.getUnloadingLng())
                        );
                        drawRemainingRoute(fromAndTo);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {

                    }
                });
    }

    /**
     * Each call starts a new RouteSearch. When a path comes back, the previous waypointRoute
     * overlay is cleared and replaced, so refreshes replace the route instead of stacking it. A
     * null or empty result leaves the old overlay on the map.
     */
    private void drawWaypointRoute(RouteSearch.FromAndTo fromAndTo, List<LatLonPoint> waypoints) {
        RouteSearch.DriveRouteQuery driveRouteQuery = new RouteSearch.DriveRouteQuery(fromAndTo, RouteSearch.DrivingDefault, waypoints, null, "");
        RouteSearch routeSearch = new RouteSearch(this);
        routeSearch.setRouteSearchListener(new RouteSearch.OnRouteSearchListener() {
            @Override
            public void onBusRouteSearched(BusRouteResult result, int rCode) {

            }

            @Override
            public void onDriveRouteSearched(DriveRouteResult result, int rCode) {
                if (result != null && result.getPaths() != null && result.getPaths().size() > 0) {
                    final DrivePath drivePath = result.getPaths().get(0);
                    if (waypointRoute != null) {
                        waypointRoute.clear();
                    }

                    waypointRoute = new DriveRouteOverlay(getApplicationContext(), aMap, drivePath, false);
                    waypointRoute.setVisible2(false);
                    waypointRoute.drawRoute();

                }
            }

            @Override
            public void onWalkRouteSearched(WalkRouteResult result, int rCode) {

            }

            @Override
            public void onRideRouteSearched(RideRouteResult result, int rCode) {

            }
        });

        routeSearch.calculateDriveRouteAsyn(driveRouteQuery);
    }

    /**
     * Same flow as drawWaypointRoute, but with no waypoints, the remainingRoute field and true
     * passed to DriveRouteOverlay.
     */
    private void drawRemainingRoute(RouteSearch.FromAndTo fromAndTo) {
        RouteSearch.DriveRouteQuery driveRouteQuery = new RouteSearch.DriveRouteQuery(fromAndTo, RouteSearch.DrivingDefault, null, null, "");
        RouteSearch routeSearch = new RouteSearch(this);
        routeSearch.setRouteSearchListener(new RouteSearch.OnRouteSearchListener() {
            @Override
            public void onBusRouteSearched(BusRouteResult result, int rCode) {

            }

            @Override
            public void onDriveRouteSearched(DriveRouteResult result, int rCode) {
                if (result != null && result.getPaths() != null && result.getPaths().size() > 0) {
                    final DrivePath drivePath = result.getPaths().get(0);
                    if (remainingRoute != null) {
                        remainingRoute.clear();
                    }

                    remainingRoute = new DriveRouteOverlay(getApplicationContext(), aMap, drivePath, true);
                    remainingRoute.setVisible2(false);
                    remainingRoute.drawRoute();

                }
            }

            @Override
            public void onWalkRouteSearched(WalkRouteResult result, int rCode) {

            }

            @Override
            public void onRideRouteSearched(RideRouteResult result, int rCode) {

            }
        });

        routeSearch.calculateDriveRouteAsyn(driveRouteQuery);
    }

    /**
     * Destroys the map and disposes the held request, the latest trajectory request and the
     * polling timer; disposing the timer stops further ticks.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();

        if (requestDisposable != null)
            requestDisposable.dispose();

        if (trackDisposable != null) {
            trackDisposable.dispose();
        }

        if (timerDisposable != null) {
            timerDisposable.dispose();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
        if (aMap == null) {
            aMap = mapView.getMap();
        }
        // Runs on every resume, so the user can never turn the map with a rotate gesture.
        aMap.getUiSettings().setRotateGesturesEnabled(false);
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Lets MapView store its own state in the bundle that onCreate later passes back to
        // mapView.onCreate.
        mapView.onSaveInstanceState(outState);
    }
}
