/*
 * Supplies the audio recording SDK with its settings, user data, logger and uploader by reading
 * them from the shared AudioRecordBizHolder.INSTANCE, and is registered as the AudioRecordContext
 * for the alias kf_hh_mixing. Most getters read the holder or its record config on every call, so
 * config changes show up at once. A few return fixed answers: mixing mode, no encryption,
 * auto-stop on and a null device id. The UTC offset, logger adapter and uploader are static, built
 * on first use under a lock on the class and then shared by every instance.
 */
package com.didi.sdk.foundation.core.audiorecorder.recorder;

import android.content.Context;

import com.didi.sdk.audiorecorder.AudioRecordContext;
import com.didi.sdk.audiorecorder.model.UploadResponse;
import com.didi.sdk.audiorecorder.net.AudioUploader;
import com.didi.sdk.foundation.core.audiorecorder.AudioRecordBizHolder;
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig;
import com.didi.sdk.tools.utils.TimeZoneUtils;
import com.didichuxing.foundation.spi.annotation.ServiceProvider;

import java.util.Calendar;
import java.util.Map;

import org.json.JSONObject;

@ServiceProvider(
        value = AudioRecordContext.class, alias = "kf_hh_mixing")
public class MixingAudioRecorder implements AudioRecordContext {
    public static final String MIXING_NAME = "kf_hh_mixing";
    private static final int MODE_MIXING = 1;
    private static final int MODE_NONE = 0;
    private static AudioUploader netClient;
    private static Logger loggerAdapter;
    /**
     * -1 marks that the offset has not been worked out yet; after the first call the value stays
     * fixed for the life of the process, even if the time zone changes.
     */
    private static int cachedUtcOffsetMinutes = -1;

    /**
     * Forwards each log call to whatever logger the holder returns at that moment, not to one
     * captured when the adapter was created.
     */
    private static class LoggerAdapter implements Logger {
        @Override
        public void info(String msg) {
            AudioRecordBizHolder.INSTANCE.getLogger().info(msg);
        }

        @Override
        public void error(String msg, Throwable err) {
            AudioRecordBizHolder.INSTANCE.getLogger().error(msg, err);
        }
    }

    /**
     * Bridges the SDK's upload call to the holder's upload service and translates the service
     * callback back into the SDK callback.
     */
    private static class UploadAdapter<T extends UploadResponse> implements AudioUploader {
        @Override
        public void upload(String path, Map<String, Object> params, final AudioUploader.Callback callback) {
            AudioRecordBizHolder.INSTANCE.getUploadService().upload(path, params, new AudioRecordServiceConfig.AudioRecordBizManagers.BizAudioUploader.UploadCallback() {
                @Override
                public void onSuccess(AudioRecordServiceConfig.AudioRecordBizManagers.BizAudioUploader.UploadResponse uploadResponse) {
                    // A new SDK response is filled field by field with errno, errmsg and retry,
                    // while onError passes on no details.
                    UploadResponse response = new UploadResponse();
                    response.errno = uploadResponse.getErrno();
                    response.errmsg = uploadResponse.getErrmsg();
                    response.retry = uploadResponse.getRetry();
                    callback.onSuccess(response);
                }

                @Override
                public void onError() {
                    callback.onError();
                }
            });
        }
    }

    @Override
    public boolean isDebug() {
        return AudioRecordBizHolder.INSTANCE.isDebugMode();
    }

    @Override
    public Context getContext() {
        return AudioRecordBizHolder.INSTANCE.getAppContext();
    }

    @Override
    public String getCacheDirPath() {
        return AudioRecordBizHolder.INSTANCE.getRecordConfig().getCacheDir().getAbsolutePath();
    }

    @Override
    public int getSampleRate() {
        return AudioRecordBizHolder.INSTANCE.getRecordConfig().getSampleRate();
    }

    @Override
    public int getBitRate() {
        return AudioRecordBizHolder.INSTANCE.getRecordConfig().getBitRate();
    }

    @Override
    public long getMaxDurationMs() {
        return AudioRecordBizHolder.INSTANCE.getRecordConfig().getMaxDurationMs();
    }

    @Override
    public String getFileName() {
        return AudioRecordBizHolder.INSTANCE.getRecordConfig().getFileName();
    }

    @Override
    public int getUtcOffsetMinutes() {
        if (cachedUtcOffsetMinutes == -1) {
            synchronized (MixingAudioRecorder.class) {
                if (cachedUtcOffsetMinutes == -1) {
                    try {
                        // If the utility string does not parse as an integer, Calendar's
                        // ZONE_OFFSET is used instead; it is in milliseconds and leaves out
                        // daylight saving, so 28800000 becomes 480.
                        cachedUtcOffsetMinutes = Integer.parseInt(TimeZoneUtils.getUtcOffsetString());
                    } catch (NumberFormatException e) {
                        cachedUtcOffsetMinutes = Calendar.getInstance().get(Calendar.ZONE_OFFSET) / 60000;
                    }
                }
            }
        }
        return cachedUtcOffsetMinutes;
    }

    @Override
    public boolean shouldEncrypt() {
        return false;
    }

    @Override
    public int getMode() {
        return MODE_MIXING;
    }

    @Override
    public String getLatestRecordOrderId() {
        return AudioRecordBizHolder.INSTANCE.getLatestRecordOrderId();
    }

    @Override
    public String getUserName() {
        return AudioRecordBizHolder.INSTANCE.getUserName();
    }

    @Override
    public String getUserId() {
        return AudioRecordBizHolder.INSTANCE.getUserId();
    }

    @Override
    public String getUserPhone() {
        return AudioRecordBizHolder.INSTANCE.getUserPhone();
    }

    @Override
    public String getDeviceId() {
        return null;
    }

    @Override
    public String getSceneName() {
        return "record_in_trip";
    }

    @Override
    public String getBizTag() {
        return AudioRecordBizHolder.INSTANCE.getBizTag();
    }

    @Override
    public String getExtraInfo() {
        JSONObject jsonObject = new JSONObject();
        try {
            // scene_flag is 0 when the holder reports the record-in-trip scene and 1 otherwise.
            jsonObject.put("scene_flag", AudioRecordBizHolder.INSTANCE.isRecordInTripScene() ? 0 : 1);
            AudioRecordServiceConfig.AudioRecordBizManagers.BizOrderServingManager.BizOrder bizOrder = AudioRecordBizHolder.INSTANCE.fetchServingOrder();
            // base_product_id is only added when a serving order exists, so with no order the
            // result holds just the scene flag.
            if (bizOrder != null) {
                jsonObject.put("base_product_id", bizOrder.getBaseProductId());
            }
        } catch (Exception e) {
        }
        // Any exception in the block is dropped, so the string holds whatever fields were put
        // before it, which at worst is {}.
        return jsonObject.toString();
    }

    @Override
    public boolean isAutoStopEnabled() {
        return true;
    }

    @Override
    public Logger getLogger() {
        // Uses the same once-only lazy creation as the uploader below, so all instances share one
        // adapter.
        if (loggerAdapter == null) {
            synchronized (MixingAudioRecorder.class) {
                if (loggerAdapter == null) {
                    loggerAdapter = new LoggerAdapter();
                }
            }
        }
        return loggerAdapter;
    }

    @Override
    public String getBizName() {
        return AudioRecordBizHolder.INSTANCE.getRecordConfig().getBizName();
    }

    @Override
    public AudioUploader getUploader() {
        if (netClient == null) {
            synchronized (MixingAudioRecorder.class) {
                if (netClient == null) {
                    netClient = new UploadAdapter<>();
                }
            }
        }
        return netClient;
    }
}
