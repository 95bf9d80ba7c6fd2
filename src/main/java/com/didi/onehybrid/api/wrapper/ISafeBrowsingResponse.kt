package com.didi.onehybrid.api.wrapper

/** Decides on a safe-browsing hit (android.webkit.SafeBrowsingResponse). */
interface ISafeBrowsingResponse : IOriginEntity {
    fun showInterstitial(allowReporting: Boolean)
    fun proceed(report: Boolean)
    fun backToSafety(report: Boolean)
}
