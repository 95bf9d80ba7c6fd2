/*
 * Declares a single no-argument hook for successful signing.
 */
package com.didi.payment.sign.sdk.sign

interface ISignResultCallback {

    fun onSignSuccess()
}
