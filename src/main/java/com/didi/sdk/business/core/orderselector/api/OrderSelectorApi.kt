package com.didi.sdk.business.core.orderselector.api

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import com.didi.sdk.business.api.AppContextProvider
import com.didi.sdk.business.api.AppLogger

/**
 * Entry to the order selector (the list of orders the driver may pick).
 */
class OrderSelectorApi private constructor() {

    companion object {
        private const val TAG = "OrderSelectorApi"

        /** The order selector page of the orderselector module. */
        const val PAGE_CLASS = "com.didi.sdk.business.core.orderselector.view.OrderSelectorActivity"

        private val INSTANCE = OrderSelectorApi()

        @JvmStatic
        fun getInstance(): OrderSelectorApi = INSTANCE
    }

    /**
     * Opens the order selector page from the given activity, or from the application context (in a
     * new task) when there is none.
     */
    fun show(activity: Activity?) {
        val context: Context = activity ?: AppContextProvider.getInstance().appContext ?: return
        val intent = Intent().setClassName(context, PAGE_CLASS)
        if (activity == null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            AppLogger.getInstance().warn(TAG, "no order selector page", e)
        }
    }
}
