/*
 * Looks up the wallet screen's views in a given root view with ButterKnife's Utils, stores them in
 * the WallteActivity's fields, and sends clicks on six row views to its single onMyClick handler,
 * which tells them apart by the clicked view's id. The constructor does all the work and must run
 * after the activity's layout is in place, because every lookup is required and fails when an id
 * is missing. Each clickable row is also kept in a private field so that unbind can detach its
 * listener later. unbind clears the activity's fields and may only run once.
 */
package com.ralmelin.goodsowner.mode.wallet;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralmelin.goodsowner.R;

public class WallteActivity_ViewBinding implements Unbinder {

    /**
     * The activity being filled in; unbind sets it to null, which is how a second unbind is
     * detected.
     */
    private WallteActivity target;
    /**
     * The clickable rows are kept here as well, because unbind nulls the activity's fields before
     * it detaches these listeners.
     */
    private View viewRlCharge;
    private View viewRlCash;
    private View viewRlBill;
    private View viewRlBankcard;
    private View viewRlCompanyAccount;
    private View viewRlCashTwo;

    public WallteActivity_ViewBinding(final WallteActivity target, View source) {
        this.target = target;
        // findRequiredViewAsType throws when the id is missing from source or the view is not of
        // the given class; the quoted text names the field in that error.
        target.titleBack = Utils.findRequiredViewAsType(source,R.id.title_back,"field 'titleBack'",RelativeLayout.class);
        target.titleContext = Utils.findRequiredViewAsType(source,R.id.title_context,"field 'titleContext'",TextView.class);
        target.tv1 = Utils.findRequiredViewAsType(source,R.id.tv_1,"field 'tv1'",TextView.class);
        target.tvMoney = Utils.findRequiredViewAsType(source,R.id.tv_money,"field 'tvMoney'",TextView.class);
        View view;
        // A clickable row takes two steps: findRequiredView gets the raw view and castView types
        // it for the field. The same raw view then gets the listener and is remembered for unbind.
        view = Utils.findRequiredView(source,R.id.rl_charge,"field 'rlCharge' and method 'onMyClick'");
        target.rlCharge = Utils.castView(view,R.id.rl_charge,"field 'rlCharge'",RelativeLayout.class);
        viewRlCharge = view;
        // ButterKnife's debouncing listener drops a click that comes too soon after another, so a
        // quick double tap calls onMyClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // All six rows share this one handler; it receives the clicked view so it can
                // switch on its id.
                target.onMyClick(clicked);
            }
        });
        view = Utils.findRequiredView(source,R.id.rl_cash,"field 'rlCash' and method 'onMyClick'");
        target.rlCash = Utils.castView(view,R.id.rl_cash,"field 'rlCash'",RelativeLayout.class);
        viewRlCash = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onMyClick(clicked);
            }
        });
        view = Utils.findRequiredView(source,R.id.rl_bill,"field 'rlBill' and method 'onMyClick'");
        target.rlBill = Utils.castView(view,R.id.rl_bill,"field 'rlBill'",RelativeLayout.class);
        viewRlBill = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onMyClick(clicked);
            }
        });
        view = Utils.findRequiredView(source,R.id.rl_bankcard,"field 'rlBankcard' and method 'onMyClick'");
        target.rlBankcard = Utils.castView(view,R.id.rl_bankcard,"field 'rlBankcard'",RelativeLayout.class);
        viewRlBankcard = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onMyClick(clicked);
            }
        });
        // Display-only views are read between the clickable rows; the order does not matter,
        // because each lookup is independent.
        target.freezingBlance = Utils.findRequiredViewAsType(source,R.id.freezing_blance,"field 'freezingBlance'",TextView.class);
        view = Utils.findRequiredView(source,R.id.rl_company_account,"field 'rlCompanyAccount' and method 'onMyClick'");
        target.rlCompanyAccount = Utils.castView(view,R.id.rl_company_account,"field 'rlCompanyAccount'",
                RelativeLayout.class);
        viewRlCompanyAccount = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onMyClick(clicked);
            }
        });
        target.bankCardStatus = Utils.findRequiredViewAsType(source,R.id.bank_card_status,"field 'bankCardStatus'",TextView.class);
        target.companyBankStatus = Utils.findRequiredViewAsType(source,R.id.company_bank_status,"field 'companyBankStatus'",
                TextView.class);
        target.cashBlance = Utils.findRequiredViewAsType(source,R.id.cash_blance,"field 'cashBlance'",TextView.class);
        target.voucherBlance = Utils.findRequiredViewAsType(source,R.id.voucher_blance,"field 'voucherBlance'",TextView.class);
        view = Utils.findRequiredView(source,R.id.rl_cash_two,"field 'rlCashTwo' and method 'onMyClick'");
        target.rlCashTwo = Utils.castView(view,R.id.rl_cash_two,"field 'rlCashTwo'",RelativeLayout.class);
        viewRlCashTwo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onMyClick(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        WallteActivity target = this.target;
        // A second unbind, or an unbind with no binding, fails here instead of passing silently.
        if(target == null){
            throw new IllegalStateException("Bindings already cleared.");
        }else {
            // This is cleared first, so the guard above catches any later call.
            this.target = null;
            target.titleBack = null;
            target.titleContext = null;
            target.tv1 = null;
            target.tvMoney = null;
            target.rlCharge = null;
            target.rlCash = null;
            target.rlBill = null;
            target.rlBankcard = null;
            target.freezingBlance = null;
            target.rlCompanyAccount = null;
            target.bankCardStatus = null;
            target.companyBankStatus = null;
            target.cashBlance = null;
            target.voucherBlance = null;
            target.rlCashTwo = null;
            // Removing the listener breaks the link from each view to the anonymous listener,
            // which holds the activity; the view field is then cleared as well.
            this.viewRlCharge.setOnClickListener(null);
            this.viewRlCharge = null;
            this.viewRlCash.setOnClickListener(null);
            this.viewRlCash = null;
            this.viewRlBill.setOnClickListener(null);
            this.viewRlBill = null;
            this.viewRlBankcard.setOnClickListener(null);
            this.viewRlBankcard = null;
            this.viewRlCompanyAccount.setOnClickListener(null);
            this.viewRlCompanyAccount = null;
            this.viewRlCashTwo.setOnClickListener(null);
            this.viewRlCashTwo = null;
        }
    }
}
