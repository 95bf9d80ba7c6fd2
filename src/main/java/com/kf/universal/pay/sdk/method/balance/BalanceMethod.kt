/*
 * Balance payment method that treats every parameter as supported and valid, and completes payment
 * by reporting success at once without any request.
 */
package com.kf.universal.pay.sdk.method.balance

import android.content.Context

import com.kf.universal.pay.sdk.method.internal.PayMethod
import com.kf.universal.pay.sdk.method.model.PrepayInfo

class BalanceMethod(context: Context) : PayMethod(context) {
    override fun getChannelID(): Int = 126

    override fun <T> checkPaySupport(payParam: T): Boolean = true

    override fun <T> checkDataValid(payParam: T): Boolean = true

    override fun getRequestCodeForSign(): Int = 0

    override fun dopay(info: PrepayInfo?) {
        // If no callback is set, this does nothing.
        mCallBack?.onSuccess()
    }
}
