/*
 * Holds the wheel's state in two parts: currentItem, the index in the middle row, and
 * scrollingOffset, how far the items are drawn off their rest rows. doScroll is the one place that
 * moves them: it adds a pixel delta and, once the offset passes half a row, shifts currentItem and
 * takes whole rows off the offset. Touch moves call it directly, and a Scroller drives it from
 * computeScroll for flings and for the settle (justifying), which ends with the offset at zero.
 * The adapter only supplies texts by index.
 */
package android.xdzs.com.customview.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical wheel of texts from a WheelAdapter. The item in the middle row is the current item.
 * Dragging moves the items, a fling keeps them turning, and on release the wheel settles so that
 * one item sits in the middle; a tap above or below the middle turns the tapped item there.
 * OnWheelChangedListener hears every change of the current item (while turning too),
 * OnWheelScrollListener the start and end of each turn. Without cyclic the first and last items
 * are the ends; with it the items repeat.
 */
public class WheelView extends View {
    private static final int DEFAULT_VISIBLE_ITEMS = 5;
    private static final int SCROLL_DURATION = 400;
    private static final int CENTER_COLOR = 0xFF333333;
    private static final int ITEM_COLOR = 0xFFAAAAAA;
    private static final int LINE_COLOR = 0xFFDDDDDD;

    private WheelAdapter adapter;
    private int currentItem = 0;
    private int visibleItems = DEFAULT_VISIBLE_ITEMS;
    private boolean cyclic = false;
    private String label;

    private final Paint itemPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint centerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint();
    /**
     * Row height in pixels, 2.2 times the text size, e.g. 18sp at density 3 gives 54px text and
     * 118px rows.
     */
    private int itemHeight;

