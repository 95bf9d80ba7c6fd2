/*
 * Converts between 24-hour "HH:mm" strings and hour/minute integer pairs, using SimpleDateFormat
 * in the default locale. Both directions swallow any Throwable and return null on failure, so
 * callers must handle null rather than exceptions.
 */
package com.sdk.address.util

import android.text.TextUtils
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

object TimeUtil {

    private const val FORMAT_PATTERN_HM = "HH:mm"

    /**
     * eg:17:30 => 17,30
     */
    fun convertTimeStr2HM(time: String): IntArray? {
        if (TextUtils.isEmpty(time)) {
            return null
        }
        try {
            val format = SimpleDateFormat(FORMAT_PATTERN_HM, Locale.getDefault())
            // Parsing is lenient by default, so "25:70" rolls over to 02:10, and text after a
            // valid time, as in "17:30abc", is ignored.
            format.parse(time)?.let { date ->
                val calendar = Calendar.getInstance()
                calendar.time = date
                val hour = calendar.get(Calendar.HOUR_OF_DAY)
                val minute = calendar.get(Calendar.MINUTE)
                return intArrayOf(hour, minute)
            }
        } catch (e: Throwable) {
        }
        return null
    }

    /**
     * eg:17,30 => 17:30
     */
    fun convertTimeHM2Str(hourOfDay: Int, minute: Int): String? {
        try {
            val calendar = Calendar.getInstance()
            // Out-of-range values roll over through the lenient Calendar, so (24, 5) formats as
            // "00:05".
            calendar.set(Calendar.HOUR_OF_DAY, hourOfDay)
            calendar.set(Calendar.MINUTE, minute)
            val format = SimpleDateFormat(FORMAT_PATTERN_HM, Locale.getDefault())
            return format.format(calendar.time)
        } catch (e: Throwable) {
        }
        return null
    }
}
