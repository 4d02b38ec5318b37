/*
 * Collects an invoice qualification form (company name, taxpayer code, address, phone, bank name
 * and account), optionally prefilled from an entity passed in the launching intent, and hands the
 * result to InvoiceImgActivity. onCreate binds the views, attaches text watchers that reformat the
 * account, phone and taxpayer code as the user types, then fills the form. Both the next and
 * confirm buttons run validateInput, which stops at the first failing field with a toast; only
 * when every check passes does saveAndNext copy the fields into qualifyEntity. Leaving through the
 * title bar or the system back key first asks for confirmation.
 */
package com.ralmelin.goodsowner.mode.invoicemanage.qualification;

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

import com.ralmelin.goodsowner.R;
import com.ralmelin.goodsowner.base.BaseActivity;
import com.ralmelin.goodsowner.dialog.OperationDialog;
import com.ralmelin.goodsowner.entity.InvoiceQualifyEntity;
import com.ralmelin.goodsowner.utils.ListenerUtil;
import com.ralmelin.goodsowner.utils.SPUtils;
import com.ralmelin.goodsowner.utils.StringUtils;
import com.ralmelin.goodsowner.utils.ToastUtil;

/**
 * <pre>
 *     desc   : 发票补充页面
 * </pre>
 */

public class ChangeInvoiceQualifyActivity extends BaseActivity {

    @BindView(R.id.title_back)
    RelativeLayout titleBack;
    @BindView(R.id.title_context)
    TextView titleContext;
    @BindView(R.id.tv_1)
    TextView tv1;
    @BindView(R.id.company_name)
    EditText companyName;
    @BindView(R.id.tv_3)
    TextView tv3;
    @BindView(R.id.company_no)
    EditText companyNo;
    @BindView(R.id.tv_6)
    TextView tv6;
    @BindView(R.id.company_address)
    EditText companyAddress;
    @BindView(R.id.tv_4)
    TextView tv4;
    @BindView(R.id.company_phone)
    EditText companyPhone;
    @BindView(R.id.bank)
    TextView bank;
    @BindView(R.id.bank_name)
    EditText bankName;
    @BindView(R.id.bank2)
    TextView bank2;
    @BindView(R.id.bank_no)
    EditText bankNo;
    @BindView(R.id.insurance_clause)
    TextView insuranceClause;
    @BindView(R.id.change)
    Button change;
    @BindView(R.id.next)
    Button next;
    @BindView(R.id.confirm_change)
    Button confirmChange;
    @BindView(R.id.layout_button)
    LinearLayout layoutButton;

    /**
     * Replaced in initView by the intent extra, which can be null. saveAndNext creates a fresh
     * entity in that case.
     */
    private InvoiceQualifyEntity qualifyEntity = new InvoiceQualifyEntity();

