/*
 * Collects the optional parts of an order being published (insurance choice, oil consumption
 * percentage, auto-receive period and a free-text note) into the PublishOrderEntity passed in by
 * start, then hands it to SubmitOrderActivity. Insurance and oil values arrive as EventBus events,
 * and the auto-receive choice comes back through a dialog listener. Each of these paths writes
 * straight into the shared orderEntity and updates its label. On creation the screen also fetches
 * the user's company rates and saves them through SPUtils. The entity must be read from the intent
 * before any event or click uses it.
 */
package com.ralmelin.goodsowner.mode.publishorder;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralmelin.goodsowner.R;
import com.ralmelin.goodsowner.base.BaseActivity;
import com.ralmelin.goodsowner.dialog.SelectAutoReceiveDialog;
import com.ralmelin.goodsowner.dialog.SelectOilPercentDialog;
import com.ralmelin.goodsowner.entity.InsuranceEntity;
import com.ralmelin.goodsowner.entity.PublishOrderEntity;
import com.ralmelin.goodsowner.entity.RateEntity;
import com.ralmelin.goodsowner.event.OilPercentEvent;
import com.ralmelin.goodsowner.https.api.GoodsApi;
import com.ralmelin.goodsowner.https.htttpUtils.BaseResult;
import com.ralmelin.goodsowner.https.htttpUtils.RxHelper;
import com.ralmelin.goodsowner.https.htttpUtils.RxService;
import com.ralmelin.goodsowner.utils.CommonUtils;
import com.ralmelin.goodsowner.utils.ListenerUtil;
import com.ralmelin.goodsowner.utils.SPUtils;
import com.ralmelin.goodsowner.utils.ToastUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 保险信息和油耗信息
 */

public class InsuranceAndOilPercentActivity extends BaseActivity {
    @BindView(R.id.title_back)
    RelativeLayout titleBack;
    @BindView(R.id.title_context)
    TextView titleContext;
    @BindView(R.id.second_title)
    TextView secondTitle;
    @BindView(R.id.insurance)
    TextView insurance;
    @BindView(R.id.layout_insurance)
    RelativeLayout layoutInsurance;
    @BindView(R.id.oil_percent)
    TextView oilPercent;
    @BindView(R.id.layout_oil_percent)
    RelativeLayout layoutOilPercent;
    @BindView(R.id.bt_next)
    Button btNext;
    @BindView(R.id.tv_auto_receive)
    TextView tvAutoReceive;
    @BindView(R.id.layout_auto)
    RelativeLayout layoutAuto;
    @BindView(R.id.et_publish_note)
    EditText etPublishNote;
    @BindView(R.id.layout_publish_note)
    RelativeLayout layoutPublishNote;
    /**
     * The order being built: read from the intent in initView, changed in place by the event
     * handlers and click callbacks, then passed on to the next screen.
     */
    private PublishOrderEntity orderEntity;
    /**
     * Last insurance option received: 0 is uninsured, and 1 and 2 are the two priced options; any
     * other value leaves the entity unchanged.
     */
    private int insurancePosition;

    /**
     * Handle to the rate request, kept so onDestroy can dispose it and stop a late response from
     * reaching the callbacks.
     */
    private Disposable rateSubscription;

