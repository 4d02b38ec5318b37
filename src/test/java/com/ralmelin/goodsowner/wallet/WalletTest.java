/*
 * Robolectric tests of the wallet screens. They cover balances, the gates for users who are logged
 * out, uncertified or lack a trade password, recharge by company transfer or Alipay, and balance
 * withdrawal for a person and for a company. Each test uses its own phone number and sets up the
 * account through WalletJobTest's backend calls. It then opens screens by clicks and checks both
 * the views and the account record returned by user(). Waits are capped at 20000 ms through
 * Screens.idleUntil because the screens fill from backend answers.
 */
package com.ralmelin.goodsowner.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.google.gson.JsonObject;
import com.ralmelin.goodsowner.R;
import com.ralmelin.goodsowner.Screens;
import com.ralmelin.goodsowner.mode.bankcard.bankinfo.CompanyBankDetailsActivity;
import com.ralmelin.goodsowner.mode.certifycompany.AttestationActivity;
import com.ralmelin.goodsowner.mode.login.LoginActivity;
import com.ralmelin.goodsowner.mode.setting.accountandsafe.SetPwdActivity;
import com.ralmelin.goodsowner.mode.wallet.WallteActivity;
import com.ralmelin.goodsowner.mode.wallet.cash.CarryCashActivity;
import com.ralmelin.goodsowner.mode.wallet.cash.CarryCashScheduleActivity;
import com.ralmelin.goodsowner.mode.wallet.recharge.ConfirmRechargeActivity;
import com.ralmelin.goodsowner.mode.wallet.recharge.RechargeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** The balances, recharging, withdrawing the balance and the company account. */
@RunWith(RobolectricTestRunner.class)
public class WalletTest extends WalletJobTest {