    /**
     * 发票资质信息准备提交的对象
     *
     * @param context 上下文
     * @param invoiceEntity 发票资质信息对象
     */
    public static void start(Activity context, InvoiceQualifyEntity invoiceEntity) {
        Intent intent = new Intent(context, ChangeInvoiceQualifyActivity.class);
        // initView reads the entity back under this same key. A rename must change both places.
        intent.putExtra("invoice_entity", invoiceEntity);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invoice_qualify_info);
        ButterKnife.bind(this);
        // Listeners are attached before initView fills the form, so fillForm's setText calls
        // reach the watchers. A setText reports the whole text as one change, so only a
        // one-character value triggers reformatting.
        initListeners();
        initView();
    }


    /**
     * The company name is written only when the field is still empty, so text already in it is
     * kept; the other five fields are always overwritten with the entity's values.
     */
    private void fillForm(InvoiceQualifyEntity invoiceEntity) {
        if (TextUtils.isEmpty(companyName.getText().toString())) {
            companyName.setText(invoiceEntity.getCompanyName());
        }
        companyNo.setText(invoiceEntity.getTaxpayerIdentificationCode());
        companyPhone.setText(invoiceEntity.getPhone());
        companyAddress.setText(invoiceEntity.getAddress());
        bankName.setText(invoiceEntity.getBank());
        bankNo.setText(invoiceEntity.getBankAccountNo());
    }

    private void initView() {
        titleContext.setText(getString(R.string.add_invoice_qulify));
        // The entity travels as a Parcelable extra under the key written by start.
        qualifyEntity = getIntent().getParcelableExtra("invoice_entity");
        companyName.setTextColor(getResources().getColor(R.color.color_333333));
        companyPhone.setTextColor(getResources().getColor(R.color.color_333333));
        companyAddress.setTextColor(getResources().getColor(R.color.color_333333));
        bankName.setTextColor(getResources().getColor(R.color.color_333333));
        bankNo.setTextColor(getResources().getColor(R.color.color_333333));
        //判断税务登记
        if (qualifyEntity != null) {
            fillForm(qualifyEntity);
        } else {//手动填写税务登记
            // Without a prefilled entity the taxpayer code field is made editable here; with one,
            // its clickable and enabled state stay as the layout sets them.
            companyNo.setClickable(true);
            companyNo.setEnabled(true);
        }
    }

    private void initListeners() {
        // Only confirmChange is shown here, yet next gets the same handler below, so either button
        // leads to the same validation.
        layoutButton.setVisibility(View.GONE);
        confirmChange.setVisibility(View.VISIBLE);
        next.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        validateInput();
                    }
                }
        );
        confirmChange.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        validateInput();
                    }
                }
        );

        //银行账号
        bankNo.addTextChangedListener(new TextWatcher() {

            // Set in onTextChanged and read in afterTextChanged of the same edit, so it only
            // carries state within one change.
            private boolean inserting;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // count is the number of characters just inserted: typing one character gives 1, a
                // deletion gives 0 and a paste of several characters gives more, so only single
                // typed characters trigger reformatting.
                inserting = (count == 1);
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (inserting) {
                    // Guards against the field having been cleared by unbind before a late text
                    // event arrives.
                    if (bankNo != null) {
                        ListenerUtil.addByFourSpace(s.toString(), bankNo);
                    }
                }
            }
        });
        //联系电话
        companyPhone.addTextChangedListener(new TextWatcher() {

            private boolean inserting;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // after in beforeTextChanged equals count in onTextChanged for the same edit, so
                // this watcher reacts to the same single-character inserts as the account watcher.
                inserting = (after == 1);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (inserting) {
                    if (companyPhone != null) {
                        ListenerUtil.addCompanyPhone(s.toString(), companyPhone);
                    }
                }
            }
        });
        titleBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog's confirm ends the activity without saving anything; cancel leaves
                // the form as it is.
                OperationDialog dialog = new OperationDialog(null, getString(R.string.back_not_save_info), ChangeInvoiceQualifyActivity.this, null, null);
                dialog.setListener(new OperationDialog.OnOperationListener() {
                    @Override
                    public void cancel() {
                    }

                    @Override
                    public void confirm() {
                        finish();
                    }
                });
                dialog.show();
            }
        });
        // 纳税人识别码：转大写并每四位插入空格
        companyNo.addTextChangedListener(new TextWatcher() {
            // Set when the edit came from typing a single character, as in the account watcher.
            boolean inserting;
            // Set just before this watcher's own setText. That call runs the watcher again
            // synchronously, and for a one-character text such as "a" becoming "A" its count is 1,
            // so without this flag the watcher would call setText again and again without end.
            boolean skipNext;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                inserting = (count == 1);
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (skipNext) {
                    skipNext = false;
                    return;
                }
                if (inserting) {
                    String upperCase = s.toString().toUpperCase();
                    // A single-character edit that leaves a trailing space, such as the user
                    // typing a space, is left as typed and is not uppercased.
                    if (upperCase.endsWith(" ")) {
                        return;
                    }
                    int len = upperCase.length();
                    // These totals are where a group of four completes once earlier spaces are
                    // counted: "ABCD" (4) becomes "ABCD ", "ABCD EFGH" (9) becomes "ABCD EFGH ".
                    // An 18-character code therefore ends as "XXXX XXXX XXXX XXXX XX", 22
                    // characters long. The test uses the total length, so an insert in the middle
                    // is judged the same way.
                    if (len == 4 || len == 9 || len == 14 || len == 19 || len == 24) {
                        upperCase = upperCase + " ";
                    }
                    skipNext = true;
                    companyNo.setText(upperCase);
                    // setText moves the cursor, so it is put back at the end to keep typing
                    // appending.
                    companyNo.setSelection(upperCase.length());
                }
            }
        });

        // Opens the instructions page and leaves this form in place underneath it.
        insuranceClause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InvoiceBookActivity.start(ChangeInvoiceQualifyActivity.this);
            }
        });
    }

    /**
     * Checks run in a fixed order: bank name, account, taxpayer code, address, company name. The
     * first failure shows its toast and returns, so only one message appears per tap, and nothing
     * is saved unless every check passes.
     */
    private void validateInput() {
        String bankNameStr = bankName.getText().toString();
        // Spaces are removed before measuring with StringUtils.String_length; a result from 4 to
        // 32 inclusive passes.
        int bankNameLength = StringUtils.String_length(bankNameStr.replace(" ", ""));
        if (bankNameLength <= 3 || bankNameLength >= 33) {
            ToastUtil.showShortCenter(this, "银行名称长度不符合规则");
            return;
        }
        String bankNoStr = bankNo.getText().toString();
        int bankNoLength = StringUtils.String_length(bankNoStr.replace(" ", ""));
        // The spaces added by the account watcher are stripped first; a length from 6 to 22
        // inclusive passes.
        if (bankNoLength <= 5 || bankNoLength >= 23) {
            ToastUtil.showShortCenter(this, "开户行账号长度不符合规则");
            return;
        }
        // Exactly 18 characters are required once spaces are removed, e.g. "XXXX XXXX XXXX XXXX
        // XX" is 22 long but counts as 18 and passes.
        if (18 != (companyNo.getText().toString().replace(" ", "").length())) {
            ToastUtil.showShortCenter(this, "纳税人识别码不符合规则");
            return;
        }
        String com_name_str = companyAddress.getText().toString();
        // Measured with String.length on the raw text, spaces included; anything shorter than 6
        // characters fails.
        if (com_name_str.length() < 6) {
            ToastUtil.showShortCenter(this, "企业注册地址最小6位，最大45位");
            return;
        }
        String companyNameStr = companyName.getText().toString();
        // Same rule as the bank name: 4 to 32 inclusive after spaces are removed.
        int companyNameLength = StringUtils.String_length(companyNameStr.replace(" ", ""));
        if (companyNameLength <= 3 || companyNameLength >= 33) {
            ToastUtil.showShortCenter(this, "单位名称长度不符合规则");
            return;
        }
        //保存数据并跳转到上传资质照片页面
        saveAndNext();
    }

    /**
     * Called only after validateInput passes. The taxpayer code, phone and account are stored
     * without the spaces the watchers inserted; company name, address and bank name are stored
     * exactly as typed.
     */
    private void saveAndNext() {
        if (qualifyEntity == null) {
            qualifyEntity = new InvoiceQualifyEntity();
        }
        qualifyEntity.setCompanyName(companyName.getText().toString());
        qualifyEntity.setTaxpayerIdentificationCode(companyNo.getText().toString().replace(" ", ""));

        qualifyEntity.setPhone(companyPhone.getText().toString().replace(" ", ""));
        qualifyEntity.setAddress(companyAddress.getText().toString());
        qualifyEntity.setBank(bankName.getText().toString());
        qualifyEntity.setBankAccountNo(bankNo.getText().toString().replace(" ", ""));
        //跳转
        InvoiceImgActivity.start(this, qualifyEntity);
    }

    @Override
    public void onBackPressed() {
        // Overrides the back key without calling super, so the activity only closes through the
        // dialog's confirm.
        OperationDialog dialog = new OperationDialog(null, getString(R.string.back_not_save_info), this, null, null);
        dialog.setListener(new OperationDialog.OnOperationListener() {
            @Override
            public void cancel() {
            }

            @Override
            public void confirm() {
                finish();
            }
        });
        dialog.show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both flags are read as strings and default to "0" when absent.
        String qualifyStatus = (String) SPUtils.get(ChangeInvoiceQualifyActivity.this, "qualify_status", "0");
        String attestation_type = (String) SPUtils.get(ChangeInvoiceQualifyActivity.this, "attestation_type", "0");
        // Runs on every resume, including a return from the next page; it only ever switches the
        // label to confirm_add and never switches it back.
        if ("3".equals(qualifyStatus) || "1".equals(attestation_type)) {
            confirmChange.setText(getString(R.string.confirm_add));
        }
    }
}
