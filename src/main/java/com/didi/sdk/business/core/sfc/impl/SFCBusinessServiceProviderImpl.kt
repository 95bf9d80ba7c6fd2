/*
 * Implements SFCBusinessServiceProvider by forwarding each call to an existing object, factory,
 * activity launcher or cache utility, and holds no state of its own.
 */
package com.didi.sdk.business.core.sfc.impl

import android.content.Context
import androidx.fragment.app.Fragment
import com.didi.sdk.business.core.sfc.api.SFCBusinessServiceProvider
import com.didi.sdk.business.core.sfc.chooseorder.view.SFCChooseOrderActivity
import com.didi.sdk.business.core.sfc.home.util.invite.OrderInviteManager
import com.didi.sdk.business.core.sfc.home.view.HomeFragmentFactory
import com.didi.sdk.business.core.sfc.pre.SFCTravelBeforeDetailActivity
import com.didi.sdk.business.core.sfc.util.SFCCityCacheUtil
import com.didichuxing.foundation.twohundredfortyninejqmaw.twohundredfortyninekuukbowz.twohundredfortyninekuukbowz_2

/**
 * SFCBusinessServiceProvider 接口实现
 */
@twohundredfortyninekuukbowz_2(twohundredfortyninekuukbowz = SFCBusinessServiceProvider::class)
class SFCBusinessServiceProviderImpl : SFCBusinessServiceProvider {

    /**
     * Returns the OrderInviteManager object itself, so every caller shares the same instance.
     */
    override fun getOrderInviteManager(): OrderInviteManager {
        return OrderInviteManager
    }

    override fun getHomeFragment(): Fragment {
        return HomeFragmentFactory.create()
    }

    override fun startInviteMoreActivity(context: Context?, travelId: String?) {
        // A null travelId becomes an empty string before the launch, while startTravelDetailPage
        // passes its nulls through unchanged; a null context is passed on as is.
        SFCChooseOrderActivity.startInviteMoreActivity(context, travelId ?: "")
    }

    override fun startTravelDetailPage(context: Context?, travelId: String?, oid: String?) {
        SFCTravelBeforeDetailActivity.startTravelDetailPage(context, travelId, oid)
    }

    override fun refreshSFCCityCache() {
        // Only starts the cache refresh through SFCCityCacheUtil and returns nothing to the
        // caller.
        SFCCityCacheUtil.refreshCache()
    }
}
