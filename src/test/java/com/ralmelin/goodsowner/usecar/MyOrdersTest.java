/*
 * Checks the order manager's tabbed lists against three orders created at different statuses, then
 * cancels the unpaid one from its row. rows() switches the ViewPager, finds the tab's fragment by
 * exact class and waits until its list holds the expected count, so each count check is also a
 * wait. Tab 0 lists all three orders, tab 1 two and tab 2 one. After the cancel, tab 3 holds the
 * cancelled one.
 */
package com.ralmelin.goodsowner.usecar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ralmelin.goodsowner.R;
import com.ralmelin.goodsowner.Screens;
import com.ralmelin.goodsowner.usecar.usercarmanager.UseCarDetailActivity;
import com.ralmelin.goodsowner.usecar.usercarmanager.UseCarManagerActivity;
import com.ralmelin.goodsowner.usecar.usercarmanager.UserCarActivity;
import com.ralmelin.goodsowner.usecar.usercarmanager.fragment.UseCar2Fragment;
import com.ralmelin.goodsowner.usecar.usercarmanager.fragment.UseCar3Fragment;
import com.ralmelin.goodsowner.usecar.usercarmanager.fragment.UseCar4Fragment;
import com.ralmelin.goodsowner.usecar.usercarmanager.fragment.UseCarFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** My car-hire orders in five tabs, opening and cancelling from the list. */
@RunWith(RobolectricTestRunner.class)
public class MyOrdersTest extends UseCarJob {

    @Test
    public void tabsShowTheirOrdersAndAnUnpaidOneIsCancelledFromTheList() throws Exception {
        owner();
        Activity home = launch();
        String unpaid = order(1);
        order(5);
        order(18);
        // The side menu's use-car entry opens the manager.
        click(home, R.id.slidingmenu_use_car);
        Activity orders = next(UseCarManagerActivity.class);
        ViewPager pager = orders.findViewById(R.id.mainPager);
        assertEquals(3, rows(orders, pager, 0, UseCarFragment.class, 3).getAdapter().getItemCount());
        assertEquals(2, rows(orders, pager, 1, UseCar2Fragment.class, 2).getAdapter().getItemCount());
        RecyclerView underway = rows(orders, pager, 2, UseCar3Fragment.class, 1);
        assertEquals("待装货", text(row(underway, 0), R.id.tv_status));
        assertEquals("￥8000.00", text(row(underway, 0), R.id.tv_money));
        // Tapping an underway row starts the live order screen; only the started intent is
        // checked.
        click(row(underway, 0).findViewById(R.id.layout_use_car));
        assertEquals(UserCarActivity.class.getName(), Screens.nextStarted().getComponent().getClassName());

        RecyclerView all = rows(orders, pager, 0, UseCarFragment.class, 3);
        View row = null;
        // Row order in the all tab is not relied on, so the unpaid row is found by its status
        // text.
        for (int i = 0; i < 3; i++) {
            if ("待支付".equals(text(row(all, i), R.id.tv_status))) row = row(all, i);
        }
        assertNotNull(row);
        click(row.findViewById(R.id.btn_one));
        assertNotNull(withText(dialog(), "确定取消用车吗？"));
        click(dialog().findViewById(R.id.button_confirm));
        Activity detail = next(UseCarDetailActivity.class);
        assertEquals("取消成功", toast());
        // The cancel leaves status 28 and moves on to the detail screen.
        assertEquals(28, status(held(unpaid)));
        // Tab 3 is checked after the cancel and must hold exactly the cancelled order.
        assertEquals(1, rows(orders, pager, 3, UseCar4Fragment.class, 1).getAdapter().getItemCount());
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Shows the tab and waits for its list to hold n rows. */
    private static RecyclerView rows(Activity orders, ViewPager pager, int tab, Class<? extends Fragment> type, int n) {
        pager.setCurrentItem(tab);
        // A short idle lets the selected page's fragment attach before the lookup.
        Screens.idleFor(100);
        Fragment page = null;
        for (Fragment f : ((FragmentActivity) orders).getSupportFragmentManager().getFragments()) {
            // An exact class match skips subclasses. If several match, the last wins. If none
            // match, page stays null and getView fails with a NullPointerException.
            if (f.getClass() == type) page = f;
        }
        RecyclerView list = page.getView().findViewById(R.id.recycle);
        // Waiting for n rows also covers the list's asynchronous load.
        Screens.idleUntil(() -> list.getAdapter().getItemCount() == n, 20000);
        return list;
    }
}
