/*
 * Callback pair that a verification reports to: onVerifySuccess with the open id, or
 * onVerifyFailed with a code, and both pass back the action they answer.
 */
package com.kf.universal.open.callback;

/**
 * Result of a pay-channel identity verification: success with the action and open id, or failure
 * with the action and a code (-3 not verified, -4 network failure).
 */
public interface VerifyCallback {
    void onVerifySuccess(int action, String openId);

    void onVerifyFailed(int action, int code);
}
