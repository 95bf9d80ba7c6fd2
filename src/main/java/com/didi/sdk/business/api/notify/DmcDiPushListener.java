package com.didi.sdk.business.api.notify;

/**
 * A DMC push receiver of the notify modules; delivered as every
 * {@link com.didi.sdk.business.api.push.DmcDiPushListener}.
 */
public interface DmcDiPushListener<T> extends com.didi.sdk.business.api.push.DmcDiPushListener<T> {
}
