/*
 * Builds a WheelPickerDialog with six wheels and keeps the month and day wheels in step with the
 * year and month. A change of the year wheel rebuilds the months, and a change of the month wheel
 * rebuilds the days; each rebuild keeps the old value or the nearest allowed one. Month and day
 * wheels only store an index, so monthMin and dayMin hold the value at index 0 and must change
 * with every new adapter. The constructor ends with setDate(now), which first gives the month and
 * day wheels their adapters. On confirm, getSelectedDate reads all six wheels, shown or hidden.
 */
package android.xdzs.com.customview.common.uitl;

import android.content.Context;
import android.view.View;
import android.xdzs.com.customview.common.widget.ArrayWheelAdapter;
import android.xdzs.com.customview.common.widget.OnWheelChangedListener;
import android.xdzs.com.customview.common.widget.WheelPickerDialog;
import android.xdzs.com.customview.common.widget.WheelView;

import java.util.Calendar;
import java.util.Date;

/**
 * 自定义时间选择器
 * Bottom sheet with up to six wheels: year, month, day, hour, minute, second, each shown when its
 * flag in setType is true. setRangDate limits the date part (year, month, day); hours, minutes and
 * seconds always run over the whole day. setDate places the wheels, moving a date outside the range
 * to its nearest end. Confirm gives onTimeSelect the chosen Date: fields coarser than the shown
 * wheels keep the values of setDate, fields finer than the finest shown wheel are at their
 * lowest (a date-only picker gives 00:00:00, an hour/minute picker :00 seconds).
 */
public class CustomTimePickerView {
    /**
     * Indexes into wheels, type, labels and FIELDS; FIELDS lists the matching Calendar fields in
     * the same order, so FIELDS[DAY] is DAY_OF_MONTH.
     */
    private static final int YEAR = 0, MONTH = 1, DAY = 2, HOUR = 3, MINUTE = 4, SECOND = 5;
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    public static class Builder {
        private final Context context;
        private final OnTimeSelectListener timeSelectListener;
        private String titleText = "";
        private String submitText;
        private String cancelText;
        /**
         * An array shorter than six hides the positions it lacks (see isShown).
         */
        private boolean[] type = {true, true, true, true, true, true};
        private Calendar startDate;
        private Calendar endDate;
        /**
         * All null by default, so no wheel draws a label until setLabel is called.
         */
        private String[] labels = new String[6];
        private boolean cyclic = false;

        public Builder(Context context, OnTimeSelectListener listener) {
            this.context = context;
            this.timeSelectListener = listener;
        }

        public Builder setTitleText(String titleText) {
            this.titleText = titleText;
            return this;
        }

        public Builder setSubmitText(String submitText) {
            this.submitText = submitText;
            return this;
        }

        public Builder setCancelText(String cancelText) {
            this.cancelText = cancelText;
            return this;
        }

        /**
         * year, month, day, hours, minutes, seconds
         */
        public Builder setType(boolean[] type) {
            this.type = type;
            return this;
        }

        public Builder setRangDate(Calendar startDate, Calendar endDate) {
            this.startDate = startDate;
            this.endDate = endDate;
            return this;
        }

        public Builder setLabel(String year, String month, String day, String hours, String mins, String seconds) {
            this.labels = new String[]{year, month, day, hours, mins, seconds};
            return this;
        }

        public Builder setCyclic(boolean cyclic) {
            this.cyclic = cyclic;
            return this;
        }

        public CustomTimePickerView build() {
            return new CustomTimePickerView(this);
        }
    }

    private final WheelPickerDialog picker;
    private final WheelView[] wheels = new WheelView[6];
    private final boolean[] type;
    private final int startYear, startMonth, startDay;
    private final int endYear, endMonth, endDay;
    /**
     * Value shown at index 0 of the month and day wheels; month() and day() add the wheel index to
     * it.
     */
    private int monthMin = 1;
    private int dayMin = 1;

