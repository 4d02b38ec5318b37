/*
 * Shows the invoice heading of one record passed in the intent, for reading only. onCreate binds
 * the views, fills them from the record when one is present, then sets the title and the back
 * button. The record's invoice type picks one of two blocks. Type 1 shows the company block with
 * tax number, address, phone, bank and account. Any other type shows the short heading block with
 * an optional tax code. Both blocks are followed by the invoice amount and a fixed content text.
 */
package com.ralmelin.goodsowner.mode.invoicemanage.history;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralmelin.goodsowner.R;
import com.ralmelin.goodsowner.base.BaseActivity;
import com.ralmelin.goodsowner.entity.InvoiceHistoryEntity;
import com.ralmelin.goodsowner.utils.CommonUtils;
import com.ralmelin.goodsowner.utils.TextUtil;

/**
 * @Describe 发票抬头
 */

public class InvoiceHeadActivity extends BaseActivity {

    /**
     * The record travels as a Parcelable under "history_entity", the key that onCreate reads.
     */
    public static void start(Context context, InvoiceHistoryEntity historyEntity) {
        Intent intent = new Intent(context, InvoiceHeadActivity.class);
        intent.putExtra("history_entity", historyEntity);
        context.startActivity(intent);
    }

    @BindView(R.id.title_back)
    RelativeLayout titleBack;
    @BindView(R.id.title_context)
    TextView titleContext;

    @BindView(R.id.company_name)
    TextView companyName;
    @BindView(R.id.taxes_no)
    TextView taxesNo;
    @BindView(R.id.register_address)
    TextView registerAddress;
    @BindView(R.id.register_phone)
    TextView registerPhone;
    @BindView(R.id.open_bank)
    TextView openBank;
    @BindView(R.id.bank_account)
    TextView bankAccount;
    @BindView(R.id.open_money)
    TextView openMoney;
    @BindView(R.id.invoice_content)
    TextView invoiceContent;

    @BindView(R.id.layout_two)
    LinearLayout layoutTwo;

    //个人
    @BindView(R.id.rb_person)
    RadioButton rbPerson;
    @BindView(R.id.et_invoice_head)    //发票抬头，公司名称
            TextView etInvoiceHead;
    @BindView(R.id.et_invoice_code)  //纳税人识别码
            TextView etInvoiceCode;
    @BindView(R.id.layout_one)
    LinearLayout layoutOne;

    private InvoiceHistoryEntity historyEntity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invoice_header);
        ButterKnife.bind(this);
        // Without the extra no field is filled, but the title and the back button still work.
        historyEntity = getIntent().getParcelableExtra("history_entity");
        if (null != historyEntity) {
            bindEntity(historyEntity);
        }
        initView();
    }

    private void bindEntity(InvoiceHistoryEntity rentity) {
        // Type 1 fills the company block; every other value of the invoice type uses the short
        // heading block.
        if (rentity.getInvoiceType() == 1) {
            layoutTwo.setVisibility(View.VISIBLE);
            companyName.setText(rentity.getCompanyName());
            taxesNo.setText(rentity.getTaxpayerIdentificationCode());
            registerAddress.setText(rentity.getRegisteredAddress());
            // The phone number is spaced by TextUtil.addCompanyPhoneSpace before it is shown.
            registerPhone.setText(TextUtil.addCompanyPhoneSpace(rentity.getPhone()));
            openBank.setText(rentity.getBank());
            bankAccount.setText(rentity.getBankAccountNo());

        } else {
            rbPerson.setChecked(true);
            layoutOne.setVisibility(View.VISIBLE);
            etInvoiceHead.setText(rentity.getCompanyName());
            // When a tax code is present, the code row is shown and the radio button is relabelled
            // with R.string.unit. When it is absent, the code row keeps the visibility the layout
            // gives it.
            if (!TextUtils.isEmpty(rentity.getTaxpayerIdentificationCode())) {
                etInvoiceCode.setText(rentity.getTaxpayerIdentificationCode());
                etInvoiceCode.setVisibility(View.VISIBLE);
                rbPerson.setText(R.string.unit);
            }
        }
        // The amount is made into a string before formatting. The content text is fixed and the
        // same for every record.
        openMoney.setText(CommonUtils.formatMoney("" + rentity.getInvoiceAmount()));
        invoiceContent.setText("运输费");
    }

    private void initView() {
        titleContext.setText(getString(R.string.invoice_head2));
        titleBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
