/*
 * Shows the result page after a cash-out, with a status image, a note, a phone line and a done
 * button. After binding, it only sets the title and wires up exits. The back arrow, the done
 * button and the system back key each open the wallet screen and finish this one, so leaving the
 * page leads to the wallet instead of the previous screen.
 */
package com.ralmelin.goodsowner.mode.wallet.ordercarrycash;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralmelin.goodsowner.R;
import com.ralmelin.goodsowner.base.BaseActivity;
import com.ralmelin.goodsowner.mode.wallet.WallteActivity;

public class SuccessActivity extends BaseActivity {


    @BindView(R.id.title_back)
    RelativeLayout titleBack;
    @BindView(R.id.title_context)
    TextView titleContext;
    @BindView(R.id.iv_status)
    ImageView ivStatus;
    @BindView(R.id.tv_note)
    TextView tvNote;
    @BindView(R.id.layout)
    RelativeLayout layout;
    @BindView(R.id.tv_call)
    TextView tvCall;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.ll_phone)
    LinearLayout llPhone;
    @BindView(R.id.bt_done)
    Button btDone;

    /**
     * Starts the screen with no extras; the page uses nothing from the launching intent.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, SuccessActivity.class);
        activity.startActivity(intent);
    }


    /**
     * Only the title text is set; the status image, note and phone views keep the content they
     * have in the layout.
     */
    private void initView() {
       titleContext.setText(getString(R.string.result_detail));

    }

    private void initListeners() {

        titleBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WallteActivity.start(SuccessActivity.this);
                finish();
            }
        });
        btDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WallteActivity.start(SuccessActivity.this);
                finish();
            }
        });
    }

    /**
     * super is not called, so the default behaviour of finishing and returning to the previous
     * activity is replaced by the same wallet navigation the two buttons use.
     */
    @Override
    public void onBackPressed() {
        WallteActivity.start(SuccessActivity.this);
        finish();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_success);
        // bind must come after setContentView because the views are looked up in that content.
        // initListeners and initView use the bound fields, so they run after bind.
        ButterKnife.bind(this);
        initListeners();
        initView();
    }
}
