/*
 * Stand-in for the speech SDK's download reporter (one-word package report, not available here):
 * reports the status of a resource download (0 success, else the error code) through
 * SpeechResTrack ("tech_speech_res_download_status").
 */
package report;

import com.didi.speech.res.track.SpeechResTrack;

public final class DownloadReporter {
    private DownloadReporter() {
    }

    public static void report(String resType, int version, int status) {
        SpeechResTrack.INSTANCE.trackDownloadStatus(resType, version, status);
    }
}
