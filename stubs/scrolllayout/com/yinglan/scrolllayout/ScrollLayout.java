/*
 * Stand-in for yinglan's ScrollLayout (com.yinglan.scrolllayout), which is not served here.
 * Written from the app's calls: only the members the app uses.
 */
package com.yinglan.scrolllayout;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * A panel over a map that the user pulls down (opened: its content starts {@link #OPEN_OFFSET_DP}
 * below the top, the map shows above it) or up (closed: the content fills the view). The content
 * is moved by scrolling the layout, so the scroll offset is minus the content's top. It starts
 * opened, tells its listener so after the first layout, and reports every move as a progress from
 * 0 (closed) to 1 (opened). A release snaps to the nearer end. Without a background from the
 * layout it gets a transparent one, which callers fade.
 */
public class ScrollLayout extends FrameLayout {

    /**
     * Where the panel rests.
     */
    public enum Status {
        OPENED, CLOSED
    }

    public interface OnScrollChangedListener {

        /**
         * @param currentProgress 0 when closed, 1 when opened
         */
        void onScrollProgressChanged(float currentProgress);

        void onScrollFinished(Status currentStatus);

        void onChildScroll(int top);
    }

    static final int OPEN_OFFSET_DP = 300;

    private final int openOffset;
    private final int touchSlop;
    private Status status = Status.OPENED;
    private OnScrollChangedListener listener;
    private boolean allowHorizontalScroll;
    private boolean laidOut;
    private float downX;
    private float downY;
    private float lastY;
    private boolean dragging;

    public ScrollLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        openOffset = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, OPEN_OFFSET_DP,
                getResources().getDisplayMetrics());
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        if (getBackground() == null) {
            setBackgroundColor(Color.TRANSPARENT);
        }
        scrollTo(0, -openOffset);
    }

    public void setOnScrollChangedListener(OnScrollChangedListener listener) {
        this.listener = listener;
    }

    /**
     * Whether sideways drags go to the content (true) or are held back by the panel (false).
     */
    public void setAllowHorizontalScroll(boolean allowHorizontalScroll) {
        this.allowHorizontalScroll = allowHorizontalScroll;
    }

    public void scrollToOpen() {
        settle(Status.OPENED);
    }

    public void scrollToClose() {
        settle(Status.CLOSED);
    }

    private void settle(Status target) {
        scrollTo(0, target == Status.OPENED ? -openOffset : 0);
        status = target;
        if (listener != null) {
            listener.onScrollFinished(status);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (!laidOut) {
            laidOut = true;
            if (listener != null) {
                listener.onScrollFinished(status);
            }
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (listener != null && openOffset > 0) {
            listener.onScrollProgressChanged(-t / (float) openOffset);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                lastY = downY;
                dragging = false;
                return false;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                float dy = ev.getY() - downY;
                if (Math.abs(dy) > touchSlop && Math.abs(dy) > Math.abs(dx)) {
                    // closed, the content scrolls itself; pulling down takes the panel only once
                    // the content under the finger is at its top
                    boolean closed = getScrollY() >= 0;
                    if (!closed || (dy > 0 && !canScroll(this, (int) ev.getX(), (int) ev.getY() + getScrollY(), -1))) {
                        dragging = true;
                        lastY = ev.getY();
                        return true;
                    }
                } else if (!allowHorizontalScroll && Math.abs(dx) > touchSlop) {
                    return true;
                }
                return false;
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                // above the content the touch belongs to what lies under the panel
                return event.getY() >= -getScrollY();
            case MotionEvent.ACTION_MOVE:
                int target = (int) (getScrollY() - (event.getY() - lastY));
                scrollTo(0, Math.max(-openOffset, Math.min(0, target)));
                lastY = event.getY();
                dragging = true;
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    settle(-getScrollY() > openOffset / 2 ? Status.OPENED : Status.CLOSED);
                }
                return true;
            default:
                return true;
        }
    }

    /**
     * Whether a view under the point (in the coordinates of view's content) can scroll in the
     * direction.
     */
    private static boolean canScroll(View view, int x, int y, int direction) {
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View child = group.getChildAt(i);
                if (child.getVisibility() == VISIBLE
                        && x >= child.getLeft() && x < child.getRight()
                        && y >= child.getTop() && y < child.getBottom()) {
                    if (child.canScrollVertically(direction)
                            || canScroll(child, x - child.getLeft() + child.getScrollX(),
                            y - child.getTop() + child.getScrollY(), direction)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }
}
