/*
 * Connects a DriverApplyCancelActivity to its laid-out views. The constructor looks up each
 * required view under the given source by resource id, casts it to the field's type and stores it
 * on the activity. Four of those views (the don't-agree row, the agree row, the next button and
 * the back icon) also get a debouncing click listener. Each listener forwards to the activity's
 * single onClick, so that method must tell them apart by the clicked view's id. Those four views
 * are also kept here so unbind can null every activity field and detach the listeners; unbind may
 * run only once.
 */
package com.ralmelin.goodsowner.usecar.cancelorder.goodsowner;

import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralmelin.goodsowner.R;

public class DriverApplyCancelActivity_ViewBinding implements Unbinder {
  /**
   * The activity that receives the views. Set to null by unbind, which is how a second unbind call
   * is detected.
   */
  private DriverApplyCancelActivity target;

  /**
   * Clickable views held here only so unbind can remove their listeners, because by then the
   * activity's own fields are already null and no longer reach them.
   */
  private View viewLayoutDontAgree;

  private View viewLayoutAgree;

  private View viewBtNext;

  private View viewBack;

  /**
   * Binding is eager and follows declaration order. The first id missing from source, or of an
   * unexpected class, makes the Utils lookup throw with the description string naming the field.
   * Fields assigned before that point stay set.
   */
  public DriverApplyCancelActivity_ViewBinding(final DriverApplyCancelActivity target, View source) {
    this.target = target;

    View view;
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.moneyNote = Utils.findRequiredViewAsType(source, R.id.money_note, "field 'moneyNote'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.rbDontAgree = Utils.findRequiredViewAsType(source, R.id.rb_dont_agree, "field 'rbDontAgree'", ImageView.class);
    // For clickable views the plain View is looked up first and cast separately, so the same
    // object can go both into the activity field and into the listener slot. The description names
    // the method too, so a failure reports both uses.
    view = Utils.findRequiredView(source, R.id.layout_dont_agree, "field 'layoutDontAgree' and method 'onClick'");
    target.layoutDontAgree = Utils.castView(view, R.id.layout_dont_agree, "field 'layoutDontAgree'", ConstraintLayout.class);
    viewLayoutDontAgree = view;
    // DebouncingOnClickListener drops clicks that come in quick succession, so a double tap
    // reaches onClick once. The listener captures target, which is why unbind must detach it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rbAgree = Utils.findRequiredViewAsType(source, R.id.rb_agree, "field 'rbAgree'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.layout_agree, "field 'layoutAgree' and method 'onClick'");
    target.layoutAgree = Utils.castView(view, R.id.layout_agree, "field 'layoutAgree'", ConstraintLayout.class);
    viewLayoutAgree = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The next button shares onClick with the two choice rows; nothing in this class records which
    // row was picked.
    view = Utils.findRequiredView(source, R.id.bt_next, "field 'btNext' and method 'onClick'");
    target.btNext = Utils.castView(view, R.id.bt_next, "field 'btNext'", Button.class);
    viewBtNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The views from here to tvAllFee are display-only and get no listener, so unbind only nulls
    // them.
    target.cancelReason = Utils.findRequiredViewAsType(source, R.id.cancel_reason, "field 'cancelReason'", TextView.class);
    target.cancelReasonLayout = Utils.findRequiredViewAsType(source, R.id.cancel_reason_layout, "field 'cancelReasonLayout'", FrameLayout.class);
    target.tvUploadImg = Utils.findRequiredViewAsType(source, R.id.tv_upload_img, "field 'tvUploadImg'", TextView.class);
    target.cancelImg = Utils.findRequiredViewAsType(source, R.id.cancel_img, "field 'cancelImg'", ImageView.class);
    target.cancelImgTwo = Utils.findRequiredViewAsType(source, R.id.cancel_img_two, "field 'cancelImgTwo'", ImageView.class);
    target.cancelImgThree = Utils.findRequiredViewAsType(source, R.id.cancel_img_three, "field 'cancelImgThree'", ImageView.class);
    target.layoutImg = Utils.findRequiredViewAsType(source, R.id.layout_img, "field 'layoutImg'", LinearLayout.class);
    target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_order_no, "field 'tvOrderNo'", TextView.class);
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
    // The back icon is an ImageView yet routes through the same onClick, so the activity's handler
    // has four ids to cover.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * The instance field is cleared before anything else, so a repeat call fails fast with
   * IllegalStateException instead of touching views twice. The local copy keeps the activity
   * reachable for the rest of this method.
   */
  @Override
  public void unbind() {
    DriverApplyCancelActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field lets the views be released even while the activity object lingers. Any
    // use of these fields in the activity after this point finds null.
    target.tvTime = null;
    target.moneyNote = null;
    target.tvMoney = null;
    target.rbDontAgree = null;
    target.layoutDontAgree = null;
    target.rbAgree = null;
    target.layoutAgree = null;
    target.btNext = null;
    target.cancelReason = null;
    target.cancelReasonLayout = null;
    target.tvUploadImg = null;
    target.cancelImg = null;
    target.cancelImgTwo = null;
    target.cancelImgThree = null;
    target.layoutImg = null;
    target.tvOrderNo = null;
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
    target.back = null;

    // Listeners are removed through the stored views, since the matching activity fields were just
    // nulled. Each stored view is then dropped as well, so the listener and its captured activity
    // can be released.
    viewLayoutDontAgree.setOnClickListener(null);
    viewLayoutDontAgree = null;
    viewLayoutAgree.setOnClickListener(null);
    viewLayoutAgree = null;
    viewBtNext.setOnClickListener(null);
    viewBtNext = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
