/*
 * Head list rows as a sealed set, so a when over HeadItem must cover every row kind. Each row
 * wraps one part of a response, and SFCHomeFragment registers a binder per subtype. Acts also
 * extends ListType.Banner, so it carries the banner list in the same shape that the banner binder
 * reads.
 */
package com.didi.sdk.business.core.sfc.home.model.uimodel

import com.didi.sdk.business.core.sfc.home.model.SFCActResponse
import com.didi.sdk.business.core.sfc.home.model.SFCIndexResponse
import com.didi.sdk.business.core.sfc.home.model.SFCTravelResponse

/**
 * Rows of the SFC home page's head list, in the order SFCHomeViewModel builds them: the head, the
 * service notice, one row per travel and the banners.
 */
sealed interface HeadItem {

    class Header(val headModel: HeadModel) : HeadItem

    class Serv(val servInfo: SFCIndexResponse.ServInfo) : HeadItem

    class Travel(val travelItem: SFCTravelResponse.TravelItem) : HeadItem

    /** The banners; bound by the banner row's binder. */
    class Acts(list: List<SFCActResponse.Item>?) : ListType.Banner(list), HeadItem
}
