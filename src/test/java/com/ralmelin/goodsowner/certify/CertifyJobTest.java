package com.ralmelin.goodsowner.certify;

import static com.ralmelin.goodsowner.Screens.idleUntil;
import static com.ralmelin.goodsowner.Screens.nextStarted;
import static com.ralmelin.goodsowner.Screens.start;
import static com.ralmelin.goodsowner.Screens.texts;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.ralmelin.goodsowner.JobTest;
import com.ralmelin.goodsowner.R;
import com.ralmelin.goodsowner.Screens;
import com.ralmelin.goodsowner.mode.certifyperson.AddCertifyInfoActivity;
import com.ralmelin.goodsowner.utils.Base64RalmelinUtils;

import org.junit.Before;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;

/** Shared steps of the certification jobs. */
abstract class CertifyJobTest extends JobTest {

    static final String PHONE = "13800000011";
    static final String OTHER = "13800000022";
    static final String ID = "11010519900307451X";
    static final String CARD = "6222021234567890123";
    static final String PWD = "258147";

    /** Clicks as a user does: only an enabled view, then lets the screen (and ButterKnife's debouncer) settle. */
    static void click(View v) {
        assertTrue("enabled", v.isEnabled());
        v.performClick();
        Screens.idleFor(30);
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Waits for the next screen the app starts. */
    static Intent waitStarted() {
        Intent[] got = new Intent[1];
        idleUntil(() -> (got[0] = nextStarted()) != null, 15000);
        return got[0];
    }

    static Activity follow() {
        return start(waitStarted());
    }

    static List<String> screen(Activity a) {
        return texts(a.getWindow().getDecorView());
    }

    static void waitText(Activity a, String text) {
        idleUntil(() -> screen(a).contains(text), 15000);
    }

    /**
     * A new process starts with the ID form's static image map empty; Robolectric keeps the app's
     * classes (and the screens of earlier tests, never destroyed) between tests.
     */
    @Before
    public void freshProcess() throws Exception {
        Field images = AddCertifyInfoActivity.class.getDeclaredField("uploadedImages");
        images.setAccessible(true);
        ((Map<?, ?>) images.get(null)).clear();
    }

    /** The texts of the latest dialog once it shows one containing text. */
    static void waitDialog(String text) {
        idleUntil(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && texts(d.getWindow().getDecorView()).contains(text);
        }, 15000);
    }

    /** Closes the reminder dialog that the certification forms show when they open. */
    static void dismissReminder() {
        Dialog d = ShadowDialog.getLatestDialog();
        if (d != null && d.isShowing() && d.findViewById(R.id.tv_know) != null) {
            click(d.findViewById(R.id.tv_know));
        }
    }

    /** Takes a photo for one slot through the pick dialog, the in-app camera and its preview, and waits for the upload. */
    static void takePhoto(Activity caller, int imageId, int labelId) {
        click(caller.findViewById(imageId));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.textview_photograph));
        Intent cameraIntent = nextStarted();
        Activity camera = start(cameraIntent);
        click(camera.findViewById(R.id.record_button));
        Intent previewIntent = waitStarted();
        Activity preview = start(previewIntent);
        click(preview.findViewById(R.id.iv_confirm));
        shadowOf(camera).receiveResult(previewIntent, shadowOf(preview).getResultCode(), shadowOf(preview).getResultIntent());
        shadowOf(caller).receiveResult(cameraIntent, shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());
        TextView label = caller.findViewById(labelId);
        idleUntil(() -> caller.getString(R.string.upload_success_and_click_change).equals(label.getText().toString()), 15000);
    }

    /** The account as the backend holds it. */
    static JsonObject user(String phone) throws IOException {
        return post("/stub/user?mobile=" + phone).getAsJsonObject("data");
    }

    /** Logs the phone in on the backend (as another device would) and returns the session token. */
    static String token(String phone) throws IOException {
        post("/member-service/member/restful/exclude/send?mobile=" + Base64RalmelinUtils.encrypt(phone, "<PHONE_ENCRYPT_KEY>"));
        String code = post("/stub/sms?mobile=" + phone).getAsJsonObject("data").get("code").getAsString();
        return post("/member-service/member/restful/goods/exclude/userLoginApp?mobile=" + phone + "&imei=other&code=" + code)
                .getAsJsonObject("data").get("token").getAsString();
    }

    /** POSTs a JSON body to the backend in the session of token. */
    static JsonObject call(String token, String path, String json) throws IOException {
        return post(path, token, json);
    }

    /** What a person certification done earlier leaves on the backend: the phone verified as a person with a trade password. */
    static void certifiedPerson(String phone, String idCard) throws IOException {
        String img = BACKEND + "/oss/x.jpg";
        call(token(phone), "/member-service/member/restful/goods/personAuthenticaiton", "{\"name\":\"李四\",\"idCard\":\"" + idCard
                + "\",\"authenticationType\":\"1\",\"frontIdCardImage\":\"" + img + "\",\"backIdCardImage\":\"" + img
                + "\",\"handIdCardImage\":\"" + img + "\",\"bankCardNo\":\"" + CARD + "\",\"phone\":\"" + phone
                + "\",\"transactionPassword\":\"" + com.ralmelin.goodsowner.utils.MD5Utils.MD5(PWD, "2") + "\"}");
    }

    /** What a company certification done earlier leaves: submitted, and approved when pass. */
    static void certifiedCompany(String phone, String name, boolean pass) throws IOException {
        String img = BACKEND + "/oss/x.jpg";
        call(token(phone), "/member-service/member/restful/goods/enterpriseCertification", "{\"companyId\":\"1\",\"authenticationType\":\"2\","
                + "\"enterpriseName\":\"" + name + "\",\"enterpriseCreditCode\":\"91110000MA01ABCD1X\",\"openingBank\":\"中国银行北京分行\","
                + "\"openingBankAccount\":\"12345678901\",\"registeredAddress\":\"北京市东城区东长安街1号\",\"registeredTel\":\"01065001234\","
                + "\"identificationMarkings\":\"0\",\"businessLicenseImage\":\"" + img + "\",\"openingPermitImage\":\"" + img
                + "\",\"certificationLetterImage\":\"" + img + "\"}");
        if (pass) {
            post("/stub/certify/company?mobile=" + phone + "&pass=1");
        }
    }
}
