/*
 * Supplies the recording SDK with its runtime context by reading app, user, session and recording
 * settings from the shared AudioRecordBizHolder on every call, so answers follow the holder's
 * current state. It is registered as a RecordContext provider under the alias "kf_hh_mixing".
 * Uploads and logging are bridged: InternalUploadService turns the holder's uploader callbacks
 * into the SDK's response and callback, and InternalLogger forwards to the holder's logger. The
 * time zone offset, upload service and logger live in static fields shared by all instances, each
 * filled once under double-checked locking on the class.
 */
package com.didi.sdk.foundation.core.audiorecorder.recorder;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.didi.sdk.audiorecorder.model.UploadResponse;
import com.didi.sdk.foundation.core.audiorecorder.AudioRecordBizHolder;
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig;
import com.didi.sdk.tools.utils.TimeZoneUtils;

import java.util.Calendar;
import java.util.Map;

import org.json.JSONObject;

/**
 * RecordContext的实现类
 */
@com.didichuxing.foundation.spi.annotation.ServiceProvider(alias = "kf_hh_mixing", value = recordsdk.RecordContext.class)
public class AudioRecordContextImpl implements recordsdk.RecordContext {
    public static final int DEFAULT_FLAG = 0;

    public final static String MIXING_MODULE_NAME = "kf_hh_mixing";
    public static final int CLIENT_TYPE = 1;
    /**
     * -1 marks the offset as not yet computed; getTimeZoneOffset replaces it once.
     */
    public static int cachedOffset = -1;
    public static uploadsdk.UploadService uploadService;
    public static Logger logger;

    @NonNull
    @Override
    public Context getAppContext() {
        return AudioRecordBizHolder.INSTANCE.getContext();
    }

    @NonNull
    @Override
    public String getBusinessId() {
        return AudioRecordBizHolder.INSTANCE.getBusinessId();
    }

    @NonNull
    @Override
    public String getCaller() {
        // A fixed caller tag, independent of the holder.
        return "record_in_trip";
    }

    @Override
    public int getClientType() {
        return CLIENT_TYPE;
    }

    @Override
    public String getUserId() {
        return AudioRecordBizHolder.INSTANCE.getUserId();
    }

    @Override
    public uploadsdk.UploadService getUploadService() {
        // The outer check skips locking once the service exists; the inner check stops two threads
        // that both saw null from each creating one.
        if (uploadService == null) {
            synchronized (AudioRecordContextImpl.class) {
                if (uploadService == null) {
                    uploadService = new InternalUploadService<>();
                }
            }
        }
        return uploadService;
    }

    @Nullable
    @Override
    public String getExtra() {
        JSONObject jsonObject = new JSONObject();
        // Any exception is swallowed and the fields put so far are kept, so if getOrder throws
        // during a trip the result is {"scene_flag":0}.
        try {
            // 0 while in a trip, 1 otherwise.
            jsonObject.put("scene_flag", AudioRecordBizHolder.INSTANCE.isInTrip() ? 0 : 1);
            AudioRecordServiceConfig.AudioRecordBizManagers.BizOrderServingManager.BizOrder order = AudioRecordBizHolder.INSTANCE.getOrder();
            // base_product_id is added only when the holder has an order.
            if (order != null) {
                jsonObject.put("base_product_id", order.getBaseProductId());
            }
        } catch (Exception ignored) {
        }
        return jsonObject.toString();
    }

    @Override
    public boolean isSupported() {
        // Always supported; debug mode is always off and no language is given.
        return true;
    }

    @NonNull
    @Override
    public String getVersionName() {
        return AudioRecordBizHolder.INSTANCE.getRecordConfig().getVersionName();
    }

    @Override
    public boolean isDebugMode() {
        return false;
    }

    @Nullable
    @Override
    public String getLanguage() {
        return null;
    }

    @Override
    public String getRecordFilePath() {
        return AudioRecordBizHolder.INSTANCE.getRecordFilePath();
    }

