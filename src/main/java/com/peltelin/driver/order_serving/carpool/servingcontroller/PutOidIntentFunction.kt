/*
 * Wraps an order id as an intent function that stores it under the "params_oid" extra and returns
 * that intent.
 */
package com.peltelin.driver.order_serving.carpool.servingcontroller

import android.content.Intent

/**
 * description: 添加oid到跳转 intent 的extra中
 */
class PutOidIntentFunction(private val oid: String) : (Intent) -> Intent {

    override fun invoke(intent: Intent): Intent {
        return intent.putExtra("params_oid", oid)
    }
}
