package com.didichuxing.bigdata.dp.locsdk;

import android.content.Context;

import java.util.List;

/**
 * Contract for a cell source that can be started, stopped, refreshed, reset and read.
 */
public interface ICellManager {
    public void reset();
    public int getStatus();
    public void refresh();

    public void init(Context context);
    public void start();
    public void stop();
    public void destroy();

    public List<Cgi> getCgiList();
    String getDeviceId();

    boolean checkAvailable(boolean allowUseCell);
}
