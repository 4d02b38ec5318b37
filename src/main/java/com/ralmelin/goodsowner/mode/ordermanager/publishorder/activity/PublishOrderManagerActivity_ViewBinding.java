/*
 * Resolves the PublishOrderManagerActivity views by id and assigns them to its fields. It also
 * routes clicks on title_back to the activity's onClick method. It keeps its own reference to that
 * clicked view, so unbind can detach the listener after the activity's fields are cleared.
 */
package com.ralmelin.goodsowner.mode.ordermanager.publishorder.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.ralmelin.goodsowner.R;

public class PublishOrderManagerActivity_ViewBinding implements Unbinder {
    private PublishOrderManagerActivity target;

    /**
     * Held separately because unbind nulls target.titleBack before removing the listener.
     */
    private View titleBackView;

    public PublishOrderManagerActivity_ViewBinding(final PublishOrderManagerActivity target, View source) {
        this.target = target;

        View view;
        // A single lookup serves both the field and the click binding. The description mentions
        // both, so an error names each use.
        view = Utils.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onClick'");
        target.titleBack = Utils.castView(view, R.id.title_back, "field 'titleBack'", RelativeLayout.class);
        titleBackView = view;
        // ButterKnife's debouncing listener ignores a click that arrives too soon after the
        // previous one, so a double tap does not start the home screen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                // The clicked view is passed on, and onClick switches on its id.
                target.onClick(view);
            }
        });
        target.titleContext = Utils.findRequiredViewAsType(source, R.id.title_context, "field 'titleContext'", TextView.class);
        target.tl3 = Utils.findRequiredViewAsType(source, R.id.tl_3, "field 'tl3'", SlidingTabLayout.class);
        target.rlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
        target.mainPager = Utils.findRequiredViewAsType(source, R.id.mainPager, "field 'mainPager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        PublishOrderManagerActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBack = null;
        target.titleContext = null;
        target.tl3 = null;
        target.rlTop = null;
        target.mainPager = null;

        // Removing the listener stops later clicks from reaching an activity that has already been
        // unbound.
        titleBackView.setOnClickListener(null);
        titleBackView = null;
    }
}
