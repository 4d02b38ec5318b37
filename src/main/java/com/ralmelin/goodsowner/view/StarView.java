/*
 * Draws five stars in a row and lights them up to a fractional mark. When a listener is set and
 * input is allowed, it turns taps and drags into a new mark. onMeasure takes the star size from
 * the content height, so stars are square and the width follows from five sizes plus four gaps.
 * onDraw rebuilds the star path at the current size and paints each star in COLOR_OFF, then in
 * COLOR_ON clipped to its lit fraction. onTouchEvent maps the touch x to a position in stars,
 * stores it through setMark and reports it to the listener, while setMark alone only redraws.
 */
package com.ralmelin.goodsowner.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 星级评分：五颗星，按分值点亮（可到半颗）。设置了监听且可点击时，点按或滑动选择分值。
 */
public class StarView extends View {
    private static final int STAR_COUNT = 5;
    private static final int COLOR_ON = 0xFFFFB400;
    private static final int COLOR_OFF = 0xFFDDDDDD;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path starPath = new Path();
    /**
     * Both are in pixels: 20 dp and 6 dp scaled by the screen density, for example 40 px and 12 px
     * at density 2.
     */
    private final float defaultStarSize;
    private final float gap;

    /**
     * Lit stars, from 0 to 5. Fractions light part of a star.
     */
    private float mark;
    private boolean click = true;
    private StarChangeListener starChangeListener;

    public interface StarChangeListener {
        /**
         * @param starLevel the touched position in stars, for example 2.3 on the third star
         */
        void onStarChanged(Float starLevel);
    }

    public StarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        defaultStarSize = 20 * density;
        gap = 6 * density;
    }

    /**
     * Shows the mark. It does not call the listener.
     */
    public void setMark(float mark) {
        // Clamped to 0..5, so 7 gives 5 and -1 gives 0; the lit fraction in onDraw relies on this
        // range.
        this.mark = Math.max(0, Math.min(STAR_COUNT, mark));
        invalidate();
    }

    /**
     * false makes the stars display only.
     */
    public void setClick(boolean click) {
        this.click = click;
    }

    public void setStarChangeLister(StarChangeListener starChangeListener) {
        this.starChangeListener = starChangeListener;
    }

    private float getStarSize() {
        // Stars are square and as tall as the content area, so the drawn size follows the laid-out
        // height rather than defaultStarSize.
        return getHeight() - getPaddingTop() - getPaddingBottom();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = resolveSize((int) (defaultStarSize + getPaddingTop() + getPaddingBottom()), heightMeasureSpec);
        float starSize = height - getPaddingTop() - getPaddingBottom();
        // Example at density 2 with no padding and an exact height of 100: the star size is 100
        // and the width is 5*100 + 4*12 = 548.
        int width = (int) (STAR_COUNT * starSize + (STAR_COUNT - 1) * gap + getPaddingLeft() + getPaddingRight());
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = getStarSize();
        if (size <= 0) {
            return;
        }
        buildStar(size);
        float top = getPaddingTop();
        for (int i = 0; i < STAR_COUNT; i++) {
            float left = getPaddingLeft() + i * (size + gap);
            // Save and restore limit the translation and the clip to this one star; without them
            // each star would shift further right and inherit the previous star's clip.
            canvas.save();
            canvas.translate(left, top);
            paint.setColor(COLOR_OFF);
            canvas.drawPath(starPath, paint);
            // The lit part of this star: all of it, none, or the fraction the mark reaches into.
            float lit = Math.max(0, Math.min(1, mark - i));
            if (lit > 0) {
                // For mark 2.5 and i = 2, lit is 0.5, so only the left half of the third star is
                // repainted in COLOR_ON.
                canvas.clipRect(0, 0, size * lit, size);
                paint.setColor(COLOR_ON);
                canvas.drawPath(starPath, paint);
            }
            canvas.restore();
        }
    }

    /**
     * A five-pointed star that fills a size x size square.
     */
    private void buildStar(float size) {
        starPath.reset();
        float centre = size / 2;
        float outer = size / 2;
        // Ten points alternate between the outer radius and 0.4 of it, 36 degrees apart, starting
        // at -90 degrees, so the first point is the top tip at (size/2, 0).
        float inner = outer * 0.4f;
        for (int i = 0; i < 10; i++) {
            double angle = Math.PI / 5 * i - Math.PI / 2;
            float r = i % 2 == 0 ? outer : inner;
            float x = centre + (float) (r * Math.cos(angle));
            float y = centre + (float) (r * Math.sin(angle));
            if (i == 0) {
                starPath.moveTo(x, y);
            } else {
                starPath.lineTo(x, y);
            }
        }
        starPath.close();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Without input allowed, a listener and the view enabled, the touch goes to View's own
        // handling.
        if (!click || starChangeListener == null || !isEnabled()) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                float size = getStarSize();
                // Position in stars: each star and the gap after it count as one star.
                float level = (event.getX() - getPaddingLeft()) / (size + gap);
                // A touch left of the first star still gives 0.1, never 0, and one past the last
                // star gives 5. Example: star size 40, gap 12, no padding, x = 70 gives 70/52 ≈
                // 1.35.
                level = Math.max(0.1f, Math.min(STAR_COUNT, level));
                setMark(level);
                starChangeListener.onStarChanged(level);
                return true;
            default:
                return true;
        }
    }
}
