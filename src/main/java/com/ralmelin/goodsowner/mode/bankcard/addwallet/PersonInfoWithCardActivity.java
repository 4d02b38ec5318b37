/*
 * Collects a cardholder's name and ID number and hands them to BankcardNoActivity inside a
 * BankCardEntity. onCreate binds the views, wires the buttons in initView and then opens the
 * keyboard on the name field. onPause hides the keyboard again whenever the screen leaves the
 * foreground, such as when the next screen opens.
 */
package com.ralmelin.goodsowner.mode.bankcard.addwallet;

import android.os.Bundle;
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
import com.ralmelin.goodsowner.mode.bankcard.addverify.BankcardNoActivity;
import com.ralmelin.goodsowner.utils.ListenerUtil;

/**
 * 录入银行卡持卡人信息
 * */
public class PersonInfoWithCardActivity extends BaseActivity {


    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.iv_clear_card)
    ImageView ivClearCard;
    @BindView(R.id.et_idno)
    EditText etIdno;
    @BindView(R.id.iv_clear)
    ImageView ivClear;
    @BindView(R.id.tv_next)
    Button tvNext;

    /**
     * Created on the first Next tap and reused afterwards, so coming back and tapping Next again
     * overwrites name and ID on the same object.
     */
    private BankCardEntity cardEntity;
    @BindView(R.id.title_back)
    RelativeLayout titleBack;
    @BindView(R.id.title_context)
    TextView titleContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card_info_of_person);
        // Must run before initView, which reads the bound view fields; before binding they are
        // still null.
        ButterKnife.bind(this);

        initView();

        showKeyBoardDelayed(etName, this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        hideKeyboard();
    }

    private void initView() {
        ListenerUtil.initPersonInfoWithCardListenter(tvNext, ivClearCard, ivClear, etName, etIdno);
        tvNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cardEntity == null) {
                    cardEntity = new BankCardEntity();
                }
                cardEntity.setName(etName.getText().toString());
                // Spaces are stripped from the ID number, e.g. "1101 0119" becomes "11010119"; the
                // name is passed on exactly as typed.
                cardEntity.setIdCard(etIdno.getText().toString().replace(" ", ""));
                BankcardNoActivity.startWithCardInfo(PersonInfoWithCardActivity.this,cardEntity);
            }
        });

        titleBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

}
