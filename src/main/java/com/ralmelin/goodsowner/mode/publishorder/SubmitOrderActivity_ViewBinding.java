/*
 * Connects the order-submission screen's layout to its activity. The constructor looks up views by
 * id inside the given source view and stores them in the activity's fields. It also attaches click
 * listeners to the tappable rows and buttons, and every one of those listeners calls the
 * activity's single onViewClicked handler, which must tell them apart by the clicked view. The
 * clickable views are also kept in this object so that unbind can later detach their listeners and
 * clear the activity's fields, which may happen only once per binding.
 */
package com.ralmelin.goodsowner.mode.publishorder;

import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralmelin.goodsowner.R;

public class SubmitOrderActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are filled. unbind sets this to null, and a second unbind call
     * detects that null.
     */
    private SubmitOrderActivity target;

    /**
     * These clickable views are held only so unbind can remove their listeners. tvGoodsNoteView
     * has no matching activity field, so this is the only reference to it here.
     */
    private View titleBackView;
    private View layoutLoadAddressView;
    private View layoutUnloadAddressView;
    private View layoutLoadTimeView;
    private View layoutUnloadTimeView;
    private View layoutGoodsTypeView;
    private View layoutAmountsView;
    private View layoutPriceView;
    private View layoutInsuranceView;
    private View layoutOilPercentView;
    private View layoutAutoView;
    private View detailMoneyView;
    private View submitView;
    private View tvGoodsNoteView;

    /**
     * source is the root view that is searched. Each required lookup below throws
     * IllegalStateException, naming the field or method, if the id is absent or the view has the
     * wrong type. The layout must therefore contain every id used here, or binding fails before
     * the activity can use any field.
     */
    public SubmitOrderActivity_ViewBinding(SubmitOrderActivity target, View source) {
        this.target = target;

        View view;
        // The description string is used only to build the error message when the id is missing
        // from the layout.
        view = Utils.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onViewClicked'");
        // castView checks that the view found above is a RelativeLayout before it is stored. The
        // same view object is reused both for the field and for the listener.
        target.titleBack = Utils.castView(view, R.id.title_back, "field 'titleBack'", RelativeLayout.class);
        titleBackView = view;
        // DebouncingOnClickListener drops taps that arrive in quick succession. A double tap on a
        // row therefore does not run onViewClicked twice and open the same picker or screen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // The listener captures the constructor's target parameter, not this.target.
                // Passing the clicked view lets the one shared handler branch on its id.
                target.onViewClicked(clickedView);
            }
        });
        // The title text is only displayed, so it is looked up and type-checked in a single call
        // with no listener.
        target.titleContext = Utils.findRequiredViewAsType(source, R.id.title_context, "field 'titleContext'", TextView.class);
        // The loading and unloading address rows are FrameLayouts. A cast to any other type here
        // throws at bind time.
        view = Utils.findRequiredView(source, R.id.layout_load_address, "field 'layoutLoadAddress' and method 'onViewClicked'");
        target.layoutLoadAddress = Utils.castView(view, R.id.layout_load_address, "field 'layoutLoadAddress'", FrameLayout.class);
        layoutLoadAddressView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_unload_address, "field 'layoutUnloadAddress' and method 'onViewClicked'");
        target.layoutUnloadAddress = Utils.castView(view, R.id.layout_unload_address, "field 'layoutUnloadAddress'", FrameLayout.class);
        layoutUnloadAddressView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // ivStart and ivEnd are bound as TextView, so the layout entries with these ids must be
        // TextView or a subclass.
        target.ivStart = Utils.findRequiredViewAsType(source, R.id.iv_start, "field 'ivStart'", TextView.class);
        target.tvStart = Utils.findRequiredViewAsType(source, R.id.tv_start, "field 'tvStart'", TextView.class);
        target.tvStartCity = Utils.findRequiredViewAsType(source, R.id.tv_start_city, "field 'tvStartCity'", TextView.class);
        target.tvStartDetail = Utils.findRequiredViewAsType(source, R.id.tv_start_detail, "field 'tvStartDetail'", TextView.class);
        // ivDivider is bound as a plain View, so no type check is applied to it.
        target.ivDivider = Utils.findRequiredView(source, R.id.iv_divider, "field 'ivDivider'");
        target.ivEnd = Utils.findRequiredViewAsType(source, R.id.iv_end, "field 'ivEnd'", TextView.class);
        target.tvEnd = Utils.findRequiredViewAsType(source, R.id.tv_end, "field 'tvEnd'", TextView.class);
        target.tvEndCity = Utils.findRequiredViewAsType(source, R.id.tv_end_city, "field 'tvEndCity'", TextView.class);
        target.tvEndDetail = Utils.findRequiredViewAsType(source, R.id.tv_end_detail, "field 'tvEndDetail'", TextView.class);
        // loadTime and unloadTime are display-only text fields. Taps are handled by their
        // enclosing rows, layoutLoadTime and layoutUnloadTime.
        target.loadTime = Utils.findRequiredViewAsType(source, R.id.load_time, "field 'loadTime'", TextView.class);
        view = Utils.findRequiredView(source, R.id.layout_load_time, "field 'layoutLoadTime' and method 'onViewClicked'");
        target.layoutLoadTime = Utils.castView(view, R.id.layout_load_time, "field 'layoutLoadTime'", RelativeLayout.class);
        layoutLoadTimeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.unloadTime = Utils.findRequiredViewAsType(source, R.id.unload_time, "field 'unloadTime'", TextView.class);
        view = Utils.findRequiredView(source, R.id.layout_unload_time, "field 'layoutUnloadTime' and method 'onViewClicked'");
        target.layoutUnloadTime = Utils.castView(view, R.id.layout_unload_time, "field 'layoutUnloadTime'", RelativeLayout.class);
        layoutUnloadTimeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // Each option row follows the same pattern: a display field, then its clickable
        // RelativeLayout row, which goes to onViewClicked.
        target.chooseGoodsType = Utils.findRequiredViewAsType(source, R.id.choose_goods_type, "field 'chooseGoodsType'", TextView.class);
        view = Utils.findRequiredView(source, R.id.layout_goods_type, "field 'layoutGoodsType' and method 'onViewClicked'");
        target.layoutGoodsType = Utils.castView(view, R.id.layout_goods_type, "field 'layoutGoodsType'", RelativeLayout.class);
        layoutGoodsTypeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // goodsAmount is an editable field, yet its row layoutAmounts also gets a click listener.
        // That gives onViewClicked a chance to react to taps on the row area around the input.
        target.goodsAmount = Utils.findRequiredViewAsType(source, R.id.goods_amount, "field 'goodsAmount'", EditText.class);
        view = Utils.findRequiredView(source, R.id.layout_amounts, "field 'layoutAmounts' and method 'onViewClicked'");
        target.layoutAmounts = Utils.castView(view, R.id.layout_amounts, "field 'layoutAmounts'", RelativeLayout.class);
        layoutAmountsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // goodsPrice is editable in the same way as goodsAmount, with its own clickable row.
        target.goodsPrice = Utils.findRequiredViewAsType(source, R.id.goods_price, "field 'goodsPrice'", EditText.class);
        view = Utils.findRequiredView(source, R.id.layout_price, "field 'layoutPrice' and method 'onViewClicked'");
        target.layoutPrice = Utils.castView(view, R.id.layout_price, "field 'layoutPrice'", RelativeLayout.class);
        layoutPriceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.insurance = Utils.findRequiredViewAsType(source, R.id.insurance, "field 'insurance'", TextView.class);
        view = Utils.findRequiredView(source, R.id.layout_insurance, "field 'layoutInsurance' and method 'onViewClicked'");
        target.layoutInsurance = Utils.castView(view, R.id.layout_insurance, "field 'layoutInsurance'", RelativeLayout.class);
        layoutInsuranceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.oilPercent = Utils.findRequiredViewAsType(source, R.id.oil_percent, "field 'oilPercent'", TextView.class);
        view = Utils.findRequiredView(source, R.id.layout_oil_percent, "field 'layoutOilPercent' and method 'onViewClicked'");
        target.layoutOilPercent = Utils.castView(view, R.id.layout_oil_percent, "field 'layoutOilPercent'", RelativeLayout.class);
        layoutOilPercentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.tvAutoReceive = Utils.findRequiredViewAsType(source, R.id.tv_auto_receive, "field 'tvAutoReceive'", TextView.class);
        view = Utils.findRequiredView(source, R.id.layout_auto, "field 'layoutAuto' and method 'onViewClicked'");
        target.layoutAuto = Utils.castView(view, R.id.layout_auto, "field 'layoutAuto'", RelativeLayout.class);
        layoutAutoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // shouldPay, totalMoney and lookDetail are only displayed. The tappable area for the cost
        // breakdown is the enclosing detailMoney layout.
        target.shouldPay = Utils.findRequiredViewAsType(source, R.id.should_pay, "field 'shouldPay'", TextView.class);
        target.totalMoney = Utils.findRequiredViewAsType(source, R.id.total_money, "field 'totalMoney'", TextView.class);
        target.lookDetail = Utils.findRequiredViewAsType(source, R.id.look_detail, "field 'lookDetail'", TextView.class);
        view = Utils.findRequiredView(source, R.id.detail_money, "field 'detailMoney' and method 'onViewClicked'");
        // detailMoney is the only view cast to ConstraintLayout.
        target.detailMoney = Utils.castView(view, R.id.detail_money, "field 'detailMoney'", ConstraintLayout.class);
        detailMoneyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // The submit button routes through onViewClicked like the rows do, so the handler must
        // also recognise this id.
        view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'onViewClicked'");
        target.submit = Utils.castView(view, R.id.submit, "field 'submit'", Button.class);
        submitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // The note input and its container are bound without listeners.
        target.etPublishNote = Utils.findRequiredViewAsType(source, R.id.et_publish_note, "field 'etPublishNote'", EditText.class);
        target.layoutPublishNote = Utils.findRequiredViewAsType(source, R.id.layout_publish_note, "field 'layoutPublishNote'", RelativeLayout.class);
        // tv_goods_note gets a click handler but no activity field, so its description names only
        // the method.
        view = Utils.findRequiredView(source, R.id.tv_goods_note, "method 'onViewClicked'");
        tvGoodsNoteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View parameter) {
                target.onViewClicked(parameter);
            }
        });
    }

    @Override
    public void unbind() {
        // The activity is copied into a local variable before the field is nulled, so the fields
        // can still be cleared through it.
        SubmitOrderActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling this first marks the binding as released, so even a partial failure below leaves
        // the instance unusable for another unbind.
        this.target = null;

        // After this point the activity's view fields read as null. Any code in the activity that
        // touches them after unbind sees null.
        target.titleBack = null;
        target.titleContext = null;
        target.layoutLoadAddress = null;
        target.layoutUnloadAddress = null;
        target.ivStart = null;
        target.tvStart = null;
        target.tvStartCity = null;
        target.tvStartDetail = null;
        target.ivDivider = null;
        target.ivEnd = null;
        target.tvEnd = null;
        target.tvEndCity = null;
        target.tvEndDetail = null;
        target.loadTime = null;
        target.layoutLoadTime = null;
        target.unloadTime = null;
        target.layoutUnloadTime = null;
        target.chooseGoodsType = null;
        target.layoutGoodsType = null;
        target.goodsAmount = null;
        target.layoutAmounts = null;
        target.goodsPrice = null;
        target.layoutPrice = null;
        target.insurance = null;
        target.layoutInsurance = null;
        target.oilPercent = null;
        target.layoutOilPercent = null;
        target.tvAutoReceive = null;
        target.layoutAuto = null;
        target.shouldPay = null;
        target.totalMoney = null;
        target.lookDetail = null;
        target.detailMoney = null;
        target.submit = null;
        target.etPublishNote = null;
        target.layoutPublishNote = null;

        // Each listener holds the activity through its captured target, so removing them breaks
        // that link from views that may outlive the binding.
        titleBackView.setOnClickListener(null);
        titleBackView = null;
        layoutLoadAddressView.setOnClickListener(null);
        layoutLoadAddressView = null;
        layoutUnloadAddressView.setOnClickListener(null);
        layoutUnloadAddressView = null;
        layoutLoadTimeView.setOnClickListener(null);
        layoutLoadTimeView = null;
        layoutUnloadTimeView.setOnClickListener(null);
        layoutUnloadTimeView = null;
        layoutGoodsTypeView.setOnClickListener(null);
        layoutGoodsTypeView = null;
        layoutAmountsView.setOnClickListener(null);
        layoutAmountsView = null;
        layoutPriceView.setOnClickListener(null);
        layoutPriceView = null;
        layoutInsuranceView.setOnClickListener(null);
        layoutInsuranceView = null;
        layoutOilPercentView.setOnClickListener(null);
        layoutOilPercentView = null;
        layoutAutoView.setOnClickListener(null);
        layoutAutoView = null;
        detailMoneyView.setOnClickListener(null);
        detailMoneyView = null;
        submitView.setOnClickListener(null);
        submitView = null;
        // tvGoodsNoteView is cleared here too, even though the activity never held it.
        tvGoodsNoteView.setOnClickListener(null);
        tvGoodsNoteView = null;
    }
}
