/*
 * Shows toasts of short or given duration through the run-on-main helper of Schedulers.
 */
package com.didi.sdk.tools.utils

import android.content.Context
import android.text.TextUtils
import android.widget.Toast

/**
 * 短提示：在主线程用给定 Context 的 application context 弹 Toast；context 或文案为空时不弹。
 */
object ToastUtils {

    @JvmStatic
    fun show(context: Context?, text: CharSequence?) {
        show(context, text, Toast.LENGTH_SHORT)
    }

    @JvmStatic
    fun show(context: Context?, text: CharSequence?, duration: Int) {
        // Falls back to the given context when its applicationContext is null.
        val appContext = context?.applicationContext ?: context ?: return
        if (TextUtils.isEmpty(text)) {
            return
        }
        // On the main thread the toast is shown at once; from any other thread it is posted.
        Schedulers.runOnMainThread { Toast.makeText(appContext, text, duration).show() }
    }
}
