package com.seltevo.component.helper;

import android.icu.util.ChineseCalendar;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Dates to and from text, today's date as the screens show it, and today's lunar month and day.
 */
public class TimeHelper {

    private static final String[] LUNAR_MONTHS = {"正", "二", "三", "四", "五", "六", "七", "八", "九", "十", "冬", "腊"};
    private static final String[] LUNAR_TENS = {"初", "十", "廿", "三"};
    private static final String[] DIGITS = {"十", "一", "二", "三", "四", "五", "六", "七", "八", "九"};

    public static String DateToStr(Date date, String pattern) {
        return date == null ? "" : new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    /** The date that the text gives, or null if it doesn't fit the pattern. */
    public static Date getStrToDate(String text, String pattern) {
        try {
            return text == null ? null : new SimpleDateFormat(pattern, Locale.CHINA).parse(text);
        } catch (ParseException e) {
            return null;
        }
    }

    /** The text's date in milliseconds, or 0. */
    public static long getStringToDate(String text, String pattern) {
        Date date = getStrToDate(text, pattern);
        return date == null ? 0 : date.getTime();
    }

    public static String getDateToString(long millis, String pattern) {
        return DateToStr(new Date(millis), pattern);
    }

    public static String getDateYYYY() {
        return DateToStr(new Date(), "yyyy");
    }

    /** Today as "12月17日". */
    public static String getMonthAndDay() {
        return DateToStr(new Date(), "MM月dd日");
    }

    /** Today as "MMdd", as {@link _24SolarTerms} takes it. */
    public static String getMonthAndDay2() {
        return DateToStr(new Date(), "MMdd");
    }

    /** Today's lunar month, e.g. "冬月" (a leap month with "闰" before it). */
    public static String getLunarMonth() {
        ChineseCalendar lunar = new ChineseCalendar(new Date());
        String leap = lunar.get(ChineseCalendar.IS_LEAP_MONTH) == 1 ? "闰" : "";
        return leap + LUNAR_MONTHS[lunar.get(Calendar.MONTH)] + "月";
    }

    /** Today's lunar day, e.g. "初八", "十五", "廿三". */
    public static String getLunarDay() {
        int day = new ChineseCalendar(new Date()).get(Calendar.DAY_OF_MONTH);
        if (day == 10) {
            return "初十";
        }
        if (day == 20) {
            return "二十";
        }
        if (day == 30) {
            return "三十";
        }
        return LUNAR_TENS[day / 10] + DIGITS[day % 10];
    }

    /** How long ago a "yyyy-MM-dd HH:mm:ss" time was, in days, hours and minutes. */
    public static String formatDayDHMByStr(String time) {
        Date date = getStrToDate(time, "yyyy-MM-dd HH:mm:ss");
        if (date == null) {
            return ComCheckhelper.isNullOrEmptyToStr(time);
        }
        long minutes = Math.max(0, (System.currentTimeMillis() - date.getTime()) / 60000);
        if (minutes < 1) {
            return "刚刚";
        }
        if (minutes < 60) {
            return minutes + "分钟前";
        }
        if (minutes < 24 * 60) {
            return minutes / 60 + "小时前";
        }
        return minutes / (24 * 60) + "天前";
    }
}
