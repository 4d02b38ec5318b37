/*
 * Shows a photo passed as an encoded string under "img_url", rotated 90 degrees by BitmapUtil, and
 * lets the user keep or discard it. Confirm returns RESULT_OK with the same unrotated string,
 * while cancel finishes without setting a result.
 */
package com.ralmelin.goodsowner.mode.camera;

import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.ralmelin.goodsowner.R;
import com.ralmelin.goodsowner.base.BaseActivity;
import com.ralmelin.goodsowner.utils.BitmapUtil;

/**
 * 预览
 */
public class PreviewActivity extends BaseActivity {

    @BindView(R.id.iv_preview)
    ImageView ivPreview;
    @BindView(R.id.iv_cancel)
    ImageView ivCancel;
    @BindView(R.id.iv_confirm)
    ImageView ivConfirm;
    @BindView(R.id.layout_preview)
    ConstraintLayout layoutPreview;
    @BindView(R.id.preview_activity_container)
    ConstraintLayout previewActivityContainer;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preview);
        ButterKnife.bind(this);
        // imgUrl is effectively final, so the confirm listener can capture it.
        String imgUrl = getIntent().getStringExtra("img_url");
        // The rotation changes only the displayed image.
        Glide.with(this).load(BitmapUtil.rotateBitmap(imgUrl, 90.0F)).into(ivPreview);
        ivCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no setResult, the caller sees RESULT_CANCELED and stays open for another
                // shot.
                finish();
            }
        });
        ivConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("img_url", imgUrl);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }
}
