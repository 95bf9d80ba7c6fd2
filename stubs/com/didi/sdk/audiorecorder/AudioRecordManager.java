/*
 * Stand-in for the recording SDK's engine (com.didi.sdk.audiorecorder.AudioRecordManager, the maker's
 * recorder SDK driving the microphone; neither the SDK nor a microphone is available here).
 * It keeps the recorder state (idle, recording, paused), creates one record file per recording in the
 * context's cache dir (no audio is captured, the file stays empty), counts the recorded seconds on the
 * main looper, stops by itself at the max duration, and uploads each finished file through the
 * context's uploader. Every change is answered through the listeners the caller set.
 * onDeviceError stands for the microphone device failing (e.g. another app holds it).
 */
package com.didi.sdk.audiorecorder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.didi.sdk.audiorecorder.helper.AudioUploader;
import com.didi.sdk.audiorecorder.helper.recorder.AudioRecorder;
import com.didi.sdk.audiorecorder.model.RecordResult;
import com.didi.sdk.audiorecorder.model.UploadResponse;
import com.didichuxing.foundation.spi.ServiceLoader;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class AudioRecordManager {
    public static final int STATE_IDLE = 0;
    public static final int STATE_RECORDING = 1;
    public static final int STATE_PAUSED = 2;

    private static final AudioRecordManager INSTANCE = new AudioRecordManager();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<RecordResult> pendingUploads = new ArrayList<>();

    private Context appContext;
    private String contextAlias;
    private AudioRecordContext recordContext;
    private AudioRecorder.RecordListener recordListener;
    private AudioRecorder.OnErrorListener errorListener;
    private AudioRecorder.DurationChangedListener durationListener;
    private AudioUploader.UploadListener uploadListener;

    private int state = STATE_IDLE;
    private RecordResult current;
    private int seconds;
    private long maxDurationMs;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (state != STATE_RECORDING) {
                return;
            }
            seconds++;
            if (durationListener != null) {
                durationListener.onTimeTick(seconds);
            }
            if (maxDurationMs > 0 && seconds * 1000L >= maxDurationMs && isAutoStop()) {
                stopRecord();
                return;
            }
            handler.postDelayed(this, 1000);
        }
    };

    private AudioRecordManager() {
    }

    public static AudioRecordManager getInstance() {
        return INSTANCE;
    }

    /** Binds the engine to the app's AudioRecordContext registered under contextAlias. */
    public synchronized void init(Context context, String contextAlias) {
        this.appContext = context == null ? null : context.getApplicationContext();
        this.contextAlias = contextAlias;
        this.recordContext = null;
    }

    public void setRecordListener(AudioRecorder.RecordListener listener) {
        this.recordListener = listener;
    }

    public void setOnErrorListener(AudioRecorder.OnErrorListener listener) {
        this.errorListener = listener;
    }

    public void setDurationChangedListener(AudioRecorder.DurationChangedListener listener) {
        this.durationListener = listener;
    }

    public void setUploadListener(AudioUploader.UploadListener listener) {
        this.uploadListener = listener;
    }

    private AudioRecordContext context() {
        if (recordContext == null && contextAlias != null) {
            recordContext = ServiceLoader.load(AudioRecordContext.class, contextAlias).get();
        }
        return recordContext;
    }

    private boolean isAutoStop() {
        AudioRecordContext ctx = context();
        return ctx == null || ctx.isAutoStopEnabled();
    }

    private void log(String msg) {
        AudioRecordContext ctx = context();
        if (ctx != null && ctx.getLogger() != null) {
            ctx.getLogger().info("AudioRecordManager -> " + msg);
        }
    }

    public synchronized boolean isRecording() {
        return state == STATE_RECORDING;
    }

    public synchronized boolean isPaused() {
        return state == STATE_PAUSED;
    }

    public synchronized int getState() {
        return state;
    }

    /**
     * Starts a recording limited to maxDurationMs (0 or less: the context's max duration). A paused
     * recording is resumed; a running one is left alone.
     */
    public void startRecord(long maxDurationMs) {
        synchronized (this) {
            if (state == STATE_RECORDING) {
                return;
            }
            if (state == STATE_PAUSED) {
                resumeRecord();
                return;
            }
            AudioRecordContext ctx = context();
            this.maxDurationMs = maxDurationMs > 0 ? maxDurationMs : (ctx == null ? 0 : ctx.getMaxDurationMs());
            current = newRecord(ctx);
            seconds = 0;
            state = STATE_RECORDING;
        }
        log("start " + current);
        if (recordListener != null) {
            recordListener.onStart();
        }
        handler.removeCallbacks(tick);
        handler.postDelayed(tick, 1000);
    }

    public void pauseRecord() {
        synchronized (this) {
            if (state != STATE_RECORDING) {
                return;
            }
            state = STATE_PAUSED;
        }
        handler.removeCallbacks(tick);
        log("pause");
        if (recordListener != null) {
            recordListener.onPause();
        }
    }

    public void resumeRecord() {
        synchronized (this) {
            if (state != STATE_PAUSED) {
                return;
            }
            state = STATE_RECORDING;
        }
        log("resume");
        if (recordListener != null) {
            recordListener.onResume();
        }
        handler.removeCallbacks(tick);
        handler.postDelayed(tick, 1000);
    }

    /** Ends the recording and uploads its file. */
    public void stopRecord() {
        RecordResult finished = finish();
        if (finished == null) {
            return;
        }
        log("stop " + finished);
        if (recordListener != null) {
            recordListener.onStop();
        }
        upload(finished);
    }

    /** Ends the recording and drops its file without uploading. */
    public void cancelRecord() {
        RecordResult finished = finish();
        if (finished == null) {
            return;
        }
        new File(finished.filePath).delete();
        log("cancel " + finished);
        if (recordListener != null) {
            recordListener.onStop();
        }
    }

    /** Closes the current file and goes on recording into a new one; the closed file is uploaded. */
    public void sliceAudioFile() {
        RecordResult closed;
        synchronized (this) {
            if (state == STATE_IDLE || current == null) {
                return;
            }
            closed = current;
            closed.endTime = System.currentTimeMillis();
            closed.fileSize = new File(closed.filePath).length();
            current = newRecord(context());
        }
        log("slice " + closed);
        upload(closed);
    }

    /** Uploads again the records whose upload failed. */
    public void resumeUploadTasks() {
        List<RecordResult> retry;
        synchronized (pendingUploads) {
            retry = new ArrayList<>(pendingUploads);
            pendingUploads.clear();
        }
        for (RecordResult r : retry) {
            upload(r);
        }
    }

    /** The microphone device failed: the recording ends and errCode goes to the error listener. */
    public void onDeviceError(int errCode) {
        synchronized (this) {
            state = STATE_IDLE;
            current = null;
        }
        handler.removeCallbacks(tick);
        log("device error " + errCode);
        if (errorListener != null) {
            errorListener.onError(errCode);
        }
    }

    private RecordResult finish() {
        RecordResult finished;
        synchronized (this) {
            if (state == STATE_IDLE || current == null) {
                return null;
            }
            state = STATE_IDLE;
            finished = current;
            current = null;
        }
        handler.removeCallbacks(tick);
        finished.endTime = System.currentTimeMillis();
        finished.fileSize = new File(finished.filePath).length();
        return finished;
    }

    private RecordResult newRecord(AudioRecordContext ctx) {
        RecordResult r = new RecordResult();
        r.recordId = UUID.randomUUID().toString();
        r.state = RecordResult.STATE_RECORDED;
        r.startTime = System.currentTimeMillis();
        r.orderId = ctx == null ? null : ctx.getLatestRecordOrderId();
        File dir = null;
        if (ctx != null && ctx.getCacheDirPath() != null) {
            dir = new File(ctx.getCacheDirPath());
        } else if (appContext != null) {
            dir = new File(appContext.getCacheDir(), "audio_record");
        }
        String name = (ctx == null || ctx.getFileName() == null ? "record" : ctx.getFileName())
                + "_" + r.startTime + ".m4a";
        File file = dir == null ? new File(name) : new File(dir, name);
        try {
            if (file.getParentFile() != null) {
                file.getParentFile().mkdirs();
            }
            file.createNewFile();
        } catch (IOException e) {
            log("cannot create record file " + file + ": " + e);
        }
        r.filePath = file.getAbsolutePath();
        return r;
    }

    private void upload(final RecordResult record) {
        AudioRecordContext ctx = context();
        if (ctx == null || ctx.getUploader() == null) {
            keepForRetry(record);
            if (uploadListener != null) {
                uploadListener.onFail(record, -1, null);
            }
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("record_id", record.recordId);
        params.put("order_id", record.orderId);
        params.put("start_time", record.startTime);
        params.put("end_time", record.endTime);
        params.put("file_size", record.fileSize);
        params.put("user_id", ctx.getUserId());
        params.put("biz_name", ctx.getBizName());
        params.put("scene", ctx.getSceneName());
        params.put("utc_offset", ctx.getUtcOffsetMinutes());
        params.put("extra", ctx.getExtraInfo());
        ctx.getUploader().upload(record.filePath, params, new com.didi.sdk.audiorecorder.net.AudioUploader.Callback() {
            @Override
            public void onSuccess(UploadResponse response) {
                if (response != null && response.errno == 0) {
                    record.state = RecordResult.STATE_UPLOADED;
                    if (uploadListener != null) {
                        uploadListener.onSuccess(record);
                    }
                } else {
                    record.state = RecordResult.STATE_UPLOAD_FAILED;
                    if (response != null && response.retry != 0) {
                        keepForRetry(record);
                    }
                    if (uploadListener != null) {
                        uploadListener.onFail(record, response == null ? -1 : response.errno, null);
                    }
                }
            }

            @Override
            public void onError() {
                record.state = RecordResult.STATE_UPLOAD_FAILED;
                keepForRetry(record);
                if (uploadListener != null) {
                    uploadListener.onFail(record, -1, null);
                }
            }
        });
    }

    private void keepForRetry(RecordResult record) {
        synchronized (pendingUploads) {
            pendingUploads.add(record);
        }
    }
}