    private CustomTimePickerView(final Builder builder) {
        Calendar start = builder.startDate;
        Calendar end = builder.endDate;
        // Without a range the years 1900 to 2100 are offered; only year, month and day of these
        // Calendars are read later, so the time of day left by getInstance does not matter.
        if (start == null) {
            start = Calendar.getInstance();
            start.set(1900, Calendar.JANUARY, 1);
        }
        if (end == null) {
            end = Calendar.getInstance();
            end.set(2100, Calendar.DECEMBER, 31);
        }
        // An end earlier than the start collapses the range to the single start date; before()
        // compares full instants, time of day included.
        if (end.before(start)) {
            end = start;
        }
        startYear = start.get(Calendar.YEAR);
        // Months are 1-based here and in month(), while Calendar months are 0-based, hence +1 here
        // and -1 whenever a Calendar is set.
        startMonth = start.get(Calendar.MONTH) + 1;
        startDay = start.get(Calendar.DAY_OF_MONTH);
        endYear = end.get(Calendar.YEAR);
        endMonth = end.get(Calendar.MONTH) + 1;
        endDay = end.get(Calendar.DAY_OF_MONTH);
        type = builder.type;

        // The date is read when confirm is pressed, from the wheels as they stand then.
        picker = new WheelPickerDialog(builder.context, new WheelPickerDialog.OnSubmitListener() {
            @Override
            public void onSubmit(View v) {
                if (builder.timeSelectListener != null) {
                    builder.timeSelectListener.onTimeSelect(getSelectedDate(), v);
                }
            }
        });
        picker.setTitle(builder.titleText);
        if (builder.submitText != null) {
            picker.setSubmitText(builder.submitText);
        }
        if (builder.cancelText != null) {
            picker.setCancelText(builder.cancelText);
        }

        // Month and day wheels start without an adapter; setDate at the end of the constructor
        // gives them their ranges.
        wheels[YEAR] = picker.addWheel(ArrayWheelAdapter.numbers(startYear, endYear), builder.labels[YEAR]);
        wheels[MONTH] = picker.addWheel(null, builder.labels[MONTH]);
        wheels[DAY] = picker.addWheel(null, builder.labels[DAY]);
        wheels[HOUR] = picker.addWheel(ArrayWheelAdapter.numbers(0, 23), builder.labels[HOUR]);
        wheels[MINUTE] = picker.addWheel(ArrayWheelAdapter.numbers(0, 59), builder.labels[MINUTE]);
        wheels[SECOND] = picker.addWheel(ArrayWheelAdapter.numbers(0, 59), builder.labels[SECOND]);
        for (int i = 0; i < wheels.length; i++) {
            wheels[i].setCyclic(builder.cyclic);
            wheels[i].setVisibility(isShown(i) ? View.VISIBLE : View.GONE);
        }
        // month() is evaluated before updateMonths swaps the adapter, so it still reads the month
        // under the old monthMin and March stays March when the year changes, unless the new year
        // excludes it.
        wheels[YEAR].addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                updateMonths(month());
            }
        });
        wheels[MONTH].addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                updateDays(day());
            }
        });
        // Must run after the wheels and listeners exist, since it fills the month and day wheels.
        Calendar now = Calendar.getInstance();
        setDate(now);
    }

    /**
     * A null type, or one shorter than the index, counts as hidden.
     */
    private boolean isShown(int index) {
        return type != null && index < type.length && type[index];
    }

    private int year() {
        return startYear + wheels[YEAR].getCurrentItem();
    }

    private int month() {
        return monthMin + wheels[MONTH].getCurrentItem();
    }

    private int day() {
        return dayMin + wheels[DAY].getCurrentItem();
    }

    /**
     * Months of the chosen year inside the range; keeps the given month, or the nearest one.
     */
    private void updateMonths(int month) {
        int y = year();
        // Example: range 2020-03-15 to 2022-10-05; year 2020 offers months 3..12, 2021 offers
        // 1..12, 2022 offers 1..10, and moving to 2020 from January gives March at index 0.
        int min = y == startYear ? startMonth : 1;
        int max = y == endYear ? endMonth : 12;
        monthMin = min;
        // setAdapter clamps without firing the month listener, so the days are rebuilt explicitly
        // below, also for when the index stays but the new monthMin makes it a different month.
        wheels[MONTH].setAdapter(ArrayWheelAdapter.numbers(min, max));
        wheels[MONTH].setCurrentItem(Math.max(min, Math.min(max, month)) - min);
        updateDays(day());
    }

    /**
     * Days of the chosen month inside the range; keeps the given day, or the nearest one.
     */
    private void updateDays(int day) {
        int y = year();
        int m = month();
        Calendar c = Calendar.getInstance();
        // clear() drops the current time and other fields so only the given year and month decide
        // the day count, e.g. February 2024 gives 29.
        c.clear();
        c.set(y, m - 1, 1);
        int min = 1;
        int max = c.getActualMaximum(Calendar.DAY_OF_MONTH);
        // Only the range's first and last months are cut at startDay and endDay; with the example
        // range, March 2020 offers days 15..31.
        if (y == startYear && m == startMonth) {
            min = Math.min(startDay, max);
        }
        if (y == endYear && m == endMonth) {
            max = Math.min(endDay, max);
        }
        dayMin = min;
        wheels[DAY].setAdapter(ArrayWheelAdapter.numbers(min, max));
        wheels[DAY].setCurrentItem(Math.max(min, Math.min(max, day)) - min);
    }

    /**
     * 设置默认时间
     */
    public void setDate(Calendar date) {
        if (date == null) {
            date = Calendar.getInstance();
        }
        int y = date.get(Calendar.YEAR);
        int m = date.get(Calendar.MONTH) + 1;
        int d = date.get(Calendar.DAY_OF_MONTH);
        // Packs the date as a yyyymmdd number so dates compare as integers, e.g. 2021-07-04
        // becomes 20210704.
        int value = y * 10000 + m * 100 + d;
        if (value < startYear * 10000 + startMonth * 100 + startDay) {
            y = startYear;
            m = startMonth;
            d = startDay;
        } else if (value > endYear * 10000 + endMonth * 100 + endDay) {
            y = endYear;
            m = endMonth;
            d = endDay;
        }
        // Moving the year index can fire the year listener, which rebuilds months from the old
        // month; updateMonths(m) then sets the wanted month and updateDays(d) the wanted day.
        wheels[YEAR].setCurrentItem(y - startYear);
        updateMonths(m);
        updateDays(d);
        // The time of day comes from date unchanged, also when the date part was moved to a range
        // end.
        wheels[HOUR].setCurrentItem(date.get(Calendar.HOUR_OF_DAY));
        wheels[MINUTE].setCurrentItem(date.get(Calendar.MINUTE));
        wheels[SECOND].setCurrentItem(date.get(Calendar.SECOND));
    }

    private Date getSelectedDate() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year(), month() - 1, day(), wheels[HOUR].getCurrentItem(),
                wheels[MINUTE].getCurrentItem(), wheels[SECOND].getCurrentItem());
        // Index of the last shown wheel; stays -1 when none is shown, and then all six wheel
        // values are used as they are.
        int finest = -1;
        for (int i = 0; i < FIELDS.length; i++) {
            if (isShown(i)) {
                finest = i;
            }
        }
        if (finest >= 0) {
            // Example: type {true,true,true,false,false,false} gives finest = DAY, so hour, minute
            // and second are set to their minimum 0.
            for (int i = finest + 1; i < FIELDS.length; i++) {
                c.set(FIELDS[i], c.getActualMinimum(FIELDS[i]));
            }
        }
        return c.getTime();
    }

    public void setCancelable(boolean cancelable) {
        picker.setCancelable(cancelable);
    }

    public void show() {
        picker.show();
    }
}
