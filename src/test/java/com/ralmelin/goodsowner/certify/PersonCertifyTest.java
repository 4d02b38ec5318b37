/*
 * Tests personal certification. The first test follows the full path from home's status bar
 * through the ID form, name confirmation, bank card, reserved phone and trade password twice,
 * ending verified on the backend and in local settings. The others check the ID form's refusals,
 * including an ID already used by another account, and the card, phone and password steps'
 * refusals. The third test skips the ID form by starting the name screen directly with a prepared
 * PersonAttentionParams extra.
 */
package com.ralmelin.goodsowner.certify;

import static com.ralmelin.goodsowner.Screens.idleUntil;
import static com.ralmelin.goodsowner.Screens.start;
import static com.ralmelin.goodsowner.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ralmelin.goodsowner.R;
import com.ralmelin.goodsowner.https.model.request.PersonAttentionParams;
import com.ralmelin.goodsowner.mode.certifycompany.AttentionStatusActivity;
import com.ralmelin.goodsowner.mode.certifyperson.PersonAttentionNameActivity;
import com.ralmelin.goodsowner.utils.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Personal certification. */
@RunWith(RobolectricTestRunner.class)
public class PersonCertifyTest extends CertifyJobTest {

    @Test
    public void personCertifiesFromHomeAndIsVerified() throws Exception {
        Activity info = openForm();
        type(info, R.id.et_name, "张三");
        // Typed in lower case; the field reads back equal to ID with its upper-case X.
        type(info, R.id.et_idcard, ID.toLowerCase());
        assertEquals(ID, ((TextView) info.findViewById(R.id.et_idcard)).getText().toString());
        photos(info);
        click(info.findViewById(R.id.tv_next));
        Activity name = follow();
        assertEquals(PersonAttentionNameActivity.class, name.getClass());
        // The name confirmation screen shows the name typed on the form.
        assertTrue(screen(name).contains("张三"));
        click(name.findViewById(R.id.tv_next));
        Activity card = follow();
        type(card, R.id.et_bank_card, CARD);
        click(card.findViewById(R.id.tv_next));
        Activity reserved = follow();
        type(reserved, R.id.et_phone, PHONE);
        click(reserved.findViewById(R.id.tv_next));
        Activity pwd = follow();
        // The password screens advance on typing alone, with no button; the second entry must
        // match the first.
        type(pwd, R.id.et_pwd, PWD);
        Activity pwd2 = follow();
        type(pwd2, R.id.et_pwd, PWD);
        Activity status = follow();
        assertEquals(AttentionStatusActivity.class, status.getClass());
        waitText(status, status.getString(R.string.person));
        JsonObject user = user(PHONE);
        // Status "4" with password status "1" is a verified person with a trade password; the app
        // also stores attestation_type "1" locally.
        assertEquals("4", user.get("authenticationStatus").getAsString());
        assertEquals("1", user.get("passwordStatus").getAsString());
        assertEquals("张三", user.get("userName").getAsString());
        assertEquals("1", SPUtils.get(app, "attestation_type", ""));
    }

    @Test
    public void formChecksIdNameAndIdTakenByAnotherAccount() throws Exception {
        // Seeds an ID under OTHER so the form's third attempt hits the taken-ID dialog.
        certifiedPerson(OTHER, "310115198501011234");
        Activity info = openForm();
        View next = info.findViewById(R.id.tv_next);
        // Next stays disabled until the fields and all three photos are filled.
        assertFalse(next.isEnabled());
        type(info, R.id.et_name, "张三");
        // Differs from ID only in its last character and is refused as a malformed ID.
        type(info, R.id.et_idcard, "110105199003074511");
        photos(info);
        click(next);
        waitToast("请输入正确格式的身份证号码");
        type(info, R.id.et_idcard, ID);
        // A name containing a digit is refused with its own toast.
        type(info, R.id.et_name, "张三3");
        click(next);
        waitToast("用户名格式错误,请重新输入");
        type(info, R.id.et_name, "张三");
        type(info, R.id.et_idcard, "310115198501011234");
        click(next);
        waitDialog("该身份证号已被其他账号认证");
        // The taken ID is refused by dialog, with no next screen started.
        assertNull(com.ralmelin.goodsowner.Screens.nextStarted());
        // Back on a filled form asks for confirmation instead of leaving.
        info.onBackPressed();
        waitDialog(info.getString(R.string.back_not_save_info));
    }

