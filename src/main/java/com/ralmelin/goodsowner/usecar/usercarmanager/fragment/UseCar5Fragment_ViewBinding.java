/*
 * Binds the sixteen @BindView fields of UseCar5Fragment to views in the inflated layout, and
 * releases them on unbind. ButterKnife.bind in the fragment's onCreateView creates this binding
 * with the root view as source. The fragment's onDestroy calls unbind, after which every one of
 * those view fields is null.
 */
package com.ralmelin.goodsowner.usecar.usercarmanager.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.ralmelin.goodsowner.R;

public class UseCar5Fragment_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null value means this binding has already been released.
     */
    private UseCar5Fragment target;

    public UseCar5Fragment_ViewBinding(UseCar5Fragment target, View source) {
        this.target = target;

        target.orderAmount = Utils.findRequiredViewAsType(source, R.id.order_amount, "field 'orderAmount'", TextView.class);
        target.oneOrder = Utils.findRequiredViewAsType(source, R.id.one_order, "field 'oneOrder'", TextView.class);
        target.billType = Utils.findRequiredViewAsType(source, R.id.bill_type, "field 'billType'", TextView.class);
        target.chooseType = Utils.findRequiredViewAsType(source, R.id.choose_type, "field 'chooseType'", ImageView.class);
        target.layoutTime = Utils.findRequiredViewAsType(source, R.id.layout_time, "field 'layoutTime'", LinearLayout.class);
        target.iv1 = Utils.findRequiredViewAsType(source, R.id.iv_1, "field 'iv1'", ImageView.class);
        target.contentNote = Utils.findRequiredViewAsType(source, R.id.content_note, "field 'contentNote'", TextView.class);
        target.rlEmpty = Utils.findRequiredViewAsType(source, R.id.rl_empty, "field 'rlEmpty'", RelativeLayout.class);
        target.recycle = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'recycle'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.notice = Utils.findRequiredViewAsType(source, R.id.notice, "field 'notice'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.notice1 = Utils.findRequiredViewAsType(source, R.id.notice1, "field 'notice1'", LinearLayout.class);
        target.reset = Utils.findRequiredViewAsType(source, R.id.reset, "field 'reset'", TextView.class);
        target.query = Utils.findRequiredViewAsType(source, R.id.query, "field 'query'", TextView.class);
        target.chooseCarLayout = Utils.findRequiredViewAsType(source, R.id.choose_car_layout, "field 'chooseCarLayout'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        UseCar5Fragment target = this.target;
        // A second call throws, because the first call already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Once these are null, loadPage's callbacks find refreshLayout null, which they check
        // before using it.
        target.orderAmount = null;
        target.oneOrder = null;
        target.billType = null;
        target.chooseType = null;
        target.layoutTime = null;
        target.iv1 = null;
        target.contentNote = null;
        target.rlEmpty = null;
        target.recycle = null;
        target.refreshLayout = null;
        target.notice = null;
        target.tvTime = null;
        target.notice1 = null;
        target.reset = null;
        target.query = null;
        target.chooseCarLayout = null;
    }
}
