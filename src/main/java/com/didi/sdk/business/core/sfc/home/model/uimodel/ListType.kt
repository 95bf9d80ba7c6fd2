package com.didi.sdk.business.core.sfc.home.model.uimodel

import com.didi.sdk.business.view.banner.HhBannerView

/**
 * Rows of the SFC lists that have their own view binder.
 */
sealed class ListType {

    /** A banner row; list holds the banners in their order. */
    open class Banner(val list: List<HhBannerView.BannerItemData>?) : ListType()

    /** The platform rules shown under the order list. */
    class PlatformRules(val rules: List<String>?) : ListType()
}
