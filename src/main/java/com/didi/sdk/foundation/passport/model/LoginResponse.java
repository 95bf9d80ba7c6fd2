package com.didi.sdk.foundation.passport.model;

import com.didi.sdk.foundation.net.BaseNetResponse;

/**
 * Answer of the driver login by ticket (dLogin/index). The common envelope (errno, errmsg) is all
 * the callers read.
 */
public class LoginResponse extends BaseNetResponse {
}
