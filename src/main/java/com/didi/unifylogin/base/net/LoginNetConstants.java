/*
 * Holds the base addresses of the passport server and the relative paths of its endpoints, and a
 * request's address is one base plus one path. Interface fields are implicitly public static
 * final, so every caller shares these same strings. LOGIN_URL has a debug form and API_URL has
 * both pre-release and debug forms, and which one a request uses is chosen elsewhere.
 */
package com.didi.unifylogin.base.net;

/**
 * Addresses of the passport server per environment (placeholder hosts; the project's host setting
 * driver.net.host replaces scheme, host and port of every request), and the request paths.
 */
public interface LoginNetConstants {
    /**
     * Every base ends with a slash and no path starts with one, so joining a base and a path gives
     * exactly one slash between them.
     */
    String LOGIN_URL = "https://login.passport.example/";
    String LOGIN_URL_DEBUG = "https://login.passport-debug.example/";
    String API_URL = "https://passport.example/";
    String API_URL_PRE_RELEASE = "https://passport-pre.example/";
    String API_URL_DEBUG = "https://passport-debug.example/";

    /**
     * All paths share the prefix passport/login/v5, and the two MFA endpoints sit one level
     * deeper, under mfa.
     */
    String PATH_CODE_MT = "passport/login/v5/codeMT";
    String PATH_SIGN_IN_BY_CODE = "passport/login/v5/signInByCode";
    String PATH_SIGN_OFF = "passport/login/v5/signOff";
    String PATH_LOGIN_ACTIONS = "passport/login/v5/loginActions";
    String PATH_WANDER = "passport/login/v5/wander";
    String PATH_VERIFY_PASSWORD = "passport/login/v5/verifyPassword";
    String PATH_VALIDATE_TICKET = "passport/login/v5/validate";
    String PATH_REFRESH_TICKET = "passport/login/v5/refreshTicket";
    String PATH_FETCH_RUT = "passport/login/v5/fetchRut";
    String PATH_CALL_PASSPORT = "passport/login/v5/common";
    String PATH_ALL_BIZ_STATUS = "passport/login/v5/getAllBizStatus";
    String PATH_NAV_ID_LIST = "passport/login/v5/getNavIdList";
    String PATH_MFA_CODE_MT = "passport/login/v5/mfa/codeMT";
    String PATH_MFA_VERIFY = "passport/login/v5/mfa/verifyCode";
    String PATH_SET_PASSWORD = "passport/login/v5/setPassword";
    String PATH_CHANGE_CELL = "passport/login/v5/changeCell";
    String PATH_SET_EMAIL = "passport/login/v5/setEmail";
    String PATH_DELETE_ACCOUNT_INFO = "passport/login/v5/deleteAccountInfo";
    String PATH_DELETE_ACCOUNT = "passport/login/v5/deleteAccount";
    String PATH_AUTH_LIST = "passport/login/v5/getAuthList";
    String PATH_BIND_AUTH = "passport/login/v5/bindAuth";
    String PATH_UNBIND_AUTH = "passport/login/v5/unbindAuth";
    String PATH_AUTHORIZE_BIZ = "passport/login/v5/authorizeBiz";
}
