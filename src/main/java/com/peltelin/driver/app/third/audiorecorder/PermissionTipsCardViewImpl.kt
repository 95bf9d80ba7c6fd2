/*
 * Shows a permission tips card over the current activity by adding it to the window's decor view.
 * getView finds the card by id, or inflates and adds it. setContent writes text into the card
 * found through getView. setTitle returns itself without touching the view.
 */
package com.peltelin.driver.app.third.audiorecorder

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig.AudioRecordBizManagers.BizViewService.BizPermissionFloatCardView
import com.didi.sdk.foundation.permission.R
import com.didi.sdk.tools.widgets.KfTextView

class PermissionTipsCardViewImpl(private val context: Context) : BizPermissionFloatCardView {
    override fun setTitle(title: String?): BizPermissionFloatCardView {
        return this
    }

    override fun setContent(content: String?): BizPermissionFloatCardView {
        val contentView = (getView()?.findViewById(R.id.permissionTipsContentView) as KfTextView?)
        contentView?.text = content
        return this
    }

    override fun getView(): View? {
        (context as? FragmentActivity)?.window?.decorView.let {
            return if (it is FrameLayout) {
                var permissionView = it.findViewById(R.id.permissionTips) as View?
                if (permissionView == null) {
                    // Inflated without attaching and then added by hand. Later calls look up
                    // R.id.permissionTips first, so the card is added only when that lookup finds
                    // nothing.
                    permissionView = LayoutInflater.from(context)
                        .inflate(R.layout.hh_layout_permission_tips_card, it, false)
                    it.addView(permissionView)
                }
                permissionView
            } else {
                null
            }
        }
    }
}
