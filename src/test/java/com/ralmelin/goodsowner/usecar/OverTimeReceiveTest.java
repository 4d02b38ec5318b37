/*
 * Confirms receipt, through OverTimeReceiveActivity, of orders whose truck arrived late. late()
 * creates each such order, and receive() opens the screen from the live order and waits until the
 * countdown and deposit are filled. confirm() submits and answers the dialog. One test agrees on
 * one order and refuses on another, checking status and detail text. The other moves the server
 * clock to the end of the receipt window and checks that the screen leaves for the detail.
 */
package com.ralmelin.goodsowner.usecar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.widget.TextView;

import com.ralmelin.goodsowner.R;
import com.ralmelin.goodsowner.Screens;
import com.ralmelin.goodsowner.usecar.usercarmanager.OverTimeReceiveActivity;
import com.ralmelin.goodsowner.usecar.usercarmanager.UseCarDetailActivity;
import com.ralmelin.goodsowner.utils.CommonUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Confirm receipt of an order whose truck arrived late. */
@RunWith(RobolectricTestRunner.class)
public class OverTimeReceiveTest extends UseCarJob {

    @Test
    public void agreeOnOneDisagreeOnAnother() throws Exception {
        owner();
        launch();
        String agreed = late();
        String refused = late();

        Activity receive = receive(agreed);
        // Formatted with the app's formatMoney, so it matches the screen's text exactly and can be
        // reused in the detail message.
        String deposit = CommonUtils.formatMoney(held(agreed).get("depositAmount").getAsDouble());
        assertEquals(deposit, ((TextView) receive.findViewById(R.id.tv_money)).getText().toString());
        // Submitting before choosing is refused with a toast.
        click(receive, R.id.bt_next);
        assertEquals("请选择是否同意取消", toast());
        click(receive, R.id.layout_agree);
        confirm(receive);
        Activity detail = next(UseCarDetailActivity.class);
        assertEquals("签收成功", toast());
        // Agreeing leaves status 31, and the detail reports the deducted deposit.
        assertEquals(31, status(held(agreed)));
        waitText(detail, "司机运输超时，扣除押金" + deposit + "元赔付给您");

        receive = receive(refused);
        click(receive, R.id.layout_dont_agree);
        confirm(receive);
        detail = next(UseCarDetailActivity.class);
        // Refusing leaves status 32, and the detail shows the order finished.
        assertEquals(32, status(held(refused)));
        waitText(detail, app.getString(R.string.use_car_finished));
    }

    @Test
    public void leavesForTheDetailWhenTheWindowEndsOrIsOver() throws Exception {
        owner();
        launch();
        String id = late();
        // 72 × 3,600,000 − 8000 = 259,192,000 ms leaves 8000 ms before the 72-hour mark. The
        // countdown ends while the screen is open, so it moves on to the detail at status 30.
        ok(post("/stub/clock?advanceMs=" + (72 * 3600_000L - 8000)));
        receive(id);
        next(UseCarDetailActivity.class);
        assertEquals(30, status(held(id)));

        // A minute later the server has moved the order to 33 itself, and reopening the receive
        // screen goes straight to the detail.
        ok(post("/stub/clock?minutes=1"));
        assertEquals(33, status(held(id)));
        open(OverTimeReceiveActivity.class, "use_car_id", id);
        next(UseCarDetailActivity.class);
    }

    /** An order whose truck arrived late (status 30). */
    private String late() throws Exception {
        String id = order(8);
        ok(post("/stub/usecar/arrive?id=" + id + "&late=1"));
        return id;
    }

    /** OverTimeReceiveActivity as the live order's "confirm receipt" opens it, with its countdown running and deposit shown. */
    private Activity receive(String id) {
        Activity live = following(id, app.getString(R.string.driver_overtime_wait_receive));
        click(live, R.id.btn_two);
        Activity receive = next(OverTimeReceiveActivity.class);
        // Requires both a countdown with a colon and a non-empty deposit, so the screen's data has
        // loaded.
        Screens.idleUntil(() -> ((TextView) receive.findViewById(R.id.tv_time)).getText().toString().contains(":")
                && ((TextView) receive.findViewById(R.id.tv_money)).length() > 0, 20000);
        return receive;
    }

    private static void confirm(Activity receive) {
        // Checking the dialog's question makes a wrong dialog fail before it is confirmed.
        click(receive, R.id.bt_next);
        assertNotNull(withText(dialog(), "确定签收吗？"));
        click(dialog().findViewById(R.id.button_confirm));
    }
}
