/*
 * Covers paying one order from the pay screen in five cases: before payment with the trade
 * password, with exactly enough balance, after payment with no balance, with too little balance,
 * and after the pay window has passed. payScreen() sets up the owner with the given balance and
 * one order, stores the tax and commission rates, then opens ConfirmPayActivity as a list row does
 * and waits for the amount due. status() reads the order's state back from the backend so each
 * test can check whether paying changed it.
 */
package com.ralmelin.goodsowner.publish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.JsonObject;
import com.ralmelin.goodsowner.R;
import com.ralmelin.goodsowner.Screens;
import com.ralmelin.goodsowner.mode.publishorder.ConfirmPayActivity;
import com.ralmelin.goodsowner.mode.publishorder.PublicOrderTypeActivity;
import com.ralmelin.goodsowner.mode.publishorder.PublishSuccessActivity;
import com.ralmelin.goodsowner.mode.wallet.recharge.RechargeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Pay a published order (pay model, balance, trade password; recharge offer; expired order). */
@RunWith(RobolectricTestRunner.class)
public class PayPublishOrderTest extends PublishJobTest {

    private static final String PHONE = "13900000002";

    /** An owner with the balance given and one unpaid order of 10 t at 50 (545.00 due: freight 500 + tax 45), open on the pay screen as a list row opens it. */
    private Activity payScreen(double balance) throws Exception {
        companyOwner(PHONE, balance);
        String id = publishOrder(10, 50, "");
        launch();
        // the rates the publish flow cached (InsuranceAndOilPercentActivity)
        com.ralmelin.goodsowner.utils.SPUtils.put(app, "rate_texes", "0.09");
        com.ralmelin.goodsowner.utils.SPUtils.put(app, "rate_commission", "0.02");
        Activity pay = Screens.start(new Intent(app, ConfirmPayActivity.class).putExtra("publish_order_id", id).putExtra("type", "2"));
        Screens.idleUntil(() -> texts(pay).contains("545.00"), 20000);
        assertTrue(texts(pay), texts(pay).contains("45.00"));
        return pay;
    }

    private static String status(Activity pay) throws Exception {
        JsonObject list = call("/member-service/goodsResourceInfo/selectAllGoodsResourceInfoByUserId",
                "{\"status\":\"\",\"currentPage\":1,\"pageSize\":20}").getAsJsonObject("data");
        // Reads the first row of the owner's unfiltered list; each test that calls this publishes
        // one order, so that row is the order under test ("1" unpaid, "2" paid in these tests).
        return list.getAsJsonArray("list").get(0).getAsJsonObject().get("status").getAsString();
    }

    private static void password(String pwd) {
        type(dialog().getWindow().getDecorView(), R.id.paypop_password_et, pwd);
    }

    private static void type(android.view.View root, int id, String text) {
        ((android.widget.TextView) root.findViewById(id)).setText(text);
        // A short idle lets the dialog react to the typed password; the tests tap nothing else
        // after typing.
        Screens.idleFor(50);
    }

    @Test
    public void paysBeforeWithTheTradePassword() throws Exception {
        Activity pay = payScreen(1000);
        assertTrue(texts(pay).contains(pay.getString(R.string.pay_before)));
        // The first option of the pay model dialog is chosen and confirmed before paying.
        click(pay, R.id.pay_model);
        dialog().findViewById(R.id.insurance_one).performClick();
        dialog().findViewById(R.id.selectcarpopupwindow_sure_btn).performClick();
        click(pay, R.id.confirm_pay);
        dialogWith(R.id.paypop_password_et);
        password("654321");
        // A wrong password leaves the order at status "1", and the pay button can be tapped again.
        Screens.idleUntil(() -> "交易密码错误".equals(toast()), 20000);
        assertEquals("1", status(pay));
        click(pay, R.id.confirm_pay);
        dialogWith(R.id.paypop_password_et);
        password(PWD);
        Activity success = next();
        assertEquals(PublishSuccessActivity.class, success.getClass());
        assertEquals("2", status(pay));
        JsonObject user = post("/stub/user?mobile=" + PHONE).getAsJsonObject("data");
        // 1000 − 545 = 455 stays as balance, and the 545 paid shows as margin balance.
        assertEquals(455.0, user.get("balance").getAsDouble(), 0.001);
        assertEquals(545.0, user.get("marginBalance").getAsDouble(), 0.001);
    }

