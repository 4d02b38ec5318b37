/*
 * Robolectric tests that take a goods owner through signing for delivered waybills and paying the
 * freight. Each test first builds backend state with the inherited helpers: an owner account, a
 * published and paid order, and its waybills. It then drives the app. waitReceiveList opens the
 * pending list from home, confirmReceive opens the first row and slides past the weight screen,
 * and password fills the payment dialog. Results are checked on screen through toasts and started
 * activities, and then again by asking the backend for the signed order and the owner's balance.
 */
package com.ralmelin.goodsowner.publish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.widget.SeekBar;

import com.google.gson.JsonObject;
import com.ralmelin.goodsowner.R;
import com.ralmelin.goodsowner.Screens;
import com.ralmelin.goodsowner.mode.home.WaitReceiveActivity;
import com.ralmelin.goodsowner.mode.ordermanager.ReceiveSuccessActivity;
import com.ralmelin.goodsowner.mode.ordermanager.sonorder.activity.ArriveActivity;
import com.ralmelin.goodsowner.mode.ordermanager.sonorder.activity.ConfirmReceiveActivity;
import com.ralmelin.goodsowner.mode.wallet.recharge.RechargeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Sign for goods and pay the freight, from the list of waybills waiting for my signature. */
@RunWith(RobolectricTestRunner.class)
public class SignForGoodsTest extends PublishJobTest {

    /**
     * One account for every test in this class.
     */
    private static final String PHONE = "13900000003";

    /** Home → "待签收" → its list, once it shows the rows given. */
    private Activity waitReceiveList(int rows) {
        Activity home = launch();
        // Both views are looked up on the home screen, and the list is taken as the activity
        // started after these taps.
        click(home, R.id.layout_wait_receive);
        click(home, R.id.tv_more);
        Activity list = next();
        assertEquals(WaitReceiveActivity.class, list.getClass());
        RecyclerView recycle = list.findViewById(R.id.recycle);
        // Waits for the expected row count and for at least one laid-out child, because
        // confirmReceive reads getChildAt(0), which is null before layout; gives up after 20 s.
        Screens.idleUntil(() -> recycle.getAdapter().getItemCount() == rows && recycle.getChildCount() > 0, 20000);
        return list;
    }

    /** Opens the first row, slides to confirm the weight typed and lands on the fee screen. */
    private Activity confirmReceive(Activity list, String weight) {
        RecyclerView recycle = list.findViewById(R.id.recycle);
        // Always the first row, so with several waybills it signs whichever one the list shows
        // first.
        recycle.getChildAt(0).findViewById(R.id.order_layout).performClick();
        Activity arrive = next();
        assertEquals(ArriveActivity.class, arrive.getClass());
        // The plate may be shown with or without its province character, so either form ends the
        // wait.
        Screens.idleUntil(() -> texts(arrive).contains("粤A12345") || texts(arrive).contains("A12345"), 20000);
        click(arrive, R.id.edit_amount);
        type(arrive, R.id.et_actrue_arrive, weight);
        slide(arrive);
        // An empty weight is expected to be refused with a toast and no new screen, so null is
        // returned and callers check the toast instead.
        return weight.isEmpty() ? null : next();
    }

    private static void slide(Activity arrive) {
        SeekBar bar = arrive.findViewById(R.id.seekBar);
        // setProgress alone does not call onStopTrackingTouch, so after the bar is pushed to its
        // maximum the listener's stop-tracking call is made by hand, as a finger lift would make
        // it.
        bar.setProgress(bar.getMax());
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
        // Lets work posted by the listener run before the caller looks for the next screen.
        Screens.idleFor(50);
    }

    private static Dialog password(String pwd) {
        // No button is pressed after the text is set; callers go straight on to check the result.
        Dialog d = dialogWith(R.id.paypop_password_et);
        ((android.widget.TextView) d.findViewById(R.id.paypop_password_et)).setText(pwd);
        return d;
    }

