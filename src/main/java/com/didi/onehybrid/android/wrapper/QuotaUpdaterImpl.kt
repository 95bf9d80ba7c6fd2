/*
 * Forwards a new web storage quota to the wrapped platform QuotaUpdater, and ignores the call when
 * none is wrapped.
 */
package com.didi.onehybrid.android.wrapper

import android.webkit.WebStorage
import com.didi.onehybrid.api.wrapper.IQuotaUpdater

class QuotaUpdaterImpl(val origin: WebStorage.QuotaUpdater?) : IQuotaUpdater {

    override fun updateQuota(newQuota: Long) {
        origin?.updateQuota(newQuota)
    }

    override fun getOriginEntity(): Any? = origin
}
