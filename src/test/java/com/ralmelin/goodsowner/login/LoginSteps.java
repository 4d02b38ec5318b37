package com.ralmelin.goodsowner.login;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.ralmelin.goodsowner.JobTest;
import com.ralmelin.goodsowner.R;
import com.ralmelin.goodsowner.Screens;
import com.ralmelin.goodsowner.utils.Base64RalmelinUtils;
import com.ralmelin.goodsowner.utils.MD5Utils;

import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

/** Steps that the session and login job tests share (no tests of its own). */
abstract class LoginSteps extends JobTest {

    static final String TRADE_PWD = "147258";

    /** Clicks a view of the screen and lets the main looper run. */
    static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
        Screens.idleFor(30);
    }

    static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
        Screens.idleFor(30);
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Waits until a screen starts an activity of the given class (passing over others) and starts it. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T startNext(Class<T> type) {
        Intent[] found = new Intent[1];
        Screens.idleUntil(() -> {
            for (Intent i = Screens.nextStarted(); i != null; i = Screens.nextStarted()) {
                if (i.getComponent() != null && i.getComponent().getClassName().equals(type.getName())) {
                    found[0] = i;
                    return true;
                }
            }
            return false;
        }, 20000);
        return (T) Screens.start(found[0]);
    }

    /** The code screen sent its code: the resend button counts down from 60 s. */
    static void waitCodeSent(Activity verify) {
        Screens.idleUntil(() -> text(verify, R.id.tv_send).endsWith("秒后可重新获取"), 20000);
        if (verify.findViewById(R.id.tv_send).isEnabled()) throw new AssertionError("resend enabled during countdown");
    }

    static String smsCode(String phone) throws IOException {
        return post("/stub/sms?mobile=" + phone).getAsJsonObject("data").get("code").getAsString();
    }

    /** Logs the phone in on another device, as that device would, and returns the session token. */
    static String loginElsewhere(String phone, String device) throws IOException {
        post("/member-service/member/restful/exclude/send?mobile=" + Base64RalmelinUtils.encrypt(phone, "<PHONE_ENCRYPT_KEY>"));
        return post("/member-service/member/restful/goods/exclude/userLoginApp?mobile=" + phone + "&imei=" + device
                + "&code=" + smsCode(phone)).getAsJsonObject("data").get("token").getAsString();
    }

    /** A person account certified on another device, with trade password TRADE_PWD. */
    static void certifiedPerson(String phone) throws IOException {
        String token = loginElsewhere(phone, "web-device");
        JsonObject body = new JsonObject();
        body.addProperty("name", "张三");
        body.addProperty("idCard", "11010119900307123" + phone.charAt(10));
        body.addProperty("frontIdCardImage", "f.jpg");
        body.addProperty("backIdCardImage", "b.jpg");
        body.addProperty("handIdCardImage", "h.jpg");
        body.addProperty("transactionPassword", MD5Utils.MD5(TRADE_PWD, "2"));
        call("/member-service/member/restful/goods/personAuthenticaiton", token, body);
    }

    /** A company account whose certification an operator has approved. */
    static void certifiedCompany(String phone) throws IOException {
        String token = loginElsewhere(phone, "web-device");
        JsonObject body = new JsonObject();
        body.addProperty("enterpriseName", "北京货运有限公司" + phone.substring(7));
        body.addProperty("enterpriseCreditCode", "91110000MA01234" + phone.substring(8));
        body.addProperty("openingBank", "中国银行北京分行");
        body.addProperty("openingBankAccount", "6216610100001234");
        body.addProperty("registeredAddress", "北京市东城区长安街1号");
        body.addProperty("registeredTel", "01012345678");
        body.addProperty("businessLicenseImage", "l.jpg");
        body.addProperty("openingPermitImage", "p.jpg");
        body.addProperty("certificationLetterImage", "c.jpg");
        body.addProperty("companyId", "1");
        call("/member-service/member/restful/goods/enterpriseCertification", token, body);
        post("/stub/certify/company?mobile=" + phone + "&pass=1");
    }

    /** The account as the backend holds it. */
    static JsonObject user(String phone) throws IOException {
        return post("/stub/user?mobile=" + phone);
    }

    /** Calls the backend as a logged-in client with a JSON body; fails unless the answer is "0000". */
    private static void call(String path, String token, JsonObject body) throws IOException {
        JsonObject answer = post(path, token, body.toString());
        if (!"0000".equals(answer.get("code").getAsString())) throw new AssertionError(path + ": " + answer);
    }
}
