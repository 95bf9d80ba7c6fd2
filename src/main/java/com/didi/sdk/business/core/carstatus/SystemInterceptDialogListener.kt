/*
 * Click handler for the single-button system intercept dialog. Confirm notifies the optional
 * callback with null arguments, opens the button's URL when one is set, and then dismisses the
 * dialog.
 */
package com.didi.sdk.business.core.carstatus

import android.app.Activity
import com.didi.sdk.business.api.DialogServiceProvider
import com.didi.sdk.business.api.WebRouter
import com.didi.sdk.business.view.dialog.DialogDismisser
import com.didi.sdk.business.view.dialog.KfDialog
import com.didi.sdk.tools.utils.TextUtil

class SystemInterceptDialogListener(private val buttonInfo: DialogServiceProvider.DialogInfo.DialogButtonInfo?, private val callback: DialogServiceProvider.Callback<Any?>?, private val activity: Activity,
                                    private val dismisser: DialogDismisser) : KfDialog.ClickListener {
    override fun onConfirm() {
        // With no button info, confirm only dismisses the dialog.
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

    /**
     * Cancel does nothing here: it neither notifies the callback nor dismisses the dialog.
     */
    override fun cancel() {}
}
