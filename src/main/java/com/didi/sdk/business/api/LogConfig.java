/*
 * Immutable logger setup made through its Builder: each builder method stores one value and
 * returns the builder, and build copies the values into final fields. Nothing is checked or given
 * a default, so an unset value reads back as null. The crash message provider is kept as an
 * object, so the text is made from the Throwable in hand instead of being fixed ahead of time.
 */
package com.didi.sdk.business.api;

import android.content.Context;

/**
 * How the app's logger is set up (AppLogger.setConfig): the context, the app id, the log server's
 * base url, who the user is, and what a crash report says.
 */
public final class LogConfig {

    private final Context context;
    private final String appId;
    /**
     * Kept as given: nothing checks that it is a well-formed URL or how it ends.
     */
    private final String baseUrl;
    private final String userId;
    private final String userName;
    private final CrashMessageProvider crashMessageProvider;

    /**
     * Copies the builder's fields, so later builder calls do not change a config that was already
     * built.
     */
    private LogConfig(Builder builder) {
        this.context = builder.context;
        this.appId = builder.appId;
        this.baseUrl = builder.baseUrl;
        this.userId = builder.userId;
        this.userName = builder.userName;
        this.crashMessageProvider = builder.crashMessageProvider;
    }

    public Context getContext() {
        return context;
    }

    public String getAppId() {
        return appId;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public CrashMessageProvider getCrashMessageProvider() {
        return crashMessageProvider;
    }

    /** Describes a crash (memory state, thread, stack) for the log. */
    public interface CrashMessageProvider {
        /**
         * ex is the throwable being reported, and the returned text is what goes into the log.
         */
        String getCrashMessage(Throwable ex);
    }

    public static final class Builder {
        private Context context;
        private String appId;
        private String baseUrl;
        private String userId;
        private String userName;
        private CrashMessageProvider crashMessageProvider;

        public Builder context(Context context) {
            this.context = context;
            return this;
        }

        public Builder appId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder baseUrl(String baseUrl) {
            this.baseUrl = baseUrl;
            return this;
        }

        public Builder userId(String userId) {
            this.userId = userId;
            return this;
        }

        public Builder userName(String userName) {
            this.userName = userName;
            return this;
        }

        public Builder crashMessageProvider(CrashMessageProvider provider) {
            this.crashMessageProvider = provider;
            return this;
        }

        /**
         * Can be called again on the same builder to make another config.
         */
        public LogConfig build() {
            return new LogConfig(this);
        }
    }
}
