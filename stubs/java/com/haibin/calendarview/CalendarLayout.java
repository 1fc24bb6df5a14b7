/* Stand-in for the CalendarView library (com.haibin.calendarview), not served by any registry:
 * CalendarLayout, a vertical layout around a CalendarView and the content below it; a vertical
 * fling over the calendar shrinks it to the selected week (up) or expands it to the month (down),
 * and isExpand() tells which is shown. */
package com.haibin.calendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

public class CalendarLayout extends LinearLayout {
    private boolean expand = true;
    private final GestureDetector flingDetector;

    public CalendarLayout(Context context) {
        this(context, null);
    }

    public CalendarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        flingDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                CalendarView calendar = calendarView();
                if (e1 == null || calendar == null || Math.abs(velocityY) <= Math.abs(velocityX)
                        || e1.getY() < calendar.getTop() || e1.getY() > calendar.getBottom()) {
                    return false;
                }
                boolean up = velocityY < 0;
                if (up == expand) {
                    expand = !up;
                    calendar.showWeekOnly(up);
                    return true;
                }
                return false;
            }
        });
    }

    public boolean isExpand() {
        return expand;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        flingDetector.onTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    private CalendarView calendarView() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof CalendarView) {
                return (CalendarView) child;
            }
        }
        return null;
    }
}
