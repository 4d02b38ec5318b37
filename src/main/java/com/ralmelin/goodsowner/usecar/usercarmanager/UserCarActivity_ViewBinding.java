/*
 * Connects UserCarActivity's fields to views in its layout and sends clicks on six of those views
 * to the activity's single onClick method. The constructor does all the work. It finds each
 * required view by resource id under the given source view, casts it to the field's type, and
 * assigns it to the activity. Six of those views also get a listener, and the constructor keeps a
 * reference to each of those six views. unbind reverses this: it clears the activity's fields and
 * detaches the six listeners, and it may run only once per binding.
 */
package com.ralmelin.goodsowner.usecar.usercarmanager;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.ralmelin.goodsowner.R;
import com.yinglan.scrolllayout.ScrollLayout;

public class UserCarActivity_ViewBinding implements Unbinder {

  /**
   * Also acts as the live flag. unbind sets it to null, and a second unbind call sees that and
   * throws.
   */
  private UserCarActivity target;

  /**
   * This and the next five fields hold the views that got click listeners. unbind uses them to
   * detach the listeners without searching the layout again.
   */
  private View viewRefreshMap;

  private View viewIvMap;

  private View viewTvShowMap;

  private View viewLayoutContent;

  private View viewBack;

  private View viewTvLookDetail;

