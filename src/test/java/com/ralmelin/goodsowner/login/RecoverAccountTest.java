/*
 * Robolectric tests of moving a person account from a lost phone to a new one: confirm the old
 * phone, give the trade password, verify the new phone by SMS, then log in with it. The steps come
 * from LoginSteps, and user() reads the backend's accounts to check that the account id moved to
 * the new phone and that the old phone's lookup now answers code 0001. The second test walks the
 * same screens to reach each refusal: an uncertified phone, a wrong trade password and a new phone
 * already registered. Both private helpers begin on a fresh LoginActivity opened with first_enter
 * set to false.
 */
package com.ralmelin.goodsowner.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.ralmelin.goodsowner.R;
import com.ralmelin.goodsowner.Screens;
import com.ralmelin.goodsowner.dialog.CancelDialog;
import com.ralmelin.goodsowner.mode.home.MainActivity;
import com.ralmelin.goodsowner.mode.login.ConfirmOldPhoneActivity;
import com.ralmelin.goodsowner.mode.login.FindAccountSuccessActivity;
import com.ralmelin.goodsowner.mode.login.LoginActivity;
import com.ralmelin.goodsowner.mode.login.LoginProblemActivity;
import com.ralmelin.goodsowner.mode.login.NoVerifyCodeCallActivity;
import com.ralmelin.goodsowner.mode.login.PrivacyPolicyActivity;
import com.ralmelin.goodsowner.mode.login.SetNewPhoneActivity;
import com.ralmelin.goodsowner.mode.login.TradePwdActivity;
import com.ralmelin.goodsowner.mode.login.VerifyCodeActivity;
import com.ralmelin.goodsowner.utils.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** A person account moves to a new phone from the login screen, the old phone being gone. */
@RunWith(RobolectricTestRunner.class)
public class RecoverAccountTest extends LoginSteps {

    /**
     * NEW has no account of its own until the move; the second test uses a third, already
     * registered phone.
     */
    private static final String OLD = "13500000005";
    private static final String NEW = "13500000015";

    @Test
    public void personMovesTheAccountToANewPhoneAndLogsIn() throws Exception {
        // The old phone needs a certified person account; a phone only logged in elsewhere is
        // refused in the second test.
        certifiedPerson(OLD);
        // The account id is read before the move so it can be compared with the new phone's
        // account afterwards.
        String userId = user(OLD).getAsJsonObject("data").get("id").getAsString();
        LoginProblemActivity problem = confirmOldPhone(OLD);
        click(problem, R.id.change_new_phone);
        TradePwdActivity pwd = startNext(TradePwdActivity.class);
        // Typing the full password submits it; no button is pressed before the next screen is
        // expected.
        type(pwd, R.id.et_pwd, TRADE_PWD);
        SetNewPhoneActivity newPhone = startNext(SetNewPhoneActivity.class);
        type(newPhone, R.id.et_phone, NEW);
        click(newPhone, R.id.tv_next);
        VerifyCodeActivity verify = startNext(VerifyCodeActivity.class);
        waitCodeSent(verify);
        type(verify, R.id.verify_code, smsCode(NEW));
        FindAccountSuccessActivity done = startNext(FindAccountSuccessActivity.class);
        assertEquals(app.getString(R.string.change_success), text(done, R.id.tv_status));
        // The account is shown masked, the middle four digits hidden: 13500000015 shows as 135
        // **** 0015.
        assertEquals("135 **** 0015", text(done, R.id.tv_account));
        assertEquals(userId, user(NEW).getAsJsonObject("data").get("id").getAsString());
        assertEquals("0001", user(OLD).get("code").getAsString());
        // Go log in with the new phone: the stored session is gone, so the policy comes first.
        click(done, R.id.go_login);
        click(startNext(PrivacyPolicyActivity.class), R.id.agree);
        LoginActivity login = startNext(LoginActivity.class);
        type(login, R.id.et_phone, NEW);
        click(login, R.id.tv_next);
        VerifyCodeActivity loginCode = startNext(VerifyCodeActivity.class);
        waitCodeSent(loginCode);
        type(loginCode, R.id.verify_code, smsCode(NEW));
        // A correct code on this device now reaches the home screen.
        startNext(MainActivity.class);
        assertTrue((Boolean) SPUtils.get(app, "is_login", false));
        assertEquals(NEW, SPUtils.get(app, "key_phone", ""));
    }

    @Test
    public void refusesUncertifiedPhoneWrongPasswordAndTakenNewPhone() throws Exception {
        certifiedPerson(OLD);
        // This phone has an account logged in on another device but no certification, so
        // confirming it must fail.
        loginElsewhere("13500000025", "web-device");
        ConfirmOldPhoneActivity confirm = openConfirmOldPhone();
        // Next stays disabled until a phone is typed.
        assertFalse(confirm.findViewById(R.id.tv_next).isEnabled());
        type(confirm, R.id.et_phone, "13500000025");
        click(confirm, R.id.tv_next);
        assertEquals(app.getString(R.string.havent_verify_success), waitDialogText());
        LoginProblemActivity problem = confirmOldPhone(OLD);
        click(problem, R.id.cant_get_verify_code);
        // Each link is checked by the screen it starts before the next link is clicked.
        startNext(NoVerifyCodeCallActivity.class);
        click(problem, R.id.change_new_phone);
        TradePwdActivity pwd = startNext(TradePwdActivity.class);
        type(pwd, R.id.et_pwd, "111111");
        // A wrong password shows a toast and clears the field, so the right one can be typed
        // straight after.
        waitToast("交易密码错误");
        assertEquals("", text(pwd, R.id.et_pwd));
        type(pwd, R.id.et_pwd, TRADE_PWD);
        SetNewPhoneActivity newPhone = startNext(SetNewPhoneActivity.class);
        type(newPhone, R.id.et_phone, "13500000025");
        click(newPhone, R.id.tv_next);
        // The new phone must not belong to any account yet; a registered one is refused in a
        // CancelDialog.
        assertEquals("该手机号已注册，请更换其他手机号", waitDialogText());
    }

    /** LoginActivity's "old phone no longer used" link, then the old phone entered. */
    private LoginProblemActivity confirmOldPhone(String phone) {
        ConfirmOldPhoneActivity confirm = openConfirmOldPhone();
        type(confirm, R.id.et_phone, phone);
        click(confirm, R.id.tv_next);
        return startNext(LoginProblemActivity.class);
    }

    private ConfirmOldPhoneActivity openConfirmOldPhone() {
        // Set before the login screen is started directly, bypassing the policy screen.
        SPUtils.put(app, "first_enter", false);
        Activity login = Screens.start(new Intent(app, LoginActivity.class));
        click(login, R.id.no_longer_use_phone);
        return startNext(ConfirmOldPhoneActivity.class);
    }

    private static String waitDialogText() {
        // Refusals arrive after a request, so this waits up to 20 seconds for a showing
        // CancelDialog, then reads its content view.
        Screens.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof CancelDialog
                && ShadowDialog.getLatestDialog().isShowing(), 20000);
        Dialog dialog = ShadowDialog.getLatestDialog();
        return ((TextView) dialog.findViewById(R.id.content)).getText().toString();
    }
}
