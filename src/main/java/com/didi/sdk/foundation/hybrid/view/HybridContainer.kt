/*
 * Is the type bridge modules receive to reach the page's activity and web view; callers must
 * handle null for either.
 */
package com.didi.sdk.foundation.hybrid.view

import androidx.fragment.app.FragmentActivity
import com.didi.onehybrid.container.FusionWebView
import com.didi.onehybrid.container.HybridableContainer

/** A screen that shows a web page: its activity and its web view (null once gone). */
interface HybridContainer : HybridableContainer {
    override val activity: FragmentActivity?
    val webView: FusionWebView?
}
