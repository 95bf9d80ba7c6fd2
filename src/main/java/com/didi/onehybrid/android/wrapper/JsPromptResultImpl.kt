/*
 * Wraps a nullable platform JS prompt result; confirm forwards the text, and does nothing when no
 * result is wrapped.
 */
package com.didi.onehybrid.android.wrapper

import android.webkit.JsPromptResult
import com.didi.onehybrid.api.wrapper.IJsPromptResult

class JsPromptResultImpl (val origin: JsPromptResult?):IJsPromptResult{
    override fun confirm(result: String?) {
        origin?.confirm(result)
    }

    override fun getOriginEntity(): Any? = origin
}
