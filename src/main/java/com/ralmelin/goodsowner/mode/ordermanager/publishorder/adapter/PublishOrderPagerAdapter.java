/*
 * Supplies the five tabs of the published-order pager, each backed by its own fragment class, with
 * tab titles taken from a fixed array. getItem builds a fragment the first time its position is
 * requested and returns the same instance afterwards. getCount and getPageTitle both read the
 * titles array, so its order must match the getItem cases.
 */
package com.ralmelin.goodsowner.mode.ordermanager.publishorder.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.ralmelin.goodsowner.mode.ordermanager.publishorder.fragment.PublishAllFragment;
import com.ralmelin.goodsowner.mode.ordermanager.publishorder.fragment.PublishErrorFragment;
import com.ralmelin.goodsowner.mode.ordermanager.publishorder.fragment.PublishFinishFragment;
import com.ralmelin.goodsowner.mode.ordermanager.publishorder.fragment.PublishIngFragment;
import com.ralmelin.goodsowner.mode.ordermanager.publishorder.fragment.PublishWaitPayFragment;

public class PublishOrderPagerAdapter extends FragmentPagerAdapter {
    /**
     * One cached fragment per tab, created on first request in getItem and kept as long as this
     * adapter lives.
     */
    private PublishAllFragment allFragment;
    private PublishWaitPayFragment waitPayFragment;
    private PublishIngFragment ingFragment;
    private PublishFinishFragment finishFragment;
    private PublishErrorFragment errorFragment;

    /**
     * Tab labels by position: all, awaiting payment, in progress, finished and abnormal, matching
     * getItem cases 0 to 4.
     */
    private String[] titles = {"全部", "待支付", "进行中", "已完成", "异常"};
    private Context context;


    public PublishOrderPagerAdapter(FragmentManager fm, Context context) {
        super(fm);
        this.context = context;
    }

    @Override
    public Fragment getItem(int i) {
        switch (i) {
            case 0:
                if (allFragment == null) {
                    allFragment = new PublishAllFragment(context);
                }
                return allFragment;
            case 1:
                if (waitPayFragment == null) {
                    waitPayFragment = new PublishWaitPayFragment(context);
                }
                return waitPayFragment;
            case 2:
                if (ingFragment == null) {
                    ingFragment = new PublishIngFragment(context);
                }
                return ingFragment;
            case 3:
                if (finishFragment == null) {
                    finishFragment = new PublishFinishFragment(context);
                }
                return finishFragment;
            case 4:
                if (errorFragment == null) {
                    errorFragment = new PublishErrorFragment(context);
                }
                return errorFragment;
            // Positions past 4 fall through and return null; getCount keeps the pager from asking
            // for them while titles has five entries.
            default:
                break;
        }
        return null;
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The position indexes titles directly, so a value outside 0 to 4 throws
        // ArrayIndexOutOfBoundsException.
        return titles[position];
    }
}
