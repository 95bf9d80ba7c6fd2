/*
 * Starts a face-verification intercept while an order is being served. doIntercept wraps an
 * InterceptModel in a FaceVerifyInterceptModel that carries a result callback, then hands it to
 * CarStatusManager. A null model returns without logging or intercepting. When the result arrives,
 * success reloads the stored passenger locations and failure finishes the given Activity.
 */
package com.peltelin.driver.order_serving.carpool.util

import android.app.Activity
import com.didi.sdk.business.api.AppLogger
import com.didi.sdk.business.core.carstatus.api.CarStatusManager
import com.didi.sdk.business.core.carstatus.api.interfaces.IDiFaceVerifyResultCallback
import com.didi.sdk.business.core.carstatus.api.model.FaceVerifyInterceptModel
import com.didi.sdk.business.core.carstatus.api.model.InterceptModel
import com.peltelin.driver.order_serving.serving.ordercache.PassengerLocationStoreHelper

class ServingInterceptUtil {
    companion object {
        /**
         * Prefix for every log line written by this helper.
         */
        const val TAG: String = "ServingInterceptUtil =>"


        fun doIntercept(context: Activity, model: InterceptModel?) {
            if (model == null) {
                return
            }
            AppLogger.getInstance().info(TAG, "enter serving intercept, type = " + model.getType())
            val builder = FaceVerifyInterceptModel.Builder()
            // The callback keeps a reference to context, so a later failed result can finish that
            // Activity after doIntercept has returned.
            builder.setCallback(object : IDiFaceVerifyResultCallback {
                override fun onResult(success: Boolean) {
                    AppLogger.getInstance().info(TAG, "serving intercept-face result：$success")
                    // A failed face check leaves the page
                    if (success) {
                        PassengerLocationStoreHelper.getInstance()
                            .reload()
                    } else {
                        context.finish()
                    }
                }
            })
            // The callback is set on the builder before build, and the original InterceptModel is
            // passed in.
            val faceModel = builder.build(model)
            CarStatusManager.getInstance().intercept(faceModel)
        }
    }


}
