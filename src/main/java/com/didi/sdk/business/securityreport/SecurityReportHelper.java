/*
 * Wraps the security SDK behind static calls. init starts the SDK in one of two modes and
 * registers a callback that supplies the user's phone, uid and ticket from UserInfoProvider. Each
 * report method forwards a message under its own fixed event name. The remaining methods pass
 * start, extra data, touch events and secure-value requests straight through to SecurityWrapper.
 */
package com.didi.sdk.business.securityreport;

import android.app.Application;
import android.view.MotionEvent;

import com.didi.sdk.business.api.AppLogger;
import com.didi.sdk.business.api.UserInfoProvider;
import com.didi.security.wireless.adapter.SecurityCallback;
import com.didi.security.wireless.adapter.SecurityWrapper;

public class SecurityReportHelper {

    private static final String LOG_TAG = "SecurityReportHelper -> ";

    /**
     * Event names sent to SecurityWrapper.reportEvent, one for each report method below.
     */
    private static final String GRAB_ORDER_JOIN_EVENT = "event_grab_order_join";

    private static final String GRAB_ORDER_EVENT = "event_grab_order";

    private static final String REFUSE_ORDER_EVENT = "event_refuse_order";

    private static final String SPEED_ORDER_EVENT = "event_speed_order";

    private static final String START_CHARGE_EVENT = "event_start_charge";

    private static final String STOP_CHARGE_EVENT = "event_stop_charge";

    public static void init(Application application, boolean useComMode) {
        // Any exception from SDK setup or callback registration is logged and swallowed, so init
        // does not throw an Exception to its caller; if SDK init throws, registration is skipped.
        try {
            // Initialize the security SDK
            SecurityWrapper.init(application,
                    useComMode ? SecurityWrapper.uMode.COM : SecurityWrapper.uMode.UNCOM);
            SecurityWrapper.registerCallback(application, new SecurityCallback() {
                @Override
                public void onInit(int stauts) {

                }

                @Override
                public String getPhone() {
                    // Values are read from UserInfoProvider on each call, so they reflect the
                    // current user rather than the one present at init.
                    return UserInfoProvider.getInstance()
                            .getPhone();
                }

                @Override
                public String getUid() {
                    return UserInfoProvider.getInstance()
                            .getUid();
                }

                @Override
                public String getTicket() {
                    return UserInfoProvider.getInstance()
                            .getTicket();
                }
            });
        } catch (Exception e) {
            AppLogger.getInstance().error(LOG_TAG, "Initialize security SDK error", e);
        }
    }

    /**
     * Unlike init, the report methods have no try/catch, so any exception from the SDK reaches the
     * caller.
     */
    public static void reportGrabOrderJoin(String message) {
        SecurityWrapper.reportEvent(GRAB_ORDER_JOIN_EVENT, message);
    }

    public static void reportGrabOrder(String message) {
        SecurityWrapper.reportEvent(GRAB_ORDER_EVENT, message);
    }

    public static void reportRefuseOrder(String message) {
        SecurityWrapper.reportEvent(REFUSE_ORDER_EVENT, message);
    }

    public static void reportSpeedOrder(String message) {
        SecurityWrapper.reportEvent(SPEED_ORDER_EVENT, message);
    }

    public static void reportStartCharge(String message) {
        SecurityWrapper.reportEvent(START_CHARGE_EVENT, message);
    }

    public static void reportStopCharge(String message) {
        SecurityWrapper.reportEvent(STOP_CHARGE_EVENT, message);
    }

    public static void start() {
        SecurityWrapper.start();
    }

    public static void reportExtra(String message) {
        SecurityWrapper.reportExtra(message);
    }

    public static void reportTouchEvent(MotionEvent event) {
        SecurityWrapper.onTouchEvent(event);
    }

    /**
     * Returns whatever the SDK produces for data; nothing is added or checked here.
     */
    public static String getSecureValue(String data) {
        return SecurityWrapper.getSecureValue(data);
    }
}
