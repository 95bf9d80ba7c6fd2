/*
 * Contract for a location source: init/destroy, start/stop, interval and fix-timeout settings,
 * one-off retrieval, an update listener, and a state dump.
 */
package com.didichuxing.bigdata.dp.locsdk.impl.v3;

interface ILocationStrategy {
    void init();
    void destroy();
    void setUpdateInterval(long interval);
    void setFixTimeout(long timeout);
    void start();
    void stop();

    void retrieveLocation(LocConfessor.RetrieveLocationCallback callback);
    void setListener(LocationUpdateInternalListener listener);

    void dumpState(StringBuilder builder);
}
