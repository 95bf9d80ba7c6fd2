/*
 * Watches passive location updates and reports through OmegaUtils whenever consecutive fixes lie
 * more than 65 apart by distanceTo. Each report carries the time gap between the two fixes and
 * both providers. Recording runs on the ThreadDispatcher, with lastLocation holding the previous
 * fix. start and stop do nothing unless the remote flag is set, and stop posts its reset so it
 * runs after any recordings already queued.
 */
package com.didichuxing.bigdata.dp.locsdk.impl.v3;

import com.didichuxing.bigdata.dp.locsdk.ApolloProxy;
import com.didichuxing.bigdata.dp.locsdk.Config;
import com.didichuxing.bigdata.dp.locsdk.DIDILocation;
import com.didichuxing.bigdata.dp.locsdk.ErrInfo;
import com.didichuxing.bigdata.dp.locsdk.OmegaUtils;

public class DIDIGpsStuckStatHelper {

    public static final boolean gpsStatEnabled = ApolloProxy.getInstance().isGpsStuckStatEnabled();
    public static class InstanceHolder {
        public final static DIDIGpsStuckStatHelper instance = new DIDIGpsStuckStatHelper();

        private InstanceHolder() {
        }
    }

    public static DIDIGpsStuckStatHelper getInstance() {
        return InstanceHolder.instance;
    }

    // 两个点之间的直线距离大于该距离阈值时上报
    public static final int stuckDistanceThreshold = 65;

    public void start() {
        if (!gpsStatEnabled) {
            return;
        }
        GPSFLPUnifier.getInstance().addPassiveListener(locationListener);
    }


    public DIDILocation lastLocation = null;

    public final void resetLastLocation() {
        this.lastLocation = null;
    }

    public void stop() {
        if (!gpsStatEnabled) {
            return;
        }
        GPSFLPUnifier.getInstance().removePassiveListener(locationListener);
        ThreadDispatcher.getInstance().post(new Runnable() {
            @Override
            public void run() {
                resetLastLocation();
            }
        });
    }

    public LocationUpdateInternalListener locationListener = new LocationUpdateInternalListener() {
        @Override
        public void onLocationUpdate(final DIDILocation location, long createdAt) {
            ThreadDispatcher.getInstance().post(new Runnable() {
                @Override
                public void run() {
                    recordLocation(location);
                }
            });
        }

        @Override
        public void onError(ErrInfo errInfo, long createdAt) {
        }
    };

    /**
     * Example: a previous fix at time 1000 and a new one 80 away at time 3000 report (80, 2000,
     * provider, provider); one 40 away reports nothing. lastLocation is still replaced in both
     * cases, so distances are always measured between consecutive fixes.
     */
    public final void recordLocation(DIDILocation location) {

        if (location == null) {
            return;
        }

        // While stats are disabled, lastLocation is not updated, so the first comparison after
        // re-enabling spans the whole gap.
        if (!Config.isStatEnabled()) {
            return;
        }

    	DIDILocation prevLocation = this.lastLocation;
        if(prevLocation != null) {
        	double dis = prevLocation.distanceTo(location);
        	if (dis > stuckDistanceThreshold) {
        		OmegaUtils.trackGpsStuck(dis, location.getTime() - this.lastLocation.getTime(), this.lastLocation.getProvider(), location.getProvider());
        	}

        }
        this.lastLocation = location;
    }

}
