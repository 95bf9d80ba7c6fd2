/*
 * Appends formatted log lines to a per-day text file on a private background thread. Callers
 * format a line with formatLog, and writeLog queues it on the handler; that handler's thread opens
 * the file in append mode, writes the line as UTF-8 and closes the file again for each line. Both
 * init and setLogDir must run before any line lands, and until then writeLog drops lines silently.
 * release discards queued lines and ends the thread, and a later init starts a fresh one.
 */
package com.didichuxing.bigdata.dp.locsdk;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;

import com.ddtaxi.common.tracesdk.TraceUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.nio.charset.Charset;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

class LocFileLogger {
    public static final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss.SSS", Locale.ENGLISH);
    public static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd", Locale.ENGLISH);
    public Context context;
    public File logDir;
    public Handler handler = null;

    public static SimpleDateFormat getDateFormat() {
        return dateFormat;
    }

    /**
     * Produces for example "14:03:07.215 W/gps lost 3" from type "W", pattern "gps lost %d" and
     * argument 3. Returns null for a null type or pattern, or when the pattern does not fit its
     * arguments.
     */
    public static String formatLog(String logType, String msg, Object... args) {
        if (logType == null || msg == null) {
            return null;
        }
        try {
            return timeFormat.format(new Date()) +
                    " " + logType +
                    "/" + String.format(Locale.getDefault(), msg, args);
        } catch (Exception e) {
            return null;
        }
    }

    public final void writeLog(final String msg) {
        final Context appContext = context;    // 防止context被置null, 导致后面的空指针错误
        final Handler fileLogHandler = handler;
        final File dir = logDir;
        if (appContext == null || fileLogHandler == null || dir == null) {
            return;
        }
        // Posting keeps file I/O off the caller's thread and runs all writes one at a time on the
        // handler's thread, so lines keep the order they were posted in.
        fileLogHandler.post(new Runnable() {
            @Override
            public void run() {
                FileOutputStream outputStream = null;
                try {
                    if (!dir.exists()) {
                        dir.mkdirs();
                    }

                    // One file per day, named prefix_locsdk_yyyyMMdd.txt; append mode lets later
                    // calls on the same day add to it.
                    String fileName = TraceUtils.getFileNamePrefix(appContext) + "_" + "locsdk" + "_" + getDateFormat().format(new Date()) + ".txt";
                    outputStream = new FileOutputStream(new File(dir, fileName), true);

                    // 使用UTF8
                    OutputStreamWriter writer = new OutputStreamWriter(outputStream, Charset.forName("UTF-8"));
                    writer.write(msg);
                    writer.write("\n");
                    writer.flush();
                    writer.close();
                } catch (Exception e) {
                    // write failures are ignored
                } finally {
                    if (outputStream != null) {
                        try {
                            outputStream.close();
                        } catch (Exception e) {
                            // ignored
                        }
                    }
                }
            }
        });
    }

    public void logInfo(String msg, Object... args) {
        writeLog(formatLog("I", msg, args));
    }

    public void release(){
        if(handler != null){
            // Drops lines still queued, then quits the looper so the thread ends. Clearing the
            // field makes writeLog a no-op until init runs again.
            handler.removeCallbacksAndMessages(null);
            handler.getLooper().quit();
            handler = null;
        }
    }

    public void logError(String msg, Object... args) {
        writeLog(formatLog("E", msg, args));
    }

    public void init(Context context) {
        // Throws on a null context. Keeps the application context so the logger holds no Activity,
        // and creates the thread only while handler is null.
        this.context = context.getApplicationContext();
        if (handler == null) {
            HandlerThread fileHandlerThread = new HandlerThread("LocSDKFileLoggerThread");
            fileHandlerThread.start();
            handler = new Handler(fileHandlerThread.getLooper());
        }
    }

    public void setLogDir(File dir) {
        this.logDir = dir;
    }

    public void logWarn(String msg, Object... args) {
        writeLog(formatLog("W", msg, args));
    }
}
