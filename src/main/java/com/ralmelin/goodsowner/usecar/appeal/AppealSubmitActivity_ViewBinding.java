/*
 * Binds AppealSubmitActivity's six view fields. For title_back and tv_next it also installs
 * DebouncingOnClickListener instances that forward to onViewClicked. Those two views are kept in
 * fields so that unbind can remove the listeners as well as null the activity's fields.
 */
package com.ralmelin.goodsowner.usecar.appeal;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralmelin.goodsowner.R;

public class AppealSubmitActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null value means a second unbind throws.
     */
    private AppealSubmitActivity target;

    private View titleBackView;
    private View nextView;

    /**
     * target is final so that the anonymous click listeners can capture it.
     */
    public AppealSubmitActivity_ViewBinding(final AppealSubmitActivity target, View source) {
        this.target = target;

        View view;
        // The raw view is fetched first because it serves as both the cast field value and the
        // view that receives the listener.
        view = Utils.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onViewClicked'");
        target.titleBack = Utils.castView(view, R.id.title_back, "field 'titleBack'", RelativeLayout.class);
        titleBackView = view;
        // Butterknife's DebouncingOnClickListener ignores clicks that arrive before it re-enables
        // itself on the main thread, so a double tap runs doClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.titleContext = Utils.findRequiredViewAsType(source, R.id.title_context, "field 'titleContext'", TextView.class);
        target.imgStatus = Utils.findRequiredViewAsType(source, R.id.img_status, "field 'imgStatus'", ImageView.class);
        target.secondTitle = Utils.findRequiredViewAsType(source, R.id.second_title, "field 'secondTitle'", TextView.class);
        target.thirdTitle = Utils.findRequiredViewAsType(source, R.id.third_title, "field 'thirdTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onViewClicked'");
        target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", TextView.class);
        nextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        AppealSubmitActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBack = null;
        target.titleContext = null;
        target.imgStatus = null;
        target.secondTitle = null;
        target.thirdTitle = null;
        target.tvNext = null;

        // The listeners hold a reference to target, so they are removed to stop the views from
        // keeping the activity reachable after unbind.
        titleBackView.setOnClickListener(null);
        titleBackView = null;
        nextView.setOnClickListener(null);
        nextView = null;
    }
}
