/*
 * Drives the home screen for a goods owner: a banner carousel, a shortcut menu, a two-tab order
 * area and a side drawer, all bound to the layout by ButterKnife in onCreate. Each onResume
 * re-reads the stored login flag; when logged in it fetches the user profile, and updateUserInfo
 * then uses the authentication and password status to show either the order pagers or a status
 * prompt. It also stores several flags through SPUtils that the click handlers read back. Location
 * updates are filtered for drift and turned into an address string, and the banner list and unread
 * count come from network calls. The subscriptions kept in fields, and the location listener, are
 * released in onDestroy.
 */
package com.ralmelin.goodsowner.mode.home;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.Flowable;

import android.Manifest;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.bumptech.glide.Glide;
import com.ralmelin.goodsowner.R;
import com.ralmelin.goodsowner.base.BaseActivity;
import com.ralmelin.goodsowner.base.BaseApplication;
import com.ralmelin.goodsowner.dialog.CancelDialog;
import com.ralmelin.goodsowner.entity.BillTypeEntity;
import com.ralmelin.goodsowner.entity.ImageEntity;
import com.ralmelin.goodsowner.entity.UserInfo;
import com.ralmelin.goodsowner.https.api.ImageApi;
import com.ralmelin.goodsowner.https.api.MessageApi;
import com.ralmelin.goodsowner.https.api.UserApi;
import com.ralmelin.goodsowner.https.htttpUtils.BaseResult;
import com.ralmelin.goodsowner.https.htttpUtils.RxHelper;
import com.ralmelin.goodsowner.https.htttpUtils.RxService;
import com.ralmelin.goodsowner.https.model.response.MessageCount;
import com.ralmelin.goodsowner.mode.certifycompany.AttentionStatusActivity;
import com.ralmelin.goodsowner.mode.certifycompany.AttestationActivity;
import com.ralmelin.goodsowner.mode.home.adapter.HomePagerAdapter;
import com.ralmelin.goodsowner.mode.home.adapter.HomePagerAdapter2;
import com.ralmelin.goodsowner.mode.home.adapter.ImagePagerAdapter;
import com.ralmelin.goodsowner.mode.invoicemanage.InvoiceManageActivity;
import com.ralmelin.goodsowner.mode.login.LoginActivity;
import com.ralmelin.goodsowner.mode.message.activity.MessageActivity;
import com.ralmelin.goodsowner.mode.ordermanager.publishorder.activity.PublishOrderManagerActivity;
import com.ralmelin.goodsowner.mode.publishorder.ChooseAddressActivity;
import com.ralmelin.goodsowner.mode.sendorders.CommonTruckActivity;
import com.ralmelin.goodsowner.mode.sendorders.SendOrdersActivity;
import com.ralmelin.goodsowner.mode.setting.PersonInfoActivity;
import com.ralmelin.goodsowner.mode.setting.SettingActivity;
import com.ralmelin.goodsowner.mode.setting.WebViewActivity;
import com.ralmelin.goodsowner.mode.setting.accountandsafe.SetPwdActivity;
import com.ralmelin.goodsowner.mode.wallet.WallteActivity;
import com.ralmelin.goodsowner.mode.wallet.billdetail.adapter.CarTypeAdapter;
import com.ralmelin.goodsowner.usecar.searchcar.SearchActivity;
import com.ralmelin.goodsowner.usecar.usercarmanager.UseCarManagerActivity;
import com.ralmelin.goodsowner.utils.CheckUtil;
import com.ralmelin.goodsowner.utils.CommonUtils;
import com.ralmelin.goodsowner.utils.CustomProgress;
import com.ralmelin.goodsowner.utils.GPSutil;
import com.ralmelin.goodsowner.utils.LocationUtil;
import com.ralmelin.goodsowner.utils.SPUtils;
import com.ralmelin.goodsowner.utils.TextUtil;
import com.ralmelin.goodsowner.utils.ToastUtil;
import com.ralmelin.goodsowner.view.CircleImageView;
import com.ralmelin.goodsowner.view.MyRelLayout;
import com.ralmelin.goodsowner.view.MyViewPager;
import com.ralmelin.goodsowner.view.ScrollLayout;
import com.ralmelin.goodsowner.zxing.activity.CaptureActivity;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import me.leolin.shortcutbadger.ShortcutBadger;

/**
 * 主 页
 */
public class MainActivity extends BaseActivity {

    @BindView(R.id.title_right_iv)
    ImageView titleRightIv;
    @BindView(R.id.title_context)
    TextView titleContext;

    /**
     * Mobile number read from preferences in refreshLoginState; it keys the profile request and is
     * passed on when the trade password screen is opened for status code 7.
     */
    private String phone;
    /**
     * Sum of the three unread message categories from the last successful count request; it drives
     * both the red dot and the launcher badge.
     */
    private int unreadCount;

    @BindView(R.id.avatar)
    CircleImageView avatar;
    @BindView(R.id.slidingmenu_name_tv)
    TextView slidingmenuNameTv;
    @BindView(R.id.slidingmenu_name_rl)
    LinearLayout slidingmenuNameRl;
    @BindView(R.id.slidingmenu_myorder_iv)
    ImageView slidingmenuMyorderIv;
    @BindView(R.id.slidingmenu_myorder_tv)
    TextView slidingmenuMyorderTv;
    @BindView(R.id.slidingmenu_myorder_rl)
    RelativeLayout slidingmenuMyorderRl;
    @BindView(R.id.slidingmenu_mycertification_iv)
    ImageView slidingmenuMycertificationIv;
    @BindView(R.id.slidingmenu_mycertification_tv)
    TextView slidingmenuMycertificationTv;
    @BindView(R.id.slidingmenu_mycertification_rl)
    RelativeLayout slidingmenuMycertificationRl;
    @BindView(R.id.slidingmenu_mywallet_iv)
    ImageView slidingmenuMywalletIv;
    @BindView(R.id.slidingmenu_mywallet_tv)
    TextView slidingmenuMywalletTv;
    @BindView(R.id.slidingmenu_mywallet_rl)
    RelativeLayout slidingmenuMywalletRl;
    @BindView(R.id.slidingmenu_mycar_iv)
    ImageView slidingmenuMycarIv;
    @BindView(R.id.slidingmenu_mycar_tv)
    TextView slidingmenuMycarTv;
    @BindView(R.id.slidingmenu_mycar_rl)
    RelativeLayout slidingmenuMycarRl;
    @BindView(R.id.slidingmenu_use_car)
    RelativeLayout slidingmenuUseCar;
    @BindView(R.id.slidingmenu_myset_iv)
    ImageView slidingmenuMysetIv;
    @BindView(R.id.slidingmenu_myset_tv)
    TextView slidingmenuMysetTv;
    @BindView(R.id.slidingmenu_myset_rl)
    RelativeLayout slidingmenuMysetRl;


