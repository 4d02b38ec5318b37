/*
 * Displays a company's bank account details that the caller passes in as a parcelable
 * CompanyInfoResult. start packs the object under "company_attention_info". onCreate binds the
 * views and sets the title, then reads the extra back and fills the enterprise name, account
 * number and opening bank. If the extra is absent, the three text views keep whatever the layout
 * gives them. The back area only closes the screen.
 */
package com.ralmelin.goodsowner.mode.bankcard.bankinfo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralmelin.goodsowner.R;
import com.ralmelin.goodsowner.base.BaseActivity;
import com.ralmelin.goodsowner.https.model.response.CompanyInfoResult;
import com.ralmelin.goodsowner.utils.TextUtil;

/**
 * 企业银行账户详情
 */
public class CompanyBankDetailsActivity extends BaseActivity {

    @BindView(R.id.company_name2)
    TextView companyName2;
    @BindView(R.id.company_acount2)
    TextView companyAcount2;
    @BindView(R.id.company_bank2)
    TextView companyBank2;
    @BindView(R.id.title_back)
    RelativeLayout titleBack;
    @BindView(R.id.title_context)
    TextView titleContext;

    /**
     * Set once in initView; null when the screen was opened without the extra.
     */
    private CompanyInfoResult companyInfo;

    /**
     * The extra key must match the one read in initView, or the screen shows no company data.
     */
    public static void start(Activity activity, CompanyInfoResult infoResult) {
        Intent intent = new Intent(activity, CompanyBankDetailsActivity.class);
        intent.putExtra("company_attention_info", infoResult);
        activity.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company_bank_details);
        // Binding must come before initTitle and initView, which both write to bound views.
        ButterKnife.bind(this);
        initTitle();
        initView();
    }

    private void showCompanyInfo(CompanyInfoResult info) {
        companyName2.setText(info.getEnterpriseName());
        // Only the account number goes through TextUtil.addSpace; the name and bank are shown as
        // received.
        companyAcount2.setText(TextUtil.addSpace(info.getOpeningBankAccount()));
        companyBank2.setText(info.getOpeningBank());
    }

    private void initView() {
        companyInfo = getIntent().getParcelableExtra("company_attention_info");
        if (companyInfo != null) {
            showCompanyInfo(companyInfo);
        }
    }

    private void initTitle() {
        titleContext.setText(getString(R.string.company_bank_account_detail));
    }

    /**
     * Every id listed here reaches the switch below, so a new clickable id needs both an entry
     * here and a case.
     */
    @OnClick({R.id.title_back})
    public void setOnClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
        }
    }
}
