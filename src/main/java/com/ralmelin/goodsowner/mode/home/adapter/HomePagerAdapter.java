/*
 * Feeds a three-page pager with PublishOrderFragment pages, handing each the activity given to the
 * constructor and a page number one above its position, so positions 0, 1 and 2 get 1, 2 and 3.
 * getCount fixes the count at three, so getItem's null branch is reached only for positions
 * outside that range.
 */
package com.ralmelin.goodsowner.mode.home.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;

import com.ralmelin.goodsowner.mode.home.order.PublishOrderFragment;

public class HomePagerAdapter extends FragmentPagerAdapter {

    private PublishOrderFragment firstPage;
    private PublishOrderFragment secondPage;
    private PublishOrderFragment thirdPage;
    /**
     * The activity passed to every PublishOrderFragment that getItem creates.
     */
    private FragmentActivity fragmentManager;

    public HomePagerAdapter(FragmentManager fm, FragmentActivity manager) {
        super(fm);
        fragmentManager = manager;
    }

    // Pages are created lazily and cached.
    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                if (firstPage == null) firstPage = new PublishOrderFragment(fragmentManager,1);
                return firstPage;
            case 1:
                if (secondPage == null) secondPage = new PublishOrderFragment(fragmentManager, 2);
                return secondPage;
            case 2:
                if (thirdPage == null) thirdPage = new PublishOrderFragment(fragmentManager,3);
                return thirdPage;
            default:
                return null;
        }
    }


    @Override
    public int getCount() {
        return 3;
    }
}
