/*
 * Declares the values order code needs from its host: context, credentials, device and app
 * details, locale, location, current activities and an environment config. Marked as a service
 * provider interface so an implementation can be looked up by type, as OrderServiceProxy does.
 */
package com.didi.sdk.business.api.service;

import android.app.Activity;
import android.content.Context;

@com.didichuxing.foundation.spi.annotation.ServiceProviderInterface
public interface OrderEnvironment {
    Context getContext();

    String getToken();

    String getAppId();

    String getDeviceId();

    String getLocale();

    String getPhoneNumber();

    int getAppVersionCode();

    String getAccessKey();

    Activity getForegroundActivity();

    Activity getTopActivity();

    String getAppVersion();

    boolean isDebug();

    double getLatitude();

    double getLongitude();

    int getPlatformType();

    String getUserAgent();

    String getCountryCode();

    String getCityName();

    com.didi.sdk.business.api.service.EnvConfig getEnvConfig();

}
