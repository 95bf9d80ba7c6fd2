/*
 * The contract the SFC module implements, so other modules can reach its home fragment, invite
 * manager and travel pages without depending on its classes.
 */
package com.didi.sdk.business.core.sfc.api

import android.content.Context
import androidx.fragment.app.Fragment
import com.didi.sdk.business.core.sfc.api.invite.IOrderInviteManager

/**
 * What the SFC (carpool) module offers the rest of the app: its home page, the passenger invite,
 * its travel pages and its city cache.
 */
interface SFCBusinessServiceProvider {

    fun getOrderInviteManager(): IOrderInviteManager

    /** A new SFC home page (or the sign-up / unavailable page the SFC state calls for). */
    fun getHomeFragment(): Fragment

    fun startInviteMoreActivity(context: Context?, travelId: String?)

    fun startTravelDetailPage(context: Context?, travelId: String?, oid: String?)

    fun refreshSFCCityCache()
}
