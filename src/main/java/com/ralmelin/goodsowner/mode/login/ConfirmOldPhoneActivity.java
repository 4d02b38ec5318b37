/*
 * Asks the user for their old phone number, inserts spaces as they type, and on the next button
 * sends the bare digits to a server check. A successful check stores the phone and an attestation
 * type in SPUtils, then opens LoginProblemActivity; any other result shows a CancelDialog.
 * onCreate binds the views, sets the titles, wires the listeners and shows the keyboard. The
 * subscription field holds the latest request so onDestroy can dispose it.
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
import com.ralmelin.goodsowner.https.api.UserApi;
import com.ralmelin.goodsowner.https.htttpUtils.BaseResult;
import com.ralmelin.goodsowner.https.htttpUtils.RxHelper;
import com.ralmelin.goodsowner.https.htttpUtils.RxService;
import com.ralmelin.goodsowner.utils.CustomProgress;
import com.ralmelin.goodsowner.utils.ListenerUtil;
import com.ralmelin.goodsowner.utils.SPUtils;

public class ConfirmOldPhoneActivity extends BaseActivity {


    @BindView(R.id.title_back)
    RelativeLayout titleBack;
    @BindView(R.id.title_context)
    TextView titleContext;
    @BindView(R.id.second_title)
    TextView secondTitle;
    @BindView(R.id.three_title)
    TextView threeTitle;
    @BindView(R.id.tv_2)
    TextView tv2;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.iv_clear)
    ImageView ivClear;
    @BindView(R.id.tv_next)
    Button tvNext;
    /**
     * Set in onTextChanged and read in afterTextChanged for the same edit. It is true only when
     * exactly one character was inserted, so deletions, pastes and clearing never trigger
     * re-spacing.
     */
    private boolean shouldAddSpace;
    /**
     * The most recent check request, overwritten on each tap of next. Disposing it in onDestroy
     * stops its callbacks from touching views after the screen is gone.
     */
    private Disposable subscription;

    /**
     * The caller passes the number with spaces already removed. The progress dialog shown here is
     * hidden in both the success and the error callback.
     */
    private void verifyPhone(String phone){
        CustomProgress.show(this);
        subscription = RxService.createApi(UserApi.class)
                .checkAuthentication(phone)
                .compose(RxHelper.handleResult2())
                .subscribe(new Consumer<BaseResult<String>>() {
                    @Override
                    public void accept(BaseResult<String> result) {
                        CustomProgress.hideDialog();
                        // "0000" marks a successful response; any other code shows the server's
                        // msg text in a dialog.
                        if ("0000".equals(result.code)) {
                            // The data value picks the stored attestation_type. For example "2"
                            // stores "2" and "4" stores "1", and both open LoginProblemActivity;
                            // any other value shows the havent_verify_success dialog.
                            switch (result.data) {
                                case "2":
                                    SPUtils.put(ConfirmOldPhoneActivity.this,"attestation_type","2");
                                    SPUtils.put(ConfirmOldPhoneActivity.this,"key_phone",phone);
                                    // The field text is re-read and stripped of spaces, giving the
                                    // same digits that were sent as phone.
                                    LoginProblemActivity.start(ConfirmOldPhoneActivity.this,etPhone.getText().toString().replace(" ",""));
                                    break;
                                case "4":
                                    SPUtils.put(ConfirmOldPhoneActivity.this,"key_phone",phone);
                                    SPUtils.put(ConfirmOldPhoneActivity.this,"attestation_type","1");
                                    LoginProblemActivity.start(ConfirmOldPhoneActivity.this,etPhone.getText().toString().replace(" ",""));
                                    break;
                                default:
                                    new CancelDialog(null, getString(R.string.havent_verify_success), ConfirmOldPhoneActivity.this, null).show();
                                    break;
                            }
                        } else {
                            new CancelDialog(null, result.msg, ConfirmOldPhoneActivity.this, null).show();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable t) {
                        // Only the progress dialog is hidden on failure; the user sees no error
                        // message.
                        CustomProgress.hideDialog();
                    }
                });
    }

    /**
     * Opens the screen with no extras, since nothing in the intent is read here.
     */
    public static void start(Activity ctx) {
        Intent intent = new Intent(ctx, ConfirmOldPhoneActivity.class);
        ctx.startActivity(intent);
    }

    private void initView() {
        // A shared helper attaches phone-input behaviour to these views. The click listener set on
        // ivClear next replaces any click listener set on that view before.
        ListenerUtil.initphoneListenter(tvNext, ivClear, etPhone);
        ivClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing fires the watcher with count 0, so shouldAddSpace becomes false and no
                // spaces are re-inserted into the empty field.
                etPhone.setText("");
                ivClear.setVisibility(View.INVISIBLE);
                etPhone.requestFocus();
            }
        });
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Typing one digit gives count 1. Pasting "13800" gives count 5, which leaves the
                // text as pasted.
                if (count == 1) {
                    shouldAddSpace = true;
                } else {
                    shouldAddSpace = false;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The null check guards against etPhone having been cleared by an unbind while
                // edits still arrive.
                if (shouldAddSpace && etPhone != null) {
                    ListenerUtil.addPhoneSpace(s.toString(), etPhone);
                }
            }
        });

        tvNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Spaces inserted by addPhoneSpace are stripped so the server receives digits
                // only.
                verifyPhone(etPhone.getText().toString().replace(" ",""));

            }
        });
        titleBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    private void initTitles() {
        titleContext.setText(getString(R.string.confirm_old_phone));
        secondTitle.setText(getString(R.string.confirm_old_phone));
        threeTitle.setText(getString(R.string.enter_you_old_phone));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_phone);
        // Binding must come before initTitles and initView, because both dereference the bound
        // fields.
        ButterKnife.bind(this);
        initTitles();
        initView();
        showKeyBoardDelayed(etPhone, this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The field is null when next was never tapped.
        if (subscription != null) {
            subscription.dispose();

        }
    }
}
