/*
 * Dialog body that inflates a retry layout into itself and switches between an error state and a
 * loading state by changing two child views' visibility. The close view's click handling is
 * supplied through setCloseDialogViewClickListener.
 */
package com.didi.casper.core.dialog

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.didi.casper.core.R

class CADialogErrorView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    private val errorView: View
    private val loadingView: View
    private val closeDialogView: View

    init{
        FrameLayout.inflate(context, R.layout.ca_layout_dialog_retry_half, this)

        // requireViewById throws if the inflated layout lacks one of these ids, so construction
        // fails at once.
        errorView = requireViewById(R.id.error_view)
        loadingView = requireViewById(R.id.loading_view)
        closeDialogView = requireViewById(R.id.close_dialog_view)
    }

    fun showLoading() {
        // INVISIBLE, unlike GONE, keeps the hidden view counted in measurement.
        errorView.visibility = View.INVISIBLE
        loadingView.visibility = View.VISIBLE
    }

    fun showErrView() {
        errorView.visibility = View.VISIBLE
        loadingView.visibility = View.INVISIBLE
    }

    fun setCloseDialogViewClickListener(listener: OnClickListener){
        closeDialogView.setOnClickListener(listener)
    }
}
