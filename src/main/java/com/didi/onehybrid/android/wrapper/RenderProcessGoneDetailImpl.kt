/*
 * Wraps a possibly null RenderProcessGoneDetail for IRenderProcessGoneDetail. When nothing is
 * wrapped, it reports no crash and a renderer priority of -1.
 */
package com.didi.onehybrid.android.wrapper

import android.webkit.RenderProcessGoneDetail
import com.didi.onehybrid.api.wrapper.IRenderProcessGoneDetail

class RenderProcessGoneDetailImpl(val origin: RenderProcessGoneDetail?) :
    IRenderProcessGoneDetail {
    override fun didCrash(): Boolean {
        return origin?.didCrash() ?: false
    }

    override fun rendererPriorityAtExit(): Int {
        return origin?.rendererPriorityAtExit() ?: -1
    }

    override fun getOriginEntity(): Any? {
        return origin
    }

}
