package com.didi.sdk.foundation.passport.model;

import com.didi.sdk.foundation.net.BaseNetResponse;

/**
 * Answer of the ID card status check (dCheckIdCardStatus/index). The common envelope (errno, errmsg) is all
 * the callers read.
 */
public class NCheckIdStatusResponse extends BaseNetResponse {
}
