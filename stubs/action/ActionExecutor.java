// Stand-in for the voice-assistant SDK's action executor (one-word package "action", renamed SDK internal).
// No map/phone/navigation SDK sits behind it here: every version query answers -1 (not available), and
// no action runs.
package action;

import android.content.Context;

public class ActionExecutor {

    private static final int NOT_AVAILABLE = -1;

    public ActionExecutor(Context context) {
    }

    public int getSdkState() {
        return NOT_AVAILABLE;
    }

    public int getDriverMapVersion() {
        return NOT_AVAILABLE;
    }

    public int getLbsVersion() {
        return NOT_AVAILABLE;
    }

    public boolean execMap() {
        return false;
    }

    public boolean execLocation() {
        return false;
    }

    public boolean execCall() {
        return false;
    }

    public boolean execPhone() {
        return false;
    }

    public boolean execMic() {
        return false;
    }

    public boolean execNavi() {
        return false;
    }

    public boolean execVoice() {
        return false;
    }

    public boolean execSetting() {
        return false;
    }
}
