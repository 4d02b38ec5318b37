package com.ralmelin.goodsowner.mode.ordermanager.sonorder.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.b_2;

import com.ralmelin.goodsowner.R;

public class UnderWayActivity_ViewBinding implements Unbinder {
    private UnderWayActivity target;

    public UnderWayActivity_ViewBinding(UnderWayActivity target, View source) {
        this.target = target;

        target.titleBack = b_2.a(source, R.id.title_back, "field 'titleBack'", RelativeLayout.class);
        target.titleContext = b_2.a(source, R.id.title_context, "field 'titleContext'", TextView.class);
        target.btTrack = b_2.a(source, R.id.bt_track, "field 'btTrack'", TextView.class);
        target.ivLoad = b_2.a(source, R.id.iv_load, "field 'ivLoad'", ImageView.class);
        target.dot1 = b_2.a(source, R.id.dot1, "field 'dot1'", ImageView.class);
        target.dot2 = b_2.a(source, R.id.dot2, "field 'dot2'", ImageView.class);
        target.dot3 = b_2.a(source, R.id.dot3, "field 'dot3'", ImageView.class);
        target.ivUnload = b_2.a(source, R.id.iv_unload, "field 'ivUnload'", ImageView.class);
        target.tvLoad = b_2.a(source, R.id.tv_load, "field 'tvLoad'", TextView.class);
        target.tvUnload = b_2.a(source, R.id.tv_unload, "field 'tvUnload'", TextView.class);
        target.carNo = b_2.a(source, R.id.car_no, "field 'carNo'", TextView.class);
        target.ivExpand = b_2.a(source, R.id.iv_expand, "field 'ivExpand'", ImageView.class);
        target.tvLoadNote = b_2.a(source, R.id.tv_load_note, "field 'tvLoadNote'", TextView.class);
        target.tvLoadUnit = b_2.a(source, R.id.tv_load_unit, "field 'tvLoadUnit'", TextView.class);
        target.tvLoadAmount = b_2.a(source, R.id.tv_load_amount, "field 'tvLoadAmount'", TextView.class);
        target.tvUnloadNote = b_2.a(source, R.id.tv_unload_note, "field 'tvUnloadNote'", TextView.class);
        target.ivLoadBill = b_2.a(source, R.id.iv_load_bill, "field 'ivLoadBill'", ImageView.class);
    }

    @Override
    public void unbind() {
        UnderWayActivity target = this.target;
        // Calling unbind a second time throws rather than clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each field releases the activity's references to its views. Any later use of
        // these fields throws NullPointerException.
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
