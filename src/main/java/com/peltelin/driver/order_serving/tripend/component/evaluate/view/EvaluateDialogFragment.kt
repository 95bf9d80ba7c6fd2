/*
 * Reads its three arguments when the dialog is built. The evaluated flag picks either a
 * confirm-and-submit dialog or a read-only one. The ContentEvaluate gives the title and the
 * message, and the order id is needed for the submit. On confirm, submit sends the choice through
 * EvaluateAnswerSubmitter and only shows a toast on failure. The dismiss listener lives in a
 * field, so it is lost when the fragment is recreated and must be set again.
 */
package com.peltelin.driver.order_serving.tripend.component.evaluate.view

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetRequestCallback
import com.peltelin.driver.R
import com.peltelin.driver.order_serving.ToastHelper
import com.peltelin.driver.order_serving.tripend.component.evaluate.appctx.EvaluateAnswerSubmitter
import com.peltelin.driver.order_serving.tripend.component.evaluate.model.ContentEvaluate

/**
 * The dialog of one satisfaction choice (arguments: "is_evaluated", "data_evaluate", "order_id").
 * Not yet evaluated (0): the driver confirms the choice and it is submitted. Evaluated (1): the
 * choice's explanation is shown. The dismiss listener is told when the dialog closes.
 */
class EvaluateDialogFragment : DialogFragment() {

    private var onDismissListener: (() -> Unit)? = null

    fun setOnDismissListener(listener: (() -> Unit)?) {
        onDismissListener = listener
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val args = arguments
        // Missing arguments count as not evaluated. A missing or wrongly typed data argument
        // leaves content null, and the dialog still opens, with an empty title.
        val isEvaluated = args?.getInt(ARG_IS_EVALUATED) ?: 0
        val content = args?.getSerializable(ARG_DATA) as? ContentEvaluate
        val oid = args?.getString(ARG_ORDER_ID)
        val builder = AlertDialog.Builder(requireContext())
            .setTitle(content?.iconText)
        if (isEvaluated == 0) {
            // Without an explanation, the choice's own text is shown as the message.
            builder.setMessage(content?.explainText ?: content?.iconText)
                .setPositiveButton(R.string.confirm) { _, _ -> submit(oid, content) }
                .setNegativeButton(R.string.cancel, null)
        } else {
            builder.setMessage(content?.explainText)
                .setPositiveButton(R.string.confirm, null)
        }
        return builder.create()
    }

    private fun submit(oid: String?, content: ContentEvaluate?) {
        // A missing order id or a missing choice makes confirm send nothing.
        if (oid.isNullOrEmpty() || content == null) {
            return
        }
        // The application context is captured before the request, because the fragment may be
        // detached by the time an error arrives.
        val appContext = context?.applicationContext
        EvaluateAnswerSubmitter().submit(oid, QUESTION_SATISFACTION, null, 0, content.stateEvaluate, content.iconText,
            object : NetRequestCallback<BaseNetResponse> {
                override fun onReceiveResponse(id: String?, value: BaseNetResponse?) {
                    // A null answer, or one with errno 0, shows nothing.
                    if (value != null && value.errno != 0) {
                        ToastHelper.showToast(value.errmsg)
                    }
                }

                override fun onReceiveError(id: String?, error: BaseNetResponse?) {
                    // The server's message is preferred; otherwise the local failure text is used,
                    // which is null when the fragment had no context.
                    ToastHelper.showToast(error?.errmsg ?: appContext?.getString(R.string.hh_main_evaluate_submit_failed))
                }
            })
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismissListener?.invoke()
    }

    companion object {
        const val ARG_IS_EVALUATED = "is_evaluated"
        const val ARG_DATA = "data_evaluate"
        const val ARG_ORDER_ID = "order_id"

        /** Question id of the satisfaction evaluation when submitted as an answer. */
        const val QUESTION_SATISFACTION = "satisfaction"
    }
}
