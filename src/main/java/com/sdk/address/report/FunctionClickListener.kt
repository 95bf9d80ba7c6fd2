/*
 * Adapts a Kotlin lambda to View.OnClickListener, passing the clicked view.
 */
package com.sdk.address.report

import android.view.View

internal class FunctionClickListener(private val function: (View) -> Unit) : View.OnClickListener {
    override fun onClick(view: View) {
        function.invoke(view)
    }
}
