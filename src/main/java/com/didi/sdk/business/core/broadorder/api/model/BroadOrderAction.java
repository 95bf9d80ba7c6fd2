/*
 * Shared string keys for broad order actions and their parameters, used when sending or reading
 * those actions.
 */
package com.didi.sdk.business.core.broadorder.api.model;

import com.didi.sdk.foundation.tools.ContextHolder;

public class BroadOrderAction {
    public static final String PARAM_SERIAL_BROAD_ORDER = "param_serial_broad_order";
    public static final String ACTION_SERIAL_VIEW_SHOW = "action_serial_view_show";
    public static final String PARAM_SERIAL_STRIVE_OID = "param_serial_strive_oid";
    public static final String ACTION_SERIAL_RECEIVED_VIEW_SHOW = "action_serial_received_view_show";
    /**
     * Unlike the literal keys, this value is computed when the class initializes, so ContextHolder
     * must already hold a context; prefixing the package name makes the action specific to the
     * running app.
     */
    public static final String ACTION_STRIVE_SUCCESS = ContextHolder.getContext().getPackageName() + ".action_strive_success";
}
