/* Stand-in for the CalendarView library (com.haibin.calendarview), not served by any registry:
 * a month view (weeks from Sunday, 6 rows of day cells with the day, and below it the day's
 * scheme text or its lunar day). A tap selects a day, a sideways fling shows the next or previous
 * month (selecting its first day, or today in today's month), and a year layout of 12 months
 * picks another month. Selection, month and year changes reach the listeners. */
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps the shown month, the selected day, the week-only flag and a map of scheme days keyed by
 * their yyyyMMdd text, and every change to them (showMonth, select, setSchemeDate, showWeekOnly)
 * ends in refresh(), which rebuilds all 42 cellDays from the Sunday on or before the 1st and
 * repaints each cell. Listeners are called only after that repaint, and moves call showMonth
 * before select. Each day object comes fresh from day(), which copies its scheme from the map, so
 * setSchemeDate rebuilds the selected day too. A fling that the detector takes sends ACTION_CANCEL
 * to the cells, so the same gesture does not also count as a tap.
 */
public class CalendarView extends LinearLayout {
    private static final String[] WEEK = {"日", "一", "二", "三", "四", "五", "六"};
    private static final int ACCENT = 0xFF2196F3;
    private static final int OTHER_MONTH = 0xFFBBBBBB;

    public interface OnDateSelectedListener {
        void onDateSelected(Calendar calendar, boolean isClick);
    }

    public interface OnYearChangeListener {
        void onYearChange(int year);
    }

    public interface OnMonthChangeListener {
        void onMonthChange(int year, int month);
    }

    private final int curYear;
    private final int curMonth;
    private final int curDay;
    private int shownYear;
    private int shownMonth;
    private int panelYear;
    private Calendar selected;
    private boolean weekOnly;
    private final Map<String, Calendar> schemes = new HashMap<>();
    private final Calendar[] cellDays = new Calendar[42];
    private final LinearLayout monthGrid;
    private final LinearLayout yearPanel;
    private final TextView panelTitle;
    private final GestureDetector flingDetector;
    private OnDateSelectedListener dateListener;
    private OnYearChangeListener yearListener;
    private OnMonthChangeListener monthListener;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        java.util.Calendar today = java.util.Calendar.getInstance();
        curYear = today.get(java.util.Calendar.YEAR);
        curMonth = today.get(java.util.Calendar.MONTH) + 1;
        curDay = today.get(java.util.Calendar.DAY_OF_MONTH);
        shownYear = curYear;
        shownMonth = curMonth;
        selected = day(curYear, curMonth, curDay);

