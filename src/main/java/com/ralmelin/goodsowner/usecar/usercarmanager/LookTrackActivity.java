/*
 * Shows the route and timeline of a finished use-car order on an AMap map, with order details in a
 * pull-up panel. onCreate binds the views, starts the map, asks for phone and camera permissions
 * and calls initView. initView reads the order from the intent and, if one is present, fills the
 * panel through showOrderInfo, which calls loadTrack. loadTrack places start and end markers at
 * once and fetches the trajectory. Its response goes to addTrackMarkers, which marks each way
 * point, fits the camera and passes the way points to planRoute, which draws a driving route. The
 * same trackDots list is given to the adapter and filled in place before notifyDataSetChanged.
 */
package com.ralmelin.goodsowner.usecar.usercarmanager;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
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
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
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
import com.ralmelin.goodsowner.entity.TrackDotEntity;
import com.ralmelin.goodsowner.entity.TrackEntity;
import com.ralmelin.goodsowner.entity.UseCarEntity;
import com.ralmelin.goodsowner.https.api.OrderApi;
import com.ralmelin.goodsowner.https.htttpUtils.RxHelper;
import com.ralmelin.goodsowner.https.htttpUtils.RxService;
import com.ralmelin.goodsowner.map.DriveRouteOverlay;
import com.ralmelin.goodsowner.mode.ordermanager.sonorder.activity.TrackAdapter;
import com.ralmelin.goodsowner.view.MyRelLayout;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.yinglan.scrolllayout.ScrollLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class LookTrackActivity extends BaseActivity {

    @BindView(R.id.title_back)
    RelativeLayout titleBack;
    @BindView(R.id.title_context)
    TextView titleContext;
    @BindView(R.id.map_view)
    MapView mapView;
    @BindView(R.id.text_foot)
    TextView textFoot;
    @BindView(R.id.transport_status)
    TextView transportStatus;
    @BindView(R.id.car_plate_no)
    TextView carPlateNo;
    @BindView(R.id.trade_no)
    TextView tradeNo;
    @BindView(R.id.order_no)
    TextView orderNo;
    @BindView(R.id.service_phone)
    TextView servicePhone;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.my_relayout)
    MyRelLayout myRelayout;
    @BindView(R.id.scrollView)
    ScrollLayout scrollView;
    /**
     * Taken from mapView by whichever of addTrackMarkers, loadTrack or onResume runs first, so
     * mapView.onCreate must already have run.
     */
    private AMap aMap;
    /**
     * Kept so onDestroy can cancel the permission request.
     */
    private Disposable permissionDisposable;
    /**
     * Timeline rows, in the order that showOrderInfo and then the trajectory response add them.
     */
    private List<TrackDotEntity> trackDots = new ArrayList<>();
    /**
     * Kept so onDestroy can cancel a trajectory request that is still running.
     */
    private Disposable trackDisposable;
    /**
     * Set in initView; planRoute, buildBounds and loadTrack dereference it without a check, so
     * they only run after it is found non-null.
     */
    private UseCarEntity useCarEntity;
    private TrackAdapter trackAdapter;

    /**
     * The entity travels as a Parcelable extra under "order_detail", the same key initView
     * reads back.
     */
    public static void start(Context context, UseCarEntity item) {
        Intent intent = new Intent(context, LookTrackActivity.class);
        intent.putExtra("order_detail", item);
        context.startActivity(intent);
    }

    private ScrollLayout.OnScrollChangedListener mScrollChangedListener = new ScrollLayout.OnScrollChangedListener() {

        @Override
        public void onChildScroll(int top) {

        }

        @Override
        public void onScrollProgressChanged(float over) {

            // Fade the panel background out as it is pulled open
            if (over >= 0) {
                // For example, over 0.4 gives alpha 102 and a background alpha of 153, while over
                // 1.5 is capped at 255 and makes the background fully transparent.
                float alpha = over * 255;
                if (alpha > 255) {
                    alpha = 255;
                } else if (alpha < 0) {
                    alpha = 0;
                }
                scrollView.getBackground().setAlpha(255 - (int) alpha);
            }
        }

        @Override
        public void onScrollFinished(ScrollLayout.Status status) {
        }
    };

    /**
     * Marks the way points and moves the camera so the loading point, the way points and the
     * unloading point are all in view, then asks planRoute for a driving route through the same
     * way points.
     */
    private void addTrackMarkers(ArrayList<TrackDotEntity> way, UseCarEntity mOrderDetail) {
        if (aMap == null) {
            aMap = mapView.getMap();
        }
        // list holds every point the camera must show, while list2 holds only the way points that
        // are sent as route via points.
        List<LatLng> list = new ArrayList<>();
        List<LatLonPoint> list2 = new ArrayList<>();
        list.add(new LatLng(mOrderDetail.getLoadingLat(), mOrderDetail.getLoadingLng()));
        MarkerOptions markerOptions = new MarkerOptions();
        // One MarkerOptions carries the icon for every way point, and only its position changes
        // before each addMarker call.
        Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.mipmap.track_logo);
        markerOptions.icon(BitmapDescriptorFactory.fromBitmap(bmp));
        if (way != null) {
            for (TrackDotEntity location : way) {
                // A point with latitude 0 gets no marker and is left out of the bounds and the
                // route.
                if (location.getLat() != 0) {
                    LatLng latLng = new LatLng(location.getLat(), location.getLng());
                    markerOptions.position(latLng);
                    aMap.addMarker(markerOptions);

                    list.add(latLng);

                    list2.add(new LatLonPoint(location.getLat(), location.getLng()));
                }
            }
        }
        list.add(new LatLng(mOrderDetail.getUnloadingLat(), mOrderDetail.getUnloadingLng()));
        // The 120 pixel padding keeps the edge markers away from the map border.
        CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngBounds(buildBounds(list), 120);
        aMap.animateCamera(cameraUpdate);
        planRoute(list2);
    }

    private void planRoute(List<LatLonPoint> list) {
        RouteSearch.DriveRouteQuery query;
        // The route always runs from the order's loading point to its unloading point, and the way
        // points go in as via points.
        RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(new LatLonPoint(useCarEntity.getLoadingLat(), useCarEntity.getLoadingLng()), new LatLonPoint(useCarEntity.getUnloadingLat(), useCarEntity.getUnloadingLng()));
        query = new RouteSearch.DriveRouteQuery(fromAndTo, 0, list, null, "");
        RouteSearch search = new RouteSearch(this);
        search.setRouteSearchListener(new RouteSearch.OnRouteSearchListener() {
            @Override
            public void onBusRouteSearched(BusRouteResult busRouteResult, int rCode) {

            }

            @Override
            public void onDriveRouteSearched(DriveRouteResult driveRouteResult, int rCode) {

                // A null result or an empty path list draws nothing, and when several paths come
                // back only the first one is drawn.
                if (driveRouteResult != null && driveRouteResult.getPaths() != null) {
                    if (driveRouteResult.getPaths().size() > 0) {
                        final DrivePath drivePath = driveRouteResult.getPaths()
                                .get(0);
                        DriveRouteOverlay drivingRouteOverlay = new DriveRouteOverlay(
                                getApplicationContext(), aMap, drivePath, false);

                        drivingRouteOverlay.setVisible2(false);
                        drivingRouteOverlay.drawRoute();
                    }
                }
            }

            @Override
            public void onRideRouteSearched(RideRouteResult rideRouteResult, int i) {

            }

            @Override
            public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int i) {

            }
        });
        // Asynchronous: the listener above runs when the search returns, after addTrackMarkers has
        // already returned.
        search.calculateDriveRouteAsyn(query);
    }

    private void initView() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        trackAdapter = new TrackAdapter(this, trackDots);
        recyclerView.setAdapter(trackAdapter);
        // If the extra is missing, no order text, markers or track are loaded and only the
        // listeners below are set.
        useCarEntity = getIntent().getParcelableExtra("order_detail");
        if (useCarEntity != null) {
            showOrderInfo();
        }
        titleBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        servicePhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the dialer with the number from the string resource, and the user still
                // has to place the call.
                startActivity(new Intent("android.intent.action.DIAL", Uri.parse(getString(R.string.intent_phone_no))));
            }
        });

        scrollView.setAllowHorizontalScroll(true);

        scrollView.setOnScrollChangedListener(mScrollChangedListener);
        // The background starts transparent; after that, onScrollProgressChanged sets its alpha.
        scrollView.getBackground().setAlpha(0);
    }

    private void showOrderInfo() {
        transportStatus.setText(getString(R.string.have_finish));

        // Cleared first so that calling this again does not duplicate rows.
        trackDots.clear();
        // The two local entries, with types 3 and 2, come first; loadTrack then appends the sorted
        // server points and ends with the load-time entry of type 1.
        trackDots.add(new TrackDotEntity(useCarEntity.getRealSignTime(), 3));
        trackDots.add(new TrackDotEntity(useCarEntity.getRealUnloadTime(), 2));
        // The request is asynchronous, so the text fields below are filled before any track data
        // arrives.
        loadTrack();
        carPlateNo.setText(useCarEntity.getVehicleNo());

        orderNo.setText(useCarEntity.getUseCarNo());
        tradeNo.setText(getString(R.string.use_car_no2));

    }

    private void loadTrack() {
        // The response is passed through RxHelper.handleResult() and arrives here as a
        // TrackEntity.
        trackDisposable = RxService.createApi(OrderApi.class).getOrderTrajectory(useCarEntity.getId()).compose(RxHelper.handleResult()).subscribe(new Consumer<TrackEntity>() {
            @Override
            public void accept(final TrackEntity trackEntity) {

                addTrackMarkers(trackEntity.getWays(), useCarEntity);

                ArrayList<TrackDotEntity> dotList = trackEntity.getPoint();
                if (dotList != null) {
                    // Server points are sorted by TrackDotEntity's own ordering before they are
                    // appended. When getPoint returns null, neither they nor the load-time entry
                    // are added and the adapter is not notified.
                    Collections.sort(dotList);
                    trackDots.addAll(dotList);

                    trackDots.add(new TrackDotEntity(useCarEntity.getRealLoadTime(), 1));
                    trackAdapter.notifyDataSetChanged();
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                // A failed request leaves the start and end markers and the partial timeline.
            }
        });

        // These markers are added right after subscribing, so the start and end markers appear
        // before the trajectory response.
        MarkerOptions markerOptions = new MarkerOptions();
        Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.mipmap.start_logo);
        markerOptions.icon(BitmapDescriptorFactory.fromBitmap(bmp));
        markerOptions.position(new LatLng(useCarEntity.getLoadingLat(), useCarEntity.getLoadingLng()));
        if (aMap == null) {
            aMap = mapView.getMap();
        }
        aMap.addMarker(markerOptions);
        bmp = BitmapFactory.decodeResource(getResources(), R.mipmap.end_logo);
        markerOptions.icon(BitmapDescriptorFactory.fromBitmap(bmp));
        markerOptions.position(new LatLng(useCarEntity.getUnloadingLat(), useCarEntity.getUnloadingLng()));
        aMap.addMarker(markerOptions);
    }

    private void requestPermissions() {
        RxPermissions rxPermissions = new RxPermissions(this);
        permissionDisposable = rxPermissions
                .requestEach(
                        Manifest.permission.CALL_PHONE,
                        Manifest.permission.CAMERA)
                .subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) {
                        // Leave the screen unless the permission was granted
                        if (!permission.granted) {
                            finish();
                        }
                    }
                });
    }

    /**
     * The loading and unloading points are added again even though addTrackMarkers already puts
     * them in the list; repeated points do not change the bounds.
     */
    protected LatLngBounds buildBounds(List<LatLng> list) {
        LatLngBounds.Builder builder = LatLngBounds.builder();
        builder.include(new LatLng(useCarEntity.getLoadingLat(), useCarEntity.getLoadingLng()));
        builder.include(new LatLng(useCarEntity.getUnloadingLat(), useCarEntity.getUnloadingLng()));
        for (LatLng item : list) {
            builder.include(new LatLng(item.latitude, item.longitude));
        }
        return builder.build();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_track);
        ButterKnife.bind(this);
        // Runs after ButterKnife.bind has set mapView and before initView, whose loadTrack call
        // reads the map.
        mapView.onCreate(savedInstanceState);

        myRelayout.setScrollView(scrollView);
        titleContext.setText(getString(R.string.order_track));
        // requestEach reports each permission separately, and any single denial finishes the
        // activity.
        requestPermissions();
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The map is destroyed with the activity, and the two disposables are cancelled so late
        // callbacks do not touch released views.
        mapView.onDestroy();
        if (permissionDisposable != null) {
            permissionDisposable.dispose();
        }
        if (trackDisposable != null) {
            trackDisposable.dispose();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
        if (aMap == null) {
            aMap = mapView.getMap();
        }
        // Rotation gestures are switched off again on every resume.
        aMap.getUiSettings().setRotateGesturesEnabled(false);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the map view's own state into the same bundle that onCreate passes back to
        // mapView.onCreate.
        mapView.onSaveInstanceState(outState);
    }
}
