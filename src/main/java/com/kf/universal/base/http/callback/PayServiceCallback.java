/*
 * The callee passes a parsed payload of type T to onSuccess, or a failure as an Error to onFail.
 */
package com.kf.universal.base.http.callback;

import com.kf.universal.base.http.model.Error;

/**
 * Result of a pay request: the parsed payload, or the error.
 */
public interface PayServiceCallback<T> {
    void onSuccess(T t);

    void onFail(Error error);
}
