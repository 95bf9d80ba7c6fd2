/*
 * Contract for one channel: a subclass gives its channel id, answers the two checks on the
 * caller's params, gives its sign request code, and pays in dopay. mCallBack is @JvmField, so Java
 * code sets it as a plain field; null means nobody is told.
 */
package com.kf.universal.pay.sdk.method.internal

import android.content.Context
import com.kf.universal.pay.sdk.method.model.PrepayInfo

/**
 * One pay channel of the cashier: whether it can pay with the given params, and paying with the
 * prepay info; the outcome reaches [mCallBack].
 */
abstract class PayMethod(protected val context: Context) {

    /** Told the outcome of [dopay]. */
    interface PayMethodCallback {
        fun onSuccess()
    }

    @JvmField
    var mCallBack: PayMethodCallback? = null

    abstract fun getChannelID(): Int

    abstract fun <T> checkPaySupport(payParam: T): Boolean

    abstract fun <T> checkDataValid(payParam: T): Boolean

    /** The activity request code a sign of this channel answers with (0: none). */
    abstract fun getRequestCodeForSign(): Int

    abstract fun dopay(info: PrepayInfo?)
}
