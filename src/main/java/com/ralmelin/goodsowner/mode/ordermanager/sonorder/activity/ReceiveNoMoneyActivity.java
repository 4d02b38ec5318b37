/*
 * Shows a fixed result screen on the activity_delete_card_success layout, retitled with the
 * cant_arrive text, the arrive_after_pay note and an error image. Both the back button and the
 * next button just finish it.
 */
package com.ralmelin.goodsowner.mode.ordermanager.sonorder.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralmelin.goodsowner.R;
import com.ralmelin.goodsowner.base.BaseActivity;

public class ReceiveNoMoneyActivity extends BaseActivity {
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_delete_card_success);
        ButterKnife.bind(this);
        initListeners();
        initView();
    }

    /**
     * Passes no extras, since the screen's content is fixed.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, ReceiveNoMoneyActivity.class);
        activity.startActivity(intent);
    }

    private void initView() {
        titleContext.setText(getString(R.string.cant_arrive));
        // thirdTitle is made visible here, overriding its state in the shared layout; secondTitle
        // is bound but not changed.
        thirdTitle.setVisibility(View.VISIBLE);
        thirdTitle.setText(getString(R.string.arrive_after_pay));
        imgStatus.setBackgroundResource(R.mipmap.error);
    }

    private void initListeners() {
        titleBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
