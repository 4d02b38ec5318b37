/*
 * Shows the consignee name, phone number and address of one invoice history record passed in as a
 * Parcelable extra. start stores the record under the "history_entity" key, and onCreate reads it
 * back under the same key. When the extra is missing, the text views keep their layout contents,
 * but the title and back button are still set up.
 */
package com.ralmelin.goodsowner.mode.invoicemanage.history;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralmelin.goodsowner.R;
import com.ralmelin.goodsowner.base.BaseActivity;
import com.ralmelin.goodsowner.entity.InvoiceHistoryEntity;

public class InvoiceReceiveInfoActivity extends BaseActivity {

    @BindView(R.id.title_back)
    RelativeLayout titleBack;
    @BindView(R.id.title_context)
    TextView titleContext;
    @BindView(R.id.receive_people)
    TextView receivePeople;
    @BindView(R.id.contac_phone)
    TextView contacPhone;
    @BindView(R.id.in_place)
    TextView inPlace;
    @BindView(R.id.detail_address)
    TextView detailAddress;

    private InvoiceHistoryEntity entity;

    /**
     * The key used here must match the one read in onCreate.
     */
    public static void start(Context context, InvoiceHistoryEntity entity) {
        Intent intent = new Intent(context, InvoiceReceiveInfoActivity.class);
        intent.putExtra("history_entity", entity);
        context.startActivity(intent);
    }

    private void fillViews(InvoiceHistoryEntity entity) {
        receivePeople.setText(entity.getConsigneeName());
        contacPhone.setText(entity.getConsigneeMobile());

        // Province, city and area are joined with single spaces; a null part appears as the text
        // "null".
        inPlace.setText(entity.getProvinceName() + " " + entity.getCityName() + " " + entity.getAreaName());
        detailAddress.setText(entity.getAddress());
    }

    private void initView() {
        titleContext.setText(getString(R.string.receive_info));
        titleBack.setOnClickListener(v -> finish());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invoice_info);
        ButterKnife.bind(this);

        // Returns null when the activity is started without this extra.
        entity = getIntent().getParcelableExtra("history_entity");
        if (entity != null) {
            fillViews(entity);
        }
        initView();
    }
}
