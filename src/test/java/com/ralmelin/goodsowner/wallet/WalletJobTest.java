package com.ralmelin.goodsowner.wallet;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ralmelin.goodsowner.JobTest;
import com.ralmelin.goodsowner.R;
import com.ralmelin.goodsowner.Screens;
import com.ralmelin.goodsowner.mode.wallet.WallteActivity;
import com.ralmelin.goodsowner.utils.MD5Utils;
import com.ralmelin.goodsowner.utils.SPUtils;

import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;

/**
 * Shared steps of the wallet and bank-card jobs: accounts in the state that the certification and
 * trade-password jobs leave, the other party's backend calls, and the screens' clicks.
 */
public abstract class WalletJobTest extends JobTest {

    static final String PWD = "123456";
    static final String CARD = "6222021234567890";

    /** The session of the backend calls made outside the app (token of the latest login). */
    private String token = "";

    /** A backend call as the logged-in user (session headers, JSON body). */
    JsonObject api(String pathAndQuery, JsonObject body) throws IOException {
        String t = (String) SPUtils.get(app, "token", "");
        return post(pathAndQuery, t.isEmpty() ? token : t, body == null ? "{}" : body.toString());
    }

    static JsonObject json(String... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < kv.length; i += 2) o.addProperty(kv[i], kv[i + 1]);
        return o;
    }

    /** An earlier login on this device and the session that it gives. */
    private void loginBefore(String phone) throws IOException {
        loggedInBefore(phone);
        token = post("/member-service/member/restful/goods/exclude/loginApp?mobile=" + phone + "&imei=" + IMEI)
                .getAsJsonObject("data").get("token").getAsString();
    }

    /** A person certified with a bank card and a trade password, landing on home. */
    Activity personLaunched(String phone) throws IOException {
        return personLaunched(phone, true);
    }

    Activity personLaunched(String phone, boolean withCard) throws IOException {
        loginBefore(phone);
        JsonObject person = json("name", "张三", "idCard", "110101199003071234", "frontIdCardImage", "f.jpg",
                "backIdCardImage", "b.jpg", "handIdCardImage", "h.jpg", "authenticationType", "1",
                "transactionPassword", MD5Utils.MD5(PWD, "2"));
        if (withCard) {
            person.addProperty("bankCardNo", CARD);
            person.addProperty("phone", phone);
        }
        api("/member-service/member/restful/goods/personAuthenticaiton", person);
        return launch();
    }

    /** An enterprise certified by the operator with a trade password, landing on home. */
    Activity companyLaunched(String phone) throws IOException {
        return companyLaunched(phone, true);
    }

    Activity companyLaunched(String phone, boolean withTradePassword) throws IOException {
        loginBefore(phone);
        api("/member-service/member/restful/goods/enterpriseCertification", json("companyId", "1", "authenticationType", "2",
                "enterpriseName", "北京测试物流有限公司", "enterpriseCreditCode", "91110101MA01ABCD1X", "openingBank", "中国工商银行北京分行",
                "openingBankAccount", "0200001234567890123", "registeredAddress", "北京市东城区东长安街1号", "registeredTel", "01088886666",
                "businessLicenseImage", "l.jpg", "openingPermitImage", "p.jpg", "certificationLetterImage", "c.jpg",
                "identificationMarkings", "0"));
        post("/stub/certify/company?mobile=" + phone + "&pass=1");
        if (withTradePassword) {
            api("/member-service/member/restful/goods/exclude/insertTransactionPassword?mobile=" + phone
                    + "&transactionPassword=" + MD5Utils.MD5(PWD, "2"), null);
        }
        return launch();
    }

    /** Money in the wallet: an Alipay recharge that the channel notifies as paid. */
    void alipayRecharge(String amount) throws IOException {
        api("/member-service/alipay/recharge", json("amount", amount, "tradeBizType", "balance", "tradeId", "1",
                "tradeNo", "1", "tradeType", "2", "userType", "2"));
        String no = post("/stub/pay/pending").getAsJsonArray("data").get(0).getAsJsonObject().get("outTradeNo").getAsString();
        post("/stub/pay/notify?outTradeNo=" + no);
    }

    static JsonObject user(String phone) throws IOException {
        return post("/stub/user?mobile=" + phone).getAsJsonObject("data");
    }

    /** Home's drawer entry "my wallet", with the balances loaded. */
    static WallteActivity openWallet(Activity home) {
        WallteActivity w = (WallteActivity) clickOpens(home.findViewById(R.id.slidingmenu_mywallet_rl));
        Screens.idleUntil(() -> !Screens.texts(w.findViewById(R.id.tv_money)).isEmpty(), 20000);
        return w;
    }

    /** Clicks and returns the screen that the click starts (once the backend's answers allow it). */
    static Activity clickOpens(View v) {
        click(v);
        return awaitStarted();
    }

    /** Clicks once the main looper has run what is due (ButterKnife's debouncer re-enables clicks there). */
    static void click(View v) {
        Screens.idleFor(30);
        v.performClick();
    }

    static Activity awaitStarted() {
        Intent[] next = new Intent[1];
        Screens.idleUntil(() -> {
            next[0] = Screens.nextStarted();
            while (next[0] != null && next[0].getComponent() == null) next[0] = Screens.nextStarted();
            return next[0] != null;
        }, 20000);
        return Screens.start(next[0]);
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Types the trade password into the trade-password dialog on top. */
    static Dialog typePassword(String pwd) {
        Dialog d = null;
        EditText field = null;
        java.util.List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0 && field == null; i--) {
            d = shown.get(i);
            if (d.isShowing()) field = d.findViewById(R.id.paypop_password_et);
        }
        assertNotNull("trade-password dialog", field);
        field.setText(pwd);
        return d;
    }

    /** Waits for a dialog other than the given one and returns its texts. */
    static java.util.List<String> awaitDialog(Dialog before) {
        Screens.idleUntil(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing() && !isProgress(ShadowDialog.getLatestDialog()), 20000);
        return Screens.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
    }

    private static boolean isProgress(Dialog d) {
        return d.getClass().getSimpleName().equals("CustomProgress");
    }
}
