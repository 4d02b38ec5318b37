/*
 * Robolectric tests of the trade password: setting it the first time from the home notice, a quick
 * action or the account screen, and resetting a forgotten one after an SMS code and an identity
 * check for a person or a company. The forgotten-password tests share identityScreen and
 * newPassword. identityScreen walks from the account screen through the SMS code to the identity
 * screen of the given class. newPassword enters a password twice and then checks on the backend
 * that it logs in. Each password screen moves on as soon as a full password is typed, so no
 * confirm button is pressed there.
 */
package com.ralmelin.goodsowner.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import com.ralmelin.goodsowner.R;
import com.ralmelin.goodsowner.mode.home.MainActivity;
import com.ralmelin.goodsowner.mode.login.FindAccountSuccessActivity;
import com.ralmelin.goodsowner.mode.login.VerifyCodeActivity;
import com.ralmelin.goodsowner.mode.login.VerifyCompanyActivity;
import com.ralmelin.goodsowner.mode.setting.accountandsafe.AccountAndSafeActivity;
import com.ralmelin.goodsowner.mode.setting.accountandsafe.ForgetTradePwdActivity;
import com.ralmelin.goodsowner.mode.setting.accountandsafe.PersonVerifyActivity;
import com.ralmelin.goodsowner.mode.setting.accountandsafe.SetPwdActivity;
import com.ralmelin.goodsowner.mode.setting.accountandsafe.SetPwdTwoActivity;
import com.ralmelin.goodsowner.utils.MD5Utils;
import com.ralmelin.goodsowner.utils.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Setting the trade password the first time, and a forgotten trade password. */
@RunWith(RobolectricTestRunner.class)
public class TradePasswordTest extends HomeSteps {

    /**
     * Differs from PWD, so it serves both as the mismatching second entry and as the password a
     * reset sets.
     */
    static final String NEW_PWD = "246810";

    @Test
    public void firstTradePasswordFromTheHomeNoticeLeadsBackHome() throws Exception {
        companyCertified(PHONE, false);
        Activity home = home();
        until(() -> app.getString(R.string.set_trade_pwd).equals(((TextView) home.findViewById(R.id.tv_status)).getText().toString()));
        assertEquals(app.getString(R.string.goods_owner_havent_trad_pwd),
                ((TextView) home.findViewById(R.id.tv_status_notice)).getText().toString());
        click(home, R.id.layout_status);
        assertEquals("SetPwdActivity", started());
        // a quick action asks for the password first
        click(home, R.id.layout_three);
        assertTrue(texts(dialog()).contains(app.getString(R.string.goods_owner_havent_trad_pwd)));
        click(dialog().findViewById(R.id.button_confirm));
        SetPwdActivity first = next(SetPwdActivity.class);
        // a run of digits is refused
        type(first, R.id.et_pwd, "123456");
        toast("密码格式错误，请重新输入");
        // A refused entry clears the field, so the next type call starts from empty.
        assertEquals("", ((EditText) first.findViewById(R.id.et_pwd)).getText().toString());
        type(first, R.id.et_pwd, PWD);
        SetPwdTwoActivity again = next(SetPwdTwoActivity.class);
        type(again, R.id.et_pwd, NEW_PWD);
        // A mismatch stays on the second screen; typing PWD again then matches the first entry.
        toast("密码不一致，请重新输入");
        type(again, R.id.et_pwd, PWD);
        FindAccountSuccessActivity done = next(FindAccountSuccessActivity.class);
        assertTrue(texts(done).contains(app.getString(R.string.set_success)));
        assertEquals("1", user(PHONE).get("passwordStatus").getAsString());
        assertNoPasswordInUrls();

        click(done, R.id.go_login);
        MainActivity back = next(MainActivity.class);
        // Polled, since the home order layout shows only once the returned screen has refreshed.
        until(() -> back.findViewById(R.id.layout_order).isShown());
    }

