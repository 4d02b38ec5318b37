/*
 * Runs a photo capture screen built on a camera fragment from the camerafragment library, then
 * hands each shot to PreviewActivity and passes an accepted photo back to the caller. onCreate
 * binds the views and calls loadBackground. loadBackground picks an overlay image from the "type"
 * extra and then calls initCamera. initCamera places a new fragment under the tag "camera" and
 * wires its listeners to the flash icon and the shutter button. Later calls reach the fragment
 * through the lazily filled cameraFragment field or through a fresh tag lookup. A confirmed
 * preview comes back through onActivityResult, which returns the stored imgUrl to whoever called
 * start.
 */
package com.ralmelin.goodsowner.mode.camera;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.github.florent37.camerafragment.CameraFragment;
import com.github.florent37.camerafragment.CameraFragmentApi;
import com.github.florent37.camerafragment.configuration.Configuration;
import com.github.florent37.camerafragment.listeners.CameraFragmentControlsListener;
import com.github.florent37.camerafragment.listeners.CameraFragmentResultListener;
import com.github.florent37.camerafragment.listeners.CameraFragmentStateListener;
import com.github.florent37.camerafragment.listeners.CameraFragmentVideoRecordTextListener;
import com.github.florent37.camerafragment.widgets.RecordButton;
import com.ralmelin.goodsowner.R;

import java.io.File;
import java.util.Calendar;

/**
 * 拍照
 */
@SuppressLint("MissingPermission")
public class CameraActivity extends AppCompatActivity {

