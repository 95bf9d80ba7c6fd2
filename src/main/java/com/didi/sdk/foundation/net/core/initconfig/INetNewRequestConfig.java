/*
 * Settings the app supplies for the okhttp request path: identifiers, a URL with a secure flag,
 * allow and deny lists, and a per-URL match test.
 */
package com.didi.sdk.foundation.net.core.initconfig;

import java.util.List;

/**
 * Configuration of the okhttp request client (NetNewRequestClient). When the init callback gives
 * none, that client is not created and sendNewRequest sends nothing.
 */
public interface INetNewRequestConfig {

    String getUid();

    String getUrl();

    boolean isSecure();

    List<String> getWhiteList();

    List<String> getBlackList();

    /** Whether a request to this URL is one the configuration applies to. */
    boolean matchesUrl(String url);

    int getId();
}
