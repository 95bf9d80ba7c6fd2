// Stand-in for the maker's speech recognition client (com.xiaoju.didispeech.client), whose
// recognition server is outside this app: there is no connection, so the PCM data sent to it is
// dropped and no recognition result ever comes back.
package com.xiaoju.didispeech.client;

import android.content.Context;

public final class DriverSpeechServer {

    private static volatile DriverSpeechServer instance;

    private DriverSpeechServer() {
    }

    public static DriverSpeechServer getInstance(Context context) {
        if (instance == null) {
            synchronized (DriverSpeechServer.class) {
                if (instance == null) {
                    instance = new DriverSpeechServer();
                }
            }
        }
        return instance;
    }

    /** Whether the recognition server can be reached; never here. */
    public boolean isConnected() {
        return false;
    }

    /** Sends len bytes of 16 kHz PCM audio to the server; dropped here. */
    public void sendPcmData(byte[] data, int len) {
    }
}
