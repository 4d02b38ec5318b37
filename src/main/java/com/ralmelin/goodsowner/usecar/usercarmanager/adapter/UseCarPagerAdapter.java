/*
 * Supplies a ViewPager with five tabs of use-car order lists, with one fragment class per tab and
 * tab titles taken from the titles array. getItem builds each fragment on first request with the
 * stored Context and keeps it in a field, so later requests for the same position reuse that
 * instance. getCount and getPageTitle both read the titles array, so the number of tabs follows
 * its length.
 */
package com.ralmelin.goodsowner.usecar.usercarmanager.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.ralmelin.goodsowner.usecar.usercarmanager.fragment.UseCar2Fragment;
import com.ralmelin.goodsowner.usecar.usercarmanager.fragment.UseCar3Fragment;
import com.ralmelin.goodsowner.usecar.usercarmanager.fragment.UseCar4Fragment;
import com.ralmelin.goodsowner.usecar.usercarmanager.fragment.UseCar5Fragment;
import com.ralmelin.goodsowner.usecar.usercarmanager.fragment.UseCarFragment;

public class UseCarPagerAdapter extends FragmentPagerAdapter {
    /**
     * Five entries whose order must match positions 0 to 4 in getItem's switch, since getCount and
     * getPageTitle index this array directly.
     */
    private String[] titles = {"全部","待处理","进行中","已完成","申诉单"};
    private UseCarFragment fragment1;
    private UseCar2Fragment fragment2;
    private UseCar3Fragment fragment3;
    private UseCar4Fragment fragment4;
    private UseCar5Fragment fragment5;
    private Context context;

    public UseCarPagerAdapter(FragmentManager fm,Context context) {
        super(fm);
        this.context =context;
    }

    @Override
    public Fragment getItem(int position) {
        switch (position){
            case 0:
                if (fragment1 == null) {
                    fragment1 = new UseCarFragment(context);
                }
                return fragment1;
            case 1:
                if (fragment2 == null) {
                    fragment2 = new UseCar2Fragment(context);
                }
                return fragment2;
            case 2:
                if (fragment3 == null) {
                    fragment3 = new UseCar3Fragment(context);
                }
                return fragment3;
            case 3:
                if (fragment4 == null) {
                    fragment4 = new UseCar4Fragment(context);
                }
                return fragment4;
            case 4:
                if (fragment5 == null) {
                    fragment5 = new UseCar5Fragment(context);
                }
                return fragment5;

        }
        // Reached only for a position outside 0 to 4, which getCount does not report while titles
        // holds five entries.
        return null;

    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A position outside the array bounds throws ArrayIndexOutOfBoundsException.
        return titles[position];
    }
}
