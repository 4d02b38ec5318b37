/*
 * Shows the outcome of a successful dispatch: the screen title, plus the server message passed to
 * start as detail text. Title back, the next button and the system back key each open
 * SendOrdersActivity and finish this screen, so leaving always lands on a freshly created
 * send-orders screen. tvBack, imgStatus and secondTitle are bound but given no behaviour here.
 */
package com.ralmelin.goodsowner.mode.sendorders;

import android.content.Context;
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

public class SendOrdersSuccessActivity extends BaseActivity {
    @BindView(R.id.title_back)
    RelativeLayout titleBack;
    @BindView(R.id.title_context)
    TextView titleContext;
    @BindView(R.id.img_status)
    ImageView imgStatus;
    @BindView(R.id.second_title)
    TextView secondTitle;
    @BindView(R.id.number_success)
    TextView numberSuccess;
    @BindView(R.id.tv_next)
    TextView tvNext;
    @BindView(R.id.tv_back)
    TextView tvBack;

    /**
     * result is the text shown as the success detail, read back under the same extra key in
     * initView.
     */
    public static void start(Context context, String result) {
        Intent intent = new Intent(context, SendOrdersSuccessActivity.class);
        intent.putExtra("send_order_result", result);
        context.startActivity(intent);
    }

    private void initView() {
        titleContext.setText(getString(R.string.send_order_success));
        // Without the extra this is null, and the TextView then shows empty text.
        String result = getIntent().getStringExtra("send_order_result");
        numberSuccess.setText(result);
    }

    /**
     * Both listeners do the same thing as onBackPressed, so all three exits behave alike.
     */
    private void initClickListeners() {
        titleBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SendOrdersActivity.start(SendOrdersSuccessActivity.this);
                finish();
            }
        });
        tvNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SendOrdersActivity.start(SendOrdersSuccessActivity.this);
                finish();
            }
        });
    }

    @Override
    public void onBackPressed() {
        SendOrdersActivity.start(this);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_order_success);
        ButterKnife.bind(this);
        initView();
        initClickListeners();
    }
}
