/*
 * Collects a company's certification details (name, credit code, phone, address, bank and account)
 * and passes them on to the image step in CompanyImageActivity. On creation it reads the values
 * given to start, locks one field according to the status extra, and requests saved company info
 * for the stored user id; that info fills the form when it arrives. Text watchers reformat the
 * bank account, phone and credit code while the user types. The next button runs validateInput,
 * which either shows the first failed rule as a toast or calls submitCompanyInfo to build the
 * request parameters. Back and the title back button both ask for confirmation before closing.
 */
package com.ralmelin.goodsowner.mode.certifycompany;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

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

import com.ralmelin.goodsowner.R;
import com.ralmelin.goodsowner.base.BaseActivity;
import com.ralmelin.goodsowner.dialog.OperationDialog;
import com.ralmelin.goodsowner.https.api.AuthApi;
import com.ralmelin.goodsowner.https.htttpUtils.BaseResult;
import com.ralmelin.goodsowner.https.htttpUtils.RxHelper;
import com.ralmelin.goodsowner.https.htttpUtils.RxService;
import com.ralmelin.goodsowner.https.model.request.CompanyAttentionParams;
import com.ralmelin.goodsowner.https.model.response.CompanyInfoResult;
import com.ralmelin.goodsowner.utils.ListenerUtil;
import com.ralmelin.goodsowner.utils.SPUtils;
import com.ralmelin.goodsowner.utils.StringUtils;
import com.ralmelin.goodsowner.utils.ToastUtil;

public class EnterCompanyInfoActivity extends BaseActivity {

    @BindView(R.id.title_back)
    RelativeLayout titleBack;
    @BindView(R.id.title_context)
    TextView titleContext;
    @BindView(R.id.tv_1)
    TextView tv1;
    @BindView(R.id.company_name)
    EditText companyName;
    @BindView(R.id.rl_1)
    RelativeLayout rl1;
    @BindView(R.id.tv_2)
    TextView tv2;
    @BindView(R.id.tv_3)
    TextView tv3;
    @BindView(R.id.company_no)
    EditText companyNo;
    @BindView(R.id.rl_2)
    RelativeLayout rl2;
    @BindView(R.id.tv_4)
    TextView tv4;
    @BindView(R.id.company_phone)
    EditText companyPhone;
    @BindView(R.id.rl_3)
    RelativeLayout rl3;
    @BindView(R.id.tv_5)
    TextView tv5;
    @BindView(R.id.tv_6)
    TextView tv6;
    @BindView(R.id.company_address)
    EditText companyAddress;
    @BindView(R.id.rl_4)
    RelativeLayout rl4;
    @BindView(R.id.tv_7)
    TextView tv7;
    @BindView(R.id.bank)
    TextView bank;
    @BindView(R.id.bank_name)
    EditText bankName;
    @BindView(R.id.bank2)
    TextView bank2;
    @BindView(R.id.bank_no)
    EditText bankNo;
    @BindView(R.id.bt_next)
    Button btNext;

    /**
     * Set from the start intent; when that is empty, fillCompanyInfo takes it from the loaded
     * company info.
     */
    private String companyId;// 企业id

    /**
     * A credit code whose last character is one of these needs no rewrite; any other last
     * character triggers the upper-cased rewrite.
     */
    private String allowedCharacters = "1234567890";

    /**
     * Subscription to the company info request, disposed in onDestroy so the result is no longer
     * delivered after the screen closes.
     */
    private Disposable disposable;


    /**
     * Created by whichever of fillCompanyInfo or submitCompanyInfo runs first. The record id set
     * from loaded data survives into the submit, because submitCompanyInfo never sets the id.
     */
    private CompanyAttentionParams companyParams;// 认证企业信息参数

