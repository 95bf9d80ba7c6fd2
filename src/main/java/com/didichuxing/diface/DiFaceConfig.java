/*
 * Settings for face detection, created only through Builder because the constructor is private.
 * The defaults are two retries, offline mode off and, when no image name was set, DFFace.jpg.
 */
package com.didichuxing.diface;

import android.content.Context;

public class DiFaceConfig {

    public String bizCode;

    public String appKey;

    public boolean debugMode;

    public Context appContext;

    public int retryCount = 2;

    public String imageName;

    public boolean saveResult;

    public boolean offlineMode = false;

    private DiFaceConfig() {
    }

    public int getRetryCount() {
        return retryCount;
    }

    public boolean isDebugMode() {
        return debugMode;
    }

    public boolean isSaveResult() {
        return saveResult;
    }


    public boolean isOfflineMode() {
        return offlineMode;
    }

    public Context getAppContext() {
        return appContext;
    }

    public String getAppKey() {
        return appKey;
    }

    public void setOfflineMode(boolean offlineMode) {
        this.offlineMode = offlineMode;
    }

    public String getImageName() {
        // Fills in the default name on the first read and stores it, so later calls return that
        // same value.
        if (imageName == null) {
            imageName = "DFFace.jpg";
        }
        return imageName;
    }

    public void setSaveResult(boolean saveResult) {
        this.saveResult = saveResult;
    }

    public static class Builder {

        /**
         * The builder changes one config instance and build returns that same object. Builder
         * calls made after build still change it, and calling build twice gives the same config.
         */
        public DiFaceConfig config = new DiFaceConfig();

        public Builder setBizCode(String bizCode) {
            config.bizCode = bizCode;
            return this;
        }

        public Builder setAppKey(String appKey) {
            config.appKey = appKey;
            return this;
        }

        public Builder setAppContext(Context context) {
            // Stores the application context rather than the given one; a null context throws
            // NullPointerException.
            config.appContext = context.getApplicationContext();
            return this;
        }


        public Builder setDebugMode(boolean debug) {
            config.debugMode = debug;
            return this;
        }

        public Builder setImageName(String imageName) {
            config.imageName = imageName;
            return this;
        }

        public DiFaceConfig build() {
            return config;
        }
    }
}
