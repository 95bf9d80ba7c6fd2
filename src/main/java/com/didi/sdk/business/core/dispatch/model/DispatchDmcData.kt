/*
 * Groups the push payload types. Data arrives through Gson. ExceptionInfo is parsed from the JSON
 * text in Data.hookInfo and converted into the shared dialog model. PopInfo travels on to the
 * waiting screen.
 */
package com.didi.sdk.business.core.dispatch.model

import com.didi.sdk.business.api.DialogServiceProvider
import com.google.gson.annotations.SerializedName

/**
 * A dispatch message pushed to the driver (DMC): its data, the exception dialog its hookInfo holds
 * (as JSON text) and the envelope pop-up it may carry.
 */
class DispatchDmcData {

    /**
     * All fields are nullable; the receiver drops a message without dispatch_id unless it carries
     * a hook dialog.
     */
    class Data {
        @SerializedName(value = "dispatch_id", alternate = ["dispatchId"])
        var dispatchId: String? = null

        @SerializedName(value = "dispatch_status", alternate = ["dispatchStatus"])
        var dispatchStatus: Int? = null

        /** An [ExceptionInfo] as JSON text, or empty. */
        @SerializedName(value = "hook_info", alternate = ["hookInfo"])
        var hookInfo: String? = null

        @SerializedName(value = "pop_info", alternate = ["popInfo"])
        var popInfo: PopInfo? = null
    }

    /** A dialog to show: title, content and buttons. */
    class ExceptionInfo {
        var title: String? = null
        var content: String? = null
        var button: List<DialogServiceProvider.DialogInfo.DialogButtonInfo>? = null

        /**
         * Builds a new DialogInfo on each call; title and content are copied even when null.
         */
        fun toDialogInfo(): DialogServiceProvider.DialogInfo {
            val info = DialogServiceProvider.DialogInfo()
            info.title = title
            info.content = content
            // The buttons are copied into a new ArrayList, so later changes to this list don't
            // reach the dialog; without buttons the DialogInfo keeps its own default.
            button?.let { info.button = ArrayList(it) }
            return info
        }
    }

    /** The envelope (reward) pop-up: a title and a content text. */
    class PopInfo {
        var title: String? = null
        var content: String? = null
    }
}
