/*
 * Click handler for the older intercept dialog. Each button opens a URL from the set-online-status
 * response through the web router and then dismisses the dialog; cancel uses right_url and confirm
 * uses left_url.
 */
package com.didi.sdk.business.core.carstatus

import android.content.Context
import com.didi.sdk.business.api.WebRouter
import com.didi.sdk.business.core.carstatus.api.OnlineStateBusinessServiceProvider
import com.didi.sdk.business.view.dialog.DialogDismisser
import com.didi.sdk.business.view.dialog.KfDialog
import com.didi.sdk.tools.utils.TextUtil

/**
 * 旧版本拦截弹窗
 */
class OldInterceptDialogListener(private val data: OnlineStateBusinessServiceProvider.SetOnlineStatusResponse.SetOnlineStatusData, private val dismisser: DialogDismisser, private val context: Context?) : KfDialog.ClickListener {
    override fun cancel() {
        val right_url = data.right_url
        openUrl(right_url)
        dismisser.dismiss()
    }

    private fun openUrl(url: String) {
        // Navigation is skipped when there is no context or the URL is empty, but both callers
        // still dismiss afterwards.
        if (context != null && !TextUtil.isEmpty(url)) {
            WebRouter.getInstance().openUrl(context, url)
        }
    }

    override fun onConfirm() {
        val left_url = data.left_url
        openUrl(left_url)
        dismisser.dismiss()
    }
}
