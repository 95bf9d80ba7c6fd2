/*
 * Stand-in for the maker's long-connection library (com.didi.sdk.push), which is not available here.
 * The key a receive listener is registered under: the message type it takes.
 */
package com.didi.sdk.push;

public interface PushKey {
    long generateKey();

    final class Creator {
        private Creator() {
        }

        public static PushKey createPushMsgKey(final int msgType) {
            return new PushKey() {
                @Override
                public long generateKey() {
                    return msgType;
                }
            };
        }

        /** The key of app push messages (PushMsg) whose type is appType; see AppPushMsgKey. */
        public static PushKey createAppPushMsgKey(int appType) {
            return new AppPushMsgKey(appType);
        }
    }
}
