/*
 * Robolectric tests of the profile screen: replacing the avatar from the camera or the album, and
 * changing the user name with its input checks. Each test starts from openProfile, which logs in,
 * opens the profile from the home drawer and waits until the seeded name is shown. The camera,
 * album and cropper are played by the test itself. It reads the Intent the activity started,
 * writes a JPEG where that Intent points, then feeds the result back with receiveResult. So each
 * answer must come after the launch it answers.
 */
package com.ralmelin.goodsowner.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.TextView;

import com.ralmelin.goodsowner.R;
import com.ralmelin.goodsowner.mode.setting.PersonInfoActivity;
import com.ralmelin.goodsowner.mode.setting.changename.ChangeNameActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** The profile and avatar, and changing the user name. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest extends HomeSteps {

    @Test
    public void avatarFromTheCameraIsCroppedUploadedAndSaved() throws Exception {
        PersonInfoActivity info = openProfile();
        assertEquals(app.getString(R.string.waitting_verify), ((TextView) info.findViewById(R.id.tv_verify_status)).getText().toString());
        click(info, R.id.iv_head);
        click(dialog().findViewById(R.id.textview_photograph));
        ShadowActivity.IntentForResult camera = shadowOf(info).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // the camera app writes the photo where it was asked to
        jpeg(new File(info.getExternalCacheDir(), "image.jpg"));
        // The result carries no data Intent, so the activity can only find the photo at the cache
        // path it chose itself.
        shadowOf(info).receiveResult(camera.intent, Activity.RESULT_OK, null);
        cropTo(info, true);
        toast("头像修改成功");
        String url = user(PHONE).get("userHeadPortrait").getAsString();
        assertTrue(url, url.contains("/head_img/"));
        // the certification row leads to certifying
        click(info, R.id.rl_verify);
        assertEquals("AttestationActivity", started());
    }

    @Test
    public void albumPhotoWhoseCropIsMissingIsNotUploaded() throws Exception {
        PersonInfoActivity info = openProfile();
        click(info, R.id.iv_head);
        click(dialog().findViewById(R.id.textview_photo_album));
        ShadowActivity.IntentForResult album = shadowOf(info).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, album.intent.getAction());
        File picked = new File(info.getExternalCacheDir(), "picked.jpg");
        jpeg(picked);
        shadowOf(info).receiveResult(album.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        // cropTo returns the cropper's input Uri, which must be the file picked from the album.
        assertEquals(Uri.fromFile(picked), cropTo(info, false));
        toast("找不到照片");
        assertEquals("", user(PHONE).get("userHeadPortrait").getAsString());
    }

    @Test
    public void newUserNameIsSavedAndShownOnTheProfile() throws Exception {
        PersonInfoActivity info = openProfile();
        click(info, R.id.rl_name);
        ChangeNameActivity change = next(ChangeNameActivity.class);
        assertEquals("货主0001", ((EditText) change.findViewById(R.id.et_name)).getText().toString());
        type(change, R.id.et_name, " 李四_2 ");
        click(change, R.id.tv_confim);
        toast("修改成功");
        assertTrue(change.isFinishing());
        assertEquals("李四_2", user(PHONE).get("userName").getAsString());
        // The profile refreshes after the change screen closes, so the new name is polled for
        // rather than read at once.
        until(() -> "李四_2".equals(((TextView) info.findViewById(R.id.tv_name)).getText().toString()));
    }

    @Test
    public void userNameChecksStopBadNames() throws Exception {
        PersonInfoActivity info = openProfile();
        click(info, R.id.rl_name);
        ChangeNameActivity change = next(ChangeNameActivity.class);
        String[][] cases = {{"  ", "用户名不能为空"}, {"李 四", "用户名格式不正确"}, {"李", "用户名长度应为2到10个字符"}};
        for (String[] c : cases) {
            type(change, R.id.et_name, c[0]);
            click(change, R.id.tv_confim);
            assertTrue(c[0], texts(dialog()).contains(c[1]));
            // Closing the dialog lets the next case read the dialog its own click raises.
            dialog().dismiss();
        }
        assertEquals("货主0001", user(PHONE).get("userName").getAsString());
    }

    /** Home, then the drawer's avatar, as a logged-in user; waits for the profile to load. */
    private PersonInfoActivity openProfile() throws IOException {
        Activity home = launchLoggedIn(PHONE);
        click(home, R.id.avatar);
        PersonInfoActivity info = next(PersonInfoActivity.class);
        // Polling for the seeded name makes sure the profile has loaded before any test touches
        // it.
        until(() -> "货主0001".equals(((TextView) info.findViewById(R.id.tv_name)).getText().toString()));
        return info;
    }

    /** Plays the system cropper: it writes the square (or nothing) and answers OK; returns the photo it was given. */
    private static Uri cropTo(Activity info, boolean writes) throws IOException {
        ShadowActivity.IntentForResult crop = shadowOf(info).getNextStartedActivityForResult();
        assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
        // The output file is whatever path the activity put in EXTRA_OUTPUT, so the test writes
        // exactly where the activity will read.
        File out = new File(((Uri) crop.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        // Deleting first means that, with writes false, no earlier file can pass for the crop.
        out.delete();
        if (writes) {
            jpeg(out);
        }
        // An empty Intent comes back, so the cropped image can only be found through the output
        // path.
        shadowOf(info).receiveResult(crop.intent, Activity.RESULT_OK, new Intent());
        return crop.intent.getData();
    }

    private static void jpeg(File file) throws IOException {
        // Creates the cache directory if needed, then writes a 60 by 60 bitmap as a JPEG at
        // quality 90, which gives a decodable photo.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }
}
