/*
 * Runs a screen where the user confirms an invoice request: it shows the invoice qualification
 * fetched from the server, collects the invoice type, header, tax code, recipient and region, and
 * then submits them with the order lists passed in through the Intent. onCreate binds the views
 * and listeners, posts handler message 1 so the region JSON is loaded on a pool thread, and then
 * reads the saved qualification status. Each text watcher and radio listener calls
 * refreshNextButton, which enables the next button only when the required fields are filled. The
 * region picker writes the shared province, city and area ids and names, and submitInvoice later
 * reads them. A successful submission opens either the success screen or the payment screen,
 * depending on the returned pay amount.
 */
package com.ralmelin.goodsowner.mode.invoicemanage.openinvoice;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.google.gson.Gson;
import com.ralmelin.goodsowner.R;
import com.ralmelin.goodsowner.base.BaseActivity;
import com.ralmelin.goodsowner.dialog.CancelDialog;
import com.ralmelin.goodsowner.entity.CityBean;
import com.ralmelin.goodsowner.entity.CountyBean;
import com.ralmelin.goodsowner.entity.InvoiceQualifyEntity;
import com.ralmelin.goodsowner.entity.OpenInvoiceEntity;
import com.ralmelin.goodsowner.entity.ProvinceBean;
import com.ralmelin.goodsowner.https.api.InvoiceApi;
import com.ralmelin.goodsowner.https.htttpUtils.BaseResult;
import com.ralmelin.goodsowner.https.htttpUtils.RxHelper;
import com.ralmelin.goodsowner.https.htttpUtils.RxService;
import com.ralmelin.goodsowner.https.model.response.InvoiceResult;
import com.ralmelin.goodsowner.mode.invoicemanage.qualification.ChangeInvoiceQualifyActivity;
import com.ralmelin.goodsowner.mode.invoicemanage.qualification.InvoiceQualifyInfoActivity;
import com.ralmelin.goodsowner.mode.invoicemanage.qualification.QualifyStatusActivity;
import com.ralmelin.goodsowner.utils.CustomProgress;
import com.ralmelin.goodsowner.utils.FileUtils;
import com.ralmelin.goodsowner.utils.ListenerUtil;
import com.ralmelin.goodsowner.utils.SPUtils;
import com.ralmelin.goodsowner.utils.TextUtil;
import com.ralmelin.goodsowner.utils.ThreadPoolProxyFactory;
import com.ralmelin.goodsowner.utils.ToastUtil;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * Views are injected by ButterKnife in onCreate; the layoutOne to layoutFour sections are shown or
 * hidden by the qualification status and by the invoice-type radio buttons.
 */
public class ConfirmInvoiceActivity extends BaseActivity {

    @BindView(R.id.title_back)
    RelativeLayout titleBack;
    @BindView(R.id.title_context)
    TextView titleContext;
    @BindView(R.id.layout_three)
    LinearLayout layoutThree;
    @BindView(R.id.company_name)
    TextView companyName;
    @BindView(R.id.rb_one)
    RadioButton rbOne;
    @BindView(R.id.rb_two)
    RadioButton rbTwo;
    @BindView(R.id.et_invoice_head)
    EditText etInvoiceHead;
    @BindView(R.id.layout_one)
    LinearLayout layoutOne;
    @BindView(R.id.rb_person)
    RadioButton rbPerson;
    @BindView(R.id.rb_unit)
    RadioButton rbUnit;
    @BindView(R.id.et_invoice_code)
    EditText etInvoiceCode;
    @BindView(R.id.layout_four)
    LinearLayout layoutFour;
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
    @BindView(R.id.layout_big)
    LinearLayout layoutBig;
    @BindView(R.id.contact_phone)
    EditText contacPhone;
    @BindView(R.id.receive_people)
    EditText receivePeople;
    @BindView(R.id.in_place)
    TextView inPlace;
    @BindView(R.id.layout_place)
    LinearLayout layoutPlace;
    @BindView(R.id.detail_address)
    EditText detailAddress;
    @BindView(R.id.tv_invoice_amount)
    TextView tvInvoiceAmount;
    @BindView(R.id.tv_next)
    Button tvNext;

