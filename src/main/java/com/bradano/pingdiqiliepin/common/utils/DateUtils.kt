package com.bradano.pingdiqiliepin.common.utils

import java.text.ParseException
import java.text.ParsePosition
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Comparisons of the date strings the screens hold ("yyyy-MM" from the pickers, "yyyy-MM-dd
 * HH:mm:ss" from MyTime.getTime, server dates in between). A string in none of these forms
 * throws ParseException.
 */
object DateUtils {
    private val PATTERNS = arrayOf("yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd", "yyyy-MM",
            "yyyy.MM.dd", "yyyy.MM", "yyyy/MM/dd", "yyyy/MM")

    /** True when date1 is later than date2 (an end time not yet passed). */
    @JvmStatic
    fun isDateOneBigger2(date1: String?, date2: String?): Boolean = parse(date1).after(parse(date2))

    /** True when date1 is not earlier than date2 (a start that is not before its end). */
    @JvmStatic
    fun isDateOneBigger3(date1: String?, date2: String?): Boolean = !parse(date1).before(parse(date2))

    private fun parse(text: String?): Date {
        val s = text?.trim() ?: throw ParseException("null date", 0)
        for (pattern in PATTERNS) {
            val format = SimpleDateFormat(pattern, Locale.CHINA)
            format.isLenient = false
            val pos = ParsePosition(0)
            val date = format.parse(s, pos)
            if (date != null && pos.index == s.length) {
                return date
            }
        }
        throw ParseException("unparsable date: $s", 0)
    }
}
