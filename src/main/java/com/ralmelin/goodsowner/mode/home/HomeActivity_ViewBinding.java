/*
 * Connects HomeActivity's view fields to the views in its layout and sends clicks on chosen views
 * to HomeActivity.onClick. The constructor looks up each view by id and casts it to the field's
 * type. Clickable views get a debouncing listener, and each is also kept in a private field.
 * unbind reverses this: it nulls the activity's fields, removes each listener and clears the
 * private fields. This lets the activity release its views once it stops using them.
 */
package com.ralmelin.goodsowner.mode.home;

import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.ralmelin.goodsowner.R;
import com.ralmelin.goodsowner.view.CircleImageView;

public class HomeActivity_ViewBinding implements Unbinder {
    /**
     * The activity being filled in; null after unbind, which is how a repeated unbind is detected.
     */
    private HomeActivity target;

    /**
     * Each of these 18 fields holds a view that received a click listener, so unbind can remove
     * the listener later. The target's own fields are nulled first, so they cannot be used for
     * that.
     */
    private View titleRightIvView;
    private View clickLoginView;
    private View scanQrCodeView;
    private View orderManageView;
    private View refreshMapView;
    private View currentLocationView;
    private View avatarView;
    private View slidingmenuNameTvView;
    private View slidingmenuMyorderRlView;
    private View slidingmenuMywalletRlView;
    private View slidingmenuMycarRlView;
    private View slidingmenuMycertificationRlView;
    private View slidingmenuMysetRlView;
    private View layoutBlankView;
    private View openMenuView;
    private View slidingmenuUseCarView;
    /**
     * zoom_in and zoom_out have no field on HomeActivity; only their click listener is bound, so
     * these references exist only for unbind.
     */
    private View zoomInView;
    private View zoomOutView;

