/*
 * The unchecked exception the delegates declare; both constructors simply pass their arguments to
 * RuntimeException.
 */
package com.didi.common.map.model.throwable;

/**
 * Thrown when the current map vendor has no such API. Unchecked: callers reach map delegates
 * without a handler.
 */
public class MapNotExistApiException extends RuntimeException {

    public MapNotExistApiException() {
        super();
    }

    public MapNotExistApiException(String message) {
        super(message);
    }
}
