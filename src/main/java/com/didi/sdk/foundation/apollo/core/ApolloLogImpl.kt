/*
 * Reports experiment logs whose URL parameters hold an Int 0, a Double 0.0 or an empty String,
 * once per experiment name. saveLog hands the work to TaskRunner; the task checks mSavedApollo,
 * scans the parameter map, sends a tracking event naming the offending key, and then records the
 * name so later logs for that name are skipped. saveErrorLog does nothing.
 */
package com.didi.sdk.foundation.apollo.core

import com.didi.sdk.business.api.OmegaTracker
import com.didi.sdk.tools.utils.TaskRunner
import com.didichuxing.apollo.sdk.ApolloMap
import com.didichuxing.apollo.sdk.log.ApolloErrorLog
import com.didichuxing.apollo.sdk.log.ApolloLog
import com.didichuxing.apollo.sdk.log.ILogDelegate
import java.util.concurrent.CopyOnWriteArraySet

/**
 * apollo实验日志上报监控
 */
class ApolloLogImpl : ILogDelegate {

    //记录一些已经上报过的数据，key为apollo的name，防止上报过多的内容
    private val mSavedApollo = CopyOnWriteArraySet<String>()

    /**
     * 记录apollo实验日志
     */
    override fun saveLog(apollo: ApolloLog?) {
        // The check runs in a TaskRunner task rather than directly in the caller, and mSavedApollo
        // is a CopyOnWriteArraySet that these tasks read and add to.
        TaskRunner.execute {
            apollo?.let {
                var isInvalidParam = false
                var invalidKey = ""
                val isContainApollo = mSavedApollo.contains(it.name)
                // If url is null or params is not an ApolloMap, mParamMap is null, nothing is
                // scanned and nothing is reported.
                val params = it.url?.params as? ApolloMap
                val mParamMap = params?.mParamMap
                if (!isContainApollo && mParamMap != null) {//当没上报过并且数据不为空时
                    // Every entry is checked, and invalidKey keeps the last invalid key found,
                    // e.g. a=0 then b="" reports "b"; values of other types, such as Long or null,
                    // never count as invalid.
                    mParamMap.entries.forEach { entry ->
                        val k = entry.key
                        when (val v = entry.value) {
                            is Int -> if (v == 0) {//当数据是int类型，并且值为0时
                                isInvalidParam = true
                                invalidKey = k
                            }
                            is Double -> if (v == 0.0) {//当数据是double类型，并且值为0时
                                isInvalidParam = true
                                invalidKey = k
                            }
                            is String -> if (v == "") {//当数据是string类型，并且值为空时
                                isInvalidParam = true
                                invalidKey = k
                            }
                        }
                    }
                }
                // A name is stored only after a report, so experiments whose parameters are all
                // valid are scanned again on each log.
                if (!isContainApollo && isInvalidParam) {
                    OmegaTracker.getInstance().trackEvent("hh_apollo_invalid_param_en", mapOf("invalid_param" to invalidKey,
                            "name" to it.name, "test_key" to it.testKey))
                    mSavedApollo.add(it.name)
                }
            }
            return@execute
        }
    }

    override fun saveErrorLog(errorLog: ApolloErrorLog?) {

    }
}