    /**
     * The three extra keys must match the ones read back in initView. infoStatus "1" locks the
     * name field, "2" locks the credit code, and any other value locks nothing.
     */
    public static void start(Activity context, String name, String companyId, String infoStatus) {
        Intent intent = new Intent(context, EnterCompanyInfoActivity.class);
        intent.putExtra("company_name", name);
        intent.putExtra("company_id", companyId);
        intent.putExtra("company_info_status", infoStatus);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enter_company_info);
        // Views must be bound before setListeners and initView, because both use the bound
        // fields.
        ButterKnife.bind(this);
        setListeners();// 设置监听
        initView();
        showKeyBoardDelayed(companyName, this);
    }

    /**
     * Keeps a name and companyId that the intent already supplied, but always overwrites the
     * credit code, phone, address and bank fields. Because setText replaces the whole text at
     * once, the typing watchers leave this text unformatted unless it is one character long.
     */
    private void fillCompanyInfo(CompanyInfoResult data) {
        if (companyParams == null) {
            companyParams = new CompanyAttentionParams();
        }
        // An empty recertificationId falls back to the plain id.
        if (TextUtils.isEmpty(data.getRecertificationId())) {
            companyParams.setId(data.getId());
        } else {
            companyParams.setId(data.getRecertificationId());
        }
        if (TextUtils.isEmpty(companyName.getText().toString())) {
            companyName.setText(data.getEnterpriseName());
        }
        if (TextUtils.isEmpty(companyId)) {
            companyId = data.getCompanyId();
        }
        companyNo.setText(data.getEnterpriseCreditCode());
        companyPhone.setText(data.getRegisteredTel());
        companyAddress.setText(data.getRegisteredAddress());
        bankName.setText(data.getOpeningBank());
        bankNo.setText(data.getOpeningBankAccount());
    }

    private void initView() {
        String name = getIntent().getStringExtra("company_name");
        companyId = getIntent().getStringExtra("company_id");
        companyName.setText(name);// 企业名称

        // Status "2" disables the credit code and "1" disables the name, each greyed out; a single
        // status never locks both.
        String companyStatus = getIntent().getStringExtra("company_info_status");
        if ("2".equals(companyStatus)) {// 2: 信用代码不可修改
            companyNo.setClickable(false);
            companyNo.setEnabled(false);
            companyNo.setTextColor(getResources().getColor(R.color.color_999999));
        } else if ("1".equals(companyStatus)) {// 1: 企业名称不可修改
            companyName.setClickable(false);
            companyName.setEnabled(false);
            companyName.setTextColor(getResources().getColor(R.color.color_999999));
        }
        // Runs after the intent values are in place, so fillCompanyInfo can tell whether a name
        // and companyId were already given.
        loadCompanyInfo();
    }

    private void loadCompanyInfo() {
        // 查询企业信息
        String userId = (String) SPUtils.get(this, "user_id", "");
        // Sends whatever user id is stored, an empty string if none. Only a result with code
        // "0000" and non-null data fills the form; any other result leaves it untouched.
        disposable = RxService.createApi(AuthApi.class)
                .getEnterpriseInfoByUserId(userId)
                .compose(RxHelper.<BaseResult<CompanyInfoResult>>handleResult2())
                .subscribe(new Consumer<BaseResult<CompanyInfoResult>>() {
                    @Override
                    public void accept(BaseResult<CompanyInfoResult> result) {
                        if ("0000".equals(result.code)) {
                            if (result.data != null) {
                                fillCompanyInfo(result.data);
                            }
                        }
                    }
                });
    }

    // 设置监听
    private void setListeners() {
        btNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                validateInput();
            }
        });
        // count equal to 1 means exactly one character was inserted. Only that case reformats
        // through ListenerUtil.addByFourSpace, so deletions and multi-character pastes are left as
        // they are.
        bankNo.addTextChangedListener(new TextWatcher() {
            boolean typedChar = false;

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i1, int i2, int i3) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                typedChar = i2 == 1;
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The null check covers a callback that arrives after the bound view fields have
                // been cleared.
                if (typedChar && bankNo != null) {
                    ListenerUtil.addByFourSpace(editable.toString(), bankNo);
                }
            }
        });

        // Uses beforeTextChanged's after count, the number of characters replacing the old span,
        // so only single-character insertions or replacements get reformatted.
        companyPhone.addTextChangedListener(new TextWatcher() {
            private boolean typedChar;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                typedChar = after == 1;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (typedChar && companyPhone != null) {
                    ListenerUtil.addCompanyPhone(s.toString(), companyPhone);
                }
            }
        });
        // Same confirmation as onBackPressed: only confirm closes the screen, and cancel leaves it
        // open.
        titleBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideKeyboard();
                OperationDialog dialog = new OperationDialog(null,
                        getString(R.string.back_not_save_info), EnterCompanyInfoActivity.this, null, null);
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
        // Upper-cases the credit code and adds a space after each group of four characters while
        // the user types. ignoreChange skips the one callback caused by this watcher's own
        // setText, and typedChar limits the work to single-character insertions.
        companyNo.addTextChangedListener(new TextWatcher() {
            boolean ignoreChange = false;

            boolean typedChar = false;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                typedChar = count == 1;
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (ignoreChange) {
                    ignoreChange = false;
                    return;
                }

                if (!typedChar) {
                    return;
                }

                String src = s.toString();
                src = src.toUpperCase();

                if (src.endsWith(" ")) {
                    // 末位已是空格，无需处理
                    return;
                }

                int len = src.length();
                // Counting the spaces already added, these lengths mark a freshly completed group
                // of four. For example, typing "ab12" gives length 4 and becomes "AB12 ", and four
                // more characters bring it to length 9, "AB12 CDEF", which becomes "AB12 CDEF ".
                if (len == 4 || len == 9 || len == 14 || len == 19 || len == 24) {//这些位置需要插入空格
                    StringBuilder stringBuilder = new StringBuilder(src);
                    stringBuilder.append(" ");
                    src = stringBuilder.toString();
                } else {// 其他位置：末位是数字则无需处理，否则回填转成大写的文本
                    // Example: "AB12 c" has length 6 and ends in a letter, so it is rewritten as
                    // "AB12 C"; "AB12 3" ends in a digit and stays as it is.
                    String check = src.substring(src.length() - 1);
                    if (allowedCharacters.contains(check)) {
                        return;
                    }
                }
                // Set before setText, because setText fires afterTextChanged again straight away;
                // that nested call clears the flag and returns. The cursor is then moved to the
                // end.
                ignoreChange = true;
                companyNo.setText(src);
                companyNo.setSelection(src.length());
            }
        });
    }

    // 校验输入
    private void validateInput() {
        // Checks the rules in a fixed order (bank name, account, credit code, phone, address,
        // company name) and reports only the first one that fails.
        String warn = null;
        // Spaces are removed before this length check and the ones below, except for the address.
        // The bank name must measure 4 to 32 by StringUtils.String_length.
        int bankNameLength = StringUtils.String_length(bankName.getText().toString().replace(" ", ""));
        if (bankNameLength <= 3 || bankNameLength >= 33) {// 不大于3或者不小于33
            warn = "银行名称长度不符合规则";
        } else {

            int length = StringUtils.String_length(bankNo.getText().toString().replace(" ", ""));
            if (length <= 5 || length >= 23) {// 6-22
                warn = "开户行账号长度不符合规则";
            } else {
                // 企业信用码
                if (18 != companyNo.getText().toString().replace(" ", "").length()) {
                    warn = "企业信用代码不符合规则";
                } else {
                    String phone = companyPhone.getText().toString().replace(" ", "");
                    // The phone needs 10 to 15 characters without spaces. The address only needs
                    // at least 6 characters, spaces included.
                    if (phone.length() < 10 || phone.length() > 15) {
                        warn = "企业注册电话不符合规则";
                    } else {
                        // 企业注册地址
                        if (companyAddress.getText().toString().length() < 6) {
                            warn = "企业注册地址最小6位，最大45位";
                        } else {
                            int companyNameLength = StringUtils.String_length(companyName.getText().toString().replace(" ", ""));
                            if (companyNameLength <= 3 || companyNameLength >= 33) {
                                warn = "企业名长度不符合规则";
                            } else {
                                // 校验成功,跳转到上传图片
                                submitCompanyInfo();

                                return;
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a rule has failed, so warn always holds a message here.
        ToastUtil.showShortCenter(this, warn);
    }

    // 提交信息
    private void submitCompanyInfo() {
        // Spaces are stripped from the credit code, account and phone, and the credit code is
        // upper-cased. The name, bank name and address are sent as typed.
        if (companyParams == null) {
            companyParams = new CompanyAttentionParams();
        }
        companyParams.setCompanyId(companyId);
        companyParams.setAuthenticationType("2");
        companyParams.setEnterpriseCreditCode(companyNo.getText().toString().replace(" ", "").toUpperCase());
        companyParams.setEnterpriseName(companyName.getText().toString());// 企业名称
        // Defaults to "0" when no first_attention value is stored.
        String first = (String) SPUtils.get(this, "first_attention", "0");// 记录是否首次关注
        companyParams.setIdentificationMarkings(first);
        companyParams.setOpeningBank(bankName.getText().toString());// 开户行
        companyParams.setOpeningBankAccount(bankNo.getText().toString().replace(" ", ""));// 开户行账号
        companyParams.setRegisteredAddress(companyAddress.getText().toString());// 注册地址
        companyParams.setRegisteredTel(companyPhone.getText().toString().replace(" ", ""));// 注册电话
        String userId = (String) SPUtils.get(this, "user_id", "");
        companyParams.setUserId(userId);
        // This screen stays open behind the image step and is registered through
        // addPendingActivity before that step starts.
        addPendingActivity(this);
        CompanyImageActivity.start(this, companyParams);
    }

    @Override
    public void onBackPressed() {
        // super is not called, so back only closes the screen through the dialog's confirm.
        hideKeyboard();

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
    protected void onDestroy() {
        super.onDestroy();
        // Null when the screen is destroyed before loadCompanyInfo has run.
        if (null != disposable) disposable.dispose();

    }


}
