/*
 * Buffers timestamped log lines in a bounded queue on a singleton, with every access synchronized.
 * Each accepted line is also forwarded to LogHelper.logTrace.
 */
package com.didichuxing.bigdata.dp.locsdk;

import java.text.SimpleDateFormat;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Keeps the latest log lines the fused provider marks for upload, so a user feedback report can
 * carry them. At most MAX_LINES lines are kept; older ones are dropped.
 */
public class UgcLogUploadManager {
    public static final int MAX_LINES = 500;

    private final ArrayDeque<String> lines = new ArrayDeque<>();
    /**
     * SimpleDateFormat is not thread-safe; here it is used only inside the synchronized addLog.
     */
    private final SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.ENGLISH);

    private UgcLogUploadManager() {
    }

    private static class Holder {
        static final UgcLogUploadManager instance = new UgcLogUploadManager();
    }

    public static UgcLogUploadManager getInstance() {
        return Holder.instance;
    }

    public synchronized void addLog(String log) {
        // Null or empty lines are ignored and are not traced either.
        if (log == null || log.isEmpty()) {
            return;
        }
        // Evicts one line before adding, so the size never exceeds MAX_LINES.
        if (lines.size() >= MAX_LINES) {
            lines.pollFirst();
        }
        lines.addLast(timeFormat.format(new Date()) + " " + log);
        // The trace gets the raw line, without the timestamp prefix.
        LogHelper.logTrace(log);
    }

    /** The kept lines, oldest first. */
    public synchronized List<String> getLogs() {
        // Returns a copy, so callers can iterate while new lines arrive.
        return new ArrayList<>(lines);
    }

    public synchronized void clear() {
        lines.clear();
    }
}
