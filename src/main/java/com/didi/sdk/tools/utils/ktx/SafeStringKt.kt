package com.didi.sdk.tools.utils.ktx

import java.util.Locale

/**
 * <pre>
 *     @description  : String
 * </pre>
 */

/**
 * 安全的String -> Int
 * @return 转换失败返回null
 */
fun String?.toSafeInt(): Int? {
    return try {
        // A null receiver yields null without throwing; input like "12a" or beyond Int range is
        // caught and also yields null.
        this?.toInt()
    } catch (e: Throwable) {
        null
    }
}

/**
 * 安全的String格式化函数
 * @param params 参数
 * @return 格式化后的字符串, 失败返回null
 */
fun String?.safeFormat(vararg params: Any?): String? {
    return try {
        // A null receiver formats the empty string, giving "" rather than null; a bad pattern or
        // mismatched argument types yields null.
        String.format(
            Locale.getDefault(), this.orEmpty(), *(params)
        )
    } catch (e: Throwable) {
        null
    }
}