    @Test
    public void signsTheChangedWeightAndFeeAndPaysFromThePrepayment() throws Exception {
        // Sets up an owner with 1000 through the helper, publishes and pays one order, then adds
        // two signed waybills of 6 and 4, so the list below must show 2 rows.
        companyOwner(PHONE, 1000);
        String id = publishOrder(10, 50, "");
        payPublish(PHONE, id);
        waybill(id, 6, true);
        waybill(id, 4, true);
        Activity list = waitReceiveList(2);
        assertTrue(texts(list), texts(list).contains("2"));
        // Types 5.5 in place of the waybill's weight; the fee then shown, 275.00, equals 5.5 × 50,
        // the second value given to publishOrder.
        Activity confirm = confirmReceive(list, "5.5");
        assertEquals(ConfirmReceiveActivity.class, confirm.getClass());
        assertTrue(texts(confirm), texts(confirm).contains("275.00"));
        click(confirm, R.id.tv_change_fee);
        Dialog fee = dialogWith(R.id.et_money);
        ((android.widget.TextView) fee.findViewById(R.id.et_money)).setText("0");
        // A fee of 0 is refused with a toast and the dialog stays usable, so the same field is
        // filled again with 300.
        fee.findViewById(R.id.button_confirm).performClick();
        assertEquals(confirm.getString(R.string.transport_fee_not_right), toast());
        ((android.widget.TextView) fee.findViewById(R.id.et_money)).setText("300");
        fee.findViewById(R.id.button_confirm).performClick();
        Screens.idleFor(50);
        // After the fee is set to 300 the total reads 327.00, and the backend must record that
        // same figure as payAmount below.
        assertTrue(texts(confirm), texts(confirm).contains("327.00"));
        click(confirm, R.id.confirm);
        password(PWD);
        Activity success = next();
        assertEquals(ReceiveSuccessActivity.class, success.getClass());
        click(success, R.id.title_back);
        // Leaving the success screen starts the pending list again; only the started intent is
        // checked.
        assertEquals(WaitReceiveActivity.class.getName(), Screens.nextStarted().getComponent().getClassName());

        // Takes the first row of the status-30 query, page 1 of size 10, as the order just signed.
        JsonObject signed = call("/trade-service/tradeOrder/selectOrderByIdAndStatusAndDateLimit", "{\"status\":\"30\",\"currentPage\":1,"
                + "\"pageSize\":10}").getAsJsonObject("data").getAsJsonArray("list").get(0).getAsJsonObject();
        assertEquals(5.5, signed.get("signingVolume").getAsDouble(), 0.001);
        assertEquals(327.0, signed.get("payAmount").getAsDouble(), 0.001);
        JsonObject user = post("/stub/user?mobile=" + PHONE).getAsJsonObject("data");
        // The expected balance is written as 545 less the 327 paid, that is 218.
        assertEquals(545.0 - 327.0, user.get("marginBalance").getAsDouble(), 0.001);
    }

    @Test
    public void anEmptyWeightOrAWrongPasswordSignsNothing() throws Exception {
        companyOwner(PHONE, 1000);
        String id = publishOrder(10, 50, "");
        payPublish(PHONE, id);
        String w = waybill(id, 10, true);
        Activity list = waitReceiveList(1);
        // With an empty weight confirmReceive returns null, and the toast must be the
        // can't-be-zero string.
        confirmReceive(list, "");
        assertEquals(list.getString(R.string.receive_cant_be_zero), toast());
        // Opens the arrive screen again directly from an intent that carries the waybill id.
        Activity arrive = Screens.start(new android.content.Intent(app, ArriveActivity.class).putExtra("order_child_id", w));
        Screens.idleUntil(() -> texts(arrive).contains("10"), 20000);
        // Nothing is typed this time, so the slide is expected to reach the confirm screen with
        // the shown weight of 10.
        slide(arrive);
        Activity confirm = next();
        click(confirm, R.id.confirm);
        password("000000");
        Screens.idleUntil(() -> "交易密码错误".equals(toast()), 20000);
        // The waybill's status is still 20 after the refused password, so nothing was signed.
        assertEquals(20, call("/trade-service/tradeOrder/getOrderDetail?id=" + w, null).getAsJsonObject("data").get("status").getAsInt());
    }

    @Test
    public void notEnoughBalanceOffersRecharge() throws Exception {
        companyOwner(PHONE, 1000);
        String id = publishOrder(10, 50, "");
        tradePasswordChecked(PHONE);
        // Pays for the publication through the backend with payModel=2 rather than through
        // payPublish.
        data(call("/member-service/goodsResourceInfo/payGoodsResourceInfo?id=" + id + "&payModel=2", null));
        waybill(id, 10, true);
        Activity confirm = confirmReceive(waitReceiveList(1), "10");
        click(confirm, R.id.tv_change_fee);
        Dialog fee = dialogWith(R.id.et_money);
        ((android.widget.TextView) fee.findViewById(R.id.et_money)).setText("2000");
        // A fee of 2000 is expected to be more than the owner can pay, so entering the password
        // brings up the not-enough-money offer instead of a success screen.
        fee.findViewById(R.id.button_confirm).performClick();
        click(confirm, R.id.confirm);
        password(PWD);
        Dialog offer = dialogWith(R.id.button_confirm);
        assertTrue(texts(offer), texts(offer).contains(confirm.getString(R.string.account_money_not_enough)));
        offer.findViewById(R.id.button_confirm).performClick();
        // Confirming the offer starts the recharge screen; only the started intent is checked.
        assertEquals(RechargeActivity.class.getName(), Screens.nextStarted().getComponent().getClassName());
    }
}
