/*
 * Binds, re-binds and unbinds a person's bank card from the wallet, using WalletJobTest's launch,
 * password, dialog and screen-start helpers. Each test opens MyBankCardActivity through myCards,
 * enters the trade password and, when binding, goes through the card-number screen and then the
 * reserved-phone screen. It then checks the title of DeleteCardSuccessActivity and the card list
 * that cards() fetches from the backend. Tests that launch with false start with no card; the
 * others start with a card ending 7890.
 */
package com.ralmelin.goodsowner.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.ralmelin.goodsowner.R;
import com.ralmelin.goodsowner.Screens;
import com.ralmelin.goodsowner.mode.bankcard.MyBankCardActivity;
import com.ralmelin.goodsowner.mode.bankcard.addverify.BankcardNoActivity;
import com.ralmelin.goodsowner.mode.bankcard.addverify.DeleteCardSuccessActivity;
import com.ralmelin.goodsowner.mode.bankcard.addverify.ReservedPhoneActivity;
import com.ralmelin.goodsowner.mode.bankcard.bankinfo.PersonBankCardDetailsActivity;
import com.ralmelin.goodsowner.utils.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Binding a bank card, and unbinding or re-binding it. */
@RunWith(RobolectricTestRunner.class)
public class BankCardTest extends WalletJobTest {

    private JsonArray cards() throws Exception {
        // The list is fetched for the user_id kept in SPUtils, with an empty string if none is
        // stored.
        return api("/member-service/member/restful/getBankCardList?userId=" + SPUtils.get(app, "user_id", ""), null)
                .getAsJsonArray("data");
    }

    private MyBankCardActivity myCards(Activity home) {
        return (MyBankCardActivity) clickOpens(openWallet(home).findViewById(R.id.rl_bankcard));
    }

    private static View firstRow(MyBankCardActivity m) {
        RecyclerView list = m.findViewById(R.id.recycle);
        // Measures and lays out the list at a fixed 1080 by 1920 on every poll, so rows get
        // created and the wait ends once the first one exists.
        Screens.idleUntil(() -> {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
            return list.getChildCount() > 0;
        }, 20000);
        return list.getChildAt(0);
    }

