/*
 * Binds the seventeen view fields of UnderWayActivity to views found by id in the given source
 * view, and clears them again on unbind. Each lookup is required. A layout without one of these
 * ids, or with a view of another class under it, makes the constructor throw with the field name
 * in the message. unbind drops the activity reference first, so a second call throws
 * IllegalStateException.
 */
package com.ralmelin.goodsowner.mode.ordermanager.sonorder.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralmelin.goodsowner.R;

public class UnderWayActivity_ViewBinding implements Unbinder {
    private UnderWayActivity target;

    /**
     * source is the view tree that is searched. When ButterKnife.bind is called with an activity,
     * this is the window's decor view holding the layout from setContentView.
     */
    public UnderWayActivity_ViewBinding(UnderWayActivity target, View source) {
        this.target = target;

        target.titleBack = Utils.findRequiredViewAsType(source, R.id.title_back, "field 'titleBack'", RelativeLayout.class);
        target.titleContext = Utils.findRequiredViewAsType(source, R.id.title_context, "field 'titleContext'", TextView.class);
        target.btTrack = Utils.findRequiredViewAsType(source, R.id.bt_track, "field 'btTrack'", TextView.class);
        target.ivLoad = Utils.findRequiredViewAsType(source, R.id.iv_load, "field 'ivLoad'", ImageView.class);
        target.dot1 = Utils.findRequiredViewAsType(source, R.id.dot1, "field 'dot1'", ImageView.class);
        target.dot2 = Utils.findRequiredViewAsType(source, R.id.dot2, "field 'dot2'", ImageView.class);
        target.dot3 = Utils.findRequiredViewAsType(source, R.id.dot3, "field 'dot3'", ImageView.class);
        target.ivUnload = Utils.findRequiredViewAsType(source, R.id.iv_unload, "field 'ivUnload'", ImageView.class);
        target.tvLoad = Utils.findRequiredViewAsType(source, R.id.tv_load, "field 'tvLoad'", TextView.class);
        target.tvUnload = Utils.findRequiredViewAsType(source, R.id.tv_unload, "field 'tvUnload'", TextView.class);
        target.carNo = Utils.findRequiredViewAsType(source, R.id.car_no, "field 'carNo'", TextView.class);
        target.ivExpand = Utils.findRequiredViewAsType(source, R.id.iv_expand, "field 'ivExpand'", ImageView.class);
        target.tvLoadNote = Utils.findRequiredViewAsType(source, R.id.tv_load_note, "field 'tvLoadNote'", TextView.class);
        target.tvLoadUnit = Utils.findRequiredViewAsType(source, R.id.tv_load_unit, "field 'tvLoadUnit'", TextView.class);
        target.tvLoadAmount = Utils.findRequiredViewAsType(source, R.id.tv_load_amount, "field 'tvLoadAmount'", TextView.class);
        target.tvUnloadNote = Utils.findRequiredViewAsType(source, R.id.tv_unload_note, "field 'tvUnloadNote'", TextView.class);
        target.ivLoadBill = Utils.findRequiredViewAsType(source, R.id.iv_load_bill, "field 'ivLoadBill'", ImageView.class);
    }

    @Override
    public void unbind() {
        UnderWayActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this point, any code that reads these fields in the activity gets null.
        target.titleBack = null;
        target.titleContext = null;
        target.btTrack = null;
        target.ivLoad = null;
        target.dot1 = null;
        target.dot2 = null;
        target.dot3 = null;
        target.ivUnload = null;
        target.tvLoad = null;
        target.tvUnload = null;
        target.carNo = null;
        target.ivExpand = null;
        target.tvLoadNote = null;
        target.tvLoadUnit = null;
        target.tvLoadAmount = null;
        target.tvUnloadNote = null;
        target.ivLoadBill = null;
    }
}
