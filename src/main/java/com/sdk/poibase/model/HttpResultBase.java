/*
 * Subclasses such as RpcCommon and CommuteResult add their data fields to this head.
 */
package com.sdk.poibase.model;

import java.io.Serializable;

/**
 * Common head of the POI server's answers: errno 0 means success, errmsg says why not.
 */
public class HttpResultBase implements Serializable {
    public int errno;
    public String errmsg;

    @Override
    public String toString() {
        // getClass gives the subclass name; for example, CommuteResult{errno=0, errmsg='null'} for
        // an answer without a message.
        return getClass().getSimpleName() + "{errno=" + errno + ", errmsg='" + errmsg + "'}";
    }
}
