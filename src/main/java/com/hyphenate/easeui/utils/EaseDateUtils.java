/*
 * Picks a date pattern by comparing the message's calendar year and day of year with now, then
 * formats the date with it in the Chinese locale.
 */
package com.hyphenate.easeui.utils;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Message times as lists show them: "14:05" today, "昨天 14:05" yesterday, "3月8日 14:05" this
 * year, "2023年3月8日 14:05" before.
 */
public class EaseDateUtils {
    public static String getTimestampString(Context context, Date messageDate) {
        Calendar message = Calendar.getInstance();
        message.setTime(messageDate);
        Calendar now = Calendar.getInstance();
        String pattern;
        if (message.get(Calendar.YEAR) != now.get(Calendar.YEAR)) {
            pattern = "yyyy年M月d日 HH:mm";
        } else if (message.get(Calendar.DAY_OF_YEAR) == now.get(Calendar.DAY_OF_YEAR)) {
            pattern = "HH:mm";
        } else if (message.get(Calendar.DAY_OF_YEAR) == now.get(Calendar.DAY_OF_YEAR) - 1) {
            pattern = "昨天 HH:mm";
        } else {
            pattern = "M月d日 HH:mm";
        }
        return new SimpleDateFormat(pattern, Locale.CHINA).format(messageDate);
    }
}
