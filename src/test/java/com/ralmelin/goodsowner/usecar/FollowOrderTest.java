/*
 * Follows live car-hire orders on UserCarActivity through the buttons each status offers. live()
 * sets the return_type preference, reopens the screen and waits for the status title. answer()
 * presses a button and confirms the dialog after checking its question. The first test rejects and
 * then confirms loading, watches the truck marker reach a stub track point and signs for the
 * goods. The second cancels before a driver accepts and checks the balance.
 */
package com.ralmelin.goodsowner.usecar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.amap.api.maps.MapView;
import com.amap.api.maps.model.Marker;
import com.ralmelin.goodsowner.R;
import com.ralmelin.goodsowner.Screens;
import com.ralmelin.goodsowner.usecar.usercarmanager.UseCarDetailActivity;
import com.ralmelin.goodsowner.usecar.usercarmanager.UserCarActivity;
import com.ralmelin.goodsowner.utils.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Follow a live car-hire order and act on it by its status. */
@RunWith(RobolectricTestRunner.class)
public class FollowOrderTest extends UseCarJob {

    @Test
    public void rejectThenConfirmPickupFollowTheTruckAndConfirmReceipt() throws Exception {
        owner();
        launch();
        String id = order(7);
        Activity live = live(id, "已装货待确认");
        // The full fee is shown with two decimals.
        assertEquals("￥8000.00", ((TextView) live.findViewById(R.id.tv_all_fee)).getText().toString());
        answer(live, R.id.btn_one, "确定拒绝装货吗？");
        waitText(live, "等待重新装货");
        // Rejecting leaves status 9. After the stub reloads the order, confirming leaves 8.
        assertEquals(9, status(held(id)));

        ok(post("/stub/usecar/pickup?id=" + id));
        ok(post("/stub/track?orderId=" + id + "&lat=36.5&lng=117.5"));
        live = live(id, "已装货待确认");
        answer(live, R.id.btn_two, "确认司机已装货吗？");
        waitText(live, "等待司机到达");
        assertEquals(8, status(held(id)));
        com.amap.api.maps.AMap map = ((MapView) live.findViewById(R.id.map_view)).getMap();
        // Polls the map until a marker sits at the stub latitude 36.5.
        Screens.idleUntil(() -> truckAt(map, 36.5), 20000);

        ok(post("/stub/usecar/arrive?id=" + id + "&late=0"));
        live = live(id, "司机已到达，等待签收");
        answer(live, R.id.btn_two, "确定签收吗？");
        next(UseCarDetailActivity.class);
        assertEquals("签收成功", toast());
        // Signing leaves status 19 and moves on to the detail screen with a toast.
        assertEquals(19, status(held(id)));
    }

    @Test
    public void cancelWhileWaitingForTheDriverRefunds() throws Exception {
        owner();
        launch();
        String id = order(3);
        Activity live = live(id, "等待司机接单");
        answer(live, R.id.btn_one, "确定取消用车吗？");
        next(UseCarDetailActivity.class);
        assertEquals(29, status(held(id)));
        // The balance after cancelling equals the 8000 fee, compared with a 0.001 delta since it
        // is a double.
        assertEquals(8000.0, call("/member-service/member/restful/getUserBalance", "{}").get("data").getAsDouble(), 0.001);
    }

    /** UserCarActivity as the order list opens it, once it shows the title. */
    private Activity live(String id, String title) {
        // Set as the order list sets it before opening the live screen.
        SPUtils.put(app, "return_type", 11);
        Activity live = open(UserCarActivity.class, "use_car_id", id);
        Screens.idleUntil(() -> title.equals(((TextView) live.findViewById(R.id.tv_title)).getText().toString()), 20000);
        return live;
    }

    private static void answer(Activity live, int button, String question) {
        click(live, button);
        // The question must be in the dialog, so a wrong button fails here instead of confirming
        // something else.
        assertNotNull(withText(dialog(), question));
        click(dialog().findViewById(R.id.button_confirm));
    }

    private static boolean truckAt(com.amap.api.maps.AMap map, double lat) {
        // Markers without a position are skipped, and latitudes match within 1e-6 because they are
        // doubles.
        for (Marker m : map.getMapScreenMarkers()) {
            if (m.getPosition() != null && Math.abs(m.getPosition().latitude - lat) < 1e-6) return true;
        }
        return false;
    }
}
