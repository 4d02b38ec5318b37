/*
 * Robolectric tests that drive the login screens with the steps inherited from LoginSteps, then
 * check the stored preferences and the backend's copy of the user. Each test sets the preference
 * flags it depends on (first_login, first_enter, attestation_type) before opening its first
 * screen, because those flags decide which screen comes next. Asynchronous requests are awaited
 * with Screens.idleUntil and a 20-second limit. The private openVerifyCode helper opens the code
 * screen directly, as other screens would.
 */
package com.ralmelin.goodsowner.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.ralmelin.goodsowner.R;
import com.ralmelin.goodsowner.Screens;
import com.ralmelin.goodsowner.dialog.PrivacyDisagreeDialog;
import com.ralmelin.goodsowner.dialog.VerifyCodeDialog;
import com.ralmelin.goodsowner.mode.login.LoginActivity;
import com.ralmelin.goodsowner.mode.login.NoVerifyCodeCallActivity;
import com.ralmelin.goodsowner.mode.login.PrivacyPolicyActivity;
import com.ralmelin.goodsowner.mode.login.VerifyCodeActivity;
import com.ralmelin.goodsowner.mode.setting.accountandsafe.PersonVerifyActivity;
import com.ralmelin.goodsowner.mode.setting.WebViewActivity;
import com.ralmelin.goodsowner.utils.CodeUtils;
import com.ralmelin.goodsowner.utils.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Logging in with phone, SMS code and privacy policy, and the no-SMS-code help. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest extends LoginSteps {

    /**
     * One phone serves every test here, so smsCode and user look up the same account the screens
     * use.
     */
    private static final String PHONE = "13900000009";

    @Test
    public void logsInFromHomeWithAnSmsCode() throws Exception {
        // Set before launch, so the flag is in place when the first screens read it; the flow then
        // expects the policy screen after the home status layout.
        SPUtils.put(app, "first_login", false);
        Activity home = launch();
        click(home, R.id.layout_status);
        // Agreeing is what leads on to LoginActivity, which the next startNext expects.
        click(startNext(PrivacyPolicyActivity.class), R.id.agree);
        LoginActivity login = startNext(LoginActivity.class);
        type(login, R.id.et_phone, PHONE);
        click(login, R.id.tv_next);
        // A phone new to this device needs an SMS code (code 2000).
        VerifyCodeActivity verify = startNext(VerifyCodeActivity.class);
        // The login screen closes itself once it hands over to the code screen.
        assertTrue(login.isFinishing());
        // The code must have been sent before smsCode can read it from the backend.
        waitCodeSent(verify);
        type(verify, R.id.verify_code, smsCode(PHONE));
        // Typing the code is enough to submit it, since no button is clicked; the code screen
        // finishing marks the login as done.
        Screens.idleUntil(verify::isFinishing, 20000);
        assertTrue((Boolean) SPUtils.get(app, "is_login", false));
        assertEquals(PHONE, SPUtils.get(app, "key_phone", ""));
        // The device id stored on this phone must now be in the backend's device list for the
        // user; "?" is read back only if no id was stored.
        assertTrue(user(PHONE).getAsJsonObject("data").getAsJsonArray("devices").toString()
                .contains((String) SPUtils.get(app, "phone_imei", "?")));
    }

    @Test
    public void knownDeviceLogsInWithoutCodeAndWrongPhoneIsRefused() throws Exception {
        // loggedInBefore makes this device known for the phone, which is why the second attempt
        // needs no code screen.
        loggedInBefore(PHONE);
        SPUtils.put(app, "first_enter", false);
        LoginActivity login = (LoginActivity) Screens.start(new Intent(app, LoginActivity.class));
        // This number fails the phone check: the phone_error toast shows and the screen must stay
        // open.
        type(login, R.id.et_phone, "12900000009");
        click(login, R.id.tv_next);
        assertEquals(app.getString(R.string.phone_error), toast());
        assertFalse(login.isFinishing());
        type(login, R.id.et_phone, PHONE);
        click(login, R.id.tv_next);
        Screens.idleUntil(login::isFinishing, 20000);
        // No screen is started after login, so no code screen was asked for.
        assertNull(Screens.nextStarted());
        assertTrue((Boolean) SPUtils.get(app, "is_login", false));
    }

    @Test
    public void privacyPolicyCanBeReadOrRefused() {
        Activity policy = Screens.start(new Intent(app, PrivacyPolicyActivity.class));
        TextView text = policy.findViewById(R.id.privacy_policy);
        ((Spanned) text.getText()).getSpans(0, text.length(), ClickableSpan.class)[0].onClick(text);
        WebViewActivity web = startNext(WebViewActivity.class);
        assertTrue(web.getIntent().getStringExtra("web_url").endsWith("protocol_policy.html"));
        click(policy, R.id.dont_agree);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof PrivacyDisagreeDialog && dialog.isShowing());
        dialog.findViewById(R.id.button_confirm).performClick();
        // Confirm in the disagree dialog only closes the dialog and keeps the policy screen;
        // cancel, below, closes the screen.
        assertFalse(dialog.isShowing() || policy.isFinishing());
        click(policy, R.id.dont_agree);
        ShadowDialog.getLatestDialog().findViewById(R.id.button_cancel).performClick();
        assertTrue(policy.isFinishing());
        // Refusing must not record first_enter as false; an unset key reads back as the default
        // true.
        assertTrue((Boolean) SPUtils.get(app, "first_enter", true));
    }

    @Test
    public void wrongCodesBringThePictureCheck() throws Exception {
        // checkCode counts the wrong codes: the code screen of a forgotten trade password (type 3).
        SPUtils.put(app, "attestation_type", "1");
        VerifyCodeActivity verify = openVerifyCode("3");
        waitCodeSent(verify);
        String code = smsCode(PHONE);
        // The wrong code only has to differ from the real one: if the SMS code were 111111, 222222
        // is typed instead.
        String wrong = code.equals("111111") ? "222222" : "111111";
        for (int i = 0; i < 3; i++) {
            type(verify, R.id.verify_code, wrong);
            // Each wrong code clears the field, so the wait watches for that before the toast is
            // read.
            Screens.idleUntil(() -> text(verify, R.id.verify_code).isEmpty(), 20000);
            assertEquals("验证码错误", toast());
        }
        // After three wrong codes even the right code is held back by the picture check dialog.
        type(verify, R.id.verify_code, code);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof VerifyCodeDialog && dialog.isShowing());
        ((TextView) dialog.findViewById(R.id.et_weight)).setText("????");
        dialog.findViewById(R.id.button_confirm).performClick();
        assertEquals(app.getString(R.string.img_code_error), toast());
        ((TextView) dialog.findViewById(R.id.et_weight)).setText(CodeUtils.getInstance().getCode());
        dialog.findViewById(R.id.button_confirm).performClick();
        Screens.idleUntil(verify::isFinishing, 20000);
        assertEquals(PersonVerifyActivity.class.getName(), Screens.nextStarted().getComponent().getClassName());
    }

    @Test
    public void noCodeHelpDialsTheServiceAndBackReturnsToLogin() {
        SPUtils.put(app, "first_enter", false);
        VerifyCodeActivity verify = openVerifyCode("1");
        click(verify, R.id.tv_nocode);
        NoVerifyCodeCallActivity help = startNext(NoVerifyCodeCallActivity.class);
        click(help, R.id.call);
        // The dial intent is read from the help screen's own shadow, since that screen started it.
        Intent dial = shadowOf(help).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals(app.getString(R.string.intent_phone_no), dial.getDataString());
        // Back from the code screen reopens the login screen with the phone filled in.
        click(verify, R.id.title_back);
        // The phone comes back grouped 3, 4 and 4 digits: 13900000009 shows as 139 0000 0009.
        assertEquals("139 0000 0009", text(startNext(LoginActivity.class), R.id.et_phone));
    }

    /** The code screen as LoginActivity (type 1) or ForgetTradePwdActivity (type 3) opens it. */
    private VerifyCodeActivity openVerifyCode(String verifyType) {
        // The code screen reads both extras when it starts: the phone the code goes to, and the
        // type that chooses what a correct code leads to.
        Intent intent = new Intent(app, VerifyCodeActivity.class)
                .putExtra("user_phone", PHONE).putExtra("verify_type", verifyType);
        return (VerifyCodeActivity) Screens.start(intent);
    }

}
