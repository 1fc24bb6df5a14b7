/*
 * Draws one dot for each page of the attached ViewPager's adapter and fills the dot whose index
 * matches the last page reported by onPageSelected. setViewPager moves the page listener from the
 * old pager to the new one and reads the new pager's current item. redraw both re-measures and
 * repaints, because the width depends on the page count. With no pager or no adapter, count() is
 * 0, so nothing is drawn but the height is still reserved.
 */
package com.seltevo.networklib.widget.sliderlibrary.Indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * A row of dots, one per page of the ViewPager it follows, the current page's dot filled white
 * and the others grey.
 */
public class PagerIndicator extends View {

    private final Paint selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint normalPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Dot radius in pixels, from 3.5dp: at density 2 it is 7px.
     */
    private final float radius;
    /**
     * Space between neighbouring dots, 8dp (16px at density 2); onMeasure also adds it to the
     * height as vertical room.
     */
    private final float gap;
    private ViewPager pager;
    /**
     * Compared with each dot's index in onDraw; if it matches no index, every dot is drawn grey.
     */
    private int current;

    /**
     * Only selection is handled, not scroll offsets, so the filled dot jumps when a page settles
     * rather than sliding with the swipe.
     */
    private final ViewPager.SimpleOnPageChangeListener pageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            current = position;
            invalidate();
        }
    };

    public PagerIndicator(Context context) {
        this(context, null);
    }

    public PagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        radius = 3.5f * density;
        gap = 8 * density;
        selectedPaint.setColor(0xFFFFFFFF);
        normalPaint.setColor(0x88888888);
    }

    /** Follows pager's pages from now on. */
    public void setViewPager(ViewPager viewPager) {
        // Unhooks the old pager before the field is overwritten, so that pager's page changes stop
        // moving this indicator.
        if (pager != null) {
            pager.removeOnPageChangeListener(pageListener);
        }
        pager = viewPager;
        // A null pager resets the selection to the first dot.
        current = viewPager == null ? 0 : viewPager.getCurrentItem();
        if (viewPager != null) {
            viewPager.addOnPageChangeListener(pageListener);
        }
        redraw();
    }

    /** Call when the pager's page count has changed. */
    public void redraw() {
        // requestLayout is needed as well as invalidate, because the measured width changes with
        // the page count.
        requestLayout();
        invalidate();
    }

    private int count() {
        PagerAdapter adapter = pager == null ? null : pager.getAdapter();
        return adapter == null ? 0 : adapter.getCount();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int n = count();
        // With 3 pages, radius 7 and gap 16: 3*14 + 2*16 = 74px plus padding; with 0 pages
        // Math.max keeps the gap term at 0.
        int w = (int) (n * 2 * radius + Math.max(0, n - 1) * gap) + getPaddingLeft() + getPaddingRight();
        // Diameter plus one gap: 14 + 16 = 30px plus padding at density 2.
        int h = (int) (2 * radius + gap) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int n = count();
        float total = n * 2 * radius + Math.max(0, n - 1) * gap;
        // Centres the row in the full view width: width 200 and total 74 give a first centre of 63
        // + 7 = 70.
        float x = (getWidth() - total) / 2 + radius;
        float y = getHeight() / 2f;
        for (int i = 0; i < n; i++) {
            canvas.drawCircle(x, y, radius, i == current ? selectedPaint : normalPaint);
            // Advances one diameter plus one gap to the next dot's centre.
            x += 2 * radius + gap;
        }
    }
}
