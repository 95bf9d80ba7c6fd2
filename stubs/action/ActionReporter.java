// Stand-in for the voice-assistant SDK's event reporter (one-word package "action"): logs the event.
package action;

import android.content.Context;
import android.util.Log;

public class ActionReporter {

    private static ActionReporter instance;

    private ActionReporter() {
    }

    public static synchronized ActionReporter getInstance(Context context) {
        if (instance == null) {
            instance = new ActionReporter();
        }
        return instance;
    }

    public void report(int type, int value) {
        Log.i("ActionReporter", "report type=" + type + " value=" + value);
    }
}
