/*
 * Turns an order-boom reminder into a calendar event and writes it through the system calendar
 * provider. toCalendarEvent builds the event, and addEvent moves the write onto an IO coroutine
 * with the application context. The write needs this order: a calendar id from findCalendarId
 * (stop when it is -1), then an event id from insertEvent, then addReminder with that id. logEvent
 * and logError report outcomes to analytics and to the log.
 */
package com.didi.sdk.business.core.home.util

import android.content.ContentValues
import android.content.Context
import android.provider.CalendarContract
import com.didi.sdk.business.api.AppContextProvider
import com.didi.sdk.business.api.AppLogger
import com.didi.sdk.business.api.OmegaTracker
import com.didi.sdk.business.core.home.api.model.CalendarNoticeInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import java.util.TimeZone

/**
 * Writes reminders into the system calendar: an event in the first visible calendar, with an alert
 * some minutes before it starts. Needs the calendar permission; without a calendar nothing is
 * written.
 */
object CalendarUtil {

    private const val TAG = "CalendarUtil"

    /** Analytics event of the calendar writes; code 0 = event added, 4 = writing failed. */
    const val EVENT_CALENDAR = "hh_home_calendar_event"

    class CalendarEvent(
        val title: String,
        val description: String?,
        val startMillis: Long,
        val endMillis: Long,
        val remindMinutes: Int
    )

    /**
     * The calendar event of an order-boom reminder, or null when it names no start time. An event
     * without an end lasts one hour.
     */
    @JvmStatic
    fun toCalendarEvent(info: CalendarNoticeInfo?): CalendarEvent? {
        if (info == null || info.startTime <= 0) return null
        /**
         * An end that is not after the start becomes start plus 3,600,000 ms: start 1,000,000 with
         * end 0 gives end 4,600,000.
         */
        val end = if (info.endTime > info.startTime) info.endTime else info.startTime + 60 * 60 * 1000L
        /**
         * A null title becomes an empty string; the description may stay null.
         */
        return CalendarEvent(info.title ?: "", info.description, info.startTime, end, info.remindMinutes)
    }

    /** Writes the event on a background thread (AddCalendarBlock). */
    @JvmStatic
    fun addEvent(event: CalendarEvent) {
        // Using the application context keeps the background write from holding an activity;
        // without a context nothing happens.
        val context = AppContextProvider.getInstance().appContext ?: return
        GlobalScope.launch(Dispatchers.IO) {
            with(WriteCalendarCoroutine(AddCalendarBlock(context, event))) {
                invokeCoroutine()
            }
        }
    }

    /** The id of the first visible calendar, or -1 when there is none. */
    @JvmStatic
    fun findCalendarId(context: Context): Long {
        // Only visible calendars count, and with no sort order the provider's own order decides
        // which is first. Returning from inside use still closes the cursor.
        context.contentResolver.query(
            CalendarContract.Calendars.CONTENT_URI,
            arrayOf(CalendarContract.Calendars._ID),
            CalendarContract.Calendars.VISIBLE + " = ?",
            arrayOf("1"),
            null
        )?.use { cursor ->
            if (cursor.moveToFirst()) {
                return cursor.getLong(0)
            }
        }
        return -1
    }

    /** Inserts the event into the calendar; its id, or null when the calendar took nothing. */
    @JvmStatic
    fun insertEvent(context: Context, event: CalendarEvent, calendarId: Long): Long? {
        val values = ContentValues().apply {
            put(CalendarContract.Events.CALENDAR_ID, calendarId)
            put(CalendarContract.Events.TITLE, event.title)
            put(CalendarContract.Events.DESCRIPTION, event.description ?: "")
            put(CalendarContract.Events.DTSTART, event.startMillis)
            put(CalendarContract.Events.DTEND, event.endMillis)
            // Marks that the event has reminders, matching the row that addReminder adds.
            put(CalendarContract.Events.HAS_ALARM, 1)
            // The provider requires a time zone for timed events; the device's default is used.
            put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().id)
        }
        // Without calendar permission the resolver throws rather than returning null.
        val uri = context.contentResolver.insert(CalendarContract.Events.CONTENT_URI, values) ?: return null
        // The new row's id is the uri's last segment, so events/42 gives 42; a non-numeric segment
        // gives null.
        return uri.lastPathSegment?.toLongOrNull()
    }

    /** An alert [CalendarEvent.remindMinutes] before the event starts. */
    @JvmStatic
    fun addReminder(context: Context, event: CalendarEvent, eventId: Long) {
        val values = ContentValues().apply {
            put(CalendarContract.Reminders.EVENT_ID, eventId)
            put(CalendarContract.Reminders.MINUTES, event.remindMinutes)
            put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT)
        }
        context.contentResolver.insert(CalendarContract.Reminders.CONTENT_URI, values)
    }

    @JvmStatic
    @JvmOverloads
    fun logEvent(code: Int, msg: String = "") {
        // Code and message travel as attributes of one event, with msg empty by default.
        OmegaTracker.getInstance().trackEvent(EVENT_CALENDAR, mapOf("code" to code, "msg" to msg))
    }

    @JvmStatic
    fun logError(msg: String) {
        AppLogger.getInstance().error(TAG, msg)
    }
}
