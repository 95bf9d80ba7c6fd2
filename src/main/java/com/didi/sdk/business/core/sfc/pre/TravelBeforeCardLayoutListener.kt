/*
 * Runs once after the card layout is measured: it unregisters itself, stores the measured height
 * in the detail info, logs it, and sends a local broadcast carrying that info so the map area can
 * refresh.
 */
package com.didi.sdk.business.core.sfc.pre

import android.view.ViewTreeObserver
import androidx.constraintlayout.widget.ConstraintLayout
import com.didi.sdk.business.api.ErrorReporter
import com.didi.sdk.business.core.sfc.pre.model.SFCTravelBeforeDetailInfo
import com.didi.sdk.foundation.tools.BroadcastUtil

/**
 * 行前详情卡片布局监听器：记录卡片高度并通知刷新地图
 */
class TravelBeforeCardLayoutListener(
        private val layout: ConstraintLayout,
        private val info: SFCTravelBeforeDetailInfo?,
        private val fragment: SFCBaseTravelBeforeDetailFragment
) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        // Removing the listener first stops later layout passes from storing the height and
        // sending the broadcast again.
        layout.viewTreeObserver?.removeOnGlobalLayoutListener(this)
        // When info is null, the height is not stored, but the log and the broadcast still run.
        info?.cardHeight = layout.height
        ErrorReporter.getInstance().report(fragment.logTag(), "onGlobalLayout： mTravelBeforeCardLayout height = ${layout.height}")

        //发送广播，刷新地图区域
        BroadcastUtil.sendLocalBroadcast("action_travel_before_detail_refresh_map", {
            it.putExtra("bundle_data_travel_before_detail", info)
        })
    }

}
