/*
 * Starts the time-picker fetch for an order and routes the outcome to block through
 * DialogInfoCallback, which also dismisses the loading indicator.
 */
package com.didi.sdk.business.core.sfc.home.util.invite

import com.didi.sdk.business.core.sfc.home.api.SFCHomeBiz
import com.didi.sdk.business.core.sfc.home.model.SFCTimePickerResponse

suspend fun requestPsgStartTimeDialogInfo(oid: String,
    block: (SFCTimePickerResponse.DialogInfo?, String?) -> Unit){
    SFCHomeBiz.fetchTimePicker(oid, DialogInfoCallback(block))
}
