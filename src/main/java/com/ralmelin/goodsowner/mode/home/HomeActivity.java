package com.ralmelin.goodsowner.mode.home;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.bumptech.glide.Glide;
import com.ralmelin.goodsowner.R;
import com.ralmelin.goodsowner.base.BaseActivity;
import com.ralmelin.goodsowner.base.BaseApplication;
import com.ralmelin.goodsowner.dialog.CancelDialog;
import com.ralmelin.goodsowner.entity.CarPointEntity;
import com.ralmelin.goodsowner.entity.UserInfo;
import com.ralmelin.goodsowner.https.api.MessageApi;
import com.ralmelin.goodsowner.https.api.UserApi;
import com.ralmelin.goodsowner.https.api.VehicleApi;
import com.ralmelin.goodsowner.https.htttpUtils.BaseResult;
import com.ralmelin.goodsowner.https.htttpUtils.RxHelper;
import com.ralmelin.goodsowner.https.htttpUtils.RxService;
import com.ralmelin.goodsowner.https.model.response.MessageCount;
import com.ralmelin.goodsowner.mode.certifycompany.AttentionStatusActivity;
import com.ralmelin.goodsowner.mode.certifycompany.AttestationActivity;
import com.ralmelin.goodsowner.mode.home.adapter.MarkerInfoWindowAdapter;
import com.ralmelin.goodsowner.mode.invoicemanage.InvoiceManageActivity;
import com.ralmelin.goodsowner.mode.login.LoginActivity;
import com.ralmelin.goodsowner.mode.message.activity.MessageActivity;
import com.ralmelin.goodsowner.mode.ordermanager.publishorder.activity.PublishOrderManagerActivity;
import com.ralmelin.goodsowner.mode.publishorder.ChooseAddressActivity;
import com.ralmelin.goodsowner.mode.sendorders.CommonTruckActivity;
import com.ralmelin.goodsowner.mode.sendorders.DriverInfoActivity;
import com.ralmelin.goodsowner.mode.setting.PersonInfoActivity;
import com.ralmelin.goodsowner.mode.setting.SettingActivity;
import com.ralmelin.goodsowner.mode.setting.accountandsafe.SetPwdActivity;
import com.ralmelin.goodsowner.mode.wallet.WallteActivity;
import com.ralmelin.goodsowner.usecar.searchcar.SearchActivity;
import com.ralmelin.goodsowner.usecar.usercarmanager.UseCarManagerActivity;
import com.ralmelin.goodsowner.utils.AnimationUtil;
import com.ralmelin.goodsowner.utils.CommonUtils;
import com.ralmelin.goodsowner.utils.CustomProgress;
import com.ralmelin.goodsowner.utils.LocationUtil;
import com.ralmelin.goodsowner.utils.SPUtils;
import com.ralmelin.goodsowner.utils.TextUtil;
import com.ralmelin.goodsowner.utils.ToastUtil;
import com.ralmelin.goodsowner.view.CircleImageView;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.List;

import me.leolin.shortcutbadger.ShortcutBadger;

/**
 * Home screen: a map showing the user's position and nearby cars, a side drawer, and a notice bar
 * that follows login and certification state.
 */
public class HomeActivity extends BaseActivity {
    public static void start(Context context) {
        Intent i = new Intent(context, MainActivity.class);
        context.startActivity(i);
    }

    @BindView(R.id.click_login)
    TextView clickLogin;
    @BindView(R.id.open_menu)
    ImageView openMenu;

    @BindView(R.id.minute_menu)
    ImageView minuteMenu;

    @BindView(R.id.current_location)
    ImageView currentLocation;

    @BindView(R.id.refresh_map)
    ImageView refreshMap;
    @BindView(R.id.linearlayout_drawer)
    LinearLayout linearlayoutDrawer;

