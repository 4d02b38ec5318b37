/*
 * Connects MainActivity to the views in its inflated layout and routes their clicks to the
 * activity. The constructor looks up each view by resource id inside the given root, casts it to
 * its declared type and stores it in a field on the activity. For 22 of the views it also keeps
 * its own reference and attaches a debouncing click listener that forwards to the activity's
 * single onClick(View) method. unbind() reverses all of this: it nulls every activity field,
 * detaches every listener and drops its own references, and it may run only once per instance.
 */
package com.ralmelin.goodsowner.mode.home;

import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralmelin.goodsowner.R;
import com.ralmelin.goodsowner.view.CircleImageView;
import com.ralmelin.goodsowner.view.MyRelLayout;
import com.ralmelin.goodsowner.view.MyViewPager;
import com.ralmelin.goodsowner.view.ScrollLayout;

/**
 * Butter Knife Unbinder for one MainActivity instance: the constructor does all the binding and
 * unbind() undoes it, so the object holds state only between those two calls.
 */
public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in; unbind() sets it to null, and that null is the marker
   * that the bindings have already been cleared.
   */
  private MainActivity target;

  /**
   * Each of these View fields holds a view that got a click listener, kept here so unbind() can
   * detach the listener after the matching activity field has been set to null.
   */
  private View titleRightIvView;

  private View layoutOneView;

  private View layoutTwoView;

  private View layoutThreeView;

  private View tvNoteView;

  private View ivCarFilterView;

  private View layoutTransportingView;

  private View layoutWaitReceiveView;

  private View layoutWaitPayView;

  private View layoutStatusView;

  private View layoutContentView;

  private View avatarView;

  private View slidingmenuNameTvView;

  private View slidingmenuMyorderRlView;

  private View slidingmenuUseCarView;

  private View slidingmenuMywalletRlView;

  private View slidingmenuMycarRlView;

  private View slidingmenuMycertificationRlView;

  private View slidingmenuMysetRlView;

  private View layoutBlankView;

  private View layoutScanView;

  private View tvMoreView;

  /**
   * Binds against source, the root whose subtree holds every id used below; a missing id or a view
   * of the wrong class throws during construction, leaving the activity partly bound.
   */
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // Scratch variable reused for every click-bound view, holding the raw View between lookup,
    // cast, storing and listener setup.
    View view;
    // findRequiredViewAsType does the lookup and the cast in one step; its string only labels the
    // error thrown when R.id.drawer_switch is absent or is not a CircleImageView.
    target.drawerSwitch = Utils.findRequiredViewAsType(source, R.id.drawer_switch, "field 'drawerSwitch'", CircleImageView.class);
    target.titleContext = Utils.findRequiredViewAsType(source, R.id.title_context, "field 'titleContext'", TextView.class);
    // Two-step form used for clickable views: findRequiredView first gets the plain View, and its
    // description names both the field and the onClick method the view feeds.
    view = Utils.findRequiredView(source, R.id.title_right_iv, "field 'titleRightIv' and method 'onClick'");
    // castView checks the View is an ImageView before storing it; the same untyped View is kept
    // below for the listener.
    target.titleRightIv = Utils.castView(view, R.id.title_right_iv, "field 'titleRightIv'", ImageView.class);
    // Keeps the untyped reference in this binding, not on the activity, so detaching the listener
    // later does not depend on the activity field.
    titleRightIvView = view;
    // DebouncingOnClickListener filters repeat clicks in quick succession before calling doClick,
    // so rapid double taps do not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every bound view forwards to this one method with the clicked view, so the activity has
        // to tell the sources apart, for example by v.getId().
        target.onClick(v);
      }
    });
    target.newMessage = Utils.findRequiredViewAsType(source, R.id.new_message, "field 'newMessage'", ImageView.class);
    target.ivScan = Utils.findRequiredViewAsType(source, R.id.iv_scan, "field 'ivScan'", ImageView.class);
    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", RelativeLayout.class);
    // Plain ViewPager, unlike the two MyViewPager fields bound further down; a change in the
    // layout's class for view_pager must be matched here or the cast fails.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    // Same pattern as titleRightIv: lookup, cast to LinearLayout, keep the raw View, then attach
    // the forwarding listener.
    view = Utils.findRequiredView(source, R.id.layout_one, "field 'layoutOne' and method 'onClick'");
    target.layoutOne = Utils.castView(view, R.id.layout_one, "field 'layoutOne'", LinearLayout.class);
    layoutOneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_two, "field 'layoutTwo' and method 'onClick'");
    target.layoutTwo = Utils.castView(view, R.id.layout_two, "field 'layoutTwo'", LinearLayout.class);
    layoutTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // tvThree is bound with no listener; only the enclosing layout_three, bound next, reacts to
    // clicks.
    target.tvThree = Utils.findRequiredViewAsType(source, R.id.tv_three, "field 'tvThree'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_three, "field 'layoutThree' and method 'onClick'");
    target.layoutThree = Utils.castView(view, R.id.layout_three, "field 'layoutThree'", LinearLayout.class);
    layoutThreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // layoutMenu is only looked up and assigned; no listener is attached to it here.
    target.layoutMenu = Utils.findRequiredViewAsType(source, R.id.layout_menu, "field 'layoutMenu'", LinearLayout.class);
    // Five indicator ImageViews, indicator_one through indicator_five, each bound separately;
    // adding a sixth needs a new field here and a new null assignment in unbind().
    target.indicatorOne = Utils.findRequiredViewAsType(source, R.id.indicator_one, "field 'indicatorOne'", ImageView.class);
    target.indicatorTwo = Utils.findRequiredViewAsType(source, R.id.indicator_two, "field 'indicatorTwo'", ImageView.class);
    target.indicatorThree = Utils.findRequiredViewAsType(source, R.id.indicator_three, "field 'indicatorThree'", ImageView.class);
    target.indicatorFour = Utils.findRequiredViewAsType(source, R.id.indicator_four, "field 'indicatorFour'", ImageView.class);
    target.indicatorFive = Utils.findRequiredViewAsType(source, R.id.indicator_five, "field 'indicatorFive'", ImageView.class);
    target.layoutIndicator = Utils.findRequiredViewAsType(source, R.id.layout_indicator, "field 'layoutIndicator'", LinearLayout.class);
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
    // A TextView can be clickable too: tv_note goes through the same find, cast and listener steps
    // as the layouts.
    view = Utils.findRequiredView(source, R.id.tv_note, "field 'tvNote' and method 'onClick'");
    target.tvNote = Utils.castView(view, R.id.tv_note, "field 'tvNote'", TextView.class);
    tvNoteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_car_filter, "field 'ivCarFilter' and method 'onClick'");
    target.ivCarFilter = Utils.castView(view, R.id.iv_car_filter, "field 'ivCarFilter'", ImageView.class);
    ivCarFilterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The text and icon inside each order-state group are bound without listeners; only the
    // enclosing layout_transporting, layout_wait_receive and layout_wait_pay get click handling.
    target.tvTransporting = Utils.findRequiredViewAsType(source, R.id.tv_transporting, "field 'tvTransporting'", TextView.class);
    target.ivTransporting = Utils.findRequiredViewAsType(source, R.id.iv_transporting, "field 'ivTransporting'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.layout_transporting, "field 'layoutTransporting' and method 'onClick'");
    target.layoutTransporting = Utils.castView(view, R.id.layout_transporting, "field 'layoutTransporting'", LinearLayout.class);
    layoutTransportingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvWaitReceive = Utils.findRequiredViewAsType(source, R.id.tv_wait_receive, "field 'tvWaitReceive'", TextView.class);
    target.ivFinish = Utils.findRequiredViewAsType(source, R.id.iv_finish, "field 'ivFinish'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.layout_wait_receive, "field 'layoutWaitReceive' and method 'onClick'");
    target.layoutWaitReceive = Utils.castView(view, R.id.layout_wait_receive, "field 'layoutWaitReceive'", LinearLayout.class);
    layoutWaitReceiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvWaitPay = Utils.findRequiredViewAsType(source, R.id.tv_wait_pay, "field 'tvWaitPay'", TextView.class);
    target.ivWaitPay = Utils.findRequiredViewAsType(source, R.id.iv_wait_pay, "field 'ivWaitPay'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.layout_wait_pay, "field 'layoutWaitPay' and method 'onClick'");
    target.layoutWaitPay = Utils.castView(view, R.id.layout_wait_pay, "field 'layoutWaitPay'", LinearLayout.class);
    layoutWaitPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Container for the order-state groups above, bound for access only.
    target.layoutOrder = Utils.findRequiredViewAsType(source, R.id.layout_order, "field 'layoutOrder'", LinearLayout.class);
    target.tvStatusNotice = Utils.findRequiredViewAsType(source, R.id.tv_status_notice, "field 'tvStatusNotice'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    // layout_status is clickable, while tv_status_notice and tv_status inside it are plain fields.
    view = Utils.findRequiredView(source, R.id.layout_status, "field 'layoutStatus' and method 'onClick'");
    target.layoutStatus = Utils.castView(view, R.id.layout_status, "field 'layoutStatus'", LinearLayout.class);
    layoutStatusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Both order and use pagers are cast to MyViewPager, not ViewPager, so the layout has to
    // declare that custom class for these ids.
    target.viewPagerOrder = Utils.findRequiredViewAsType(source, R.id.view_pager_order, "field 'viewPagerOrder'", MyViewPager.class);
    target.viewPagerUse = Utils.findRequiredViewAsType(source, R.id.view_pager_use, "field 'viewPagerUse'", MyViewPager.class);
    // layout_content also gets a listener, so a click that lands on the container itself also
    // reaches onClick.
    view = Utils.findRequiredView(source, R.id.layout_content, "field 'layoutContent' and method 'onClick'");
    target.layoutContent = Utils.castView(view, R.id.layout_content, "field 'layoutContent'", LinearLayout.class);
    layoutContentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // gridView, myRelayout and scrollDownLayout are plain field assignments with no listeners;
    // their classes must match the layout exactly or the cast throws.
    target.gridView = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'gridView'", GridView.class);
    target.myRelayout = Utils.findRequiredViewAsType(source, R.id.my_relayout, "field 'myRelayout'", MyRelLayout.class);
    target.scrollDownLayout = Utils.findRequiredViewAsType(source, R.id.scroll_down_layout, "field 'scrollDownLayout'", ScrollLayout.class);
    target.cl = Utils.findRequiredViewAsType(source, R.id.cl, "field 'cl'", LinearLayout.class);
    // avatar is the second CircleImageView after drawerSwitch, but only avatar is wired to onClick
    // here.
    view = Utils.findRequiredView(source, R.id.avatar, "field 'avatar' and method 'onClick'");
    target.avatar = Utils.castView(view, R.id.avatar, "field 'avatar'", CircleImageView.class);
    avatarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Name text and the row holding it are bound separately; the text view is clickable, while
    // slidingmenu_name_rl, bound just after, has no listener.
    view = Utils.findRequiredView(source, R.id.slidingmenu_name_tv, "field 'slidingmenuNameTv' and method 'onClick'");
    target.slidingmenuNameTv = Utils.castView(view, R.id.slidingmenu_name_tv, "field 'slidingmenuNameTv'", TextView.class);
    slidingmenuNameTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // slidingmenu_name_rl is cast to LinearLayout, while the other drawer rows below are
    // RelativeLayout; a mismatch with the layout throws at bind time.
    target.slidingmenuNameRl = Utils.findRequiredViewAsType(source, R.id.slidingmenu_name_rl, "field 'slidingmenuNameRl'", LinearLayout.class);
    // Every drawer menu entry follows the same triple: icon and label as plain fields, then the
    // row container as the clickable view.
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
    // slidingmenu_use_car is clickable like the other rows, but no icon or label for it is bound
    // here.
    view = Utils.findRequiredView(source, R.id.slidingmenu_use_car, "field 'slidingmenuUseCar' and method 'onClick'");
    target.slidingmenuUseCar = Utils.castView(view, R.id.slidingmenu_use_car, "field 'slidingmenuUseCar'", RelativeLayout.class);
    slidingmenuUseCarView = view;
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
    // layoutBlank and layoutScan, below, are cast to FrameLayout; both are clickable.
    view = Utils.findRequiredView(source, R.id.layout_blank, "field 'layoutBlank' and method 'onClick'");
    target.layoutBlank = Utils.castView(view, R.id.layout_blank, "field 'layoutBlank'", FrameLayout.class);
    layoutBlankView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.linearlayoutDrawer = Utils.findRequiredViewAsType(source, R.id.linearlayout_drawer, "field 'linearlayoutDrawer'", LinearLayout.class);
    // drawerlayout holds the support-library DrawerLayout; this binding only assigns it and does
    // not open or close the drawer.
    target.drawerlayout = Utils.findRequiredViewAsType(source, R.id.drawerlayout, "field 'drawerlayout'", DrawerLayout.class);
    view = Utils.findRequiredView(source, R.id.layout_scan, "field 'layoutScan' and method 'onClick'");
    target.layoutScan = Utils.castView(view, R.id.layout_scan, "field 'layoutScan'", FrameLayout.class);
    layoutScanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Last clickable view bound; its stored reference is also the last one cleared in unbind().
    view = Utils.findRequiredView(source, R.id.tv_more, "field 'tvMore' and method 'onClick'");
    target.tvMore = Utils.castView(view, R.id.tv_more, "field 'tvMore'", TextView.class);
    tvMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Must be called at most once; a second call throws because target was already cleared by the
   * first.
   */
  @Override
  public void unbind() {
    // Copies the field into a local so the fields can still be cleared after this.target is set to
    // null.
    MainActivity target = this.target;
    // Guard against double unbind: the first call passes and sets target to null, so a second call
    // finds null and throws IllegalStateException with this message.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other work, so even if a later step throws, a retry fails fast here and
    // does not clear again.
    this.target = null;

    // Drops every view reference on the activity, each field set in the constructor, so the
    // activity no longer points at the old view tree; code that reads these fields after unbind
    // gets null.
    target.drawerSwitch = null;
    target.titleContext = null;
    target.titleRightIv = null;
    target.newMessage = null;
    target.ivScan = null;
    target.topBar = null;
    target.viewPager = null;
    target.layoutOne = null;
    target.layoutTwo = null;
    target.tvThree = null;
    target.layoutThree = null;
    target.layoutMenu = null;
    target.indicatorOne = null;
    target.indicatorTwo = null;
    target.indicatorThree = null;
    target.indicatorFour = null;
    target.indicatorFive = null;
    target.layoutIndicator = null;
    target.ivBg = null;
    target.tvNote = null;
    target.ivCarFilter = null;
    target.tvTransporting = null;
    target.ivTransporting = null;
    target.layoutTransporting = null;
    target.tvWaitReceive = null;
    target.ivFinish = null;
    target.layoutWaitReceive = null;
    target.tvWaitPay = null;
    target.ivWaitPay = null;
    target.layoutWaitPay = null;
    target.layoutOrder = null;
    target.tvStatusNotice = null;
    target.tvStatus = null;
    target.layoutStatus = null;
    target.viewPagerOrder = null;
    target.viewPagerUse = null;
    target.layoutContent = null;
    target.gridView = null;
    target.myRelayout = null;
    target.scrollDownLayout = null;
    target.cl = null;
    target.avatar = null;
    target.slidingmenuNameTv = null;
    target.slidingmenuNameRl = null;
    target.slidingmenuMyorderIv = null;
    target.slidingmenuMyorderTv = null;
    target.slidingmenuMyorderRl = null;
    target.slidingmenuUseCar = null;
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
    target.layoutScan = null;
    target.tvMore = null;

    // Listeners are removed through this binding's own View fields, since the activity's fields
    // were set to null just above; without these references the views would keep listeners that
    // call back into the activity.
    titleRightIvView.setOnClickListener(null);
    titleRightIvView = null;
    layoutOneView.setOnClickListener(null);
    layoutOneView = null;
    layoutTwoView.setOnClickListener(null);
    layoutTwoView = null;
    layoutThreeView.setOnClickListener(null);
    layoutThreeView = null;
    tvNoteView.setOnClickListener(null);
    tvNoteView = null;
    ivCarFilterView.setOnClickListener(null);
    ivCarFilterView = null;
    layoutTransportingView.setOnClickListener(null);
    layoutTransportingView = null;
    layoutWaitReceiveView.setOnClickListener(null);
    layoutWaitReceiveView = null;
    layoutWaitPayView.setOnClickListener(null);
    layoutWaitPayView = null;
    layoutStatusView.setOnClickListener(null);
    layoutStatusView = null;
    layoutContentView.setOnClickListener(null);
    layoutContentView = null;
    avatarView.setOnClickListener(null);
    avatarView = null;
    slidingmenuNameTvView.setOnClickListener(null);
    slidingmenuNameTvView = null;
    slidingmenuMyorderRlView.setOnClickListener(null);
    slidingmenuMyorderRlView = null;
    slidingmenuUseCarView.setOnClickListener(null);
    slidingmenuUseCarView = null;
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
    layoutScanView.setOnClickListener(null);
    layoutScanView = null;
    tvMoreView.setOnClickListener(null);
    // Once the last reference is cleared, the binding holds no views, and target is null, so no
    // method on this instance can touch the activity again.
    tvMoreView = null;
  }
}
