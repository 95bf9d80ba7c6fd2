/*
 * Declares the callback a location retrieval reports to: onLocationChanged with a location, or
 * onLocationError with an error number and its details.
 */
package com.didichuxing.bigdata.dp.locsdk.impl.v3;

import com.didichuxing.bigdata.dp.locsdk.DIDILocation;
import com.didichuxing.bigdata.dp.locsdk.ErrInfo;

/**
 * Callback of one location retrieval (ILocationStrategy.retrieveLocation): either a fix or an
 * error.
 */
public class LocConfessor {

    public interface RetrieveLocationCallback {
        void onLocationChanged(DIDILocation location);

        void onLocationError(int errNo, ErrInfo errInfo);
    }
}
