/*
 * Shows a fixed list of ready-made views as pager pages. Each page object is the view itself, so
 * adding, removing and matching a page all work through the same list entry.
 */
package com.ralmelin.goodsowner.mode.home.adapter;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * 介绍 : 轮播图片的适配器
 */
public class ImagePagerAdapter extends PagerAdapter {
    /**
     * 图片集
     */
    private final List<View> pages;

    private Activity activity;

    public ImagePagerAdapter(Activity activity,List<View> pages){
      
        this.pages=pages;
        this.activity = activity;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The view added here is also returned as the page key, which is why isViewFromObject can
        // compare by identity.
        container.addView(pages.get(position));
        return pages.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object)
    {
        // Removes by position from the same list, so the list must not be reordered while the
        // pager shows it.
        container.removeView(pages.get(position));
    }

    @Override
    public boolean isViewFromObject(View view, Object object)
    {
        return view==object;
    }

    @Override
    public int getCount() {
        return pages.size();
    }

}
