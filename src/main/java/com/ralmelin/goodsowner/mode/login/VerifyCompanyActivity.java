/*
 * Form that sends a company's card number and identity code for the phone number given in the
 * start intent. ListenerUtil receives the next button, both clear icons and both fields. Text
 * watchers pass each single-character insert to ListenerUtil.addByFourSpace, and the spaces are
 * stripped again on submit. On a "0000" reply the next step is SetPwdActivity with type "4"; any
 * other reply shows the server message in a CancelDialog.
 */
package com.ralmelin.goodsowner.mode.login;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralmelin.goodsowner.R;
import com.ralmelin.goodsowner.base.BaseActivity;
import com.ralmelin.goodsowner.dialog.CancelDialog;
import com.ralmelin.goodsowner.https.api.MemberApi;
import com.ralmelin.goodsowner.https.htttpUtils.BaseResult;
import com.ralmelin.goodsowner.https.htttpUtils.RxHelper;
import com.ralmelin.goodsowner.https.htttpUtils.RxService;
import com.ralmelin.goodsowner.https.model.request.VerifyCompanyParms;
import com.ralmelin.goodsowner.mode.setting.accountandsafe.SetPwdActivity;
import com.ralmelin.goodsowner.utils.CustomProgress;
import com.ralmelin.goodsowner.utils.ListenerUtil;

/**
 * @描述:企业认证信息
 */

public class VerifyCompanyActivity extends BaseActivity {

    @BindView(R.id.title_back)
    RelativeLayout titleBack;
    @BindView(R.id.title_context)
    TextView titleContext;
    @BindView(R.id.et_card)
    EditText etCard;
    @BindView(R.id.iv_clear_card)
    ImageView ivClearCard;
    @BindView(R.id.et_identity_code)
    EditText etIdentityCode;
    @BindView(R.id.iv_clear)
    ImageView ivClear;
    @BindView(R.id.tv_next)
    Button tvNext;
    /**
     * Read in initView, sent with the form, and passed on to SetPwdActivity.
     */
    private String phone;
    private Disposable requestDisposable;

    /**
     * Puts the number under "user_phone", the key initView reads back.
     */
    public static void start(Activity activity, String phone) {
        Intent intent = new Intent(activity, VerifyCompanyActivity.class);
        intent.putExtra("user_phone", phone);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verify_company);
        ButterKnife.bind(this);
        // Called after binding, since it needs the bound views.
        ListenerUtil.initCompanyVerifyListenter(tvNext, ivClearCard, ivClear, etCard, etIdentityCode);
        initListener();
        initView();
        // Focus and keyboard start on the card field.
        showKeyBoardDelayed(etCard, this);
    }

    /**
     * description:初始化标题和返回按钮
     * param
     * return
     */
    private void initView() {
        titleContext.setText(getString(R.string.verify_company_info));
        // Must be read before submitCompany runs, because the request sends it.
        phone = getIntent().getStringExtra("user_phone");
        titleBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initListener() {
        tvNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitCompany();
            }
        });
        etIdentityCode.addTextChangedListener(new TextWatcher() {
            // True only when the last change inserted exactly one character, so deletions (count
            // 0) and multi-character pastes are left as entered.
            private boolean inputJustAdded = false;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                inputJustAdded = (count == 1);
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Reformats only after a single typed character, and only while the bound field is
                // still set.
                if (inputJustAdded && etIdentityCode != null)
                    ListenerUtil.addByFourSpace(s.toString(), etIdentityCode);
            }
        });

        etCard.addTextChangedListener(new TextWatcher() {
            private boolean inputJustAdded = false;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Same single-insert rule as the identity field, applied to the card field.
                inputJustAdded = (count == 1);
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (inputJustAdded && etCard != null)
                    ListenerUtil.addByFourSpace(s.toString(), etCard);
            }
        });

        ivClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empties the field, hides its own icon, and returns focus so the user can type
                // again.
                etIdentityCode.setText("");
                ivClear.setVisibility(View.INVISIBLE);
                etIdentityCode.requestFocus();
            }
        });
        ivClearCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etCard.setText("");
                ivClearCard.setVisibility(View.INVISIBLE);
                etCard.requestFocus();
            }
        });
    }


    /**
     * description:提交企业认证信息
     * param
     * return void
     */
    private void submitCompany() {
        // Both callbacks hide this dialog.
        CustomProgress.show(VerifyCompanyActivity.this);
        requestDisposable = RxService.createApi(MemberApi.class)
                .verifyEnterpriseInformation(new VerifyCompanyParms(phone,
                        etCard.getText().toString().replace(" ", ""), etIdentityCode.getText().toString().replace(" ", "")))
                .compose(RxHelper.<BaseResult>handleResult2())
                .subscribe(new Consumer<BaseResult>() {
                    @Override
                    public void accept(BaseResult o) {
                        CustomProgress.hideDialog();
                        if ("0000".equals(o.code)) {
                            // The form screen is left open under the password screen.
                            SetPwdActivity.start(VerifyCompanyActivity.this, phone, "4");
                        } else {
                            new CancelDialog(VerifyCompanyActivity.this, o.msg).show();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        CustomProgress.hideDialog();
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposes any request still in flight so its callbacks do not reach this screen after
        // destroy.
        if (requestDisposable != null) {
            requestDisposable.dispose();
        }
    }
}
