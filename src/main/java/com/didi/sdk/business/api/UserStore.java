/*
 * Builds login, audit and city state from other singletons: Account asks CommonParams' auditor,
 * User asks CommonParams for the login flag, and the city comes from LocationStore. Nothing is
 * stored here beyond the two holder objects, so every call reflects those sources at that moment.
 */
package com.didi.sdk.business.api;

import android.text.TextUtils;

/**
 * The signed-in user: the login state, whether the account is admitted (audited), and the city
 * last resolved for the user (the location service's city; counted 1 once one is known).
 */
public final class UserStore {

    public static final UserStore instance = new UserStore();

    private final Account account = new Account();
    private final User user = new User();

    private UserStore() {
    }

    public static UserStore getInstance() {
        return instance;
    }

    public Account getAccount() {
        return account;
    }

    public User getUser() {
        return user;
    }

    /** The city last resolved, "" when none. */
    public String getLastCityId() {
        String cityId = LocationStore.getInstance().getCityId();
        // Mapping null to an empty string spares callers a null check; getCityIdCount uses
        // TextUtils.isEmpty, which treats both alike.
        return cityId != null ? cityId : "";
    }

    /** How many cities are known for the user: 0 before the first one is resolved, then 1. */
    public int getCityIdCount() {
        // The count never exceeds 1: a city id such as "10" gives 1, and "" gives 0.
        return TextUtils.isEmpty(getLastCityId()) ? 0 : 1;
    }

    public static final class Account {
        /** Whether the account is admitted (the driver is audited). */
        public boolean isRegistered() {
            return CommonParams.getInstance().getAuditor().isAudited();
        }
    }

    public static final class User {
        public boolean isLogin() {
            return CommonParams.getInstance().isLoggedIn();
        }
    }
}
