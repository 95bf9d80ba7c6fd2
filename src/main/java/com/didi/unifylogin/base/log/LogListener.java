/*
 * A single-method interface, so a host can give it as a lambda.
 */
package com.didi.unifylogin.base.log;

/**
 * Receives the login module's log lines; set by the host app through LoginInitParam.
 */
public interface LogListener {
    void log(String msg);
}