    /** Card number, then reserved phone: the screen that the last step opens. */
    private static Activity enterCard(BankcardNoActivity no, String card, String phone) {
        // The card number is typed as given, with spaces in the first test and without them in the
        // others.
        type(no, R.id.et_bank_card, card);
        ReservedPhoneActivity p = (ReservedPhoneActivity) clickOpens(no.findViewById(R.id.tv_next));
        type(p, R.id.et_phone, phone);
        click(p.findViewById(R.id.tv_next));
        return p;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void personBindsOneBankCard() throws Exception {
        MyBankCardActivity m = myCards(personLaunched("13800001621", false));
        Screens.idleUntil(() -> m.findViewById(R.id.no_bank_card).getVisibility() == View.VISIBLE, 20000);
        click(m.findViewById(R.id.tv_add));
        typePassword(PWD);
        BankcardNoActivity no = (BankcardNoActivity) awaitStarted();
        // Taken before the card is entered and passed to awaitDialog, which then returns text
        // containing the phone-format error for 23800001621.
        Dialog pwd = ShadowDialog.getLatestDialog();
        Activity p = enterCard(no, "6222 0212 3456 0001", "23800001621");
        assertTrue(awaitDialog(pwd).contains("预留手机号格式不正确"));
        type(p, R.id.et_phone, "13800001621");
        click(p.findViewById(R.id.tv_next));
        DeleteCardSuccessActivity ok = (DeleteCardSuccessActivity) awaitStarted();
        assertEquals(ok.getString(R.string.add_success), text(ok, R.id.second_title));
        // The bound card is the only one, and its bankName comes back from the backend.
        assertEquals(1, cards().size());
        assertEquals("中国工商银行", cards().get(0).getAsJsonObject().get("bankName").getAsString());

        MyBankCardActivity again = (MyBankCardActivity) clickOpens(ok.findViewById(R.id.tv_next));
        assertTrue(ok.isFinishing());
        assertNoPasswordInUrls();
        // The list row shows the card's last four digits, 0001.
        assertTrue(Screens.texts(firstRow(again)).contains("0001"));
        Dialog before = ShadowDialog.getLatestDialog();
        click(again.findViewById(R.id.tv_add));
        // A second add is refused with the only_one_bank_card message.
        assertTrue(awaitDialog(before).contains(again.getString(R.string.only_one_bank_card)));
    }

    @Test
    public void personWhoseAppHoldsNoTradePasswordSetsItWhileBindingTheCard() throws Exception {
        MyBankCardActivity m = myCards(personLaunched("13800001624", false));
        Screens.idleUntil(() -> m.findViewById(R.id.no_bank_card).getVisibility() == View.VISIBLE, 20000);
        // With have_pwd false, the flow asks for a new trade password on two screens after the
        // card steps; 135790 passes the six-digit rule checked in InputRulesTest.
        SPUtils.put(app, "have_pwd", false);
        click(m.findViewById(R.id.tv_add));
        typePassword(PWD);
        enterCard((BankcardNoActivity) awaitStarted(), "6222021234560002", "13800001624");
        type(awaitStarted(), R.id.et_pwd, "135790");
        type(awaitStarted(), R.id.et_pwd, "135790");
        DeleteCardSuccessActivity ok = (DeleteCardSuccessActivity) awaitStarted();
        assertEquals(ok.getString(R.string.add_success), text(ok, R.id.second_title));
        assertEquals(1, cards().size());
    }

    @Test
    public void personRebindsTheCardFromItsDetails() throws Exception {
        MyBankCardActivity m = myCards(personLaunched("13800001622"));
        PersonBankCardDetailsActivity d = (PersonBankCardDetailsActivity) clickOpens(firstRow(m));
        assertEquals("7890", text(d, R.id.bankcarddetails_number_tv2));
        // The card ends in 7890, and tv_change stays hidden here.
        assertEquals(View.GONE, d.findViewById(R.id.tv_change).getVisibility());
        click(d.findViewById(R.id.bankcarddetails_bt));
        typePassword(PWD);
        enterCard((BankcardNoActivity) awaitStarted(), "6228481234561111", "13800001622");
        DeleteCardSuccessActivity ok = (DeleteCardSuccessActivity) awaitStarted();
        // change_success2 is shown, and the card list still holds one card, now with the new
        // number.
        assertEquals(ok.getString(R.string.change_success2), text(ok, R.id.second_title));
        assertEquals(1, cards().size());
        assertEquals("6228481234561111", cards().get(0).getAsJsonObject().get("bankCardNo").getAsString());
    }

    @Test
    public void personUnbindsTheCardAfterTheTradePassword() throws Exception {
        MyBankCardActivity m = myCards(personLaunched("13800001623"));
        firstRow(m).performClick();
        Intent details = Screens.nextStarted();
        // The unbind button shows only when the last card list did not hold exactly one card.
        SPUtils.remove(app, "bank_card_amount");
        // The details screen starts only after bank_card_amount is removed, so tv_change is
        // visible when the test clicks it.
        PersonBankCardDetailsActivity d = (PersonBankCardDetailsActivity) Screens.start(details);
        click(d.findViewById(R.id.tv_change));
        assertTrue(Screens.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("您确定要解除尾号为7890的银行卡?"));
        ShadowDialog.getLatestDialog().findViewById(R.id.button_confirm).performClick();
        // The wrong password gives a toast and leaves the card bound; the correct one then unbinds
        // it and the list is empty.
        typePassword("654321");
        Screens.idleUntil(() -> "交易密码错误".equals(toast()), 20000);
        assertEquals(1, cards().size());
        typePassword(PWD);
        DeleteCardSuccessActivity ok = (DeleteCardSuccessActivity) awaitStarted();
        assertEquals(ok.getString(R.string.delete_bind_success), text(ok, R.id.second_title));
        assertEquals(0, cards().size());
    }
}
