/*
 * A Robolectric test that manages one paid published order through its manager screen: open its
 * details, stop and resume it, cancel it with a reason, then read that reason from the cancelled
 * list. Each action goes through the look menu and a confirm dialog, and its effect is checked
 * both in the UI and in the backend's held copy of the order through publishOrderHeld. The setup
 * helpers and page, openRow and next come from PublishJobTest.
 */
package com.ralmelin.goodsowner.publish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;

import com.ralmelin.goodsowner.R;
import com.ralmelin.goodsowner.Screens;
import com.ralmelin.goodsowner.mode.ordermanager.CancelOrderActivity;
import com.ralmelin.goodsowner.mode.ordermanager.LookCancelReasonActivity;
import com.ralmelin.goodsowner.mode.ordermanager.SuccessActivity;
import com.ralmelin.goodsowner.mode.ordermanager.publishorder.activity.PublishOrderManagerActivity;
import com.ralmelin.goodsowner.mode.ordermanager.sonorder.activity.OrderManagerActivity;
import com.ralmelin.goodsowner.mode.publishorder.PublishOrderDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Manage one published order: details, stop / resume, cancel with a reason, read the reason. */
@RunWith(RobolectricTestRunner.class)
public class ManagePublishOrderTest extends PublishJobTest {

    /**
     * One company owner phone for the whole test.
     */
    private static final String PHONE = "13900000005";

    /** My orders → the tab given → its only row → the order's manager screen. */
    private static Activity orderManager(Activity list, int tab) {
        // The chosen tab of my orders is expected to hold this single order, so its first page's
        // row is opened.
        Activity manager = Screens.start(openRow(page(list, tab, 1)));
        assertEquals(OrderManagerActivity.class, manager.getClass());
        return manager;
    }

    /**
     * Order actions sit behind the look menu, so it must be opened before an item is clicked.
     */
    private static void menu(Activity manager, int item) {
        click(manager, R.id.look);
        click(manager, item);
    }

    private static void confirmDialog() {
        // Finds the dialog showing a confirm button; the idle lets the confirmed request start.
        Dialog d = dialogWith(R.id.button_confirm);
        d.findViewById(R.id.button_confirm).performClick();
        Screens.idleFor(50);
    }

    @Test
    public void stopsResumesCancelsAndShowsTheReason() throws Exception {
        companyOwner(PHONE, 1000);
        String id = publishOrder(10, 50, "钢卷");
        // Only a paid order appears under the tab opened below.
        payPublish(PHONE, id);
        Activity home = launch();
        click(home, R.id.slidingmenu_myorder_rl);
        Activity list = next();
        Activity manager = orderManager(list, 2);

        menu(manager, R.id.publish_order_detail);
        Activity detail = next();
        assertEquals(PublishOrderDetailActivity.class, detail.getClass());
        String no = publishOrderHeld(id).get("goodsResourceNo").getAsString();
        // The detail is filled from a request, so the wait checks that the backend's order number
        // appears on screen.
        Screens.idleUntil(() -> texts(detail).contains(no) && texts(detail).contains("煤炭"), 20000);

        menu(manager, R.id.stop_order);
        confirmDialog();
        Screens.idleUntil(() -> manager.getString(R.string.have_stop_order).equals(toast()), 20000);
        // Stopping sets the held order's status to 5; resuming, below, sets it back to 2.
        assertEquals(5, publishOrderHeld(id).get("status").getAsInt());
        // The same menu item resumes a stopped order.
        menu(manager, R.id.stop_order);
        confirmDialog();
        Screens.idleUntil(() -> manager.getString(R.string.have_reserver_order).equals(toast()), 20000);
        assertEquals(2, publishOrderHeld(id).get("status").getAsInt());

        menu(manager, R.id.cancel_order);
        confirmDialog();
        Activity cancel = next();
        assertEquals(CancelOrderActivity.class, cancel.getClass());
        // Submitting is disabled until a reason is typed.
        assertFalse(cancel.findViewById(R.id.bt_next).isEnabled());
        type(cancel, R.id.cancel_reason, "计划有变");
        click(cancel, R.id.bt_next);
        Activity success = next();
        assertEquals(SuccessActivity.class, success.getClass());
        // Cancelling sets status 4 and stores the typed reason as cancelDescribe.
        assertEquals(4, publishOrderHeld(id).get("status").getAsInt());
        assertEquals("计划有变", publishOrderHeld(id).get("cancelDescribe").getAsString());
        // Back from the success screen returns to the order list.
        click(success, R.id.title_back);
        Activity again = next();
        assertEquals(PublishOrderManagerActivity.class, again.getClass());

        Activity cancelled = orderManager(again, 3);
        // A cancelled order no longer offers cancel; the stop item opens its cancel reason
        // instead.
        assertFalse(cancelled.findViewById(R.id.cancel_order).isShown());
        menu(cancelled, R.id.stop_order);
        Activity reason = next();
        assertEquals(LookCancelReasonActivity.class, reason.getClass());
        assertTrue(texts(reason), texts(reason).contains("计划有变"));
    }
}
