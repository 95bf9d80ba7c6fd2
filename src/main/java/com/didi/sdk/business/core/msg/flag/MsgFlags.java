package com.didi.sdk.business.core.msg.flag;

import com.didi.sdk.business.core.msg.api.MsgSwitch;
import com.didi.sdk.business.core.msg.api.MsgSwitchDelegate;

/**
 * Flags of the message centre.
 */
public final class MsgFlags {

    private MsgFlags() {
    }

    /**
     * Whether the message centre is on: as the registered message switch evaluates it, on when no
     * switch is registered.
     */
    public static final class Toggle {

        private Toggle() {
        }

        public static boolean isEnabled() {
            MsgSwitch.SwitchState state = MsgSwitchDelegate.getInstance().getState();
            return state == null || state.evaluate(true);
        }
    }
}
