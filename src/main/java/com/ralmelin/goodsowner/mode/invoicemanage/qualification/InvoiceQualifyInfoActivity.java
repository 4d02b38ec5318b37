/*
 * First screen of adding an invoice qualification. On start it fetches the user's company record
 * and fills the form and an InvoiceQualifyEntity from it. Only the credit code field stays
 * editable; the other five fields are disabled. Next checks field lengths, copies the edited
 * credit code into the entity, and opens InvoiceImgActivity with it. Change opens the edit screen
 * with the same entity. Back and the title back button both ask for confirmation before closing.
 */
package com.ralmelin.goodsowner.mode.invoicemanage.qualification;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralmelin.goodsowner.R;
import com.ralmelin.goodsowner.base.BaseActivity;
import com.ralmelin.goodsowner.dialog.OperationDialog;
import com.ralmelin.goodsowner.entity.InvoiceQualifyEntity;
import com.ralmelin.goodsowner.https.api.AuthApi;
import com.ralmelin.goodsowner.https.htttpUtils.BaseResult;
import com.ralmelin.goodsowner.https.htttpUtils.RxHelper;
import com.ralmelin.goodsowner.https.htttpUtils.RxService;
import com.ralmelin.goodsowner.https.model.response.CompanyInfoResult;
import com.ralmelin.goodsowner.utils.SPUtils;
import com.ralmelin.goodsowner.utils.StringUtils;
import com.ralmelin.goodsowner.utils.ToastUtil;

public class InvoiceQualifyInfoActivity extends BaseActivity {
    @BindView(R.id.title_back)
    RelativeLayout titleBack;
    @BindView(R.id.title_context)
    TextView titleContext;
    @BindView(R.id.tv_1)
    TextView tv1;
    @BindView(R.id.company_name)
    EditText companyName;
    @BindView(R.id.company_no)
    EditText companyNo;
    @BindView(R.id.company_phone)
    EditText companyPhone;
    @BindView(R.id.company_address)
    EditText companyAddress;
    @BindView(R.id.tv_3)
    TextView tv3;
    @BindView(R.id.bank_name)
    EditText bankName;
    @BindView(R.id.bank_no)
    EditText bankNo;
    @BindView(R.id.tv_4)
    TextView tv4;
    @BindView(R.id.bank)
    TextView bank;
    @BindView(R.id.bank2)
    TextView bank2;
    @BindView(R.id.insurance_clause)
    TextView insuranceClause;
    @BindView(R.id.tv_6)
    TextView tv6;
    @BindView(R.id.change)
    Button change;
    @BindView(R.id.next)
    Button next;
    @BindView(R.id.confirm_change)
    Button confirmChange;

    private Disposable disposable;
    private CompanyInfoResult companyInfo;
    /**
     * Fields are filled from the server response in fillCompanyInfo; the credit code is updated
     * from the edit field when next passes validation.
     */
    private InvoiceQualifyEntity entity = new InvoiceQualifyEntity();

    public static void start(Activity context) {
        Intent intent = new Intent(context, InvoiceQualifyInfoActivity.class);
        context.startActivity(intent);
    }

    private void initView() {
        titleContext.setText(getString(R.string.add_invoice_qulify));
        requestCompanyInfo();
    }

