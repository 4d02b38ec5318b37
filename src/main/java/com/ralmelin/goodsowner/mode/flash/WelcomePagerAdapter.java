/*
 * Feeds a fixed list of already inflated welcome pages to a ViewPager. It adds and removes the
 * same View objects and uses each view as its own page key. It also wires the start button on the
 * third page, which opens MainActivity, stores is_login as false and closes the welcome screen.
 */
package com.ralmelin.goodsowner.mode.flash;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.ralmelin.goodsowner.R;
import com.ralmelin.goodsowner.mode.home.MainActivity;
import com.ralmelin.goodsowner.utils.SPUtils;

import java.util.List;

class WelcomePagerAdapter extends PagerAdapter {

    /**
     * Used as passed in, not copied; its size is the page count and its order is the page order.
     */
    private final List<View> pageViews;

    private Activity activity;

    public WelcomePagerAdapter(Activity activity , List<View> pageViews) {
        this.pageViews = pageViews;
        this.activity = activity ;
    }

    @Override
    public int getCount() {
        return this.pageViews.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object obj) {  //判断对象是否相等
        // instantiateItem returns the page View itself as the key, so a plain identity check
        // matches a view to its page.
        return view == obj;
    }
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {  //销毁position位置的界面
        // Removes the stored view for that position; the view is kept in the list, so it can be
        // added again later.
        container.removeView(this.pageViews.get(position));
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {  //实例化position位置的界面（理解成ListView条目）
        container.addView(pageViews.get(position));
        // Needs at least three pages; with fewer, get(2) throws IndexOutOfBoundsException. The
        // listener is set again on each call, and each time it replaces the previous one.
        pageViews.get(2).findViewById(R.id.start).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.startActivity(new Intent(activity ,MainActivity.class));
                SPUtils.put(activity,"is_login",false);
                activity.finish();
            }
        });
        return this.pageViews.get(position);
    }
}
