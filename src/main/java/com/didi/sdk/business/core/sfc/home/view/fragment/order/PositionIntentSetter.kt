/*
 * Adds the list position to an intent as an extra and returns that same intent.
 */
package com.didi.sdk.business.core.sfc.home.view.fragment.order

import android.content.Intent

class PositionIntentSetter(private val position: Int) : (Intent) -> Intent {
    override fun invoke(intent: Intent): Intent {
        return intent.putExtra("param_sfc_match_order_list_position", position)
    }
}
