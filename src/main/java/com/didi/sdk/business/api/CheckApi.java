/*
 * Callback contract for asynchronous checks: an implementation reports a CheckResult through
 * onSuccess or onFailure, and the result's code decides isPassed.
 */
package com.didi.sdk.business.api;

import androidx.annotation.NonNull;

/**
 * A check run before an action (going online, for one) that answers through a callback: passed or
 * not, with the result's code and message.
 */
public interface CheckApi {

    interface CheckCallback {
        void onSuccess(@NonNull CheckResult result);

        void onFailure(@NonNull CheckResult result);
    }

    /**
     * What a check found: code 0 passed, any other code names what failed; message says it in
     * words (may be empty).
     */
    final class CheckResult {
        public static final int CODE_PASSED = 0;

        public final int code;
        public final String message;

        public CheckResult(int code, String message) {
            this.code = code;
            this.message = message;
        }

        /**
         * Passing depends on the code alone. CheckResult(0, "") passes and CheckResult(3, "ok")
         * does not, whichever callback delivered it.
         */
        public boolean isPassed() {
            return code == CODE_PASSED;
        }
    }
}