    @BindView(R.id.topBar)
    RelativeLayout topBar;

    @BindView(R.id.linearlayoutDrawer)
    LinearLayout linearlayoutDrawer;
    @BindView(R.id.drawerlayout)
    DrawerLayout drawerlayout;
    @BindView(R.id.drawerSwitch)
    CircleImageView drawerSwitch;
    /**
     * Red dot that updateUnreadCount shows only while unreadCount is above zero; the logged-out
     * branch of refreshLoginState hides it.
     */
    @BindView(R.id.newMessage)
    ImageView newMessage;

    // 上一次的位置
    private Location lastLocation;
    // 两个点的距离
    private double moveDistance;
    /**
     * Start point of the next distance measurement; it moves to each incoming fix before the speed
     * check, so it advances even when a point is dropped as drift.
     */
    private Location previousLocation;
    // 上一次更新时间
    private long lastLocationTime;
    // 位置管理
    private LocationUtil locationUtil;
    /**
     * Single listener instance shared by initLocation and the permission callback;
     * createLocationListener only builds it while this field is null, and onDestroy clears it.
     */
    private LocationUtil.LocationChangedListener locationListener;
    // 当前的位置信息
    private String currentAddress = "";

    /**
     * Adapter for the two-item tab grid; it is built once, guarded by its null check in
     * initBillTypeGrid.
     */
    private CarTypeAdapter billTypeAdapter;

    @BindView(R.id.layout_scan)
    FrameLayout layoutScan;
    @BindView(R.id.iv_scan)
    ImageView ivScan;
    @BindView(R.id.gridView)
    GridView gridView;

    @BindView(R.id.viewPager)
    ViewPager viewPager;

    @BindView(R.id.layout_one)
    LinearLayout layoutOne;
    @BindView(R.id.layout_two)
    LinearLayout layoutTwo;
    @BindView(R.id.layout_three)
    LinearLayout layoutThree;
    @BindView(R.id.tv_three)
    TextView tvThree;

    @BindView(R.id.indicatorOne)
    ImageView indicatorOne;
    @BindView(R.id.indicatorTwo)
    ImageView indicatorTwo;
    @BindView(R.id.indicatorThree)
    ImageView indicatorThree;
    @BindView(R.id.indicatorFour)
    ImageView indicatorFour;
    @BindView(R.id.indicatorFive)
    ImageView indicatorFive;

    @BindView(R.id.tv_note)
    TextView tvNote;
    @BindView(R.id.tv_status_notice)
    TextView tvStatusNotice;
    @BindView(R.id.tv_status)
    TextView tvStatus;

    @BindView(R.id.cl)
    LinearLayout cl;

    // 点击状态栏时的跳转类型，7 表示未设置交易密码，-1 表示无
    private int statusCode = -1;

    /**
     * Status prompt bar; a click on it is routed by statusCode through handleStatusClick.
     */
    @BindView(R.id.layout_status)
    LinearLayout layoutStatus;

    @BindView(R.id.scrollDownLayout)
    ScrollLayout scrollDownLayout;
    @BindView(R.id.layout_content)
    LinearLayout layoutContent;
    @BindView(R.id.layout_menu)
    LinearLayout layoutMenu;
    @BindView(R.id.layout_indicator)
    LinearLayout layoutIndicator;
    @BindView(R.id.layout_blank)
    FrameLayout layoutBlank;

    /**
     * Index that the banner timer increments without bound; the page shown is this value modulo
     * the banner count, and startBannerTimer resets it to 0.
     */
    private int bannerPosition;

    @BindView(R.id.iv_bg)
    ImageView ivBg;

    /**
     * Assigned both by requestPermissions and by loadMessageCount; onDestroy disposes whatever it
     * holds at that time.
     */
    private Disposable messageDisposable;
    private Disposable userInfoDisposable;
    private Disposable bannerRequestDisposable;
    /**
     * Auto-advance subscription for the banner; loadBanner creates it only when at least two
     * banners arrive.
     */
    private Disposable bannerTimerDisposable;

