/*
 * Collects the phone number reserved with the bank card and submits it, as the step after
 * BankcardNoActivity. The same two Intent extras choose the path. With PersonAttentionParams, the
 * card details are checked through BankCardApi.checkBankCard, and then either a person
 * certification is sent or the password page opens. With a BankCardEntity, the card is bound at
 * once when the "have_pwd" preference is true, and otherwise it is checked and passed to the
 * password page. Each request path ends by hiding the CustomProgress dialog that the next button
 * shows.
 */
package com.ralmelin.goodsowner.mode.bankcard.addverify;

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
import com.ralmelin.goodsowner.base.BaseApplication;
import com.ralmelin.goodsowner.dialog.CancelDialog;
import com.ralmelin.goodsowner.entity.BankCardEntity;
import com.ralmelin.goodsowner.https.api.AuthApi;
import com.ralmelin.goodsowner.https.api.BankCardApi;
import com.ralmelin.goodsowner.https.htttpUtils.BaseResult;
import com.ralmelin.goodsowner.https.htttpUtils.RxHelper;
import com.ralmelin.goodsowner.https.htttpUtils.RxService;
import com.ralmelin.goodsowner.https.model.request.BankInfoParams;
import com.ralmelin.goodsowner.https.model.request.PersonAttentionParams;
import com.ralmelin.goodsowner.mode.certifycompany.AttentionStatusActivity;
import com.ralmelin.goodsowner.mode.setting.accountandsafe.SetPwdActivity;
import com.ralmelin.goodsowner.utils.CustomProgress;
import com.ralmelin.goodsowner.utils.ListenerUtil;
import com.ralmelin.goodsowner.utils.SPUtils;

import io.reactivex.disposables.Disposable;

public class ReservedPhoneActivity extends BaseActivity {

