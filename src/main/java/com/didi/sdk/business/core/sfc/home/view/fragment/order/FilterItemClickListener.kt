/*
 * Posts a go-to-top event on the default EventBus whenever a filter item reports a click, with a
 * new event object each time.
 */
package com.didi.sdk.business.core.sfc.home.view.fragment.order

import com.didi.sdk.business.core.sfc.home.model.events.GoTopEventHolder
import com.didi.sdk.business.core.sfc.home.widget.SFCFilterLayout
import org.greenrobot.eventbus.EventBus

/**
 * Filter被点击回调
 */
class FilterItemClickListener : SFCFilterLayout.OnItemClickListener  {
    override fun onReceiveClick() {
        EventBus.getDefault().post(GoTopEventHolder())
    }
}
