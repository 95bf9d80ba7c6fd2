/*
 * Maps intercept-view button clicks to one of two local broadcast actions, or to none.
 */
package com.didi.sdk.business.core.carstatus

import android.content.Intent
import com.didi.sdk.business.api.DialogServiceProvider
import com.didi.sdk.foundation.tools.BroadcastUtil

class ShowInterceptViewListener : DialogServiceProvider.ButtonClickListener {
    override fun onButtonClick(buttonType: Int, schemeType: Int, key: String?) {
        // schemeType is checked first, so a schemeType of 4 sends the first action even when
        // buttonType is 2; clicks matching neither condition send nothing.
        if (schemeType == 4) {
            BroadcastUtil.sendLocalBroadcast(Intent("action_finish_trip_end_page"))
        } else if (buttonType == 2) {
            BroadcastUtil.sendLocalBroadcast(Intent("action_finish_trip_end_page_resume_countdown"))
        }
    }
}