        LinearLayout weekBar = new LinearLayout(context);
        for (String name : WEEK) {
            weekBar.addView(text(name, 12, Color.GRAY), new LayoutParams(0, dp(28), 1));
        }
        addView(weekBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        monthGrid = new LinearLayout(context);
        monthGrid.setOrientation(VERTICAL);
        for (int row = 0; row < 6; row++) {
            LinearLayout week = new LinearLayout(context);
            for (int col = 0; col < 7; col++) {
                final int index = row * 7 + col;
                LinearLayout cell = new LinearLayout(context);
                cell.setOrientation(VERTICAL);
                cell.setGravity(Gravity.CENTER);
                cell.addView(text("", 15, Color.BLACK));
                cell.addView(text("", 10, Color.GRAY));
                cell.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Calendar day = cellDays[index];
                        if (day.getYear() != shownYear || day.getMonth() != shownMonth) {
                            showMonth(day.getYear(), day.getMonth());
                        }
                        select(day, true);
                    }
                });
                week.addView(cell, new LayoutParams(0, dp(48), 1));
            }
            monthGrid.addView(week, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        addView(monthGrid, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        yearPanel = new LinearLayout(context);
        yearPanel.setOrientation(VERTICAL);
        yearPanel.setVisibility(GONE);
        LinearLayout header = new LinearLayout(context);
        TextView previous = text("‹", 20, ACCENT);
        panelTitle = text("", 16, Color.BLACK);
        TextView next = text("›", 20, ACCENT);
        previous.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setPanelYear(panelYear - 1);
            }
        });
        next.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setPanelYear(panelYear + 1);
            }
        });
        header.addView(previous, new LayoutParams(0, dp(40), 1));
        header.addView(panelTitle, new LayoutParams(0, dp(40), 3));
        header.addView(next, new LayoutParams(0, dp(40), 1));
        yearPanel.addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        for (int row = 0; row < 3; row++) {
            LinearLayout months = new LinearLayout(context);
            for (int col = 0; col < 4; col++) {
                final int month = row * 4 + col + 1;
                TextView label = text(month + "月", 15, Color.BLACK);
                label.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        yearPanel.setVisibility(GONE);
                        monthGrid.setVisibility(VISIBLE);
                        moveToMonth(panelYear, month);
                    }
                });
                months.addView(label, new LayoutParams(0, dp(56), 1));
            }
            yearPanel.addView(months, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        addView(yearPanel, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        flingDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                if (e1 == null || monthGrid.getVisibility() != VISIBLE
                        || Math.abs(e2.getX() - e1.getX()) < dp(40) || Math.abs(velocityX) < Math.abs(velocityY)) {
                    return false;
                }
                int month = shownMonth + (velocityX < 0 ? 1 : -1);
                int year = shownYear;
                if (month == 13) {
                    month = 1;
                    year++;
                } else if (month == 0) {
                    month = 12;
                    year--;
                }
                moveToMonth(year, month);
                return true;
            }
        });
        refresh();
    }

    public void setOnDateSelectedListener(OnDateSelectedListener listener) {
        dateListener = listener;
    }

    public void setOnYearChangeListener(OnYearChangeListener listener) {
        yearListener = listener;
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        monthListener = listener;
    }

    /** Today's year. */
    public int getCurYear() {
        return curYear;
    }

    /** Today's month, 1 to 12. */
    public int getCurMonth() {
        return curMonth;
    }

    /** Today's day of month. */
    public int getCurDay() {
        return curDay;
    }

    public Calendar getSelectedCalendar() {
        return selected;
    }

    /** Marks these days with their scheme text and colour (replacing earlier marks). */
    public void setSchemeDate(List<Calendar> dates) {
        schemes.clear();
        if (dates != null) {
            for (Calendar date : dates) {
                schemes.put(date.toString(), date);
            }
        }
        selected = day(selected.getYear(), selected.getMonth(), selected.getDay());
        refresh();
    }

    /** Shows the 12 months of that year to pick one from. */
    public void showYearSelectLayout(int year) {
        monthGrid.setVisibility(GONE);
        yearPanel.setVisibility(VISIBLE);
        panelYear = year;
        panelTitle.setText(String.valueOf(year));
    }

    /** Back to today's month with today selected. */
    public void scrollToCurrent() {
        yearPanel.setVisibility(GONE);
        monthGrid.setVisibility(VISIBLE);
        if (shownYear != curYear || shownMonth != curMonth) {
            showMonth(curYear, curMonth);
        }
        select(day(curYear, curMonth, curDay), false);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (flingDetector.onTouchEvent(ev)) {
            MotionEvent cancel = MotionEvent.obtain(ev);
            cancel.setAction(MotionEvent.ACTION_CANCEL);
            super.dispatchTouchEvent(cancel);
            cancel.recycle();
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    /** Only the week of the selected day (CalendarLayout shrunk), or the whole month. */
    void showWeekOnly(boolean weekOnly) {
        this.weekOnly = weekOnly;
        refresh();
    }

    private void setPanelYear(int year) {
        panelYear = year;
        panelTitle.setText(String.valueOf(year));
        if (yearListener != null) {
            yearListener.onYearChange(year);
        }
    }

    /** Shows the month and selects its first day (today in today's month). */
    private void moveToMonth(int year, int month) {
        showMonth(year, month);
        select(year == curYear && month == curMonth ? day(year, month, curDay) : day(year, month, 1), false);
    }

    private void showMonth(int year, int month) {
        boolean yearChanged = year != shownYear;
        shownYear = year;
        shownMonth = month;
        refresh();
        if (monthListener != null) {
            monthListener.onMonthChange(year, month);
        }
        if (yearChanged && yearListener != null) {
            yearListener.onYearChange(year);
        }
    }

    private void select(Calendar day, boolean isClick) {
        selected = day;
        refresh();
        if (dateListener != null) {
            dateListener.onDateSelected(day, isClick);
        }
    }

    private void refresh() {
        java.util.Calendar walk = new java.util.GregorianCalendar(shownYear, shownMonth - 1, 1);
        walk.add(java.util.Calendar.DAY_OF_MONTH, 1 - walk.get(java.util.Calendar.DAY_OF_WEEK));
        int selectedRow = 0;
        for (int i = 0; i < 42; i++) {
            Calendar day = day(walk.get(java.util.Calendar.YEAR), walk.get(java.util.Calendar.MONTH) + 1,
                    walk.get(java.util.Calendar.DAY_OF_MONTH));
            cellDays[i] = day;
            walk.add(java.util.Calendar.DAY_OF_MONTH, 1);
            boolean inMonth = day.getMonth() == shownMonth;
            boolean isSelected = day.isSameDay(selected.getYear(), selected.getMonth(), selected.getDay());
            if (isSelected) {
                selectedRow = i / 7;
            }
            LinearLayout cell = (LinearLayout) ((LinearLayout) monthGrid.getChildAt(i / 7)).getChildAt(i % 7);
            TextView dayText = (TextView) cell.getChildAt(0);
            TextView subText = (TextView) cell.getChildAt(1);
            dayText.setText(String.valueOf(day.getDay()));
            dayText.setTextColor(isSelected ? Color.WHITE : !inMonth ? OTHER_MONTH
                    : day.isSameDay(curYear, curMonth, curDay) ? ACCENT : Color.BLACK);
            if (day.hasScheme()) {
                subText.setText(day.getScheme());
                subText.setTextColor(isLight(day.getSchemeColor()) ? Color.BLACK : Color.WHITE);
                subText.setBackground(rounded(day.getSchemeColor(), Color.LTGRAY));
            } else {
                subText.setText(day.getLunar());
                subText.setTextColor(isSelected ? Color.WHITE : OTHER_MONTH);
                subText.setBackground(null);
            }
            cell.setBackground(isSelected ? rounded(ACCENT, ACCENT) : null);
        }
        for (int row = 0; row < 6; row++) {
            monthGrid.getChildAt(row).setVisibility(!weekOnly || row == selectedRow ? VISIBLE : GONE);
        }
    }

    /** The day, with its scheme if one is set. */
    private Calendar day(int year, int month, int dayOfMonth) {
        Calendar day = new Calendar();
        day.setYear(year);
        day.setMonth(month);
        day.setDay(dayOfMonth);
        Calendar scheme = schemes.get(day.toString());
        if (scheme != null) {
            day.setScheme(scheme.getScheme());
            day.setSchemeColor(scheme.getSchemeColor());
            day.addScheme(new Calendar.Scheme());
        }
        return day;
    }

    private TextView text(String content, int sp, int color) {
        TextView view = new TextView(getContext());
        view.setText(content);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        view.setTextColor(color);
        view.setGravity(Gravity.CENTER);
        return view;
    }

    private GradientDrawable rounded(int fill, int stroke) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(fill);
        drawable.setStroke(1, stroke);
        drawable.setCornerRadius(dp(4));
        return drawable;
    }

    private static boolean isLight(int color) {
        return Color.red(color) * 299 + Color.green(color) * 587 + Color.blue(color) * 114 > 150000;
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }
}
