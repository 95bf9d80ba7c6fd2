package com.didichuxing.bigdata.dp.locsdk.common

import androidx.annotation.Keep

/**
 * 车道线数据异常.
 */
@Keep
class FLPLaneLineDataError : DLocationError(1, "车道线数据异常")
