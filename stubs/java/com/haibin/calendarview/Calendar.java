/* Stand-in for the CalendarView library (com.haibin.calendarview), not served by any registry:
 * Calendar, one day (month counted from 1) with its optional scheme mark (text, colour), its
 * Chinese lunar day text, and toString() as yyyyMMdd. */
package com.haibin.calendarview;

import android.icu.util.ChineseCalendar;

import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;

public class Calendar {
    private static final String[] LUNAR_MONTHS = {"正月", "二月", "三月", "四月", "五月", "六月",
            "七月", "八月", "九月", "十月", "冬月", "腊月"};
    private static final String[] DAY_TENS = {"初", "十", "廿", "三"};
    private static final String[] DIGITS = {"一", "二", "三", "四", "五", "六", "七", "八", "九", "十"};

    private int year;
    private int month;
    private int day;
    private String scheme;
    private int schemeColor;
    private final List<Scheme> schemes = new ArrayList<>();

    /** One extra mark of a day. */
    public static class Scheme {
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    /** 1 to 12. */
    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public String getScheme() {
        return scheme;
    }

    public void setScheme(String scheme) {
        this.scheme = scheme;
    }

    public int getSchemeColor() {
        return schemeColor;
    }

    public void setSchemeColor(int schemeColor) {
        this.schemeColor = schemeColor;
    }

    public void addScheme(Scheme scheme) {
        schemes.add(scheme);
    }

    public boolean hasScheme() {
        return (scheme != null && !scheme.isEmpty()) || !schemes.isEmpty();
    }

    /** The lunar day, e.g. "初八"; on the first day of a lunar month its name, e.g. "正月". */
    public String getLunar() {
        ChineseCalendar lunar = new ChineseCalendar(new GregorianCalendar(year, month - 1, day, 12, 0).getTime());
        int lunarMonth = lunar.get(ChineseCalendar.MONTH);
        int lunarDay = lunar.get(ChineseCalendar.DAY_OF_MONTH);
        if (lunarDay == 1) {
            return (lunar.get(ChineseCalendar.IS_LEAP_MONTH) == 1 ? "闰" : "") + LUNAR_MONTHS[lunarMonth];
        }
        if (lunarDay == 10) {
            return "初十";
        }
        if (lunarDay == 20) {
            return "二十";
        }
        if (lunarDay == 30) {
            return "三十";
        }
        return DAY_TENS[lunarDay / 10] + DIGITS[lunarDay % 10 - 1];
    }

    /** The same day (schemes aside). */
    boolean isSameDay(int y, int m, int d) {
        return year == y && month == m && day == d;
    }

    @Override
    public String toString() {
        return String.format(Locale.ROOT, "%04d%02d%02d", year, month, day);
    }
}
