/*
 * Click handler for the two-button system intercept dialog. Each button has its own optional
 * button info. When it is present, the click notifies the optional callback (onCancel or
 * onConfirm, all arguments null) and then opens the button's URL if it has one. The dialog is
 * dismissed afterwards in both cases.
 */
package com.didi.sdk.business.core.carstatus

import android.app.Activity
import com.didi.sdk.business.api.DialogServiceProvider
import com.didi.sdk.business.api.WebRouter
import com.didi.sdk.business.view.dialog.DialogDismisser
import com.didi.sdk.business.view.dialog.KfDialog
import com.didi.sdk.tools.utils.TextUtil

/**
 * 系统拦截弹窗
 */
class SystemInterceptAlertDialogListener(private val buttonInfo: DialogServiceProvider.DialogInfo.DialogButtonInfo?, private val callback: DialogServiceProvider.Callback<Any?>?, private val activity: Activity,
                                         private val dismisser: DialogDismisser, private val cancelButtonInfo: DialogServiceProvider.DialogInfo.DialogButtonInfo?) : KfDialog.ClickListener {
    override fun cancel() {
        // A missing cancel button info skips both the callback and the URL, leaving only the
        // dismiss.
        if (cancelButtonInfo != null) {
            (cancelButtonInfo.clickEvent)
            if (callback != null) {
                callback.onCancel(null, null, null)
            }
            if (!TextUtil.isEmpty(cancelButtonInfo.url)) {
                WebRouter.getInstance().openUrl(activity, cancelButtonInfo.url)
            }
        }
        dismisser.dismiss()
    }

    override fun onConfirm() {
        // Confirm mirrors cancel, but it uses the primary button info and calls onConfirm.
        if (buttonInfo != null) {
            (buttonInfo.clickEvent)
            if (callback != null) {
                callback.onConfirm(null, null, null)
            }
            if (!TextUtil.isEmpty(buttonInfo.url)) {
                WebRouter.getInstance().openUrl(activity, buttonInfo.url)
            }
        }
        dismisser.dismiss()
    }
}
