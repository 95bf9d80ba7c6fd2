/*
 * An immutable pair of code and message, where the final public fields and their getters give the
 * same values. Importing it hides java.lang.Error in the importing file.
 */
package com.kf.universal.base.http.model;

/**
 * A failed pay request: the server's errno (or -1 for a network or parse failure) and the message.
 */
public class Error {
    public final int code;
    public final String msg;

    public Error(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
