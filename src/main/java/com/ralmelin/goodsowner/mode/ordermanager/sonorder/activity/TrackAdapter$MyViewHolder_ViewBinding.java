package com.ralmelin.goodsowner.mode.ordermanager.sonorder.activity;

import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.b_2;

import com.ralmelin.goodsowner.R;

public class TrackAdapter$MyViewHolder_ViewBinding implements Unbinder {
    private TrackAdapter.MyViewHolder target;

    public TrackAdapter$MyViewHolder_ViewBinding(TrackAdapter.MyViewHolder target, View source) {
        this.target = target;

        target.timeDay = b_2.a(source, R.id.time_day, "field 'timeDay'", TextView.class);
        target.timeMinute = b_2.a(source, R.id.time_minute, "field 'timeMinute'", TextView.class);
        target.circle = b_2.a(source, R.id.circle, "field 'circle'", ImageView.class);
        target.layout = b_2.a(source, R.id.layout, "field 'layout'", FrameLayout.class);
        target.statusNote = b_2.a(source, R.id.status_note, "field 'statusNote'", TextView.class);
        target.statusDetail = b_2.a(source, R.id.status_detail, "field 'statusDetail'", TextView.class);
        target.layoutTransporting = b_2.a(source, R.id.layout_transporting, "field 'layoutTransporting'", ConstraintLayout.class);
    }

    @Override
    public void unbind() {
        TrackAdapter.MyViewHolder target = this.target;
        // A second unbind fails at once rather than clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first so this binding drops the holder. The lines below then drop the holder's
        // references to its views.
        this.target = null;

        target.timeDay = null;
        target.timeMinute = null;
        target.circle = null;
        target.layout = null;
        target.statusNote = null;
        target.statusDetail = null;
        target.layoutTransporting = null;
    }
}
