// Stand-in for the camera that feeds the QR capture screen (a device, not available here). It is a frame
// source that yields no frame, so no code is ever decoded; a test may push a decoded text through
// deliverForTest to play a successful scan.
package com.didi.sdk.foundation.qrscan.camera;

public final class QrFrameSource {

    /** Told the text of a decoded QR code. */
    public interface Listener {
        void onDecoded(String text);
    }

    private static volatile Listener listener;

    private QrFrameSource() {
    }

    public static void start(Listener l) {
        listener = l;
    }

    public static void stop() {
        listener = null;
    }

    /** Test hook only: plays a decoded code to the running capture screen. */
    public static void deliverForTest(String text) {
        Listener l = listener;
        if (l != null) {
            l.onDecoded(text);
        }
    }
}
