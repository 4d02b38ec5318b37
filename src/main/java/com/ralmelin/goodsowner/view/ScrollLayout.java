package com.ralmelin.goodsowner.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.Scroller;

/**
 * 首页上拉面板：内容先停在 paddingTop 处（打开，露出后面的轮播图和菜单），上拉后盖到顶部（关闭）。
 * The layout's android:paddingTop is taken as the open offset and turned into a scroll, so
 * getScrollY() is -paddingTop while open and 0 while closed. The area above the panel lets
 * touches through to the views behind it, so this layout should carry no background itself.
 */
public class ScrollLayout extends FrameLayout {
    private static final int SCROLL_DURATION = 300;

    /**
     * OPENED: the panel rests at its open offset. CLOSED: the panel covers the whole layout.
     */
    public enum Status {
        OPENED, CLOSED
    }

    public interface OnScrollChangedListener {
        /**
         * @param currentProgress 1 when open, 0 when closed, in between while moving
         */
        void onScrollProgressChanged(float currentProgress);

        /**
         * Called when the panel comes to rest at the other end.
         */
        void onScrollFinished(Status currentStatus);

        /**
         * @param top the panel's top, in pixels from the top of this layout
         */
        void onChildScroll(int top);
    }

    private final Scroller scroller;
    private final int touchSlop;
    private final int openOffset;
    private Status status = Status.OPENED;
    private OnScrollChangedListener onScrollChangedListener;

    private float downX;
    private float downY;
    private float lastY;

    public ScrollLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        openOffset = getPaddingTop();
        setPadding(getPaddingLeft(), 0, getPaddingRight(), getPaddingBottom());
        scrollTo(0, -openOffset);
    }

    public void setOnScrollChangedListener(OnScrollChangedListener listener) {
        this.onScrollChangedListener = listener;
    }

    @Override
    public void scrollTo(int x, int y) {
        super.scrollTo(x, y);
        if (openOffset == 0) {
            return;
        }
        int top = -y;
        if (onScrollChangedListener != null) {
            onScrollChangedListener.onScrollProgressChanged((float) top / openOffset);
            onScrollChangedListener.onChildScroll(top);
        }
        Status reached = top == openOffset ? Status.OPENED : top == 0 ? Status.CLOSED : null;
        if (reached != null && reached != status) {
            status = reached;
            if (onScrollChangedListener != null) {
                onScrollChangedListener.onScrollFinished(status);
            }
        }
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollTo(0, scroller.getCurrY());
            postInvalidate();
        }
    }

    private void smoothScrollToTop(int top) {
        scroller.startScroll(0, getScrollY(), 0, -top - getScrollY(), SCROLL_DURATION);
        invalidate();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                lastY = downY;
                // A touch while the panel is still settling catches it where it is.
                if (!scroller.isFinished()) {
                    scroller.forceFinished(true);
                    return true;
                }
                return false;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                float dx = ev.getX() - downX;
                if (Math.abs(dy) < touchSlop || Math.abs(dy) < Math.abs(dx)) {
                    return false;
                }
                lastY = ev.getY();
                // Closed, only a pull down moves the panel; open, only a push up.
                return status == Status.CLOSED ? dy > 0 : dy < 0;
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getY();
                // Only the panel itself can be dragged; above it the touch goes to the views
                // behind this layout.
                return ev.getY() >= -getScrollY();
            case MotionEvent.ACTION_MOVE:
                int top = (int) (-getScrollY() + ev.getY() - lastY);
                scrollTo(0, -Math.max(0, Math.min(openOffset, top)));
                lastY = ev.getY();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Released past the middle, the panel settles at the nearer end.
                smoothScrollToTop(-getScrollY() > openOffset / 2 ? openOffset : 0);
                return true;
            default:
                return false;
        }
    }
}
