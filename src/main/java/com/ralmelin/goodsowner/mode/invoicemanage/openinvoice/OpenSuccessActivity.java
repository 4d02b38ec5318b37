/*
 * Confirmation screen shown once an invoice application has been submitted. The back arrow, the
 * Next button and system back each open InvoiceManageActivity and then finish this screen, instead
 * of simply returning to the previous one. Tapping the phone row calls PhoneUtil.call and leaves
 * this screen open.
 */
package com.ralmelin.goodsowner.mode.invoicemanage.openinvoice;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralmelin.goodsowner.R;
import com.ralmelin.goodsowner.base.BaseActivity;
import com.ralmelin.goodsowner.mode.invoicemanage.InvoiceManageActivity;
import com.ralmelin.goodsowner.utils.PhoneUtil;

/**
 * 提交申请成功
 */
public class OpenSuccessActivity extends BaseActivity {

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
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.ll_phone)
    LinearLayout llPhone;
    @BindView(R.id.tv_next)
    TextView tvNext;

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, OpenSuccessActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_open_success);
        // Views must be bound before initListeners and initView use them.
        ButterKnife.bind(this);
        initListeners();
        initView();
    }

    private void initView() {
        //开发票
        titleContext.setText(getString(R.string.open_submit_success));
    }

    private void initListeners() {
        titleBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens InvoiceManageActivity before finishing, which is the same exit as Next and
                // system back.
                InvoiceManageActivity.start(OpenSuccessActivity.this);
                finish();
            }
        });

        tvNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                InvoiceManageActivity.start(OpenSuccessActivity.this);
                finish();
            }
        });
        llPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PhoneUtil.call(OpenSuccessActivity.this);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // System back takes the same exit as the back arrow and Next rather than the default back
        // behaviour.
        InvoiceManageActivity.start(OpenSuccessActivity.this);
        finish();
    }
}
