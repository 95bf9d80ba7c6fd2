/*
 * Static slots filled by LoginFacadeImpl.init and read by the rest of the module through the
 * getters. The fields are public too, so code can also write them directly without going through
 * the setters.
 */
package com.didi.unifylogin.base.api;

import com.didi.unifylogin.base.log.LogListener;
import com.didi.unifylogin.base.net.LoginNetModeListener;
import com.didi.unifylogin.base.net.LoginNetParamListener;

/**
 * The listeners the host app hands the login module at init: the environment, the log output and
 * the request parameters. Each is null until set.
 */
public class BaseListenerContainer {

    public static LoginNetModeListener netModeListener;
    public static LogListener logListener;
    public static LoginNetParamListener netParamListener;

    public static LoginNetModeListener getNetModeListener() {
        return netModeListener;
    }

    public static void setNetModeListener(LoginNetModeListener listener) {
        // The setters accept null, which empties the slot again. LoginFacadeImpl.init only ever
        // calls them with non-null values.
        netModeListener = listener;
    }

    public static LogListener getLogListener() {
        return logListener;
    }

    public static void setLogListener(LogListener listener) {
        logListener = listener;
    }

    public static LoginNetParamListener getNetParamListener() {
        return netParamListener;
    }

    public static void setNetParamListener(LoginNetParamListener listener) {
        netParamListener = listener;
    }
}
