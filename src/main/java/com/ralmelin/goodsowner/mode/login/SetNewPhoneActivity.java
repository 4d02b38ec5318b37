/*
 * Collects a new phone number and checks it with the server before moving on to code verification.
 * A text watcher spaces out the digits as single characters are typed, and the Next button sends
 * the number to verifyNewMobile with all spaces removed. A response with code "0000" opens
 * VerifyCodeActivity with the number and type "4" and finishes this screen. Any other code shows
 * the server message in a CancelDialog, and a failed request leaves the screen as it is. The
 * latest request is disposed in onDestroy.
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
import com.ralmelin.goodsowner.https.api.SmsApi;
import com.ralmelin.goodsowner.https.htttpUtils.BaseResult;
import com.ralmelin.goodsowner.https.htttpUtils.RxHelper;
import com.ralmelin.goodsowner.https.htttpUtils.RxService;
import com.ralmelin.goodsowner.utils.ListenerUtil;

public class SetNewPhoneActivity extends BaseActivity {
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
     * True only when the latest change inserted exactly one character. Typing a digit gives count
     * 1, while a deletion (count 0) or a three-character paste (count 3) gives false, so
     * afterTextChanged reformats only on single-character typing.
     */
    private boolean inserting;

    /**
     * Each Next tap replaces this with a new request, so onDestroy disposes only the most recent
     * one.
     */
    private Disposable subscription;
    private String userPhone;

    private void verifyPhone(String newPhone) {
        subscription = RxService.createApi(SmsApi.class)

                .verifyNewMobile(newPhone)
                .compose(RxHelper.handleResult2())
                .subscribe(new Consumer<BaseResult>() {
                    @Override
                    public void accept(BaseResult str) {
                        if ("0000".equals(str.code)) {
                            VerifyCodeActivity.start(SetNewPhoneActivity.this, etPhone.getText().toString().replace(" ", ""), "4");
                            finish();
                        } else {
                            // The dialog shows str.msg and the screen stays open for another try.
                            new CancelDialog(null, str.msg, SetNewPhoneActivity.this, null).show();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // request failed; stay on this screen so the user can retry
                    }
                });
    }

    /**
     * Starts the screen without extras, so the user_phone extra read in initView is null when the
     * screen is launched this way.
     */
    public static void launch(Activity a) {
        Intent intent = new Intent(a, SetNewPhoneActivity.class);
        a.startActivity(intent);
    }

    private void initView() {

        secondTitle.setText(getString(R.string.set_new_phone));
        threeTitle.setText(getString(R.string.enter_you_now_phone));

        ListenerUtil.initphoneListenter(tvNext, ivClear, etPhone);
        userPhone = getIntent().getStringExtra("user_phone");
        ivClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etPhone.setText("");
                // Hiding the clear icon and returning focus let the user type a new number right
                // away.
                ivClear.setVisibility(View.INVISIBLE);
                etPhone.requestFocus();
            }
        });

        tvNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                verifyPhone(etPhone.getText().toString().replace(" ", ""));
            }
        });

        titleBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // count is the number of new characters that replaced before characters at
                // position start.
                if (count == 1) {
                    inserting = true;
                } else {
                    inserting = false;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (inserting && etPhone != null) {
                    ListenerUtil.addPhoneSpace(s.toString(), etPhone);
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_phone);
        ButterKnife.bind(this);
        initView();
        // The keyboard is requested only after the views are bound and the listeners are set.
        showKeyBoardDelayed(etPhone, this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing keeps a late response from opening VerifyCodeActivity or showing a dialog
        // after the activity is destroyed.
        if (subscription != null) {
            subscription.dispose();
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        hideKeyboard();
    }
}
