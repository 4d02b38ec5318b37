/*
 * Shows the help screen for users who get no verification code. onCreate binds the views, requests
 * CALL_PHONE through PermissionUtil, sets the back and call buttons and fills the four title
 * texts. The call button opens the dialer with the number from the intent_phone_no string
 * resource, and onStart hides the keyboard after a short delay.
 */
package com.ralmelin.goodsowner.mode.login;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralmelin.goodsowner.R;
import com.ralmelin.goodsowner.base.BaseActivity;
import com.ralmelin.goodsowner.utils.PermissionUtil;

import java.util.Timer;
import java.util.TimerTask;

/**
 * @class describe 无法获取验证码
 */
public class NoVerifyCodeCallActivity extends BaseActivity {

    @BindView(R.id.title_back)
    RelativeLayout titleBack;
    @BindView(R.id.title_context)
    TextView titleContext;
    @BindView(R.id.second_title)
    TextView secondTitle;
    @BindView(R.id.three_title)
    TextView threeTitle;
    @BindView(R.id.foutth_title)
    TextView foutthTitle;
    @BindView(R.id.call)
    TextView call;

    /**
     * Takes no extras, since the screen's texts and number come from resources.
     */
    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, NoVerifyCodeCallActivity.class));
    }

    private void initTitles() {
        titleContext.setText(getString(R.string.cant_get_verify_code));
        secondTitle.setText(getString(R.string.cant_get_verify_code));
        threeTitle.setText(getString(R.string.dont_worry_no_verify_code));
        foutthTitle.setText(getString(R.string.cant_resolve_and_call));
    }

    private void initViews() {
        PermissionUtil.initPermission(this, Manifest.permission.CALL_PHONE);
        titleBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NoVerifyCodeCallActivity.this.finish();
            }
        });
        call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_DIAL only fills in the dialer with the number; the user still places the
                // call.
                startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse(getString(R.string.intent_phone_no))));
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_no_verify_code_call);
        ButterKnife.bind(this);
        initViews();
        PermissionUtil.initPermission(this, Manifest.permission.CALL_PHONE);

        // initTitles only sets texts, but it needs the bound views, so it runs after bind.
        initTitles();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // A one-shot Timer runs hideKeyboard 300 ms after each start. The task cancels the timer,
        // which ends its thread after that single run.
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                hideKeyboard();
                timer.cancel();
            }
        }, 300);
    }

}
