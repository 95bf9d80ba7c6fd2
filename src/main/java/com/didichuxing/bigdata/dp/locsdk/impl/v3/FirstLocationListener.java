/*
 * Package-private callback interface whose single method receives a DIDILocation.
 */
package com.didichuxing.bigdata.dp.locsdk.impl.v3;

import com.didichuxing.bigdata.dp.locsdk.DIDILocation;

interface FirstLocationListener {
    void onFirstLocation(DIDILocation location);
}
