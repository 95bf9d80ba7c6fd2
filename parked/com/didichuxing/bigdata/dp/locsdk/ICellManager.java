package com.didichuxing.bigdata.dp.locsdk;

import android.content.Context;

import java.util.List;

/**
 * Contract for a cell source that can be scanned, refreshed, cleared and counted.
 */
public interface ICellManager {
    public void reset();
    public void clearCells();
    public void refresh();

    public void init(Context context);
    public void startScan();
    public void destroy();

    public List<Cgi> getCells();
    String getDeviceId();

    boolean updateCells(boolean immediately);
    int getCellCount();
}
