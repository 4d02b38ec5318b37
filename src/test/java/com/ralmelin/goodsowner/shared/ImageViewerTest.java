/*
 * Robolectric tests for the full-screen image viewer, which is opened the way callers open it,
 * with a photo URL. The tests turn the photo with the rotate buttons, close the viewer with a
 * single tap and zoom with a two-finger pinch. angle reads the rotation back from the view's
 * current animation, and scale reads the zoom from the image matrix. tap and pinch build raw
 * MotionEvents so that the viewer's own touch handling runs. An empty URL is also checked: it
 * shows nothing and still closes.
 */
package com.ralmelin.goodsowner.shared;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Matrix;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Transformation;

import com.ralmelin.goodsowner.ImageActivity;
import com.ralmelin.goodsowner.JobTest;
import com.ralmelin.goodsowner.R;
import com.ralmelin.goodsowner.Screens;
import com.ralmelin.goodsowner.view.ZoomImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** Job L5: the full-screen image viewer that waybill, cancel and appeal screens open on a photo. */
@RunWith(RobolectricTestRunner.class)
public class ImageViewerTest extends JobTest {

    /** Opens the viewer as the callers do (ImageActivity.start with the photo's URL). */
    private ImageActivity open(String url) {
        // A plain Activity is built only to launch from, and the viewer is then started from the
        // intent it recorded.
        ImageActivity.start(Robolectric.buildActivity(Activity.class).setup().get(), url);
        return (ImageActivity) Screens.start(Screens.nextStarted());
    }

    /** The angle, 0 to 359 degrees, at which the image is drawn after its last turn. */
    private static int angle(View image) {
        // The turn is read from the animation set on the view, not from the view's properties.
        Animation turn = image.getAnimation();
        // The animation needs its sizes before it can compute a transformation, so the view's size
        // serves as both object and parent size.
        turn.initialize(image.getWidth(), image.getHeight(), image.getWidth(), image.getHeight());
        Transformation t = new Transformation();
        // Samples the animation at the current animation time; atan2(skewY, scaleX) of the
        // resulting matrix is its rotation angle, whatever the scale.
        turn.getTransformation(AnimationUtils.currentAnimationTimeMillis(), t);
        float[] m = new float[9];
        t.getMatrix().getValues(m);
        int degrees = (int) Math.round(Math.toDegrees(Math.atan2(m[Matrix.MSKEW_Y], m[Matrix.MSCALE_X])));
        // atan2 gives −180 to 180, so the result is brought into 0–359: −90 becomes (−90 + 360) %
        // 360 = 270.
        return (degrees % 360 + 360) % 360;
    }

    /** A finger tap at the view's centre, then the wait after which it is no double tap. */
    private static void tap(View view) {
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        float y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Up follows down by 50 ms at the same point, and the 400 ms idle runs past the platform's
        // 300 ms double-tap timeout, so this counts as one tap.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
    }

    @Test
    public void viewTurnAndClosePhoto() {
        ImageActivity viewer = open(BACKEND + "/oss/banner/1.png");
        ZoomImageView image = viewer.findViewById(R.id.image);
        Screens.idleUntil(() -> image.getDrawable() != null, 10000);
        // A positive intrinsic width shows that a real bitmap was decoded, not just an empty
        // drawable.
        assertTrue(image.getDrawable().getIntrinsicWidth() > 0);

        // each turn goes on from where the last one ended
        int[] expected = {90, 180, 90, 0, 270};
        // Right adds 90 and left takes away 90, giving 90 and 180, then 90 and 0, and finally −90,
        // read back as 270.
        int[] buttons = {R.id.right_rotate, R.id.right_rotate, R.id.left_rotate, R.id.left_rotate, R.id.left_rotate};
        for (int i = 0; i < buttons.length; i++) {
            viewer.findViewById(buttons[i]).performClick();
            // The message names the turn that failed.
            assertEquals("after turn " + (i + 1), expected[i], angle(image));
        }
        assertFalse(viewer.isFinishing());
        tap(image);
        assertTrue(viewer.isFinishing());
    }

    @Test
    public void photoWithoutAddressShowsNothingAndStillCloses() {
        // No URL at all; after 200 ms the view still has no drawable.
        ImageActivity viewer = open("");
        ZoomImageView image = viewer.findViewById(R.id.image);
        Screens.idleFor(200);
        assertNull(image.getDrawable());
        tap(image);
        assertTrue(viewer.isFinishing());
    }

    /** Two fingers at the view's centre, spreading from 100 px apart to each of the spans. */
    private static void pinch(View view, float... spans) {
        long t = SystemClock.uptimeMillis();
        float cx = view.getWidth() / 2f;
        float cy = view.getHeight() / 2f;
        // The first finger goes down 50 px left of centre, where the left pointer of the 100 px
        // span that follows also sits.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, cx - 50, cy, 0));
        // Pointer index 1 is packed into the action above ACTION_POINTER_INDEX_SHIFT, so this is
        // the second finger going down.
        view.dispatchTouchEvent(fingers(t, MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, cx, cy, 100));
        for (float span : spans) {
            // Each move comes 20 ms after the previous one, with the fingers span apart about the
            // centre.
            view.dispatchTouchEvent(fingers(t += 20, MotionEvent.ACTION_MOVE, cx, cy, span));
        }
        float last = spans[spans.length - 1];
        // Lifts the second finger, then the first at its last position, cx − last / 2.
        view.dispatchTouchEvent(fingers(t += 20, MotionEvent.ACTION_POINTER_UP | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, cx, cy, last));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, cx - last / 2, cy, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
    }

    /**
     * Builds a two-finger event with pointer ids 0 and 1 on one horizontal line, span apart: with
     * cx 500 and span 300 they sit at 350 and 650. Meta and button state, device, edge flags,
     * source and flags are 0, and both precisions are 1.
     */
    private static MotionEvent fingers(long time, int action, float cx, float cy, float span) {
        MotionEvent.PointerProperties[] ids = new MotionEvent.PointerProperties[2];
        MotionEvent.PointerCoords[] at = new MotionEvent.PointerCoords[2];
        for (int i = 0; i < 2; i++) {
            ids[i] = new MotionEvent.PointerProperties();
            ids[i].id = i;
            ids[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            at[i] = new MotionEvent.PointerCoords();
            at[i].x = cx + (i == 0 ? -span : span) / 2;
            at[i].y = cy;
            at[i].pressure = 1;
            at[i].size = 1;
        }
        return MotionEvent.obtain(time, time, action, 2, ids, at, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    private static float scale(ZoomImageView image) {
        float[] m = new float[9];
        image.getImageMatrix().getValues(m);
        // Scale along x of the image matrix; no turn happens in the pinch test, so this is the
        // zoom factor.
        return m[Matrix.MSCALE_X];
    }

    @Test
    public void pinchZooms() {
        ImageActivity viewer = open(BACKEND + "/oss/banner/1.png");
        ZoomImageView image = viewer.findViewById(R.id.image);
        Screens.idleUntil(() -> image.getDrawable() != null, 10000);
        // The scale the viewer chose to fit the photo, used as the base.
        float fit = scale(image);

        // the first move starts the gesture (fingers at least a scaling span apart), the next zooms
        pinch(image, 300, 450);
        // The expected zoom is the ratio of the last two spans, 450 / 300 = 1.5, checked to within
        // 1 % of the fitted scale.
        assertEquals(fit * 1.5f, scale(image), fit * 0.01);
    }
}
