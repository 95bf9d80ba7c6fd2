/*
 * Lists the login flow's pages, each with a unique number from 1 to 11; only STATE_SET_PWD also
 * has a server action name. fromNum and fromAction find a state by a linear scan over values() and
 * return null when none matches.
 */
package com.didi.unifylogin.utils;

/**
 * The pages (states) of a login flow. A state's number is what callers pass as the entrance of the
 * login page (intent extra {@link #LOGIN_PAGE_STATE}); a state's action name is how the server names
 * it in the follow-up actions after a login.
 */
public enum LoginState {
    STATE_INPUT_PHONE(1, null),
    STATE_CODE(2, null),
    STATE_PASSWORD(3, null),
    STATE_PRE_SET_PWD(4, null),
    /**
     * This is the only state with an action name, so fromAction can return no other state.
     */
    STATE_SET_PWD(5, "set_pwd"),
    STATE_MFA_CODE(6, null),
    STATE_SET_PHONE(7, null),
    STATE_SET_EMAIL(8, null),
    STATE_CANCEL_ACCOUNT(9, null),
    STATE_THIRD_PARTY_SET(10, null),
    STATE_BIZ_AUTHOR(11, null);

    /** Intent extra of the login page: the number of the state it opens with. */
    public static final String LOGIN_PAGE_STATE = "login_page_state";

    private final int stateNum;
    private final String actionName;

    LoginState(int stateNum, String actionName) {
        this.stateNum = stateNum;
        this.actionName = actionName;
    }

    public int getStateNum() {
        return stateNum;
    }

    /** The state of the given number, null when none has it. */
    public static LoginState fromNum(int num) {
        // Example: 5 gives STATE_SET_PWD, while 0 or 12 give null, so a caller reading
        // LOGIN_PAGE_STATE must handle null.
        for (LoginState state : values()) {
            if (state.stateNum == num) {
                return state;
            }
        }
        return null;
    }

    /** The state the server's action name stands for, null when unknown. */
    public static LoginState fromAction(String action) {
        for (LoginState state : values()) {
            // States with a null action name are skipped, and equals never matches a null
            // argument, so fromAction(null) returns null.
            if (state.actionName != null && state.actionName.equals(action)) {
                return state;
            }
        }
        return null;
    }
}
