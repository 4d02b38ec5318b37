/*
 * Walks a company account through changing its phone: it asks to change from the old number,
 * downloads and uploads a signed disclaimer letter, and has it rejected, resubmitted and approved
 * by an operator. It then sets the new phone and confirms it with an SMS code. The login-problem
 * screen stays open throughout, and each click on its change button opens the screen that matches
 * the letter's current review state. uploadAndSubmit picks the letter photo from the gallery,
 * waits for its upload and submits it.
 */
package com.ralmelin.goodsowner.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.ralmelin.goodsowner.R;
import com.ralmelin.goodsowner.Screens;
import com.ralmelin.goodsowner.mode.login.ConfirmOldPhoneActivity;
import com.ralmelin.goodsowner.mode.login.FindAccountSuccessActivity;
import com.ralmelin.goodsowner.mode.login.LoginProblemActivity;
import com.ralmelin.goodsowner.mode.login.SetNewPhoneActivity;
import com.ralmelin.goodsowner.mode.login.VerifyCodeActivity;
import com.ralmelin.goodsowner.mode.login.disclaimer.DisclaimerErrorActivity;
import com.ralmelin.goodsowner.mode.login.disclaimer.DisclaimerLetterActivity;
import com.ralmelin.goodsowner.mode.login.disclaimer.DisclaimerStatusActivity;
import com.ralmelin.goodsowner.mode.login.disclaimer.DisclaimerSuccessActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

/** A company account's disclaimer letter, reviewed by an operator, lets it change phone. */
@RunWith(RobolectricTestRunner.class)
public class DisclaimerTest extends LoginSteps {

    /**
     * OLD and NEW are the account's phone before and after the change.
     */
    private static final String OLD = "13300000003";
    private static final String NEW = "13300000013";

    @Test
    public void letterIsRejectedResubmittedApprovedAndThePhoneChanged() throws Exception {
        // A phone change through the disclaimer letter is for certified company accounts.
        certifiedCompany(OLD);
        Activity confirm = Screens.start(new Intent(app, ConfirmOldPhoneActivity.class));
        type(confirm, R.id.et_phone, OLD);
        click(confirm, R.id.tv_next);
        LoginProblemActivity problem = startNext(LoginProblemActivity.class);
        click(problem, R.id.change_new_phone);
        DisclaimerLetterActivity letter = startNext(DisclaimerLetterActivity.class);
        // The template to sign comes from the file host and goes to the gallery.
        click(letter, R.id.click_download);
        // Waits for the toast saying the template was saved.
        waitToast(app.getString(R.string.save_success));
        uploadAndSubmit(letter);
        DisclaimerStatusActivity status = startNext(DisclaimerStatusActivity.class);
        assertTrue(letter.isFinishing());
        Screens.idleUntil(() -> !text(status, R.id.time).isEmpty(), 20000);
        // The backend now holds the letter in review (status "1").
        assertEquals("1", user(OLD).getAsJsonObject("data").get("exemptionLetterStatus").getAsString());

        // An operator rejects the letter with a reason.
        post("/stub/exemption?mobile=" + OLD + "&pass=0&reason=" + Uri.encode("照片不清晰"));
        // The same problem screen now opens the error screen in place of the letter screen.
        click(problem, R.id.change_new_phone);
        DisclaimerErrorActivity error = startNext(DisclaimerErrorActivity.class);
        // Waits up to 20 s for the error screen to load and show the rejection reason.
        Screens.idleUntil(() -> "照片不清晰".equals(text(error, R.id.error_reason)), 20000);
        click(error, R.id.back);
        // Going back from the error screen opens a new letter screen, on which the letter is
        // submitted again.
        uploadAndSubmit(startNext(DisclaimerLetterActivity.class));
        startNext(DisclaimerStatusActivity.class);

        // This time the operator approves the letter.
        post("/stub/exemption?mobile=" + OLD + "&pass=1");
        click(problem, R.id.change_new_phone);
        DisclaimerSuccessActivity success = startNext(DisclaimerSuccessActivity.class);
        Screens.idleUntil(() -> !text(success, R.id.audit_time).isEmpty(), 20000);
        // The success screen's next button leads to setting the new phone.
        click(success, R.id.bt_next);
        SetNewPhoneActivity newPhone = startNext(SetNewPhoneActivity.class);
        type(newPhone, R.id.et_phone, NEW);
        click(newPhone, R.id.tv_next);
        VerifyCodeActivity verify = startNext(VerifyCodeActivity.class);
        // Waits for the code to be sent before reading it from the backend.
        waitCodeSent(verify);
        // Typing the code alone moves on; there is no separate submit click.
        type(verify, R.id.verify_code, smsCode(NEW));
        startNext(FindAccountSuccessActivity.class);
        // The account is now found under the new phone and is still of type "2".
        assertEquals("2", user(NEW).getAsJsonObject("data").get("authenticationType").getAsString());
    }

    /** Picks a photo of the signed letter from the gallery, waits for its upload and submits it. */
    private void uploadAndSubmit(DisclaimerLetterActivity letter) throws Exception {
        // Next stays disabled until a photo has been uploaded.
        assertFalse(letter.findViewById(R.id.tv_next).isEnabled());
        click(letter, R.id.disclaimer_letter);
        ShadowDialog.getLatestDialog().findViewById(R.id.textview_photo_album).performClick();
        // The album choice must start an ACTION_PICK intent for a result, which is answered below
        // with the same intent.
        Intent pick = shadowOf(letter).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        File photo = new File(app.getCacheDir(), "letter.jpg");
        // Writes a small file to stand as the chosen photo.
        Files.write(photo.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xE0, 1, 2, 3, (byte) 0xFF, (byte) 0xD9});
        shadowOf(letter).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // Next becomes enabled once the upload has finished, so this waits up to 20 s for it
        // before submitting.
        Screens.idleUntil(() -> letter.findViewById(R.id.tv_next).isEnabled(), 20000);
        click(letter, R.id.tv_next);
    }
}
