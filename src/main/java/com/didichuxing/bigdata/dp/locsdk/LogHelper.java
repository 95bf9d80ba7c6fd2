/*
 * Static entry point for SDK logging. Each message goes to one of two sinks: the app logger
 * obtained from LoggerFactory, or the package's LocFileLogger. The file logger is used when
 * file-only mode is on or when the app logger could not be created. setLogDir, init and
 * releaseLogger act on the file logger only when it is the sink, so an unused file logger never
 * starts its thread. Every path writes at info level; the isError flag only affects filtering.
 */
package com.didichuxing.bigdata.dp.locsdk;

import android.content.Context;
import android.text.TextUtils;

import com.didi.sdk.logging.LoggerFactory;

import java.io.File;

import appinfo.AppStartupHelper;

import com.didi.sdk.logging.Logger2;

public class LogHelper {
    /**
     * Both switches are read from ApolloProxy once, at class load, and stay fixed for the process.
     */
    public static final boolean fileLogOnly = ApolloProxy.getInstance().isFileLogOnly();
    public static final boolean debugEnabled = false;
    public static final boolean skipDebugLog = ApolloProxy.getInstance().isSkipDebugLog();

    public static Logger2 externalLogger = null;
    public static LocFileLogger fileLogger = new LocFileLogger();
    public static String processName = null;
    public static boolean logEnabled = true;

    static{
        // Any Throwable here leaves externalLogger null, which sends all output to the file
        // logger.
        try {
            externalLogger = LoggerFactory.getLogger("DIDI_LOC_SDK", "locsdk");
        }catch (Throwable e){
            // externalLogger stays null, file logging is used instead
        }
    }

    public static void setLogDir(File dir){
        if(dir == null){
            return;
        }
        if(fileLogOnly || externalLogger == null) {
            fileLogger.setLogDir(dir);
        }
    }

    public static void setLogEnabled(boolean enabled) {
        logEnabled = enabled;
    }


    public static void logTrace(String log) {
        // A line is written only with the global switch on, a non-empty message, and the trace
        // switch on, which is read from ApolloProxy on each call.
        if (!logEnabled) {
            return;
        }
        if (TextUtils.isEmpty(log)) {
            return;
        }
        if(!ApolloProxy.getInstance().isTraceLogEnabled()){
            return;
        }

        if (!fileLogOnly && externalLogger != null) {
            externalLogger.info(log);
        } else {
            fileLogger.logInfo(log);
        }
    }

    public static void logVerbose(String log) {
    }

    public static void logDebug(String tag, String log) {
    }

    public static void logInfo(String log){
        log(log, false);
    }

    public static void logWarn(String log){
    }

    public static void logError(String tag, String log){
    }

    public static void logDebugTagged(String tag, String log){
    }

    public static void log(String log, boolean isError){
        if (!logEnabled) {
            return;
        }
        if (TextUtils.isEmpty(log)) {
            return;
        }

        // In the driving recorder process, error messages are always dropped, and all messages are
        // dropped when skipDebugLog is set.
        if (Utils.isDrivingRecorderPackage(processName) && (skipDebugLog || isError)){
            return;
        }

        if (!fileLogOnly && externalLogger != null) {
            externalLogger.info(log);
        } else {
            fileLogger.logInfo(log);
        }
    }

    public static void logException(Throwable e){
    }

    public static void init(Context context) {
        if (context == null) {
            return;
        }

        // processName feeds the driving-recorder check in log and forceLog, so init should run
        // early for that filter to see the real process name.
        processName = AppStartupHelper.getProcessName(context);

        if(fileLogOnly || externalLogger == null) {
            fileLogger.init(context);
        }
    }

    public static void log(String log) {
        log(log, false);
    }

    public static void i(String log) {
        log(log, false);
    }

    public static void info(String log) {
        log(log, false);
    }

    public static void warn(String log) {
        log(log, false);
    }

    public static void logMessage(String log) {
        log(log, false);
    }

    /**
     * Goes to the SDK's own daily file only (when the file logger is set up), not to the app
     * logger.
     */
    public static void write(String log) {
        // Unlike log, this skips the sink choice and the driving-recorder filter.
        if (!logEnabled || TextUtils.isEmpty(log)) {
            return;
        }
        fileLogger.logInfo(log);
    }

    /**
     * Debug lines are written only while debugEnabled is set.
     */
    public static void logDebug(String log) {
        if (debugEnabled) {
            log(log, false);
        }
    }

    public static void d(String log) {
        logDebug(log);
    }

    public static void debug(String log) {
        logDebug(log);
    }

    /**
     * Written even while logging is disabled, unless empty or in the driving recorder process.
     */
    public static void forceLog(String log, boolean isError) {
        // Ignores logEnabled, which log checks first.
        if (TextUtils.isEmpty(log)) {
            return;
        }
        if (Utils.isDrivingRecorderPackage(processName) && (skipDebugLog || isError)) {
            return;
        }
        if (!fileLogOnly && externalLogger != null) {
            externalLogger.info(log);
        } else {
            fileLogger.logInfo(log);
        }
    }

    public static void setEnabled(boolean enabled) {
        setLogEnabled(enabled);
    }

    public static void release() {
        releaseLogger();
    }

    public static void releaseLogger(){
        if(fileLogOnly || externalLogger == null) {
            fileLogger.release();
        }
    }
}
