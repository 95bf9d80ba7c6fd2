/*
 * Returns the _1_dp dimension as an integer pixel size, read on every call.
 */
package com.peltelin.driver.order_serving.detour

import com.didi.sdk.foundation.tools.ViewStyleUtils
import com.peltelin.driver.R

object Dp1Supplier : () -> Int {

    override fun invoke(): Int = ViewStyleUtils.getDimensionPixelSize(R.dimen._1_dp)
}
