/*
 * Tests the account-and-security screen and changing the bound phone, reached through home, the
 * drawer and settings by openAccount. HomeSteps sets up accounts through backend calls: a
 * certified person, a certified company, or just a prior login. The tests drive screens with next,
 * click and type, then check texts, dialogs, the return_type pref and the backend's stored user,
 * read through stub endpoints. A person changes the phone with the trade password, a new number
 * and an SMS code. A company instead goes through a disclaimer letter that the operator approves
 * through a stub.
 */
package com.ralmelin.goodsowner.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import com.ralmelin.goodsowner.R;
import com.ralmelin.goodsowner.mode.login.FindAccountSuccessActivity;
import com.ralmelin.goodsowner.mode.login.SetNewPhoneActivity;
import com.ralmelin.goodsowner.mode.login.TradePwdActivity;
import com.ralmelin.goodsowner.mode.login.VerifyCodeActivity;
import com.ralmelin.goodsowner.mode.login.disclaimer.DisclaimerLetterActivity;
import com.ralmelin.goodsowner.mode.login.disclaimer.DisclaimerSuccessActivity;
import com.ralmelin.goodsowner.mode.setting.SettingActivity;
import com.ralmelin.goodsowner.mode.setting.accountandsafe.AccountAndSafeActivity;
import com.ralmelin.goodsowner.mode.setting.accountandsafe.ChangePhoneNowActivity;
import com.ralmelin.goodsowner.utils.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The account and security overview, and changing the bound phone while logged in. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest extends HomeSteps {

    /**
     * Differs from PHONE only in its last digit, so the masked form becomes "138 **** 0009".
     */
    static final String NEW_PHONE = "13800000009";

    @Test
    public void overviewShowsMaskedPhoneAndCertification() throws Exception {
        personCertified(PHONE);
        AccountAndSafeActivity account = openAccount();
        // The masked form keeps the first three and last four digits, with spaces around four
        // stars: 13800000001 gives "138 **** 0001".
        assertEquals("138 **** 0001", ((TextView) account.findViewById(R.id.phone_no)).getText().toString());
        assertEquals(app.getString(R.string.have_verified), ((TextView) account.findViewById(R.id.verify_status)).getText().toString());
        click(account, R.id.real_name);
        // A certified account's real_name row opens the status screen and leaves return_type at 3.
        assertEquals("AttentionStatusActivity", started());
        assertEquals(3, (int) (Integer) SPUtils.get(app, "return_type", 0));
    }

    @Test
    public void loggedOutSettingsAsksForLogin() {
        // Both flags are false, so confirming the login dialog goes straight to LoginActivity.
        // HomeTest shows that a fresh install goes to the privacy policy instead.
        SPUtils.put(app, "first_login", false);
        SPUtils.put(app, "first_enter", false);
        Activity home = launch();
        click(home, R.id.slidingmenu_myset_rl);
        click(next(SettingActivity.class), R.id.account_and_safe);
        assertTrue(texts(dialog()).contains(app.getString(R.string.havent_login)));
        click(dialog().findViewById(R.id.button_confirm));
        assertEquals("LoginActivity", started());
    }

    @Test
    public void changePhoneAndFindPasswordWaitForCertification() throws Exception {
        // Only a prior login, so the account is uncertified.
        loggedInBefore(PHONE);
        AccountAndSafeActivity account = openAccount();
        assertEquals(app.getString(R.string.havent_verify), ((TextView) account.findViewById(R.id.verify_status)).getText().toString());
        click(account, R.id.find_trade_pwd);
        assertTrue(texts(dialog()).contains(app.getString(R.string.cant_do_this_before_verify)));
        // Dismissed so that the next dialog() call waits for the change-phone dialog instead of
        // returning this one.
        dialog().dismiss();
        click(account, R.id.change_phone);
        assertTrue(texts(dialog()).contains(app.getString(R.string.cant_do_this_before_verify)));
        click(dialog().findViewById(R.id.button_confirm));
        assertEquals("AttestationActivity", started());
        assertEquals(3, (int) (Integer) SPUtils.get(app, "return_type", 0));
    }

    @Test
    public void personChangesPhoneWithTradePasswordAndSmsCode() throws Exception {
        personCertified(PHONE);
        Activity verify = newPhoneCodeScreen();
        // enterSmsCode waits for the resend countdown, then types the code the stub reports for
        // the new number.
        enterSmsCode(verify, NEW_PHONE);
        FindAccountSuccessActivity done = next(FindAccountSuccessActivity.class);
        assertTrue(texts(done), texts(done).contains("138 **** 0009"));
        // Both the backend record and the key_phone pref now hold the new number.
        assertEquals(NEW_PHONE, user(NEW_PHONE).get("userMobile").getAsString());
        assertEquals(NEW_PHONE, SPUtils.get(app, "key_phone", ""));
        // log in again with the new phone: prefs are cleared, a fresh start passes the privacy policy
        click(done, R.id.go_login);
        assertEquals("PrivacyPolicyActivity", started());
        // The change is flagged in prefs and the user is logged out.
        assertTrue((Boolean) SPUtils.get(app, "is_change_phone", false));
        assertFalse((Boolean) SPUtils.get(app, "is_login", false));
    }

    @Test
    public void changePhoneRefusesWrongPasswordTakenNumberAndWrongCode() throws Exception {
        // Logs in 13800000002 first, so that number is already registered when it is typed as the
        // new phone.
        session("13800000002");
        personCertified(PHONE);
        AccountAndSafeActivity account = openAccount();
        click(account, R.id.change_phone);
        click(next(ChangePhoneNowActivity.class), R.id.bt_next);
        TradePwdActivity pwd = next(TradePwdActivity.class);
        // A wrong trade password shows a toast and clears the field.
        type(pwd, R.id.et_pwd, "975310");
        toast("交易密码错误");
        assertEquals("", ((EditText) pwd.findViewById(R.id.et_pwd)).getText().toString());

        type(pwd, R.id.et_pwd, PWD);
        SetNewPhoneActivity newPhone = next(SetNewPhoneActivity.class);
        type(newPhone, R.id.et_phone, "13800000002");
        click(newPhone, R.id.tv_next);
        assertTrue(texts(dialog()).contains("该手机号已注册"));
        dialog().dismiss();

        type(newPhone, R.id.et_phone, NEW_PHONE);
        click(newPhone, R.id.tv_next);
        Activity verify = next(VerifyCodeActivity.class);
        codeSent(verify);
        String code = sms(NEW_PHONE);
        // Types a code that is sure to differ from the real one: 111111 if the real code is
        // 000000, otherwise 000000.
        type(verify, R.id.verify_code, code.equals("000000") ? "111111" : "000000");
        toast("验证码错误");
        // After the wrong code, the backend still holds the old number.
        assertEquals(PHONE, user(PHONE).get("userMobile").getAsString());
    }

    @Test
    public void companyChangesPhoneThroughTheDisclaimerLetter() throws Exception {
        // The token is kept to send the disclaimer letter in the owner's session.
        String token = companyCertified(PHONE, true);
        AccountAndSafeActivity account = openAccount();
        click(account, R.id.change_phone);
        ChangePhoneNowActivity now = next(ChangePhoneNowActivity.class);
        click(now, R.id.bt_next);
        // The first tap on next opens the disclaimer letter screen with the phone as its
        // user_phone extra.
        assertEquals(PHONE, next(DisclaimerLetterActivity.class).getIntent().getStringExtra("user_phone"));
        // the letter sent and approved by the operator
        call(token, GOODS + "exclude/exemptionLetter?mobile=" + PHONE + "&exemptionLetter=u", null);
        // The operator approves the letter through the stub.
        post("/stub/exemption?mobile=" + PHONE + "&pass=1");
        // The same ChangePhoneNowActivity is tapped again, and after approval it leads to the
        // success screen instead.
        click(now, R.id.bt_next);
        next(DisclaimerSuccessActivity.class);
    }

    /** Account, change phone, trade password, new phone: the code screen for the new phone. */
    private Activity newPhoneCodeScreen() throws Exception {
        AccountAndSafeActivity account = openAccount();
        click(account, R.id.change_phone);
        ChangePhoneNowActivity now = next(ChangePhoneNowActivity.class);
        // The current number is shown masked before any change.
        assertTrue(texts(now).contains("138 **** 0001"));
        click(now, R.id.bt_next);
        type(next(TradePwdActivity.class), R.id.et_pwd, PWD);
        SetNewPhoneActivity newPhone = next(SetNewPhoneActivity.class);
        type(newPhone, R.id.et_phone, NEW_PHONE);
        click(newPhone, R.id.tv_next);
        return next(VerifyCodeActivity.class);
    }
}