    /**
     * Container whose content initCamera replaces with the camera fragment.
     */
    @BindView(R.id.content)
    FrameLayout content;
    /**
     * Flash toggle. The state listener and onResume swap its icon, and it is disabled while the
     * fragment locks controls.
     */
    @BindView(R.id.flash_switch_view)
    ImageView flashSwitchView;
    /**
     * Shutter button. The fragment's state and controls listeners set its photo or video display
     * and whether it is enabled.
     */
    @BindView(R.id.record_button)
    RecordButton recordButton;
    @BindView(R.id.iv_cancel)
    ImageView ivCancel;
    @BindView(R.id.iv_confirm)
    ImageView ivConfirm;
    @BindView(R.id.layout_preview)
    ConstraintLayout layoutPreview;
    @BindView(R.id.iv_camera_back)
    ImageView ivCameraBack;
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.view_one)
    View viewOne;
    @BindView(R.id.view_two)
    View viewTwo;
    @BindView(R.id.tv_note)
    TextView tvNote;
    @BindView(R.id.iv_preview)
    ImageView ivPreview;
    /**
     * Label shown only while flash is in auto mode. It is also made visible again on every resume.
     */
    @BindView(R.id.tv_auto)
    TextView tvAuto;

    /**
     * Filled lazily from the fragment tagged "camera". initCamera clears this field and keeps the
     * new fragment in a local variable, so this field stays null until a lookup succeeds.
     */
    private CameraFragmentApi cameraFragment;

    /**
     * Encoded photo string from the latest onPhotoTaken, returned under "img_url" by both the
     * confirm click and onActivityResult. It stays null until a photo is taken.
     */
    private String imgUrl;

    /**
     * Time in milliseconds of the last accepted shutter click. It starts at 0, so the first click
     * always passes the 3000 ms check.
     */
    private long lastRecordTime;

    private boolean firstResume = true;

    /**
     * Opens this screen for a result under requestCode. loadBackground reads type to choose the
     * overlay image, and a successful result carries the photo string under "img_url".
     */
    public static void start(FragmentActivity fragmentActivity, int requestCode, int type) {
        Intent intent = new Intent(fragmentActivity, CameraActivity.class);
        intent.putExtra("type", type);
        fragmentActivity.startActivityForResult(intent, requestCode);
    }

    /**
     * 加载背景图片
     */
    private void loadBackground() {
        // A missing extra reads as 0, which matches no case, so ivCameraBack is left as the layout
        // sets it.
        int type = getIntent().getIntExtra("type", 0);
        switch (type) {
            case 6:
                Glide.with(this).load(R.mipmap.camera_business_back).into(ivCameraBack);
                break;
            case 7:
                Glide.with(this).load(R.mipmap.camera_open_back).into(ivCameraBack);
                break;
            case 1:
                Glide.with(this).load(R.mipmap.camera_id_back).into(ivCameraBack);
                break;
            case 8:
                Glide.with(this).load(R.mipmap.camera_verify_back).into(ivCameraBack);
                break;
        }
        // onCreate reaches initCamera only through here, so the camera is set up after the overlay
        // load has been started.
        initCamera();
    }

    /**
     * Finds the fragment that initCamera added under the "camera" tag. It returns null until the
     * queued replace transaction has actually run.
     */
    private CameraFragmentApi findCameraFragment() {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("camera");
        return (CameraFragmentApi) fragment;
    }

    /**
     * Builds a new camera fragment, swaps it into content and attaches the listeners. It runs from
     * loadBackground and again after permissions are granted, and each call replaces the previous
     * fragment.
     */
    public void initCamera() {
        // This local shadows the field of the same name, so the listeners below attach to the new
        // fragment while the field itself is reset.
        CameraFragment cameraFragment = CameraFragment.newInstance(
                new Configuration.Builder()
                .setCamera(7)
                .setMediaAction(100)
                .build());

        // commitAllowingStateLoss lets the replace proceed even after the activity state has been
        // saved. The transaction is queued rather than applied at once.
        getSupportFragmentManager().beginTransaction().replace(R.id.content, cameraFragment, "camera").commitAllowingStateLoss();
        // Drops any handle to the old fragment, so the next flash toggle or resume looks up the
        // new one by tag.
        this.cameraFragment = null;

        // Only the flash, photo-setup and video record-state callbacks change the UI; the others
        // are empty.
        cameraFragment.setStateListener(new CameraFragmentStateListener() {

            @Override
            public void onCurrentCameraBack() {

            }

            @Override
            public void onCurrentCameraFront() {

            }

            @Override
            public void shouldRotateControls(int width) {

            }

            @Override
            public void onStartVideoRecord(File file) {

            }

            // Auto and on share the open-flash icon, so only the tvAuto label tells the two modes
            // apart.
            @Override
            public void onFlashAuto() {
                Glide.with(CameraActivity.this).load(R.mipmap.flash_open).into(flashSwitchView);
                tvAuto.setVisibility(View.VISIBLE);
            }

            @Override
            public void onFlashOn() {
                Glide.with(CameraActivity.this).load(R.mipmap.flash_open).into(flashSwitchView);
                tvAuto.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onFlashOff() {
                Glide.with(CameraActivity.this).load(R.mipmap.flash_close).into(flashSwitchView);
                tvAuto.setVisibility(View.INVISIBLE);
            }

            // Once the fragment is ready for photos, the shutter shows its photo state and the
            // flash toggle becomes visible.
            @Override
            public void onCameraSetupForPhoto() {
                recordButton.displayPhotoState();
                flashSwitchView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onCameraSetupForVideo() {

            }

            @Override
            public void onRecordStateVideoReadyForRecord() {
                recordButton.displayVideoRecordStateReady();
            }

            @Override
            public void onRecordStateVideoInProgress() {
                recordButton.displayVideoRecordStateInProgress();
            }

            @Override
            public void onRecordStatePhoto() {

            }

            @Override
            public void onStopVideoRecord() {

            }
        });

        // lockControls and unLockControls disable and re-enable both buttons together, while
        // allowRecord touches only the shutter.
        cameraFragment.setControlsListener(new CameraFragmentControlsListener() {
            @Override
            public void lockControls() {
                recordButton.setEnabled(false);
                flashSwitchView.setEnabled(false);
            }

            @Override
            public void unLockControls() {
                recordButton.setEnabled(true);
                flashSwitchView.setEnabled(true);
            }

            @Override
            public void allowRecord(boolean enabled) {
                recordButton.setEnabled(enabled);
            }

            @Override
            public void allowCameraSwitching(boolean recording) {

            }

            @Override
            public void setMediaActionSwitchVisible(boolean b) {

            }
        });

        // The video size and duration text callbacks do nothing on this screen.
        cameraFragment.setTextListener(new CameraFragmentVideoRecordTextListener() {
            @Override
            public void setRecordSizeTextVisible(boolean recording) {
            }

            @Override
            public void setRecordDurationTextVisible(boolean saved) {
            }

            @Override
            public void setRecordSizeText(long time, String text) {

            }

            @Override
            public void setRecordDurationText(String text) {

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            Intent intent=new Intent();
            intent.putExtra("img_url",imgUrl);
            setResult(RESULT_OK,intent);
            finish();
        }
    }

    @OnClick({R.id.iv_cancel, R.id.iv_confirm, R.id.layout_preview, R.id.tv_back})
    public void onClicked(View view) {
        switch (view.getId()) {
            // Hides the preview views and shows viewOne, viewTwo and the overlay image again.
            case R.id.iv_cancel:
                layoutPreview.setVisibility(View.GONE);
                ivPreview.setVisibility(View.GONE);
                viewOne.setVisibility(View.VISIBLE);
                viewTwo.setVisibility(View.VISIBLE);
                ivCameraBack.setVisibility(View.VISIBLE);
                break;
            // Returns imgUrl, which is null if no photo has been taken yet.
            case R.id.iv_confirm:
                Intent intent = new Intent();
                intent.putExtra("img_url", imgUrl);
                setResult(RESULT_OK, intent);
                finish();
                break;
            // Finishes without setResult, so the caller receives RESULT_CANCELED.
            case R.id.tv_back:
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.camerafragment_activity_main);
        ButterKnife.bind(this);
        loadBackground();
    }


    @OnClick(R.id.flash_switch_view)
    public void onFlashSwitcClicked() {
        if (cameraFragment == null) {
            cameraFragment = findCameraFragment();
        }
        if (cameraFragment != null) {
            cameraFragment.toggleFlashMode();
        }
    }

    @OnClick(R.id.record_button)
    public void onRecordButtonClicked() {
        // ignore clicks within 3 seconds of the previous one
        if (System.currentTimeMillis() - lastRecordTime < 3000) {
            return;
        }
        // The timestamp is taken before the fragment lookup, so a click that finds no fragment
        // still starts the wait. For example, clicks at 10000 and 12500 ms give a gap of 2500,
        // which is under 3000, so the second click returns.
        lastRecordTime = System.currentTimeMillis();
        // This method uses a fresh tag lookup rather than the cameraFragment field.
        CameraFragmentApi cameraFragment = findCameraFragment();
        if (cameraFragment != null) {
            String filePath = "/storage/self/primary";
            // The file name is the current time in milliseconds, written as a decimal string.
            String fileName = Calendar.getInstance().getTimeInMillis() + "";

            cameraFragment.takePhotoOrCaptureVideo(new CameraFragmentResultListener() {

                @Override
                public void onPhotoTaken(final byte[] bytes, final String encodedPhoto) {
                    Intent intent = new Intent(CameraActivity.this, PreviewActivity.class);
                    intent.putExtra("img_url", encodedPhoto);
                    startActivityForResult(intent, 1001);
                    imgUrl = encodedPhoto;
                }

                @Override
                public void onVideoRecorded(String filePath) {
                    Toast.makeText(getBaseContext(), "onVideoRecorded " + filePath, Toast.LENGTH_SHORT)
                            .show();
                }
            }, filePath, fileName);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The camera is reinitialised only when every requested permission was granted; the next
        // resume switches the new fragment to photo mode.
        boolean granted = grantResults.length != 0;
        // granted starts false for an empty array, so an empty result never reinitialises the
        // camera. For example, results {GRANTED, DENIED} give true & false, which is false.
        for (int result : grantResults) {
            granted &= result == PackageManager.PERMISSION_GRANTED;
        }
        if (granted) {
            initCamera();
            firstResume = true;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        Glide.with(this).load(R.mipmap.flash_open).into(flashSwitchView);
        tvAuto.setVisibility(View.VISIBLE);
        // The flag makes cameraFragment.switchActionPhotoVideo() run only on the first resume after
        // a camera fragment is created.
        if (firstResume) {
            firstResume = false;
            // If the lookup still returns null, the switch is skipped, and firstResume is already
            // false, so the switch is not retried on later resumes.
            if (cameraFragment == null) {
                cameraFragment = findCameraFragment();
            }
            if (cameraFragment != null) {
                cameraFragment.switchActionPhotoVideo();
            }
        }
    }

}