    /**
     * Throws ClassCastException if the id names a view that is not a TextView.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void walletShowsTheBalancesOfACertifiedPerson() throws Exception {
        Activity home = personLaunched("13800001601");
        alipayRecharge("500");
        post("/stub/voucher?mobile=13800001601&amount=20");
        WallteActivity w = openWallet(home);
        // The total 520.00 is the 500 recharge plus the 20 voucher, shown with two decimals, while
        // the cash balance counts only the 500.
        assertEquals("520.00", text(w, R.id.tv_money));
        assertEquals("500.00", text(w, R.id.cash_blance));
        assertEquals("20.00", text(w, R.id.voucher_blance));
        // A certified person sees the bank-card row, and the company-account row stays hidden.
        assertEquals(View.VISIBLE, w.findViewById(R.id.rl_bankcard).getVisibility());
        assertEquals(View.GONE, w.findViewById(R.id.rl_company_account).getVisibility());
    }

    @Test
    public void walletRowsAskToLogInOrCertifyFirst() throws Exception {
        // The flag is stored before launch, so the first half of the test opens the wallet without
        // any login.
        com.ralmelin.goodsowner.utils.SPUtils.put(app, "first_login", false);
        Activity w = clickOpens(launch().findViewById(R.id.slidingmenu_mywallet_rl));
        click(w.findViewById(R.id.rl_charge));
        List<String> dialog = awaitDialog(null);
        assertTrue(dialog.toString(), dialog.contains(w.getString(R.string.havent_login)));
        ShadowDialog.getLatestDialog().findViewById(R.id.button_confirm).performClick();
        // Only the package is compared, so any screen in LoginActivity's package passes.
        assertEquals(LoginActivity.class.getPackage(), awaitStarted().getClass().getPackage());

        // A logged-in but uncertified user gets the certification dialog. before holds the last
        // dialog so far, so awaitDialog waits for a newer one.
        w = clickOpens(launchLoggedIn("13800001602").findViewById(R.id.slidingmenu_mywallet_rl));
        Dialog before = ShadowDialog.getLatestDialog();
        click(w.findViewById(R.id.rl_bill));
        assertTrue(awaitDialog(before).contains(w.getString(R.string.cant_do_this_before_verify)));
        ShadowDialog.getLatestDialog().findViewById(R.id.button_confirm).performClick();
        assertEquals(AttestationActivity.class, awaitStarted().getClass());
    }

    @Test
    public void walletRowsAskACertifiedCompanyToSetItsTradePasswordFirst() throws Exception {
        // The company is certified but was given no trade password, so the withdraw row must send
        // it to SetPwdActivity.
        WallteActivity w = openWallet(companyLaunched("13800001609", false));
        click(w.findViewById(R.id.rl_cash_two));
        assertTrue(awaitDialog(null).contains(w.getString(R.string.set_pwd_do_this)));
        ShadowDialog.getLatestDialog().findViewById(R.id.button_confirm).performClick();
        assertEquals(SetPwdActivity.class, awaitStarted().getClass());
    }

    @Test
    public void withdrawWithoutABankCardAsksToBindOne() throws Exception {
        // The person is certified without a card (withCard false).
        CarryCashActivity c = (CarryCashActivity) clickOpens(openWallet(personLaunched("13800001610", false))
                .findViewById(R.id.rl_cash_two));
        // The fixed 300 ms idle runs pending main-looper work before the bank row is tapped.
        Screens.idleFor(300);
        click(c.findViewById(R.id.bank_name));
        assertEquals(c.getString(R.string.no_bank_card), toast());
    }

    @Test
    public void companyRechargesByTransferAndTheOperatorConfirms() throws Exception {
        WallteActivity w = openWallet(companyLaunched("13800001603"));
        // Unlike a person, a company sees the company-account row, and its recharge channel is
        // public transfer.
        assertEquals(View.VISIBLE, w.findViewById(R.id.rl_company_account).getVisibility());
        RechargeActivity r = (RechargeActivity) clickOpens(w.findViewById(R.id.rl_charge));
        assertEquals(r.getString(R.string.public_transfer), text(r, R.id.recharge_name));
        type(r, R.id.et_charge_amount, "1000.456");
        // Typing 1000.456 leaves 1000.45, so the field cuts input to two decimals rather than
        // rounding.
        assertEquals("1000.45", text(r, R.id.et_charge_amount));
        ConfirmRechargeActivity c = (ConfirmRechargeActivity) clickOpens(r.findViewById(R.id.next));
        Screens.idleUntil(() -> !text(c, R.id.payee_account).isEmpty(), 20000);
        JsonObject payee = api("/member-service/member/restful/goods/getCompanyByUserId", null).getAsJsonObject("data");
        // The payee shown must match the backend's company record, fetched directly with the same
        // session.
        assertEquals(payee.get("bankAccountNo").getAsString(), text(c, R.id.payee_account));
        assertEquals(payee.get("companyName").getAsString(), text(c, R.id.payee));
        click(c.findViewById(R.id.bt_next));
        typePassword(PWD);
        CarryCashScheduleActivity s = (CarryCashScheduleActivity) awaitStarted();
        Screens.idleUntil(() -> !text(s, R.id.tv2).isEmpty(), 20000);
        assertEquals(s.getString(R.string.dealing), text(s, R.id.status_money));
        // tv2 holds the trade number. The stub answer for that number must record the cut amount
        // 1000.45, not 1000.456.
        String tradeNo = text(s, R.id.tv2);
        assertEquals(1000.45, post("/stub/recharge?tradeNo=" + tradeNo + "&pass=1").getAsJsonObject("data").get("amount").getAsDouble(), 0.001);

        click(s.findViewById(R.id.finish));
        WallteActivity back = (WallteActivity) awaitStarted();
        // The wallet total may show a thousands comma, as in 1,000.45, so commas are removed
        // before comparing.
        Screens.idleUntil(() -> "1000.45".equals(text(back, R.id.tv_money).replace(",", "")), 20000);
        assertEquals(1000.45, user("13800001603").get("balance").getAsDouble(), 0.001);
    }

    @Test
    public void rechargeRejectsAZeroAmountAndAWrongTradePassword() throws Exception {
        WallteActivity w = openWallet(companyLaunched("13800001604"));
        RechargeActivity r = (RechargeActivity) clickOpens(w.findViewById(R.id.rl_charge));
        type(r, R.id.et_charge_amount, "0");
        click(r.findViewById(R.id.next));
        // A zero amount is stopped on the recharge screen with a toast, before any confirm screen
        // opens.
        assertEquals("充值金额不能小于0", toast());
        type(r, R.id.et_charge_amount, "50");
        ConfirmRechargeActivity c = (ConfirmRechargeActivity) clickOpens(r.findViewById(R.id.next));
        click(c.findViewById(R.id.bt_next));
        typePassword("654321");
        Screens.idleUntil(() -> "交易密码错误".equals(toast()), 20000);
        // After the wrong password, the deal-detail list queried with tradeType 1 must still be
        // empty.
        assertEquals(0, api("/trade-service/businessDealDetail/selectDetailByVehicleAndTradeType", json("tradeType", "1",
                "currentPage", "1", "pageSize", "15")).getAsJsonObject("data").getAsJsonArray("list").size());
    }

    @Test
    public void personRechargesByAlipayOrIsToldWeChatIsMissing() throws Exception {
        WallteActivity w = openWallet(personLaunched("13800001605"));
        RechargeActivity r = (RechargeActivity) clickOpens(w.findViewById(R.id.rl_charge));
        click(r.findViewById(R.id.rl_recharge_type));
        Dialog types = ShadowDialog.getLatestDialog();
        // In the recharge type dialog, the wallet option is hidden.
        assertEquals(View.GONE, types.findViewById(R.id.layout_wallet).getVisibility());
        click(types.findViewById(R.id.layout_wechat));
        type(r, R.id.et_charge_amount, "100");
        click(r.findViewById(R.id.next));
        // awaitDialog(types) skips the type chooser itself and waits for the newer dialog saying
        // WeChat is not installed.
        assertTrue(awaitDialog(types).contains(r.getString(R.string.havent_install_wechat)));

        click(r.findViewById(R.id.rl_recharge_type));
        ShadowDialog.getLatestDialog().findViewById(R.id.layout_ali).performClick();
        assertEquals(r.getString(R.string.pay_ali), text(r, R.id.recharge_name));
        click(r.findViewById(R.id.next));
        // Before the override below, the Alipay step ends with the user-cancelled toast and the
        // balance stays at 0.
        Screens.idleUntil(() -> "用户中途取消".equals(toast()), 20000);
        assertEquals(0.0, user("13800001605").get("balance").getAsDouble(), 0.001);

        // resultStatus is static, so the finally block restores it even when the assert fails;
        // otherwise later tests would also see the success path.
        PayTask.resultStatus = "9000";
        try {
            click(r.findViewById(R.id.next));
            assertEquals("SuccessPayAcitvity", awaitStarted().getClass().getSimpleName());
        } finally {
            PayTask.resultStatus = "6001";
        }
        // Index 1 skips the pending payment created by the cancelled attempt. Notifying this one
        // credits the 100.
        JsonObject pay = post("/stub/pay/pending").getAsJsonArray("data").get(1).getAsJsonObject();
        post("/stub/pay/notify?outTradeNo=" + pay.get("outTradeNo").getAsString());
        assertEquals(100.0, user("13800001605").get("balance").getAsDouble(), 0.001);
    }

    @Test
    public void personWithdrawsPartOfTheBalanceToTheBankCard() throws Exception {
        Activity home = personLaunched("13800001606");
        alipayRecharge("500");
        WallteActivity w = openWallet(home);
        CarryCashActivity c = (CarryCashActivity) clickOpens(w.findViewById(R.id.rl_cash_two));
        Screens.idleUntil(() -> text(c, R.id.bank_name).endsWith("(7890)"), 20000);
        // Once loaded, the bank row shows the bank name followed by the last four digits of CARD.
        assertEquals("中国工商银行(7890)", text(c, R.id.bank_name));
        type(c, R.id.carrycash_et, "200");
        click(c.findViewById(R.id.next));
        typePassword(PWD);
        CarryCashScheduleActivity s = (CarryCashScheduleActivity) awaitStarted();
        Screens.idleUntil(() -> !text(s, R.id.tv2).isEmpty(), 20000);
        assertEquals(s.getString(R.string.money_carry_cash), text(s, R.id.carry_cash_type));
        assertEquals("中国工商银行(尾号7890)", text(s, R.id.tv1));
        // The 200 is deducted at once, 500 - 200 = 300, while the withdrawal status still reads
        // dealing.
        assertEquals(300.0, user("13800001606").get("balance").getAsDouble(), 0.001);
        assertEquals(s.getString(R.string.dealing), text(s, R.id.status_money));
    }

    @Test
    public void withdrawChecksTheAmountAndCapsItAtTheBalance() throws Exception {
        Activity home = personLaunched("13800001607");
        WallteActivity w = openWallet(home);
        CarryCashActivity c = (CarryCashActivity) clickOpens(w.findViewById(R.id.rl_cash_two));
        type(c, R.id.carrycash_et, "10");
        click(c.findViewById(R.id.next));
        // With no balance yet, even 10 raises the not-enough-money dialog.
        assertTrue(awaitDialog(null).contains(c.getString(R.string.no_enough_money_cash)));

        alipayRecharge("80");
        // The old screen is closed and the wallet reopened, so the new 80 balance is loaded again.
        c.finish();
        w = openWallet(home);
        CarryCashActivity c2 = (CarryCashActivity) clickOpens(w.findViewById(R.id.rl_cash_two));
        Dialog before = ShadowDialog.getLatestDialog();
        type(c2, R.id.carrycash_et, "0");
        click(c2.findViewById(R.id.next));
        // Zero is refused with the amount-error dialog, which is newer than before.
        assertTrue(awaitDialog(before).contains(c2.getString(R.string.enter_money_error)));
        type(c2, R.id.carrycash_et, "100");
        // Typing 100 over an 80 balance replaces the balance line with the too-much text.
        assertEquals(c2.getString(R.string.enter_too_much_money), text(c2, R.id.carrycash_balance_tv));
        Screens.idleUntil(() -> text(c2, R.id.bank_name).endsWith("(7890)"), 20000);
        click(c2.findViewById(R.id.next));
        typePassword(PWD);
        awaitStarted();
        // The balance ending at 0 shows the typed 100 was cut to the 80 available, not refused.
        assertEquals(0.0, user("13800001607").get("balance").getAsDouble(), 0.001);
    }

    @Test
    public void companyWithdrawsToItsAccountAndSeesItsDetails() throws Exception {
        Activity home = companyLaunched("13800001608");
        alipayRecharge("300");
        WallteActivity w = openWallet(home);
        CompanyBankDetailsActivity d = (CompanyBankDetailsActivity) clickOpens(w.findViewById(R.id.rl_company_account));
        assertEquals("北京测试物流有限公司", text(d, R.id.company_name2));
        assertEquals("中国工商银行北京分行", text(d, R.id.company_bank2));
        // The account number may be shown in space-separated groups, so spaces are removed before
        // comparing.
        assertEquals("0200001234567890123", text(d, R.id.company_acount2).replace(" ", ""));

        CarryCashActivity c = (CarryCashActivity) clickOpens(w.findViewById(R.id.rl_cash_two));
        Screens.idleUntil(() -> text(c, R.id.bank_name).startsWith("企业公户"), 20000);
        // For a company, the withdrawal target is its company account, shown with the last four
        // digits 0123.
        assertEquals("企业公户(0123)", text(c, R.id.bank_name));
        // tv_all fills in the whole 300 balance, which is why the balance ends at 0.
        click(c.findViewById(R.id.tv_all));
        click(c.findViewById(R.id.next));
        typePassword(PWD);
        CarryCashScheduleActivity s = (CarryCashScheduleActivity) awaitStarted();
        Screens.idleUntil(() -> !text(s, R.id.tv1).isEmpty(), 20000);
        assertEquals("中国工商银行北京分行(尾号0123)", text(s, R.id.tv1));
        assertEquals(0.0, user("13800001608").get("balance").getAsDouble(), 0.001);
    }
}
