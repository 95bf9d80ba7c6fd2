/*
 * Acts as a singleton facade that forwards every ICellManager call to an implementation created by
 * init through the v3 CellManager factory. The impl reference is read and replaced under the
 * instance lock, but the forwarded calls run outside it. init must run before any other method,
 * because until then getImpl returns null.
 */
package com.didichuxing.bigdata.dp.locsdk;

import android.content.Context;

import androidx.annotation.NonNull;

import java.util.List;

public class CellManager implements ICellManager {
    public ICellManager impl;

    @Override
    public void destroy() {
        getImpl().destroy();
    }

    @Override
    public String getDeviceId() {
        return getImpl().getDeviceId();
    }

    @Override
    public void init(Context context) {
        // Each init call builds a new implementation, replaces the previous reference, and then
        // initializes the new one with the same context.
        initDefaultImpl(context);
        getImpl().init(context);
    }

    @Override
    public void refresh() {
        getImpl().refresh();
    }

    @Override
    public void reset() {
        getImpl().reset();
    }

    @Override
    public int getStatus() {
        return getImpl().getStatus();
    }

    @Override
    public List<Cgi> getCgiList() {
        return getImpl().getCgiList();
    }

    @Override
    public void start() {
        getImpl().start();
    }

    @Override
    public void stop() {
        getImpl().stop();
    }

    @Override
    public boolean checkAvailable(boolean allowUseCell) {
        return getImpl().checkAvailable(allowUseCell);
    }

    /**
     * Synchronized, so a thread always sees the reference most recently written by
     * initDefaultImpl.
     */
    public final synchronized ICellManager getImpl() {
        return impl;
    }

    public final synchronized void initDefaultImpl(@NonNull Context context) {
        LogHelper.logInfo("initDefaultImpl CellManager V3");
        impl = com.didichuxing.bigdata.dp.locsdk.impl.v3.CellManager.createImpl(context);
    }

    private CellManager() {
    }

    public static class SingletonHolder {
        public static final CellManager instance = new CellManager();

        private SingletonHolder() {
        }
    }

    public static CellManager getInstance() {
        return SingletonHolder.instance;
    }
}