    @Test
    public void cardAndTradePasswordStepsRefuseMistakes() throws Exception {
        // Logging in stores the token and user_id in SPUtils; the home screen itself is not used
        // further.
        launchLoggedIn(PHONE);
        // Builds what the ID form would pass on, so the test starts at the name screen without
        // taking photos.
        PersonAttentionParams params = new PersonAttentionParams();
        params.setUserId((String) SPUtils.get(app, "user_id", ""));
        params.setUserMobile(PHONE);
        params.setAuthenticationType("1");
        params.setName("张三");
        params.setIdCard(ID);
        String img = BACKEND + "/oss/x.jpg";
        params.setFrontIdCardImage(img);
        params.setBackIdCardImage(img);
        params.setHandIdCardImage(img);
        params.setIdentificationMarkings("0");
        Activity name = start(new Intent(app, PersonAttentionNameActivity.class).putExtra("person_verify_info", params));
        click(name.findViewById(R.id.tv_next));
        Activity card = follow();
        // An 11-digit card keeps next disabled; the 19-digit CARD enables it.
        type(card, R.id.et_bank_card, "62220212345");
        assertFalse(card.findViewById(R.id.tv_next).isEnabled());
        type(card, R.id.et_bank_card, CARD);
        click(card.findViewById(R.id.tv_next));
        Activity reserved = follow();
        // Starts with 2, so it fails the phone format check, reported by dialog.
        type(reserved, R.id.et_phone, "23800000011");
        click(reserved.findViewById(R.id.tv_next));
        waitDialog("预留手机号格式不正确");
        type(reserved, R.id.et_phone, PHONE);
        click(reserved.findViewById(R.id.tv_next));
        Activity pwd = follow();
        // Refused by the password format rule with a toast, and the field is cleared.
        type(pwd, R.id.et_pwd, "123456");
        waitToast("密码格式错误，请重新输入");
        assertEquals("", ((TextView) pwd.findViewById(R.id.et_pwd)).getText().toString());
        type(pwd, R.id.et_pwd, PWD);
        Activity pwd2 = follow();
        // One digit off from PWD, so the second screen reports a mismatch.
        type(pwd2, R.id.et_pwd, "258148");
        waitToast("密码不一致，请重新输入");
        // Nothing was submitted, so the backend status stays "0".
        assertEquals("0", user(PHONE).get("authenticationStatus").getAsString());
    }

    /** From home's status bar ("click to certify") through the type choice to the ID form. */
    private Activity openForm() throws Exception {
        Activity home = launchLoggedIn(PHONE);
        View status = home.findViewById(R.id.layout_status);
        idleUntil(() -> texts(status).contains(home.getString(R.string.click_attention)), 10000);
        click(status);
        Activity attest = follow();
        // Next stays disabled until a certification type is chosen.
        assertFalse(attest.findViewById(R.id.tv_next).isEnabled());
        click(attest.findViewById(R.id.rl_personal));
        click(attest.findViewById(R.id.tv_next));
        Activity info = follow();
        dismissReminder();
        return info;
    }

    /**
     * Fills the front, back and hand-held ID slots in turn, each waiting for its upload.
     */
    private static void photos(Activity info) {
        takePhoto(info, R.id.iv_idcard, R.id.tv_idcard_front);
        takePhoto(info, R.id.iv_idcard_back, R.id.tv_idcard_back);
        takePhoto(info, R.id.iv_idcardhand, R.id.tv_idcard_hand);
    }
}
