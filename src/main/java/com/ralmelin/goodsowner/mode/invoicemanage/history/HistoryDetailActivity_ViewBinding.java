/*
 * Sets each annotated view field of HistoryDetailActivity from its view id, and clears those
 * fields again on unbind. ButterKnife.bind(this) in the activity finds this class by its name and
 * calls the constructor with the activity and the window's decor view. Every lookup is required: a
 * missing id or a view of another type fails with an exception that names the field.
 */
package com.ralmelin.goodsowner.mode.invoicemanage.history;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.ralmelin.goodsowner.R;

public class HistoryDetailActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. It becomes null after unbind, which is how a second unbind is detected.
   */
  private HistoryDetailActivity target;

  public HistoryDetailActivity_ViewBinding(HistoryDetailActivity target, View source) {
    this.target = target;

    // The quoted text is used only in the error message when this lookup fails; it names the field
    // that could not be bound.
    target.titleBack = Utils.findRequiredViewAsType(source, R.id.title_back, "field 'titleBack'", RelativeLayout.class);
    target.titleContext = Utils.findRequiredViewAsType(source, R.id.title_context, "field 'titleContext'", TextView.class);
    target.recycle = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'recycle'", RecyclerView.class);
    target.iv1 = Utils.findRequiredViewAsType(source, R.id.iv_1, "field 'iv1'", ImageView.class);
    target.myoilcardTv = Utils.findRequiredViewAsType(source, R.id.myoilcard_tv, "field 'myoilcardTv'", TextView.class);
    target.myoilcardRl = Utils.findRequiredViewAsType(source, R.id.myoilcard_rl, "field 'myoilcardRl'", RelativeLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.headNote = Utils.findRequiredViewAsType(source, R.id.head_note, "field 'headNote'", TextView.class);
    target.layoutHead = Utils.findRequiredViewAsType(source, R.id.layout_head, "field 'layoutHead'", RelativeLayout.class);
    target.verifyStatus = Utils.findRequiredViewAsType(source, R.id.verify_status, "field 'verifyStatus'", TextView.class);
    target.layoutInfo = Utils.findRequiredViewAsType(source, R.id.layout_info, "field 'layoutInfo'", RelativeLayout.class);
    target.contains = Utils.findRequiredViewAsType(source, R.id.contains, "field 'contains'", TextView.class);
    target.ivGoods = Utils.findRequiredViewAsType(source, R.id.iv_goods, "field 'ivGoods'", ImageView.class);
    target.ivStart = Utils.findRequiredViewAsType(source, R.id.iv_start, "field 'ivStart'", ImageView.class);
    target.ivEnd = Utils.findRequiredViewAsType(source, R.id.iv_end, "field 'ivEnd'", ImageView.class);
    target.mGoodsInfo = Utils.findRequiredViewAsType(source, R.id.goods_info, "field 'mGoodsInfo'", TextView.class);
    target.tvStart = Utils.findRequiredViewAsType(source, R.id.tv_start, "field 'tvStart'", TextView.class);
    target.tvEnd = Utils.findRequiredViewAsType(source, R.id.tv_end, "field 'tvEnd'", TextView.class);
    target.money = Utils.findRequiredViewAsType(source, R.id.money, "field 'money'", TextView.class);
    target.layoutUseCar = Utils.findRequiredViewAsType(source, R.id.layout_use_car, "field 'layoutUseCar'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    HistoryDetailActivity target = this.target;
    // Unbinding twice is reported as an error rather than ignored.
    if (target == null) { throw new IllegalStateException("Bindings already cleared.");}
    this.target = null;

    // Every bound field is set back to null, so after unbinding the activity holds no reference to
    // these views.
    target.titleBack = null;
    target.titleContext = null;
    target.recycle = null;
    target.iv1 = null;
    target.myoilcardTv = null;
    target.myoilcardRl = null;
    target.refreshLayout = null;
    target.headNote = null;
    target.layoutHead = null;
    target.verifyStatus = null;
    target.layoutInfo = null;
    target.contains = null;
    target.ivGoods = null;
    target.ivStart = null;
    target.ivEnd = null;
    target.mGoodsInfo = null;
    target.tvStart = null;
    target.tvEnd = null;
    target.money = null;
    target.layoutUseCar = null;
  }
}
