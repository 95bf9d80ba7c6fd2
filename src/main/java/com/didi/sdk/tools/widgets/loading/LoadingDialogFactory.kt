package com.didi.sdk.tools.widgets.loading

import android.content.Context

/**
 * Desc: provide dialog according context and whether showing background
 */
interface LoadingDialogFactory {
    /**
     * The dimEnable flag tells the factory whether the dialog should dim the content behind it.
     */
    fun create(context: Context, dimEnable: Boolean): KfLoadingDialog
}
