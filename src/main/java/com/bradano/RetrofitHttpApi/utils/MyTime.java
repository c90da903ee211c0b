package com.bradano.RetrofitHttpApi.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Current-time strings in the formats the screens and the request parameters use, and parsing of
 * date strings for the pickers.
 */
public class MyTime {

    /** Seconds since the epoch, sent as the "timestamp" request parameter. */
    public static String getTimeData() {
        return String.valueOf(System.currentTimeMillis() / 1000);
    }

    /** Now as "yyyy-MM-dd HH:mm:ss". */
    public static String getTime() {
        return getTime("yyyy-MM-dd HH:mm:ss");
    }

    /** Now in the given SimpleDateFormat pattern. */
    public static String getTime(String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date());
    }

    /** Today as "yyyy-MM-dd". */
    public static String getTimeDate() {
        return getTime("yyyy-MM-dd");
    }

    /** This month as "yyyy-MM", the form the experience pickers build ("至今" becomes this). */
    public static String getTimeDate2() {
        return getTime("yyyy-MM");
    }

    /** This year as "yyyy". */
    public static String getTimeYear() {
        return getTime("yyyy");
    }

    /**
     * Parses str with the pattern. An invalid pattern throws IllegalArgumentException and
     * unparsable text ParseException; callers catch both.
     */
    public static Date stringToDate(String str, String pattern) throws ParseException {
        return new SimpleDateFormat(pattern, Locale.CHINA).parse(str);
    }
}
