/*
 * Gray-release switch for parse-error control: an Apollo toggle callback stores its allow state
 * locally, and parserErrorControl exposes the stored boolean.
 */
package com.didi.sdk.foundation.net.privacy

import com.didi.sdk.business.api.ApolloServiceProvider
import com.didi.sdk.business.api.ServiceProviderRegistry

/**
 * 解析错误控制的灰度开关，开关状态由 Apollo 写入本地存储
 */
object ParserErrorControlApollo {
    private val parserErrorStorage =
        ServiceProviderRegistry.getInstance().getStorage("parser_error_control")

    /**
     * 是否限制解析控制
     */
    private const val PARSER_ERROR_CONTROL_KEY = "PARSER_ERROR_CONTROL"
    /**
     * Read once at object initialization, before the init block runs, so it holds the earlier
     * stored value (false if none); later writes don't update it.
     */
    val parserErrorControl = parserErrorStorage.getBoolean(PARSER_ERROR_CONTROL_KEY, false)

    init {
        ApolloServiceProvider.getInstance().getToggle("hhdriver_parser_error_control") {
            if (it?.allow() == true) {
                parserErrorStorage.putBoolean(PARSER_ERROR_CONTROL_KEY, true)
            } else {
                parserErrorStorage.putBoolean(PARSER_ERROR_CONTROL_KEY, false)
            }
        }
    }
}
