/*
 * Collects a bank card number as the first step of a card flow and hands it to
 * ReservedPhoneActivity. It runs in one of two modes, chosen by which Intent extra is present: a
 * BankCardEntity under "bank_card_info" or PersonAttentionParams under "person_verify_info".
 * initView picks the mode and sets the subtitles. The next-button listener writes the number, with
 * spaces removed, into that same object and forwards it with the matching start method. A
 * TextWatcher regroups the digits while the user types one character at a time.
 */
package com.ralmelin.goodsowner.mode.bankcard.addverify;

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
import com.ralmelin.goodsowner.entity.BankCardEntity;
import com.ralmelin.goodsowner.https.model.request.PersonAttentionParams;
import com.ralmelin.goodsowner.utils.ListenerUtil;
import com.ralmelin.goodsowner.utils.TextUtil;

public class BankcardNoActivity extends BaseActivity {

    @BindView(R.id.title_back)
    RelativeLayout titleBack;
    @BindView(R.id.title_context)
    TextView titleContext;
    @BindView(R.id.et_bank_card)
    EditText etBankCard;
    @BindView(R.id.iv_clear)
    ImageView ivClear;
    @BindView(R.id.tv_next)
    Button tvNext;
    @BindView(R.id.third_title)
    TextView thirdTitle;
    @BindView(R.id.second_title)
    TextView secondTitle;


    /**
     * Filled from "person_verify_info" only when there is no "bank_card_info" extra; the next
     * button uses it whenever bankCardInfo is null.
     */
    private PersonAttentionParams personVerifyParams;
    /**
     * 输入单个字符时为 true，此时按四位一组插入空格
     */
    private boolean typedSingleChar;

    /**
     * A non-null value selects the card-entity mode, both in initView and in the next-button
     * listener.
     */
    private BankCardEntity bankCardInfo;

    /**
     * Starts the flow for a card entity under "bank_card_info". initView reads this key first.
     */
    public static void startWithCardInfo(Activity activity, BankCardEntity info) {
        Intent intent = new Intent(activity, BankcardNoActivity.class);
        intent.putExtra("bank_card_info", info);
        activity.startActivity(intent);
    }

    public static void startWithVerifyParams(Activity activity, PersonAttentionParams params) {
        Intent intent = new Intent(activity, BankcardNoActivity.class);
        intent.putExtra("person_verify_info", params);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bankcard_no);
        ButterKnife.bind(this);
        initToolbarTitle();
        initView();
        initListeners();
        showKeyBoardDelayed(etBankCard, this);
    }

    private void initView() {
        // The card entity wins: when both extras are present, "person_verify_info" is never read.
        // With neither extra the method returns early, and both subtitles keep their layout text.
        bankCardInfo = getIntent().getParcelableExtra("bank_card_info");
        if (bankCardInfo == null) {
            personVerifyParams = getIntent().getParcelableExtra("person_verify_info");
            if (personVerifyParams == null) {
                return;
            }
            secondTitle.setText(getString(R.string.add_receipt_bank));
            // The ID card is passed through TextUtil.encryptIdCard before it fills the placeholder
            // of only_your_bankcard; the card-entity branch does the same with its own ID card.
            thirdTitle.setText(getString(R.string.only_your_bankcard, TextUtil.encryptIdCard(personVerifyParams.getIdCard())));
        } else {
            secondTitle.setText(getString(R.string.enter_bankcard_no));
            thirdTitle.setText(getString(R.string.only_your_bankcard, TextUtil.encryptIdCard(bankCardInfo.getIdCard())));
        }
    }

    private void initToolbarTitle() {
        titleContext.setText(getString(R.string.fill_bank_card_no));
    }

    private void initListeners() {
        tvNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Registers this screen with BaseActivity's pending list before moving on;
                // ReservedPhoneActivity calls finishPendingActivities after a successful person
                // certification.
                BaseActivity.addPendingActivity(BankcardNoActivity.this);
                if (bankCardInfo == null) {
                    // Grouping spaces are removed before the number is stored, so "6222 0212 3456"
                    // is saved as "622202123456".
                    personVerifyParams.setBankCardNo(etBankCard.getText().toString().replace(" ", ""));
                    ReservedPhoneActivity.startWithVerifyParams(BankcardNoActivity.this, personVerifyParams);
                } else {
                    bankCardInfo.setBankCardNo(etBankCard.getText().toString().replace(" ", ""));
                    ReservedPhoneActivity.startWithCardInfo(BankcardNoActivity.this, bankCardInfo);
                }
            }
        });
        ListenerUtil.initBarkCardListenter(tvNext, ivClear, etBankCard);
        titleBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BankcardNoActivity.this.finish();
            }
        });
        etBankCard.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // count is the number of characters just inserted: 1 for a typed key, 0 for a
                // deletion and more for a paste, so only single-key entry triggers regrouping.
                if (count == 1) {
                    typedSingleChar = true;
                } else {
                    typedSingleChar = false;
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (typedSingleChar && etBankCard != null) {
                    ListenerUtil.addByFourSpace(editable.toString(), etBankCard);
                }
            }
        });

        //清除
        ivClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hides the clear icon and empties the field; clearing is a deletion with count 0,
                // so no regrouping runs.
                ivClear.setVisibility(View.INVISIBLE);
                etBankCard.setText("");
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Dismisses the soft keyboard opened by showKeyBoardDelayed in onCreate whenever the
        // screen leaves the foreground.
        hideKeyboard();
    }
}
