package com.didi.onehybrid.api.wrapper

/** Gives a page its new storage quota (WebStorage.QuotaUpdater). */
interface IQuotaUpdater : IOriginEntity {
    fun updateQuota(newQuota: Long)
}
