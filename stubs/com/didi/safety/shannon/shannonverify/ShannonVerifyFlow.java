// Stand-in for the maker's SafetyGod SDK (com.didi.safety.shannon.shannonverify.ShannonVerifyFlow): the
// result and callback of a Shannon (face/card) verification.
package com.didi.safety.shannon.shannonverify;

public final class ShannonVerifyFlow {

    private ShannonVerifyFlow() {
    }

    /** Outcome of one verification: a code (0 verified) and a message. */
    public static class ShannonVerifyResult {
        public static final int CODE_SUCCESS = 0;
        public static final int CODE_NOT_VERIFIED = 1;

        public final int code;
        public final String message;

        public ShannonVerifyResult(int code, String message) {
            this.code = code;
            this.message = message;
        }

        public boolean isSuccess() {
            return code == CODE_SUCCESS;
        }
    }

    public interface ShannonVerifyCallback {
        void onResult(ShannonVerifyResult result);
    }
}
