/*
 * An immutable wrapper over one payload of type T, set at construction and never changed.
 */
package com.didi.sdk.business.api.push.model;

/**
 * A DMC push message: its payload, parsed into the type the receiving listener asks for.
 */
public class DmcMsg<T> {

    private final T data;

    public DmcMsg(T data) {
        this.data = data;
    }

    /**
     * The payload, or null when the message carried none or it could not be parsed.
     */
    public T getData() {
        return data;
    }
}
