/*
 * Binds a DealListActivity's views to its fields and sends clicks on the back view to onAction,
 * then undoes all of it in unbind. The constructor runs once against the inflated layout, and
 * unbind may run only once after it.
 */
package com.ralmelin.goodsowner.mode.wallet.billdetail;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralmelin.goodsowner.R;

public class DealListActivity_ViewBinding implements Unbinder {
    private DealListActivity target;
    /**
     * Kept only so unbind can remove the click listener after the target's own field has been
     * cleared.
     */
    private View titleBackView;

    public DealListActivity_ViewBinding(final DealListActivity target, View source) {
        this.target = target;
        View view;
        // Throws if the layout lacks this id; the quoted text names the field and the method in
        // that error.
        view = Utils.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onAction'");
        target.titleBack = Utils.castView(view, R.id.title_back, "field 'titleBack'", RelativeLayout.class);
        titleBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onAction(v);
            }
        });
        target.titleContext = Utils.findRequiredViewAsType(source,R.id.title_context, "field 'titleContext'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source,R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        DealListActivity target = this.target;
        // A second call finds target already null and fails here, so each binding can be released
        // only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;
        target.titleBack = null;
        target.titleContext = null;
        target.recyclerView = null;
        this.titleBackView.setOnClickListener(null);
        this.titleBackView = null;
    }
}
