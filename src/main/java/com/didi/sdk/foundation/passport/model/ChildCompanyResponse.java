package com.didi.sdk.foundation.passport.model;

import com.didi.sdk.foundation.net.BaseNetResponse;

/**
 * Answer of switching the ticket to a sub-company (dChangeTicket). The common envelope (errno, errmsg) is all
 * the callers read.
 */
public class ChildCompanyResponse extends BaseNetResponse {
}
