package com.peltelin.driver.order_serving.serving.biz;

import com.didi.sdk.foundation.net.NetRequestCallback;

/**
 * Callback of a serving request; the subclass names the answer type (it decides how the answer is
 * read).
 */
public abstract class TravelBaseResponseListener<T> implements NetRequestCallback<T> {
}