    /**
     * Advances the banner every five seconds on the main thread. intervalRange(0, 360000, 5, 5,
     * SECONDS) emits 360000 ticks, the first after five seconds, so rotation stops after 1,800,000
     * seconds, about 500 hours. Each tick increments bannerPosition before taking it modulo size:
     * with three banners the pages shown are 1, 2, 0, 1 and so on, starting from page 0.
     */
    private void startBannerTimer(int size, List<ImageEntity> result) {
        bannerPosition = 0;
        // 每 5 秒自动切换一张轮播图
        bannerTimerDisposable = Flowable.intervalRange(0L, 360000L, 5L, 5L, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread()).doOnNext(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) {
                        // Incrementing first makes the first tick move off page 0 instead of
                        // reselecting it.
                        bannerPosition++;
                        // Each page change fires onPageSelected in the banner listener registered
                        // in loadBanner, which recolours the indicator dots.
                        viewPager.setCurrentItem(bannerPosition % size);
                    }
                }).doOnComplete(new Action() {
                    @Override
                    public void run() {

                    }
                }).subscribe();
    }

    /**
     * Copy of the stored is_login flag, refreshed on each onResume; while it is false, avatar,
     * name and status-bar clicks send the user to login.
     */
    private boolean isLoggedIn;
    /**
     * Scroll offset of scrollDownLayout captured once in initViews; the fade ratio measures later
     * scrolling against this start value.
     */
    private int scrollBaseY;

    /**
     * Applies a fetched profile to preferences and to the screen: it writes the password,
     * authentication and qualification flags, fills the drawer name and avatars, refreshes the
     * unread count, and then uses the authentication status to choose between the order area and
     * the status prompt. The scan and publish clicks later read the attestation_type stored here.
     */
    private void updateUserInfo(UserInfo userInfo) {
        // have_pwd is true for any password status other than "0", including null; the "2" branch
        // below writes it again from the same status.
        SPUtils.put(this, "have_pwd", "0".equals(userInfo.getPasswordStatus()) ? false : true);
        SPUtils.put(this, "atteatation_status", userInfo.getAuthenticationStatus());
        SPUtils.put(this, "qualify_status", userInfo.getQualificationStatus());
        if (TextUtils.isEmpty(userInfo.getUserName())) {
            // With no user name, the drawer shows the mobile number as returned by
            // TextUtil.encryptPhone.
            slidingmenuNameTv.setText(TextUtil.encryptPhone(userInfo.getUserMobile()));
        } else {
            slidingmenuNameTv.setText(userInfo.getUserName());
        }
        if (!TextUtils.isEmpty(userInfo.getUserHeadPortrait())) {
            // The drawer avatar and the round title-bar switch show the same image, so both are
            // loaded together; the default mipmap is used when no portrait URL is set.
            Glide.with(this).load(userInfo.getUserHeadPortrait()).into(avatar);
            Glide.with(this).load(userInfo.getUserHeadPortrait()).into(drawerSwitch);
        } else {
            Glide.with(this).load(R.mipmap.avatar_default).into(avatar);
            Glide.with(this).load(R.mipmap.avatar_default).into(drawerSwitch);
        }

        // The unread count is refreshed each time a profile arrives, which through onResume means
        // on every return to this screen while logged in.
        loadMessageCount();

        // A switch on a String throws NullPointerException for null, so an authentication status
        // must be present. Values outside "0" to "6" match no case and leave statusCode and the
        // layout as they were. Status "4", and status "2" with a set password, show the order
        // area; every other handled status hides it and shows the status bar, whose click target
        // is statusCode.
        switch (userInfo.getAuthenticationStatus()) {
            case "0":
                //未关注 显示关注界面
                statusCode = 0;
                tvNote.setText(getString(R.string.function_designator));
                tvStatusNotice.setText(getString(R.string.goods_owner_havent_attention));
                tvStatus.setText(getString(R.string.click_attention));
                ivCarFilter.setVisibility(View.GONE);
                layoutStatus.setVisibility(View.VISIBLE);
                layoutOrder.setVisibility(View.GONE);
                viewPagerOrder.setVisibility(View.GONE);
                viewPagerUse.setVisibility(View.GONE);
                break;
            case "1":
                //待审核 显示待审核界面
                SPUtils.put(this, "attestation_type", "2");
                statusCode = 1;
                tvNote.setText(getString(R.string.function_designator));
                tvStatusNotice.setText(getString(R.string.goods_owner_auditing));
                tvStatus.setText(getString(R.string.look_detail));
                ivCarFilter.setVisibility(View.GONE);
                layoutStatus.setVisibility(View.VISIBLE);
                layoutOrder.setVisibility(View.GONE);
                viewPagerOrder.setVisibility(View.GONE);
                viewPagerUse.setVisibility(View.GONE);
                break;

            case "2":

                //已认证 根据是否设置交易密码显示
                SPUtils.put(this, "attestation_type", "2");
                // The same null rule as the outer switch applies; a password status other than "0"
                // or "1" only stores attestation_type and leaves the previous layout and
                // statusCode.
                switch (userInfo.getPasswordStatus()) {
                    case "0":
                        SPUtils.put(this, "have_pwd", false);
                        // 7 makes a click on the status bar open the trade password screen.
                        statusCode = 7;
                        tvStatusNotice.setText(getString(R.string.goods_owner_havent_trad_pwd));
                        tvStatus.setText(getString(R.string.set_trade_pwd));
                        tvNote.setText(getString(R.string.function_designator));
                        ivCarFilter.setVisibility(View.GONE);
                        layoutStatus.setVisibility(View.VISIBLE);
                        layoutOrder.setVisibility(View.GONE);
                        viewPagerOrder.setVisibility(View.GONE);
                        viewPagerUse.setVisibility(View.GONE);


                        break;
                    case "1":
                        SPUtils.put(this, "have_pwd", true);
                        // currentTitle holds the tab chosen in the grid, so the header matches the
                        // pager that showOrderPage is about to display. statusCode is not reset
                        // here, but the status bar is hidden, so it cannot be clicked.
                        tvNote.setText(currentTitle);
                        ivCarFilter.setVisibility(View.VISIBLE);
                        layoutOrder.setVisibility(View.VISIBLE);
                        layoutStatus.setVisibility(View.GONE);
                        // Shows the pager for currentTab and restores its saved page.
                        showOrderPage();
                        break;
                }
                break;

            case "3":
                //认证失败 显示查看详情
                SPUtils.put(this, "attestation_type", "2");
                statusCode = 3;
                tvStatusNotice.setText(getString(R.string.real_name_attention_error));
                tvStatus.setText(getString(R.string.look_detail));
                tvNote.setText(getString(R.string.function_designator));
                ivCarFilter.setVisibility(View.GONE);

                layoutStatus.setVisibility(View.VISIBLE);
                layoutOrder.setVisibility(View.GONE);
                viewPagerOrder.setVisibility(View.GONE);
                viewPagerUse.setVisibility(View.GONE);
                break;
            case "4":

                //资料通过 显示订单
                SPUtils.put(this, "attestation_type", "1");
                // Status 4 opens the order area with attestation_type "1"; this branch makes no
                // password check.
                tvNote.setText(currentTitle);
                ivCarFilter.setVisibility(View.VISIBLE);
                layoutStatus.setVisibility(View.GONE);
                layoutOrder.setVisibility(View.VISIBLE);
                showOrderPage();
                break;
            case "5":
                //公司级 待审核
                SPUtils.put(this, "attestation_type", "2");
                statusCode = 5;
                tvStatusNotice.setText(getString(R.string.goods_owner_auditing));
                tvStatus.setText(getString(R.string.look_detail));
                tvNote.setText(getString(R.string.function_designator));
                ivCarFilter.setVisibility(View.GONE);

                layoutStatus.setVisibility(View.VISIBLE);
                layoutOrder.setVisibility(View.GONE);
                viewPagerOrder.setVisibility(View.GONE);
                viewPagerUse.setVisibility(View.GONE);

                break;

            case "6":
                //显示未关注提示
                SPUtils.put(this, "attestation_type", "1");
                statusCode = 6;
                tvStatusNotice.setText(getString(R.string.goods_owner_havent_attention));
                tvStatus.setText(getString(R.string.click_attention));
                tvNote.setText(getString(R.string.function_designator));
                ivCarFilter.setVisibility(View.GONE);

                layoutStatus.setVisibility(View.VISIBLE);
                layoutOrder.setVisibility(View.GONE);
                viewPagerOrder.setVisibility(View.GONE);
                viewPagerUse.setVisibility(View.GONE);


                break;


        }
    }


    @BindView(R.id.iv_car_filter)
    ImageView ivCarFilter;
    /**
     * Filter panel toggled from the header; initViews links it to scrollDownLayout through
     * setScrollView.
     */
    @BindView(R.id.myRelayout)
    MyRelLayout myRelayout;

    /**
     * Holds the three order tab labels; it is visible only in the states where updateUserInfo
     * shows orders.
     */
    @BindView(R.id.layout_order)
    LinearLayout layoutOrder;

    @BindView(R.id.tv_more)
    TextView tvMore;

    @BindView(R.id.iv_transporting)
    ImageView ivTransporting;
    @BindView(R.id.iv_wait_receive)
    ImageView ivFinish;
    @BindView(R.id.iv_wait_pay)
    ImageView ivWaitPay;

    @BindView(R.id.layout_transporting)
    LinearLayout layoutTransporting;
    @BindView(R.id.tv_transporting)
    TextView tvTransporting;

    @BindView(R.id.layout_wait_receive)
    LinearLayout layoutWaitReceive;
    @BindView(R.id.tv_wait_receive)
    TextView tvWaitReceive;

    @BindView(R.id.layout_wait_pay)
    LinearLayout layoutWaitPay;
    @BindView(R.id.tv_wait_pay)
    TextView tvWaitPay;


    /**
     * Order-tab pager; it and viewPagerUse are shown one at a time and kept on the same page
     * index.
     */
    @BindView(R.id.viewPagerOrder)
    MyViewPager viewPagerOrder;
    @BindView(R.id.viewPagerUse)
    MyViewPager viewPagerUse;

    // 功能标示当前显示的标题
    private String currentTitle;

    private HomePagerAdapter orderPagerAdapter;

    private HomePagerAdapter2 useCarPagerAdapter;

    // 0 发布订单 1 用车
    private int currentTab;
    /**
     * Page index last selected in the order area, shared by both tabs; showOrderPage restores it
     * after a profile refresh.
     */
    private int currentOrderPage;

    /**
     * Keeps the order tabs in sync: it records the page, moves both pagers to it and recolours the
     * three tab labels. Pages 0 and 1 highlight their own label and marker. Any other value, such
     * as 2, falls to default, highlights the third label and returns early, so ivWaitPay is hidden
     * only after the break. setCurrentItem re-enters this method through the pager listeners, but
     * the nested calls ask for the same page, which ViewPager does not report again, so the chain
     * stops.
     */
    private void switchOrderTab(int page) {
        currentOrderPage = page;
        viewPagerOrder.setCurrentItem(page);
        viewPagerUse.setCurrentItem(page);
        switch (page) {
            case 0:
                tvTransporting.setTextColor(getResources().getColor(R.color.color_333333));
                tvWaitReceive.setTextColor(getResources().getColor(R.color.color_999999));
                tvWaitPay.setTextColor(getResources().getColor(R.color.color_999999));

                ivTransporting.setVisibility(View.VISIBLE);
                ivFinish.setVisibility(View.GONE);
                break;
            case 1:
                tvTransporting.setTextColor(getResources().getColor(R.color.color_999999));
                tvWaitReceive.setTextColor(getResources().getColor(R.color.color_333333));
                tvWaitPay.setTextColor(getResources().getColor(R.color.color_999999));

                ivTransporting.setVisibility(View.GONE);
                ivFinish.setVisibility(View.VISIBLE);
                break;
            default:
                tvTransporting.setTextColor(getResources().getColor(R.color.color_999999));
                tvWaitReceive.setTextColor(getResources().getColor(R.color.color_999999));
                tvWaitPay.setTextColor(getResources().getColor(R.color.color_333333));

                ivTransporting.setVisibility(View.GONE);
                ivFinish.setVisibility(View.GONE);
                ivWaitPay.setVisibility(View.VISIBLE);

                return;
        }
        ivWaitPay.setVisibility(View.GONE);
    }

    @OnClick({R.id.scan_qr_code, R.id.slidingmenu_myorder_rl, R.id.slidingmenu_mycertification_rl,
            R.id.slidingmenu_mycar_rl, R.id.slidingmenu_myset_rl,
            R.id.slidingmenu_use_car, R.id.slidingmenu_mywallet_rl,
            R.id.title_right_iv, R.id.avatar,
            R.id.slidingmenu_name_tv, R.id.layout_scan, R.id.layout_one, R.id.layout_two,
            R.id.layout_three, R.id.iv_car_filter, R.id.tv_note, R.id.layout_status,
            R.id.layout_transporting, R.id.layout_wait_receive, R.id.layout_wait_pay, R.id.tv_more, R.id.layout_content
    })
    public void onClick(View v) {
        // Clicks bound by @OnClick arrive here. The scan, publish, search and direct-dispatch
        // shortcuts first pass the CheckUtil login, attention and trade-password checks and stop
        // if any of them fails; the drawer entries open their screens without checks. All cases
        // share one switch scope, so the intent variable declared in the layout_two case is
        // reassigned by later cases.
        switch (v.getId()) {
            case R.id.tv_more:
                // The "more" link follows the visible tab. On the order tab, page 1 opens
                // WaitReceiveActivity and any other page opens the order manager; the use-car tab
                // always opens the use-car manager.
                if (currentTab == 0) {
                    if (viewPagerOrder.getCurrentItem() == 1) {
                        WaitReceiveActivity.start(this);
                    } else {
                        PublishOrderManagerActivity.start(this);
                    }
                } else {
                    UseCarManagerActivity.start(this);
                }
                return;
            case R.id.layout_content:
                // Tapping the content area closes the filter panel if it is open.
                if (myRelayout.isShown()) {
                    myRelayout.setVisibility(View.GONE);
                }
                return;
            case R.id.layout_transporting:
                switchOrderTab(0);
                return;
            case R.id.layout_wait_receive:
                switchOrderTab(1);
                return;
            case R.id.layout_wait_pay:
                switchOrderTab(2);
                return;
            case R.id.layout_scan:

                // The || chain is evaluated left to right, so the attention check runs only for a
                // logged-in user and the password check only after attention passes.
                if (!CheckUtil.checkLogin(this) || !CheckUtil.checkAttention(this, 0)
                        || !CheckUtil.checkPwd(this, getString(R.string.goods_owner_havent_trad_pwd), 0)) {
                    return;
                }
                // Only attestation_type "2" may scan; the default "0" for a missing value leads to
                // the dialog, as does "1".
                if ("2".equals((String) SPUtils.get(this, "attestation_type", "0"))) {
                    CaptureActivity.start(this, 1);
                } else {
                    CancelDialog cancelDialog = new CancelDialog(this, getString(R.string.person_cant_login_pc));
                    cancelDialog.show();
                }
                return;
            case R.id.layout_one:
                if (!CheckUtil.checkLogin(this)
                        || !CheckUtil.checkAttention(this, 0) || !CheckUtil.checkPwd(this, getString(R.string.goods_owner_havent_trad_pwd), 0)) {
                    return;
                }

                // "1".endsWith(value) is true when the stored type is "1" or empty, and empty is
                // the default when nothing is stored, so both cases get the cannot-publish dialog
                // instead of the address screen.
                if ("1".endsWith((String) SPUtils.get(this, "attestation_type", ""))) {
                    CancelDialog dialog = new CancelDialog(MainActivity.this, getString(R.string.person_cant_publish));
                    dialog.show();
                    return;
                }


                ChooseAddressActivity.start(this);
                break;

            case R.id.layout_two:
                if (!CheckUtil.checkLogin(this)
                        || !CheckUtil.checkAttention(this, 0) || !CheckUtil.checkPwd(this, getString(R.string.goods_owner_havent_trad_pwd), 0)) {
                    return;
                }

                Intent intent = new Intent(MainActivity.this, SearchActivity.class);
                startActivity(intent);
                break;

            case R.id.layout_three:
                // 直接派单
                if (!CheckUtil.checkLogin(this)
                        || !CheckUtil.checkAttention(this, 0) || !CheckUtil.checkPwd(this, getString(R.string.goods_owner_havent_trad_pwd), 0)) {
                    return;
                }
                SendOrdersActivity.start(this);
                break;
            case R.id.iv_car_filter:
            case R.id.tv_note:
                // Toggles the filter panel; it opens only while ivCarFilter is visible, which
                // updateUserInfo allows only in the states that show the order area.
                if (myRelayout.isShown()) {
                    myRelayout.setVisibility(View.GONE);
                } else {
                    if (ivCarFilter.isShown()) {
                        myRelayout.setVisibility(View.VISIBLE);
                    }
                }
                break;
            case R.id.layout_status:
                handleStatusClick();
                break;
            case R.id.scan_qr_code:
                startActivity(new Intent(MainActivity.this, SearchActivity.class));
                break;
            case R.id.avatar:
            case R.id.slidingmenu_name_tv:
                //查看个人信息
                if (!isLoggedIn) {
                    LoginActivity.start(this, null);
                    return;
                } else {
                    PersonInfoActivity.launch(MainActivity.this);
                }

                break;
            case R.id.title_right_iv:
                //消息
                Intent intentMessage = new Intent(MainActivity.this, MessageActivity.class);
                startActivity(intentMessage);
                break;
            case R.id.slidingmenu_myorder_rl:
                //我的订单
                PublishOrderManagerActivity.start(this);
                break;
            case R.id.slidingmenu_mycertification_rl:
                //我的常跑车辆
                intent = new Intent(MainActivity.this, CommonTruckActivity.class);
                startActivity(intent);
                break;
            case R.id.slidingmenu_mywallet_rl:
                //我的钱包
                Intent intentWallet = new Intent(MainActivity.this, WallteActivity.class);
                startActivity(intentWallet);
                break;
            case R.id.slidingmenu_mycar_rl:
                //我的发票
                Intent intent_invocie = new Intent(MainActivity.this, InvoiceManageActivity.class);
                startActivity(intent_invocie);
                break;

            case R.id.slidingmenu_use_car:
                //我的用车
                intent = new Intent(MainActivity.this, UseCarManagerActivity.class);
                startActivity(intent);
                break;
            case R.id.slidingmenu_myset_rl:
                //设置
                intent = new Intent(MainActivity.this, SettingActivity.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * Seeds lastLocation from the fix LocationUtil already holds, ignoring one whose longitude is
     * 0, and then registers the shared listener. requestPermissions repeats these steps for each
     * granted permission.
     */
    private void initLocation() {
        locationUtil = LocationUtil.getInstance(getApplicationContext());
        if (locationUtil.getLocation() != null && locationUtil.getLocation().getLongitude() != 0) {
            lastLocation = locationUtil.getLocation();
        }
        createLocationListener();
        locationUtil.setOnLocationChangedListener(locationListener);
    }

    // 记录位置信息
    private void createLocationListener() {
        // The early return means repeated calls, from initLocation and from each granted
        // permission, keep a single listener instance.
        if (locationListener != null) {
            return;
        }
        locationListener = new LocationUtil.LocationChangedListener() {
            @Override
            public void onLocationChanged(AMapLocation location) {
                // A latitude of exactly 0 is treated as no fix and dropped before any state
                // changes.
                if (location.getLatitude() == 0) {
                    return;
                }
                // When nothing was seeded, the first fix is accepted without a speed check because
                // there is no earlier point to measure against.
                if (lastLocation == null) {
                    previousLocation = location;
                    lastLocation = location;
                } else {
                    if (previousLocation == null) {
                        previousLocation = lastLocation;
                    }

                    // Distance is measured from previousLocation, which then moves to this point
                    // before the speed check, so a dropped point still becomes the start of the
                    // next measurement.
                    moveDistance = CommonUtils.pointDistance(previousLocation.getLongitude(), previousLocation.getLatitude(), location.getLongitude(), location.getLatitude());
                    previousLocation = location;

                    // elapsed is in milliseconds, so moveDistance * 1000 / elapsed is distance per
                    // second in the unit pointDistance returns. Example: 50 over 1000 ms gives 50,
                    // above 33, and the point is dropped; 20 over 1000 ms gives 20 and the point
                    // is kept. While lastLocationTime is still 0, elapsed is the whole epoch time,
                    // so the ratio is tiny and the point passes.
                    double elapsed = System.currentTimeMillis() - lastLocationTime;
                    // The clock is reset before the check, so a dropped point also starts the next
                    // interval.
                    lastLocationTime = System.currentTimeMillis();
                    // 移动速度过快的点视为漂移，丢弃
                    if (moveDistance * 1000 / elapsed > 33) {
                        return;
                    }
                }
                // Also set for the first accepted fix, which skipped the branch above.
                lastLocationTime = System.currentTimeMillis();

                // The address is the street followed by the AOI name, with no separator; if both
                // are empty, the previous currentAddress is kept.
                StringBuilder addressBuilder = new StringBuilder();
                if (!TextUtils.isEmpty(location.getStreet())) {
                    addressBuilder.append(location.getStreet());
                }
                if (!TextUtils.isEmpty(location.getAoiName())) {
                    addressBuilder.append(location.getAoiName());
                }
                if (!TextUtils.isEmpty(addressBuilder.toString())) {
                    currentAddress = addressBuilder.toString();
                }

                // Only points that pass the checks become lastLocation.
                lastLocation = location;
            }
        };
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife.bind must run before the init methods because all of them touch bound views.
        // initViews sets currentTitle, which updateUserInfo reads once onResume triggers the
        // profile request.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        ButterKnife.bind(this);
        initLocation();
        initPermissionsAndDrawer();
        initViews();
        loadBanner();
    }

    /**
     * Fetches the banner list, builds one full-width ImageView per entry and installs them in the
     * banner pager; the auto-advance timer starts only when there are at least two banners.
     * Request errors go to an empty handler, leaving the pager without an adapter. The page
     * listener registered below colours the dot for the selected page.
     */
    private void loadBanner() {

        bannerRequestDisposable = RxService.createApi(ImageApi.class).listBanners(2)
                .compose(RxHelper.handleResult2())
                .subscribe(new Consumer<BaseResult<List<ImageEntity>>>() {
                    @Override
                    public void accept(BaseResult<List<ImageEntity>> result) {
                        // "0000" is the success code that every response handler here checks;
                        // other codes are ignored.
                        if ("0000".equals(result.code)) {
                            List<ImageEntity> results = result.data;
                            List<View> views = new ArrayList<>();
                            Iterator<ImageEntity> entityIterator = results.iterator();
                            // The nested checks show one indicator per banner, up to five; any
                            // further banner gets a page but no dot.
                            if (results.size() > 0) {
                                indicatorOne.setVisibility(View.VISIBLE);
                                if (results.size() > 1) {
                                    indicatorTwo.setVisibility(View.VISIBLE);
                                    if (results.size() > 2) {
                                        indicatorThree.setVisibility(View.VISIBLE);
                                        if (results.size() > 3) {
                                            indicatorFour.setVisibility(View.VISIBLE);
                                            if (results.size() > 4) {
                                                indicatorFive.setVisibility(View.VISIBLE);
                                            }
                                        }
                                    }
                                }
                            }

                            while (entityIterator.hasNext()) {
                                ImageEntity entity = entityIterator.next();
                                ImageView imageView = new ImageView(MainActivity.this);
                                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                                Glide.with(MainActivity.this).load(entity.getImgUrl()).into(imageView);
                                // Each listener captures its own loop entity; an empty href makes
                                // that banner do nothing when tapped.
                                imageView.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        if (!TextUtils.isEmpty(entity.getHref())) {
                                            WebViewActivity.start(MainActivity.this, "", entity.getHref());
                                        }
                                    }
                                });
                                views.add(imageView);
                            }

                            // Starting on page 0 matches the bannerPosition of 0 set by
                            // startBannerTimer.
                            viewPager.setAdapter(new ImagePagerAdapter(MainActivity.this, views));
                            viewPager.setCurrentItem(0);
                            if (results.size() > 1) {
                                startBannerTimer(results.size(), results);
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                    }
                });


        // Colours the selected page's dot with the accent colour and resets the others to white;
        // positions above 4 match no case, so on those pages the dots keep their previous colours.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                switch (position) {
                    case 0:
                        indicatorOne.setBackgroundColor(getResources().getColor(R.color.color_E6933D));
                        indicatorTwo.setBackgroundColor(getResources().getColor(R.color.white));
                        indicatorThree.setBackgroundColor(getResources().getColor(R.color.white));
                        indicatorFour.setBackgroundColor(getResources().getColor(R.color.white));
                        indicatorFive.setBackgroundColor(getResources().getColor(R.color.white));
                        break;
                    case 1:
                        indicatorOne.setBackgroundColor(getResources().getColor(R.color.white));
                        indicatorTwo.setBackgroundColor(getResources().getColor(R.color.color_E6933D));
                        indicatorThree.setBackgroundColor(getResources().getColor(R.color.white));
                        indicatorFour.setBackgroundColor(getResources().getColor(R.color.white));
                        indicatorFive.setBackgroundColor(getResources().getColor(R.color.white));
                        break;
                    case 2:
                        indicatorOne.setBackgroundColor(getResources().getColor(R.color.white));
                        indicatorTwo.setBackgroundColor(getResources().getColor(R.color.white));
                        indicatorThree.setBackgroundColor(getResources().getColor(R.color.color_E6933D));
                        indicatorFour.setBackgroundColor(getResources().getColor(R.color.white));
                        indicatorFive.setBackgroundColor(getResources().getColor(R.color.white));
                        break;
                    case 3:
                        indicatorOne.setBackgroundColor(getResources().getColor(R.color.white));
                        indicatorTwo.setBackgroundColor(getResources().getColor(R.color.white));
                        indicatorThree.setBackgroundColor(getResources().getColor(R.color.white));
                        indicatorFour.setBackgroundColor(getResources().getColor(R.color.color_E6933D));
                        indicatorFive.setBackgroundColor(getResources().getColor(R.color.white));
                        break;
                    case 4:
                        indicatorOne.setBackgroundColor(getResources().getColor(R.color.white));
                        indicatorTwo.setBackgroundColor(getResources().getColor(R.color.white));
                        indicatorThree.setBackgroundColor(getResources().getColor(R.color.white));
                        indicatorFour.setBackgroundColor(getResources().getColor(R.color.white));
                        indicatorFive.setBackgroundColor(getResources().getColor(R.color.color_E6933D));
                        break;
                }
            }

            @Override
            public void onPageScrolled(int arg0, float offsetPercent, int offsetPix) {

            }

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }
        });
    }

    private void initViews() {
        // The default title is the publish-order tab, which matches currentTab starting at 0.
        currentTitle = getString(R.string.publish_order2);

        myRelayout.setScrollView(scrollDownLayout);
        scrollBaseY = scrollDownLayout.getScrollY();
        scrollDownLayout.setOnScrollChangedListener(new ScrollLayout.OnScrollChangedListener() {
            @Override
            public void onScrollProgressChanged(float percent) {
                // 上滑时逐渐淡出轮播图、菜单和指示器
                float fadeRatio = (float) (scrollBaseY - scrollDownLayout.getScrollY()) * 3 / scrollBaseY;

                viewPager.setAlpha(1.0f - fadeRatio);
                layoutMenu.setAlpha(1.0f - fadeRatio);
                layoutIndicator.setAlpha(1.0f - fadeRatio);
            }

            @Override
            public void onScrollFinished(ScrollLayout.Status state) {
            }

            @Override
            public void onChildScroll(int current) {

            }
        });
        // The pagers and the tab grid are created once here; onResume only changes their
        // visibility and page.
        initOrderPagers();
        initBillTypeGrid();
    }

    private void initOrderPagers() {
        // Two adapters share the fragment manager, one for the order tab and one for the use-car
        // tab; only one pager is visible at a time, chosen by currentTab.
        orderPagerAdapter = new HomePagerAdapter(getSupportFragmentManager(), this);
        useCarPagerAdapter = new HomePagerAdapter2(getSupportFragmentManager(), this);

        // A limit of 2 keeps up to two pages on either side of the current one attached, so moving
        // between adjacent tabs does not recreate their pages.
        viewPagerOrder.setOffscreenPageLimit(2);
        viewPagerUse.setOffscreenPageLimit(2);

        viewPagerOrder.setAdapter(orderPagerAdapter);
        viewPagerUse.setAdapter(useCarPagerAdapter);

        viewPagerOrder.setSlide(false);
        viewPagerUse.setSlide(false);

        // Both pagers report selection back into switchOrderTab, which also moves the other pager,
        // so the two stay on the same page index.
        viewPagerOrder.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                switchOrderTab(position);
            }
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }
            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        viewPagerUse.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                switchOrderTab(position);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    private void initPermissionsAndDrawer() {
        // Runtime permissions are requested before the drawer button is wired; granted results set
        // up location and a denial closes the screens.
        requestPermissions();

        initDrawer();
    }

    // 登录状态刷新
    private void refreshLoginState() {
        // Read on every onResume so that a login or logout done on another screen shows up when
        // this one returns.
        isLoggedIn = (boolean) SPUtils.get(this, "is_login", false);
        if (isLoggedIn) {
            phone = (String) SPUtils.get(this, "key_phone", "");
            loadUserInfo();
        } else {

            // The logged-out layout resets the title to the default tab, puts the menu icon on the
            // drawer switch, hides the order area and turns the status bar into a login prompt;
            // handleStatusClick sends the user to login while isLoggedIn is false.
            currentTitle = getString(R.string.publish_order2);
            Glide.with(this).load(R.mipmap.menu_white).into(drawerSwitch);
            newMessage.setVisibility(View.INVISIBLE);

            ivCarFilter.setVisibility(View.GONE);
            tvNote.setText(getString(R.string.function_designator));

            layoutOrder.setVisibility(View.GONE);
            viewPagerOrder.setVisibility(View.GONE);
            viewPagerUse.setVisibility(View.GONE);

            tvStatusNotice.setVisibility(View.VISIBLE);
            tvStatusNotice.setText(getString(R.string.unlogin_cannot_operate_order));
            tvStatus.setText(getString(R.string.click_login));
            layoutStatus.setVisibility(View.VISIBLE);

            avatar.setImageResource(R.mipmap.avatar_default);
            slidingmenuNameTv.setText(getString(R.string.go_login));
        }
    }

    /**
     * Called only for the states that show orders. It picks the pager from currentTab and restores
     * currentOrderPage, so a tab and page chosen before a profile refresh survive it.
     */
    private void showOrderPage() {
        MyViewPager currentViewPager;
        if (currentTab == 0) {
            viewPagerUse.setVisibility(View.GONE);
            viewPagerOrder.setVisibility(View.VISIBLE);
            currentViewPager = viewPagerOrder;
        } else {
            viewPagerUse.setVisibility(View.VISIBLE);
            viewPagerOrder.setVisibility(View.GONE);
            currentViewPager = viewPagerUse;
        }
        // If the page changes, the pager listener reruns switchOrderTab and the labels are
        // recoloured.
        currentViewPager.setCurrentItem(currentOrderPage);
    }

    private void initBillTypeGrid() {
        // The null check keeps the grid from being rebuilt. Item 0 is the order tab and item 1 is
        // the use-car tab, and the item index becomes currentTab directly.
        if (billTypeAdapter == null) {
            List<BillTypeEntity> billTypeEntityList = new ArrayList<>();
            BillTypeEntity orderType = new BillTypeEntity("1", getString(R.string.publish_order2));
            BillTypeEntity useType = new BillTypeEntity("2", getString(R.string.use_car));
            billTypeEntityList.add(orderType);
            billTypeEntityList.add(useType);
            billTypeAdapter = new CarTypeAdapter(this, billTypeEntityList, currentTab);

            gridView.setAdapter(billTypeAdapter);
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    // Selection, currentTab and the redraw are updated before the pagers switch,
                    // so a later showOrderPage picks the same tab.
                    billTypeAdapter.setSelectedPosition(i);
                    currentTab = i;
                    billTypeAdapter.notifyDataSetChanged();
                    if (0 == i) {
                        tvNote.setText(getString(R.string.publish_order2));
                        currentTitle = getString(R.string.publish_order2);
                        viewPagerUse.setVisibility(View.GONE);
                        viewPagerOrder.setVisibility(View.VISIBLE);
                        // Passing the target pager's page resyncs the labels and currentOrderPage
                        // with the pager that becomes visible.
                        switchOrderTab(viewPagerOrder.getCurrentItem());
                    } else {
                        currentTitle = getString(R.string.use_car);
                        tvNote.setText(currentTitle);
                        viewPagerUse.setVisibility(View.VISIBLE);
                        viewPagerOrder.setVisibility(View.GONE);
                        switchOrderTab(viewPagerUse.getCurrentItem());
                    }

                    // Choosing a tab also closes the filter panel.
                    myRelayout.setVisibility(View.GONE);
                }
            });
        }
    }

    /**
     * Fetches the profile for the stored phone. Both handlers hide the progress dialog whether or
     * not the request succeeds. On "0000" the screen is updated before the profile is stored on
     * BaseApplication; other codes show the server message, and errors leave the screen as it was.
     */
    private void loadUserInfo() {
        userInfoDisposable = RxService.createApi(UserApi.class).getUserInfo(phone)
                .compose(RxHelper.handleResult2())
                .subscribe(new Consumer<BaseResult<UserInfo>>() {
                    @Override
                    public void accept(BaseResult<UserInfo> userInfoResult) {
                        CustomProgress.hideDialog();
                        if (userInfoResult.code.equals("0000")) {
                            updateUserInfo(userInfoResult.data);

                            BaseApplication.getInstance().setUserInfo(userInfoResult.data);

                        } else {
                            ToastUtil.showShortCenter(MainActivity.this, userInfoResult.msg);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        CustomProgress.hideDialog();

                    }
                });
    }

    private void loadMessageCount() {
        // user_id defaults to an empty string when nothing is stored, and the request is sent with
        // that value anyway.
        String userId = (String) SPUtils.get(this, "user_id", "");
        messageDisposable = RxService.createApi(MessageApi.class).getUnreadMessageCount(userId)
                .compose(RxHelper.handleResult2())
                .subscribe(new Consumer<BaseResult<MessageCount>>() {
                    @Override
                    public void accept(BaseResult<MessageCount> result) {
                        if ("0000".equals(result.code)) {
                            updateUnreadCount(result.data);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                    }
                });
    }

    /**
     * Adds the unread counts of the three categories and skips any that is null: 2, null and 3
     * give 5. A total above zero shows the dot, and ShortcutBadger receives the same total,
     * including 0.
     */
    private void updateUnreadCount(MessageCount messageCount) {
        unreadCount = 0;
        if (messageCount.getFirstType() != null) {
            unreadCount = unreadCount + messageCount.getFirstType().getUnReadCount();
        }
        if (messageCount.getSecondType() != null) {
            unreadCount = unreadCount + messageCount.getSecondType().getUnReadCount();
        }
        if (messageCount.getThirdType() != null) {
            unreadCount = unreadCount + messageCount.getThirdType().getUnReadCount();
        }
        newMessage.setVisibility(unreadCount > 0 ? View.VISIBLE : View.INVISIBLE);
        ShortcutBadger.applyCount(this, unreadCount);
    }

    /**
     * Routes a status-bar click by statusCode. The login check comes first because
     * refreshLoginState does not reset statusCode on logout. Each case stores return_type 0 first.
     * Code 0 opens the attestation form; 1 and 5 open the status page with 3, 2 and 4 with 1, and
     * 3 and 6 with 2; 7 opens the trade-password screen with the phone and "2". -1 and any
     * unlisted value do nothing.
     */
    private void handleStatusClick() {
        if (!isLoggedIn) {
            LoginActivity.start(this, null);
        } else {
            Intent intent;
            switch (statusCode) {
                case 0:
                    SPUtils.put(this, "return_type", 0);
                    intent = new Intent(this, AttestationActivity.class);
                    startActivity(intent);
                    break;
                case 1:
                case 5:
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
                case 7:
                    SPUtils.put(this, "return_type", 0);
                    SetPwdActivity.start(this, phone, "2");
                    break;

            }
        }
    }


    /**
     * requestEach emits one Permission result per requested permission, so this callback runs once
     * for each of the seven listed here.
     */
    private void requestPermissions() {
        messageDisposable = new RxPermissions(this).requestEach(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CALL_PHONE,
                Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_EXTERNAL_STORAGE).subscribe(new Consumer<Permission>() {
            @Override
            public void accept(Permission permission) {
                // This repeats initLocation's steps. createLocationListener keeps the existing listener, so
                // the same instance is registered again.
                if (permission.granted) {
                    locationUtil = LocationUtil.getInstance(getApplicationContext());
                    if (locationUtil.getLocation() != null && locationUtil.getLocation().getLongitude() != 0) {
                        lastLocation = locationUtil.getLocation();
                    }
                    createLocationListener();
                    locationUtil.setOnLocationChangedListener(locationListener);
                } else {
                    // 权限被拒绝：提示后关闭所有页面
                    boolean shouldShow = permission.shouldShowRequestPermissionRationale;
                    ToastUtil.showShortCenter(BaseApplication.getInstance().getApplicationContext(), getString(R.string.permission_error));
                    BaseActivity.finishLiveActivities();
                    MainActivity.this.finish();
                }
            }
        });
    }

    /**
     * The round image in the title bar opens the left drawer; the drawer listener only forwards to
     * the default callbacks.
     */
    private void initDrawer() {
        drawerSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                drawerlayout.openDrawer(Gravity.LEFT);
            }
        });
        drawerlayout.addDrawerListener(new DrawerLayout.SimpleDrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
                super.onDrawerSlide(drawerView, slideOffset);
            }

            @Override
            public void onDrawerStateChanged(int newState) {
                super.onDrawerStateChanged(newState);
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
            }
        });
    }

    @Override
    protected void onStop() {
        // Drawers close whenever the screen stops, so after returning from a drawer entry the home
        // screen appears with the drawer shut.
        super.onStop();
        if (drawerlayout != null) {
            drawerlayout.closeDrawers();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Login state and profile are refreshed on every resume, after onCreate has built the
        // views.
        refreshLoginState();


        // The GPS check runs on every resume, so while GPS stays off each return to this screen
        // calls GPSutil.openSetting again.
        if (!GPSutil.checkGpsIsOpen(getApplicationContext())) {
            GPSutil.openSetting(MainActivity.this);
        }
    }

    @Override
    protected void onDestroy() {
        // Disposing the requests and the banner timer held in these fields stops their callbacks
        // from reaching views after destruction.
        super.onDestroy();
        if (messageDisposable != null) {
            messageDisposable.dispose();
        }

        if (userInfoDisposable != null) {
            userInfoDisposable.dispose();
        }

        if (bannerRequestDisposable != null) {
            bannerRequestDisposable.dispose();
        }

        if (bannerTimerDisposable != null) {
            bannerTimerDisposable.dispose();
        }

        // locationUtil comes from getInstance with the application context and may outlive this
        // activity, so the listener, which writes this activity's fields, is removed.
        if (locationUtil != null && locationListener != null) {
            locationUtil.removeLocationListener(locationListener);
        }

        // Clearing the field lets createLocationListener build a fresh listener if it is called again.
        if (locationListener != null) {
            locationListener = null;
        }
    }
}
