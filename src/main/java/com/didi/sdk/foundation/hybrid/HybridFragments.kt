package com.didi.sdk.foundation.hybrid

import com.didi.sdk.foundation.hybrid.view.HybridWebFragment

/**
 * The web page fragments other screens embed.
 */
object HybridFragments {

    /** A new fragment showing the page at [url]. */
    @JvmStatic
    fun getWebFragment(url: String?): HybridWebFragment = HybridWebFragment.newInstance(url)
}
