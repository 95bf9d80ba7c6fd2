/*
 * Mutable bean for the server's locating settings. Each field has a plain getter and setter with
 * no checks, so whatever was set, null included, is what readers get back.
 */
package com.didi.sdk.business.api;

import com.didi.sdk.foundation.protobuf.SourceType;

/**
 * The server's locating settings: the location SDK's token, the account source, which providers
 * to use (fused, system), the coordinate system code and the city-resolving policy.
 */
public class LocateConfig {

    private String token;
    private SourceType sourceType;
    /**
     * Both provider flags start false, so a config that was never filled in asks for neither
     * provider.
     */
    private boolean flpEnabled;
    private boolean osEnabled;
    /**
     * Starts at 2, the GCJ-02 code, until set; the annotation is a bare marker, so the setter
     * accepts any int.
     */
    @LocateBridge.CoordinateTypeCode
    private int coordinateType = 2;
    /**
     * Null until setPolicy is called, so readers must handle a missing policy.
     */
    private Policy policy;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public SourceType getSourceType() {
        return sourceType;
    }

    public void setSourceType(SourceType sourceType) {
        this.sourceType = sourceType;
    }

    public boolean isFlpEnabled() {
        return flpEnabled;
    }

    public void setFlpEnabled(boolean flpEnabled) {
        this.flpEnabled = flpEnabled;
    }

    public boolean isOsEnabled() {
        return osEnabled;
    }

    public void setOsEnabled(boolean osEnabled) {
        this.osEnabled = osEnabled;
    }

    public int getCoordinateType() {
        return coordinateType;
    }

    public void setCoordinateType(int coordinateType) {
        this.coordinateType = coordinateType;
    }

    public Policy getPolicy() {
        return policy;
    }

    public void setPolicy(Policy policy) {
        this.policy = policy;
    }

    /** City resolving: how many retries, and after how long a resolved city is stale. */
    public static class Policy {
        /**
         * The no-argument constructor leaves both values at 0, and Policy has no setters, so real
         * values come only through the two-argument constructor.
         */
        private int retryCount;
        private long expireMillis;

        public Policy() {
        }

        public Policy(int retryCount, long expireMillis) {
            this.retryCount = retryCount;
            this.expireMillis = expireMillis;
        }

        public int getRetryCount() {
            return retryCount;
        }

        public long getExpireMillis() {
            return expireMillis;
        }
    }
}
