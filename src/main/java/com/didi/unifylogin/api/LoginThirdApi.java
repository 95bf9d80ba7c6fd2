/*
 * Holds third-party login values as static strings set and read through plain accessors, and
 * LoginTextAdapter's default provide methods return them. Each is null until its setter runs, and
 * a later call overwrites it for the whole process.
 */
package com.didi.unifylogin.api;

public class LoginThirdApi {
    /**
     * These six fields are public, so code can also assign them directly without the setters; the
     * getters return whatever was last assigned either way.
     */
    public static String thirdPartyIdentifier;
    public static String thirdPartyToken;
    public static String thirdPartyUserId;
    public static String thirdPartyAppId;
    public static String thirdPartyAppSecret;
    public static String thirdPartyScheme;

    public static String getThirdPartyAppId() {
        return thirdPartyAppId;
    }

    public static void setThirdPartyIdentifier(String identifier) {
        LoginThirdApi.thirdPartyIdentifier = identifier;
    }

    public static void setThirdPartyScheme(String thirdPartyScheme) {
        LoginThirdApi.thirdPartyScheme = thirdPartyScheme;
    }

    public static String getThirdPartyToken() {
        return thirdPartyToken;
    }

    public static String getThirdPartyIdentifier() {
        return thirdPartyIdentifier;
    }

    public static void setThirdPartyToken(String cd) {
        LoginThirdApi.thirdPartyToken = cd;
    }

    public static String getThirdPartyUserId() {
        return thirdPartyUserId;
    }

    public static String getThirdPartyAppSecret() {
        return thirdPartyAppSecret;
    }

    public static void setThirdPartyAppId(String cd) {
        LoginThirdApi.thirdPartyAppId = cd;
    }

    public static void setThirdPartyAppSecret(String thirdPartyAppSecret) {
        LoginThirdApi.thirdPartyAppSecret = thirdPartyAppSecret;
    }

    public static void setThirdPartyUserId(String thirdPartyUserId) {
        LoginThirdApi.thirdPartyUserId = thirdPartyUserId;
    }

    public static String getThirdPartyScheme() {
        return thirdPartyScheme;
    }
}
