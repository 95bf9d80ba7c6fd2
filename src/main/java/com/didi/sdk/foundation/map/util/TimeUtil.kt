package com.didi.sdk.foundation.map.util

import com.didi.sdk.business.api.AppContextProvider
import com.didi.sdk.foundation.map.R
import java.util.concurrent.TimeUnit

object TimeUtil {
    @JvmStatic
    fun changeTimeToStr(timeUnitSecond: Long): String {
        var diffTimeParam = timeUnitSecond
        // Negative input is clamped to zero.
        if (diffTimeParam < 0) {
            diffTimeParam = 0
        }
        // Worked example: 125 seconds gives minutes = 2, seconds = 125 - 120 = 5.
        // minutes are taken from the clamped total
        val minutes = TimeUnit.SECONDS.toMinutes(diffTimeParam)
        val seconds = diffTimeParam - TimeUnit.MINUTES.toSeconds(minutes)
        return String.format(AppContextProvider.getInstance().appContext.getString(R.string.common_txt_minute_second),
                minutes, seconds)
    }
}
