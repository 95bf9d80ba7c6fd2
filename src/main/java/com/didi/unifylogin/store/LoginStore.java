/*
 * Holds the login session in one process-wide instance that presenters read and write directly.
 * Each setter updates its in-memory field first. Then, if init has supplied preferences, it writes
 * the matching key with apply; before init, changes live in memory only. init runs once and
 * overwrites only the fields whose keys exist in the preferences. The password, phone bind state,
 * biz id, business status and nav ids are never written to preferences, so they last only for the
 * process.
 */
package com.didi.unifylogin.store;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.didi.unifylogin.base.model.FragmentMessenger;
import com.didi.unifylogin.base.net.pojo.response.AllBizStatusData;
import com.didi.unifylogin.base.net.pojo.response.BaseLoginSuccessResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * The login session: token (ticket), refresh token, uid, role, phone and the per-business status.
 * Kept in memory and, once init gave it a context, in the "one_login_store" preferences, from which
 * init loads the last session. A user is logged in when a token is set and the uid is positive.
 */
public class LoginStore {

    /**
     * These are the preference file and key names. The KEY_ values must stay stable, or sessions
     * saved earlier stop loading.
     */
    public static final String PREFS = "one_login_store";
    public static final String KEY_TOKEN = "token";
    public static final String KEY_REFRESH_TOKEN = "refresh_token";
    public static final String KEY_UID = "uid";
    public static final String KEY_ROLE = "role";
    public static final String KEY_PHONE = "phone";
    public static final String KEY_COUNTRY_ID = "country_id";
    public static final String KEY_USER_NAME = "user_name";
    public static final String KEY_LOGIN_TIME = "login_time";
    public static final String KEY_NEW_USER = "new_user";
    public static final String KEY_SESSION_KEY = "session_key";
    public static final String KEY_AUTO_LOGIN = "auto_login";

    /**
     * Created when the class loads; getInstance always returns this same object.
     */
    public static final LoginStore INSTANCE = new LoginStore();

    /**
     * Null until init succeeds. edit checks it, so every setter works without persistence before
     * then.
     */
    public SharedPreferences prefs;

    public volatile String token;
    public volatile String refreshToken;
    /**
     * uid -1 and role -1 mean no session. isLoggedIn needs uid above 0, so uid 0 also counts as
     * logged out.
     */
    public volatile long uid = -1;
    public volatile int role = -1;
    public volatile String phone;
    public volatile int countryId;
    public volatile String userName;
    public volatile long loginTime;
    public volatile boolean newUser;
    public volatile String sessionKey;
    /**
     * Held in memory only; it is never written to or loaded from preferences.
     */
    public volatile String password;
    public volatile int phoneBindState;
    public volatile boolean autoLogin;
    /**
     * -1 means no business line is chosen, and BizAuthorPresenter sends it as biz_id.
     */
    public volatile int bizId = -1;
    /**
     * setBizStatus and clear replace this list as a whole. BizAuthorPresenter changes the flags of
     * the BizInfo objects inside it.
     */
    public volatile List<AllBizStatusData.BizInfo> bizStatus = new ArrayList<>();
    public volatile List<String> navIdList = new ArrayList<>();

    public static LoginStore getInstance() {
        return INSTANCE;
    }

    /** Gives the store its preferences and loads the session kept there. */
    public synchronized void init(Context context) {
        // A second call or a null context changes nothing, so values set after the first init are
        // not overwritten from preferences.
        if (prefs != null || context == null) {
            return;
        }
        prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        // Each read falls back to the current field, so a key missing from preferences keeps the
        // in-memory value. For example, with no uid stored, uid stays -1.
        token = prefs.getString(KEY_TOKEN, token);
        refreshToken = prefs.getString(KEY_REFRESH_TOKEN, refreshToken);
        uid = prefs.getLong(KEY_UID, uid);
        role = prefs.getInt(KEY_ROLE, role);
        phone = prefs.getString(KEY_PHONE, phone);
        countryId = prefs.getInt(KEY_COUNTRY_ID, countryId);
        userName = prefs.getString(KEY_USER_NAME, userName);
        loginTime = prefs.getLong(KEY_LOGIN_TIME, loginTime);
        newUser = prefs.getBoolean(KEY_NEW_USER, newUser);
        sessionKey = prefs.getString(KEY_SESSION_KEY, sessionKey);
        autoLogin = prefs.getBoolean(KEY_AUTO_LOGIN, autoLogin);
    }

    public String getToken() {
        return token;
    }

