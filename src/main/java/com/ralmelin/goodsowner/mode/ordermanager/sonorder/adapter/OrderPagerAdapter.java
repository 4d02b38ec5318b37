/*
 * Supplies the five tabs of the order screen to a pager, with each position mapped to one order
 * fragment and the titles array giving the tab label for the same position. getItem builds each
 * fragment on first request and keeps it in a field, so later requests for that position return
 * the same instance. getCount follows the title array, so adding a tab means adding both a title
 * and a case.
 */
package com.ralmelin.goodsowner.mode.ordermanager.sonorder.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.ralmelin.goodsowner.mode.ordermanager.sonorder.fragment.OrderAllFragment;
import com.ralmelin.goodsowner.mode.ordermanager.sonorder.fragment.OrderErrorFragment;
import com.ralmelin.goodsowner.mode.ordermanager.sonorder.fragment.OrderFinishFragment;
import com.ralmelin.goodsowner.mode.ordermanager.sonorder.fragment.OrderUnderwayFragment;
import com.ralmelin.goodsowner.mode.ordermanager.sonorder.fragment.OrderWaitReceiveFragment;

public class OrderPagerAdapter extends FragmentPagerAdapter {
    /**
     * Order matches the cases in getItem: index 0 is the all-orders fragment, then underway,
     * wait-receive, finish and error.
     */
    private String[] titles = new String[]{"全部", "进行中", "待签收", "已完成", "异常"};

    private OrderAllFragment allFragment;
    private OrderUnderwayFragment underwayFragment;
    private OrderWaitReceiveFragment waitReceiveFragment;
    private OrderFinishFragment finishFragment;
    private OrderErrorFragment errorFragment;
    private Context context;

    public OrderPagerAdapter(FragmentManager supportFragmentManager, Context context) {
        super(supportFragmentManager);
        this.context = context;
    }

    @Override
    public Fragment getItem(int position) {
        // A position outside 0 to 4 matches no case and returns null.
        Fragment fragment = null;
        switch (position) {
            case 0:
                if (allFragment == null)
                    allFragment = new OrderAllFragment(context);
                fragment = allFragment;
                break;
            case 1:
                if (underwayFragment == null)
                    underwayFragment = new OrderUnderwayFragment(context);
                fragment = underwayFragment;
                break;
            case 2:
                if (waitReceiveFragment == null)
                    waitReceiveFragment = new OrderWaitReceiveFragment(context);
                fragment = waitReceiveFragment;
                break;
            case 3:
                if (finishFragment == null)
                    finishFragment = new OrderFinishFragment(context);
                fragment = finishFragment;
                break;
            case 4:
                if (errorFragment == null)
                    errorFragment = new OrderErrorFragment(context);
                fragment = errorFragment;
                break;
        }
        return fragment;
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Indexes titles directly, so a position of 5 or more throws
        // ArrayIndexOutOfBoundsException.
        return titles[position];
    }
}
