/*
 * process hands the answer to a fixed list of strategies and stops at the first one that takes it,
 * so an answer that fits two is handled only by the earlier one. When none takes it, process
 * reports the refusal itself. process's isOnline is the strategies' isStartOff, where true means a
 * start-off answer. The strategies keep no state; each call builds its own listeners, and every
 * dialog path passes its button to the caller through passOn.
 */
package com.didi.sdk.business.core.carstatus

import android.app.Activity
import com.didi.sdk.business.api.AppContextProvider
import com.didi.sdk.business.api.DialogService
import com.didi.sdk.business.api.DialogServiceProvider
import com.didi.sdk.business.api.ErrorToast
import com.didi.sdk.business.core.carstatus.api.OnlineStateBusinessServiceProvider.SetOnlineStatusResponse
import com.didi.sdk.business.core.carstatus.api.interfaces.IDiFaceVerifyResultCallback
import com.didi.sdk.business.core.carstatus.api.model.InterceptParam
import com.didi.sdk.business.core.carstatus.common.CommonInterceptProcessor
import com.didi.sdk.business.core.carstatus.intercept.OrderBoomInterceptController
import com.didi.sdk.tools.utils.ActivityUtils

/**
 * Handles the intercept of a start-off or end-off answer, trying its strategies in order:
 * - start-off refused with -1006 (intervene): its dialog; confirm (button type 1) starts off again
 *   through [StartOffInterceptCallback];
 * - end-off refused with -1007 (intervene): [EndOffInterveneDialog];
 * - end-off refused with -1010 (order boom): [OrderBoomInterceptController]'s dialog;
 * - any answer whose interceptData has a type: [CommonInterceptProcessor] (dialog, web page, face
 *   verification, audio-record guide), dialog buttons also going to [ShowInterceptViewListener].
 *
 * A dialog's button is passed on to the callback: type 1 to onConfirm, any other to onCancel. A
 * refused answer (errno not 0) with nothing to click (nothing shown, a web page, the record guide,
 * a face verification that did not pass) shows the server's message and tells the callback at
 * once: onCancel for a start-off, onConfirm for an end-off. A passed face verification starts off
 * again.
 */
class CarStatusInterceptProcessor {

    /**
     * CommonStrategy comes last because it takes any typed interceptData whatever the errno. Moved
     * earlier, it would catch the intervene and boom answers first.
     */
    private val strategies: List<AbsInterceptHandleStrategy> =
        listOf(StartOffInterveneStrategy(), EndOffInterveneStrategy(), OrderBoomStrategy(), CommonStrategy())

    /** Returns true when something was shown for the answer. */
    fun process(isOnline: Boolean, response: SetOnlineStatusResponse?, callback: Callback?): Boolean {
        // A null answer shows nothing and tells the callback nothing.
        response ?: return false
        for (strategy in strategies) {
            if (strategy.handleIntercept(isOnline, response, callback)) {
                return true
            }
        }
        // Also reached when a strategy declined for want of a dialog or a live activity, so the
        // driver still gets the server's message.
        reportRefused(isOnline, response, callback)
        return false
    }

    private class StartOffInterveneStrategy : AbsInterceptHandleStrategy() {
        override fun handleIntercept(isStartOff: Boolean, result: SetOnlineStatusResponse?, callback: Callback?): Boolean {
            // Declines without a dialogInfo or a live top activity, leaving the same answer to the
            // later strategies.
            if (!isStartOff || result?.errno != CarStatusConstants.RespCode.RESPONSE_START_OFF_INTERVENE) return false
            val info = result.interceptData?.dialogInfo ?: return false
            val activity = hostActivity() ?: return false
            // StartOffInterceptCallback hears the button first, with null arguments, and the
            // caller's callback hears it second through passOn.
            val startOff = StartOffInterceptCallback()
            DialogService.getInstance().showDialog(activity, info) { buttonType, _, _ ->
                if (buttonType == 1) {
                    startOff.onConfirm(null, null, null)
                } else {
                    startOff.onCancel(null, null, null)
                }
                passOn(buttonType, callback)
            }
            return true
        }
    }

