/*
 * A single Robolectric test that follows a published order's waybills through the app. It sets up
 * one waybill still under way and one signed, plus a stub track point for the first, then opens
 * the order from the home drawer's order list. Each tab of the waybill screen is selected through
 * page with a tab index and a count, and the activity its row opens is checked. The all tab's
 * export is read back from external storage, and the under-way waybill's detail leads on to its
 * photo viewer and its live track.
 */
package com.ralmelin.goodsowner.publish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ralmelin.goodsowner.ImageActivity;
import com.ralmelin.goodsowner.R;
import com.ralmelin.goodsowner.Screens;
import com.ralmelin.goodsowner.mode.ordermanager.sonorder.activity.ArriveActivity;
import com.ralmelin.goodsowner.mode.ordermanager.sonorder.activity.OrderManagerActivity;
import com.ralmelin.goodsowner.mode.ordermanager.sonorder.activity.TrackActivity;
import com.ralmelin.goodsowner.mode.ordermanager.sonorder.activity.UnderWayActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

/** The waybills of a published order by tab and their export, one waybill, its documents and its live track. */
@RunWith(RobolectricTestRunner.class)
public class WaybillsTest extends PublishJobTest {

    private static final String PHONE = "13900000006";

    @Test
    public void tabsOpenTheWaybillAndItsTrack() throws Exception {
        companyOwner(PHONE, 1000);
        String id = publishOrder(10, 50, "");
        payPublish(PHONE, id);
        String underway = waybill(id, 4, false);
        waybill(id, 6, true);
        // The place is URL-encoded because it travels as Chinese text in the query string.
        post("/stub/track?orderId=" + underway + "&place=" + java.net.URLEncoder.encode("东莞市松山湖", "UTF-8"));
        Activity home = launch();
        click(home, R.id.slidingmenu_myorder_rl);
        // The intent of the one row on tab 2 of the order list is started by hand to reach the
        // waybill screen.
        Activity waybills = Screens.start(openRow(page(next(), 2, 1)));
        assertEquals(OrderManagerActivity.class, waybills.getClass());

        View all = page(waybills, 0, 2);
        // 导出订单 saves the order's waybill list from the file host in 1_goods_owner on the device's storage.
        all.findViewById(R.id.bt_next).performClick();
        File exported = new File(Environment.getExternalStorageDirectory(), "1_goods_owner/ding_dan.xls");
        // Polls until the export has three lines, reading the file afresh on each check.
        Screens.idleUntil(() -> exported.exists() && lines(exported).size() == 3, 20000);
        assertTrue(lines(exported).get(1).contains("粤A12345"));
        View arrived = page(waybills, 2, 1);
        assertEquals(ArriveActivity.class.getName(), openRow(arrived).getComponent().getClassName());
        // Tab 3 is expected to hold no rows.
        page(waybills, 3, 0);
        Intent open = openRow(page(waybills, 1, 1));
        assertEquals(UnderWayActivity.class.getName(), open.getComponent().getClassName());
        Activity detail = Screens.start(open);
        Screens.idleUntil(() -> texts(detail).contains("粤A12345"), 20000);
        click(detail, R.id.iv_load_bill);
        // Only the started intent is checked; the image viewer itself is not created.
        Intent photo = Screens.nextStarted();
        assertEquals(ImageActivity.class.getName(), photo.getComponent().getClassName());
        click(detail, R.id.bt_track);
        Activity track = next();
        assertEquals(TrackActivity.class, track.getClass());
        Screens.idleUntil(() -> texts(track).contains("东莞市松山湖"), 20000);
        assertTrue(texts(track), texts(track).contains(track.getString(R.string.transporting)));
        RecyclerView points = track.findViewById(R.id.recyclerView);
        // The stub's track point must produce at least one entry in the point list.
        assertTrue(points.getAdapter().getItemCount() > 0);
    }

    /**
     * Reads the file as UTF-8 and turns an IOException into an AssertionError, so the helper can
     * sit inside lambdas such as the idleUntil condition without a checked exception.
     */
    private static List<String> lines(File file) {
        try {
            return Files.readAllLines(file.toPath(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }
}
