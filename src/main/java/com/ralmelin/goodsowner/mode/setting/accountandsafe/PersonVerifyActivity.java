/*
 * Collects a bank card number and an ID number, checks the ID format locally, then asks the member
 * API to verify them against the user's phone. On success it opens SetPwdActivity with password
 * type "4". onCreate binds the views, wires the text watchers and buttons, then reads the phone
 * from the user_phone extra, or from the key_phone preference when that extra is empty. The phone
 * and the Disposable of the verify request are the only state the methods share, and onDestroy
 * disposes that request.
 */
package com.ralmelin.goodsowner.mode.setting.accountandsafe;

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
import com.ralmelin.goodsowner.https.model.request.VerifyBankParams;
import com.ralmelin.goodsowner.utils.IDCheckUtil;
import com.ralmelin.goodsowner.utils.ListenerUtil;
import com.ralmelin.goodsowner.utils.SPUtils;
import com.ralmelin.goodsowner.utils.ToastUtil;

/**
 * 身份信息验证页面
 */
public class PersonVerifyActivity extends BaseActivity {

    @BindView(R.id.title_back)
    RelativeLayout titleBack;
    @BindView(R.id.title_context)
    TextView titleContext;
    @BindView(R.id.et_card)
    EditText etCard;
    @BindView(R.id.iv_clear_card)
    ImageView ivClearCard;
    @BindView(R.id.et_idno)
    EditText etIdNo;
    @BindView(R.id.iv_clear)
    ImageView ivClear;
    @BindView(R.id.tv_next)
    Button tvNext;
    /**
     * Holds the verify request that is in flight so onDestroy can cancel it; a second tap on next
     * replaces it with the new request.
     */
    private Disposable disposable;
    private String phone;

    /**
     * Puts the phone under user_phone, the key that initView reads back.
     */
    public static void start(Activity activity, String phone) {
        Intent intent = new Intent(activity, PersonVerifyActivity.class);
        intent.putExtra("user_phone", phone);
        activity.startActivity(intent);
    }

    private void initView() {
        titleContext.setText(getString(R.string.verify_body));
        phone = getIntent().getStringExtra("user_phone");
        // TextUtils.isEmpty is true for a missing extra (null) and for an empty string, so both
        // fall back to the stored phone.
        if (TextUtils.isEmpty(phone)) {
            phone = (String) SPUtils.get(this, "key_phone", "");
        }
    }

    private void initListeners() {
        etIdNo.addTextChangedListener(new TextWatcher() {
            private boolean inserted;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                inserted = count == 1 ? true : false;
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // 转为大写
                if (etIdNo != null && editable.toString().contains("x")) {
                    // Setting the text runs this watcher again, but the upper-cased text no longer
                    // contains a lower-case x, so the second pass changes nothing and the loop
                    // ends.
                    etIdNo.setText(editable.toString().toUpperCase());
                    // setText puts the cursor back at the start, so it is moved to the end to let
                    // typing continue.
                    etIdNo.setSelection(etIdNo.getText().length());
                }
            }
        });

        etCard.addTextChangedListener(new TextWatcher() {
            private boolean inserted;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // count is the number of characters just added, so inserted is true only for a
                // single typed character; a deletion (count 0) or a paste of several characters
                // leaves it false.
                inserted = count == 1 ? true : false;
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Formatting runs only after a one-character insertion, so deleting characters
                // never calls ListenerUtil.addByFourSpace.
                if (inserted && etCard != null) {
                    ListenerUtil.addByFourSpace(editable.toString(), etCard);
                }
            }
        });

        tvNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Spaces are stripped before the check, as verifyBank strips them; a failed check
                // shows a toast and returns before any request is made.
                boolean correctIdNo = IDCheckUtil.IDCheck(etIdNo.getText().toString().replace(" ", ""));
                if (!correctIdNo) {
                    ToastUtil.showShortCenter(PersonVerifyActivity.this, "请输入正确格式的身份证号码");
                    return;
                }
                verifyBank();
            }
        });

        titleBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void verifyBank() {
        // Both inputs are sent with spaces removed, so any spacing added to the card field while
        // typing never reaches the server.
        VerifyBankParams verifyBankParams = new VerifyBankParams(phone, etIdNo.getText().toString().replace(" ", ""), etCard.getText().toString().replace(" ", ""));
        disposable = RxService.createApi(MemberApi.class)
                .verifyPersonalInformation(verifyBankParams)
                .compose(RxHelper.handleResult2())
                .subscribe(new Consumer<BaseResult>() {
                    @Override
                    public void accept(BaseResult baseResult) {
                        // Only the code "0000" counts as success; any other code shows the
                        // server's message in a dialog and keeps the user on this page.
                        if ("0000".equals(baseResult.code)) {
                            SetPwdActivity.start(PersonVerifyActivity.this, phone, "4");
                        } else {
                            new CancelDialog(null, baseResult.msg, PersonVerifyActivity.this, null).show();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable t) {
                        // Network and stream errors end here and show only a generic toast.
                        ToastUtil.showShortCenter(PersonVerifyActivity.this, "网络异常，请稍后重试");
                    }
                });
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_person_verify);
        // The views must be bound before initListeners and ListenerUtil use the fields, or those
        // fields would still be null.
        ButterKnife.bind(this);
        initListeners();
        ListenerUtil.initBarkCardAndIdnoListenter(tvNext, ivClearCard, ivClear, etCard, etIdNo);
        initView();
        showKeyBoardDelayed(etCard, this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        hideKeyboard();
    }

    @Override
    protected void onDestroy() {
        // Disposing stops the result callbacks from opening dialogs or activities after this
        // screen is gone.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        super.onDestroy();
    }

}
