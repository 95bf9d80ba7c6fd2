/*
 * Buffer that accepts or rejects each location service response and can be reset.
 */
package com.didichuxing.bigdata.dp.locsdk.impl.v3;

interface ILocBuffer {
    boolean addLocations(LocationServiceResponse response);
    void clear();
}
