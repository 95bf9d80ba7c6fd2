/*
 * Receivers get each location through onLocationUpdate and each failure through onError, both with
 * the createdAt value supplied by the sender.
 */
package com.didichuxing.bigdata.dp.locsdk.impl.v3;

import com.didichuxing.bigdata.dp.locsdk.DIDILocation;
import com.didichuxing.bigdata.dp.locsdk.ErrInfo;

/**
 * Internal fix stream between the GPS/FLP unifier, the strategy and the location center.
 */
public interface LocationUpdateInternalListener {
    void onLocationUpdate(DIDILocation location, long createdAt);

    void onError(ErrInfo errInfo, long createdAt);
}
