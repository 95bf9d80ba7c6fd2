package com.didi.sdk.business.core.dispatch.component

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import com.didi.sdk.business.core.dispatch.R
import com.didi.sdk.business.core.dispatch.model.DispatchDmcData

/**
 * The envelope (reward) pop-up of a dispatch: its title and content, and a button that closes it.
 * Without pop info the texts stay empty. The texts are kept in the arguments, so the system's
 * rebuild (no-argument constructor) shows them again. The context the callers pass is not needed:
 * the fragment uses its host's.
 */
@Suppress("UNUSED_PARAMETER")
class PopInfoFragment(
    hostContext: Context?,
    popInfo: DispatchDmcData.PopInfo?
) : DialogFragment() {

    constructor() : this(null, null)

    init {
        if (popInfo != null) arguments = bundleOf(TITLE to popInfo.title, CONTENT to popInfo.content)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.hh_dispatch_fragment_pop_info, container, false)
        view.findViewById<TextView>(R.id.tv_title)?.text = arguments?.getString(TITLE)
        view.findViewById<TextView>(R.id.tv_content)?.text = arguments?.getString(CONTENT)
        view.findViewById<Button>(R.id.btn_confirm)?.setOnClickListener { dismissAllowingStateLoss() }
        return view
    }

    private companion object {
        const val TITLE = "title"
        const val CONTENT = "content"
    }
}
