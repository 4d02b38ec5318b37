/*
 * A generic result screen whose texts and exits depend on the success_type extra. initView stores
 * that type in successType and sets the texts. The title back area and next button open
 * PublishOrderManagerActivity only for type 2 and then finish. The back key also opens
 * UseCarDetailActivity for type 1. Every exit path ends in finish.
 */
package com.ralmelin.goodsowner.mode.ordermanager;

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
import com.ralmelin.goodsowner.mode.ordermanager.publishorder.activity.PublishOrderManagerActivity;
import com.ralmelin.goodsowner.usecar.usercarmanager.UseCarDetailActivity;

/**
 * 操作成功
 * success_type: 1.评价成功 2.取消订单成功 3.已提交
 */
public class SuccessActivity extends BaseActivity {


    @BindView(R.id.title_back)
    RelativeLayout titleBack;
    @BindView(R.id.title_context)
    TextView titleContext;
    @BindView(R.id.img_status)
    ImageView imgStatus;
    @BindView(R.id.second_title)
    TextView secondTitle;
    @BindView(R.id.tv_next)
    TextView tvNext;
    @BindView(R.id.third_title)
    TextView thirdTitle;

    /**
     * Stays 0 until initView reads the intent. The listeners and onBackPressed read it only
     * later, on user input.
     */
    private int successType = 0;

    /**
     * The caller is not finished, so it remains below this screen.
     */
    public static void start(Activity activity, int successType) {
        Intent intent = new Intent(activity, SuccessActivity.class);
        intent.putExtra("success_type", successType);
        activity.startActivity(intent);
    }

    private void initView() {
        Intent intent = getIntent();
        // A missing extra gives 0, which reaches the final else and leaves the layout texts
        // untouched.
        successType = intent.getIntExtra("success_type", 0);
        // Types 1 and 3 fall through to hide the third line. Type 2 and unknown types return
        // early, so the third line keeps the layout's visibility.
        if (successType == 1) {
            titleContext.setText(getString(R.string.evaluate_success));
            secondTitle.setText(getString(R.string.evaluate_success));
        } else if (successType == 2) {
            titleContext.setText(getString(R.string.cancel_success));
            secondTitle.setText(getString(R.string.publish_order_cancel_success));
            return;
        } else if (successType == 3) {
            titleContext.setText(getString(R.string.result_detail));
            secondTitle.setText(getString(R.string.carry_have_submit));
        } else {
            return;
        }
        // Reached only for types 1 and 3.
        thirdTitle.setVisibility(View.GONE);
    }

    private void bindListeners() {
        titleBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The condition holds only when successType is 2. For type 3, for example, the
                // click just finishes and returns to the previous screen.
                if (successType != 1 && successType == 2) {
                    PublishOrderManagerActivity.start(SuccessActivity.this);
                }
                finish();
            }
        });
        tvNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (successType != 1 && successType == 2) {
                    PublishOrderManagerActivity.start(SuccessActivity.this);
                }
                finish();
            }
        });
    }


    @Override
    public void onBackPressed() {
        // Unlike the buttons, the back key also handles type 1, opening the use-car detail screen.
        // Types other than 1 and 2 just finish.
        if (successType == 1) {
            UseCarDetailActivity.start(this);
        } else if (successType == 2) {
            PublishOrderManagerActivity.start(this);
        }
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_delete_card_success);
        // bind precedes bindListeners and initView because both write to the bound views.
        ButterKnife.bind(this);
        bindListeners();
        initView();
    }
}
