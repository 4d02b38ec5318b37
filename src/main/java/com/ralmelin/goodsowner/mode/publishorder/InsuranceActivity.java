/*
 * Lets the user pick an insurance type and enter an insured amount, shows the premium computed
 * from the two, and reports the choice over EventBus as an InsuranceEntity before closing.
 * onCreate binds the views, builds the static text, shows an InsuranceDialog and attaches the text
 * watchers. Only then does it preload values from the launching Intent, so the preloaded text
 * passes through the same watchers that compute the fee and enable Save. The type, the amount and
 * the validity flag are shared by the watchers, updateSaveButton and onViewClicked. The type can
 * also change through an incoming InsuranceEntity handled by onEvent, which rewrites the type
 * label and so fires its watcher again.
 */
package com.ralmelin.goodsowner.mode.publishorder;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralmelin.goodsowner.R;
import com.ralmelin.goodsowner.base.BaseActivity;
import com.ralmelin.goodsowner.dialog.InsuranceDialog;
import com.ralmelin.goodsowner.dialog.SelectInsuranceDialog;
import com.ralmelin.goodsowner.entity.InsuranceEntity;
import com.ralmelin.goodsowner.entity.PublishOrderEntity;
import com.ralmelin.goodsowner.https.model.request.UseCarParams;
import com.ralmelin.goodsowner.utils.CommonUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class InsuranceActivity extends BaseActivity {

    @BindView(R.id.title_back)
    RelativeLayout titleBack;
    @BindView(R.id.title_context)
    TextView titleContext;
    @BindView(R.id.second_title)
    TextView secondTitle;
    @BindView(R.id.insurance)
    TextView insurance;
    @BindView(R.id.layout_choose_bank)
    RelativeLayout layoutChooseBank;
    @BindView(R.id.oil_percent)
    EditText oilPercent;
    @BindView(R.id.layout_insurance_amount)
    RelativeLayout layoutInsuranceAmount;
    @BindView(R.id.save_content_detail)
    TextView saveContentDetail;
    @BindView(R.id.insurance_fee)
    TextView insuranceFee;
    @BindView(R.id.insurance_clause)
    TextView insuranceClause;
    @BindView(R.id.dont_insurance)
    Button dontInsurance;
    @BindView(R.id.save)
    Button save;
    @BindView(R.id.cb_policy)
    CheckBox cbPolicy;

    private boolean inputValid;//输入有效标志
    private double insuranceAmount;//保险金额
    /**
     * Stays 0 until it is set; 1 and 2 select the 0.0003 and 0.0002 rates used by the watchers,
     * and any other value leaves the fee label untouched.
     */
    private int insuranceType;//保险类型
    private UseCarParams useCarParams;

    private PublishOrderEntity publishOrder;

    /**
     * Passes the order under "publish_order_entity"; loadIntentData checks this key and then
     * "route_entity", so either start method can launch the screen.
     */
    public static void startWithPublishOrder(Activity context, PublishOrderEntity publishOrder) {
        Intent intent = new Intent(context, InsuranceActivity.class);
        intent.putExtra("publish_order_entity", publishOrder);
        context.startActivity(intent);
    }

    /**
     * Passes route parameters under "route_entity", the second key loadIntentData reads.
     */
    public static void startWithRouteParams(Activity context, UseCarParams useCarParams) {
        Intent intent = new Intent(context, InsuranceActivity.class);
        intent.putExtra("route_entity", useCarParams);
        context.startActivity(intent);
    }

    /**
     * Preloads the type label and the amount from whichever extra is present. The type is matched
     * by the order's rate or by the route's insurance name against string resources; if nothing
     * matches, insuranceType keeps its previous value.
     */
    private void loadIntentData() {
        publishOrder = getIntent().getParcelableExtra("publish_order_entity");
        if (publishOrder != null) {
            double quotationAmount = publishOrder.getQuotationAmount();
            // A zero quotation leaves the form empty, and because this returns from the whole
            // method, a route_entity extra is then not read either.
            if (quotationAmount == 0) {
                return;
            }

            if (publishOrder.getInsuranceRate() == 0.0003) {
                insuranceType = 1;
            }
            if (publishOrder.getInsuranceRate() == 0.0002) {
                insuranceType = 2;
            }

            // Setting the label fires the label watcher while the amount field is still empty, so
            // that watcher only marks the input valid; the fee is computed when the amount set
            // below fires the amount watcher.
            insurance.setText(publishOrder.getInsuranceName());

            oilPercent.setText(CommonUtils.formatMoney2("" + quotationAmount));

            // Moves the cursor to the end of the preloaded amount so that further typing appends
            // to it.
            if (!TextUtils.isEmpty(oilPercent.getText())) {
                oilPercent.setSelection(oilPercent.getText().length());
            }
        }

        useCarParams = getIntent().getParcelableExtra("route_entity");
        if (useCarParams != null) {
            double quotationAmount = useCarParams.getQuotationAmount();
            if (quotationAmount == 0) {
                return;
            }
            if (getString(R.string.insurance_one).equals(useCarParams.getInsuranceName())) {
                insuranceType = 1;
            }
            if (getString(R.string.insurance_two).equals(useCarParams.getInsuranceName())) {
                insuranceType = 2;
            }

            insurance.setText(useCarParams.getInsuranceName());

            oilPercent.setText(CommonUtils.formatMoney2("" + quotationAmount));

            if (!TextUtils.isEmpty(oilPercent.getText())) {
                oilPercent.setSelection(oilPercent.getText().length());
            }
        }
    }

    /**
     * Both watchers apply the same fee rule: premium = amount × rate, with a minimum of ￥3.00
     * whenever the product is not above 3. For type 1, an amount of 20000 gives 6.0, shown through
     * CommonUtils.formatMoney, while 10000 gives exactly 3.0, which is not above 3, so "￥3.00" is
     * shown. For type 2, 20000 gives 4.0 and 15000 gives 3.0, which again shows the minimum.
     */
    private void bindListeners() {
        insurance.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // A label longer than two characters counts as a chosen type, so the fee is
                // recomputed from the current amount and the input is marked valid; a shorter or
                // empty label disables Save directly and leaves inputValid as it was.
                if (!TextUtils.isEmpty(insurance.getText()) && insurance.getText().length() > 2) {
                    String insurancePercent = oilPercent.getText().toString();
                    if (!TextUtils.isEmpty(insurancePercent)) {
                        insuranceAmount = Double.valueOf(insurancePercent);
                        if (insuranceType == 1) {
                            if (insuranceAmount * 0.0003 > 3) {
                                insuranceFee.setText(CommonUtils.formatMoney(insuranceAmount * 0.0003 + ""));
                            } else {
                                insuranceFee.setText("￥3.00");
                            }

                        } else if (insuranceType == 2) {
                            if (insuranceAmount * 0.0002 > 3) {
                                insuranceFee.setText(CommonUtils.formatMoney(insuranceAmount * 0.0002 + ""));
                            } else {
                                insuranceFee.setText("￥3.00");
                            }

                        }
                    }
                    // Set even when the amount field is empty; updateSaveButton still refuses in
                    // that case because insuranceAmount must be above zero.
                    inputValid = true;
                    updateSaveButton();
                } else {
                    save.setEnabled(false);
                    save.setBackgroundResource(R.drawable.btn_next_gray);
                }
            }
        });

        oilPercent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String insurancePercent = oilPercent.getText().toString();
                // A lone "." would make Double.valueOf throw NumberFormatException, so it is
                // cleared; that setText re-enters this watcher with an empty string, which resets
                // the amount to 0.
                if (insurancePercent.length() == 1 && insurancePercent.equals(".")) {
                    oilPercent.setText("");
                    return;
                }

                if (!TextUtils.isEmpty(insurancePercent)) {
                    insuranceAmount = Double.valueOf(insurancePercent);
                    if (insuranceType == 1) {
                        if (insuranceAmount * 0.0003 > 3) {
                            insuranceFee.setText(CommonUtils.formatMoney(insuranceAmount * 0.0003 + ""));
                        } else {
                            insuranceFee.setText("￥3.00");
                        }

                    } else if (insuranceType == 2) {
                        if (insuranceAmount * 0.0002 > 3) {
                            insuranceFee.setText(CommonUtils.formatMoney(insuranceAmount * 0.0002 + ""));
                        } else {
                            insuranceFee.setText("￥3.00");
                        }

                    }
                } else {
                    // Clearing the field resets the amount, so updateSaveButton disables Save
                    // again.
                    insuranceAmount = 0;
                }

                updateSaveButton();
            }
        });

        layoutInsuranceAmount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping anywhere on the amount row focuses the amount field and opens the
                // keyboard through showKeyBoardDelayed.
                showKeyBoardDelayed(oilPercent, InsuranceActivity.this);
            }
        });
    }


    /**
     * Save is enabled only when a type label has been accepted, the amount is positive and the
     * policy box is checked. Every place that changes one of these inputs calls this method
     * afterwards, and the background switches between the yellow and gray drawables to match.
     */
    private void updateSaveButton() {
        if (inputValid && insuranceAmount > 0 && cbPolicy.isChecked()) {
            save.setEnabled(true);
            save.setBackgroundResource(R.drawable.btn_next_yellow_enable);
        } else {
            save.setEnabled(false);
            save.setBackgroundResource(R.drawable.btn_next_gray);
        }
    }

    public void initView() {
        titleContext.setText(getString(R.string.insurance_service2));
        save.setEnabled(false);

        // Joins four resource strings into one label; the second and fourth are drawn in
        // color_333333 and bold, and their spans cover each builder's full length and are kept
        // when appended.
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(getString(R.string.save_content_detail));
        SpannableStringBuilder spannableStringBuilder2 = new SpannableStringBuilder(getString(R.string.safe_fee_percent));
        SpannableStringBuilder spannableStringBuilder3 = new SpannableStringBuilder(getString(R.string.ocean_insurance));
        SpannableStringBuilder spannableStringBuilder4 = new SpannableStringBuilder(getString(R.string.ocean_fee_percent));
        spannableStringBuilder2.setSpan(new ForegroundColorSpan(getResources().getColor((R.color.color_333333))), 0, spannableStringBuilder2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder4.setSpan(new ForegroundColorSpan(getResources().getColor((R.color.color_333333))), 0, spannableStringBuilder4.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder2.setSpan(new StyleSpan(Typeface.BOLD), 0, spannableStringBuilder2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder4.setSpan(new StyleSpan(Typeface.BOLD), 0, spannableStringBuilder4.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        saveContentDetail.setText(spannableStringBuilder.append(spannableStringBuilder2).append(spannableStringBuilder3).append(spannableStringBuilder4));

        // The dialog is shown on every creation; cancelling it closes this screen, and confirming
        // leaves the screen open.
        InsuranceDialog insuranceDialog = new InsuranceDialog(this);
        insuranceDialog.setListener(new InsuranceDialog.OnConfirmCancelListener() {
            @Override
            public void onConfirm() {
            }

            @Override
            public void onCancel() {
                InsuranceActivity.this.finish();
            }
        });
        insuranceDialog.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_insurance);
        // Registration here is paired with the unregister in onDestroy; onEvent receives events
        // only while the activity is registered.
        EventBus.getDefault().register(this);
        // Views must be bound before initView and bindListeners use them.
        ButterKnife.bind(this);
        initView();
        bindListeners();
        // Must run after bindListeners so that the preloaded text triggers the fee and Save-button
        // logic.
        loadIntentData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.title_back, R.id.layout_choose_bank, R.id.insurance_clause, R.id.dont_insurance, R.id.save, R.id.cb_policy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.dont_insurance:
                // Posts type 0 and amount 0.0 to signal that no insurance was chosen, then closes.
                EventBus.getDefault().post(new InsuranceEntity(0,0.0));
                finish();
                break;
            case R.id.layout_choose_bank:
                SelectInsuranceDialog selectInsuranceDialog = new SelectInsuranceDialog(InsuranceActivity.this);
                selectInsuranceDialog.show();
                break;
            case R.id.insurance_clause:
                TransportInsuranceClauseActivity.start(InsuranceActivity.this);
                break;
            case R.id.cb_policy:
                // A CheckBox toggles before its click listener runs, so this re-evaluation sees
                // the new checked state.
                updateSaveButton();
                break;
            case R.id.save:
                // Posts the current type and amount; the button can only be pressed while
                // updateSaveButton's conditions hold.
                EventBus.getDefault().post(new InsuranceEntity(insuranceType, insuranceAmount));
                finish();
                break;
        }
    }

    @Subscribe
    public void onEvent(InsuranceEntity insuranceEntity) {
        insuranceType = insuranceEntity.getPosition();
        if (insuranceType == 1) {
            insurance.setText(getString(R.string.insurance_one));
        }
        if (insuranceType == 2) {
            insurance.setText(getString(R.string.insurance_two));
        }
    }

}
