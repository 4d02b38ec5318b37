/*
 * Supplies a three-page fragment pager in which every page is a UseCarFragment2 that differs only
 * by the number 1, 2 or 3 passed with the stored activity. Each page is created the first time
 * getItem asks for its position and kept in its own field, so later calls for that position return
 * the same instance.
 */
package com.ralmelin.goodsowner.mode.home.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;

import com.ralmelin.goodsowner.mode.home.order.UseCarFragment2;

public class HomePagerAdapter2 extends FragmentPagerAdapter {
    /**
     * Activity handed to every UseCarFragment2 this adapter creates; it is separate from the
     * FragmentManager given to the superclass.
     */
    private FragmentActivity fragmentManager;

    private UseCarFragment2 firstFragment;

    private UseCarFragment2 secondFragment;

    private UseCarFragment2 thirdFragment;

    public HomePagerAdapter2(FragmentManager fm, FragmentActivity fragmentManager) {
        super(fm);
        this.fragmentManager = fragmentManager;

    }

    @Override
    public Fragment getItem(int position) {
        // Positions 0, 1 and 2 map to fragment arguments 1, 2 and 3; any other position falls
        // through to null, which getCount keeps the pager from asking for.
        switch (position) {
            case 0:
                if (firstFragment == null) {
                    firstFragment = new UseCarFragment2(fragmentManager, 1);
                }
                return firstFragment;
            case 1:
                if (secondFragment == null)
                    secondFragment = new UseCarFragment2(fragmentManager, 2);
                return secondFragment;
            case 2:
                if (thirdFragment == null)
                    thirdFragment = new UseCarFragment2(fragmentManager, 3);
                return thirdFragment;
        }
        return null;
    }

    @Override
    public int getCount() {
        return 3;
    }
}