    @Override
    public String getSessionId() {
        return AudioRecordBizHolder.INSTANCE.getSessionId();
    }

    @Override
    public String getCacheDirPath() {
        return AudioRecordBizHolder.INSTANCE.getRecordConfig().getCacheDir().getAbsolutePath();
    }

    @Override
    public boolean isRecordEnabled() {
        return AudioRecordBizHolder.INSTANCE.isRecordEnabled();
    }

    @Override
    public int getSampleRate() {
        return AudioRecordBizHolder.INSTANCE.getRecordConfig().getSampleRate();
    }

    @Override
    public long getMaxDuration() {
        return AudioRecordBizHolder.INSTANCE.getRecordConfig().getMaxDuration();
    }

    @Override
    public int getChannelCount() {
        return AudioRecordBizHolder.INSTANCE.getRecordConfig().getChannelCount();
    }

    @NonNull
    @Override
    public String getDeviceId() {
        return AudioRecordBizHolder.INSTANCE.getDeviceId();
    }

    @NonNull
    @Override
    public String getAppKey() {
        return AudioRecordBizHolder.INSTANCE.getRecordConfig().getAppKey();
    }

    @Override
    public int getTimeZoneOffset() {
        if (cachedOffset == -1) {
            synchronized (AudioRecordContextImpl.class) {
                if (cachedOffset == -1) {
                    // The utility's text is tried first; if it is not an integer, Calendar's
                    // ZONE_OFFSET, in milliseconds and without daylight saving, is divided by
                    // 60000 into minutes, so UTC+8 gives 28,800,000 / 60000 = 480.
                    try {
                        // 先从TimeZoneUtils中获取时区
                        cachedOffset = Integer.parseInt(TimeZoneUtils.getOffsetText());
                    } catch (NumberFormatException e) {
                        // 再从系统中获取时区
                        cachedOffset = Calendar.getInstance().get(Calendar.ZONE_OFFSET) / 60000;
                    }

                }
            }
        }
        return cachedOffset;
    }

    @Nullable
    @Override
    public Logger getLogger() {
        if (logger == null) {
            synchronized (AudioRecordContextImpl.class) {
                if (logger == null) {
                    logger = new InternalLogger();
                }
            }
        }
        return logger;
    }

    /**
     * Fetches the holder's logger on each call instead of keeping a reference.
     */
    public static class InternalLogger implements Logger {

        private InternalLogger() {
        }

        @Override
        public void log(String info) {
            AudioRecordBizHolder.INSTANCE.getLogger().log(info);
        }

        @Override
        public void log(String info, Throwable t) {
            AudioRecordBizHolder.INSTANCE.getLogger().log(info, t);
        }
    }

    public static class InternalUploadService<T extends UploadResponse> implements uploadsdk.UploadService {

        private InternalUploadService() {
        }

        @Override
        public void upload(String uri, Map<String, Object> info, final Callback callback) {
            // The SDK callback is captured and answered exactly once from whichever holder
            // callback fires.
            AudioRecordBizHolder.INSTANCE.getUploader().upload(uri, info, new AudioRecordServiceConfig.AudioRecordBizManagers.BizAudioUploader.AudioUploadCallback() {
                @Override
                public void onSuccess(@NonNull AudioRecordServiceConfig.AudioRecordBizManagers.BizAudioUploader.UploadResponse response) {
                    // Only errno, errmsg and retry are carried into the SDK's own response type.
                    UploadResponse internalResponse = new UploadResponse();
                    internalResponse.errno = response.getErrno();
                    internalResponse.errmsg = response.getErrmsg();
                    internalResponse.retry = response.getRetry();
                    callback.onSuccess(internalResponse);
                }

                @Override
                public void onFailure() {
                    // The holder's failure carries no details, so the SDK only learns that the
                    // upload failed.
                    callback.onFailed();
                }
            });
        }

    }

}
