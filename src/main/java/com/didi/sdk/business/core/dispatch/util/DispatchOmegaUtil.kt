/*
 * Reports a received dispatch message to OmegaTracker as the event hh_receive_msg_sw, with the
 * message's id, status and filter flag and, when present, the current dispatch's id and status.
 */
package com.didi.sdk.business.core.dispatch.util

import com.didi.sdk.business.api.OmegaTracker
import com.didi.sdk.tools.utils.StringUtils

object DispatchOmegaUtil {
    fun hh_receive_msg_sw(dispatchId:String?,dispatchStatus:Int?,isFilter:Int,currentDispatchId:String?,currentDispatchStatus:Int?) {
        val params = HashMap<String, Any?>()
        params["dispatch_id"] = dispatchId
        params["dispatch_status"] = dispatchStatus
        params["is_filter"] = isFilter
        // The current id and status keys are left out when empty or null, but dispatch_id and
        // dispatch_status are always put, even as null.
        if(!StringUtils.isEmpty(currentDispatchId)) {
            params["current_dispatch_id"] = currentDispatchId
        }
        if(currentDispatchStatus!= null) {
            params["current_dispatch_status"] = currentDispatchStatus.toInt()
        }
        OmegaTracker.getInstance().trackEvent("hh_receive_msg_sw", params)
    }
}
