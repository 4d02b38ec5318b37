/*
 * Collects the goods type and the billed quantity for a car booking, then forwards the request to
 * InsuranceAndServiceActivity. The caller passes a UseCarParams and a RouteEntity through start,
 * and the params' use car type decides which input block is shown: tonnes, kilograms or three
 * dimensions. Text watchers on every input and on the goods type label refresh the derived labels
 * and end in updateNextButton, which enables Next only when the current type's inputs are filled.
 * The goods type arrives as an EventBus event after ChooseGoodsTypeActivity, and the price dialog
 * can switch the billing type, copying the matching rate from the route.
 */
package com.ralmelin.goodsowner.usecar.searchcar;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralmelin.goodsowner.R;
import com.ralmelin.goodsowner.base.BaseActivity;
import com.ralmelin.goodsowner.dialog.CancelDialog;
import com.ralmelin.goodsowner.dialog.ChoosePriceDialog;
import com.ralmelin.goodsowner.entity.GoodsInfoEntity;
import com.ralmelin.goodsowner.entity.RouteEntity;
import com.ralmelin.goodsowner.https.model.request.UseCarParams;
import com.ralmelin.goodsowner.mode.publishorder.ChooseGoodsTypeActivity;
import com.ralmelin.goodsowner.utils.CommonUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ChoosePriceActivity extends BaseActivity {
    @BindView(R.id.title_back)
    RelativeLayout titleBack;
    @BindView(R.id.title_context)
    TextView titleContext;
    @BindView(R.id.layout_goods_type)
    LinearLayout layoutGoodsType;
    @BindView(R.id.tv_goods_type)
    TextView tvGoodsType;
    @BindView(R.id.layout_price)
    LinearLayout layoutPrice;
    @BindView(R.id.tv_price_type)
    TextView tvPriceType;
    @BindView(R.id.bt_next)
    Button btNext;
    @BindView(R.id.layout_cute)
    LinearLayout layoutCute;
    @BindView(R.id.et_length)
    EditText etLength;
    @BindView(R.id.tv_volume)
    TextView tvVolume;
    @BindView(R.id.et_with)
    EditText etWith;
    @BindView(R.id.et_kg)
    EditText etKg;
    @BindView(R.id.et_height)
    EditText etHeight;
    @BindView(R.id.layout_kg)
    LinearLayout layoutKg;
    @BindView(R.id.layout_t)
    LinearLayout layoutT;
    @BindView(R.id.tv_minus2)
    TextView tvMinus2;
    @BindView(R.id.et_t)
    EditText etT;
    @BindView(R.id.tv_add2)
    TextView tvAdd2;
    @BindView(R.id.tv_t)
    TextView tvT;
    @BindView(R.id.tv_minus)
    TextView tvMinus;
    @BindView(R.id.tv_add)
    TextView tvAdd;
    @BindView(R.id.tv_kg)
    TextView tvKg;
    /**
     * Request being built. initView reads it, and the price dialog, onEvent and the Next handler
     * change it in place before this same object is passed on.
     */
    private UseCarParams useCarParams;
    /**
     * Source of the per-car, per-ton, per-cube and per-kilo rates that the price dialog copies
     * into useCarParams when the type changes; it is also passed on to the next screen.
     */
    private RouteEntity routeEntity;
    /**
     * Position sent to ChooseGoodsTypeActivity and replaced by each GoodsInfoEntity event; it
     * holds 100 until the first choice arrives.
     */
    private int goodsTypePosition = 100;
    /**
     * Result of the latest updateNextButton pass; it keeps its previous value when the use car
     * type matches none of the four cases.
     */
    private boolean nextEnabled;

    public static void start(Activity activity, UseCarParams useCarParams,
                             RouteEntity routeEntity) {
        Intent intent = new Intent(activity, ChoosePriceActivity.class);
        // These extra keys must match the ones initView reads back.
        intent.putExtra("USER_CAR_PARAMS", useCarParams);
        intent.putExtra("route_entity", routeEntity);
        // The calling activity is registered with BaseActivity before the new screen starts.
        BaseActivity.addPendingActivity(activity);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_price);
        ButterKnife.bind(this);
        // Registration lets onEvent receive the goods type chosen on the next screen; onDestroy
        // holds the matching unregister.
        EventBus.getDefault().register(this);
        initTitle();
        initView();
        // Watchers are attached only after initView has loaded useCarParams, because each one ends
        // in updateNextButton, which switches on its use car type.
        addTextWatchers();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void initView() {
        useCarParams = getIntent().getParcelableExtra("USER_CAR_PARAMS");
        routeEntity = getIntent().getParcelableExtra("route_entity");
        // Without params in the intent, no quantity block is made visible and the price label
        // stays unset.
        if (useCarParams != null) {
            showPriceType();
        }
    }

    // Use car types: "1" per car, "2" per ton, "3" per cubic metre, "4" per kilogram
    private void showPriceType() {
        EditText etT;
        // Only the block for the current type is made visible, and its first field gets the
        // delayed keyboard; type "1" has no quantity, so nothing is shown or focused, and an
        // unknown type leaves every block hidden.
        switch (useCarParams.getUseCarType()) {
            case "1":
                tvPriceType.setText(getString(R.string.n_per_car, CommonUtils.formatMoney(useCarParams.getPerCar())));
                break;
            case "2":
                layoutT.setVisibility(View.VISIBLE);
                tvPriceType.setText(getString(R.string.n_per_t, CommonUtils.formatMoney(useCarParams.getPerTon())));
                etT = ChoosePriceActivity.this.etT;
                showKeyBoardDelayed(etT, ChoosePriceActivity.this);
                break;
            case "3":
                layoutCute.setVisibility(View.VISIBLE);
                tvPriceType.setText(getString(R.string.n_per_m3, CommonUtils.formatMoney(useCarParams.getPerCube())));
                etT = ChoosePriceActivity.this.etLength;
                showKeyBoardDelayed(etT, ChoosePriceActivity.this);
                break;
            case "4":
                layoutKg.setVisibility(View.VISIBLE);
                tvPriceType.setText(getString(R.string.n_per_kg, CommonUtils.formatMoney(useCarParams.getPerKilo())));
                etT = ChoosePriceActivity.this.etKg;
                showKeyBoardDelayed(etT, ChoosePriceActivity.this);
                break;
        }
    }

    private void initTitle() {
        titleContext.setText(getString(R.string.enter_goods_info));
    }

    private void addTextWatchers() {
        etT.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String result = etT.getText().toString();
                // A lone "." is cleared and the tonnage label reset to "0.00", so the field never
                // holds a bare decimal point.
                if (result.length() == 1 && result.equals(".")) {
                    etT.setText("");
                    tvT.setText("0.00");
                    return;
                }
                // Keep at most two decimal places
                if (result.contains(".")) {
                    // Example: "12.345" has indexOf(".") = 2, and ".345" has length 4 > 3, so the
                    // text is cut to substring(0, 5) = "12.34".
                    if (result.substring(result.indexOf(".")).length() > 3) {
                        // setText fires this watcher again with "12.34"; that pass finds ".34" of
                        // length 3, formats the label and refreshes Next, so returning here skips
                        // nothing.
                        etT.setText(result.substring(0, result.indexOf(".") + 3));
                        etT.setSelection(etT.getText().length());
                        tvT.setText(CommonUtils.formatMoney2(etT.getText().toString()));
                        return;
                    }
                }
                tvT.setText(CommonUtils.formatMoney2(result));
                updateNextButton();
            }
        });
        etKg.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String result = etKg.getText().toString();
                // A lone leading "0" is cleared, so the kilogram field cannot start with zero;
                // this also clears the "0" that the tv_minus handler writes.
                if (result.length() == 1 && result.equals("0")) {
                    etKg.setText("");
                    tvKg.setText("0.00");
                    return;
                }
                tvKg.setText(CommonUtils.formatWeight(etKg.getText().toString()));
                updateNextButton();
            }
        });
        etHeight.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String result = etHeight.getText().toString();
                // Same leading-zero rule as the kilogram field; any other change recomputes the
                // volume from all three dimensions.
                if (result.length() == 1 && result.equals("0")) {
                    etHeight.setText("");
                    return;
                }
                updateVolume();
                updateNextButton();
            }
        });
        etWith.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String result = etWith.getText().toString();
                // Width follows the same rule and path as height.
                if (result.length() == 1 && result.equals("0")) {
                    etWith.setText("");
                    return;
                }
                updateVolume();
                updateNextButton();
            }
        });
        etLength.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String result = etLength.getText().toString();
                // Length follows the same rule and path as height.
                if (result.length() == 1 && result.equals("0")) {
                    etLength.setText("");
                    return;
                }
                updateVolume();
                updateNextButton();
            }
        });
        // tvGoodsType is only written by onEvent, so this watcher is how a goods type choice
        // refreshes the Next button.
        tvGoodsType.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                updateNextButton();
            }
        });
    }

    private void updateVolume() {
        // Volume is recomputed only when all three dimensions are filled; otherwise tvVolume keeps
        // its last text.
        if (!TextUtils.isEmpty(etLength.getText()) && !TextUtils.isEmpty(etHeight.getText()) && !TextUtils.isEmpty(etWith.getText())) {
            // Example: 100 × 50 × 40 = 200000, divided by 1000000 gives 0.2, and Math.round(20) /
            // 100 keeps 0.2 before formatting.
            double result = Double.valueOf(etLength.getText().toString()) * Double.valueOf
                    (etWith.getText().toString()) * Double.valueOf(etHeight.getText().toString()) / 1000000;
            tvVolume.setText(CommonUtils.formatMoney2(Math.round(result * 100) / 100d));
        }
    }

    private void updateNextButton() {
        // Type "1" needs only a goods type. Types "2" and "4" also need their single quantity
        // field, and type "3" needs all three dimensions.
        switch (useCarParams.getUseCarType()) {
            case "1":
                if (TextUtils.isEmpty(tvGoodsType.getText())) {
                    nextEnabled = false;
                } else {
                    nextEnabled = true;
                }
                break;
            case "2":
                if (TextUtils.isEmpty(tvGoodsType.getText()) || TextUtils.isEmpty(etT.getText())) {
                    nextEnabled = false;
                } else {
                    nextEnabled = true;
                }
                break;
            case "4":
                if (TextUtils.isEmpty(tvGoodsType.getText()) || TextUtils.isEmpty(etKg.getText())) {
                    nextEnabled = false;
                } else {
                    nextEnabled = true;
                }
                break;
            case "3":
                if (TextUtils.isEmpty(tvGoodsType.getText()) || TextUtils.isEmpty(etHeight.getText())
                        || TextUtils.isEmpty(etLength.getText()) || TextUtils.isEmpty(etWith.getText())) {
                    nextEnabled = false;
                } else {
                    nextEnabled = true;
                }
                break;
        }
        // The enabled state and the background drawable are set together so the button looks the
        // way it behaves.
        if (nextEnabled) {
            btNext.setEnabled(true);
            btNext.setBackgroundResource(R.drawable.btn_next_yellow_enable);
        } else {
            btNext.setEnabled(false);
            btNext.setBackgroundResource(R.drawable.btn_next_gray);
        }
    }

    @OnClick({R.id.title_back,
            R.id.layout_goods_type,
            R.id.layout_price,
            R.id.bt_next,
            R.id.tv_minus2,
            R.id.tv_add2,
            R.id.tv_minus,
            R.id.tv_add
    })
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.layout_goods_type:
                // The current position goes along to the chooser; the chosen type comes back
                // through onEvent, not through an activity result.
                ChooseGoodsTypeActivity.start(ChoosePriceActivity.this, goodsTypePosition);
                break;
            case R.id.layout_price:
                // The keyboard is hidden before the dialog opens so it does not cover the choices.
                hideKeyboard();
                ChoosePriceDialog choosePriceDialog = new ChoosePriceDialog(ChoosePriceActivity.this, useCarParams);
                choosePriceDialog.setPriceChooseListener(new ChoosePriceDialog.PriceChooseListener() {
                    @Override
                    public void onPerCarSelected() {
                        // Each callback sets the type, copies the matching rate from routeEntity,
                        // shows only that type's block and re-checks Next; text already typed in
                        // blocks that are hidden is kept.
                        useCarParams.setUseCarType("1");
                        useCarParams.setPerCar(routeEntity.getPerCar());
                        tvPriceType.setText(getString(R.string.n_per_car, CommonUtils.formatMoney(useCarParams.getPerCar())));
                        layoutKg.setVisibility(View.GONE);
                        layoutCute.setVisibility(View.GONE);
                        layoutT.setVisibility(View.GONE);
                        hideKeyboard();
                        updateNextButton();
                    }

                    @Override
                    public void onPerCubeSelected() {
                        useCarParams.setUseCarType("3");
                        useCarParams.setPerCube(routeEntity.getPerCube());
                        tvPriceType.setText(getString(R.string.n_per_m3, CommonUtils.formatMoney(useCarParams.getPerCube())));
                        layoutCute.setVisibility(View.VISIBLE);
                        layoutKg.setVisibility(View.GONE);
                        layoutT.setVisibility(View.GONE);
                        // When length already has text, the cursor is moved to its end; with no
                        // text nothing is selected.
                        if (!TextUtils.isEmpty(etLength.getText())) {
                            etLength.setSelection(etLength.getText().length());
                        }
                        updateNextButton();
                    }

                    @Override
                    public void onPerKiloSelected() {
                        useCarParams.setUseCarType("4");
                        useCarParams.setPerKilo(routeEntity.getPerKilo());
                        tvPriceType.setText(getString(R.string.n_per_kg, CommonUtils.formatMoney(useCarParams.getPerKilo())));
                        layoutKg.setVisibility(View.VISIBLE);
                        layoutCute.setVisibility(View.GONE);
                        layoutT.setVisibility(View.GONE);
                        updateNextButton();
                    }

                    @Override
                    public void onPerTonSelected() {
                        useCarParams.setUseCarType("2");
                        useCarParams.setPerTon(routeEntity.getPerTon());
                        tvPriceType.setText(getString(R.string.n_per_t, CommonUtils.formatMoney(useCarParams.getPerTon())));
                        layoutKg.setVisibility(View.GONE);
                        layoutCute.setVisibility(View.GONE);
                        layoutT.setVisibility(View.VISIBLE);
                        updateNextButton();
                    }
                });
                choosePriceDialog.show();
                break;
            case R.id.bt_next:
                // Quantities are parsed into useCarParams here. updateNextButton enables Next only
                // once the fields for this type are non-empty, and type "1" parses nothing.
                switch (useCarParams.getUseCarType()) {
                    case "2":
                        useCarParams.setWeight(Double.valueOf(etT.getText().toString()));
                        // At least one tonne is required; the dialog explains, and the screen
                        // stays open.
                        if (useCarParams.getWeight() < 1) {
                            CancelDialog cancelDialog = new CancelDialog(ChoosePriceActivity.this, getString(R.string.min_t_note));
                            cancelDialog.show();
                            return;
                        }
                        break;
                    case "4":
                        useCarParams.setWeight(Double.valueOf(etKg.getText().toString()));
                        // At least one kilogram is required before moving on.
                        if (useCarParams.getWeight() < 1) {
                            CancelDialog cancelDialog = new CancelDialog(ChoosePriceActivity.this, getString(R.string.min_kg_note));
                            cancelDialog.show();
                            return;
                        }
                        break;
                    case "3":
                        useCarParams.setHeight(Double.valueOf(etHeight.getText().toString()));
                        useCarParams.setWidth(Double.valueOf(etWith.getText().toString()));
                        useCarParams.setLength(Double.valueOf(etLength.getText().toString()));
                        // The volume is stored as the weight, rounded to two decimals
                        Double volume = Double.valueOf(etWith.getText().toString()) * Double.valueOf
                                (etLength.getText().toString()) * Double.valueOf(etHeight.getText().toString()) / 1000000;
                        useCarParams.setWeight(Math.round(volume * 100) / 100d);
                        // Example: 100 × 50 × 15 = 75000, divided by 1000000 gives 0.075, and
                        // Math.round(7.5) = 8 gives 0.08, which is below 0.1, so the
                        // minimum-volume dialog is shown.
                        if (useCarParams.getWeight() < 0.1) {
                            CancelDialog cancelDialog = new CancelDialog(ChoosePriceActivity.this, getString(R.string.min_cute_note));
                            cancelDialog.show();
                            return;
                        }
                        break;
                }
                // Reached only when the type's minimum check passed or when the type needs no
                // quantity.
                InsuranceAndServiceActivity.start(ChoosePriceActivity.this, useCarParams, routeEntity);
                break;
            case R.id.tv_minus2:
                if (!TextUtils.isEmpty(etT.getText())) {
                    String result = etT.getText().toString();
                    Double d = Double.valueOf(result);
                    // Stepping down never goes below zero: "0.5" gives -0.5, so "0" is written
                    // instead.
                    if (d - 1 <= 0) {
                        etT.setText("0");
                        etT.setSelection(etT.getText().length());
                        return;
                    }
                    // Whole values and values ending in ".0" go through formatOilPercent; others
                    // are rounded to two decimals, so "3.25" becomes 2.25.
                    if (result.endsWith(".0") || !result.contains(".")) {
                        etT.setText(CommonUtils.formatOilPercent(d - 1));
                    } else {
                        etT.setText((Math.round((d - 1) * 100) / 100d) + "");
                    }
                    etT.setSelection(etT.getText().length());
                }
                break;
            case R.id.tv_add2:
                String result = etT.getText().toString();
                // An empty tonnage field starts at 1 instead of being parsed.
                if (TextUtils.isEmpty(result)) {
                    etT.setText("1");
                    etT.setSelection(etT.getText().length());
                    return;
                }
                Double d = Double.valueOf(result);
                // Same formatting split as the minus button, so "2.75" becomes 3.75.
                if (result.endsWith(".0") || !result.contains(".")) {
                    etT.setText(CommonUtils.formatOilPercent(d + 1));
                } else {
                    etT.setText((Math.round((d + 1) * 100) / 100d) + "");
                }
                etT.setSelection(etT.getText().length());
                break;
            case R.id.tv_minus:
                if (!TextUtils.isEmpty(etKg.getText())) {
                    // The kilogram field is parsed as a whole number.
                    Integer i = Integer.valueOf(etKg.getText().toString());
                    // At "1" the result is 0, so "0" is written; the kilogram watcher then clears
                    // it to "" and resets tvKg to "0.00".
                    if (i - 1 <= 0) {
                        etKg.setText("0");
                        etKg.setSelection(etKg.getText().length());
                        return;
                    }
                    etKg.setText((i - 1) + "");
                    etKg.setSelection(etKg.getText().length());
                }
                break;
            case R.id.tv_add:
                // An empty kilogram field starts at 1.
                if (TextUtils.isEmpty(etKg.getText())) {
                    etKg.setText("1");
                    etKg.setSelection(etKg.getText().length());
                    return;
                }
                Integer i = Integer.valueOf(etKg.getText().toString());
                etKg.setText((i + 1) + "");
                etKg.setSelection(etKg.getText().length());
                break;
        }
    }

    @Subscribe
    public void onEvent(GoodsInfoEntity entity) {
        // The position is kept for the next chooser visit, the code and name go into the request,
        // and setting tvGoodsType fires its watcher, which refreshes the Next button.
        goodsTypePosition = entity.getPosition();
        useCarParams.setProductTypeId(entity.getCode());
        useCarParams.setProductTypeName(entity.getName());
        tvGoodsType.setText(entity.getName());
    }
}
