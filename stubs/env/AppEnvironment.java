// Stand-in for the voice-assistant SDK's app environment (one-word package "env"): the client type is the
// driver client, the version is the app's own (com.didi.sdk.business.api.AppInfo).
package env;

public final class AppEnvironment {

    private static final AppEnvironment INSTANCE = new AppEnvironment();
    private final AppInfo appInfo = new AppInfo();

    private AppEnvironment() {
    }

    public static AppEnvironment getInstance() {
        return INSTANCE;
    }

    public AppInfo getAppInfo() {
        return appInfo;
    }

    public static final class AppInfo {
        public String getClientType() {
            return "DriverClient";
        }

        public String getVersionName() {
            return com.didi.sdk.business.api.AppInfo.getInstance().getVersionName();
        }
    }
}