    /**
     * source is the root view that every id is searched under. Each lookup throws
     * IllegalStateException naming the field or method if the id is missing or the type is wrong,
     * so a layout mismatch fails here rather than later as a null view.
     */
    public HomeActivity_ViewBinding(final HomeActivity target, View source) {
        this.target = target;

        // Views that need no click handler are looked up and cast in one call.
        target.drawerSwitch = Utils.findRequiredViewAsType(source, R.id.drawer_switch, "field 'drawerSwitch'", CircleImageView.class);
        target.titleContext = Utils.findRequiredViewAsType(source, R.id.title_context, "field 'titleContext'", TextView.class);
        // Clickable views are looked up first and cast separately, so the uncast view can be kept
        // for unbind. The message names both the field and the onClick method, which is what an
        // error reports.
        View view = Utils.findRequiredView(source, R.id.title_right_iv, "field 'titleRightIv' and method 'onClick'");
        target.titleRightIv = Utils.castView(view, R.id.title_right_iv, "field 'titleRightIv'", ImageView.class);
        titleRightIvView = view;
        // Every click in this class goes to the single HomeActivity.onClick(View), which has to
        // tell views apart by the id of v. The debouncing wrapper ignores a click that comes right
        // after another one before the main thread has reset it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Uses the constructor's final parameter, not this.target, so the listener keeps a
                // direct reference to the activity until unbind removes it.
                target.onClick(v);
            }
        });
        target.newMessage = Utils.findRequiredViewAsType(source, R.id.new_message, "field 'newMessage'", ImageView.class);
        target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", RelativeLayout.class);
        // Only the reference is assigned here; no MapView lifecycle calls are made by this class.
        target.mapView = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'mapView'", MapView.class);
        target.statusNotice = Utils.findRequiredViewAsType(source, R.id.status_notice, "field 'statusNotice'", TextView.class);
        // The local view variable is reused for each clickable view, so each one is saved in its
        // own field before the next lookup replaces it.
        view = Utils.findRequiredView(source, R.id.click_login, "field 'clickLogin' and method 'onClick'");
        target.clickLogin = Utils.castView(view, R.id.click_login, "field 'clickLogin'", TextView.class);
        clickLoginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The unlogged-in container and the status text are bound without click handlers.
        target.llUnlogin = Utils.findRequiredViewAsType(source, R.id.ll_unlogin, "field 'llUnlogin'", LinearLayout.class);
        // Scan and order-management buttons go through the same onClick dispatch as the title
        // button.
        view = Utils.findRequiredView(source, R.id.scan_qr_code, "field 'scanQrCode' and method 'onClick'");
        target.scanQrCode = Utils.castView(view, R.id.scan_qr_code, "field 'scanQrCode'", LinearLayout.class);
        scanQrCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.order_manage, "field 'orderManage' and method 'onClick'");
        target.orderManage = Utils.castView(view, R.id.order_manage, "field 'orderManage'", LinearLayout.class);
        orderManageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Both frames are plain references; HomeActivity decides what they show.
        target.mainMenu = Utils.findRequiredViewAsType(source, R.id.main_menu, "field 'mainMenu'", FrameLayout.class);
        target.layoutCurrentTrip = Utils.findRequiredViewAsType(source, R.id.layout_current_trip, "field 'layoutCurrentTrip'", FrameLayout.class);
        // Refresh and current-location buttons on the map both send their clicks to onClick.
        view = Utils.findRequiredView(source, R.id.refresh_map, "field 'refreshMap' and method 'onClick'");
        target.refreshMap = Utils.castView(view, R.id.refresh_map, "field 'refreshMap'", ImageView.class);
        refreshMapView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.current_location, "field 'currentLocation' and method 'onClick'");
        target.currentLocation = Utils.castView(view, R.id.current_location, "field 'currentLocation'", ImageView.class);
        currentLocationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Bound without a handler, only as a field.
        target.cl = Utils.findRequiredViewAsType(source, R.id.cl, "field 'cl'", LinearLayout.class);
        // The avatar and the name text both take clicks, so onClick may receive either id.
        view = Utils.findRequiredView(source, R.id.avatar, "field 'avatar' and method 'onClick'");
        target.avatar = Utils.castView(view, R.id.avatar, "field 'avatar'", CircleImageView.class);
        avatarView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.slidingmenu_name_tv, "field 'slidingmenuNameTv' and method 'onClick'");
        target.slidingmenuNameTv = Utils.castView(view, R.id.slidingmenu_name_tv, "field 'slidingmenuNameTv'", TextView.class);
        slidingmenuNameTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // For each sliding-menu row, the icon and text are plain fields and only the row container
        // takes clicks. A tap anywhere on a row therefore reaches onClick with the row's id.
        target.slidingmenuNameRl = Utils.findRequiredViewAsType(source, R.id.slidingmenu_name_rl, "field 'slidingmenuNameRl'", LinearLayout.class);
        target.slidingmenuMyorderIv = Utils.findRequiredViewAsType(source, R.id.slidingmenu_myorder_iv, "field 'slidingmenuMyorderIv'", ImageView.class);
        target.slidingmenuMyorderTv = Utils.findRequiredViewAsType(source, R.id.slidingmenu_myorder_tv, "field 'slidingmenuMyorderTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.slidingmenu_myorder_rl, "field 'slidingmenuMyorderRl' and method 'onClick'");
        target.slidingmenuMyorderRl = Utils.castView(view, R.id.slidingmenu_myorder_rl, "field 'slidingmenuMyorderRl'", RelativeLayout.class);
        slidingmenuMyorderRlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.slidingmenuMywalletIv = Utils.findRequiredViewAsType(source, R.id.slidingmenu_mywallet_iv, "field 'slidingmenuMywalletIv'", ImageView.class);
        target.slidingmenuMywalletTv = Utils.findRequiredViewAsType(source, R.id.slidingmenu_mywallet_tv, "field 'slidingmenuMywalletTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.slidingmenu_mywallet_rl, "field 'slidingmenuMywalletRl' and method 'onClick'");
        target.slidingmenuMywalletRl = Utils.castView(view, R.id.slidingmenu_mywallet_rl, "field 'slidingmenuMywalletRl'", RelativeLayout.class);
        slidingmenuMywalletRlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.slidingmenuMycarIv = Utils.findRequiredViewAsType(source, R.id.slidingmenu_mycar_iv, "field 'slidingmenuMycarIv'", ImageView.class);
        target.slidingmenuMycarTv = Utils.findRequiredViewAsType(source, R.id.slidingmenu_mycar_tv, "field 'slidingmenuMycarTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.slidingmenu_mycar_rl, "field 'slidingmenuMycarRl' and method 'onClick'");
        target.slidingmenuMycarRl = Utils.castView(view, R.id.slidingmenu_mycar_rl, "field 'slidingmenuMycarRl'", RelativeLayout.class);
        slidingmenuMycarRlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.slidingmenuMycertificationIv = Utils.findRequiredViewAsType(source, R.id.slidingmenu_mycertification_iv, "field 'slidingmenuMycertificationIv'", ImageView.class);
        target.slidingmenuMycertificationTv = Utils.findRequiredViewAsType(source, R.id.slidingmenu_mycertification_tv, "field 'slidingmenuMycertificationTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.slidingmenu_mycertification_rl, "field 'slidingmenuMycertificationRl' and method 'onClick'");
        target.slidingmenuMycertificationRl = Utils.castView(view, R.id.slidingmenu_mycertification_rl, "field 'slidingmenuMycertificationRl'", RelativeLayout.class);
        slidingmenuMycertificationRlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.slidingmenuMysetIv = Utils.findRequiredViewAsType(source, R.id.slidingmenu_myset_iv, "field 'slidingmenuMysetIv'", ImageView.class);
        target.slidingmenuMysetTv = Utils.findRequiredViewAsType(source, R.id.slidingmenu_myset_tv, "field 'slidingmenuMysetTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.slidingmenu_myset_rl, "field 'slidingmenuMysetRl' and method 'onClick'");
        target.slidingmenuMysetRl = Utils.castView(view, R.id.slidingmenu_myset_rl, "field 'slidingmenuMysetRl'", RelativeLayout.class);
        slidingmenuMysetRlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The blank frame is clickable too, so a tap on it reaches onClick like a button tap.
        view = Utils.findRequiredView(source, R.id.layout_blank, "field 'layoutBlank' and method 'onClick'");
        target.layoutBlank = Utils.castView(view, R.id.layout_blank, "field 'layoutBlank'", FrameLayout.class);
        layoutBlankView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Drawer containers are bound as plain fields; opening and closing the drawer is left to
        // HomeActivity.
        target.linearlayoutDrawer = Utils.findRequiredViewAsType(source, R.id.linearlayout_drawer, "field 'linearlayoutDrawer'", LinearLayout.class);
        target.drawerlayout = Utils.findRequiredViewAsType(source, R.id.drawerlayout, "field 'drawerlayout'", DrawerLayout.class);
        target.layoutMenu = Utils.findRequiredViewAsType(source, R.id.layout_menu, "field 'layoutMenu'", LinearLayout.class);
        // The open-menu button and the use-car row are the last clickable views that also have
        // fields on the activity.
        view = Utils.findRequiredView(source, R.id.open_menu, "field 'openMenu' and method 'onClick'");
        target.openMenu = Utils.castView(view, R.id.open_menu, "field 'openMenu'", ImageView.class);
        openMenuView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.slidingmenu_use_car, "field 'slidingmenuUseCar' and method 'onClick'");
        target.slidingmenuUseCar = Utils.castView(view, R.id.slidingmenu_use_car, "field 'slidingmenuUseCar'", RelativeLayout.class);
        slidingmenuUseCarView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Bound without a handler.
        target.minuteMenu = Utils.findRequiredViewAsType(source, R.id.minute_menu, "field 'minuteMenu'", ImageView.class);
        // Bound only for its click, so the message mentions just the method; the view is kept
        // locally for unbind.
        view = Utils.findRequiredView(source, R.id.zoom_in, "method 'onClick'");
        zoomInView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Same handling as zoom_in: no field on the activity, only the listener and the stored
        // reference.
        view = Utils.findRequiredView(source, R.id.zoom_out, "method 'onClick'");
        zoomOutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    /**
     * Can run once per binding; target is cleared before anything else, so a second call throws
     * instead of hitting already-nulled listener fields.
     */
    @Override
    public void unbind() {
        HomeActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls every bound field so that the activity no longer holds the view tree through them.
        target.drawerSwitch = null;
        target.titleContext = null;
        target.titleRightIv = null;
        target.newMessage = null;
        target.topBar = null;
        target.mapView = null;
        target.statusNotice = null;
        target.clickLogin = null;
        target.llUnlogin = null;
        target.scanQrCode = null;
        target.orderManage = null;
        target.mainMenu = null;
        target.layoutCurrentTrip = null;
        target.refreshMap = null;
        target.currentLocation = null;
        target.cl = null;
        target.avatar = null;
        target.slidingmenuNameTv = null;
        target.slidingmenuNameRl = null;
        target.slidingmenuMyorderIv = null;
        target.slidingmenuMyorderTv = null;
        target.slidingmenuMyorderRl = null;
        target.slidingmenuMywalletIv = null;
        target.slidingmenuMywalletTv = null;
        target.slidingmenuMywalletRl = null;
        target.slidingmenuMycarIv = null;
        target.slidingmenuMycarTv = null;
        target.slidingmenuMycarRl = null;
        target.slidingmenuMycertificationIv = null;
        target.slidingmenuMycertificationTv = null;
        target.slidingmenuMycertificationRl = null;
        target.slidingmenuMysetIv = null;
        target.slidingmenuMysetTv = null;
        target.slidingmenuMysetRl = null;
        target.layoutBlank = null;
        target.linearlayoutDrawer = null;
        target.drawerlayout = null;
        target.layoutMenu = null;
        target.openMenu = null;
        target.slidingmenuUseCar = null;
        target.minuteMenu = null;

        // Removes each listener through the stored view, which also drops the listener's reference
        // to the activity. Then the stored reference is cleared.
        titleRightIvView.setOnClickListener(null);
        titleRightIvView = null;
        clickLoginView.setOnClickListener(null);
        clickLoginView = null;
        scanQrCodeView.setOnClickListener(null);
        scanQrCodeView = null;
        orderManageView.setOnClickListener(null);
        orderManageView = null;
        refreshMapView.setOnClickListener(null);
        refreshMapView = null;
        currentLocationView.setOnClickListener(null);
        currentLocationView = null;
        avatarView.setOnClickListener(null);
        avatarView = null;
        slidingmenuNameTvView.setOnClickListener(null);
        slidingmenuNameTvView = null;
        slidingmenuMyorderRlView.setOnClickListener(null);
        slidingmenuMyorderRlView = null;
        slidingmenuMywalletRlView.setOnClickListener(null);
        slidingmenuMywalletRlView = null;
        slidingmenuMycarRlView.setOnClickListener(null);
        slidingmenuMycarRlView = null;
        slidingmenuMycertificationRlView.setOnClickListener(null);
        slidingmenuMycertificationRlView = null;
        slidingmenuMysetRlView.setOnClickListener(null);
        slidingmenuMysetRlView = null;
        layoutBlankView.setOnClickListener(null);
        layoutBlankView = null;
        openMenuView.setOnClickListener(null);
        openMenuView = null;
        slidingmenuUseCarView.setOnClickListener(null);
        slidingmenuUseCarView = null;
        // The zoom views are cleared the same way, even though the activity never had fields for
        // them.
        zoomInView.setOnClickListener(null);
        zoomInView = null;
        zoomOutView.setOnClickListener(null);
        zoomOutView = null;
    }
}