    private class EndOffInterveneStrategy : AbsInterceptHandleStrategy() {
        override fun handleIntercept(isStartOff: Boolean, result: SetOnlineStatusResponse?, callback: Callback?): Boolean {
            if (isStartOff || result?.errno != CarStatusConstants.RespCode.RESPONSE_END_OFF_INTERVENE) return false
            val data = result.interceptData ?: return false
            val activity = hostActivity() ?: return false
            // Also true when a dialog already shows. In that case this answer's callback is never
            // told anything, since no listener of its own is attached.
            return EndOffInterveneDialog.show(activity, data) { buttonType, _, _ -> passOn(buttonType, callback) }
        }
    }

    /** An end-off held up by the order boom: its dialog shows, and the end-off is told refused. */
    private class OrderBoomStrategy : AbsInterceptHandleStrategy() {
        override fun handleIntercept(isStartOff: Boolean, result: SetOnlineStatusResponse?, callback: Callback?): Boolean {
            // onEndOffAnswer both decides and shows. On true, the callback gets onConfirm at once,
            // without waiting for a button.
            if (isStartOff || !OrderBoomInterceptController.onEndOffAnswer(result)) return false
            callback?.onConfirm(false)
            return true
        }
    }

    private class CommonStrategy : AbsInterceptHandleStrategy() {
        override fun handleIntercept(isStartOff: Boolean, result: SetOnlineStatusResponse?, callback: Callback?): Boolean {
            val data = result?.interceptData ?: return false
            // A type of 0 counts as none and leaves the answer to process's own reporting.
            if (data.type == 0) return false
            val viewListener = ShowInterceptViewListener()
            val listener = DialogServiceProvider.ButtonClickListener { buttonType, schemeType, url ->
                viewListener.onButtonClick(buttonType, schemeType, url)
                passOn(buttonType, callback)
            }
            val faceCallback = object : IDiFaceVerifyResultCallback {
                override fun onResult(success: Boolean) {
                    // Only a passed verification of a start-off starts off again. A pass on an
                    // end-off, or a failure, goes to reportRefused, which does nothing for errno
                    // 0.
                    if (success && isStartOff) {
                        CarStatusManager.getInstance().startOff()
                    } else {
                        reportRefused(isStartOff, result, callback)
                    }
                }
            }
            val shown = CommonInterceptProcessor.handleIntercept(InterceptParam(data, listener, faceCallback))
            // A web page or the record guide has no button to tell the outcome by.
            if (shown && (data.type == 4 || data.type == 7)) {
                reportRefused(isStartOff, result, callback)
            }
            // Other shown types tell the callback later, from their button or the face result.
            return shown
        }
    }

    companion object {
        /**
         * Null when there is no top activity or it is destroyed, which makes the dialog strategies
         * decline.
         */
        private fun hostActivity(): Activity? =
            AppContextProvider.getInstance().topActivity?.takeUnless { ActivityUtils.isActivityDestroyed(it) }

        private fun passOn(buttonType: Int, callback: Callback?) {
            // Only type 1 confirms; every other value, unknown ones included, cancels.
            if (buttonType == 1) {
                callback?.onConfirm(false)
            } else {
                callback?.onCancel(false)
            }
        }

        private fun reportRefused(isStartOff: Boolean, response: SetOnlineStatusResponse, callback: Callback?) {
            // errno 0 is no refusal: there is no toast and no callback, so an answer that no
            // strategy took ends silently.
            if (response.errno == 0) return
            ErrorToast.getInstance().showError(response.errmsg)
            if (isStartOff) {
                callback?.onCancel(false)
            } else {
                callback?.onConfirm(false)
            }
        }
    }
}
