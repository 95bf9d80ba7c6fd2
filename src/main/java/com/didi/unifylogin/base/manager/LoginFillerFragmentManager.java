/*
 * Holds the server's follow-up actions as one list that setActions replaces whole and the getters
 * walk. A page that knows its own state can ask which state comes next, or fetch the action that
 * belongs to its state.
 */
package com.didi.unifylogin.base.manager;

import com.didi.unifylogin.base.net.pojo.response.ActionResponse;
import com.didi.unifylogin.utils.LoginState;

import java.util.ArrayList;
import java.util.List;

/**
 * The follow-up actions of the last login (pages the server asks for), in order. Actions whose page
 * is unknown to this module are left out.
 */
public class LoginFillerFragmentManager {

    /**
     * setActions swaps in a new list rather than changing this one, and the field is volatile, so
     * a reader sees either the old list or the new one in full.
     */
    public static volatile List<ActionResponse.Action> actions = new ArrayList<>();

    public static void setActions(List<ActionResponse.Action> list) {
        List<ActionResponse.Action> known = new ArrayList<>();
        if (list != null) {
            for (ActionResponse.Action action : list) {
                // Null actions and actions whose getState() is null are dropped. A null list gives
                // an empty list, never null.
                if (action != null && action.getState() != null) {
                    known.add(action);
                }
            }
        }
        actions = known;
    }

    /**
     * The state after the given one: the first action's for null, null when the list is done (or
     * the given state is not in it).
     */
    public static LoginState getNextState(LoginState state) {
        // Read once into a local, so the whole lookup works on one list even if setActions runs at
        // the same time.
        List<ActionResponse.Action> list = actions;
        if (state == null) {
            return list.isEmpty() ? null : list.get(0).getState();
        }
        for (int i = 0; i < list.size(); i++) {
            // The first match decides. With states [A, B, C]: null gives A, A gives B, C gives
            // null, and a state not in the list gives null.
            if (list.get(i).getState() == state) {
                return i + 1 < list.size() ? list.get(i + 1).getState() : null;
            }
        }
        return null;
    }

    public static ActionResponse.Action getActionByState(LoginState state) {
        // Returns the first action with that state. A null state always gives null, because kept
        // actions never have a null state.
        for (ActionResponse.Action action : actions) {
            if (action.getState() == state) {
                return action;
            }
        }
        return null;
    }
}
