package com.ralmelin.goodsowner.mode.certifyperson;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ralmelin.goodsowner.R;
import com.ralmelin.goodsowner.base.BaseActivity;
import com.ralmelin.goodsowner.https.model.request.PersonAttentionParams;
import com.ralmelin.goodsowner.mode.bankcard.addverify.BankcardNoActivity;
import com.ralmelin.goodsowner.utils.TextUtil;

/**
 * Personal certification, after the ID photos: shows the name and the masked ID number entered and
 * explains that a bank card in the same name completes the certification. Next carries the params
 * on to the card number, reserved phone and trade password steps, the last of which submits them.
 */
public class PersonAttentionNameActivity extends BaseActivity {

    private PersonAttentionParams attentionParams;

    /**
     * The params go under "person_verify_info", the key the later steps of the flow use too.
     */
    public static void start(Activity activity, PersonAttentionParams params) {
        Intent intent = new Intent(activity, PersonAttentionNameActivity.class);
        intent.putExtra("person_verify_info", params);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_person_attention_name);
        attentionParams = getIntent().getParcelableExtra("person_verify_info");

        ((TextView) findViewById(R.id.title_context)).setText(getString(R.string.name_verify));
        ((TextView) findViewById(R.id.tv_name)).setText(attentionParams.getName());
        ((TextView) findViewById(R.id.tv_idcard)).setText(TextUtil.encryptIdCard(attentionParams.getIdCard()));

        findViewById(R.id.title_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.tv_next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Registered so the end of the flow closes this screen with the others.
                addPendingActivity(PersonAttentionNameActivity.this);
                BankcardNoActivity.startWithVerifyParams(PersonAttentionNameActivity.this, attentionParams);
            }
        });
    }
}
