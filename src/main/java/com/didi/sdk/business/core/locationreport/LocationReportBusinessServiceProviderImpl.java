/*
 * Exposes the location-report service and forwards each control call to the
 * CollectLocationInfoManager singleton, gated on the login state from CommonParams. It also keeps
 * a set of IReportListener instances and offers static logging helpers over ErrorReporter.
 */
package com.didi.sdk.business.core.locationreport;

import androidx.annotation.Nullable;

import com.didi.sdk.business.api.ErrorReporter;
import com.didi.sdk.business.api.CommonParams;
import com.didi.sdk.business.core.broadorder.api.model.FilterOrderI;
import com.didi.sdk.business.core.locationreport.api.LocationReportBusinessServiceProvider;
import com.didi.sdk.business.core.locationreport.api.interfaces.IReportListener;
import com.didi.sdk.business.core.locationreport.db.TrackManager;
import com.didi.sdk.foundation.apollo.ServiceAnnotations.ServiceRegistration;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Every upload-control call below is forwarded only while logged in; otherwise it does nothing.
 * Stop is the exception: it always stops the upload timer.
 */
@ServiceRegistration(LocationReportBusinessServiceProvider.class)
public class LocationReportBusinessServiceProviderImpl implements LocationReportBusinessServiceProvider {

    /**
     * Backed by a ConcurrentHashMap, so adds and removes from different threads are supported, and
     * adding the same listener twice keeps one entry.
     */
    public Set<IReportListener> listeners = Collections.newSetFromMap(new ConcurrentHashMap<IReportListener, Boolean>());

    /**
     * Uses the fixed tag "loc-report".
     */
    public static void logInfo(String message) {
        ErrorReporter.getInstance().info("loc-report", message);
    }

    public static void logInfo(String tag, String message) {
        ErrorReporter.getInstance().info(tag, message);
    }


    public static void logError(String tag, String message, Throwable throwable) {
        ErrorReporter.getInstance().error(tag, message, throwable);
    }

    @Override
    public void init() {
        TrackManager.registerCallbacks();
    }

    @Override
    public void setFilterOrder(@Nullable FilterOrderI order) {
        // A null order is forwarded too and clears the current order, so getBizStatus then reports
        // 2 while online.
        if (CommonParams.getInstance().isLoggedIn()) {
            CollectLocationInfoManager.getInstance().updateOrder(order);
        }
    }

    public void instantUpload() {
        if (CommonParams.getInstance().isLoggedIn()) {
            CollectLocationInfoManager.getInstance().instantUpload();
        }
    }

    @Override
    public void addListener(IReportListener listener) {
        listeners.add(listener);
    }

    @Override
    public void start() {
        // Replays the online state as status 9999 or 10000 instead of starting the timer directly.
        if (CommonParams.getInstance().isLoggedIn()) {
            CollectLocationInfoManager.getInstance().resetFinishServingStatus();
        }
    }

    @Override
    public void pause() {
        if (CommonParams.getInstance().isLoggedIn()) {
            CollectLocationInfoManager.getInstance().startUpload();
        }
    }

    @Override
    public void resume() {
        if (CommonParams.getInstance().isLoggedIn()) {
            CollectLocationInfoManager.getInstance().doSendNotifyUpload();
        }
    }

    @Override
    public void stop() {
        CollectLocationInfoManager.getInstance().stopUpload();
    }

    @Override
    public void setBizStatus(int bizStatus) {
        if (CommonParams.getInstance().isLoggedIn()) {
            CollectLocationInfoManager.getInstance().onBizStatusChanged(bizStatus);
        }
    }

    @Override
    public void removeListener(IReportListener listener) {
        listeners.remove(listener);
    }

    @Override
    public List<IReportListener> getListeners() {
        // Returns a copy, so callers can iterate over it or modify it without affecting the
        // registered set.
        return new ArrayList(listeners);
    }
}
