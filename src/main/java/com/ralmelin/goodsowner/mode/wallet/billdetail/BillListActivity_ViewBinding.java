/*
 * Binds BillListActivity's views from a given root view with ButterKnife's Utils and connects the
 * back button to its onMyClick. The lookups are required, so a missing id or a wrong view class
 * throws during binding. Only titleBack gets a click listener, and that view is also kept here so
 * unbind can detach it after clearing the activity's view fields. unbind works once; a second call
 * throws.
 */
package com.ralmelin.goodsowner.mode.wallet.billdetail;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.ralmelin.goodsowner.R;

public class BillListActivity_ViewBinding implements Unbinder {

    private BillListActivity target;
    /**
     * Kept separately because unbind nulls target.titleBack before it detaches the listener.
     */
    private View viewTitleBack;

    public BillListActivity_ViewBinding(final BillListActivity target, View source) {
        this.target = target;
        View view;
        view = Utils.findRequiredView(source,R.id.title_back,"field 'titleBack' and method 'onMyClick'");
        target.titleBack = Utils.castView(view,R.id.title_back,"field 'titleBack'",RelativeLayout.class);
        viewTitleBack = view;
        // The debouncing listener drops a click that comes too soon after another, so a quick
        // double tap calls onMyClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onMyClick(clicked);
            }
        });
        // The remaining views get fields only; several of them get listeners later, in the
        // activity's initListeners.
        target.titleContext = Utils.findRequiredViewAsType(source,R.id.title_context,"field 'titleContext'",TextView.class);
        target.recycle = Utils.findRequiredViewAsType(source,R.id.recycle,"field 'recycle'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source,R.id.refresh_layout,"field 'refreshLayout'",
                SmartRefreshLayout.class);
        target.rlEmpty = Utils.findRequiredViewAsType(source,R.id.rl_empty,"field 'rlEmpty'",RelativeLayout.class);
        target.chooseType = Utils.findRequiredViewAsType(source,R.id.choose_type,"field 'chooseType'",ImageView.class);
        target.gridView = Utils.findRequiredViewAsType(source,R.id.gridView,"field 'gridView'",GridView.class);
        target.reset = Utils.findRequiredViewAsType(source,R.id.reset,"field 'reset'",TextView.class);
        target.confirmCar = Utils.findRequiredViewAsType(source,R.id.confirm_car,"field 'confirmCar'",TextView.class);
        target.chooseCarLayout = Utils.findRequiredViewAsType(source,R.id.choose_car_layout,"field 'chooseCarLayout'",LinearLayout.class);
        target.billType = Utils.findRequiredViewAsType(source,R.id.bill_type,"field 'billType'",TextView.class);
    }

    @Override
    public void unbind() {
        BillListActivity target = this.target;
        // Guards against a second unbind.
        if(target == null){
            throw new IllegalStateException("Bindings already cleared.");
        }else {
            this.target = null;
            target.titleBack = null;
            target.titleContext = null;
            target.recycle = null;
            target.refreshLayout = null;
            target.rlEmpty = null;
            target.chooseType = null;
            target.gridView = null;
            target.reset = null;
            target.confirmCar = null;
            target.chooseCarLayout = null;
            target.billType = null;
            // Detaching the listener removes the view's link to the listener that holds the
            // activity.
            this.viewTitleBack.setOnClickListener(null);
            this.viewTitleBack = null;
        }
    }
}
