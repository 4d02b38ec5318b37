/*
 * Robolectric tests for logging in on a PC by scanning its QR code from the home screen. certified
 * puts the account in the state that earlier jobs leave, using backend calls with a fresh app
 * token: either a certified company with a trade password, or a certified person. tapScan then
 * opens home and presses scan. For a company the capture screen starts, and scan feeds it decoded
 * text by posting the decoder's success message, so no camera is used. A stub issues the PC codes,
 * moves its clock on and reports which mobile each code logged in.
 */
package com.ralmelin.goodsowner.shared;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.BarcodeView;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.ralmelin.goodsowner.JobTest;
import com.ralmelin.goodsowner.R;
import com.ralmelin.goodsowner.Screens;
import com.ralmelin.goodsowner.base.BaseApplication;
import com.ralmelin.goodsowner.utils.MD5Utils;
import com.ralmelin.goodsowner.zxing.activity.CaptureActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.lang.reflect.Field;

/** Job L4: scan the PC page's QR code from home to log in on a PC. */
@RunWith(RobolectricTestRunner.class)
public class PcLoginTest extends JobTest {

    /**
     * One account for every test here.
     */
    private static final String PHONE = "13800000018";
    /**
     * Path prefix shared by the member-service calls below.
     */
    private static final String GOODS = "/member-service/member/restful/goods/";

    /** A backend call with the session of token and an optional JSON body. */
    private static JsonObject call(String token, String path, String json) throws IOException {
        // Puts the token first and passes the arguments on to post; the body may be null for calls
        // that need none.
        return post(path, token, json);
    }

    /** What earlier jobs leave: the account certified as a company (or a person), with a trade password. */
    private void certified(boolean company) throws IOException {
        loggedInBefore(PHONE);
        // Logs in with PHONE and the IMEI and keeps the session token for the certification calls.
        String token = post(GOODS + "exclude/loginApp?mobile=" + PHONE + "&imei=" + IMEI)
                .getAsJsonObject("data").get("token").getAsString();
        // The trade password is hashed once with MD5Utils, and both branches send the hash.
        String pwd = MD5Utils.MD5("135790", "2");
        if (company) {
            call(token, GOODS + "enterpriseCertification", "{\"companyId\":\"1\",\"authenticationType\":\"2\","
                    + "\"enterpriseName\":\"广州测试物流有限公司\",\"enterpriseCreditCode\":\"91440101MA59ABCD1X\","
                    + "\"openingBank\":\"中国工商银行广州分行\",\"openingBankAccount\":\"44050112345678\","
                    + "\"registeredAddress\":\"广州市天河区测试路1号\",\"registeredTel\":\"02088888888\","
                    + "\"businessLicenseImage\":\"a\",\"openingPermitImage\":\"b\",\"certificationLetterImage\":\"c\","
                    + "\"identificationMarkings\":\"0\"}");
            // The stub approves the company certification submitted just above.
            post("/stub/certify/company?mobile=" + PHONE + "&pass=1");
            // For a company the trade password is set by a separate call.
            call(token, GOODS + "exclude/insertTransactionPassword?mobile=" + PHONE + "&transactionPassword=" + pwd, null);
        } else {
            // For a person the trade password travels in the same request as the identity details.
            call(token, GOODS + "personAuthenticaiton", "{\"name\":\"张三\",\"idCard\":\"11010519491231002X\","
                    + "\"frontIdCardImage\":\"f\",\"backIdCardImage\":\"b\",\"handIdCardImage\":\"h\","
                    + "\"bankCardNo\":\"6222020200001234567\",\"phone\":\"" + PHONE + "\",\"transactionPassword\":\"" + pwd + "\"}");
        }
    }

    /** Launches to home, waits for the account, and taps the scan button on the title bar. */
    private Activity tapScan() {
        Activity home = launch();
        // Waits for the user info to load, because what the scan button does depends on the
        // account type.
        Screens.idleUntil(() -> BaseApplication.getInstance().getUserInfo() != null, 10000);
        home.findViewById(R.id.layout_scan).performClick();
        Screens.idleFor(50);
        return home;
    }