    // Pixels by which the items are moved down from their resting rows.
    private float scrollingOffset;
    private boolean isScrolling;
    /**
     * True while the Scroller runs a settle rather than a fling; computeScroll ends the turn after
     * a settle and starts a settle after a fling.
     */
    private boolean justifying;
    private final Scroller scroller;
    /**
     * Scroller position at the previous computeScroll; every scroll starts the Scroller at 0, so
     * this is reset to 0 with it.
     */
    private int lastScrollY;
    private float lastTouchY;
    private float downY;
    private VelocityTracker velocityTracker;
    private final int touchSlop;
    private final int minFlingVelocity;

    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();
    private final List<OnWheelScrollListener> scrollingListeners = new ArrayList<>();

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18,
                getResources().getDisplayMetrics());
        itemPaint.setTextSize(textSize);
        itemPaint.setColor(ITEM_COLOR);
        itemPaint.setTextAlign(Paint.Align.CENTER);
        centerPaint.setTextSize(textSize);
        centerPaint.setColor(CENTER_COLOR);
        centerPaint.setTextAlign(Paint.Align.CENTER);
        linePaint.setColor(LINE_COLOR);
        itemHeight = (int) (textSize * 2.2f);
        scroller = new Scroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
    }

    public WheelAdapter getAdapter() {
        return adapter;
    }

    /**
     * The current item is kept, moved into the new item range if it falls outside.
     */
    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        // The offset is reset and the index clamped directly, without change listeners, e.g. index
        // 30 with 28 new items becomes 27; this clamp applies to cyclic wheels too.
        scrollingOffset = 0;
        int count = getItemsCount();
        if (count > 0 && currentItem >= count) {
            currentItem = count - 1;
        } else if (count == 0) {
            currentItem = 0;
        }
        requestLayout();
        invalidate();
    }

    public void setVisibleItems(int count) {
        visibleItems = Math.max(1, count);
        requestLayout();
        invalidate();
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        invalidate();
    }

    /**
     * Text drawn right of the middle item, e.g. a unit such as "年".
     */
    public void setLabel(String label) {
        this.label = label;
        requestLayout();
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /**
     * Out-of-range indexes wrap when cyclic and are clamped to the ends otherwise.
     */
    public void setCurrentItem(int index) {
        // Any fling or settle under way is stopped first so the Scroller does not move the new
        // item on; finishScrolling then reports the end of a turn in progress.
        scroller.forceFinished(true);
        justifying = false;
        scrollingOffset = 0;
        setCurrent(index);
        invalidate();
        finishScrolling();
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.add(listener);
    }

    private int getItemsCount() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    private int wrap(int index, int count) {
        // Java's % keeps the sign of the left side, so negative results get count added, e.g. -1
        // with 12 items becomes 11.
        index %= count;
        return index < 0 ? index + count : index;
    }

    private void setCurrent(int index) {
        int count = getItemsCount();
        if (count == 0) {
            return;
        }
        if (cyclic) {
            index = wrap(index, count);
        } else {
            index = Math.max(0, Math.min(count - 1, index));
        }
        if (index != currentItem) {
            int old = currentItem;
            currentItem = index;
            // Iterating a copy lets a listener add listeners during the call without breaking the
            // loop.
            for (OnWheelChangedListener listener : new ArrayList<>(changingListeners)) {
                listener.onChanged(this, old, index);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float textWidth = 0;
        int count = getItemsCount();
        // Only the first 100 texts are measured; the widest of them, or maximum length times the
        // width of "0" if larger, sets the text width.
        for (int i = 0; i < count && i < 100; i++) {
            String text = adapter.getItem(i);
            if (text != null) {
                textWidth = Math.max(textWidth, centerPaint.measureText(text));
            }
        }
        if (adapter != null) {
            textWidth = Math.max(textWidth, centerPaint.measureText("0") * adapter.getMaximumLength());
        }
        if (label != null) {
            // The label is drawn right of the centred text; reserving its width on both sides
            // keeps the text centred with room for the label.
            textWidth += 2 * centerPaint.measureText(label) + itemHeight / 4f;
        }
        int width = (int) textWidth + getPaddingLeft() + getPaddingRight() + itemHeight / 2;
        // Height holds visibleItems whole rows, e.g. 5 × 118 = 590px plus padding; resolveSize
        // lets the parent's limits win.
        int height = itemHeight * visibleItems + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centerY = getHeight() / 2f;
        float centerX = getWidth() / 2f;
        canvas.drawLine(0, centerY - itemHeight / 2f, getWidth(), centerY - itemHeight / 2f, linePaint);
        canvas.drawLine(0, centerY + itemHeight / 2f, getWidth(), centerY + itemHeight / 2f, linePaint);
        int count = getItemsCount();
        if (count == 0) {
            return;
        }
        // One row more than fits on each side, so rows sliding in during a scroll are drawn: 5
        // visible items draw i from -3 to 3.
        int half = visibleItems / 2 + 1;
        for (int i = -half; i <= half; i++) {
            int index = currentItem + i;
            if (cyclic) {
                index = wrap(index, count);
            } else if (index < 0 || index >= count) {
                continue;
            }
            String text = adapter.getItem(index);
            if (text == null) {
                continue;
            }
            // Row i sits i rows from the centre, shifted by scrollingOffset; the row within half a
            // row of the centre gets the darker centre paint.
            float y = centerY + i * itemHeight + scrollingOffset;
            Paint paint = Math.abs(y - centerY) < itemHeight / 2f ? centerPaint : itemPaint;
            // ascent is negative, so subtracting half of descent+ascent puts the middle of the
            // text on y.
            float baseline = y - (paint.descent() + paint.ascent()) / 2;
            canvas.drawText(text, centerX, baseline, paint);
            // The label stays at the fixed middle row, not moving with the offset; centerPaint is
            // shared, so its alignment is set to LEFT only for this call and put back.
            if (i == 0 && label != null) {
                centerPaint.setTextAlign(Paint.Align.LEFT);
                canvas.drawText(label, centerX + centerPaint.measureText(text) / 2 + itemHeight / 8f,
                        centerY - (centerPaint.descent() + centerPaint.ascent()) / 2, centerPaint);
                centerPaint.setTextAlign(Paint.Align.CENTER);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || getItemsCount() == 0) {
            return super.onTouchEvent(event);
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                scroller.forceFinished(true);
                justifying = false;
                lastTouchY = event.getY();
                downY = event.getY();
                if (getParent() != null) {
                    // Keeps a scrolling parent from taking over vertical moves during the drag.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                startScrolling();
                break;
            case MotionEvent.ACTION_MOVE:
                doScroll(event.getY() - lastTouchY);
                lastTouchY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Velocity in pixels per second; the tracker is recycled on every release, so the
                // next DOWN obtains a new one.
                velocityTracker.computeCurrentVelocity(1000);
                float velocity = velocityTracker.getYVelocity();
                velocityTracker.recycle();
                velocityTracker = null;
                if (event.getActionMasked() == MotionEvent.ACTION_UP
                        && Math.abs(event.getY() - downY) < touchSlop) {
                    // 点击：把点中的条目转到中间
                    int items = Math.round((event.getY() - getHeight() / 2f) / itemHeight);
                    // Example: height 590, row 118, tap at y 420 gives round(125/118) = 1, so the
                    // items move up one row (less the current offset) and the item below the
                    // middle becomes current.
                    scrollBy(-items * itemHeight - scrollingOffset);
                } else if (Math.abs(velocity) > minFlingVelocity) {
                    lastScrollY = 0;
                    // The fling starts at 0 with near-unbounded limits; computeScroll stops it at
                    // a non-cyclic end and then settles.
                    scroller.fling(0, 0, 0, (int) velocity, 0, 0, -Integer.MAX_VALUE / 2, Integer.MAX_VALUE / 2);
                    invalidate();
                } else {
                    justify();
                }
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * Moves the items by delta pixels, making the item nearest the middle current. Returns true
     * when a non-cyclic wheel ran into an end.
     */
    private boolean doScroll(float delta) {
        int count = getItemsCount();
        if (count == 0) {
            scrollingOffset = 0;
            return true;
        }
        scrollingOffset += delta;
        // A positive offset moves items down, bringing earlier items to the middle, and rounding
        // switches item once half a row is passed; e.g. row 118, current 5, offset -130 gives
        // steps -1, item 6, offset -12.
        int steps = Math.round(scrollingOffset / itemHeight);
        int pos = currentItem - steps;
        boolean atEnd = false;
        // At an end the index stops at 0 or count-1 and the offset keeps what could not be turned,
        // capped at one row; e.g. current 0, offset 70 gives steps 1, pos -1, so the offset stays
        // 70 and atEnd is true.
        if (!cyclic) {
            if (pos < 0) {
                steps = currentItem;
                pos = 0;
                atEnd = true;
            } else if (pos >= count) {
                steps = currentItem - count + 1;
                pos = count - 1;
                atEnd = true;
            }
        }
        scrollingOffset -= steps * itemHeight;
        if (!cyclic) {
            scrollingOffset = Math.max(-itemHeight, Math.min(itemHeight, scrollingOffset));
        }
        setCurrent(pos);
        invalidate();
        return atEnd;
    }

    private void scrollBy(float distance) {
        // Distances under a pixel are not animated: the offset snaps to 0 and the turn ends at
        // once.
        if (Math.abs(distance) < 1) {
            scrollingOffset = 0;
            invalidate();
            finishScrolling();
            return;
        }
        justifying = true;
        lastScrollY = 0;
        // The Scroller counts from 0 to the distance over SCROLL_DURATION ms; computeScroll feeds
        // the differences to doScroll.
        scroller.startScroll(0, 0, 0, Math.round(distance), SCROLL_DURATION);
        invalidate();
    }

    private void justify() {
        scrollBy(-scrollingOffset);
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            int y = scroller.getCurrY();
            int delta = y - lastScrollY;
            lastScrollY = y;
            // Hitting a non-cyclic end stops a fling but not a settle, since a settle moves back
            // toward the rest row.
            boolean atEnd = delta != 0 && doScroll(delta);
            if (atEnd && !justifying) {
                scroller.forceFinished(true);
            }
            // After a settle the offset is zeroed to drop rounding left by the integer Scroller
            // steps and the turn is reported finished; after a fling a settle starts instead.
            if (scroller.isFinished()) {
                if (justifying) {
                    justifying = false;
                    scrollingOffset = 0;
                    invalidate();
                    finishScrolling();
                } else {
                    justify();
                }
            } else {
                invalidate();
            }
        }
    }

    private void startScrolling() {
        // isScrolling pairs the reports: a turn starts only on touch down and its finish is
        // reported at most once.
        if (!isScrolling) {
            isScrolling = true;
            for (OnWheelScrollListener listener : new ArrayList<>(scrollingListeners)) {
                listener.onScrollingStarted(this);
            }
        }
    }

    private void finishScrolling() {
        if (isScrolling) {
            isScrolling = false;
            for (OnWheelScrollListener listener : new ArrayList<>(scrollingListeners)) {
                listener.onScrollingFinished(this);
            }
        }
    }
}
