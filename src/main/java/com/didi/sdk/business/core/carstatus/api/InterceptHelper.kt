/*
 * A singleton that checks any answer object for an intercept dialog and shows it if there is one.
 * It returns false without showing anything for data that is not InterceptData, a null dialog, a
 * dialog with neither title nor content, or no context.
 */
package com.didi.sdk.business.core.carstatus.api

import com.didi.sdk.business.api.AppContextProvider
import com.didi.sdk.business.api.DialogService
import com.didi.sdk.business.api.DialogServiceProvider

/**
 * Shows the intercept dialog that a server answer carries instead of a plain error (for example a
 * refused travel publication), so the caller knows not to show its own error toast.
 */
class InterceptHelper private constructor() {

    /**
     * Answer data that may carry an intercept dialog.
     */
    interface InterceptData {
        fun getInterceptDialogInfo(): DialogServiceProvider.DialogInfo?
    }

    /**
     * Returns true when data carried an intercept dialog with a title or content; it is then shown
     * over the top activity.
     */
    fun checkIntercept(data: Any?): Boolean {
        val info = (data as? InterceptData)?.getInterceptDialogInfo() ?: return false
        // Example: title "" and content null give false; one non-empty field is enough to show the
        // dialog.
        if (info.title.isNullOrEmpty() && info.content.isNullOrEmpty()) {
            return false
        }
        val provider = AppContextProvider.getInstance()
        // Falls back to the application context when no activity is on top; with neither, nothing
        // is shown, and false tells the caller to show its own error.
        val context = provider.topActivity ?: provider.appContext ?: return false
        DialogService.getInstance().showDialog(context, info)
        return true
    }

    companion object {
        /**
         * Created together with the companion; getInstance is a JVM static so Java callers can
         * reach it.
         */
        private val INSTANCE = InterceptHelper()

        @JvmStatic
        fun getInstance(): InterceptHelper = INSTANCE
    }
}
