/*
 * Server answer whose commuteInfo holds the settings beside errno and errmsg.
 */
package com.sdk.poibase.model.commute;

import com.sdk.poibase.model.HttpResultBase;

/**
 * Answer of the commute queries.
 */
public class CommuteResult extends HttpResultBase {
    public CommuteInfo commuteInfo;
}
