/*
 * Stand-in for the maker's alarm helper (one-word package st), not available here: sets and
 * cancels alarms through Android's AlarmManager.
 */
package st;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.os.SystemClock;

public final class AlarmHelper {

    private AlarmHelper() {
    }

    /**
     * A repeating alarm on the elapsed-time clock (it wakes the device): first after delayMs, then
     * every intervalMs. It replaces an alarm of the same PendingIntent.
     */
    public static void setRepeatingAlarm(Context context, long delayMs, long intervalMs, PendingIntent operation) {
        AlarmManager alarmManager = alarmManager(context);
        if (alarmManager == null || operation == null) {
            return;
        }
        alarmManager.setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP,
                SystemClock.elapsedRealtime() + delayMs, intervalMs, operation);
    }

    public static void cancelAlarm(Context context, PendingIntent operation) {
        AlarmManager alarmManager = alarmManager(context);
        if (alarmManager == null || operation == null) {
            return;
        }
        alarmManager.cancel(operation);
    }

    private static AlarmManager alarmManager(Context context) {
        return context != null ? (AlarmManager) context.getSystemService(Context.ALARM_SERVICE) : null;
    }
}
