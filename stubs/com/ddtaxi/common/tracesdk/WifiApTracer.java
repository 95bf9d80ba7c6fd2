/*
 * Stand-in for the maker's trace SDK (com.ddtaxi.common.tracesdk: Wi-Fi/Bluetooth trace collection and
 * its log settings), not available here. The offline Wi-Fi AP trace collector: keeps its mode and switches and whether it runs; it collects nothing here.
 */
package com.ddtaxi.common.tracesdk;

import android.content.Context;

public class WifiApTracer {
    public static volatile WifiApTracer instance;

    public final Context context;
    public LogCallback logger;
    public volatile int mode;
    public volatile boolean enabled;
    public volatile boolean running;

    private WifiApTracer(Context context) {
        this.context = context;
    }

    public static WifiApTracer getInstance(Context context) {
        if (instance == null) {
            synchronized (WifiApTracer.class) {
                if (instance == null) {
                    instance = new WifiApTracer(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    public void setLogger(LogCallback logger) {
        this.logger = logger;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void start() {
        running = true;
        log("WifiApTracer start, mode=" + mode);
    }

    public void stop() {
        running = false;
        log("WifiApTracer stop");
    }

    public boolean isRunning() {
        return running;
    }

    private void log(String msg) {
        LogCallback l = logger;
        if (l != null) {
            l.log(msg);
        }
    }
}
