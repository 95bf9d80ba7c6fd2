/*
 * hasSigned is the only logic: it scans signList, skips null entries, and looks for one with
 * signStatus 1.
 */
package com.didi.payment.sign.server.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The sign server's answer on password-free sign: errNo 0 on success, and the user's sign channels,
 * each with its status (SignInfo.signStatus 1 = signed).
 */
public class SignStatus implements Serializable {
    public int errNo;
    public String errMsg;
    public List<SignInfo> signList;

    /** Whether the answer is a success that lists at least one signed channel. */
    public boolean hasSigned() {
        // A failed answer never counts as signed, even when its list holds a signed entry, and a
        // missing list gives false.
        if (errNo != 0 || signList == null) {
            return false;
        }
        for (SignInfo info : signList) {
            if (info != null && info.signStatus == 1) {
                return true;
            }
        }
        return false;
    }
}
