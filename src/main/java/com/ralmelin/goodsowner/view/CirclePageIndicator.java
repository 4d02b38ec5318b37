/*
 * Draws a centred row of dots, one for each pager page, with the current page's dot in the
 * highlight colour. setViewPager stores the pager, reads its current item and adds a page listener
 * that updates currentPage and redraws. Measuring and drawing both read the page count from the
 * adapter each time, so with no pager or adapter the view measures to its padding and draws
 * nothing.
 */
package com.ralmelin.goodsowner.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * 圆点指示器：一页一个圆点，当前页的圆点高亮
 */
public class CirclePageIndicator extends View {
    private static final int COLOR_SELECTED = 0xFFFF5C00;
    private static final int COLOR_NORMAL = 0xFFCCCCCC;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;
    private final float gap;

    private ViewPager viewPager;
    private int currentPage;

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        // Radius and gap are given in dp; at density 2 the radius is 8 px and the gap 16 px.
        radius = 4 * density;
        gap = 8 * density;
    }

    /**
     * The dot count is read from the pager's adapter, so the adapter must be set first. The
     * indicator adds its own page listener and leaves the caller's listeners alone.
     */
    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        currentPage = viewPager.getCurrentItem();
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                currentPage = position;
                invalidate();
            }
        });
        // The dot count may differ from the last measure, so the size is computed again.
        requestLayout();
        invalidate();
    }

    private int getPageCount() {
        if (viewPager == null || viewPager.getAdapter() == null) {
            return 0;
        }
        return viewPager.getAdapter().getCount();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = getPageCount();
        // For 3 pages at density 1: 3*8 + 2*8 + 1 = 41 px, plus padding. The extra pixel covers
        // the cast to int.
        int width = (int) (getPaddingLeft() + getPaddingRight() + count * 2 * radius + Math.max(0, count - 1) * gap + 1);
        int height = (int) (getPaddingTop() + getPaddingBottom() + 2 * radius + 1);
        // resolveSize lets an exact or smaller parent size override the wanted size.
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = getPageCount();
        if (count == 0) {
            return;
        }
        // The row of dots is centred in the view.
        float rowWidth = count * 2 * radius + (count - 1) * gap;
        // x starts at the first dot's centre: half the spare width inside the padding, plus one
        // radius.
        float x = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - rowWidth) / 2 + radius;
        float y = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        for (int i = 0; i < count; i++) {
            paint.setColor(i == currentPage ? COLOR_SELECTED : COLOR_NORMAL);
            canvas.drawCircle(x, y, radius, paint);
            // Each step moves one diameter plus one gap.
            x += 2 * radius + gap;
        }
    }
}
