/*
 * Routes diagnostic text from two specific processes to different sinks. Lines from the process
 * matching PASSENGER_PROCESS go to the shared logger, while file writes are queued on one
 * background HandlerThread and appended to daily text files under external storage. init must run
 * first to record the process name and start the worker. setUserId must supply a non-empty id
 * before queued writes run. stop winds the worker down, and later file writes are dropped silently
 * until init runs again.
 */
package com.didi.map.hawaii.log;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.text.TextUtils;

import com.didi.sdk.logging.Logger2;
import com.didi.sdk.logging.LoggerFactory;
import com.didichuxing.security.safecollector.ProcessNameUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.atomic.AtomicReference;

public class HawaiiLogWriter {
    private static final String TAG = "Hawaii";
    private static final String PASSENGER_PROCESS = "com.sdu.didi.psnger";
    private static final String PASSENGER_FILE_PREFIX = "_sctx_hwi_passenger_";
    private static final String DRIVER_PROCESS = "com.sdu.didi.gsui";
    private static final String FILE_MARKER = "_sctx_hwi_";
    private static final Logger2 logger =
            LoggerFactory.getLogger(TAG);

    /**
     * Starts empty, so before init none of the process checks match and every logging call does
     * nothing.
     */
    private static String processName = "";
    private static String userId = "";
    private static Context appContext;

    /**
     * Atomic references let callers on any thread read the current worker; a null handler means no
     * worker is running and file writes are dropped.
     */
    private static AtomicReference<Handler> handler = new AtomicReference<>();
    private static AtomicReference<HandlerThread> handlerThread = new AtomicReference<>();

