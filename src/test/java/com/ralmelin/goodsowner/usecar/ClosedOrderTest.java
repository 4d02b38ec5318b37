/*
 * Checks what a finished or cancelled car-hire order shows once it is closed. The first test seeds
 * two track points through stubs, with the clock moved 60 minutes between them, lets the truck
 * arrive and sets status 19. It then compares the detail and track screens with the order the
 * server holds. The second test cancels an order through the trade service and checks that its
 * only remaining action books again.
 */
package com.ralmelin.goodsowner.usecar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.amap.api.maps.MapView;
import com.amap.api.maps.model.Marker;
import com.google.gson.JsonObject;
import com.ralmelin.goodsowner.R;
import com.ralmelin.goodsowner.Screens;
import com.ralmelin.goodsowner.usecar.searchcar.SearchActivity;
import com.ralmelin.goodsowner.usecar.usercarmanager.LookTrackActivity;
import com.ralmelin.goodsowner.usecar.usercarmanager.UseCarDetailActivity;
import com.ralmelin.goodsowner.usecar.usercarmanager.UserCarActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashSet;
import java.util.Set;

/** A closed car-hire order's detail, its track, and booking again. */
@RunWith(RobolectricTestRunner.class)
public class ClosedOrderTest extends UseCarJob {

    @Test
    public void finishedOrderShowsItsDetailAndTrack() throws Exception {
        owner();
        launch();
        String id = order(8);
        // The two places are posted with the clock moved between them. Rows 3 and 2 below expect
        // the earlier Jinan point under the later Nanjing one.
        ok(post("/stub/track?orderId=" + id + "&place=" + android.net.Uri.encode("济南市历城区")));
        ok(post("/stub/clock?minutes=60"));
        ok(post("/stub/track?orderId=" + id + "&place=" + android.net.Uri.encode("南京市玄武区")));
        ok(post("/stub/usecar/arrive?id=" + id + "&late=0"));
        ok(call("/trade-service/tradeUseCar/updateUseCar?id=" + id + "&status=19", "{}"));
        // Read after every change, so the detail assertions compare against the final stored
        // order.
        JsonObject held = held(id);

        Activity detail = open(UseCarDetailActivity.class, "use_car_id", id);
        waitText(detail, app.getString(R.string.use_car_finished));
        View root = detail.getWindow().getDecorView();
        assertTrue(shows(root, held.get("useCarNo").getAsString()) && shows(root, held.get("vehicleNo").getAsString())
                && shows(root, "东华门大街1号") && shows(root, "南京东路1号") && shows(root, "日用品"));
        click(detail, R.id.call_driver);
        // The call button starts a dial intent whose data is tel: plus the driver's mobile from
        // the held order.
        Intent call = Screens.nextStarted();
        assertEquals("tel:" + held.get("driverUserMobile").getAsString(), call.getDataString());

        click(detail, R.id.btn_next);
        Activity track = next(LookTrackActivity.class);
        RecyclerView list = track.findViewById(R.id.recyclerView);
        // The track list fills asynchronously. The test waits for all 5 rows before reading rows 2
        // and 3.
        Screens.idleUntil(() -> list.getAdapter().getItemCount() == 5, 20000);
        assertTrue(shows(track.getWindow().getDecorView(), held.get("useCarNo").getAsString()));
        assertTrue(Screens.texts(row(list, 2)).contains("南京市玄武区"));
        assertTrue(Screens.texts(row(list, 3)).contains("济南市历城区"));
        // Collects the latitude of each marker that has a position. The set's text is the failure
        // message, so a miss shows what was drawn.
        Set<Double> lats = new HashSet<>();
        for (Marker m : ((MapView) track.findViewById(R.id.map_view)).getMap().getMapScreenMarkers()) {
            if (m.getPosition() != null) lats.add(m.getPosition().latitude);
        }
        assertTrue(lats.toString(), lats.contains(39.91) && lats.contains(31.23) && lats.contains(36.68) && lats.contains(32.048));
    }

    @Test
    public void cancelledOrderLeadsToBookingAgain() throws Exception {
        owner();
        launch();
        String id = order();
        ok(call("/trade-service/tradeUseCar/cancelUseCar", "{id:'" + id + "'}"));
        // Cancelling leaves the order at status 28.
        assertEquals(28, status(held(id)));

        // Opening the live screen for a cancelled order moves on to the detail screen.
        open(UserCarActivity.class, "use_car_id", id);
        Activity detail = next(UseCarDetailActivity.class);
        waitText(detail, app.getString(R.string.use_car_again));
        // Only booking again remains: btn_two is hidden, and btn_next opens search and finishes
        // the detail screen.
        assertEquals(View.GONE, detail.findViewById(R.id.btn_two).getVisibility());
        click(detail, R.id.btn_next);
        next(SearchActivity.class);
        assertTrue(detail.isFinishing());
    }
}
