/*
 * Turns each filter change from the filter layout into a fresh ScanConfig event posted on the
 * default EventBus.
 */
package com.didi.sdk.business.core.sfc.home.view.fragment.order

import com.didi.sdk.business.core.sfc.home.widget.SFCFilterLayout
import event.ScanConfig
import org.greenrobot.eventbus.EventBus

class FilterEventForwarder : SFCFilterLayout.OnFilterChangedListener {
    override fun onFilterChanged() {
        EventBus.getDefault().post(ScanConfig())
    }
}