    /**
     * The user id comes from SPUtils, defaulting to "". Fields are filled only when the code is
     * "0000" and data is present; any other reply is ignored silently, and a thrown error shows
     * the network toast.
     */
    private void requestCompanyInfo() {
        String userId = (String) SPUtils.get(this, "user_id", "");
        disposable = RxService.createApi(AuthApi.class)
                .getEnterpriseInfoByUserId(userId)
                .compose(RxHelper.handleResult2())
                .subscribe(new Consumer<BaseResult<CompanyInfoResult>>() {
                    @Override
                    public void accept(BaseResult<CompanyInfoResult> baseResult) {
                        if ("0000".equals(baseResult.code) && baseResult.data != null) {
                            fillCompanyInfo(baseResult.data);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        ToastUtil.showShortCenter(InvoiceQualifyInfoActivity.this, getString(R.string.network_unvaliable));
                    }
                });
    }

    /**
     * The company name is written, to both the field and the entity, only when the field is still
     * empty, so a name already shown is kept. The other fields are always overwritten from the
     * response.
     */
    private void fillCompanyInfo(CompanyInfoResult info) {
        companyInfo = info;
        if (TextUtils.isEmpty(companyName.getText().toString())) {
            companyName.setText(info.getEnterpriseName());
            entity.setCompanyName(info.getEnterpriseName());
        }
        companyNo.setText(info.getEnterpriseCreditCode());
        companyPhone.setText(info.getRegisteredTel());
        companyAddress.setText(info.getRegisteredAddress());
        bankName.setText(info.getOpeningBank());
        bankNo.setText(info.getOpeningBankAccount());

        entity.setTaxpayerIdentificationCode(info.getEnterpriseCreditCode());
        entity.setPhone(info.getRegisteredTel());
        entity.setAddress(info.getRegisteredAddress());
        entity.setBank(info.getOpeningBank());
        entity.setBankAccountNo(info.getOpeningBankAccount());
    }

    /**
     * companyNo is the only form field left enabled, which is why its edited value is read back in
     * validateAndSubmit.
     */
    private void bindListeners() {
        next.setOnClickListener(v -> validateAndSubmit());

        bankNo.setClickable(false);
        bankNo.setEnabled(false);
        companyName.setClickable(false);
        companyName.setEnabled(false);
        bankName.setClickable(false);
        bankName.setEnabled(false);
        companyPhone.setClickable(false);
        companyPhone.setEnabled(false);
        companyAddress.setClickable(false);
        companyAddress.setEnabled(false);
        // Routed through onBackPressed so the title button asks for the same confirmation as the
        // system back key.
        titleBack.setOnClickListener(v -> onBackPressed());

        insuranceClause.setOnClickListener(v -> InvoiceBookActivity.start(this));

        // Passes the current entity.
        change.setOnClickListener(v -> ChangeInvoiceQualifyActivity.start(this, entity));
    }

    /**
     * Checks run in order and stop at the first failure with a toast. Spaces are removed before
     * each length is measured, except for the address. As worked bounds, a bank name of length 3
     * or 33 fails while 4 to 32 passes. The account number must be 6 to 22, the credit code
     * exactly 18 characters, the address at least 6, and the company name 4 to 32.
     */
    private void validateAndSubmit() {
        int bankNameLength = StringUtils.String_length(bankName.getText().toString().replace(" ", ""));
        if (bankNameLength <= 3 || bankNameLength >= 33) {
            ToastUtil.showShortCenter(this, "银行名称长度不符合规则");
            return;
        }

        int bankNoLength = StringUtils.String_length(bankNo.getText().toString().replace(" ", ""));
        if (bankNoLength <= 5 || bankNoLength >= 23) {
            ToastUtil.showShortCenter(this, "开户行账号长度不符合规则");
            return;
        }

        if (18 != companyNo.getText().toString().replace(" ", "").length()) {
            ToastUtil.showShortCenter(this, "企业信用代码不符合规则");
            return;
        }

        if (companyAddress.getText().toString().length() < 6) {
            ToastUtil.showShortCenter(this, "企业注册地址最小6位，最大45位");
            return;
        }

        int companyNameLength = StringUtils.String_length(companyName.getText().toString().replace(" ", ""));
        if (companyNameLength <= 3 || companyNameLength >= 33) {
            ToastUtil.showShortCenter(this, "企业名长度不符合规则");
            return;
        }

        // Only the credit code is copied from the form. The other entity fields keep what
        // fillCompanyInfo set.
        entity.setTaxpayerIdentificationCode(companyNo.getText().toString().replace(" ", ""));
        navigateToUpload();
    }

    private void navigateToUpload() {
        InvoiceImgActivity.start(this, entity);
    }

    @Override
    public void onBackPressed() {
        // Finishes only on confirm; cancel leaves the screen as it is.
        OperationDialog dialog = new OperationDialog(null, getString(R.string.back_not_save_info), this, null, null);
        dialog.setListener(new OperationDialog.OnOperationListener() {
            @Override
            public void confirm() {
                InvoiceQualifyInfoActivity.this.finish();
            }

            @Override
            public void cancel() {
            }
        });
        dialog.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invoice_qualify_info);
        // Views must be bound before bindListeners and before initView writes the title.
        ButterKnife.bind(this);
        bindListeners();
        initView();
    }

    @Override
    protected void onDestroy() {
        // Disposes the company info request if it is still pending when the screen closes.
        super.onDestroy();
        if (disposable != null) {
            disposable.dispose();
        }
    }
}
