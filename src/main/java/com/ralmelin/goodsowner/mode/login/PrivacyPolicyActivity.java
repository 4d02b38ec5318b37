/*
 * Shows the privacy policy screen and waits for the user's choice. onCreate binds the views,
 * builds the policy text with a tappable, colored range that opens WebViewActivity on a fixed
 * page, and then wires the buttons. Agreeing writes false under the preference key first_enter,
 * opens LoginActivity and finishes. Disagreeing only shows PrivacyDisagreeDialog, and the back
 * control finishes without storing anything.
 */
package com.ralmelin.goodsowner.mode.login;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralmelin.goodsowner.R;
import com.ralmelin.goodsowner.base.BaseActivity;
import com.ralmelin.goodsowner.dialog.PrivacyDisagreeDialog;
import com.ralmelin.goodsowner.mode.setting.WebViewActivity;
import com.ralmelin.goodsowner.utils.SPUtils;

public class PrivacyPolicyActivity extends BaseActivity {

    @BindView(R.id.title_back)
    RelativeLayout titleBack;
    @BindView(R.id.title_context)
    TextView titleContext;
    @BindView(R.id.privacy_policy)
    TextView privacyPolicy;
    @BindView(R.id.dont_agree)
    TextView dontAgree;
    @BindView(R.id.agree)
    TextView agree;

    private void initView() {

        dontAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PrivacyDisagreeDialog dialog = new PrivacyDisagreeDialog(PrivacyPolicyActivity.this);
                dialog.show();
            }
        });
        agree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SPUtils.put(PrivacyPolicyActivity.this, "first_enter", false);
                LoginActivity.start(PrivacyPolicyActivity.this, "");
                // Finishing after LoginActivity starts removes this screen from the back stack, so
                // pressing back on the login screen does not return here.
                finish();
            }
        });

        titleBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initPolicyText() {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        // The span offsets below are fixed, so the click_privacy_policy string must be at least 12
        // characters long or setSpan throws an IndexOutOfBoundsException.
        builder.append(getString(R.string.click_privacy_policy));
        // Characters 4..12 form the clickable policy link
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(PrivacyPolicyActivity.this, WebViewActivity.class);
                intent.putExtra("web_url", "https://static.example/public/help_center/html/protocol_policy/protocol_policy.html");
                startActivity(intent);
            }
        }, 4, 12, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        privacyPolicy.setText(builder);

        // The color span covers the same range as the click span, and setText runs again after it
        // so the view shows the builder carrying both spans.
        builder.setSpan(new ForegroundColorSpan(Color.parseColor("#4c94ff")),4,12, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod the TextView would not pass taps on to the ClickableSpan.
        privacyPolicy.setMovementMethod(LinkMovementMethod.getInstance());
        privacyPolicy.setText(builder);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_policy);
        // Binding has to happen before initPolicyText and initView, since both use the bound view
        // fields.
        ButterKnife.bind(this);

        initPolicyText();
        initView();
    }
}
