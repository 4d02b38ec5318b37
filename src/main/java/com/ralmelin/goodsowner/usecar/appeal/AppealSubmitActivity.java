/*
 * Confirmation screen shown after an appeal is submitted. onCreate binds the views and sets the
 * title to the submit_success string. The back button finishes this screen, and the next button
 * opens UserCarActivity. Both clicks reach onViewClicked through listeners that
 * AppealSubmitActivity_ViewBinding installs.
 */
package com.ralmelin.goodsowner.usecar.appeal;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralmelin.goodsowner.R;
import com.ralmelin.goodsowner.base.BaseActivity;
import com.ralmelin.goodsowner.usecar.usercarmanager.UserCarActivity;

public class AppealSubmitActivity extends BaseActivity {

    @BindView(R.id.title_back)
    RelativeLayout titleBack;
    @BindView(R.id.title_context)
    TextView titleContext;
    @BindView(R.id.img_status)
    ImageView imgStatus;
    @BindView(R.id.second_title)
    TextView secondTitle;
    @BindView(R.id.third_title)
    TextView thirdTitle;
    @BindView(R.id.tv_next)
    TextView tvNext;

    /**
     * No extras are passed; the screen shows fixed content.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, AppealSubmitActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appeal_submit);
        // Binding must run before initView, which uses titleContext.
        ButterKnife.bind(this);
        // initView only sets the title text.
        initView();
    }

    public void initView() {
        titleContext.setText(getString(R.string.submit_success));
    }


    /**
     * One handler serves both ids and tells them apart by view id.
     */
    @OnClick({R.id.title_back, R.id.tv_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.tv_next:
                // UserCarActivity starts without finishing this screen, so this screen stays on
                // the back stack beneath it.
                UserCarActivity.start(this);
                break;
        }
    }
}