    public static void stop() {
        final Handler handler = HawaiiLogWriter.handler.get();
        if (handler != null) {
            HawaiiLogWriter.handler.set(null);
            HawaiiLogWriter.handlerThread.set(null);
            // The quit is posted rather than run directly so that writes already queued ahead of
            // it still finish. The removal then discards anything posted after it, and quitting
            // the looper ends the thread.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    handler.removeCallbacksAndMessages(null);
                    Looper.myLooper().quit();
                }
            });
        }
    }

    public static void init(Context context) {
        if (context == null) {
            return;
        }
        HawaiiLogWriter.appContext = context.getApplicationContext();
        // Read before the started-already check, so a repeated init still refreshes the process
        // name that the following log call consults.
        processName = ProcessNameUtil.getProcessName(context.getApplicationContext());
        if (HawaiiLogWriter.handler == null) {
            HawaiiLogWriter.handler = new AtomicReference<>();
        }

        if (HawaiiLogWriter.handlerThread == null) {
            HawaiiLogWriter.handlerThread = new AtomicReference<>();
        }

        // A second init while the worker is running reuses it instead of starting another thread.
        if (HawaiiLogWriter.handler.get() != null && HawaiiLogWriter.handlerThread.get() != null) {
            HawaiiLogWriter.log("DataWorkThread has started already");
            return;
        }

        HawaiiLogWriter.handlerThread.set(new HandlerThread("DataWorkThread"));
        HandlerThread thread = HawaiiLogWriter.handlerThread.get();
        // The thread must be started before getLooper is called, since getLooper waits for the new
        // thread to prepare its looper.
        if (thread != null && !thread.isAlive()) {
            thread.start();
        }

        HawaiiLogWriter.handler.set(new Handler(HawaiiLogWriter.handlerThread.get().getLooper()));
        HawaiiLogWriter.log("init  DataWorkThread");
    }

    /**
     * should be set before any write
     */
    public static void setUserId(String uId) {
        // Queued writes read this when they run, not when they are posted. A message posted before
        // the id is set is still written if the id arrives before the worker reaches it; while the
        // id is empty, every file write is skipped.
        userId = uId;
    }

    // The passenger process logs through the logger; the driver process appends to a daily file.
    public static void log(final String message) {
        if (TextUtils.isEmpty(message)) {
            return;
        }
        if (processName.equals(PASSENGER_PROCESS)) {
            logDebug(message);
        }
        if (!processName.equals(DRIVER_PROCESS)) {
            return;
        }
        final Handler handler = HawaiiLogWriter.handler.get();
        if (handler != null) {
            // Captured on the calling thread so each file line records the caller's thread id, not
            // the worker's.
            final long threadId = Thread.currentThread().getId();
            handler.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (TextUtils.isEmpty(userId) || TextUtils.isEmpty(message)) {
                            return;
                        }


                        // Writes are skipped unless external storage is mounted for reading and
                        // writing.
                        String state = Environment.getExternalStorageState();
                        if(!state.equals(Environment.MEDIA_MOUNTED)){
                            return;
                        }

                        String path = Environment.getExternalStorageDirectory().toString();
                        File dir = new File(path + "/.WL/");
                        if (!dir.exists()) {
                            // The mkdirs result is not checked; if the folder cannot be made,
                            // opening the file throws and the catch below absorbs it.
                            dir.mkdirs();
                        }

                        // One file per user per day. For example, userId 42 gives 42_sctx_hwi_
                        // followed by the eight-digit yyyyMMdd date and .txt, so each new day
                        // starts a new file.
                        String filePath = path + "/.WL/" + userId + FILE_MARKER + formatDate(System.currentTimeMillis()) + ".txt";

                        String time = formatTime(System.currentTimeMillis());
                        // Each line reads like 09:15:03-17 followed by the message, where the time
                        // is the worker's clock when it writes and 17 is the caller's thread id.
                        String timeMsg = time + "-" + threadId + " ";


                        FileOutputStream fos = null;
                        try {
                            // Append mode keeps the earlier lines of the same day's file.
                            fos = new FileOutputStream(new File(filePath), true);
                            OutputStreamWriter osw = new OutputStreamWriter(fos, "utf-8");
                            osw.write(timeMsg + message);
                            osw.write("\n");
                            osw.flush();
                            // Closing the writer also closes fos; the second close in finally
                            // covers failures that happen before this point.
                            osw.close();
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        } catch (Throwable e) {
                            e.printStackTrace();
                        } finally {
                            if (fos != null) {
                                try {
                                    fos.close();
                                } catch (Throwable e) {
                                }
                            }

                        }
                    } catch (Throwable e) {

                    }

                }
            });
        }


    }

    /**
     * Acts only in the process matching PASSENGER_PROCESS. Unlike log, it writes to the .DDMPL
     * folder with no user id in the file name, yet writes still wait for a non-empty userId and a
     * running worker.
     */
    public static void writePassengerLogFile(final String message) {
        if (!processName.equals(PASSENGER_PROCESS)) {
            return;
        }
        final Handler handler = HawaiiLogWriter.handler.get();
        if (handler != null) {
            final long threadId = Thread.currentThread().getId();
            handler.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (TextUtils.isEmpty(userId) || TextUtils.isEmpty(message)) {
                            return;
                        }


                        String state = Environment.getExternalStorageState();
                        if(!state.equals(Environment.MEDIA_MOUNTED)){
                            return;
                        }

                        String path = Environment.getExternalStorageDirectory().toString();
                        File dir = new File(path + "/.DDMPL/");
                        if (!dir.exists()) {
                            dir.mkdirs();
                        }

                        // The name is _sctx_hwi_passenger_ followed by the yyyyMMdd date and .txt,
                        // so the same daily file is used whatever userId holds.
                        String filePath = path + "/.DDMPL/" + PASSENGER_FILE_PREFIX + formatDate(System.currentTimeMillis()) + ".txt";

                        String time = formatTime(System.currentTimeMillis());
                        String timeMsg = time + "-" + threadId + " ";


                        FileOutputStream fos = null;
                        try {
                            fos = new FileOutputStream(new File(filePath), true);
                            OutputStreamWriter osw = new OutputStreamWriter(fos, "utf-8");
                            osw.write(timeMsg + message);
                            osw.write("\n");
                            osw.flush();
                            osw.close();
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        } catch (Throwable e) {
                            e.printStackTrace();
                        } finally {
                            if (fos != null) {
                                try {
                                    fos.close();
                                } catch (Throwable e) {
                                }
                            }

                        }
                    } catch (Throwable e) {

                    }

                }
            });
        }
    }

    public static void logDebug(String message) {
        if (TextUtils.isEmpty(message)) {
            return;
        }
        if (!processName.equals(PASSENGER_PROCESS)) {
            return;
        }
        // The two %s placeholders fill as [HWI_P]: followed by the message.
        logger.debug("[%s]: %s", "HWI_P", message);
    }

    /**
     * A fresh SimpleDateFormat on each call avoids sharing that non-thread-safe class between
     * threads; it uses the default locale and time zone.
     */
    private static String formatTime(long time){
        return new SimpleDateFormat("HH:mm:ss").format(new Date(time));
    }

    private static String formatDate(long time){
        return new SimpleDateFormat("yyyyMMdd").format(new Date(time));
    }
}
