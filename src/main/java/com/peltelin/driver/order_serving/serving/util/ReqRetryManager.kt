/*
 * Counts retries of a request against a maximum read from a remote toggle: callers ask needRetry,
 * call retry to count an attempt and retryFinish to reset the count once done.
 */
package com.peltelin.driver.order_serving.serving.util

import com.didi.sdk.business.api.ApolloServiceProvider

/**
 * 请求重试次数统计
 */
class ReqRetryManager(apolloName: String, retryTimesApolloKey: String) {
    @Volatile
    private var currentRetryCount = 0

    /**
     * Stays 0, so needRetry returns false, until the toggle callback in init assigns it.
     */
    @Volatile
    private var retryMaxCount = 0

    /**
     * 尝试重试，重试次数++
     */
    fun retry() {
        currentRetryCount++
    }

    /**
     * 是否需要重试
     *
     * @return true:需要重试
     */
    fun needRetry(): Boolean {
        // With a maximum of 5, counts 0 to 4 allow a retry; after the fifth retry call it returns
        // false.
        return currentRetryCount < retryMaxCount
    }

    /**
     * 重试结束
     */
    fun retryFinish() {
        // Resets only the count; the maximum from the toggle is kept.
        currentRetryCount = 0
    }

    companion object {
        private const val DEFAULT_RETRY_MAX_COUNT = 5
        private const val NO_RETRY_MAX_COUNT = 0
    }

    init {
        ApolloServiceProvider.getInstance()
            .getToggle(apolloName) { apolloResult ->
                if (apolloResult.allow()) {
                    retryMaxCount = apolloResult
                        .experiment
                        .getParam(retryTimesApolloKey, DEFAULT_RETRY_MAX_COUNT)
                } else {
                    retryMaxCount = NO_RETRY_MAX_COUNT
                }
            }
    }
}
