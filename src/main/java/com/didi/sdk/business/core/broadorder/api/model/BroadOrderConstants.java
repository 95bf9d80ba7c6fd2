/*
 * Holds string keys for actions and parameters.
 */
package com.didi.sdk.business.core.broadorder.api.model;

import com.didi.sdk.business.api.AppEnvironment;

/**
 * 抢单投屏自定义常量标识
 */
public class BroadOrderConstants {
    public static final String PARAM_SERIAL_BROAD_ORDER = "param_serial_broad_order";
    public static final String ACTION_VIEW_SHOW = "action_serial_view_show";
    public static final String PARAM_STRIVE_OID = "param_serial_strive_oid";
    public static final String ACTION_RECEIVED_VIEW_SHOW = "action_serial_received_view_show";
    /**
     * Not a compile-time constant: it is built when the class initializes, from the package name
     * AppEnvironment reports at that time. Reading it therefore needs AppEnvironment to be usable,
     * unlike the literal keys above, which are inlined into callers.
     */
    public static final String ACTION_STRIVE_SUCCESS = AppEnvironment.getInstance().getPackageName()
            + ".action_strive_success";
}
