/*
 * Edits a freight order before it is submitted. An order entity arrives in the launching intent,
 * its fields fill the form, and every later edit is written back into that same entity: the amount
 * and price fields, the time pickers, the dialogs and the EventBus events. Each change to tonnage,
 * unit price or insurance runs refreshTotalMoney, which recomputes the payable total from the
 * entity and from a tax rate read from SharedPreferences. Submitting posts the entity through
 * GoodsApi with RxJava, stores the rates the server returns and opens the payment screen. initView
 * must run before the text watchers and event handlers, because they all read publishOrder and
 * taxRate.
 */
package com.ralmelin.goodsowner.mode.publishorder;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.ralmelin.goodsowner.R;
import com.ralmelin.goodsowner.base.BaseActivity;
import com.ralmelin.goodsowner.dialog.SelectAutoReceiveDialog;
import com.ralmelin.goodsowner.dialog.SelectOilPercentDialog;
import com.ralmelin.goodsowner.entity.AddressEntity;
import com.ralmelin.goodsowner.entity.GoodsInfoEntity;
import com.ralmelin.goodsowner.entity.InsuranceEntity;
import com.ralmelin.goodsowner.entity.PublishOrderEntity;
import com.ralmelin.goodsowner.event.OilPercentEvent;
import com.ralmelin.goodsowner.https.api.GoodsApi;
import com.ralmelin.goodsowner.https.htttpUtils.BaseResult;
import com.ralmelin.goodsowner.https.htttpUtils.RxHelper;
import com.ralmelin.goodsowner.https.htttpUtils.RxService;
import com.ralmelin.goodsowner.mode.setting.addressmanage.AddressListActivity;
import com.ralmelin.goodsowner.utils.CommonUtils;
import com.ralmelin.goodsowner.utils.CustomProgress;
import com.ralmelin.goodsowner.utils.ListenerUtil;
import com.ralmelin.goodsowner.utils.SPUtils;
import com.ralmelin.goodsowner.utils.ToastUtil;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SubmitOrderActivity extends BaseActivity {
    @BindView(R.id.title_back)
    RelativeLayout titleBack;
    @BindView(R.id.title_context)
    TextView titleContext;
    @BindView(R.id.iv_start)
    TextView ivStart;
    @BindView(R.id.tv_start)
    TextView tvStart;
    @BindView(R.id.tv_start_detail)
    TextView tvStartDetail;
    @BindView(R.id.tv_start_city)
    TextView tvStartCity;
    @BindView(R.id.layout_load_address)
    FrameLayout layoutLoadAddress;
    @BindView(R.id.iv_end)
    TextView ivEnd;
    @BindView(R.id.tv_end)
    TextView tvEnd;
    @BindView(R.id.iv_divider)
    View ivDivider;
    @BindView(R.id.tv_end_detail)
    TextView tvEndDetail;
    @BindView(R.id.tv_end_city)
    TextView tvEndCity;
    @BindView(R.id.layout_unload_address)
    FrameLayout layoutUnloadAddress;
    @BindView(R.id.load_time)
    TextView loadTime;
    @BindView(R.id.layout_load_time)
    RelativeLayout layoutLoadTime;
    @BindView(R.id.unload_time)
    TextView unloadTime;
    @BindView(R.id.layout_unload_time)
    RelativeLayout layoutUnloadTime;
    @BindView(R.id.choose_goods_type)
    TextView chooseGoodsType;
    @BindView(R.id.layout_goods_type)
    RelativeLayout layoutGoodsType;
    @BindView(R.id.tv_auto_receive)
    TextView tvAutoReceive;
    @BindView(R.id.layout_auto)
    RelativeLayout layoutAuto;
    @BindView(R.id.goods_amount)
    EditText goodsAmount;
    @BindView(R.id.layout_amounts)
    RelativeLayout layoutAmounts;
    @BindView(R.id.goods_price)
    EditText goodsPrice;
    @BindView(R.id.layout_price)
    RelativeLayout layoutPrice;
    @BindView(R.id.insurance)
    TextView insurance;
    @BindView(R.id.layout_insurance)
    RelativeLayout layoutInsurance;
    @BindView(R.id.et_publish_note)
    EditText etPublishNote;
    @BindView(R.id.layout_publish_note)
    RelativeLayout layoutPublishNote;
    @BindView(R.id.total_money)
    TextView totalMoney;
    @BindView(R.id.should_pay)
    TextView shouldPay;
    @BindView(R.id.look_detail)
    TextView lookDetail;
    @BindView(R.id.detail_money)
    ConstraintLayout detailMoney;
    @BindView(R.id.layout_oil_percent)
    RelativeLayout layoutOilPercent;
    @BindView(R.id.oil_percent)
    TextView oilPercent;
    @BindView(R.id.submit)
    Button submit;

    /**
     * The one order state on this screen. initView takes it from the intent, every watcher, picker
     * and event handler changes it, and submitOrder sends it to the server.
     */
    private PublishOrderEntity publishOrder;

    /**
     * Position taken from the last InsuranceEntity event. Only 0, 1 and 2 change the order.
     */
    private int insuranceType;

    /**
     * Turns a picked Date into a year-month-day string with no time of day. That string is shown
     * and also stored as the order's loading or unload time.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);

    /**
     * Starts at 100 and is passed to the goods-type screen when it opens. Each GoodsInfoEntity
     * event replaces it with that event's position.
     */
    private int goodsTypePosition = 100;

    /**
     * loadDate is set only by the loading-time picker, and only once a pick is accepted. The
     * unload-time picker compares against it.
     */
    private Date loadDate, unloadDate;

    /**
     * Recomputed on every refreshTotalMoney call. fillOrderInfo reads it to show the fee, so
     * refreshTotalMoney must run before fillOrderInfo.
     */
    private double insuranceFee;
    /**
     * Set to "1" (loading) or "2" (unloading) just before the address list opens. The
     * AddressEntity handler uses it to decide which side the returned address fills, and it
     * ignores the event while this is still null.
     */
    private String addressType;

    /**
     * Read once in initView from the "rate_texes" preference, defaulting to "0". refreshTotalMoney
     * unboxes it, so it must be set before any total is computed.
     */
    private Double taxRate; //缴税率

    /**
     * The pending submit request, disposed in onDestroy so that the result callbacks do not touch
     * a destroyed activity.
     */
    private Disposable subscription;

    /**
     * The entity travels as a parcelable extra under the key that initView reads.
     */
    public static void launch(Activity activity, PublishOrderEntity publishOrder) {
        Intent intent = new Intent(activity, SubmitOrderActivity.class);
        intent.putExtra("publish_order_entity", publishOrder);
        activity.startActivity(intent);
    }


    /**
     * Copies the loading and unloading contacts, regions, street addresses, times, goods type,
     * note, tonnage and price into the views. The insurance and oil-percent rows are highlighted
     * only when the order carries those values. The parameter and this.publishOrder are the same
     * object when initView calls this method.
     */
    private void fillOrderInfo(PublishOrderEntity publishOrder) {
        tvEndDetail.setText(publishOrder.getUnloadPersonName() + " " + publishOrder.getUnloadPersonMobile());
        tvEnd.setText(publishOrder.getUnloadProvinceName() + " " + publishOrder.getUnloadCityName() + " " + publishOrder.getUnloadAreaName());
        tvEndCity.setVisibility(View.VISIBLE);
        tvEndCity.setText(publishOrder.getUnloadAddress());

        tvStartDetail.setText(publishOrder.getLoadingPersonName() + " " + publishOrder.getLoadingPersonMobile());
        tvStart.setText(publishOrder.getLoadingProvinceName() + " " + publishOrder.getLoadingCityName() + " " + publishOrder.getLoadingAreaName());
        tvStartCity.setVisibility(View.VISIBLE);
        tvStartCity.setText(publishOrder.getLoadingAddress());

        loadTime.setText(publishOrder.getLoadingTime());
        unloadTime.setText(publishOrder.getUnloadTime());

        chooseGoodsType.setText(publishOrder.getProductTypeName());
        // The entity's updateTime field carries the auto-receive label into this screen. It is
        // shown here and then cleared on the order so that the label is not submitted as an update
        // time.
        tvAutoReceive.setText(publishOrder.getUpdateTime());//临时用下

        this.publishOrder.setUpdateTime("");//还原
        // Drops a trailing ".0" so whole numbers show without decimals: a ton of 5.0 becomes "5",
        // while 5.5 stays "5.5". The price on the next statement is handled the same way.
        goodsAmount.setText((publishOrder.getTon() + "").endsWith(".0") ? (publishOrder.getTon() + "").substring(0, (publishOrder.getTon() + "").indexOf(".")) : (publishOrder.getTon() + ""));

        goodsPrice.setText((publishOrder.getAmount() + "").endsWith(".0") ? (publishOrder.getAmount() + "").substring(0, (publishOrder.getAmount() + "").indexOf(".")) : (publishOrder.getAmount() + ""));
        if (!TextUtils.isEmpty(publishOrder.getInsuranceName())) {
            insurance.setText(publishOrder.getInsuranceName() + getString(R.string.insurance_fee_n, CommonUtils.formatMoney(insuranceFee)));
            insurance.setTextColor(getResources().getColor(R.color.color_4c94ff));
        }
        // The order stores oil consumption as a fraction, so 0.25 is multiplied back to 25 and
        // shown as "25%". Zero leaves the row in its default look.
        if (publishOrder.getOilConsume() != 0) {
            oilPercent.setText(CommonUtils.formatOilPercent(publishOrder.getOilConsume() * 100) + "%");
            oilPercent.setTextColor(getResources().getColor(R.color.color_4c94ff));
        }

        etPublishNote.setText(publishOrder.getRemark());
    }

    /**
     * 输入金额处理
     */
    private void bindAmountWatchers() {
        // Tapping the note row focuses the note field. The two watchers that follow keep tonnage
        // and price at no more than two decimals and push each valid value into the order.
        ListenerUtil.clickForcus(this, layoutPublishNote, etPublishNote);
        goodsAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String goodsNumber = goodsAmount.getText().toString();
                // A lone "." is cleared. Clearing the text calls this watcher again with an empty
                // string, which stores nothing.
                if (goodsNumber.length() == 1 && goodsNumber.equals(".")) {
                    goodsAmount.setText("");
                    return;
                }
                // Cuts the input to two decimals. For "12.345" the part from the dot is ".345", 4
                // characters, so the text becomes "12.34" and the cursor moves to the end. That
                // setText runs the watcher again, and on that second pass "12.34" passes the check
                // and is stored.
                if (goodsNumber.contains(".")) {
                    String str = goodsNumber.substring(goodsNumber.indexOf("."));
                    //只能写两位小数点
                    if (str.length() > 3) {
                        goodsAmount.setText(goodsNumber.substring(0, goodsNumber.indexOf(".") + 3));
                        goodsAmount.setSelection(goodsAmount.getText().length());
                        return;
                    }
                }
                // An empty field leaves the last stored ton in the order unchanged. Any other text
                // becomes the new ton and the total is recomputed.
                if (!TextUtils.isEmpty(goodsNumber)) {
                    publishOrder.setTon(Double.valueOf(goodsNumber));
                    refreshTotalMoney();
                }
            }
        });
        goodsPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same rules as the tonnage watcher, applied to the unit price. For example,
                // "8.999" is cut to "8.99" before it becomes the order amount.
                String goodsMoney = goodsPrice.getText().toString();
                if (goodsMoney.length() == 1 && goodsMoney.equals(".")) {
                    goodsPrice.setText("");
                    return;
                }
                if (goodsMoney.contains(".")) {
                    String str = goodsMoney.substring(goodsMoney.indexOf("."));
                    //只能写两位小数点
                    if (str.length() > 3) {
                        goodsPrice.setText(goodsMoney.substring(0, goodsMoney.indexOf(".") + 3));
                        goodsPrice.setSelection(goodsPrice.getText().length());
                        return;
                    }
                }
                // When the price field is emptied, the previous amount stays in the order and the
                // total is not refreshed.
                if (!TextUtils.isEmpty(goodsMoney)) {
                    publishOrder.setAmount(Double.valueOf(goodsMoney));
                    refreshTotalMoney();
                }
            }
        });

    }

    /**
     * 提交订单
     */
    private void submitOrder() {
        // Shows the progress dialog, blocks the button, fixes the payment window and copies the
        // note, then posts the order. RxHelper.handleResult2 shapes the response before the two
        // consumers below receive it.
        CustomProgress.show(this);
        // The button is disabled so that a second request cannot start while one is pending. Only
        // the error consumer and a non-success result enable it again.
        submit.setClickable(false);
        // The payment window is 72 hours in milliseconds: 72 × 60 × 60 × 1000 = 259,200,000.
        publishOrder.setPaySpareTime(72 * 60 * 60 * 1000L);
        // The note is read here, at submit time, because no watcher copies it into the order as
        // the user types.
        publishOrder.setRemark(etPublishNote.getText().toString());
        subscription = RxService.createApi(GoodsApi.class).addPublishOrder(publishOrder).compose(RxHelper.handleResult2()).subscribe(new Consumer<BaseResult<PublishOrderEntity>>() {
            @Override
            public void accept(BaseResult<PublishOrderEntity> result) {
                CustomProgress.hideDialog();
                // Only code "0000" counts as success. The returned rates are stored, and
                // "rate_texes" is what initView reads as taxRate on the next order.
                if ("0000".equals(result.code)) {
                    // The commission and voucher rates are stored under their own keys. Only the
                    // tax rate is read back by this screen.
                    SPUtils.put(SubmitOrderActivity.this, "rate_texes", result.data.getTaxRate());
                    SPUtils.put(SubmitOrderActivity.this, "rate_commission", result.data.getCommissionRate());
                    SPUtils.put(SubmitOrderActivity.this, "rate_voucher", result.data.getVoucherRate());
                    ConfirmPayActivity.start(SubmitOrderActivity.this, result.data);
                } else {
                    // On a non-success code, the server message is shown and the user can retry.
                    ToastUtil.showShortCenter(SubmitOrderActivity.this, result.msg);
                    submit.setClickable(true);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable e) {
                // A failed request only hides the dialog and enables the button again. No message
                // is shown.
                CustomProgress.hideDialog();
                submit.setClickable(true);
            }
        });
    }

    /**
     * 刷新总金额
     */
    private void refreshTotalMoney() {          /* 运输金额*/
        // Total = ton × unit price, plus tax on that product, plus insurance. For example, 10 tons
        // at 200 give 2000; a quotation of 5000 at rate 0.0003 gives a fee of 1.5, which is raised
        // to 3.0; a taxRate of 0.1 adds 200; the total is 2203.
        double transportAmount = publishOrder.getTon() * publishOrder.getAmount();

        //计算保险
        insuranceFee = publishOrder.getQuotationAmount() * publishOrder.getInsuranceRate();
        // Any positive fee below 3.0 is raised to 3.0, the same floor the insurance event applies.
        // A zero fee, as after choosing no insurance, stays zero.
        if (insuranceFee < 3.0 &&
                insuranceFee > 0) {
            insuranceFee = 3.0;
        }

        //需要缴纳的税
        double shouldPayTax = taxRate * transportAmount;

        double amount = shouldPayTax + insuranceFee + transportAmount;

        // The total is stored on the order as well as shown, so it is part of what submitOrder
        // sends.
        publishOrder.setPayAmount(amount);
        totalMoney.setText(CommonUtils.formatMoney(amount + ""));
    }

    /**
     * Reads the order and the stored tax rate, then computes the total before filling the views,
     * because fillOrderInfo shows the insuranceFee that refreshTotalMoney sets. If the intent
     * carries no order, the form stays empty.
     */
    public void initView() {
        titleContext.setText(getString(R.string.order_car));
        publishOrder = getIntent().getParcelableExtra("publish_order_entity");

        // The preference is stored as a string and parsed here. If it is not numeric,
        // Double.valueOf throws.
        taxRate = Double.valueOf((String) SPUtils.get(this, "rate_texes", "0"));
        if (publishOrder != null) {
            publishOrder.setTaxRate(taxRate);
        }

        if (publishOrder != null) {
            refreshTotalMoney();
            //获取数据 填充视图
            fillOrderInfo(publishOrder);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_submit_order);
        ButterKnife.bind(this);
        // Registering here means every @Subscribe handler can run while the activity exists, and
        // each of them changes publishOrder. onDestroy unregisters.
        EventBus.getDefault().register(this);
        initView();
        // The watchers are attached after initView, so the prefilled amount and price set in
        // fillOrderInfo do not trigger them.
        bindAmountWatchers();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Cancels a submit request that is still pending, so that its callbacks do not run after
        // the activity has gone.
        if (subscription != null) subscription.dispose();
    }


    @Subscribe
    public void onEvent(OilPercentEvent event) {
        // The event carries a percentage. It is stored as a fraction: 25 is stored as 0.25, and
        // fillOrderInfo turns it back into a percentage for display.
        double oilPercent = event.getPercent();
        publishOrder.setOilConsume(oilPercent / 100);
        this.oilPercent.setText(CommonUtils.formatOilPercent(oilPercent) + "%");
    }

    @Subscribe
    public void onEvent(GoodsInfoEntity goodsInfoEntity) {
        chooseGoodsType.setText(goodsInfoEntity.getName());
        goodsTypePosition = goodsInfoEntity.getPosition();

        publishOrder.setProductTypeId(goodsInfoEntity.getCode());
        publishOrder.setProductTypeName(goodsInfoEntity.getName());
    }

    @Subscribe
    public void onEvent(InsuranceEntity insuranceEntity) {
        insuranceType = insuranceEntity.getPosition();

        if (insuranceType == 1) {
            publishOrder.setInsuranceName(getString(R.string.insurance_one));
            publishOrder.setInsuranceRate(0.0003);
            publishOrder.setQuotationAmount(insuranceEntity.getMoney());
            if (insuranceEntity.getMoney() * 0.0003 < 3.0) {
                publishOrder.setInsuranceAmount(3.0);
                insurance.setText(getString(R.string.insurance_one) + getString(R.string.insurance_fee_n, CommonUtils.formatMoney(3.0)));
            } else {
                publishOrder.setInsuranceAmount(insuranceEntity.getMoney() * 0.0003);
                insurance.setText(getString(R.string.insurance_one) + getString(R.string.insurance_fee_n, CommonUtils.formatMoney(publishOrder.getInsuranceAmount())));
            }
        }

        // Option 2 uses rate 0.0002, so any quotation below 15000 gets the floor fee of 3.0.
        if (insuranceType == 2) {
            publishOrder.setInsuranceName(getString(R.string.insurance_two));
            publishOrder.setInsuranceRate(0.0002);
            publishOrder.setQuotationAmount(insuranceEntity.getMoney());
            if (insuranceEntity.getMoney() * 0.0002 < 3.0) {
                publishOrder.setInsuranceAmount(3.0);
                insurance.setText(getString(R.string.insurance_two) + getString(R.string.insurance_fee_n, CommonUtils.formatMoney(3.0)));
            } else {
                publishOrder.setInsuranceAmount(insuranceEntity.getMoney() * 0.0002);
                insurance.setText(getString(R.string.insurance_two) + getString(R.string.insurance_fee_n, CommonUtils.formatMoney(publishOrder.getInsuranceAmount())));
            }
        }

        // No insurance clears the name and sets the rate to zero. The quotation is kept, but
        // refreshTotalMoney then computes a fee of 0.
        if (insuranceType == 0) {
            publishOrder.setInsuranceName("");
            publishOrder.setInsuranceRate(0.0);
            insurance.setText(getString(R.string.uninsured));
        }

        refreshTotalMoney();
    }

    @Subscribe
    public void onEvnet(AddressEntity addressEntity) {
        if ("2".equals(addressType)) {
            tvEndDetail.setText(addressEntity.getName() + " " + addressEntity.getMobile());
            tvEnd.setText(addressEntity.getProvinceName() + " " + addressEntity.getCityName() + " " + addressEntity.getAreaName());
            tvEndCity.setVisibility(View.VISIBLE);
            tvEndCity.setText(addressEntity.getAddress());
            publishOrder.setUnloadAddress(addressEntity.getAddress());
            publishOrder.setUnloadAreaName(addressEntity.getAreaName());
            publishOrder.setUnloadAreaId(addressEntity.getAreaId());
            publishOrder.setUnloadCityName(addressEntity.getCityName());
            publishOrder.setUnloadCityId(addressEntity.getCityId());
            publishOrder.setUnloadProvinceName(addressEntity.getProvinceName());
            publishOrder.setUnloadProvinceId(addressEntity.getProvinceId());
            publishOrder.setUnloadingLat(addressEntity.getLat());
            publishOrder.setUnloadingLng(addressEntity.getLng());
            publishOrder.setUnloadPersonName(addressEntity.getName());
            publishOrder.setUnloadPersonMobile(addressEntity.getMobile());
            publishOrder.setReceiptCompany(addressEntity.getReceiptCompany());
        }

        // Fills the loading contact, region, street address and coordinates, then updates the
        // loading rows in the view.
        if ("1".equals(addressType)) {
            publishOrder.setLoadingAddress(addressEntity.getAddress());
            publishOrder.setLoadingAreaName(addressEntity.getAreaName());
            publishOrder.setLoadingAreaId(addressEntity.getAreaId());
            publishOrder.setLoadingCityName(addressEntity.getCityName());
            publishOrder.setLoadingCityId(addressEntity.getCityId());
            publishOrder.setLoadingProvinceName(addressEntity.getProvinceName());
            publishOrder.setLoadingProvinceId(addressEntity.getProvinceId());
            publishOrder.setLoadingLat(addressEntity.getLat());
            publishOrder.setLoadingLng(addressEntity.getLng());
            publishOrder.setLoadingPersonName(addressEntity.getName());
            publishOrder.setLoadingPersonMobile(addressEntity.getMobile());
            tvStartDetail.setText(addressEntity.getName() + " " + addressEntity.getMobile());
            tvStart.setText(addressEntity.getProvinceName() + " " + addressEntity.getCityName() + " " + addressEntity.getAreaName());
            tvStartCity.setVisibility(View.VISIBLE);
            tvStartCity.setText(addressEntity.getAddress());

        }
    }

    /**
     * Handles every tappable row and the submit button. Some rows open other screens or dialogs,
     * whose results come back through the EventBus handlers above; the others change the order
     * directly.
     */
    @OnClick({R.id.title_back, R.id.layout_load_address, R.id.layout_unload_address
            , R.id.layout_load_time, R.id.layout_unload_time, R.id.layout_goods_type,
            R.id.layout_auto, R.id.layout_insurance, R.id.detail_money, R.id.tv_goods_note,
            R.id.layout_oil_percent, R.id.layout_amounts, R.id.layout_price, R.id.submit})
    public void onViewClicked(View view) {
        TimePickerBuilder timePickerBuilder;
        TimePickerView pvCustomTime;
        switch (view.getId()) {
            case R.id.detail_money://查看运费明细
                OrderPayDetailActivity.start(this, publishOrder);
                break;
            case R.id.layout_insurance://保险
                InsuranceActivity.startWithPublishOrder(this, publishOrder);
                break;
            // Both IDs open the goods-type picker, which starts at the remembered position.
            case R.id.tv_goods_note://备注，跳转到选择货物类型
            case R.id.layout_goods_type://选择货物类型
                ChooseGoodsTypeActivity.start(this, goodsTypePosition);
                break;
            // Opens the keyboard for the field and moves the cursor after any text already there,
            // so typing appends to it.
            case R.id.layout_amounts:
                showKeyBoardDelayed(goodsAmount, this);
                if (!TextUtils.isEmpty(goodsAmount.getText())) {
                    goodsAmount.setSelection(goodsAmount.getText().length());
                }
                break;
            case R.id.layout_price:
                showKeyBoardDelayed(goodsPrice, this);
                if (!TextUtils.isEmpty(goodsPrice.getText())) {
                    goodsPrice.setSelection(goodsPrice.getText().length());
                }
                break;
            case R.id.layout_auto://自动收货
                SelectAutoReceiveDialog signTimeDialog = new SelectAutoReceiveDialog(this);
                // Positions 0 to 4 store auto-sign values of 1, 2, 3, 7 and 30. Position 8 stores
                // 0, clears the label and returns before the label is set to the picked content.
                // Positions 5 to 7 change only the label.
                signTimeDialog.setListener(new SelectAutoReceiveDialog.AutoReceiveSelectListener() {
                    @Override
                    public void onSelect(int position, String content) {
                        switch (position) {
                            case 0:
                                publishOrder.setAutoSignTime(1);
                                break;
                            case 1:
                                publishOrder.setAutoSignTime(2);
                                break;
                            case 2:
                                publishOrder.setAutoSignTime(3);
                                break;
                            case 3:
                                publishOrder.setAutoSignTime(7);
                                break;
                            case 4:
                                publishOrder.setAutoSignTime(30);
                                break;
                            case 8://不选择
                                publishOrder.setAutoSignTime(0);
                                tvAutoReceive.setText("");
                                return;
                        }

                        tvAutoReceive.setText(content);
                    }
                });
                signTimeDialog.show();
                break;
            case R.id.layout_oil_percent:
                // The dialog is shown without a listener here. The chosen percentage arrives
                // through the OilPercentEvent handler.
                SelectOilPercentDialog selectOilPercentDialog = new SelectOilPercentDialog(this);
                selectOilPercentDialog.show();
                break;
            case R.id.title_back:
                finish();
                break;
            case R.id.layout_load_address://装货地址
                // addressType is set before the list opens, so the AddressEntity event that comes
                // back updates the loading side.
                addressType = "1";
                // A preference flag is written before the address list starts, so that screen can
                // read it.
                SPUtils.put(this, "is_choose_address", true);
                AddressListActivity.start(this, "1");
                break;
            case R.id.layout_unload_address://卸货地址
                addressType = "2";
                SPUtils.put(this, "is_choose_address", true);
                AddressListActivity.start(this, "2");
                break;
            case R.id.layout_load_time://装货时间
                timePickerBuilder = new TimePickerBuilder(this, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        // A pick is rejected only if it lies more than 24 hours before now. Any
                        // time within the last day is accepted, and the picker's range already
                        // starts at the current date.
                        if (date.getTime() + 24 * 60 * 60 * 1000 < new Date().getTime()) {
                            ToastUtil.showShortCenter(SubmitOrderActivity.this, getString(R.string.start_time_should_after_now));
                        } else {
                            // The formatted text, not the Date, is what goes into the order.
                            // loadDate keeps the exact moment for the unload check.
                            loadTime.setText(dateFormat.format(date));
                            publishOrder.setLoadingTime(loadTime.getText().toString());
                            loadDate = date;
                        }
                    }
                });
                pvCustomTime = timePickerBuilder.setTitleBgColor(getResources().getColor(R.color.white))
                        .setRangDate(Calendar.getInstance(), null)
                        .build();
                pvCustomTime.setTitleText(getString(R.string.start_time));
                pvCustomTime.show();
                break;
            case R.id.layout_unload_time://卸货时间
                timePickerBuilder = new TimePickerBuilder(this, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        // Uses the same 24-hour rule as the loading time, and then requires the
                        // unload moment to be strictly after loadDate. A pick equal to loadDate is
                        // rejected.
                        if (date.getTime() + 24 * 60 * 60 * 1000 < new Date().getTime()) {
                            ToastUtil.showShortCenter(SubmitOrderActivity.this, getString(R.string.arrive_time_should_after_now));
                        } else {
                            // no load time picked on this screen yet: nothing to compare against
                            if (loadDate == null || date.after(loadDate)) {
                                unloadTime.setText(dateFormat.format(date));
                                publishOrder.setUnloadTime(unloadTime.getText().toString());
                                unloadDate = date;
                            } else {
                                ToastUtil.showShortCenter(SubmitOrderActivity.this, getString(R.string.arrive_time_should_after_start_time));
                            }
                        }
                    }
                });
                pvCustomTime = timePickerBuilder.setTitleBgColor(getResources().getColor(R.color.white))
                        .setRangDate(Calendar.getInstance(), null)
                        .build();
                pvCustomTime.setTitleText(getString(R.string.arrive_time));
                pvCustomTime.show();
                break;
            case R.id.submit://提交运单
                // Both tonnage and price must be present and greater than zero. The watchers never
                // leave a lone "." in either field, so the Double.valueOf calls here get parseable
                // text.
                if (!TextUtils.isEmpty(goodsAmount.getText()) && Double.valueOf(goodsAmount.getText().toString()) > 0
                        && !TextUtils.isEmpty(goodsPrice.getText()) && Double.valueOf(goodsPrice.getText().toString()) > 0) {
                    submitOrder();
                } else {
                    ToastUtil.showShortCenter(this, getString(R.string.enter_right_goods_amout));
                }
                break;
            default:
                break;
        }
    }

}
