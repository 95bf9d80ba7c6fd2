/*
 * Adds one calendar event as a callable returning Result: it finds a calendar id, inserts the
 * event and, when an event id comes back, logs and adds a reminder; any throwable becomes a logged
 * failure.
 */
package com.didi.sdk.business.core.home.util

import android.content.Context

class AddCalendarBlock(private val context: Context,private val event: CalendarUtil.CalendarEvent): () -> Result<Unit> {
    override fun invoke(): Result<Unit> {
        return runAddCalendar()
    }

    fun runAddCalendar(): Result<Unit> {
        return try {
            val calendarId = CalendarUtil.findCalendarId(context)
            // A negative id skips insertion but still returns success, so a failure means only
            // that something was thrown.
            if (calendarId >= 0) {
                // 插入事件，返回事件对应的eventId
                val eventId = CalendarUtil.insertEvent(context, event, calendarId)
                // 2. 设置事件提醒
                if (eventId != null) {
                    CalendarUtil.logEvent(0)
                    CalendarUtil.addReminder(context, event, eventId)
                }
            }
            Result.success(Unit)
        } catch (e: Throwable) {
            Result.failure(e)
        }.also {
            it.exceptionOrNull()?.let {
                CalendarUtil.logError("addCalendar fail, $it}")
                CalendarUtil.logEvent(4, it.localizedMessage ?: "")
            }
        }
    }
}
