/*
 * Contract for a network location backend: it answers a location request made through a
 * DIDINLPRequester, taking an ErrInfo alongside, and receives location, connectivity, report and
 * recovery notifications.
 */
package com.didichuxing.bigdata.dp.locsdk.impl.v3;

import com.didichuxing.bigdata.dp.locsdk.DIDILocation;
import com.didichuxing.bigdata.dp.locsdk.ErrInfo;
import com.didichuxing.bigdata.dp.locsdk.LocData;

public interface IDIDINetworkLocateProxy {
      LocData requestLocation(DIDINLPRequester requester, ErrInfo errInfo);

      void onLocationUpdated(DIDILocation location);

      void onNetworkStateChanged(boolean isConnected);

      void onLocationReported(DIDILocation location);

      void onLocationRecovered(DIDILocation location);
}
