/*
 * Robolectric tests for the document camera as a form uses it. A bare FragmentActivity opens
 * CameraActivity for result with a document type. shoot presses the shutter and starts the preview
 * it launched. close hands the preview's result back to the camera by hand. The tests check the
 * guide image for each type, the photo path returned on confirm, that cancelling keeps the camera
 * open for a retake, and that the shutter ignores a quick second press.
 */
package com.ralmelin.goodsowner.shared;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.widget.ImageView;

import com.ralmelin.goodsowner.JobTest;
import com.ralmelin.goodsowner.R;
import com.ralmelin.goodsowner.Screens;
import com.ralmelin.goodsowner.mode.camera.CameraActivity;
import com.ralmelin.goodsowner.mode.camera.PreviewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;

/** Job L6: the in-app document camera that the certification forms open (CameraActivity, PreviewActivity). */
@RunWith(RobolectricTestRunner.class)
public class DocumentCameraTest extends JobTest {

    /**
     * Request code passed to CameraActivity.start and expected back on the started intent.
     */
    private static final int REQUEST = 2;

    /** A form opens the camera for a document type, as the certification forms do. */
    private static CameraActivity openCamera(FragmentActivity form, int type) {
        CameraActivity.start(form, REQUEST, type);
        // Confirms the camera was started for result with this request code, not started plainly.
        assertEquals(REQUEST, shadowOf(form).getNextStartedActivityForResult().requestCode);
        CameraActivity camera = (CameraActivity) Screens.start(Screens.nextStarted());
        // Gives the camera 100 ms of main-looper time to set up its view, the guide image
        // included.
        Screens.idleFor(100);
        return camera;
    }

    /** Presses the shutter and returns the preview it opens, or null when it opens none. */
    private static PreviewActivity shoot(CameraActivity camera) {
        camera.findViewById(R.id.record_button).performClick();
        Screens.idleFor(100);
        Intent next = Screens.nextStarted();
        // A press the camera ignores starts nothing, so null here means no photo was taken.
        return next == null ? null : (PreviewActivity) Screens.start(next);
    }

    /** Hands the preview's answer back to the camera as Android does when the preview closes. */
    private static void close(PreviewActivity preview, CameraActivity camera) {
        assertTrue(preview.isFinishing());
        // The preview's own intent is used as the request intent, and its result code and data go
        // to the camera's result handling.
        shadowOf(camera).receiveResult(preview.getIntent(), shadowOf(preview).getResultCode(), shadowOf(preview).getResultIntent());
    }

    @Test
    public void photographDocumentAndUseIt() throws Exception {
        FragmentActivity form = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CameraActivity camera = openCamera(form, 1);
        // Type 1 puts a guide image on the camera screen.
        assertNotNull(((ImageView) camera.findViewById(R.id.iv_camera_back)).getDrawable());

        PreviewActivity preview = shoot(camera);
        // Path of the photo file that the shutter passed to the preview.
        String photo = preview.getIntent().getStringExtra("img_url");
        Screens.idleUntil(() -> ((ImageView) preview.findViewById(R.id.iv_preview)).getDrawable() != null, 10000);
        preview.findViewById(R.id.iv_confirm).performClick();
        close(preview, camera);

        assertTrue(camera.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(camera).getResultCode());
        // The camera returns the same path it gave the preview.
        assertEquals(photo, shadowOf(camera).getResultIntent().getStringExtra("img_url"));
        byte[] jpeg = Files.readAllBytes(new File(photo).toPath());
        // A JPEG file begins with the bytes 0xFF 0xD8. Each byte is masked to 0–255 because Java
        // bytes are signed, so 0xFF and 0xD8 give 0xFF00 | 0xD8 = 0xFFD8.
        assertEquals(0xFFD8, (jpeg[0] & 0xFF) << 8 | jpeg[1] & 0xFF);
    }

    @Test
    public void eachDocumentTypeHasItsGuide() {
        FragmentActivity form = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        for (int type : new int[]{6, 7, 1, 8}) {
            // The condition opens a new camera on every poll, so the guide may appear on any of
            // them within 5 s.
            Screens.idleUntil(() -> ((ImageView) openCamera(form, type).findViewById(R.id.iv_camera_back)).getDrawable() != null, 5000);
        }
        // Type 0 gets no guide image.
        assertNull(((ImageView) openCamera(form, 0).findViewById(R.id.iv_camera_back)).getDrawable());
    }

    @Test
    public void retakeAfterPreviewIsCancelledAndShutterWaitsThreeSeconds() {
        FragmentActivity form = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CameraActivity camera = openCamera(form, 8);
        PreviewActivity first = shoot(camera);
        // Cancelling in the preview returns to the camera, which must stay open for a retake.
        first.findViewById(R.id.iv_cancel).performClick();
        close(first, camera);
        assertFalse(camera.isFinishing());

        // a second press within 3 s takes nothing; after that the shutter works again
        assertNull(shoot(camera));
        // Three seconds of looper time pass, after which the next press is accepted.
        Screens.idleFor(3000);
        PreviewActivity second = shoot(camera);
        assertNotNull(second);
        second.findViewById(R.id.iv_confirm).performClick();
        close(second, camera);
        // The camera's result is the second photo's path.
        assertEquals(second.getIntent().getStringExtra("img_url"), shadowOf(camera).getResultIntent().getStringExtra("img_url"));
    }
}
