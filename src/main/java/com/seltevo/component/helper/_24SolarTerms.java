package com.seltevo.component.helper;

/**
 * The 24 solar terms (二十四节气). A term begins at the moment the sun's apparent ecliptic
 * longitude reaches a multiple of 15 degrees; the day it falls on is counted in China Standard
 * Time (UTC+8). The sun's position comes from the low-precision solar theory (accurate to about
 * 0.01 degree, a quarter of an hour), so the day is right except when a term falls within minutes
 * of midnight.
 */
public class _24SolarTerms {

    /** Names by longitude / 15, starting at 0 degrees (春分). */
    private static final String[] NAMES = {
            "春分", "清明", "谷雨", "立夏", "小满", "芒种", "夏至", "小暑", "大暑", "立秋", "处暑", "白露",
            "秋分", "寒露", "霜降", "立冬", "小雪", "大雪", "冬至", "小寒", "大寒", "立春", "雨水", "惊蛰"};

    /**
     * The name of the solar term that begins on the given day, or null when none does.
     *
     * @param year     the year, e.g. 2024
     * @param monthDay month and day as "MMdd" (e.g. "0204"); "MM-dd" and "MM月dd日" are read too
     */
    public static String getSolatName(int year, String monthDay) {
        if (monthDay == null) {
            return null;
        }
        String[] parts = monthDay.trim().split("\\D+");
        int month;
        int day;
        try {
            if (parts.length >= 2 && !parts[0].isEmpty()) {
                month = Integer.parseInt(parts[0]);
                day = Integer.parseInt(parts[1]);
            } else {
                String digits = monthDay.replaceAll("\\D", "");
                if (digits.length() < 3) {
                    return null;
                }
                month = Integer.parseInt(digits.substring(0, digits.length() - 2));
                day = Integer.parseInt(digits.substring(digits.length() - 2));
            }
        } catch (NumberFormatException e) {
            return null;
        }
        if (month < 1 || month > 12 || day < 1 || day > 31) {
            return null;
        }
        return getSolarTerm(year, month, day);
    }

    /** The solar term that begins on year-month-day (China Standard Time), or null. */
    private static String getSolarTerm(int year, int month, int day) {
        // 00:00 at UTC+8 is 16:00 UT of the day before
        double start = julianDay(year, month, day) - 8.0 / 24.0;
        int from = (int) Math.floor(sunLongitude(start) / 15.0);
        int to = (int) Math.floor(sunLongitude(start + 1.0) / 15.0);
        if (from == to) {
            return null;
        }
        return NAMES[to % 24];
    }

    /** Julian day at 00:00 UT of a Gregorian date. */
    private static double julianDay(int year, int month, int day) {
        if (month <= 2) {
            year -= 1;
            month += 12;
        }
        int a = year / 100;
        int b = 2 - a + a / 4;
        return Math.floor(365.25 * (year + 4716)) + Math.floor(30.6001 * (month + 1)) + day + b - 1524.5;
    }

    /** The sun's apparent longitude in degrees [0, 360) at the Julian day jdUt (UT). */
    private static double sunLongitude(double jdUt) {
        double y = 2000 + (jdUt - 2451545.0) / 365.25;
        double t2000 = y - 2000;
        // TT - UT in seconds (Espenak and Meeus' fit for 2005-2050, a fair guess around it)
        double deltaT = 62.92 + 0.32217 * t2000 + 0.005589 * t2000 * t2000;
        double t = (jdUt + deltaT / 86400.0 - 2451545.0) / 36525.0;
        double l0 = 280.46646 + 36000.76983 * t + 0.0003032 * t * t;
        double m = Math.toRadians(357.52911 + 35999.05029 * t - 0.0001537 * t * t);
        double c = (1.914602 - 0.004817 * t - 0.000014 * t * t) * Math.sin(m)
                + (0.019993 - 0.000101 * t) * Math.sin(2 * m)
                + 0.000289 * Math.sin(3 * m);
        double omega = Math.toRadians(125.04 - 1934.136 * t);
        // aberration and nutation in longitude
        double lambda = l0 + c - 0.00569 - 0.00478 * Math.sin(omega)
                - 0.000367 * Math.sin(Math.toRadians(2 * l0));
        lambda %= 360.0;
        return lambda < 0 ? lambda + 360.0 : lambda;
    }
}
