/*
 * Stand-in for the maker's long-connection library (com.didi.sdk.push), which is not available here.
 * Connection options: who connects (app id, phone, token, role, position, region keys) and the
 * server address (ip, port).
 */
package com.didi.sdk.push;

import android.content.Context;

public class PushOption {
    private final Context context;
    private final String appId;
    private final String phone;
    private final String token;
    private final int role;
    private final String ip;
    private final int port;
    private final double lat;
    private final double lng;
    private final String xRegionKeyName;
    private final String xRegionKeyValue;

    private PushOption(Builder b) {
        context = b.context;
        appId = b.appId;
        phone = b.phone;
        token = b.token;
        role = b.role;
        ip = b.ip;
        port = b.port;
        lat = b.lat;
        lng = b.lng;
        xRegionKeyName = b.xRegionKeyName;
        xRegionKeyValue = b.xRegionKeyValue;
    }

    public Context getContext() {
        return context;
    }

    public String getAppId() {
        return appId;
    }

    public String getPhone() {
        return phone;
    }

    public String getToken() {
        return token;
    }

    public int getRole() {
        return role;
    }

    public String getIp() {
        return ip;
    }

    public int getPort() {
        return port;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    public String getXRegionKeyName() {
        return xRegionKeyName;
    }

    public String getXRegionKeyValue() {
        return xRegionKeyValue;
    }

    public static class Builder {
        private Context context;
        private String appId;
        private String phone;
        private String token;
        private int role;
        private String ip;
        private int port;
        private double lat;
        private double lng;
        private String xRegionKeyName;
        private String xRegionKeyValue;

        public Builder context(Context context) {
            this.context = context;
            return this;
        }

        public Builder appId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder phone(String phone) {
            this.phone = phone;
            return this;
        }

        public Builder token(String token) {
            this.token = token;
            return this;
        }

        public Builder role(int role) {
            this.role = role;
            return this;
        }

        public Builder ip(String ip) {
            this.ip = ip;
            return this;
        }

        public Builder port(int port) {
            this.port = port;
            return this;
        }

        public Builder lat(double lat) {
            this.lat = lat;
            return this;
        }

        public Builder lng(double lng) {
            this.lng = lng;
            return this;
        }

        public Builder XRegionKeyName(String name) {
            this.xRegionKeyName = name;
            return this;
        }

        public Builder XRegionKeyValue(String value) {
            this.xRegionKeyValue = value;
            return this;
        }

        public PushOption build() {
            return new PushOption(this);
        }
    }
}
