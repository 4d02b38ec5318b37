/*
 * Full-screen image viewer. start puts an image URL in the Intent under "img_url", and onCreate
 * reads that extra, loads the image with Glide into a ZoomImageView, and closes the screen when
 * the image is tapped. Two buttons turn the image a quarter turn left or right. The rotation field
 * keeps the total angle across clicks, so each turn begins where the last one ended.
 */
package com.ralmelin.goodsowner;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

import com.bumptech.glide.Glide;
import com.ralmelin.goodsowner.base.BaseActivity;
import com.ralmelin.goodsowner.view.ZoomImageView;

public class ImageActivity extends BaseActivity {


    /**
     * The extra key here must match the one read in onCreate.
     */
    public static void start(Context context, String url) {
        Intent intent = new Intent(context, ImageActivity.class);
        intent.putExtra("img_url", url);
        context.startActivity(intent);
    }

    /**
     * Total rotation in degrees; it is never wrapped, so three left turns leave it at -270.
     */
    private float rotation = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image);

        ZoomImageView zoomImage = (ZoomImageView) findViewById(R.id.image);

        String url = getIntent().getStringExtra("img_url");
        // A null or empty URL skips loading and leaves the view without an image.
        if (!TextUtils.isEmpty(url)) {
            Glide.with(this).load(url).into(zoomImage);
        }
        zoomImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        findViewById(R.id.left_rotate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Turns 90 degrees anticlockwise from the current angle around the view's centre,
                // e.g. from 0 to -90. With zero duration the turn shows at once. The rotation is
                // only drawn by the animation; the view's own rotation property is not changed.
                RotateAnimation rotateAnimation= new RotateAnimation(rotation, rotation -  90 , Animation.RELATIVE_TO_SELF, 0.5f,
                        Animation.RELATIVE_TO_SELF, 0.5f);
                rotateAnimation.setFillAfter(true);//动画终止时停留在最后一帧，不然会回到没有执行前的状态
                rotateAnimation.setDuration(0);//设置动画持续时间
                rotateAnimation.setRepeatCount(0);//设置repeat_count循环一次
                rotateAnimation.setInterpolator(new LinearInterpolator());//匀速
                rotateAnimation.setDetachWallpaper(true);
                zoomImage.startAnimation(rotateAnimation);
                // The angle is stored after starting the animation so the next click of either
                // button continues from here.
                rotation = rotation -  90;
            }
        });
        findViewById(R.id.right_rotate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Mirror of the left button: turns from the current angle to 90 degrees more, e.g.
                // from -90 back to 0.
                RotateAnimation rotateAnimation= new RotateAnimation(rotation, rotation +  90 , Animation.RELATIVE_TO_SELF, 0.5f,
                        Animation.RELATIVE_TO_SELF, 0.5f);
                rotateAnimation.setFillAfter(true);//动画终止时停留在最后一帧，不然会回到没有执行前的状态
                rotateAnimation.setDuration(0);//设置动画持续时间
                rotateAnimation.setRepeatCount(0);//设置repeat_count循环一次
                rotateAnimation.setInterpolator(new LinearInterpolator());//匀速
                rotateAnimation.setDetachWallpaper(true);
                zoomImage.startAnimation(rotateAnimation);
                // Left and right clicks share this one counter, so they cancel each other out.
                rotation = rotation +  90;
            }
        });
    }

}