    /**
     * The extra key must match the one read in initView.
     */
    public static void start(Activity context, PublishOrderEntity entity) {
        Intent intent = new Intent(context, InsuranceAndOilPercentActivity.class);
        intent.putExtra("publish_order_entity", entity);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_insurance_and_oil_percent);
        // Registered here and unregistered in onDestroy, so OilPercentEvent and InsuranceEntity
        // events posted while this screen is alive reach the onEvent methods.
        EventBus.getDefault().register(this);
        // setContentView has to run before ButterKnife.bind, which looks the bound views up in
        // this layout; initView then relies on titleContext already being bound.
        ButterKnife.bind(this);
        initView();
        setupNoteFocus();
    }
    private void setupNoteFocus() {
        ListenerUtil.clickForcus(this, layoutPublishNote, etPublishNote);
    }

    /**
     * 获取费率
     */
    private void loadTaxRates() {
        // With no stored user id this falls back to an empty string, and the request is still sent
        // with it.
        String userId = (String) SPUtils.get(this, "user_id", "");
        rateSubscription = RxService
                .createApi(GoodsApi.class)
                .getCompanyByUserId(userId)
                .compose(RxHelper.handleResult2())
                .subscribe(new Consumer<BaseResult<RateEntity>>() {
                    @Override
                    public void accept(BaseResult<RateEntity> result) {
                        // Only a "0000" code stores the rates; any other code is ignored without a
                        // message.
                        if ("0000".equals(result.code)) {
                            // The three rates go into the shared store under fixed keys,
                            // overwriting values from any earlier load.
                            SPUtils.put(InsuranceAndOilPercentActivity.this,"rate_texes",result.data.getTaxRate());
                            SPUtils.put(InsuranceAndOilPercentActivity.this,"rate_commission",result.data.getCommissionRate());
                            SPUtils.put(InsuranceAndOilPercentActivity.this,"rate_voucher",result.data.getVoucherRate());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // The rates stored earlier stay, as for a code other than "0000".
                        ToastUtil.showShortCenter(InsuranceAndOilPercentActivity.this, getString(R.string.network_unvaliable));
                    }
                });
    }

    public void initView() {
        titleContext.setText(getString(R.string.order_car));
        // Read before loadTaxRates and before any event or click, since every handler writes into
        // this entity.
        orderEntity = getIntent().getParcelableExtra("publish_order_entity");
        loadTaxRates();
    }

    @Override
    protected void onDestroy() {
        // Unregistering matches the register in onCreate; disposing the request keeps its
        // callbacks from touching this screen after it is destroyed.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (rateSubscription != null) {
            rateSubscription.dispose();
        }
    }

    @Subscribe
    public void onEvent(OilPercentEvent event) {
        //油耗
        double oilConsume = event.getPercent();
        // The event carries a percentage, which is stored on the entity as a fraction: a percent
        // of 15 becomes 0.15, while the label is built from the unscaled 15 plus a percent sign.
        orderEntity.setOilConsume(oilConsume / 100);
        oilPercent.setText(CommonUtils.formatOilPercent(oilConsume) + "%");
    }

    @Subscribe
    public void onEvent(InsuranceEntity message) {
        insurancePosition = message.getPosition();
        // The premium is money times the option's rate, with a floor of 3.0: for money 5000,
        // option 1 gives 5000 × 0.0003 = 1.5, which is below 3, so 3.0 is stored and shown; for
        // money 20000 it gives 6.0.
        if (insurancePosition == 1) {
            orderEntity.setInsuranceName(getString(R.string.insurance_one));
            orderEntity.setInsuranceRate(0.0003);
            orderEntity.setQuotationAmount(message.getMoney());
            if (message.getMoney() * 0.0003 < 3) {
                orderEntity.setInsuranceAmount(3.0);
                insurance.setText(getString(R.string.insurance_one) + getString(R.string.insurance_fee_n, CommonUtils.formatMoney(3.0)));
            } else {
                orderEntity.setInsuranceAmount(message.getMoney() * 0.0003);
                insurance.setText(getString(R.string.insurance_one) + getString(R.string.insurance_fee_n, CommonUtils.formatMoney(orderEntity.getInsuranceAmount())));
            }
        }
        // Same flow as option 1 but with rate 0.0002, so the 3.0 floor applies whenever money is
        // below 15000.
        if (insurancePosition == 2) {
            orderEntity.setInsuranceName(getString(R.string.insurance_two));
            orderEntity.setInsuranceRate(0.0002);
            orderEntity.setQuotationAmount(message.getMoney());
            if (message.getMoney() * 0.0002 < 3) {
                orderEntity.setInsuranceAmount(3.0);
                insurance.setText(getString(R.string.insurance_two) + getString(R.string.insurance_fee_n, CommonUtils.formatMoney(3.0)));
            } else {
                orderEntity.setInsuranceAmount(message.getMoney() * 0.0002);
                insurance.setText(getString(R.string.insurance_two) + getString(R.string.insurance_fee_n, CommonUtils.formatMoney(orderEntity.getInsuranceAmount())));
            }
        }

        // Uninsured clears the name and the rate; the quotation and insurance amounts set by an
        // earlier choice are left as they are.
        if (insurancePosition == 0) {
            orderEntity.setInsuranceName("");
            orderEntity.setInsuranceRate(0.0);
            insurance.setText(getString(R.string.uninsured));
        }
    }

    @OnClick({R.id.title_back, R.id.layout_insurance, R.id.layout_oil_percent, R.id.bt_next, R.id.layout_auto})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.layout_insurance:
                InsuranceActivity.startWithPublishOrder(this, orderEntity);
                break;
            case R.id.layout_oil_percent:
                // The dialog's result is not read here; this screen changes oil consumption only
                // in onEvent(OilPercentEvent).
                new SelectOilPercentDialog(this).show();
                break;
            case R.id.bt_next:
                // The note is copied only when Next is pressed, so text that is typed but never
                // submitted does not reach the entity.
                orderEntity.setRemark(etPublishNote.getText().toString());
                SubmitOrderActivity.launch(this, orderEntity);
                break;
            case R.id.layout_auto:
                SelectAutoReceiveDialog selectAutoReceiveDialog = new SelectAutoReceiveDialog(this);
                selectAutoReceiveDialog.setListener(new SelectAutoReceiveDialog.AutoReceiveSelectListener() {
                    @Override
                    public void onSelect(int pisition, String message) {
                        // Position 8 clears the auto-receive choice: time 0, an empty label and an
                        // empty update time.
                        if (pisition == 8) {
                            orderEntity.setAutoSignTime(0);
                            tvAutoReceive.setText("");
                            orderEntity.setUpdateTime("");
                        } else {
                            // Positions 0 to 4 map to 1, 2, 3, 7 and 30 in turn; any other
                            // position keeps the previous auto sign time but still stores and
                            // shows the message.
                            switch (pisition) {
                                case 0:
                                    orderEntity.setAutoSignTime(1);
                                    break;
                                case 1:
                                    orderEntity.setAutoSignTime(2);
                                    break;
                                case 2:
                                    orderEntity.setAutoSignTime(3);
                                    break;
                                case 3:
                                    orderEntity.setAutoSignTime(7);
                                    break;
                                case 4:
                                    orderEntity.setAutoSignTime(30);
                                    break;
                            }
                            // The dialog's text serves both as the label and as the entity's
                            // update time.
                            orderEntity.setUpdateTime(message);
                            tvAutoReceive.setText(message);
                        }
                    }
                });
                selectAutoReceiveDialog.show();
                break;
            default:
                break;
        }
    }
}
