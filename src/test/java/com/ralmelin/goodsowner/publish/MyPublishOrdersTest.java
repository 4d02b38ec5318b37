/*
 * Drives the owner's order manager through its pager tabs and list filters against orders created
 * on the backend. manager() publishes three orders, pays one, then opens the manager from the home
 * drawer. Both tests start from that setup, so every row count asserted here comes from it. Tabs
 * are read through page(), which waits for a given row count. Rows are opened with openRow(),
 * which returns the started intent without following it.
 */
package com.ralmelin.goodsowner.publish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ralmelin.goodsowner.R;
import com.ralmelin.goodsowner.Screens;
import com.ralmelin.goodsowner.mode.ordermanager.publishorder.activity.PublishOrderManagerActivity;
import com.ralmelin.goodsowner.mode.ordermanager.sonorder.activity.OrderManagerActivity;
import com.ralmelin.goodsowner.mode.publishorder.ConfirmPayActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** My published orders, by tab, with the remark and date filters. */
@RunWith(RobolectricTestRunner.class)
public class MyPublishOrdersTest extends PublishJobTest {

    private static final String PHONE = "13900000004";
    /**
     * Id of the first order, unpaid and carrying the remark the filter test searches for; set by
     * manager().
     */
    private String unpaid;
    /**
     * Id of the only paid order of the three.
     */
    private String paid;

    /** Two unpaid orders (one "急件") and one paid; home → drawer "我的订单". */
    private Activity manager() throws Exception {
        companyOwner(PHONE, 1000);
        unpaid = publishOrder(10, 50, "急件");
        publishOrder(5, 40, "普通");
        paid = publishOrder(8, 30, "");
        // Paying one order leaves two unpaid and one paid, which gives the row counts 3, 2, 1 and
        // 0 asserted for tabs 0 to 3.
        payPublish(PHONE, paid);
        Activity home = launch();
        click(home, R.id.slidingmenu_myorder_rl);
        Activity manager = next();
        assertEquals(PublishOrderManagerActivity.class, manager.getClass());
        return manager;
    }

    @Test
    public void tabsShowTheirOrdersAndOpenThem() throws Exception {
        Activity manager = manager();
        assertTrue(texts(manager).contains("全部"));
        View all = page(manager, 0, 3);
        assertTrue(String.join("|", Screens.texts(all)), Screens.texts(all).contains("3"));
        Intent pay = openRow(page(manager, 1, 2));
        assertEquals(ConfirmPayActivity.class.getName(), pay.getComponent().getClassName());
        // Rows on the unpaid tab open the pay screen with type "2", the same extra
        // PayPublishOrderTest passes when it starts ConfirmPayActivity directly.
        assertEquals("2", pay.getStringExtra("type"));
        Intent waybills = openRow(page(manager, 2, 1));
        assertEquals(OrderManagerActivity.class.getName(), waybills.getComponent().getClassName());
        page(manager, 3, 0);
    }

    @Test
    public void remarkAndDateFiltersNarrowTheList() throws Exception {
        Activity manager = manager();
        View all = page(manager, 0, 3);
        ((android.widget.TextView) all.findViewById(R.id.et_note)).setText("急件");
        all.findViewById(R.id.query).performClick();
        // The remark filter leaves only the order published with that remark, so exactly one row
        // remains, and opening it carries the unpaid id.
        Screens.idleUntil(() -> ((RecyclerView) all.findViewById(R.id.recycle)).getAdapter().getItemCount() == 1, 20000);
        assertEquals(unpaid, openRow(all).getStringExtra("publish_order_id"));
        all.findViewById(R.id.time_start).performClick();
        pickDay(5);
        all.findViewById(R.id.time_end).performClick();
        pickDay(1);
        // A start five days ahead and an end one day ahead form an inverted range, which the
        // screen rejects with this toast.
        assertEquals(manager.getString(R.string.arrive_time_should_after_start_time), toast());
        all.findViewById(R.id.reset).performClick();
        Screens.idleUntil(() -> ((RecyclerView) all.findViewById(R.id.recycle)).getAdapter().getItemCount() == 3, 20000);
        all.findViewById(R.id.time_start).performClick();
        pickDay(3);
        all.findViewById(R.id.query).performClick();
        // All three orders load today (see publishOrder), so a start date three days ahead
        // excludes every one and the list empties.
        Screens.idleUntil(() -> ((RecyclerView) all.findViewById(R.id.recycle)).getAdapter().getItemCount() == 0, 20000);
    }
}
