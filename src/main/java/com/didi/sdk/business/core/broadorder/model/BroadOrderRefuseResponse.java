package com.didi.sdk.business.core.broadorder.model;

import com.didi.sdk.foundation.net.BaseNetResponse;

/**
 * Answer of dPushDispatch/index (an order answered as taken, not answered or refused): errno and
 * errmsg only.
 */
public class BroadOrderRefuseResponse extends BaseNetResponse {
}