    /**
     * Holds the latest request subscription; submitInvoice replaces the one created by
     * loadQualifyInfo, and onDestroy disposes whichever is held then.
     */
    private Disposable disposable;
    /**
     * Set only by fillCompanyInfo after a successful fetch, so it is still null if the user
     * submits before that fetch has succeeded.
     */
    private String qualificationId;
    /**
     * These three ids and the matching names below are filled only by the region picker; each
     * level becomes "" when the chosen parent has no children, and all of them stay null until a
     * pick is made.
     */
    private String provinceId;
    private String cityId;
    private String areaId;

    private String provinceName;
    private String cityName;
    private String areaName;


    @BindView(R.id.layout_two)
    LinearLayout layoutTwo;
    @BindView(R.id.btn_attention)
    TextView btnAttention;

    /**
     * Status code read from SPUtils under "qualify_status" with default "0"; the rbOne listener
     * also checks it against "2" to decide whether layoutFour is shown.
     */
    private String qualifyStatus;
    /**
     * Static, so it is shared by every instance of this screen; onCreate resets it so the picker
     * waits for this instance's own load to finish.
     */
    private static boolean addressLoaded;

    /**
     * Both lists are read from the Intent and passed to the submit request without being changed.
     */
    private ArrayList<OpenInvoiceEntity.ListDtosBean> listDtos;
    private ArrayList<OpenInvoiceEntity.ListDtosBean2> useCarList;

    /**
     * The extra keys "list", "list_use_car" and "money" must match the keys read in
     * loadQualifyInfo, or those values arrive as null.
     */
    public static void start(Context context, ArrayList<OpenInvoiceEntity.ListDtosBean> list, ArrayList<OpenInvoiceEntity.ListDtosBean2> listDtosBeans2, String invoiceAmount) {
        Intent starter = new Intent(context, ConfirmInvoiceActivity.class);
        starter.putParcelableArrayListExtra("list", list);
        starter.putParcelableArrayListExtra("list_use_car", listDtosBeans2);
        starter.putExtra("money", invoiceAmount);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirm_invoice);
        // Binding must come before bindListeners, because every listener is attached to an
        // injected view.
        ButterKnife.bind(this);

        bindListeners();

        // The flag is cleared before message 1 is posted; only message 2, sent when
        // loadAddressData finishes, sets it, so taps on the place field show a loading toast until
        // then.
        addressLoaded = false;
        handler.sendEmptyMessage(1);