    @Test
    public void aBalanceOfExactlyTheAmountDuePays() throws Exception {
        // A balance of exactly 545 passes, so the check against the amount due is not strict; the
        // balance ends at 0.
        Activity pay = payScreen(545);
        click(pay, R.id.confirm_pay);
        dialogWith(R.id.paypop_password_et);
        password(PWD);
        assertEquals(PublishSuccessActivity.class, next().getClass());
        assertEquals(0.0, post("/stub/user?mobile=" + PHONE).getAsJsonObject("data").get("balance").getAsDouble(), 0.001);
    }

    @Test
    public void payAfterNeedsNoBalanceCheck() throws Exception {
        Activity pay = payScreen(0);
        click(pay, R.id.pay_model);
        dialog().findViewById(R.id.insurance_two).performClick();
        dialog().findViewById(R.id.selectcarpopupwindow_sure_btn).performClick();
        Screens.idleFor(50);
        // 10.90 is 545.00 × 0.02, the cached commission rate, shown once the second model is
        // chosen.
        assertTrue(texts(pay), texts(pay).contains("10.90"));
        // With no balance and no password dialog, confirming goes straight to the success page.
        click(pay, R.id.confirm_pay);
        assertEquals(PublishSuccessActivity.class, next().getClass());
        assertEquals("2", status(pay));
        // The backend stores the second option as payModel 2.
        assertEquals(2, publishOrderHeld(
                call("/member-service/goodsResourceInfo/selectAllGoodsResourceInfoByUserId", "{\"status\":\"2\",\"currentPage\":1,\"pageSize\":20}")
                        .getAsJsonObject("data").getAsJsonArray("list").get(0).getAsJsonObject().get("id").getAsString())
                .get("payModel").getAsInt());
    }

    @Test
    public void notEnoughBalanceOffersRecharge() throws Exception {
        // 544 is one unit below the 545.00 due.
        Activity pay = payScreen(544);
        click(pay, R.id.confirm_pay);
        dialogWith(R.id.button_confirm);
        assertTrue(texts(dialog()), texts(dialog()).contains(pay.getString(R.string.account_money_not_enough)));
        dialog().findViewById(R.id.button_confirm).performClick();
        Intent recharge = Screens.nextStarted();
        assertEquals(RechargeActivity.class.getName(), recharge.getComponent().getClassName());
        // The recharge screen receives 544, the same figure as the balance set up, as its money
        // extra.
        assertEquals(544.0, recharge.getDoubleExtra("money", 0), 0.001);
        assertEquals("1", status(pay));
    }

    @Test
    public void anExpiredOrderIsPublishedAgain() throws Exception {
        companyOwner(PHONE, 1000);
        String id = publishOrder(10, 50, "");
        // paySpareTime 259200000 ms is 72 hours, so moving the stub clock 73 hours puts the order
        // past its pay window before the app starts.
        post("/stub/clock?hours=73");
        launch();
        Activity pay = Screens.start(new Intent(app, ConfirmPayActivity.class).putExtra("publish_order_id", id).putExtra("type", "2"));
        Screens.idleUntil(() -> texts(pay).contains(pay.getString(R.string.have_over_time)), 20000);
        assertEquals(pay.getString(R.string.public_order_again), ((android.widget.TextView) pay.findViewById(R.id.confirm_pay)).getText().toString());
        click(pay, R.id.confirm_pay);
        assertEquals(PublicOrderTypeActivity.class, next().getClass());
        // Publishing again opens the order type screen and closes the pay screen.
        assertTrue(pay.isFinishing());
    }
}
