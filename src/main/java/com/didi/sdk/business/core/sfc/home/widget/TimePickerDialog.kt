/*
 * Offers departure times as a plain list and reports the picked time with its label.
 * Params.options decides which times appear, format turns each into text, and show builds the
 * dialog. The listener gets the value and label at the same index, so options and names must stay
 * in the same order.
 */
package com.didi.sdk.business.core.sfc.home.widget

import android.app.Activity
import android.app.AlertDialog
import com.didi.sdk.business.api.AppContextProvider
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Lets the driver pick one of the departure times a passenger accepts.
 */
object TimePickerDialog {

    interface OnTimeSelectListener {
        /** time in milliseconds; displayName as the list showed it. */
        fun onTimeSelected(time: Long, displayName: String)
    }

    /**
     * rangeTimes are the times offered; without them departureTimes are offered. Times before
     * startTime are left out.
     */
    class Params(
        val title: String?,
        val rangeTimes: List<Long>?,
        val subtitle: String?,
        val departureTimes: List<Long>?,
        val startTime: Long? = null
    ) {
        fun options(): List<Long> {
            // A non-empty rangeTimes is used alone; a null or empty one falls back to
            // departureTimes, and with both missing there are no options.
            val times = rangeTimes?.takeIf { it.isNotEmpty() } ?: departureTimes.orEmpty()
            val start = startTime
            // Times 300, 100, 200, 100 with startTime 150 give 200, 300: the earlier time is
            // dropped, the duplicate removed and the rest sorted ascending.
            return times.filter { start == null || it >= start }.distinct().sorted()
        }
    }

    private const val PATTERN = "MM-dd HH:mm"

    @JvmStatic
    fun format(time: Long): String = SimpleDateFormat(PATTERN, Locale.getDefault()).format(Date(time))

    /**
     * Shows the picker over activity (or the top activity). Returns the dialog, or null when there
     * is no activity or no time to offer.
     */
    @JvmStatic
    fun show(params: Params, activity: Activity?, listener: OnTimeSelectListener): AlertDialog? {
        // Falls back to the top activity from AppContextProvider; with neither, nothing is shown.
        val host = activity ?: AppContextProvider.getInstance().topActivity ?: return null
        if (host.isFinishing) return null
        val options = params.options()
        if (options.isEmpty()) return null
        val names = options.map { format(it) }
        // An empty subtitle is dropped so the title gets no blank second line; a null title with a
        // subtitle shows the subtitle alone.
        val title = listOfNotNull(params.title, params.subtitle?.takeIf { it.isNotEmpty() }).joinToString("\n")
        return AlertDialog.Builder(host)
            .setTitle(title)
            .setItems(names.toTypedArray()) { dialog, which ->
                dialog.dismiss()
                listener.onTimeSelected(options[which], names[which])
            }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }
}
