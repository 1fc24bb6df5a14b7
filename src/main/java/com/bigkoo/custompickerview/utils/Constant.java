package com.bigkoo.custompickerview.utils;

/**
 * Constants of the pickers.
 */
public class Constant {
    /**
     * Wheels of TimePickerView: ALL shows year, month, day, hour and minute, YEAR_MONTH_DAY only
     * the date.
     */
    public enum Type {
        ALL, YEAR_MONTH_DAY
    }
}
