/*
 * Connects PayInvoiceActivity's annotated fields and click handler to its layout views. The
 * constructor looks up each view by id, checks its type, stores it in the activity's field, and
 * for the eight clickable views installs a listener that forwards to the activity's onClick. Those
 * clickable views are also kept here so that unbind can remove their listeners. unbind clears
 * every field and listener, and it can run only once per binding.
 */
package com.ralmelin.goodsowner.mode.invoicemanage.openinvoice;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralmelin.goodsowner.R;

public class PayInvoiceActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which serves as the marker that the bindings are already cleared.
     */
    private PayInvoiceActivity target;

    /**
     * Kept separately from the activity's fields so unbind can detach listeners even after those
     * fields are nulled.
     */
    private View titleBackClick;
    private View rbWalletClick;
    private View layoutWalletClick;
    private View rbWechatClick;
    private View layoutWechatClick;
    private View rbAliClick;
    private View layoutAliClick;
    private View btNextClick;

    public PayInvoiceActivity_ViewBinding(PayInvoiceActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is absent from the layout, and the description
        // string names the field and method in that error.
        view = Utils.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onClick'");
        // castView checks the found view against the declared field type before the assignment.
        target.titleBack = Utils.castView(view, R.id.title_back, "field 'titleBack'", RelativeLayout.class);
        titleBackClick = view;
        // DebouncingOnClickListener suppresses rapid repeat clicks, so a double tap on any bound
        // view reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        // Views with no click handler are looked up and type-checked in one call, and no reference
        // to them is kept for unbind.
        target.titleContext = Utils.findRequiredViewAsType(source, R.id.title_context, "field 'titleContext'", TextView.class);
        target.tvCarNo = Utils.findRequiredViewAsType(source, R.id.tv_car_no, "field 'tvCarNo'", TextView.class);
        target.tvRouteDetail = Utils.findRequiredViewAsType(source, R.id.tv_route_detail, "field 'tvRouteDetail'", TextView.class);
        target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rb_wallet, "field 'rbWallet' and method 'onClick'");
        target.rbWallet = Utils.castView(view, R.id.rb_wallet, "field 'rbWallet'", RadioButton.class);
        rbWalletClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_wallet, "field 'layoutWallet' and method 'onClick'");
        target.layoutWallet = Utils.castView(view, R.id.layout_wallet, "field 'layoutWallet'", LinearLayout.class);
        layoutWalletClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.rb_wechat, "field 'rbWechat' and method 'onClick'");
        target.rbWechat = Utils.castView(view, R.id.rb_wechat, "field 'rbWechat'", RadioButton.class);
        rbWechatClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_wechat, "field 'layoutWechat' and method 'onClick'");
        target.layoutWechat = Utils.castView(view, R.id.layout_wechat, "field 'layoutWechat'", LinearLayout.class);
        layoutWechatClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.rb_ali, "field 'rbAli' and method 'onClick'");
        target.rbAli = Utils.castView(view, R.id.rb_ali, "field 'rbAli'", RadioButton.class);
        rbAliClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_ali, "field 'layoutAli' and method 'onClick'");
        target.layoutAli = Utils.castView(view, R.id.layout_ali, "field 'layoutAli'", LinearLayout.class);
        layoutAliClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_next, "field 'btNext' and method 'onClick'");
        target.btNext = Utils.castView(view, R.id.bt_next, "field 'btNext'", Button.class);
        btNextClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        // viewOne and viewTwo are declared as plain View, so they need no cast.
        target.viewOne = Utils.findRequiredView(source, R.id.view_one, "field 'viewOne'");
        target.viewTwo = Utils.findRequiredView(source, R.id.view_two, "field 'viewTwo'");
        target.tvWalletPay = Utils.findRequiredViewAsType(source, R.id.tv_wallet_pay, "field 'tvWalletPay'", TextView.class);
        target.tvWalletNote = Utils.findRequiredViewAsType(source, R.id.tv_wallet_note, "field 'tvWalletNote'", TextView.class);
    }

    @Override
    public void unbind() {
        PayInvoiceActivity target = this.target;
        // A second unbind fails here instead of dereferencing the listener fields it already set
        // to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields releases the activity's references to the view hierarchy.
        target.titleBack = null;
        target.titleContext = null;
        target.tvCarNo = null;
        target.tvRouteDetail = null;
        target.tvMoney = null;
        target.rbWallet = null;
        target.layoutWallet = null;
        target.rbWechat = null;
        target.layoutWechat = null;
        target.rbAli = null;
        target.layoutAli = null;
        target.btNext = null;
        target.viewOne = null;
        target.viewTwo = null;
        target.tvWalletPay = null;
        target.tvWalletNote = null;

        // Removing each listener drops the anonymous listener's reference to the activity, after
        // which the stored view is released too.
        titleBackClick.setOnClickListener(null);
        titleBackClick = null;
        rbWalletClick.setOnClickListener(null);
        rbWalletClick = null;
        layoutWalletClick.setOnClickListener(null);
        layoutWalletClick = null;
        rbWechatClick.setOnClickListener(null);
        rbWechatClick = null;
        layoutWechatClick.setOnClickListener(null);
        layoutWechatClick = null;
        rbAliClick.setOnClickListener(null);
        rbAliClick = null;
        layoutAliClick.setOnClickListener(null);
        layoutAliClick = null;
        btNextClick.setOnClickListener(null);
        btNextClick = null;
    }
}
