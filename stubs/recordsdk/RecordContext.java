/*
 * Stand-in for the context interface of the maker's newer recording SDK (one-word package recordsdk,
 * not available here). The app implements it (AudioRecordContextImpl, alias "kf_hh_mixing") to tell
 * that SDK who records, where files go, the audio format and how to upload. Nothing in this build
 * loads it.
 */
package recordsdk;

import android.content.Context;

public interface RecordContext {

    Context getAppContext();

    String getBusinessId();

    String getCaller();

    int getClientType();

    String getUserId();

    uploadsdk.UploadService getUploadService();

    String getExtra();

    boolean isSupported();

    String getVersionName();

    boolean isDebugMode();

    String getLanguage();

    String getRecordFilePath();

    String getSessionId();

    String getCacheDirPath();

    boolean isRecordEnabled();

    int getSampleRate();

    long getMaxDuration();

    int getChannelCount();

    String getDeviceId();

    String getAppKey();

    int getTimeZoneOffset();

    Logger getLogger();

    interface Logger {
        void log(String info);

        void log(String info, Throwable t);
    }
}
