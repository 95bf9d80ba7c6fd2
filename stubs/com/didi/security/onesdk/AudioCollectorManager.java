// Stand-in for the maker's security SDK audio collector (recording outside the trip recorder), which
// is not available here: no such recording ever runs, so isRecording answers false and a finish
// listener is kept but never needed.
package com.didi.security.onesdk;

public final class AudioCollectorManager {

    private static volatile Runnable recordFinishListener;

    private AudioCollectorManager() {
    }

    public static boolean isRecording() {
        return false;
    }

    public static void setRecordFinishListener(Runnable listener) {
        recordFinishListener = listener;
    }
}
