/*
 * Shows a past cancellation read-only by reusing the cancel-order layout, filled from the
 * "cancel_reason" and "cancel_img" extras set by start(). onCreate binds the views, switches the
 * layout to detail mode, then fills in the reason and the image. That order matters: detail mode
 * hides the image area and installs a no-op click listener, which showCancelInfo then undoes when
 * an image link is present. Tapping the image opens ImageActivity with the same link.
 */
package com.ralmelin.goodsowner.mode.ordermanager;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.ralmelin.goodsowner.ImageActivity;
import com.ralmelin.goodsowner.R;
import com.ralmelin.goodsowner.base.BaseActivity;

/**
 * 查看取消原因
 */
public class LookCancelReasonActivity extends BaseActivity {
    @BindView(R.id.title_back)
    RelativeLayout titleBack;
    @BindView(R.id.title_context)
    TextView titleContext;
    @BindView(R.id.cancel_reason)
    EditText cancelReason;
    @BindView(R.id.cancel_reason_layout)
    FrameLayout cancelReasonLayout;
    @BindView(R.id.cancel_img)
    ImageView cancelImg;
    @BindView(R.id.tv_poundsheet)
    TextView tvPoundsheet;
    @BindView(R.id.img_note)
    TextView imgNote;
    @BindView(R.id.bt_next)
    Button btNext;
    @BindView(R.id.tv_upload_img)
    TextView tvUploadImg;
    @BindView(R.id.layout_img)
    FrameLayout layoutImg;

    public static void start(final Activity context, String reason, String img) {
        Intent intent = new Intent(context, LookCancelReasonActivity.class);
        intent.putExtra("cancel_reason", reason);
        intent.putExtra("cancel_img", img);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cancel_order);
        ButterKnife.bind(LookCancelReasonActivity.this);

        setDetailMode();

        showCancelInfo();
        bindListeners();
    }

    /**
     * With an empty or missing image extra the image area stays hidden and only the reason is
     * shown. Otherwise the image is loaded, its area and label are made visible, and the no-op
     * listener is replaced.
     */
    private void showCancelInfo() {
        final String url = getIntent().getStringExtra("cancel_img");
        String reason = getIntent().getStringExtra("cancel_reason");
        if (!TextUtils.isEmpty(url)) {
            Glide.with(LookCancelReasonActivity.this).load(url).into(cancelImg);
            layoutImg.setVisibility(View.VISIBLE);
            tvUploadImg.setVisibility(View.VISIBLE);
            tvUploadImg.setText(getString(R.string.upload_img));
            cancelImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ImageActivity.start(LookCancelReasonActivity.this, url);
                }
            });
        }
        cancelReason.setText(reason);
    }

    /**
     * Hides the submit button and the image note, collapses the image area, and disables the
     * reason field so it can't be edited.
     */
    private void setDetailMode() {
        titleContext.setText(getString(R.string.cancel_detail));
        btNext.setVisibility(View.INVISIBLE);
        imgNote.setVisibility(View.INVISIBLE);
        layoutImg.setVisibility(View.GONE);
        tvUploadImg.setVisibility(View.GONE);
        // A blank listener keeps image taps from doing anything until showCancelInfo sets a real
        // one.
        cancelImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        cancelReason.setClickable(false);
        cancelReason.setEnabled(false);
    }

    private void bindListeners() {
        titleBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
