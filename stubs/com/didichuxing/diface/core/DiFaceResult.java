// Stand-in for the maker's face-detection SDK (com.didichuxing.diface.core.DiFaceResult): the outcome
// of one face detection, a code (0 verified) and a message.
package com.didichuxing.diface.core;

public class DiFaceResult {

    public static final int CODE_SUCCESS = 0;

    /** The face was not verified. */
    public static final int CODE_NOT_VERIFIED = 1;

    public final int code;
    public final String msg;

    public DiFaceResult(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public boolean isSuccess() {
        return code == CODE_SUCCESS;
    }
}
