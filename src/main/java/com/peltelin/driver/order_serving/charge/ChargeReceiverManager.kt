/*
 * Entry point of the fee push: it drops null fees, logs each fee and makes sure ChargeService is
 * notified on the main thread.
 */
package com.peltelin.driver.order_serving.charge

import com.didi.sdk.business.api.ErrorReporter
import com.didi.sdk.tools.utils.Schedulers

/**
 * Hands the realtime fees of the fee push to the fee listeners of [ChargeService], on the main
 * thread (the push arrives on a background thread; the listeners update views).
 */
object ChargeReceiverManager {

    private const val TAG = "ChargeReceiverManager -> "

    @JvmStatic
    fun dispatchFee(fee: NOrderRealTimeFee?) {
        if (fee == null) {
            return
        }
        ErrorReporter.getInstance().info(TAG + "dispatchFee " + fee)
        // On the main thread it notifies at once instead of posting, so the listeners have the fee
        // before dispatchFee returns.
        if (Schedulers.isMainThread()) {
            ChargeService.getInstance().notifyChargeUpdate(fee)
        } else {
            Schedulers.runOnMainThread(Runnable { ChargeService.getInstance().notifyChargeUpdate(fee) })
        }
    }
}
