/*
 * Binds the address list screen's views into an AddressListActivity and routes clicks on
 * title_back and tv_add to its onViewClicked, which picks the action by view id. Both routes go
 * through debounced listeners. The two clicked views are kept so that unbind can detach them after
 * nulling the activity's fields. unbind may be called once; a second call throws.
 */
package com.ralmelin.goodsowner.mode.setting.addressmanage;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.ralmelin.goodsowner.R;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public class AddressListActivity_ViewBinding implements Unbinder {
    private AddressListActivity target;
    /**
     * Held only so that unbind can detach its listener.
     */
    private View titleBackView;
    private View tvAddView;

    public AddressListActivity_ViewBinding(final AddressListActivity target, View source) {
        this.target = target;
        View view;
        // The description names both the field and the method, so an exception for a missing id
        // tells which binding failed.
        view = Utils.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onViewClicked'");
        target.titleBack = Utils.castView(view, R.id.title_back, "field 'titleBack'", RelativeLayout.class);
        titleBackView = view;
        titleBackView.setOnClickListener(new DebouncingOnClickListener(){
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.titleContext = Utils.findRequiredViewAsType(source, R.id.title_context, "field 'titleContext'", TextView.class);
        target.iv1 = Utils.findRequiredViewAsType(source, R.id.iv_1, "field 'iv1'", ImageView.class);
        target.noBankCard = Utils.findRequiredViewAsType(source, R.id.no_bank_card, "field 'noBankCard'", RelativeLayout.class);
        // Fails at bind time if recycle is not a SwipeRecyclerView, which the activity relies on
        // for its swipe menus.
        target.recycle = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'recycle'", SwipeRecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
        // tvAdd gets the same handling as titleBack: a lookup, a type check, then a debounced
        // click route.
        view = Utils.findRequiredView(source, R.id.tv_add, "field 'tvAdd' and method 'onViewClicked'");
        target.tvAdd = Utils.castView(view, R.id.tv_add, "field 'tvAdd'", TextView.class);
        tvAddView = view;
        tvAddView.setOnClickListener(new DebouncingOnClickListener(){
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        AddressListActivity target = this.target;
        // Detects a repeated unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.titleBack = null;
        target.titleContext = null;
        target.iv1 = null;
        target.noBankCard = null;
        target.recycle = null;
        target.refreshLayout = null;
        target.tvAdd = null;

        // Dropping the listeners means the views no longer reach the activity through the
        // anonymous classes.
        titleBackView.setOnClickListener(null);
        titleBackView = null;
        tvAddView.setOnClickListener(null);
        tvAddView = null;
    }
}
