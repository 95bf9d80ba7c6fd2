/*
 * Stand-in for the maker's message center SDK configuration (com.didi.sdk.messagecenter), which is not
 * available here: what the app tells the message center about itself.
 */
package com.didi.sdk.messagecenter;

public abstract class MessageCenterConfig {
    public abstract String getHhPrefix();

    public abstract String getUserId();

    public abstract String getAppCode();

    public abstract boolean isDebuggable();

    public abstract String getAppType();
}
