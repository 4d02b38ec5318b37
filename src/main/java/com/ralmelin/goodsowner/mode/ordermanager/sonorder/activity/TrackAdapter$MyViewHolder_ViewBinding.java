/*
 * Connects each field of a TrackAdapter row holder to its view in an inflated row, and later
 * releases those references. The constructor looks up seven views by id. unbind clears them and
 * may run only once for each binding.
 */
package com.ralmelin.goodsowner.mode.ordermanager.sonorder.activity;

import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralmelin.goodsowner.R;

public class TrackAdapter$MyViewHolder_ViewBinding implements Unbinder {
    private TrackAdapter.MyViewHolder target;

    /**
     * Every lookup is required: Utils.findRequiredViewAsType throws when the row lacks the id, or
     * when the view there is not of the named class. The quoted field name appears in that error
     * message.
     */
    public TrackAdapter$MyViewHolder_ViewBinding(TrackAdapter.MyViewHolder target, View source) {
        this.target = target;

        target.timeDay = Utils.findRequiredViewAsType(source, R.id.time_day, "field 'timeDay'", TextView.class);
        target.timeMinute = Utils.findRequiredViewAsType(source, R.id.time_minute, "field 'timeMinute'", TextView.class);
        target.circle = Utils.findRequiredViewAsType(source, R.id.circle, "field 'circle'", ImageView.class);
        target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", FrameLayout.class);
        target.statusNote = Utils.findRequiredViewAsType(source, R.id.status_note, "field 'statusNote'", TextView.class);
        target.statusDetail = Utils.findRequiredViewAsType(source, R.id.status_detail, "field 'statusDetail'", TextView.class);
        target.layoutTransporting = Utils.findRequiredViewAsType(source, R.id.layout_transporting, "field 'layoutTransporting'", ConstraintLayout.class);
    }

    @Override
    public void unbind() {
        TrackAdapter.MyViewHolder target = this.target;
        // Dropping target before clearing the fields makes a second call fail here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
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