    /** The ticket of the passport server is the login token. */
    public String getTicket() {
        return token;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public long getUid() {
        return uid;
    }

    public int getRole() {
        return role;
    }

    /** The role of the session the token belongs to: the stored role for the stored token, else -1. */
    public int getRoleByToken(String token) {
        // An empty token never matches. With "t1" stored and role 2, getRoleByToken("t1") gives 2,
        // while "t2" or null gives -1.
        return !TextUtils.isEmpty(token) && token.equals(this.token) ? role : -1;
    }

    public String getPhone() {
        return phone;
    }

    public int getCountryId() {
        return countryId;
    }

    public int getPhoneBindState() {
        return phoneBindState;
    }

    /** The password typed in this process's password login, null when none. */
    public String getPassword() {
        return password;
    }

    public String getSessionKey() {
        return sessionKey;
    }

    public String getUserName() {
        return userName;
    }

    public boolean isNewUser() {
        return newUser;
    }

    public long getLoginTime() {
        return loginTime;
    }

    public int getBizId() {
        return bizId;
    }

    public boolean isAutoLogin() {
        return autoLogin;
    }

    public List<String> getNavIdList() {
        return navIdList;
    }

    public boolean isLoggedIn() {
        // Both conditions are needed. A set token with uid -1 returns false, and so does uid 5
        // with a null token.
        return !TextUtils.isEmpty(token) && uid > 0;
    }

    /** The stored status of the business line, null when none is stored. */
    public AllBizStatusData.BizInfo getBizInfo(int bizId) {
        // A linear search that skips null entries and returns the first match. The returned object
        // is the stored one, so changes to it are seen by later readers.
        for (AllBizStatusData.BizInfo info : bizStatus) {
            if (info != null && info.getBizId() == bizId) {
                return info;
            }
        }
        return null;
    }

    /**
     * loginTime comes from the device clock at save time, not from the server answer.
     */
    public void saveLoginInfo(String token, String refreshToken, long uid, int role) {
        this.token = token;
        this.refreshToken = refreshToken;
        this.uid = uid;
        this.role = role;
        this.loginTime = System.currentTimeMillis();
        SharedPreferences.Editor editor = edit();
        if (editor != null) {
            editor.putString(KEY_TOKEN, token).putString(KEY_REFRESH_TOKEN, refreshToken).putLong(KEY_UID, uid)
                    .putInt(KEY_ROLE, role).putLong(KEY_LOGIN_TIME, loginTime).apply();
        }
    }

    /** Keeps a login answer: its session, and the phone of the flow that logged in. */
    public void saveLoginInfo(BaseLoginSuccessResponse response, FragmentMessenger messenger) {
        this.newUser = response.newUser;
        this.countryId = response.countryId;
        // A null sessionKey keeps the previous one instead of erasing it.
        if (response.sessionKey != null) {
            this.sessionKey = response.sessionKey;
        }
        // The phone is taken from the messenger, not the response; without a messenger phone, the
        // previous phone stays.
        if (messenger != null && messenger.getPhone() != null) {
            this.phone = messenger.getPhone();
        }
        SharedPreferences.Editor editor = edit();
        if (editor != null) {
            editor.putBoolean(KEY_NEW_USER, newUser).putInt(KEY_COUNTRY_ID, countryId)
                    .putString(KEY_SESSION_KEY, sessionKey).putString(KEY_PHONE, phone).apply();
        }
        // The token and uid are written last, through the four-argument overload, so isLoggedIn
        // turns true only after the other fields are set.
        saveLoginInfo(response.ticket, response.refreshTicket, response.uid, response.role);
    }

    /** Replaces the token only (ticket refresh). */
    public void setToken(String token) {
        this.token = token;
        SharedPreferences.Editor editor = edit();
        if (editor != null) {
            editor.putString(KEY_TOKEN, token).apply();
        }
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
        SharedPreferences.Editor editor = edit();
        if (editor != null) {
            editor.putString(KEY_REFRESH_TOKEN, refreshToken).apply();
        }
    }

    public void setUserName(String name) {
        this.userName = name;
        SharedPreferences.Editor editor = edit();
        if (editor != null) {
            editor.putString(KEY_USER_NAME, name).apply();
        }
    }

    public void setPhone(String phone) {
        this.phone = phone;
        SharedPreferences.Editor editor = edit();
        if (editor != null) {
            editor.putString(KEY_PHONE, phone).apply();
        }
    }

    public void setAutoLogin(boolean autoLogin) {
        this.autoLogin = autoLogin;
        SharedPreferences.Editor editor = edit();
        if (editor != null) {
            editor.putBoolean(KEY_AUTO_LOGIN, autoLogin).apply();
        }
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setPhoneBindState(int state) {
        this.phoneBindState = state;
    }

    public void setBizId(int bizId) {
        this.bizId = bizId;
    }

    /** Replaces the stored business status; null keeps an empty list. */
    public void setBizStatus(List<AllBizStatusData.BizInfo> list) {
        // The list is copied, so later changes to the caller's list do not reach the store.
        this.bizStatus = list != null ? new ArrayList<>(list) : new ArrayList<AllBizStatusData.BizInfo>();
    }

    public void setNavIdList(List<String> list) {
        this.navIdList = list != null ? new ArrayList<>(list) : new ArrayList<String>();
    }

    /** Logs out locally: the session and the business status are dropped, memory and preferences. */
    public void clear() {
        // Resets the session fields to their no-session values: uid and role become -1, the other
        // numbers 0, the strings null and the flags false.
        token = null;
        refreshToken = null;
        uid = -1;
        role = -1;
        phone = null;
        countryId = 0;
        userName = null;
        loginTime = 0;
        newUser = false;
        sessionKey = null;
        password = null;
        phoneBindState = 0;
        bizStatus = new ArrayList<>();
        SharedPreferences.Editor editor = edit();
        if (editor != null) {
            // editor.clear removes every key in the file, not only the session keys, so the next
            // init after a restart loads nothing.
            editor.clear().apply();
        }
    }

    private SharedPreferences.Editor edit() {
        // Returns null before init, and each setter then keeps its change in memory only.
        return prefs != null ? prefs.edit() : null;
    }
}
