/*
 * Answers a driver's cancellation request through DriverApplyCancelActivity on two orders set up
 * the same way, agreeing on one and refusing on the other. Both orders get the request from a stub
 * before the screen opens. Each screen is used only after it shows the driver's reason, and each
 * answer is checked by the status the server then holds.
 */
package com.ralmelin.goodsowner.usecar;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.ralmelin.goodsowner.R;
import com.ralmelin.goodsowner.usecar.cancelorder.goodsowner.DriverApplyCancelActivity;
import com.ralmelin.goodsowner.usecar.usercarmanager.UseCarDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Answer a driver's request to cancel, agreeing on one order and refusing on another. */
@RunWith(RobolectricTestRunner.class)
public class DriverCancelTest extends UseCarJob {

    @Test
    public void agreeOnOneRefuseOnAnother() throws Exception {
        owner();
        launch();
        String agreed = order(5);
        String refused = order(5);
        ok(post("/stub/usecar/cancel?id=" + agreed));
        ok(post("/stub/usecar/cancel?id=" + refused));

        Activity request = open(DriverApplyCancelActivity.class, "use_car_id", agreed);
        waitText(request, "司机临时有事");
        // Submitting before choosing is refused with a toast.
        click(request, R.id.bt_next);
        assertEquals("请选择是否同意取消", toast());
        click(request, R.id.layout_agree);
        click(request, R.id.bt_next);
        next(UseCarDetailActivity.class);
        // Agreeing leaves status 11. Refusing, below, leaves 12.
        assertEquals(11, status(held(agreed)));

        request = open(DriverApplyCancelActivity.class, "use_car_id", refused);
        waitText(request, "司机临时有事");
        click(request, R.id.layout_dont_agree);
        click(request, R.id.bt_next);
        next(UseCarDetailActivity.class);
        assertEquals(12, status(held(refused)));
    }
}
