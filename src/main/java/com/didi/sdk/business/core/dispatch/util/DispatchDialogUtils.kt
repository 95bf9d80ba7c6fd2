/*
 * Turns the hook JSON in a dispatch push message into dialog data and shows dialogs from it.
 * getDmcHookInfo parses the JSON, and showCommonDialog passes the result to DialogService after
 * making sure it has at least one button. showEnvelopeDialog hands pop info to DialogManager
 * inside a PopInfoFragment. The object holds no state, so parsing and display are separate calls.
 */
package com.didi.sdk.business.core.dispatch.util

import android.content.Context
import android.text.TextUtils

import androidx.fragment.app.FragmentManager

import com.didi.sdk.business.api.AppLogger
import com.didi.sdk.business.api.DialogService
import com.didi.sdk.business.api.DialogServiceProvider.DialogInfo
import com.didi.sdk.business.api.push.model.DmcMsg
import com.didi.sdk.business.core.dispatch.R
import com.didi.sdk.business.core.dispatch.component.PopInfoFragment
import com.didi.sdk.business.core.dispatch.model.DispatchDmcData
import com.didi.sdk.business.view.DialogManager
import com.didi.common.map.geometry.CollectionUtils
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException

object DispatchDialogUtils {
    /**
     * Returns null when hookInfo is empty or is not valid JSON; a syntax error is only logged,
     * while any other exception reaches the caller.
     */
    fun getDmcHookInfo(dmcMsg: DmcMsg<DispatchDmcData.Data>): DialogInfo? {
        var dialogInfo: DialogInfo? = null
        try {
            if (!TextUtils.isEmpty(dmcMsg.data.hookInfo)) {
                val popInfo =
                    Gson().fromJson(dmcMsg.data?.hookInfo, DispatchDmcData.ExceptionInfo::class.java)
                dialogInfo = popInfo.toDialogInfo()
            }
        } catch (e: JsonSyntaxException) {
            AppLogger.getInstance().log("DispatchDialogUtils", "解析DMC HookInfo失败");
        }
        return dialogInfo
    }

    fun showCommonDialog(context: Context, hookInfo: DialogInfo?) {
        // Does nothing when the info is null or its title is empty.
        if (hookInfo != null && !TextUtils.isEmpty(hookInfo.title)) {
            // No buttons supplied: fall back to a single highlighted confirm button
            if (CollectionUtils.isEmpty(hookInfo.button)) {
                val button = DialogInfo.DialogButtonInfo()
                button.text = context.getString(R.string.hh_dispatch_know)
                button.is_highlight = true
                button.type = 2
                val buttonList: MutableList<DialogInfo.DialogButtonInfo> = ArrayList()
                buttonList.add(button)
                // The default list is written into the caller's DialogInfo, so that object keeps
                // the added button after this call.
                hookInfo.button = buttonList
            }
            DialogService.getInstance().showDialog(context, hookInfo)
        }
    }

    fun showEnvelopeDialog(supportFragmentManager: FragmentManager, context: Context, popInfo: DispatchDmcData.PopInfo?) {
        // Shows the fragment for a null popInfo or one with non-empty content; only a non-null
        // popInfo with empty content is skipped.
        if (popInfo == null || !TextUtils.isEmpty(popInfo.content)) {
            DialogManager.getInstance()
                .show(supportFragmentManager, PopInfoFragment(context, popInfo), 0);
        }
    }
}
