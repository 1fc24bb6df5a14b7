/*
 * Settings are collected in fields, and the CustomTimePickerView is built on the first show and
 * reused after that. Range, type, title, cyclic and cancelable are read only at that first build,
 * so changing them after the first show has no effect. Only setTime reaches a picker that already
 * exists. The selection callback reads timeSelectListener when a date is chosen, so the listener
 * may be set or replaced at any time.
 */
package com.bigkoo.custompickerview;

import android.content.Context;
import android.view.View;
import android.xdzs.com.customview.common.uitl.CustomTimePickerView;

import com.bigkoo.custompickerview.utils.Constant;

import java.util.Calendar;
import java.util.Date;

/**
 * 时间选择器
 * Date picker (Type.YEAR_MONTH_DAY) or date and time picker (Type.ALL, down to minutes) between
 * 1 January of the first and 31 December of the last year of setRange. It opens on setTime's date,
 * or now when none is given; confirm reports the chosen Date.
 */
public class TimePickerView {

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date);
    }

    private final Context context;
    private final Constant.Type type;
    /**
     * When setRange is never called, the range runs from 1 January 1900 to 31 December 2100.
     */
    private int startYear = 1900;
    private int endYear = 2100;
    /**
     * Null means the picker opens on the current moment, through calendarOf.
     */
    private Date time;
    private boolean cyclic = false;
    private boolean cancelable = true;
    private String title = "";
    private OnTimeSelectListener timeSelectListener;
    private CustomTimePickerView picker;

    public TimePickerView(Context context, Constant.Type type) {
        this.context = context;
        this.type = type;
    }

    public void setRange(int startYear, int endYear) {
        this.startYear = startYear;
        this.endYear = endYear;
    }

    /**
     * 设置选中时间; also moves the wheels of a picker already shown.
     */
    public void setTime(Date date) {
        this.time = date;
        if (picker != null) {
            picker.setDate(calendarOf(date));
        }
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
    }

    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setOnTimeSelectListener(OnTimeSelectListener timeSelectListener) {
        this.timeSelectListener = timeSelectListener;
    }

    private static Calendar calendarOf(Date date) {
        // The calendar starts at now, so a null date yields the current date and time.
        Calendar calendar = Calendar.getInstance();
        if (date != null) {
            calendar.setTime(date);
        }
        return calendar;
    }

    public void show() {
        if (picker == null) {
            Calendar start = Calendar.getInstance();
            // set changes only the year, month and day, so each bound keeps the present clock
            // time. For example, the start becomes 1 January 1900 at today's hour and minute.
            start.set(startYear, Calendar.JANUARY, 1);
            Calendar end = Calendar.getInstance();
            end.set(endYear, Calendar.DECEMBER, 31);
            // Only Type.ALL turns on the hour and minute wheels. The seconds flag is false for
            // both types, following the year, month, day, hour, minute, second order of the
            // labels.
            boolean withTime = type == Constant.Type.ALL;
            picker = new CustomTimePickerView.Builder(context, new CustomTimePickerView.OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {
                    if (timeSelectListener != null) {
                        timeSelectListener.onTimeSelect(date);
                    }
                }
            }).setTitleText(title)
                    .setType(new boolean[]{true, true, true, withTime, withTime, false})
                    .setRangDate(start, end)
                    .setLabel("年", "月", "日", "时", "分", "秒")
                    .setCyclic(cyclic)
                    .build();
            // Cancelable and the opening date are applied only on this first build; later shows
            // reuse the same picker.
            picker.setCancelable(cancelable);
            picker.setDate(calendarOf(time));
        }
        picker.show();
    }
}
