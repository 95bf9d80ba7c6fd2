/*
 * Immutable error value passed from a location plugin. toString uses the runtime class's simple
 * name, so a subclass prints its own name.
 */
package com.didichuxing.bigdata.dp.locsdk.common;

/**
 * An error a location plugin reports, with its code and message.
 */
public class DLocationError {
    private final int code;
    private final String message;

    public DLocationError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{code=" + code + ", message=" + message + "}";
    }
}
