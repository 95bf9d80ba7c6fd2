/*
 * Declares the calls through which the app passes order and charge events, as message strings, to
 * a security SDK. It also declares a secure-value lookup and a Callbacks object for lifecycle
 * start, extra reports and raw touch events.
 */
package com.didi.sdk.business.api;

import android.view.MotionEvent;

/**
 * The security report: hands the driver's order and charge events to the maker's security SDK,
 * which reports them with the signed-in user. The implementation is the one registered for the
 * service loader (SecurityReportService).
 */
public interface ISecurityReportService {

    /** Sets the SDK up for the application, in the report mode the params name. */
    void init(SecurityReportParams params);

    void reportGrabOrderJoin(String message);

    void reportGrabOrder(String message);

    void reportRefuseOrder(String message);

    void reportSpeedOrder(String message);

    void reportStartCharge(String message);

    void reportStopCharge(String message);

    /** The SDK's secure value for the data ("" when it has none). */
    String getSecureValue(String data);

    Callbacks getCallbacks();

    /** What the app's lifecycle and screens tell the SDK: its start, extra reports and touches. */
    interface Callbacks {
        void start();

        void reportExtra(String message);

        void reportTouchEvent(MotionEvent event);
    }
}