    /** Hands the text to the scanner view the way its decoder thread does when a code is read. */
    private static void scan(CaptureActivity capture, String text) throws Exception {
        BarcodeView view = ((DecoratedBarcodeView) capture.findViewById(R.id.barcode_view)).getBarcodeView();
        // resultHandler is a private field of BarcodeView, so it is read by reflection.
        Field field = BarcodeView.class.getDeclaredField("resultHandler");
        field.setAccessible(true);
        // Sends zxing_decode_succeeded with this result to that handler, the message a successful
        // read posts; the result has format QR_CODE and no raw bytes or points.
        BarcodeResult result = new BarcodeResult(new Result(text, null, null, BarcodeFormat.QR_CODE), null);
        Message.obtain((Handler) field.get(view), com.google.zxing.client.android.R.id.zxing_decode_succeeded, result)
                .sendToTarget();
        // Lets the main looper handle the message and whatever the capture screen starts from it.
        Screens.idleFor(50);
    }

    private static String qrText(JsonObject code) {
        // Builds the JSON text of a PC login code from the uuid and createTime the stub issued,
        // with createTime as an unquoted number.
        return "{\"uuid\":\"" + code.get("uuid").getAsString() + "\",\"createTime\":" + code.get("createTime").getAsLong() + "}";
    }

    @Test
    public void scanThePcCodeLogsThePcIn() throws Exception {
        certified(true);
        tapScan();
        Intent next = Screens.nextStarted();
        assertEquals(CaptureActivity.class.getName(), next.getComponent().getClassName());
        CaptureActivity capture = (CaptureActivity) Screens.start(next);
        // The title marks the capture screen as the PC login scanner.
        assertEquals("扫码登录", ((TextView) capture.findViewById(R.id.title_context)).getText().toString());

        JsonObject code = post("/stub/pc/qr").getAsJsonObject("data");
        scan(capture, qrText(code));
        // The capture screen closes once the login succeeds.
        Screens.idleUntil(capture::isFinishing, 10000);
        assertEquals("电脑端登录成功", toast());
        // The stub reports the mobile that logged in with this uuid.
        JsonObject pc = post("/stub/pc/login?uuid=" + code.get("uuid").getAsString()).getAsJsonObject("data");
        assertEquals(PHONE, pc.get("userMobile").getAsString());
    }

    @Test
    public void personAccountsCannotLogInOnPc() throws Exception {
        certified(false);
        tapScan();
        // A person account opens no scanner, and a dialog gives the reason instead.
        assertNull(Screens.nextStarted());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("个人账户暂不支持扫码登录电脑端", ((TextView) dialog.findViewById(R.id.content)).getText().toString());
    }

    @Test
    public void unreadableOrRefusedCodesLetTheUserScanAgain() throws Exception {
        certified(true);
        tapScan();
        CaptureActivity capture = (CaptureActivity) Screens.start(Screens.nextStarted());
        JsonObject old = post("/stub/pc/qr").getAsJsonObject("data");
        // Moves the stub clock on 6 minutes between the two codes, so the first is old by the time
        // it is scanned and the second is fresh.
        post("/stub/clock?minutes=6");
        JsonObject fresh = post("/stub/pc/qr").getAsJsonObject("data");

        // not a PC login code (a web address)
        scan(capture, "https://example.com/goods");
        // Checked at once, while the two refusals below are polled for.
        assertEquals("无效的二维码", toast());
        // a code the PC page never showed (its time does not match), then one shown too long ago
        scan(capture, "{\"uuid\":\"" + old.get("uuid").getAsString() + "\",\"createTime\":1}");
        Screens.idleUntil(() -> "二维码无效".equals(toast()), 10000);
        scan(capture, qrText(old));
        Screens.idleUntil(() -> toast().contains("已过期"), 10000);
        // After every refusal the scanner screen is still open.
        assertFalse(capture.isFinishing());
        // Nobody logged in with the old code, so its mobile is empty.
        assertEquals("", post("/stub/pc/login?uuid=" + old.get("uuid").getAsString()).getAsJsonObject("data")
                .get("userMobile").getAsString());

        // the scanner was armed again after each
        scan(capture, qrText(fresh));
        Screens.idleUntil(capture::isFinishing, 10000);
        // The fresh code logs PHONE in, so scanning still works after three refused codes.
        assertEquals(PHONE, post("/stub/pc/login?uuid=" + fresh.get("uuid").getAsString()).getAsJsonObject("data")
                .get("userMobile").getAsString());
    }
}
