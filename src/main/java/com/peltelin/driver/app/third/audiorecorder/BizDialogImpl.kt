/*
 * Adapts a DialogFragment to the recorder's BizDialog, dismissing it even after its state has been
 * saved.
 */
package com.peltelin.driver.app.third.audiorecorder

import androidx.fragment.app.DialogFragment
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig.AudioRecordBizManagers.BizViewService.BizDialog

class BizDialogImpl(private val dialog: DialogFragment) : BizDialog {
    override fun dismiss() {
        dialog.dismissAllowingStateLoss()
    }
}
