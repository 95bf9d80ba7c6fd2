/*
 * Three scenes with no attached data; callers compare the constants.
 */
package com.didi.thirdpartylogin.base.onekey;

/**
 * Where a one-key phone request comes from.
 */
public enum RequestOneKeyScene {
    PRE_FETCH,
    LOGIN_PAGE,
    VERIFY
}
