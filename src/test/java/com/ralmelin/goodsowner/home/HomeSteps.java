package com.ralmelin.goodsowner.home;

import static org.junit.Assert.assertEquals;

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
import com.ralmelin.goodsowner.base.BaseApplication;
import com.ralmelin.goodsowner.mode.setting.SettingActivity;
import com.ralmelin.goodsowner.mode.setting.accountandsafe.AccountAndSafeActivity;
import com.ralmelin.goodsowner.utils.MD5Utils;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

/**
 * Steps shared by the home, profile and account-security job tests: the account states that
 * earlier jobs (certification, trade password, orders) leave, made through the backend's own
 * endpoints, and the ways a user drives the screens.
 */
abstract class HomeSteps extends JobTest {

    static final String PHONE = "13800000001";
    static final String ID_CARD = "11010519491231002X";
    static final String CARD = "6222020200001234567";
    static final String CREDIT_CODE = "91440101MA59ABCD1X";
    static final String ACCOUNT = "44050112345678";
    static final String PWD = "135790";
    static final String GOODS = "/member-service/member/restful/goods/";

    /** A backend call made with the session of token, with an optional JSON body. */
    static JsonObject call(String token, String pathAndQuery, String json) throws IOException {
        return post(pathAndQuery, token, json);
    }

    /** An earlier login on this device, and a session for setting up what earlier jobs left. */
    String session(String phone) throws IOException {
        loggedInBefore(phone);
        return post("/member-service/member/restful/goods/exclude/loginApp?mobile=" + phone + "&imei=" + IMEI)
                .getAsJsonObject("data").get("token").getAsString();
    }

    /** A person certified with ID card, bank card and trade password PWD. */
    String personCertified(String phone) throws IOException {
        String token = session(phone);
        call(token, GOODS + "personAuthenticaiton", "{\"name\":\"张三\",\"idCard\":\"" + ID_CARD
                + "\",\"frontIdCardImage\":\"f\",\"backIdCardImage\":\"b\",\"handIdCardImage\":\"h\",\"bankCardNo\":\""
                + CARD + "\",\"phone\":\"" + phone + "\",\"transactionPassword\":\"" + MD5Utils.MD5(PWD, "2") + "\"}");
        return token;
    }

    /** An enterprise certified and approved by the operator, with or without trade password. */
    String companyCertified(String phone, boolean withTradePassword) throws IOException {
        String token = session(phone);
        call(token, GOODS + "enterpriseCertification", "{\"companyId\":\"1\",\"authenticationType\":\"2\","
                + "\"enterpriseName\":\"广州测试物流有限公司\",\"enterpriseCreditCode\":\"" + CREDIT_CODE
                + "\",\"openingBank\":\"中国工商银行广州分行\",\"openingBankAccount\":\"" + ACCOUNT
                + "\",\"registeredAddress\":\"广州市天河区测试路1号\",\"registeredTel\":\"02088888888\","
                + "\"businessLicenseImage\":\"a\",\"openingPermitImage\":\"b\",\"certificationLetterImage\":\"c\","
                + "\"identificationMarkings\":\"0\"}");
        post("/stub/certify/company?mobile=" + phone + "&pass=1");
        if (withTradePassword) {
            call(token, GOODS + "exclude/insertTransactionPassword?mobile=" + phone + "&transactionPassword="
                    + MD5Utils.MD5(PWD, "2"), null);
        }
        return token;
    }

    /** Launches to home as the user set up before, and waits until home has loaded the account. */
    Activity home() {
        Activity home = launch();
        until(() -> BaseApplication.getInstance().getUserInfo() != null);
        return home;
    }

    /** Home, drawer, settings, 账号与安全: waits for the certification row. */
    AccountAndSafeActivity openAccount() {
        Activity home = home();
        click(home, R.id.slidingmenu_myset_rl);
        click(next(SettingActivity.class), R.id.account_and_safe);
        AccountAndSafeActivity account = next(AccountAndSafeActivity.class);
        until(() -> ((TextView) account.findViewById(R.id.verify_status)).getText().length() > 0);
        return account;
    }

    /** Waits until the code screen has had its SMS code sent (the resend countdown runs). */
    static void codeSent(Activity verify) {
        until(() -> ((TextView) verify.findViewById(R.id.tv_send)).getText().toString().contains("秒后"));
    }

    /** Types the SMS code the backend sent to phone into the code screen. */
    static void enterSmsCode(Activity verify, String phone) throws IOException {
        codeSent(verify);
        type(verify, R.id.verify_code, sms(phone));
    }

    /** The account as the backend holds it. */
    static JsonObject user(String phone) throws IOException {
        return post("/stub/user?mobile=" + phone).getAsJsonObject("data");
    }

    static String sms(String phone) throws IOException {
        return post("/stub/sms?mobile=" + phone).getAsJsonObject("data").get("code").getAsString();
    }

    /** Waits for the next of the app's screens to be started (others' intents are passed over) and starts it. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T next(Class<T> type) {
        Intent[] found = new Intent[1];
        Screens.idleUntil(() -> {
            for (Intent i = Screens.nextStarted(); i != null; i = Screens.nextStarted()) {
                if (i.getComponent() != null) {
                    found[0] = i;
                    return true;
                }
            }
            return false;
        }, 20000);
        if (!type.getName().equals(found[0].getComponent().getClassName())) {
            throw new AssertionError("expected " + type.getSimpleName() + " but " + found[0].getComponent().getClassName() + " started");
        }
        return (T) Screens.start(found[0]);
    }

    /** The class name of the next of the app's screens started so far, or null. */
    static String started() {
        Screens.idleFor(50);
        for (Intent i = Screens.nextStarted(); i != null; i = Screens.nextStarted()) {
            if (i.getComponent() != null) {
                return i.getComponent().getShortClassName().replaceAll(".*\\.", "");
            }
        }
        return null;
    }

    static void click(Activity a, int id) {
        click(a.findViewById(id));
    }

    static void click(View v) {
        if (!v.performClick()) {
            throw new AssertionError("nothing listens to " + v);
        }
        Screens.idleFor(30);
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    static void until(java.util.function.BooleanSupplier done) {
        Screens.idleUntil(done, 20000);
    }

    /** Waits until the latest toast shows text (ToastUtil's centred toast is one reused Toast with its own text view). */
    static void toast(String text) {
        try {
            until(() -> text.equals(toast()));
        } catch (AssertionError timedOut) {
            assertEquals(text, toast());
        }
    }

    /** Waits for a dialog that is showing and returns it. */
    static Dialog dialog() {
        until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    static String texts(Dialog d) {
        return Screens.texts(d.getWindow().getDecorView()).toString();
    }

    static String texts(Activity a) {
        return Screens.texts(a.getWindow().getDecorView()).toString();
    }
}