    @BindView(R.id.title_back)
    RelativeLayout titleBack;
    @BindView(R.id.title_context)
    TextView titleContext;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.iv_clear)
    ImageView ivClear;
    @BindView(R.id.tv_next)
    Button tvNext;
    @BindView(R.id.second_title)
    TextView secondTitle;
    @BindView(R.id.three_title)
    TextView threeTitle;

    /**
     * Read independently of bankCardInfo in readIntentData. initTitles gives it precedence, but
     * the next button uses it only when bankCardInfo is null.
     */
    private PersonAttentionParams personVerifyParams;
    private BankCardEntity bankCardInfo;
    /**
     * The logged-in user id from SPUtils key "user_id", or an empty string when unset; only
     * bindBankCard copies it into the card entity.
     */
    private String userId;

    /**
     * 输入单个字符时为 true，此时为手机号插入分隔空格
     */
    private boolean typedSingleChar;
    /**
     * Holds the subscription of the latest request, so that onDestroy can stop its callbacks from
     * reaching a destroyed screen.
     */
    private Disposable disposable;

    public static void startWithCardInfo(Activity activity, BankCardEntity info) {
        Intent intent = new Intent(activity, ReservedPhoneActivity.class);
        intent.putExtra("bank_card_info", info);
        activity.startActivity(intent);
    }

    public static void startWithVerifyParams(Activity activity, PersonAttentionParams params) {
        Intent intent = new Intent(activity, ReservedPhoneActivity.class);
        intent.putExtra("person_verify_info", params);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reserved_phone);
        ButterKnife.bind(this);

        readIntentData();
        initTitles();
        initView();
        showKeyBoardDelayed(etPhone,this);
    }

    private void initView() {

        //清除
        ivClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clears the field and hides the icon, then gives focus back to the field so
                // typing can resume at once.
                etPhone.setText("");
                ivClear.setVisibility(View.INVISIBLE);
                etPhone.requestFocus();
            }
        });
        tvNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard();
                // The progress dialog stays up until a request callback hides it; every branch
                // below starts a request.
                CustomProgress.show(ReservedPhoneActivity.this);
                if (bankCardInfo == null) {
                    personVerifyParams.setPhone(etPhone.getText().toString().replace(" ", ""));
                    verifyPersonBankInfo();
                } else {
                    bankCardInfo.setPhone(etPhone.getText().toString().replace(" ", ""));
                    // The "have_pwd" preference, false when absent, decides whether the card is
                    // bound directly or checked first and sent to the password page.
                    boolean havePwd = (boolean) SPUtils.get(ReservedPhoneActivity.this, "have_pwd", false);
                    if (havePwd) {
                        bindBankCard(bankCardInfo);
                    } else {
                        verifyCardBankInfo();
                    }
                }
            }
        });
        titleBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ReservedPhoneActivity.this.finish();
            }
        });
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // count is the number of characters just inserted, so deletions (0) and pastes
                // (more than 1) skip ListenerUtil.addPhoneSpace.
                if (count == 1) {
                    typedSingleChar = true;
                } else {
                    typedSingleChar = false;
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (typedSingleChar && etPhone != null) {
                    ListenerUtil.addPhoneSpace(editable.toString(), etPhone);
                }
            }
        });
    }

    private void bindBankCard(BankCardEntity cardInfo) {
        // Blocks repeated taps while the add request is in flight; both callbacks make the button
        // clickable again.
        tvNext.setClickable(false);
        // Fills the entity's user id from the preference read in readIntentData, which may be the
        // empty string.
        cardInfo.setUserId(userId);
        disposable = RxService.createApi(BankCardApi.class)
                .addBankCard(cardInfo)
                .compose(RxHelper.handleResult2())
                .subscribe(new Consumer<BaseResult>() {
                               @Override
                               public void accept(BaseResult result) {
                                   tvNext.setClickable(true);
                                   CustomProgress.hideDialog();
                                   // An empty entity id leads to the add result and a non-empty id
                                   // to the change result; for example, id "" gives
                                   // startResultPage(this, true, false).
                                   if ("0000".equals(result.code)) {
                                       if (TextUtils.isEmpty(cardInfo.getId())) {
                                           DeleteCardSuccessActivity.startResultPage(ReservedPhoneActivity.this, true, false);
                                       } else {
                                           DeleteCardSuccessActivity.startResultPage(ReservedPhoneActivity.this, true, true);
                                       }
                                   } else {
                                       // Any other code shows the server message in a CancelDialog
                                       // and leaves this screen open for another attempt.
                                       new CancelDialog(null, result.msg, ReservedPhoneActivity.this, null).show();
                                   }

                               }
                           },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) {
                                // On a request error the button and the dialog are restored, but
                                // no message is shown.
                                tvNext.setClickable(true);
                                CustomProgress.hideDialog();
                            }
                        });
    }


    private void readIntentData() {
        // Both extras are read whether or not the other is present, and either may be null.
        personVerifyParams = getIntent().getParcelableExtra("person_verify_info");
        bankCardInfo = getIntent().getParcelableExtra("bank_card_info");
        userId = (String) SPUtils.get(this, "user_id", "");
    }

    private void initTitles() {
        titleContext.setText(R.string.write_reserved_phone);
        if (personVerifyParams != null) {
            if (!TextUtils.isEmpty(personVerifyParams.getBankCardNo())) {
                // Shows the last four characters of the card number; for example,
                // "6222020112345678" gives "5678". substring(length - 4) needs at least four
                // characters, and an empty number takes the branch with an empty placeholder
                // instead.
                threeTitle.setText(getString(R.string.enter_reserved_phone_with_no,
                        personVerifyParams.getBankCardNo().substring(personVerifyParams.getBankCardNo().length() - 4)));
            } else {
                threeTitle.setText(getString(R.string.enter_reserved_phone_with_no, ""));
            }
            secondTitle.setText(getString(R.string.enter_reserved_phone));
        } else {
            if (bankCardInfo == null) {
                // With neither extra, the screen shows the old-phone confirmation titles instead
                // of the card-number prompt.
                secondTitle.setText(getString(R.string.confirm_old_phone));
                threeTitle.setText(getString(R.string.enter_you_old_phone));
            } else {
                if (!TextUtils.isEmpty(bankCardInfo.getBankCardNo())) {
                    threeTitle.setText(getString(R.string.enter_reserved_phone_with_no,
                            bankCardInfo.getBankCardNo().substring(bankCardInfo.getBankCardNo().length() - 4)));
                } else {
                    threeTitle.setText(getString(R.string.enter_reserved_phone_with_no, ""));
                }
                secondTitle.setText(getString(R.string.enter_reserved_phone));
            }
        }
        ListenerUtil.initphoneListenter(tvNext, ivClear, etPhone);
    }


    private void verifyPersonBankInfo() {
        // The phone is read again from the field rather than from personVerifyParams, with spaces
        // stripped in the same way as in the next-button listener, so both hold the same digits.
        disposable = RxService.createApi(BankCardApi.class)
                .checkBankCard(new BankInfoParams(personVerifyParams.getUserId(),
                        etPhone.getText().toString().replace(" ",""), personVerifyParams.getName(),
                        personVerifyParams.getIdCard(), personVerifyParams.getBankCardNo()))
                .compose(RxHelper.handleResult2())
                .subscribe(new Consumer<BaseResult>() {
                               @Override
                               public void accept(BaseResult result) {
                                   if (result.code.equals("0000")) {
                                       // When "first_attention" is "1", the certification is
                                       // submitted at once and the progress dialog stays up until
                                       // submitPersonAttention hides it. Any other value,
                                       // including the empty default, leads to the password page.
                                       String firstAttention = (String) SPUtils.get(ReservedPhoneActivity.this, "first_attention", "");
                                       if ("1".equals(firstAttention)) {
                                           submitPersonAttention();
                                           return;
                                       }
                                       CustomProgress.hideDialog();
                                       if (personVerifyParams == null) {
                                           SetPwdActivity.start(ReservedPhoneActivity.this, etPhone.getText().toString().replace(" ", ""), "3");
                                       } else {
                                           SetPwdActivity.startWithParams(ReservedPhoneActivity.this, personVerifyParams);
                                       }
                                   } else {
                                       CustomProgress.hideDialog();
                                       // A non-success code shows the server message and leaves
                                       // the user on this screen.
                                       new CancelDialog(result.msg, ReservedPhoneActivity.this).show();
                                   }

                               }
                           },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) {
                                // Errors only dismiss the dialog; this path never disabled the
                                // next button, so there is no state to restore.
                                CustomProgress.hideDialog();
                            }
                        });
    }


    private void verifyCardBankInfo() {
        disposable = RxService.createApi(BankCardApi.class)
                .checkBankCard(new BankInfoParams(bankCardInfo.getUserId(),
                        etPhone.getText().toString().replace(" ",""), bankCardInfo.getName(),
                        bankCardInfo.getIdCard(), bankCardInfo.getBankCardNo()))
                .compose(RxHelper.handleResult2())
                .subscribe(new Consumer<BaseResult>() {
                               @Override
                               public void accept(BaseResult result) {
                                   CustomProgress.hideDialog();
                                   if (result.code.equals("0000")) {
                                       SetPwdActivity.startWithBankCard(ReservedPhoneActivity.this, bankCardInfo);
                                   } else {
                                       new CancelDialog(null, result.msg, ReservedPhoneActivity.this, null).show();
                                   }
                               }
                           },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) {
                                CustomProgress.hideDialog();
                            }
                        });
    }


    private void submitPersonAttention() {
        // Runs only from verifyPersonBankInfo, after a successful card check with
        // "first_attention" equal to "1", so personVerifyParams already carries the phone and the
        // card number.
        disposable = RxService.createApi(AuthApi.class)
                .certifyPerson(personVerifyParams)
                .compose(RxHelper.handleResult2())
                .subscribe(new Consumer<BaseResult>() {
                               @Override
                               public void accept(BaseResult result) {
                                   CustomProgress.hideDialog();
                                   if (result.code.equals("0000")) {
                                       // Sets BaseApplication's user info to null and opens
                                       // AttentionStatusActivity with 1. It then calls
                                       // finishPendingActivities, the list that BankcardNoActivity
                                       // added itself to, before finishing this screen.
                                       BaseApplication.getInstance().setUserInfo(null);
                                       AttentionStatusActivity.start(ReservedPhoneActivity.this, 1);
                                       BaseActivity.finishPendingActivities();
                                       ReservedPhoneActivity.this.finish();
                                   } else {
                                       new CancelDialog(result.msg, ReservedPhoneActivity.this).show();
                                   }
                               }
                           },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) {
                                CustomProgress.hideDialog();
                            }
                        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null until a request starts; disposing stops the callbacks from touching views of the
        // destroyed screen.
        if (disposable != null) {
            disposable.dispose();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides the keyboard opened by showKeyBoardDelayed whenever the screen leaves the
        // foreground.
        hideKeyboard();
    }
}