    @BindView(R.id.slidingmenu_mycertification_iv)
    ImageView slidingmenuMycertificationIv;
    @BindView(R.id.slidingmenu_mycertification_tv)
    TextView slidingmenuMycertificationTv;
    @BindView(R.id.slidingmenu_mycertification_rl)
    RelativeLayout slidingmenuMycertificationRl;
    @BindView(R.id.slidingmenu_mycar_iv)
    ImageView slidingmenuMycarIv;
    @BindView(R.id.slidingmenu_mycar_tv)
    TextView slidingmenuMycarTv;
    @BindView(R.id.slidingmenu_mycar_rl)
    RelativeLayout slidingmenuMycarRl;
    @BindView(R.id.slidingmenu_myorder_iv)
    ImageView slidingmenuMyorderIv;
    @BindView(R.id.slidingmenu_myorder_tv)
    TextView slidingmenuMyorderTv;
    @BindView(R.id.slidingmenu_myorder_rl)
    RelativeLayout slidingmenuMyorderRl;
    @BindView(R.id.slidingmenu_mywallet_iv)
    ImageView slidingmenuMywalletIv;
    @BindView(R.id.slidingmenu_mywallet_tv)
    TextView slidingmenuMywalletTv;
    @BindView(R.id.slidingmenu_mywallet_rl)
    RelativeLayout slidingmenuMywalletRl;
    @BindView(R.id.slidingmenu_myset_iv)
    ImageView slidingmenuMysetIv;
    @BindView(R.id.slidingmenu_myset_tv)
    TextView slidingmenuMysetTv;
    @BindView(R.id.slidingmenu_myset_rl)
    RelativeLayout slidingmenuMysetRl;
    @BindView(R.id.layout_menu)
    LinearLayout layoutMenu;
    @BindView(R.id.status_notice)
    TextView statusNotice;
    @BindView(R.id.ll_unlogin)
    LinearLayout llUnlogin;
    @BindView(R.id.avatar)
    CircleImageView avatar;
    @BindView(R.id.slidingmenu_name_rl)
    LinearLayout slidingmenuNameRl;
    @BindView(R.id.slidingmenu_name_tv)
    TextView slidingmenuNameTv;
    @BindView(R.id.slidingmenu_use_car)
    RelativeLayout slidingmenuUseCar;
    @BindView(R.id.layout_current_trip)
    FrameLayout layoutCurrentTrip;
    @BindView(R.id.cl)
    LinearLayout cl;
    @BindView(R.id.layout_blank)
    FrameLayout layoutBlank;
    @BindView(R.id.main_menu)
    FrameLayout mainMenu;
    @BindView(R.id.order_manage)
    LinearLayout orderManage;
    @BindView(R.id.scan_qr_code)
    LinearLayout scanQrCode;
    @BindView(R.id.top_bar)
    RelativeLayout topBar;
    @BindView(R.id.new_message)
    ImageView newMessage;
    @BindView(R.id.drawerlayout)
    DrawerLayout drawerlayout;
    @BindView(R.id.drawer_icon)
    CircleImageView drawerSwitch;

    private LocationUtil locationUtil;

    private Marker locationMarker;

    private MarkerOptions carMarkerOptions;
    private MarkerOptions locationMarkerOptions;
    private String locationSnippet;

    private Location lastLocation;
    private long lastLocationTime;
    private double lastDistance;

    private Disposable permissionDisposable;
    private Disposable userInfoDisposable;
    private Disposable carPointDisposable;

    private String locationMarkerId;
    private boolean fitCarBounds;
    private MarkerInfoWindowAdapter infoWindowAdapter;

    @BindView(R.id.title_context)
    TextView titleContext;
    @BindView(R.id.title_right_iv)
    ImageView titleRightIv;
    @BindView(R.id.map)
    MapView mapView;
    private AMap aMap;

    private boolean firstFix = true;
    private String phone;
    private boolean loggedIn;

    private int authState;
    private int unreadCount;

    private LocationUtil.LocationChangedListener locationListener;