        initQualifyStatus();
    }

    private void fillCompanyInfo(InvoiceQualifyEntity qualifyEntity) {
        qualificationId = qualifyEntity.getId();
        companyName.setText(qualifyEntity.getCompanyName());
        taxesNo.setText(qualifyEntity.getTaxpayerIdentificationCode());
        registerAddress.setText(qualifyEntity.getAddress());
        registerPhone.setText(TextUtil.addCompanyPhoneSpace(qualifyEntity.getPhone()));
        openBank.setText(qualifyEntity.getBank());
        bankAccount.setText(qualifyEntity.getBankAccountNo());
    }

    private void initQualifyStatus() {
        // The qualification fetch starts whatever the status is, so company fields are filled even
        // when the section holding them is hidden.
        qualifyStatus = (String) SPUtils.get(this, "qualify_status", "0");
        loadQualifyInfo();
        //资质状态
        switch (qualifyStatus) {
            // Not submitted: the button opens one of two qualification screens, chosen by the
            // saved "attestation_type" (default "1").
            case "0":
                //未提交
                layoutThree.setVisibility(View.VISIBLE);
                layoutFour.setVisibility(View.GONE);
                btnAttention.setText(getString(R.string.go_attention));
                btnAttention.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String attestType = (String) SPUtils.get(ConfirmInvoiceActivity.this, "attestation_type", "1");
                        if ("1".equals(attestType)) {
                            ChangeInvoiceQualifyActivity.start(ConfirmInvoiceActivity.this, null);
                        } else {
                            InvoiceQualifyInfoActivity.start(ConfirmInvoiceActivity.this);
                        }
                    }
                });
                break;
            // Under review: the "is_message_click" flag is saved before the status screen opens
            // with argument 3; case "3" does the same with argument 2.
            case "1":
                //审核中
                layoutThree.setVisibility(View.VISIBLE);
                layoutFour.setVisibility(View.GONE);
                btnAttention.setText(getString(R.string.invoice_auditing));
                btnAttention.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SPUtils.put(ConfirmInvoiceActivity.this, "is_message_click", true);
                        QualifyStatusActivity.start(ConfirmInvoiceActivity.this, 3);
                    }
                });
                break;
            // Approved: only layoutTwo is made visible here; layoutFour is shown later by the
            // rbOne listener.
            case "2":
                //已通过,可以显示开票信息
                layoutTwo.setVisibility(View.VISIBLE);
                break;
            case "3":
                //未通过
                layoutThree.setVisibility(View.VISIBLE);
                layoutFour.setVisibility(View.GONE);
                btnAttention.setText(getString(R.string.invoice_qualify_error));
                btnAttention.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SPUtils.put(ConfirmInvoiceActivity.this, "is_message_click", true);
                        QualifyStatusActivity.start(ConfirmInvoiceActivity.this, 2);
                    }
                });
                break;
            // Any other status leaves the layout exactly as inflated.
            default:
                break;
        }
    }

    private void loadQualifyInfo() {
        listDtos = getIntent().getParcelableArrayListExtra("list");
        useCarList = getIntent().getParcelableArrayListExtra("list_use_car");
        // The amount is shown exactly as passed, without parsing or formatting.
        String invoiceAmount = getIntent().getStringExtra("money");

        tvInvoiceAmount.setText(invoiceAmount);

        // The value stored under "user_id" is sent as the token here and also as the user id when
        // submitting.
        String token = (String) SPUtils.get(this, "user_id", "");
        disposable = RxService.createApi(InvoiceApi.class)
                .getInvoiceQualification(token)
                .compose(RxHelper.handleResult2())
                .subscribe(new Consumer<BaseResult<InvoiceQualifyEntity>>() {
                    @Override
                    public void accept(BaseResult<InvoiceQualifyEntity> result) {
                        // "0000" is treated as success; any other code only shows the server
                        // message. The error consumer below is empty, so a failed request leaves
                        // the fields unchanged and qualificationId null.
                        if ("0000".equals(result.code)) {
                            fillCompanyInfo(result.data);
                        } else {
                            ToastUtil.showShortCenter(ConfirmInvoiceActivity.this, result.msg);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) {
                    }
                });
    }

    private void bindListeners() {

        titleContext.setText(getString(R.string.confirm_open));

        //下一步
        tvNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The progress dialog appears before validation, so the failing branch below has
                // to hide it again before returning.
                CustomProgress.show(ConfirmInvoiceActivity.this);
                // Only the second invoice type with unit chosen is checked: spaces are removed and
                // exactly 18 characters must remain. For example, "1234 5678 9012 3456 78" is 22
                // characters and counts as 18.
                if (rbTwo.isChecked()) {
                    if (rbUnit.isChecked()) {
                        //单位
                        int companyCodeLength = etInvoiceCode.getText().toString().replace(" ", "").length();
                        if (18 != companyCodeLength) {
                            CustomProgress.hideDialog();
                            ToastUtil.showShortCenter(ConfirmInvoiceActivity.this, "公司税号不符合规则(长度18位)");
                            return;
                        }
                    }
                }
                // submitInvoice hides the progress dialog in both its success and error callbacks.
                submitInvoice();
            }
        });

        //返回
        titleBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBack();
            }
        });

        //输入手机号事件
        contacPhone.addTextChangedListener(new TextWatcher() {
            // The last argument of beforeTextChanged is the number of characters about to be
            // inserted, so this is true only for a single typed character; pasting or deleting
            // skips the phone spacing, but refreshNextButton still runs.
            private boolean inserted;

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                inserted = i2 == 1;
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (inserted) {
                    if (contacPhone != null) {
                        ListenerUtil.addPhoneSpace(editable.toString(), contacPhone);
                    }
                }
                refreshNextButton();
            }
        });

        //收件人姓名事件
        receivePeople.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                refreshNextButton();
            }
        });

        //发票抬头
        etInvoiceHead.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                refreshNextButton();
            }
        });

        //公司税号
        etInvoiceCode.addTextChangedListener(new TextWatcher() {
            // Set in onTextChanged, where count is the number of new characters, so it is true
            // only when one character was typed.
            boolean inserted;
            // The setText calls below fire this watcher again synchronously; this flag makes that
            // nested pass return at once, and the outer pass then runs refreshNextButton itself.
            private boolean skipNext = false;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                inserted = count == 1;
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (skipNext) {
                    skipNext = false;
                    return;
                }

                if (inserted) {
                    // The uppercased text is written back only by the two setText branches below,
                    // so a typed letter is uppercased while a digit in the middle of a group is
                    // left as typed.
                    String text = editable.toString().toUpperCase();
                    // A text that already ends in a space, such as one the user typed, is left
                    // alone.
                    if (!text.endsWith(" ")) {
                        int textLength = text.length();
                        // These lengths are the points after each full group of four characters:
                        // "1234" becomes "1234 ", and "1234 5678" (9) becomes "1234 5678 ", which
                        // gives groups of four separated by spaces.
                        if (textLength == 4 || textLength == 9 || textLength == 14 || textLength == 19 || textLength == 24) {
                            text = text + " ";
                            skipNext = true;
                            etInvoiceCode.setText(text);
                            // The cursor is always moved to the end after a rewrite, even if the
                            // character was typed in the middle.
                            etInvoiceCode.setSelection(text.length());
                        } else {
                            // A last character that is not in digits is a letter or symbol, and it
                            // is rewritten so that its uppercase form appears.
                            if (!digits.contains(text.substring(text.length() - 1))) {
                                skipNext = true;
                                etInvoiceCode.setText(text);
                                etInvoiceCode.setSelection(text.length());
                            }
                        }
                    }
                }
                refreshNextButton();
            }
        });

        //输入检测
        inPlace.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                refreshNextButton();
            }
        });

        detailAddress.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                refreshNextButton();
            }
        });

        //选择地点
        inPlace.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (addressLoaded) {
                    hideKeyboard();
                    showCityPicker();
                } else {
                    Toast.makeText(ConfirmInvoiceActivity.this, getString(R.string.address_loading), Toast.LENGTH_SHORT).show();
                }
            }
        });
        // Tapping anywhere on the row behaves like tapping the place text itself.
        layoutPlace.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                inPlace.performClick();
            }
        });

        // Only rbOne has a listener, so the unchecked branch handles the second type being chosen:
        // that type's fields are shown, layoutFour always appears, and layoutBig is hidden.
        rbOne.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    rbOne.setBackgroundResource(R.mipmap.invoice_choosed);
                    rbTwo.setBackgroundResource(R.drawable.ring_fbfbfb);
                    layoutOne.setVisibility(View.GONE);
                    layoutBig.setVisibility(View.VISIBLE);
                    // For the first type, layoutFour (the qualification details) is shown only
                    // when the status is "2".
                    if (!"2".equals(qualifyStatus)) {
                        layoutFour.setVisibility(View.GONE);
                    } else {
                        layoutFour.setVisibility(View.VISIBLE);
                    }
                } else {
                    rbTwo.setBackgroundResource(R.mipmap.invoice_choosed);
                    rbOne.setBackgroundResource(R.drawable.ring_fbfbfb);
                    layoutOne.setVisibility(View.VISIBLE);
                    layoutBig.setVisibility(View.GONE);
                    layoutFour.setVisibility(View.VISIBLE);

                }
                refreshNextButton();
            }
        });

        // Person hides the tax code field and changes the header hint; unit shows the field, and
        // refreshNextButton then also requires it.
        rbPerson.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    //个人信息
                    etInvoiceHead.setHint(getString(R.string.enter_invoice_head));
                    etInvoiceCode.setVisibility(View.GONE);
                } else {
                    //单位信息
                    etInvoiceHead.setHint(getString(R.string.enter_company_name2));
                    etInvoiceCode.setVisibility(View.VISIBLE);
                }
                refreshNextButton();
            }
        });
    }

    private void goBack() {
        finish();
    }

    @Override
    public void onBackPressed() {
        goBack();
    }

    private void submitInvoice() {
        // Clicking is turned off to block double submits until either callback turns it back on.
        tvNext.setClickable(false);

        OpenInvoiceEntity request = new OpenInvoiceEntity();
        request.setInvoiceQualificationId(qualificationId);

        request.setAddress(detailAddress.getText().toString());
        request.setAreaId(areaId);
        request.setAreaName(areaName);
        request.setCityId(cityId);
        request.setCityName(cityName);
        request.setProvinceId(provinceId);
        // The header field is sent as the company name for both invoice types, even though it sits
        // in the section for the second type.
        request.setCompanyName(etInvoiceHead.getText().toString());

        // Type "1" takes the tax number shown from the fetched qualification; type "2" sends the
        // typed code without spaces only for unit, and person sends none.
        if (rbOne.isChecked()) {
            request.setInvoiceType("1");
            String pCode = taxesNo.getText().toString();//税号

            request.setTaxpayerIdentificationCode(pCode);
        } else {
            request.setInvoiceType("2");
            String personCode = "";
            if (rbUnit.isChecked()) {
                personCode = etInvoiceCode.getText().toString().replace(" ", "");//公司税号
                request.setTaxpayerIdentificationCode(personCode);
            }
        }

        request.setProvinceName(provinceName);
        // Spaces added by the phone formatter are stripped before sending.
        request.setConsigneeMobile(contacPhone.getText().toString().replace(" ", ""));
        request.setConsigneeName(receivePeople.getText().toString());
        request.setUserId((String) SPUtils.get(this, "user_id", ""));
        request.setUserMobile((String) SPUtils.get(this, "key_phone", ""));

        request.setListDtos(listDtos);
        request.setUseCarList(useCarList);
        disposable = RxService.createApi(InvoiceApi.class)
                .submitInvoiceApplication(request)
                .compose(RxHelper.handleResult2())
                .subscribe(new Consumer<BaseResult<InvoiceResult>>() {
                    @Override
                    public void accept(BaseResult<InvoiceResult> result) {
                        tvNext.setClickable(true);
                        CustomProgress.hideDialog();
                        if ("0000".equals(result.code)) {
                            // A zero pay amount goes straight to the success screen; otherwise the
                            // trade number and amount are passed to the payment screen.
                            if (result.data.getPayAmount() == 0) {
                                //0元开票
                                OpenSuccessActivity.start(ConfirmInvoiceActivity.this);
                            } else {
                                //付款
                                PayInvoiceActivity.start(ConfirmInvoiceActivity.this, result.data.getTradeNo(), result.data.getPayAmount());
                            }
                        } else {
                            // Any non-"0000" code shows the server message in a dialog, and the
                            // user stays on this screen.
                            new CancelDialog(result.msg, ConfirmInvoiceActivity.this).show();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) {
                        // Any request failure re-enables the button, hides the progress dialog and
                        // shows a generic network message.
                        tvNext.setClickable(true);
                        CustomProgress.hideDialog();
                        ToastUtil.showShortCenter(ConfirmInvoiceActivity.this, getString(R.string.network_unvaliable));
                    }
                });
    }

    /**
     * Decides if the next button is enabled and grey or yellow. For the second type, a missing
     * header (or a missing tax code for unit) sets the flag, which forces the button off. Both
     * types then need a recipient of at least two characters and a non-empty phone, region and
     * detail address. For example, the recipient "A" keeps the button disabled.
     */
    private void refreshNextButton() {
        boolean enable = false;
        if (rbTwo.isChecked()) {
            if (rbPerson.isChecked()) {
                if (TextUtils.isEmpty(etInvoiceHead.getText())) {
                    enable = true;
                }
            } else {
                if (TextUtils.isEmpty(etInvoiceHead.getText()) || TextUtils.isEmpty(etInvoiceCode.getText())) {
                    enable = true;
                }
            }
            if (enable) {
                tvNext.setEnabled(false);
                tvNext.setBackgroundResource(R.drawable.btn_next_gray);
                return;
            }
        }
        // The phone length includes formatting spaces, so this only checks that the field is not
        // empty, not that the number is valid.
        if (receivePeople.getText().length() > 1 &&
                contacPhone.getText().length() > 0
                && inPlace.getText().length() > 0
                && detailAddress.getText().length() > 0) {
            tvNext.setEnabled(true);
            tvNext.setBackgroundResource(R.drawable.btn_next_yellow_enable);
        } else {
            tvNext.setEnabled(false);
            tvNext.setBackgroundResource(R.drawable.btn_next_gray);
        }
    }

    /**
     * options1, option2 and options3 index the province, city and county levels of the parallel
     * lists built by loadAddressData. Each guard yields "" when a level is empty; for example, a
     * province with no cities gives empty city and area values. The names are joined without
     * separators into inPlace, which triggers its watcher and refreshNextButton.
     */
    private void showCityPicker() {
        OptionsPickerView pickerView = new OptionsPickerBuilder(ConfirmInvoiceActivity.this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                provinceName = provinces.size() > 0 ?
                        provinces.get(options1).getPickerViewText() : "";
                provinceId = provinces.size() > 0 ?
                        provinces.get(options1).getCode() : "";
                cityName = cityNames.size() > 0 && cityNames.get(options1).size() > 0 ?
                        cityNames.get(options1).get(option2) : "";
                cityId = cities.size() > 0 && cities.get(options1).size() > 0 ?
                        cities.get(options1).get(option2).getCode() : "";
                areaName = cityNames.size() > 0 && countyNames.get(options1).size() > 0
                        && countyNames.get(options1).get(option2).size() > 0 ?
                        countyNames.get(options1).get(option2).get(options3) : "";
                areaId = cities.size() > 0 && counties.get(options1).size() > 0
                        && counties.get(options1).get(option2).size() > 0 ?
                        counties.get(options1).get(option2).get(options3).getCode() : "";
                String tx = provinceName + cityName + areaName;
                inPlace.setText(tx);
            }
        }).setTitleText("城市选择")//标题
                .setDividerColor(0xFF000000)
                .setTextColorCenter(0xFF000000)
                .setContentTextSize(20).build();
        // The picker shows only the name lists; the bean lists share their indices, which is how
        // the ids are looked up on selection.
        pickerView.setPicker(provinces, cityNames, countyNames);
        pickerView.show();
    }

    /**
     * The Handler is bound to the looper of the thread that creates the activity. Message 1 moves
     * the address load onto a pool thread, and message 2, posted when that load ends, sets
     * addressLoaded back on the handler's thread.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 1:
                    ThreadPoolProxyFactory.getNormalThreadPoolProxy().execute(new Runnable() {
                        @Override
                        public void run() {
                            loadAddressData();
                        }
                    });
                    break;
                case 2:
                    addressLoaded = true;
                    break;
            }
        }
    };

    /**
     * Runs on the pool thread. For each province index, it builds a list of city beans and city
     * names, and for each city a list of county beans and county names. It appends these at the
     * same index so that cities, cityNames, counties and countyNames stay parallel to provinces.
     * If parsing fails, provinces is empty, the loops do nothing and message 2 is still posted.
     */
    private void loadAddressData() {
        String city = readAsset(this, "address.json");
        provinces = parseProvinces(city);
        for (int i = 0; i < provinces.size(); i++) {
            ArrayList<CityBean> cityList2 = new ArrayList<>();
            ArrayList<String> cityListName2 = new ArrayList<>();
            ArrayList<ArrayList<CountyBean>> areaList2 = new ArrayList<>();
            ArrayList<ArrayList<String>> areaListName2 = new ArrayList<>();
            for (int j = 0; j < provinces.get(i).getCity().size(); j++) {
                CityBean cityBean = provinces.get(i).getCity().get(j);
                cityListName2.add(cityBean.getName());
                cityList2.add(cityBean);
                ArrayList<CountyBean> areaListTemp = new ArrayList<>();
                ArrayList<String> areaListNameTemp = new ArrayList<>();
                List<CountyBean> areaLists = provinces.get(i).getCity().get(j).getArea();
                if (areaLists.size() > 0) {
                    for (int k = 0; k < areaLists.size(); k++) {
                        areaListNameTemp.add(areaLists.get(k).getName());
                    }
                }
                // An empty area list still adds an empty entry, so city indices stay aligned with
                // the county lists.
                areaListTemp.addAll(areaLists);
                areaList2.add(areaListTemp);
                areaListName2.add(areaListNameTemp);
            }
            cityNames.add(cityListName2);
            cities.add(cityList2);
            countyNames.add(areaListName2);
            counties.add(areaList2);
        }
        handler.sendEmptyMessage(2);
    }

    /**
     * Written by loadAddressData on the pool thread and read by the picker; the picker is reached
     * only after addressLoaded is set.
     */
    private List<ProvinceBean> provinces = new ArrayList<>();
    private ArrayList<ArrayList<CityBean>> cities = new ArrayList<>();
    private ArrayList<ArrayList<String>> cityNames = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<CountyBean>>> counties = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> countyNames = new ArrayList<>();

    /**
     * Used by the tax code watcher to decide whether the last typed character needs rewriting.
     */
    private String digits = "1234567890";

    /**
     * Joins the asset's lines with the newlines dropped, which leaves JSON valid.
     * InputStreamReader uses the platform default charset. On an IOException, it returns whatever
     * was read before the failure, possibly an empty string.
     */
    public String readAsset(Context mContext, String fileName) {
        String readLine;
        StringBuilder stringBuilder = new StringBuilder();
        BufferedReader bf = null;
        try {
            AssetManager assetManager = mContext.getAssets();
            bf = new BufferedReader(new InputStreamReader(
                    assetManager.open(fileName)));
            while ((readLine = bf.readLine()) != null) {
                stringBuilder.append(readLine);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            FileUtils.closeQuietly(bf);
        }
        return stringBuilder.toString();
    }

    /**
     * Parses the whole string as a JSON array and maps each element to a ProvinceBean with Gson by
     * re-serializing it. On any exception, it returns the provinces parsed so far, so a bad
     * element cuts the list at that point.
     */
    public ArrayList<ProvinceBean> parseProvinces(String address) {
        ArrayList<ProvinceBean> provinces = new ArrayList<>();
        try {
            JSONArray jsonArray = new JSONArray(address);
            Gson gson = new Gson();
            for (int i = 0; i < jsonArray.length(); i++) {
                ProvinceBean provinceBeanJson = gson.fromJson(jsonArray.
                        optJSONObject(i).toString(), ProvinceBean.class);
                provinces.add(provinceBeanJson);
            }
        } catch (Exception e) {
            e.printStackTrace();
            handler.sendEmptyMessage(3);
        }
        return provinces;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only the subscription held at this moment is disposed.
        if (disposable != null) disposable.dispose();
    }
}
