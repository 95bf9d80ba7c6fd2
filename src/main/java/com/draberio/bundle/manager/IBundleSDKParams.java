/*
 * Seven abstract getters are what the host implements. The five defaults derive the remaining
 * query fields from those getters or from the platform, and an implementer may override any of
 * them.
 */
package com.draberio.bundle.manager;

import android.os.Build;

import com.didichuxing.security.safecollector.ProcessNameUtil;

import java.util.Map;

/**
 * What the host app tells the bundle manager about itself; the bundle server's queries carry it.
 * The request fields that the host does not give are worked out from what it gives: the app id is
 * the access key id, device id and channel come from the extra params ("deviceId", "channel"), the
 * build number is the app's build version and the SDK level is Android's.
 */
public interface IBundleSDKParams {

    int getCityId();

    int getAccessKeyId();

    String getAppVersion();

    Map<String, Object> getExtraParams();

    String getInterfaceVersion();

    String getRNVersion();

    String getToken();

    default String getAppId() {
        // An access key id of 1001 gives "1001".
        return String.valueOf(getAccessKeyId());
    }

    default String getDeviceId() {
        // A null map, or an absent or null entry, gives an empty string; any other value is turned
        // to text, so an Integer 42 becomes "42".
        Object id = getExtraParams() == null ? null : getExtraParams().get("deviceId");
        return id == null ? "" : String.valueOf(id);
    }

    default String getChannel() {
        Object channel = getExtraParams() == null ? null : getExtraParams().get("channel");
        return channel == null ? "" : String.valueOf(channel);
    }

    default String getBuildNumber() {
        // A null build version gives an empty string, so the result is never null.
        String build = ProcessNameUtil.getBuildVersion();
        return build == null ? "" : build;
    }

    default int getSdkLevel() {
        return Build.VERSION.SDK_INT;
    }
}