    @Test
    public void passwordGateInTheAccountLeadsBackToTheAccount() throws Exception {
        companyCertified(PHONE, false);
        AccountAndSafeActivity account = openAccount();
        click(account, R.id.find_trade_pwd);
        assertTrue(texts(dialog()).contains(app.getString(R.string.set_pwd_note)));
        click(dialog().findViewById(R.id.button_confirm));
        type(next(SetPwdActivity.class), R.id.et_pwd, PWD);
        type(next(SetPwdTwoActivity.class), R.id.et_pwd, PWD);
        click(next(FindAccountSuccessActivity.class), R.id.go_login);
        next(AccountAndSafeActivity.class);
    }

    @Test
    public void personResetsForgottenPasswordWithIdAndBankCard() throws Exception {
        personCertified(PHONE);
        PersonVerifyActivity verify = (PersonVerifyActivity) identityScreen(PersonVerifyActivity.class);
        type(verify, R.id.et_card, CARD);
        type(verify, R.id.et_idno, ID_CARD.toLowerCase());
        assertEquals(ID_CARD, ((EditText) verify.findViewById(R.id.et_idno)).getText().toString());
        click(verify, R.id.tv_next);
        newPassword(NEW_PWD);
    }

    @Test
    public void personIdentityChecksRefuseWrongIdAndCard() throws Exception {
        personCertified(PHONE);
        PersonVerifyActivity verify = (PersonVerifyActivity) identityScreen(PersonVerifyActivity.class);
        assertTrue(!verify.findViewById(R.id.tv_next).isEnabled());
        type(verify, R.id.et_card, CARD);
        type(verify, R.id.et_idno, "110105194912310021");
        assertTrue(verify.findViewById(R.id.tv_next).isEnabled());
        click(verify, R.id.tv_next);
        toast("请输入正确格式的身份证号码");
        type(verify, R.id.et_idno, ID_CARD);
        type(verify, R.id.et_card, "6222020200007654321");
        click(verify, R.id.tv_next);
        assertTrue(texts(dialog()).contains("身份证号或银行卡号与认证信息不一致"));
        assertEquals(null, started());
    }

    @Test
    public void companyResetsForgottenPasswordWithAccountAndCreditCode() throws Exception {
        companyCertified(PHONE, true);
        VerifyCompanyActivity verify = (VerifyCompanyActivity) identityScreen(VerifyCompanyActivity.class);
        type(verify, R.id.et_card, "44050112345670");
        type(verify, R.id.et_identity_code, CREDIT_CODE);
        click(verify, R.id.tv_next);
        assertTrue(texts(dialog()).contains("企业信息与认证信息不一致"));
        dialog().dismiss();
        type(verify, R.id.et_card, ACCOUNT);
        click(verify, R.id.tv_next);
        newPassword(NEW_PWD);
    }

    /** Account, find trade password, SMS code: the identity screen for the account's type. */
    private Activity identityScreen(Class<? extends Activity> type) throws Exception {
        AccountAndSafeActivity account = openAccount();
        click(account, R.id.find_trade_pwd);
        click(next(ForgetTradePwdActivity.class), R.id.bt_next);
        VerifyCodeActivity code = next(VerifyCodeActivity.class);
        enterSmsCode(code, PHONE);
        return next(type);
    }

    /** Sets the new password twice, finishes, lands back on the account; the backend takes the new one. */
    private void newPassword(String pwd) throws Exception {
        type(next(SetPwdActivity.class), R.id.et_pwd, pwd);
        type(next(SetPwdTwoActivity.class), R.id.et_pwd, pwd);
        FindAccountSuccessActivity done = next(FindAccountSuccessActivity.class);
        assertTrue(texts(done).contains(app.getString(R.string.find_success)));
        click(done, R.id.go_login);
        next(AccountAndSafeActivity.class);
        // After a reset the stored change_pwd_type reads 3, and the backend's trade-password
        // login, sent the MD5 form of the new password, answers code 0000.
        assertEquals(3, (int) (Integer) SPUtils.get(app, "change_pwd_type", 0));
        assertEquals("0000", post(GOODS + "exclude/transactionPasswordLogin?mobile=" + PHONE + "&transactionPassword="
                + MD5Utils.MD5(pwd, "2")).get("code").getAsString());
    }
}
