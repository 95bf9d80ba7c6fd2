/*
 * Guards one end-off dialog with a volatile flag shared by the whole process. show sets the flag
 * and nothing in this class clears it, so later calls keep returning true without a dialog until
 * setIsShowing(false) is called.
 */
package com.didi.sdk.business.core.carstatus

import android.app.Activity
import com.didi.sdk.business.api.DialogService
import com.didi.sdk.business.api.DialogServiceProvider
import com.didi.sdk.business.core.carstatus.api.OnlineStateBusinessServiceProvider

/**
 * The dialog the server sends to hold the driver back from going offline (end-off errno -1007).
 * One is shown at a time: while one shows, another is not opened. Its buttons go to
 * [EndOffInterceptCallback] (type 1 confirms, any other cancels), which clears the showing flag.
 */
class EndOffInterveneDialog {
    companion object {
        @Volatile
        private var showing = false

        @JvmStatic
        fun setIsShowing(isShowing: Boolean) {
            showing = isShowing
        }

        @JvmStatic
        fun isShowing(): Boolean = showing

        /**
         * Returns false when the intercept has no dialog; true when it was shown or one already
         * shows. The dialog can only be closed by its buttons. The listener (may be null) is told
         * of the button clicked after the callback.
         */
        @JvmStatic
        fun show(
            activity: Activity,
            interceptData: OnlineStateBusinessServiceProvider.SetOnlineStatusResponse.InterceptData,
            listener: DialogServiceProvider.ButtonClickListener?
        ): Boolean {
            val info = interceptData.dialogInfo ?: return false
            // A second intercept while one dialog shows counts as handled; its listener is dropped
            // and hears no button.
            if (showing) return true
            showing = true
            // Written into the caller's DialogInfo itself, so that object stays non-cancelable
            // after the call.
            info.cancelable = false
            // Built from this answer's interceptData, one for each dialog shown.
            val callback = EndOffInterceptCallback(interceptData)
            DialogService.getInstance().showDialog(activity, info) { buttonType, schemeType, url ->
                if (buttonType == 1) {
                    callback.onConfirm(null, null, null)
                } else {
                    callback.onCancel(null, null, null)
                }
                // Passes the scheme type and url on unchanged; CarStatusInterceptProcessor's
                // listener ignores both.
                listener?.onButtonClick(buttonType, schemeType, url)
            }
            return true
        }
    }
}
