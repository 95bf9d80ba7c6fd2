/*
 * Shows a server-sent satisfaction question as a list dialog of choices and submits the one the
 * driver taps for the order. The question and the order id come from the fragment arguments under
 * ARG_DATA and ARG_ORDER_ID. The refresh callback is not in the arguments; it is set through
 * setCallback before the dialog is shown. A tap sends the choice through EvaluateAnswerSubmitter.
 * Any server response triggers the callback's refresh, whatever its error code, while a network
 * error only shows a toast.
 */
package com.peltelin.driver.order_serving.tripend.component.evaluate.view

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetRequestCallback
import com.peltelin.driver.R
import com.peltelin.driver.order_serving.ToastHelper
import com.peltelin.driver.order_serving.tripend.component.evaluate.appctx.EvaluateAnswerSubmitter
import com.peltelin.driver.order_serving.tripend.component.evaluate.callback.EvaluateRefreshCallback
import com.peltelin.driver.order_serving.tripend.component.evaluate.model.FeedbackSatisfaction

/**
 * The satisfaction evaluation of a trip not yet evaluated (arguments "data_feedbackSatisfaction",
 * "order_id"): the driver picks one choice, it is submitted and the callback reloads the
 * evaluation view.
 */
class FeedbackSatisfactionFragment : DialogFragment() {

    /**
     * Held only in this field, not in the arguments; null means a submitted answer refreshes
     * nothing.
     */
    private var callback: EvaluateRefreshCallback? = null

    fun setCallback(callback: EvaluateRefreshCallback?) {
        this.callback = callback
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val satisfaction = arguments?.getSerializable(ARG_DATA) as? FeedbackSatisfaction
        val oid = arguments?.getString(ARG_ORDER_ID)
        // Null entries are dropped here, and labels is built from this same list, so the tapped
        // index maps straight back into choices; a missing question gives an empty list and an
        // empty dialog.
        val choices = satisfaction?.contentEvaluateCollection?.filterNotNull().orEmpty()
        // A choice without text still gets a row, shown blank.
        val labels = choices.map { it.iconText ?: "" }.toTypedArray()
        return AlertDialog.Builder(requireContext())
            .setTitle(satisfaction?.titleEvaluate)
            .setItems(labels) { _, which ->
                val choice = choices.getOrNull(which) ?: return@setItems
                // Without an order id the tap only closes the list, as list dialogs do on any item
                // click, and nothing is sent.
                if (oid.isNullOrEmpty()) {
                    return@setItems
                }
                // Read at tap time; the error callback uses it for the fallback text instead of
                // the fragment's own context.
                val appContext = context?.applicationContext
                EvaluateAnswerSubmitter().submit(oid, EvaluateDialogFragment.QUESTION_SATISFACTION,
                    satisfaction?.titleEvaluate, 0, choice.stateEvaluate, choice.iconText,
                    object : NetRequestCallback<BaseNetResponse> {
                        override fun onReceiveResponse(id: String?, value: BaseNetResponse?) {
                            // errno 0 means accepted; any other code shows the server's message,
                            // yet the view is refreshed either way. A null response refreshes
                            // without a toast.
                            if (value != null && value.errno != 0) {
                                ToastHelper.showToast(value.errmsg)
                            }
                            callback?.refresh()
                        }

                        override fun onReceiveError(id: String?, error: BaseNetResponse?) {
                            // The server's message wins, and the local fallback text shows only
                            // when it is missing; no refresh follows a failure.
                            ToastHelper.showToast(error?.errmsg
                                ?: appContext?.getString(R.string.hh_main_evaluate_submit_failed))
                        }
                    })
            }
            .setNegativeButton(R.string.cancel, null)
            .create()
    }

    companion object {
        const val ARG_DATA = "data_feedbackSatisfaction"
        const val ARG_ORDER_ID = "order_id"
    }
}
