/*
 * CarStatusInterceptProcessor passes false on every call it makes, so implementations reached
 * through it never see true.
 */
package com.didi.sdk.business.core.carstatus;

/**
 * Told how an intercept of a start-off or end-off answer ended: onConfirm for the confirm button
 * (type 1) of its dialog, onCancel for any other button. isGlobalPopAnimEnd: the pop-up's closing
 * animation has ended (false where there is none).
 */
public interface Callback {

    void onConfirm(boolean isGlobalPopAnimEnd);

    void onCancel(boolean isGlobalPopAnimEnd);
}