    private boolean menuOpen;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        ButterKnife.bind(this);
        // The MapView must get onCreate with the saved state before initMap asks it for the map.
        mapView.onCreate(savedInstanceState);
        initMap();
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
        refreshLoginState();
        // getMap runs again only if initMap left aMap unset. The gesture and zoom-control settings
        // are reapplied on every resume.
        if (aMap == null) {
            aMap = mapView.getMap();
        }
        aMap.getUiSettings().setRotateGesturesEnabled(false);
        aMap.getUiSettings().setZoomControlsEnabled(false);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The map keeps its own state in the same bundle.
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (drawerlayout != null) {
            drawerlayout.closeDrawers();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (permissionDisposable != null) {
            permissionDisposable.dispose();
        }
        if (userInfoDisposable != null) {
            userInfoDisposable.dispose();
        }
        if (carPointDisposable != null) {
            carPointDisposable.dispose();
        }
        // A later fix would otherwise still reach this activity and add markers to its destroyed map.
        if (locationUtil != null && locationListener != null) {
            locationUtil.removeLocationListener(locationListener);
        }
        mapView.onDestroy();
    }

    private void loadNearbyCars(LatLng point) {
        // This runs after every camera move, so each pan or zoom sends a new request. The field
        // keeps only the latest subscription, and that is the one disposed in onDestroy. A code
        // other than "0000" leaves the map unchanged.
        carPointDisposable = RxService.createApi(VehicleApi.class)
                .listNearbyPoints(point.latitude, point.longitude)
                .compose(RxHelper.handleResult2())
                .subscribe(new Consumer() {
                    public void onCarPoints(BaseResult<List<CarPointEntity>> result) {
                        if ("0000".equals(result.code)) {
                            if (aMap == null) {
                                return;
                            }
                            // 清除车辆
                            for (Marker i : aMap.getMapScreenMarkers()) {
                                String id = i.getId();
                                // Every on-screen marker except the location marker is removed.
                                // Markers already off screen when the response arrives are left in
                                // place.
                                if (!id.equals(locationMarkerId)) {
                                    i.remove();
                                }
                            }

                            // 生成车辆标记
                            if (carMarkerOptions == null) {
                                carMarkerOptions = new MarkerOptions().icon(
                                        BitmapDescriptorFactory.fromView(
                                                getLayoutInflater().inflate(R.layout.layout_marker_car, null)
                                        )
                                );
                                carMarkerOptions.draggable(false);
                            }
                            // 添加车辆标记
                            List<CarPointEntity> entities = result.data;
                            for (CarPointEntity car : entities) {
                                // One shared options object serves every car. Position, title and
                                // rotation are set on each marker after adding it. The title holds
                                // the vehicle id that the marker click handler passes to
                                // DriverInfoActivity.
                                Marker carMarker = aMap.addMarker(carMarkerOptions);
                                carMarker.setPosition(new LatLng(car.getLat(), car.getLng()));
                                carMarker.setTitle(car.getVehicleId());
                                carMarker.setRotateAngle(car.getAzimuth());
                                carMarker.setInfoWindowEnable(false);
                            }

                            // Only the last car in the response is used to size the view. The flag
                            // is cleared before animating, so the camera is fitted once each time
                            // it is set. 100 is the padding in pixels around the bounds.
                            if (fitCarBounds && lastLocation != null && entities.size() >= 1) {
                                // 限制视野范围
                                CarPointEntity entity = entities.get(entities.size() - 1);
                                LatLngBounds bounds = buildBounds(lastLocation, entity.getLat(), entity.getLng());
                                fitCarBounds = false;
                                aMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 100));
                            }
                        }
                    }

                    @Override
                    public void accept(Object o) {
                        onCarPoints((BaseResult<List<CarPointEntity>>) o);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        ToastUtil.showShortCenter(HomeActivity.this, getString(R.string.network_unvaliable));
                    }
                });
    }

    /**
     * Stores the status flags in SPUtils, then sets the drawer name, both avatars, the unread
     * count and the notice bar.
     */
    private void applyUserInfo(UserInfo userInfo) {
        // have_pwd is true for any password status other than "0", including null.
        SPUtils.put(this, "have_pwd", "0".equals(userInfo.getPasswordStatus()) ? false : true);
        SPUtils.put(this, "atteatation_status", userInfo.getAuthenticationStatus());
        SPUtils.put(this, "qualify_status", userInfo.getQualificationStatus());

        if (TextUtils.isEmpty(userInfo.getUserName())) {
            slidingmenuNameTv.setText(TextUtil.encryptPhone(userInfo.getUserMobile()));
        } else {
            slidingmenuNameTv.setText(userInfo.getUserName());
        }
        // 更新头像
        if (!TextUtils.isEmpty(userInfo.getUserHeadPortrait())) {
            Glide.with(this).load(userInfo.getUserHeadPortrait()).into(avatar);
            // 更新左上角小头像
            Glide.with(this).load(userInfo.getUserHeadPortrait()).into(drawerSwitch);
        } else {
            Glide.with(this).load(R.mipmap.avatar_default).into(avatar);
            // 更新左上角小头像
            Glide.with(this).load(R.mipmap.avatar_default).into(drawerSwitch);
        }
        loadMessageCount();
        // Maps the authentication status to authState, which handleLoginClick uses to choose the
        // next screen. Status "2" with password "1", and status "4", show the main menu and leave
        // authState at its previous value. An unknown status changes no views.
        switch (userInfo.getAuthenticationStatus()) {
            case "0":
                //未认证
                authState = 0;
                statusNotice.setText(getString(R.string.goods_owner_havent_attention));
                clickLogin.setText(getString(R.string.click_attention));
                llUnlogin.setVisibility(View.VISIBLE);
                mainMenu.setVisibility(View.GONE);
                break;
            case "1":
                // attestation_type becomes "1" for statuses 4 and 6 and "2" for 1, 2, 3 and 5.
                // Status 0 leaves the stored value as it was.
                SPUtils.put(this, "attestation_type", "2");
                authState = 1;
                statusNotice.setText(getString(R.string.goods_owner_auditing));
                clickLogin.setText(getString(R.string.look_detail));
                llUnlogin.setVisibility(View.VISIBLE);
                mainMenu.setVisibility(View.GONE);
                break;
            case "2":
                //已认证
                SPUtils.put(this, "attestation_type", "2");
                switch (userInfo.getPasswordStatus()) {
                    case "0":
                        //未设置密码
                        authState = 7;
                        statusNotice.setText(getString(R.string.goods_owner_havent_trad_pwd));
                        clickLogin.setText(getString(R.string.set_trade_pwd));
                        llUnlogin.setVisibility(View.VISIBLE);
                        mainMenu.setVisibility(View.GONE);
                        SPUtils.put(this, "have_pwd", false);
                        break;
                    case "1":
                        //设置密码
                        SPUtils.put(this, "have_pwd", true);
                        llUnlogin.setVisibility(View.GONE);
                        mainMenu.setVisibility(View.VISIBLE);
                        break;
                }
                break;
            case "3":
                SPUtils.put(this, "attestation_type", "2");
                authState = 3;
                statusNotice.setText(getString(R.string.real_name_attention_error));
                clickLogin.setText(getString(R.string.look_detail));
                llUnlogin.setVisibility(View.VISIBLE);
                mainMenu.setVisibility(View.GONE);
                break;
            case "4":
                SPUtils.put(this, "attestation_type", "1");
                llUnlogin.setVisibility(View.GONE);
                mainMenu.setVisibility(View.VISIBLE);
                break;
            case "5":
                SPUtils.put(this, "attestation_type", "2");
                authState = 5;
                statusNotice.setText(getString(R.string.goods_owner_auditing));
                clickLogin.setText(getString(R.string.look_detail));
                llUnlogin.setVisibility(View.VISIBLE);
                mainMenu.setVisibility(View.GONE);
                break;
            case "6":
                SPUtils.put(this, "attestation_type", "1");
                authState = 6;
                statusNotice.setText(getString(R.string.goods_owner_havent_attention));
                clickLogin.setText(getString(R.string.click_attention));
                llUnlogin.setVisibility(View.VISIBLE);
                mainMenu.setVisibility(View.GONE);
                break;
        }
    }

    private void updateUnreadCount(MessageCount entity) {
        // The count is rebuilt from zero on each response, and a missing category adds nothing.
        unreadCount = 0;
        if (entity.getFirstType() != null) {
            unreadCount += entity.getFirstType().getUnReadCount();
        }

        if (entity.getSecondType() != null) {
            unreadCount += entity.getSecondType().getUnReadCount();
        }

        if (entity.getThirdType() != null) {
            unreadCount += entity.getThirdType().getUnReadCount();
        }

        if (unreadCount > 0) {
            newMessage.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the dot's space in the layout, so nearby views do
            // not shift.
            newMessage.setVisibility(View.INVISIBLE);
        }

        ShortcutBadger.applyCount(this, unreadCount);
    }

    private void refreshLoginState() {
        // Runs on every resume, so a login or logout made on another screen shows up when the user
        // returns here.
        loggedIn = (Boolean) SPUtils.get(this, "is_login", false);
        if (loggedIn) {
            phone = (String) SPUtils.get(this, "key_phone", "");
            loadUserInfo();
        } else {
            Glide.with(this).load(R.mipmap.menu_white).into(drawerSwitch);
            newMessage.setVisibility(View.INVISIBLE);
            mainMenu.setVisibility(View.GONE);
            statusNotice.setText(getString(R.string.unlogin_cannot_operate_order));
            clickLogin.setText(getString(R.string.click_login));
            llUnlogin.setVisibility(View.VISIBLE);
            avatar.setImageResource(R.mipmap.avatar_default);
            slidingmenuNameTv.setText(getString(R.string.go_login));
            // When logged out, every marker is cleared, both cars and the location marker.
            if (aMap != null) {
                aMap.clear();
            }
        }
    }

    /**
     * The progress dialog is hidden on success, on a code other than "0000" and on error, so the
     * caller that showed it need not hide it.
     */
    private void loadUserInfo() {
        userInfoDisposable = RxService.createApi(UserApi.class)
                .getUserInfo(phone)
                .compose(RxHelper.handleResult2())
                .subscribe(new Consumer() {
                    public void onUserInfo(BaseResult<UserInfo> result) {
                        CustomProgress.hideDialog();
                        if (result.code.equals("0000")) {
                            // The views are updated before the user info is stored on the
                            // application instance.
                            applyUserInfo(result.data);
                            BaseApplication.getInstance().setUserInfo(result.data);
                        } else {
                            ToastUtil.showShortCenter(HomeActivity.this, result.msg);
                        }
                    }

                    @Override
                    public void accept(Object o) {
                        onUserInfo((BaseResult<UserInfo>) o);
                    }
                }, new Consumer() {
                    public void onError(Throwable throwable) {
                        CustomProgress.hideDialog();
                    }

                    @Override
                    public void accept(Object o) {
                        onError((Throwable) o);
                    }
                });
    }

    /**
     * The location listener is already registered by initMap by the time permissions are requested
     * here.
     */
    private void initData() {
        requestPermissions();
        initDrawer();
    }

    private void loadMessageCount() {
        String user_id = (String) SPUtils.get(this, "user_id", "");
        permissionDisposable = RxService.createApi(MessageApi.class)
                .getUnreadMessageCount(user_id)
                .compose(RxHelper.handleResult2())
                .subscribe(new Consumer() {
                    public void onMessageCount(BaseResult<MessageCount> result) {
                        if ("0000".equals(result.code)) {
                            updateUnreadCount(result.data);
                        }
                    }

                    @Override
                    public void accept(Object o) {
                        onMessageCount((BaseResult<MessageCount>) o);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        ToastUtil.showShortCenter(HomeActivity.this, getString(R.string.network_unvaliable));
                    }
                });
    }

    private void moveToCurrentLocation() {
        // With no known position, a tap only falls back to the cached location and registers the
        // listener. The camera moves on a later tap, once lastLocation is set.
        if (aMap != null && lastLocation != null) {
            aMap.moveCamera(CameraUpdateFactory.zoomTo(14));
            LatLng point = new LatLng(lastLocation.getLatitude(), lastLocation.getLongitude());
            aMap.moveCamera(CameraUpdateFactory.changeLatLng(point));

            if (locationMarkerOptions == null) {
                locationMarkerOptions = new MarkerOptions().icon(
                        BitmapDescriptorFactory.fromView(
                                getLayoutInflater().inflate(R.layout.layout_marker_location, null)
                        )
                );
            }

            if (locationMarker != null) {
                locationMarker.remove();
            }
            // Removing and re-adding keeps a single location marker and refreshes the id that car
            // clearing relies on.
            locationMarker = aMap.addMarker(locationMarkerOptions.position(point));
            locationMarkerId = locationMarker.getId();
            if (!TextUtils.isEmpty(locationSnippet)) {
                locationMarker.setSnippet(locationSnippet);
            } else {
                locationMarker.setSnippet(getString(R.string.locationing));
            }
            locationMarker.setPosition(point);
            locationMarker.showInfoWindow();
        } else {
            locationUtil = LocationUtil.getInstance(getApplicationContext());
            // A longitude of exactly 0.0 counts as no usable cached location.
            if (locationUtil.getLocation() != null && locationUtil.getLocation().getLongitude() != 0.0) {
                lastLocation = locationUtil.getLocation();
            }
            createLocationListener();
            locationUtil.setOnLocationChangedListener(locationListener);
            ToastUtil.showShortCenter(HomeActivity.this, getString(R.string.locationing));
        }
    }

    @OnClick({R.id.click_login, R.id.open_menu, R.id.current_location, R.id.refresh_map, R.id.avatar, R.id.title_right_iv,
            R.id.slidingmenu_name_tv, R.id.slidingmenu_mycar_rl, R.id.slidingmenu_mycertification_rl, R.id.slidingmenu_use_car,
            R.id.slidingmenu_myorder_rl, R.id.slidingmenu_mywallet_rl, R.id.slidingmenu_myset_rl, R.id.order_manage, R.id.scan_qr_code,
            R.id.zoom_in, R.id.zoom_out})
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.click_login:
                handleLoginClick();
                break;
            case R.id.open_menu:
                // menuOpen is flipped after the animations start, so inside this branch it still
                // holds the state from before the tap.
                if (menuOpen) {
                    AnimationUtil.Scale(layoutMenu, 0.1f, 1.0f);
                    AnimationUtil.Rotation(openMenu, 0);
                    AnimationUtil.set(minuteMenu, 0, 0, 1);
                } else {
                    AnimationUtil.Scale(layoutMenu, 1.0f, 0.1f);
                    AnimationUtil.Rotation(openMenu, -90);
                    AnimationUtil.set(minuteMenu, -90, 1, 0);
                }
                menuOpen = !menuOpen;
                break;
            case R.id.current_location:
            case R.id.refresh_map:
                moveToCurrentLocation();
                break;
            case R.id.avatar:
            case R.id.slidingmenu_name_tv:
                if (!loggedIn) {
                    LoginActivity.start(this, null);
                } else {
                    PersonInfoActivity.launch(this);
                }
                break;
            case R.id.title_right_iv:
                intent = new Intent(this, MessageActivity.class);
                startActivity(intent);
                break;
            case R.id.slidingmenu_mycar_rl:
                intent = new Intent(this, InvoiceManageActivity.class);
                startActivity(intent);
                break;
            case R.id.slidingmenu_mycertification_rl:
                intent = new Intent(HomeActivity.this, CommonTruckActivity.class);
                startActivity(intent);
                break;
            case R.id.slidingmenu_myorder_rl:
                PublishOrderManagerActivity.start(this);
                break;
            case R.id.slidingmenu_mywallet_rl:
                intent = new Intent(HomeActivity.this, WallteActivity.class);
                startActivity(intent);
                break;
            case R.id.slidingmenu_myset_rl:
                intent = new Intent(HomeActivity.this, SettingActivity.class);
                startActivity(intent);
                break;
            case R.id.slidingmenu_use_car:
                intent = new Intent(HomeActivity.this, UseCarManagerActivity.class);
                startActivity(intent);
                break;
            case R.id.order_manage:
                // attestation_type is written in applyUserInfo from the authentication status.
                String type = (String) SPUtils.get(this, "attestation_type", "");
                if ("1".endsWith(type)) {
                    new CancelDialog(this, getString(R.string.person_cant_publish)).show();
                } else {
                    ChooseAddressActivity.start(this);
                }
                break;
            case R.id.scan_qr_code:
                intent = new Intent(this, SearchActivity.class);
                startActivity(intent);
                break;
            case R.id.zoom_out:
                aMap.animateCamera(CameraUpdateFactory.zoomOut());
                break;
            case R.id.zoom_in:
                aMap.animateCamera(CameraUpdateFactory.zoomIn());
                break;
        }
    }

    private void handleLoginClick() {
        if (!loggedIn) {
            LoginActivity.start(this, null);
        } else {
            // authState values are set in applyUserInfo together with the notice shown above this
            // button. Every branch resets return_type to 0 before leaving.
            switch (authState) {
                case 0:
                    // 未认证
                    SPUtils.put(this, "return_type", 0);
                    startActivity(new Intent(this, AttestationActivity.class));
                    break;
                case 1:
                    SPUtils.put(this, "return_type", 0);
                    AttentionStatusActivity.start(this, 3);
                    break;
                case 2:
                case 4:
                    SPUtils.put(this, "return_type", 0);
                    AttentionStatusActivity.start(this, 1);
                    break;
                case 3:
                case 6:
                    SPUtils.put(this, "return_type", 0);
                    AttentionStatusActivity.start(this, 2);
                    break;
                case 5:
                    SPUtils.put(this, "return_type", 0);
                    AttentionStatusActivity.start(this, 3);
                    break;
                case 7:
                    // 未设置交易密码
                    SPUtils.put(this, "return_type", 0);
                    SetPwdActivity.start(this, phone, "2");
                    break;
            }
        }
    }

    private void createLocationListener() {
        // The listener is built once and shared by initMap and moveToCurrentLocation, so
        // registering it again adds no second handler.
        if (locationListener != null) {
            return;
        }
        locationListener = new LocationUtil.LocationChangedListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                // A latitude of exactly 0 counts as no fix and is ignored without touching the
                // timing state.
                if (aMapLocation.getLatitude() == 0)
                    return;
                // When lastLocation came from the cache in initMap, lastLocationTime is still 0,
                // so the elapsed time is huge and the first live fix passes the check.
                if (lastLocation != null) {
                    lastDistance = CommonUtils.pointDistance(
                            lastLocation.getLongitude(), lastLocation.getLatitude(),
                            aMapLocation.getLongitude(), aMapLocation.getLatitude());
                    // drop fixes that imply an implausible jump since the previous one
                    double hourSpeed = lastDistance * 1000 / (System.currentTimeMillis() - lastLocationTime);
                    // The value is distance times 1000 over elapsed milliseconds. A distance of
                    // 0.5 from CommonUtils.pointDistance over 5000 ms gives 0.1, and anything
                    // above 50 is dropped. A fix in the same millisecond as the last one divides
                    // by zero: a nonzero distance gives Infinity and is dropped, while a zero
                    // distance gives NaN, which fails the test and is kept.
                    if (hourSpeed > 50) {
                        // A dropped fix still restarts the clock but leaves lastLocation
                        // unchanged, so the next fix is measured from the old position over a
                        // shorter interval.
                        lastLocationTime = System.currentTimeMillis();
                        return;
                    }
                }
                lastLocation = aMapLocation;
                lastLocationTime = System.currentTimeMillis();

                LatLng point = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
                if (locationMarkerOptions == null) {
                    locationMarkerOptions = new MarkerOptions().icon(
                            BitmapDescriptorFactory.fromView(
                                    getLayoutInflater().inflate(R.layout.layout_marker_location, null)
                            )
                    );
                }

                StringBuilder address = new StringBuilder();
                if (!TextUtils.isEmpty(aMapLocation.getStreet())) {
                    address.append(aMapLocation.getStreet());
                }
                if (!TextUtils.isEmpty(aMapLocation.getAoiName())) {
                    address.append(aMapLocation.getAoiName());
                }
                // A fix with no street or AOI name keeps the previous snippet instead of clearing
                // it.
                if (!TextUtils.isEmpty(address.toString())) {
                    locationSnippet = address.toString();
                }
                if (aMap == null) {
                    aMap = mapView.getMap();
                }
                // The location marker is replaced rather than moved, so its id changes.
                // locationMarkerId must be updated straight after, or loadNearbyCars and the
                // marker click handler would treat it as a car.
                if (locationMarker != null) {
                    locationMarker.remove();
                }
                locationMarker = aMap.addMarker(locationMarkerOptions.position(point));
                locationMarkerId = locationMarker.getId();
                // Only the first accepted fix moves the camera. Later fixes update the marker
                // without pulling the view away from where the user panned.
                if (firstFix) {
                    firstFix = false;
                    aMap.moveCamera(CameraUpdateFactory.zoomTo(14));
                    aMap.moveCamera(CameraUpdateFactory.changeLatLng(point));
                }

                if (!TextUtils.isEmpty(locationSnippet)) {
                    locationMarker.setSnippet(locationSnippet);
                } else {
                    locationMarker.setSnippet(getString(R.string.locationing));
                }
                locationMarker.setPosition(point);
                locationMarker.showInfoWindow();
            }
        };
    }

    private void initMap() {
        if (aMap == null) {
            aMap = mapView.getMap();
        }
        infoWindowAdapter = new MarkerInfoWindowAdapter(this, false);
        aMap.setInfoWindowAdapter(infoWindowAdapter);
        aMap.setOnMarkerClickListener(new AMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                //打开窗口信息
                if (loggedIn) {
                    // Only car markers open driver details. The location marker is recognised by
                    // the id saved each time it is recreated.
                    if (!marker.getId().equals(locationMarkerId)) {
                        DriverInfoActivity.start(HomeActivity.this, marker.getTitle());

                    }

                }
                // Returning false lets the map's default marker handling run after this.
                return false;
            }

        });

        // for last location data
        locationUtil = LocationUtil.getInstance(getApplicationContext());
        // Seeds lastLocation from the cached fix so the location button can work before the first
        // live update.
        if (locationUtil.getLocation() != null && locationUtil.getLocation().getLongitude() != 0.0) {
            lastLocation = locationUtil.getLocation();
        }
        createLocationListener();
        locationUtil.setOnLocationChangedListener(locationListener);
        aMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {

            }

            @Override
            public void onCameraChangeFinish(CameraPosition cameraPosition) {
                // Fires when a pan or zoom settles, including camera moves made by this class, and
                // reloads cars around the new centre.
                loadNearbyCars(cameraPosition.target);
            }
        });
    }

    private void requestPermissions() {
        permissionDisposable = new RxPermissions(this).requestEach(
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CALL_PHONE,
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.READ_EXTERNAL_STORAGE
        ).subscribe(new Consumer() {
            public void onPermission(Permission permission) {
                // Any result failing this check finishes the other live activities and this
                // screen.
                if (!permission.granted) {
                    boolean userNoMoreAsk = permission.shouldShowRequestPermissionRationale;
                    finishLiveActivities();
                    HomeActivity.this.finish();
                }
            }

            @Override
            public void accept(Object o) {
                onPermission((Permission) o);
            }
        });
    }

    private void initDrawer() {
        drawerSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drawerlayout.openDrawer(Gravity.LEFT);
            }
        });
        drawerlayout.addDrawerListener(new DrawerLayout.SimpleDrawerListener() {
            @Override
            public void onDrawerStateChanged(int newState) {
                super.onDrawerStateChanged(newState);
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
            }

            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
                super.onDrawerSlide(drawerView, slideOffset);

            }

            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);
            }
        });
    }

    /**
     * Builds bounds holding the given point and its mirror through the location, which keeps the
     * location at the centre of the fitted view.
     */
    protected LatLngBounds buildBounds(Location location, double latitude, double longitude) {
        LatLngBounds.Builder builder = LatLngBounds.builder();
        builder.include(new LatLng(latitude, longitude));
        double origLatitude = location.getLatitude();
        double origLongituide = location.getLongitude();
        // point mirrored through the current location
        builder.include(new LatLng(origLatitude * 2 - latitude, origLongituide * 2 - longitude));
        return builder.build();
    }
}
