/*
 * Shows the result screen after a bank card is added or unbound, and leads back to the card list.
 * start passes a flag in the intent. onCreate binds the views first, because the listener and text
 * steps after it use the bound fields, then sets the texts from the flag. The back arrow, the next
 * button and the system back key each open MyBankCardActivity.
 */
package com.ralmelin.goodsowner.mode.bankcard;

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

public class DeleteCardSuccessActivity extends BaseActivity {
    public static void start(Activity mActivity, boolean isAddBank) {
        Intent it = new Intent(mActivity, DeleteCardSuccessActivity.class);
        // Read back in initView. A missing extra means false, so the delete text is shown.
        it.putExtra("is_add_bank", isAddBank);
        mActivity.startActivity(it);
    }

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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_delete_card_success);
        ButterKnife.bind(this);

        initPlaceholder();
        bindClickListeners();
        initView();
    }

    private void initPlaceholder() {

    }

    private void bindClickListeners() {
        titleBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This does not finish the current screen, so it stays below the list in the back
                // stack; the next button below does the same.
                startActivity(new Intent(DeleteCardSuccessActivity.this, MyBankCardActivity.class));
            }
        });
        tvNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(DeleteCardSuccessActivity.this, MyBankCardActivity.class));
            }
        });
    }

    private void initView() {
        boolean isAddBank = getIntent().getBooleanExtra("is_add_bank", false);
        // True selects the add-success text, and false or absent selects the unbind-success text;
        // the same string fills both the title bar and the second title.
        int strId = isAddBank ? R.string.add_success : R.string.delete_bind_success;
        titleContext.setText(getString(strId));
        secondTitle.setText(getString(strId));
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed finishes this screen first, and then the list screen is started in
        // its place.
        super.onBackPressed();
        startActivity(new Intent(this, MyBankCardActivity.class));
    }
}
