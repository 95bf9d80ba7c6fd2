/*
 * Holds the common envelope of a server reply, a message, an error text and a numeric status, each
 * read and written through plain accessors, and is Serializable.
 */
package com.didi.drivingrecorder.net.http;

import java.io.Serializable;

public class BaseResponse implements Serializable {

    private String message;
    private String error;
    /**
     * Stays 0 until a value is set.
     */
    private int status;


    public String getMessage() {
        return message;
    }

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    public int getStatus() {
        return status;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
