/*
 * Collects the goods type, quantity and price for an order being published, then hands the updated
 * PublishOrderEntity on to InsuranceAndOilPercentActivity. The entity arrives as a Parcelable
 * extra through start. The goods type arrives as a GoodsInfoEntity event on EventBus, and the
 * activity stays registered for these from onCreate to onDestroy. Text watchers cap both number
 * fields at two decimals and keep the next button enabled only while all three fields are filled.
 * The next button then requires both numbers to be above zero before writing them into the entity.
 */
package com.ralmelin.goodsowner.mode.publishorder;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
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
import com.ralmelin.goodsowner.entity.GoodsInfoEntity;
import com.ralmelin.goodsowner.entity.PublishOrderEntity;
import com.ralmelin.goodsowner.utils.ToastUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 货物信息界面
 */
public class GoodsInfoActivity extends BaseActivity {

    @BindView(R.id.title_back)
    RelativeLayout titleBack;
    @BindView(R.id.title_context)
    TextView titleContext;
    @BindView(R.id.second_title)
    TextView secondTitle;
    @BindView(R.id.load_time)
    TextView loadTime;
    @BindView(R.id.layout_goods_type)
    RelativeLayout layoutGoodsType;
    @BindView(R.id.goods_amount)
    EditText goodsAmount;
    @BindView(R.id.layout_amounts)
    RelativeLayout layoutAmounts;
    @BindView(R.id.goods_price)
    EditText goodsPrice;
    @BindView(R.id.layout_price)
    RelativeLayout layoutPrice;
    @BindView(R.id.bt_next)
    Button btNext;

    /**
     * Read from the intent at the end of onCreate. Both onEvent and the next button write into it,
     * so the activity must be opened through start for the extra to be present.
     */
    private PublishOrderEntity publishOrder;

    /**
     * Sent to ChooseGoodsTypeActivity as the current selection. It keeps its initial 100 until
     * onEvent stores the position of the chosen entity.
     */
    private int goodsTypePosition = 100;

    /**
     * The extra key must match the one read in loadEntityFromIntent.
     */
    public static void start(Activity activity, PublishOrderEntity publishOrder) {
        Intent intent = new Intent(activity, GoodsInfoActivity.class);
        intent.putExtra("publish_order_entity", publishOrder);
        activity.startActivity(intent);
    }

    /**
     * This runs after ButterKnife.bind in onCreate, and a view holds only one click listener. The
     * click listeners set at the end therefore replace the binding's listeners on layoutAmounts
     * and layoutPrice.
     */
    private void initListeners() {
        // loadTime is filled by onEvent rather than typed, so this watcher re-checks the button
        // when a goods type is chosen.
        loadTime.addTextChangedListener(new TextWatcher() {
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

        goodsPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String contents = goodsPrice.getText().toString();
                // Cuts the text to two digits after the first dot. For 12.345 the dot is at index
                // 2, the tail .345 has length 4, and the text becomes 12.34. setText fires this
                // watcher again, which then finds a tail of length 3 and stops.
                if (contents.contains(".")) {
                    if (contents.substring(contents.indexOf(".")).length() > 3) {
                        goodsPrice.setText(contents.substring(0, contents.indexOf(".") + 3));
                        // setText moves the cursor, so it is put back at the end to let typing
                        // continue.
                        goodsPrice.setSelection(goodsPrice.getText().length());
                    }
                }
                updateNextButton();
            }
        });

        goodsAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String contents = goodsAmount.getText().toString();
                // Same two-decimal limit as the price field, traced the same way.
                if (contents.contains(".")) {
                    if (contents.substring(contents.indexOf(".")).length() > 3) {
                        goodsAmount.setText(contents.substring(0, contents.indexOf(".") + 3));
                        goodsAmount.setSelection(goodsAmount.getText().length());
                    }
                }
                updateNextButton();
            }
        });

        layoutAmounts.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showKeyBoardDelayed(goodsAmount, GoodsInfoActivity.this);
            }
        });

        layoutPrice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showKeyBoardDelayed(goodsPrice, GoodsInfoActivity.this);
            }
        });
    }

    /**
     * Only checks that the goods type, amount and price are all non-empty. Whether the numbers are
     * above zero is checked later, when the next button is pressed.
     */
    private void updateNextButton() {
        if (TextUtils.isEmpty(loadTime.getText().toString()) || TextUtils.isEmpty(goodsPrice.getText().toString())
                || TextUtils.isEmpty(goodsAmount.getText().toString())) {
            btNext.setEnabled(false);
            btNext.setBackgroundResource(R.drawable.btn_next_gray);
        } else {
            btNext.setEnabled(true);
            btNext.setBackgroundResource(R.drawable.btn_next_yellow_enable);
        }
    }

    /**
     * Returns 0 for empty text or anything else Double.valueOf rejects, so the comparisons on the
     * next button never throw NumberFormatException.
     */
    private static double parseOrZero(String text) {
        try {
            return Double.valueOf(text);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private void loadEntityFromIntent() {
        publishOrder = getIntent().getParcelableExtra("publish_order_entity");
    }

    public void initView() {
        titleContext.setText(getString(R.string.order_car));
        // The button starts disabled until updateNextButton sees all three fields filled.
        btNext.setEnabled(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_info);
        EventBus.getDefault().register(this);
        // Must follow setContentView, because the binding looks up views in the content view.
        ButterKnife.bind(this);

        initListeners();
        initView();

        // Loaded last; nothing earlier in onCreate touches publishOrder.
        loadEntityFromIntent();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistered only here, so events still reach the activity while another screen covers
        // it.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(GoodsInfoEntity entity) {
        // Setting loadTime fires its watcher, which may enable the next button. The chosen code
        // and name are then copied into the order entity.
        loadTime.setText(entity.getName());
        goodsTypePosition = entity.getPosition();
        publishOrder.setProductTypeId(entity.getCode());
        publishOrder.setProductTypeName(entity.getName());
    }

    @OnClick({R.id.title_back, R.id.layout_goods_type, R.id.layout_amounts, R.id.layout_price, R.id.bt_next, R.id.tv_goods_note})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.layout_goods_type:
            case R.id.tv_goods_note:
                // The goods-type row and the note both open the chooser with the last chosen
                // position.
                ChooseGoodsTypeActivity.start(this, goodsTypePosition);
                break;
            case R.id.layout_amounts:
                showKeyBoardDelayed(goodsAmount, this);
                if (!TextUtils.isEmpty(goodsAmount.getText())) {
                    goodsAmount.setSelection(goodsAmount.getText().length());
                }
                break;
            case R.id.layout_price:
                showKeyBoardDelayed(goodsPrice, this);
                goodsPrice.requestFocus();
                if (!TextUtils.isEmpty(goodsPrice.getText())) {
                    goodsPrice.setSelection(goodsPrice.getText().length());
                }
                break;
            case R.id.bt_next:
                // Both values must be strictly greater than zero, otherwise a toast is shown and
                // the user stays on this screen. Text that does not parse as a number, such as a
                // lone ".", counts as zero.
                if (parseOrZero(goodsAmount.getText().toString()) > 0
                        && parseOrZero(goodsPrice.getText().toString()) > 0) {
                    // These parses cannot throw, because parseOrZero has just parsed the same text
                    // successfully. The amount field's value goes to setTon and the price field's
                    // value goes to setAmount.
                    publishOrder.setTon(Double.valueOf(goodsAmount.getText().toString()));
                    publishOrder.setAmount(Double.valueOf(goodsPrice.getText().toString()));
                    InsuranceAndOilPercentActivity.start(this, publishOrder);
                } else {
                    ToastUtil.showShortCenter(this, getString(R.string.goods_and_price_more_than_zero));
                    return;
                }
                break;
        }
    }
}
