/*
 * Stand-in for the upgrade SDK's request parameter builder (params.ParamsBuilder, maker internal): the
 * query of the update check, from the app info and the providers set on UpgradeConfig.
 */
package params;

import android.content.Context;
import android.os.Build;

import com.didichuxing.upgrade.sdk.UpgradeConfig;

import java.util.HashMap;
import java.util.Map;

import util.AppInfo;

public final class ParamsBuilder {
    private static final ParamsBuilder INSTANCE = new ParamsBuilder();

    public static ParamsBuilder getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        AppInfo.init(context.getApplicationContext());
    }

    public Map<String, String> buildParams(boolean manual) {
        Map<String, String> p = new HashMap<>();
        p.put("package_name", AppInfo.getPackageName());
        p.put("version_code", String.valueOf(AppInfo.getVersionCode()));
        p.put("version_name", AppInfo.getVersionName());
        p.put("os_type", "android");
        p.put("os_version", String.valueOf(Build.VERSION.SDK_INT));
        p.put("model", String.valueOf(Build.MODEL));
        p.put("channel", UpgradeConfig.channel == null ? "" : UpgradeConfig.channel);
        p.put("manual", manual ? "1" : "0");
        if (UpgradeConfig.uidProvider != null) p.put("uid", nz(UpgradeConfig.uidProvider.getDidiPassengerUid()));
        if (UpgradeConfig.phoneProvider != null) p.put("phone", nz(UpgradeConfig.phoneProvider.getPhone()));
        if (UpgradeConfig.cityIdProvider != null) p.put("city_id", nz(UpgradeConfig.cityIdProvider.getCityId()));
        if (UpgradeConfig.latitudeProvider != null) p.put("lat", nz(UpgradeConfig.latitudeProvider.getLatitude()));
        if (UpgradeConfig.longitudeProvider != null) p.put("lng", nz(UpgradeConfig.longitudeProvider.getLongitude()));
        if (UpgradeConfig.didiTokenProvider != null) p.put("token", nz(UpgradeConfig.didiTokenProvider.getDidiToken()));
        if (UpgradeConfig.languageProvider != null) p.put("lang", nz(UpgradeConfig.languageProvider.getLanguage()));
        if (UpgradeConfig.businessIdProvider != null) p.put("business_id", String.valueOf(UpgradeConfig.businessIdProvider.getBusinessId()));
        if (UpgradeConfig.businessNameProvider != null) p.put("business_name", nz(UpgradeConfig.businessNameProvider.getBusinessName()));
        if (UpgradeConfig.extraParams != null) p.putAll(UpgradeConfig.extraParams);
        return p;
    }

    private static String nz(String s) {
        return s == null ? "" : s;
    }
}
