/*
 * Shows the outcome page at the end of a card add, change or unbind, then returns the user to
 * MyBankCardActivity. startResultPage passes two booleans, and initView turns them into a title
 * and a heading. Each exit opens MyBankCardActivity: the toolbar back button, the next button and
 * the system back key.
 */
package com.ralmelin.goodsowner.mode.bankcard.addverify;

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
import com.ralmelin.goodsowner.mode.bankcard.MyBankCardActivity;

public class DeleteCardSuccessActivity extends BaseActivity {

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
     * isChangeBank matters only when isAddBank is true; with isAddBank false the page shows the
     * unbind message whatever isChangeBank holds.
     */
    public static void startResultPage(Activity context, boolean isAddBank, boolean isChangeBank) {
        Intent intent = new Intent(context, DeleteCardSuccessActivity.class);
        intent.putExtra("is_add_bank", isAddBank);
        intent.putExtra("is_change_bank", isChangeBank);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_delete_card_success);
        ButterKnife.bind(this);
        initNoop();
        initListeners();
        initView();
    }

    private void initView() {
        // Both extras default to false, so an Intent without them shows the unbind result. For
        // example, (true, true) gives change_success2 and (true, false) gives add_success.
        boolean isAddBank = getIntent().getBooleanExtra("is_add_bank", false);
        if (isAddBank) {
            boolean isChangeBank = getIntent().getBooleanExtra("is_change_bank", false);
            if (isChangeBank) {
                titleContext.setText(getString(R.string.change_success2));
                secondTitle.setText(getString(R.string.change_success2));
            } else {
                titleContext.setText(getString(R.string.add_success));
                secondTitle.setText(getString(R.string.add_success));
            }
            // Only the add and change results hide the third line; the unbind result leaves it
            // visible with its layout text.
            thirdTitle.setVisibility(View.GONE);
        } else {
            titleContext.setText(getString(R.string.delete_bind_success));
            secondTitle.setText(getString(R.string.delete_bind_success));
        }

    }

    private void initNoop() {

    }

    private void initListeners() {
        titleBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the card list and finishes this page, so the result page is not left
                // beneath it.
                startActivity(new Intent(DeleteCardSuccessActivity.this, MyBankCardActivity.class));
                finish();
            }
        });
        tvNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(DeleteCardSuccessActivity.this, MyBankCardActivity.class));
                finish();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // The default back handling runs first and the card list is started after it, so system
        // back leads to the same screen as the two buttons.
        super.onBackPressed();
        startActivity(new Intent(this, MyBankCardActivity.class));
    }

}
