/*
 * Carries the ordered list of pages the server asks for after a login. Each Action turns its page
 * name into a LoginState on demand.
 */
package com.didi.unifylogin.base.net.pojo.response;

import com.didi.unifylogin.utils.LoginState;

import java.util.List;

/**
 * The follow-up actions after a login: pages the user goes through before the flow ends, in order.
 */
public class ActionResponse extends BaseResponse {
    public List<Action> actions;

    public static class Action {
        /** The server's name of the page, e.g. "set_pwd". */
        public String action;
        /** Whether the page may be skipped. */
        public boolean skip;

        /**
         * Calls LoginState.fromAction on every use; the result is not kept.
         */
        public LoginState getState() {
            return LoginState.fromAction(action);
        }
    }
}