  /**
   * Every lookup here is required. ButterKnife's Utils throws IllegalStateException, with the
   * quoted field description in the message, if an id is absent under source or the view has a
   * different type. Any layout bound this way must contain all the ids listed below.
   */
  public UserCarActivity_ViewBinding(final UserCarActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType does the lookup and the cast in one call. It is used for views that
    // need only a field and no listener.
    target.mapView = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'mapView'", MapView.class);
    // Clickable views are found first and cast separately. This keeps the plain View in the local
    // variable so the listener can be attached and the view stored in viewRefreshMap for unbind.
    view = Utils.findRequiredView(source, R.id.refresh_map, "field 'refreshMap' and method 'onClick'");
    target.refreshMap = Utils.castView(view, R.id.refresh_map, "field 'refreshMap'", ImageView.class);
    viewRefreshMap = view;
    // DebouncingOnClickListener drops clicks that arrive while an earlier click is still being
    // handled, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All six listeners call the same target.onClick with the clicked view. The activity has
        // to tell them apart, for example by v.getId().
        target.onClick(v);
      }
    });
    target.slipeNote = Utils.findRequiredViewAsType(source, R.id.slipe_note, "field 'slipeNote'", FrameLayout.class);
    target.routeAddress = Utils.findRequiredViewAsType(source, R.id.route_address, "field 'routeAddress'", TextView.class);
    target.routeTime = Utils.findRequiredViewAsType(source, R.id.route_time, "field 'routeTime'", TextView.class);
    // Same pattern as refresh_map: this view gets a field, a listener, and a saved reference in
    // viewIvMap.
    view = Utils.findRequiredView(source, R.id.iv_map, "field 'ivMap' and method 'onClick'");
    target.ivMap = Utils.castView(view, R.id.iv_map, "field 'ivMap'", ImageView.class);
    viewIvMap = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_show_map, "field 'tvShowMap' and method 'onClick'");
    target.tvShowMap = Utils.castView(view, R.id.tv_show_map, "field 'tvShowMap'", TextView.class);
    viewTvShowMap = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // layout_content is a LinearLayout, but it is clickable here like the image and text views. It
    // is cast to LinearLayout for the field, while its listener is attached through the plain
    // View.
    view = Utils.findRequiredView(source, R.id.layout_content, "field 'layoutContent' and method 'onClick'");
    target.layoutContent = Utils.castView(view, R.id.layout_content, "field 'layoutContent'", LinearLayout.class);
    viewLayoutContent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // scrollDownLayout comes from an external ScrollLayout class. It is bound by type only and has
    // no listener attached here.
    target.scrollDownLayout = Utils.findRequiredViewAsType(source, R.id.scroll_down_layout, "field 'scrollDownLayout'", ScrollLayout.class);
    // back is the fifth clickable view. It goes through the same find, cast, store and listen
    // sequence.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // From here to tvTypeSetting-free fields the views are plain lookups, except tv_look_detail
    // below. These fields are filled in the same order in which unbind clears them.
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", FrameLayout.class);
    target.btnTwo = Utils.findRequiredViewAsType(source, R.id.btn_two, "field 'btnTwo'", TextView.class);
    target.btnOne = Utils.findRequiredViewAsType(source, R.id.btn_one, "field 'btnOne'", TextView.class);
    target.tvUseCarNo = Utils.findRequiredViewAsType(source, R.id.tv_use_car_no, "field 'tvUseCarNo'", TextView.class);
    target.ivCallDriver = Utils.findRequiredViewAsType(source, R.id.iv_call_driver, "field 'ivCallDriver'", ImageView.class);
    target.tvCarNo = Utils.findRequiredViewAsType(source, R.id.tv_car_no, "field 'tvCarNo'", TextView.class);
    target.tvCarType = Utils.findRequiredViewAsType(source, R.id.tv_car_type, "field 'tvCarType'", TextView.class);
    // tv_look_detail is the sixth and last view that gets a listener.
    view = Utils.findRequiredView(source, R.id.tv_look_detail, "field 'tvLookDetail' and method 'onClick'");
    target.tvLookDetail = Utils.castView(view, R.id.tv_look_detail, "field 'tvLookDetail'", TextView.class);
    viewTvLookDetail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The remaining views are display-only TextViews, ImageViews and LinearLayouts. Any clicks on
    // call_consigner or call_consignee are not wired here.
    target.tvGoodsType = Utils.findRequiredViewAsType(source, R.id.tv_goods_type, "field 'tvGoodsType'", TextView.class);
    target.tvGoodsAmount = Utils.findRequiredViewAsType(source, R.id.tv_goods_amount, "field 'tvGoodsAmount'", TextView.class);
    target.tvGoodsPrice = Utils.findRequiredViewAsType(source, R.id.tv_goods_price, "field 'tvGoodsPrice'", TextView.class);
    target.tvHopeArriveTime = Utils.findRequiredViewAsType(source, R.id.tv_hope_arrive_time, "field 'tvHopeArriveTime'", TextView.class);
    target.tvInsuranceAmount = Utils.findRequiredViewAsType(source, R.id.tv_insurance_amount, "field 'tvInsuranceAmount'", TextView.class);
    target.tvServiceType = Utils.findRequiredViewAsType(source, R.id.tv_service_type, "field 'tvServiceType'", TextView.class);
    target.callConsigner = Utils.findRequiredViewAsType(source, R.id.call_consigner, "field 'callConsigner'", ImageView.class);
    target.tvConsignerName = Utils.findRequiredViewAsType(source, R.id.tv_consigner_name, "field 'tvConsignerName'", TextView.class);
    target.layoutSendGoods = Utils.findRequiredViewAsType(source, R.id.layout_send_goods, "field 'layoutSendGoods'", LinearLayout.class);
    target.deliveryAddress = Utils.findRequiredViewAsType(source, R.id.delivery_address, "field 'deliveryAddress'", TextView.class);
    target.callConsignee = Utils.findRequiredViewAsType(source, R.id.call_consignee, "field 'callConsignee'", ImageView.class);
    target.tvConsigneeName = Utils.findRequiredViewAsType(source, R.id.tv_consignee_name, "field 'tvConsigneeName'", TextView.class);
    target.layoutReceiveGoods = Utils.findRequiredViewAsType(source, R.id.layout_receive_goods, "field 'layoutReceiveGoods'", LinearLayout.class);
    target.shippingAddress = Utils.findRequiredViewAsType(source, R.id.shipping_address, "field 'shippingAddress'", TextView.class);
    target.tvTransportFee = Utils.findRequiredViewAsType(source, R.id.tv_transport_fee, "field 'tvTransportFee'", TextView.class);
    target.tvInsuranceFee = Utils.findRequiredViewAsType(source, R.id.tv_insurance_fee, "field 'tvInsuranceFee'", TextView.class);
    target.tvServiceFee = Utils.findRequiredViewAsType(source, R.id.tv_service_fee, "field 'tvServiceFee'", TextView.class);
    target.tvAllFee = Utils.findRequiredViewAsType(source, R.id.tv_all_fee, "field 'tvAllFee'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvWatiPay = Utils.findRequiredViewAsType(source, R.id.tv_wati_pay, "field 'tvWatiPay'", TextView.class);
    target.tvStatusNote = Utils.findRequiredViewAsType(source, R.id.tv_status_note, "field 'tvStatusNote'", TextView.class);
  }

  /**
   * The activity is expected to call this once when its views go away. Afterwards its view fields
   * read null.
   */
  @Override
  public void unbind() {
    UserCarActivity target = this.target;
    // A repeated unbind fails with IllegalStateException because target was cleared on the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before anything else. If a later step throws, a retry still reports the
    // bindings as already cleared.
    this.target = null;

    // Setting each field to null drops the activity's references to the view tree. Code in the
    // activity that runs after unbind must therefore handle null fields.
    target.mapView = null;
    target.refreshMap = null;
    target.slipeNote = null;
    target.routeAddress = null;
    target.routeTime = null;
    target.ivMap = null;
    target.tvShowMap = null;
    target.layoutContent = null;
    target.scrollDownLayout = null;
    target.back = null;
    target.root = null;
    target.btnTwo = null;
    target.btnOne = null;
    target.tvUseCarNo = null;
    target.ivCallDriver = null;
    target.tvCarNo = null;
    target.tvCarType = null;
    target.tvLookDetail = null;
    target.tvGoodsType = null;
    target.tvGoodsAmount = null;
    target.tvGoodsPrice = null;
    target.tvHopeArriveTime = null;
    target.tvInsuranceAmount = null;
    target.tvServiceType = null;
    target.callConsigner = null;
    target.tvConsignerName = null;
    target.layoutSendGoods = null;
    target.deliveryAddress = null;
    target.callConsignee = null;
    target.tvConsigneeName = null;
    target.layoutReceiveGoods = null;
    target.shippingAddress = null;
    target.tvTransportFee = null;
    target.tvInsuranceFee = null;
    target.tvServiceFee = null;
    target.tvAllFee = null;
    target.tvTitle = null;
    target.tvWatiPay = null;
    target.tvStatusNote = null;

    // Removing each listener matters because every anonymous listener captured target. Leaving
    // them attached would keep the activity reachable from the views.
    viewRefreshMap.setOnClickListener(null);
    viewRefreshMap = null;
    viewIvMap.setOnClickListener(null);
    viewIvMap = null;
    viewTvShowMap.setOnClickListener(null);
    viewTvShowMap = null;
    viewLayoutContent.setOnClickListener(null);
    viewLayoutContent = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewTvLookDetail.setOnClickListener(null);
    viewTvLookDetail = null;
  }
}
