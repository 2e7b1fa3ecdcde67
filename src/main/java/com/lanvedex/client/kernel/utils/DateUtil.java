/*
 * Parses and formats dates with SimpleDateFormat in Locale.US, creating a new formatter on every
 * call, and shifts dates through Calendar. A parse failure, a null text or a null format turns
 * into null, and the string-to-string reformatter uses that null to try the full date-time pattern
 * first, then the date-only one, and finally to hand the input back untouched.
 */
package com.lanvedex.client.kernel.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtil {

    public static final String dateFormatYMDHMS = "yyyy-MM-dd HH:mm:ss";
    public static final String dateFormatYMD = "yyyy-MM-dd";
    public static final String dateFormatYMD_china = "yyyy年MM月dd日";
    public static final String dateFormatMD_china = "MM月dd日";

    /** 解析日期, null when the text does not fit the format */
    public static Date getDateByFormat(String strDate, String format) {
        try {
            return new SimpleDateFormat(format, Locale.US).parse(strDate);
        } catch (ParseException | NullPointerException e) {
            return null;
        }
    }

    public static Date StringToDate(String strDate, String format) {
        return getDateByFormat(strDate, format);
    }

    /** 日期偏移, field is a Calendar field such as Calendar.MINUTE */
    public static Date getDateByOffset(Date date, int calendarField, int offset) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        // Calendar.add carries into larger fields, so adding 90 to Calendar.MINUTE also advances
        // the hour by one.
        c.add(calendarField, offset);
        return c.getTime();
    }

    public static String getStringByFormat(Date date, String format) {
        return new SimpleDateFormat(format, Locale.US).format(date);
    }

    /** 把 "yyyy-MM-dd HH:mm:ss" 或 "yyyy-MM-dd" 的时间换成 format; other text is returned as it is */
    public static String getStringByFormat(String strDate, String format) {
        Date d = getDateByFormat(strDate, dateFormatYMDHMS);
        // Text with a time part matches the first pattern; date-only text fails it and is retried
        // here.
        if (d == null) d = getDateByFormat(strDate, dateFormatYMD);
        return d == null ? strDate : getStringByFormat(d, format);
    }

    public static String getCurrentDate(String format) {
        return getStringByFormat(new Date(), format);
    }

    /** 当前时间, to the precision of format */
    public static Date getCurrentDateTime(String format) {
        // Formatting and parsing back truncates the current time to the fields in format; with
        // dateFormatYMD the result is today at midnight.
        return getDateByFormat(getCurrentDate(format), format);
    }

    public static String getCurrentDateByOffset(String format, int calendarField, int offset) {
        return getStringByFormat(getDateByOffset(new Date(), calendarField, offset), format);
    }
}
