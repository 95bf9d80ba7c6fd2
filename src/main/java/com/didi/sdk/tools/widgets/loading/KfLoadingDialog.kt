/*
 * Shows a dialog holding only a spinner, on a transparent window background.
 */
package com.didi.sdk.tools.widgets.loading

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.widget.ProgressBar

/**
 * 加载中对话框：透明背景上一个转圈进度条，不可点外部取消。
 */
open class KfLoadingDialog(context: Context) : Dialog(context) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(ProgressBar(context))
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Only outside touches are blocked; the back key still cancels the dialog by default.
        setCanceledOnTouchOutside(false)
    }
}
