package com.didi.sdk.tools.utils

import com.didi.sdk.business.api.ServerTimeManager

/**
 * 服务端时间（见 [ServerTimeManager]）。
 */
object TimeUtils {

    /** 当前服务端时间（秒） */
    @JvmStatic
    fun getServerTime(): Long = ServerTimeManager.getInstance().timeService.currentTimeInSeconds()
}
