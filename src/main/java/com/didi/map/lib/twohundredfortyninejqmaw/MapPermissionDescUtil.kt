/*
 * Shows a permission-description overlay, inflated from one layout and filled with a name and a
 * description, either over an Activity's window decor view or inside a ViewGroup the caller
 * passes. Each mode keeps its own single view reference in this singleton. A later show therefore
 * replaces the earlier overlay of the same mode, and the matching hide call removes it. An empty
 * name or description still inflates a view but never attaches it.
 */
package com.didi.map.lib.twohundredfortyninejqmaw

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.didi.map.lib.R

/**
 * 地图权限弹窗
 */

object MapPermissionDescUtil {
    /**
     * Holds only the latest overlay; a second show call removes the previous overlay before
     * overwriting these refs.
     */
    private var decorView: ViewGroup? = null
    private var rootView: View? = null
    private var rootViewInParent : View? = null
    
    fun  showPermissionDesc(context: Context? , name : String?, desc: String?) {
        // A non-Activity context has no window to attach to, so nothing is shown.
        if (context == null || context !is Activity) {
            return
        }

        // The old overlay is removed through the previous decorView before it is reassigned, so an
        // overlay left on another Activity's window is still detached.
        decorView?.removeView(rootView)
        decorView = context.window.decorView as ViewGroup
        // Passing false uses the decor view only for layout params; the view is attached below,
        // and only when both texts are present.
        rootView = LayoutInflater.from(context).inflate(R.layout.map_publib_permission_toast_view, decorView, false)
        val mapPermissionDescNoticeView  = rootView?.findViewById<TextView>(R.id.permission_name)
        val mapPermissionDescView  = rootView?.findViewById<TextView>(R.id.permission_desc)

        // With an empty name or desc, the earlier overlay is already gone and nothing new is
        // added, so the call acts as a hide.
        if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(desc) && decorView != null) {
            mapPermissionDescNoticeView?.setText(name)
            mapPermissionDescView?.setText(desc)
            decorView?.addView(rootView)
        }
   }

   fun hidePermissionDesc() {
         // Clearing decorView makes the next show skip its removal step; rootView keeps pointing
         // at the detached view until then.
         decorView?.removeView(rootView)
         decorView = null
   }

    fun  showPermissionDescInParent(context: Context? , name : String?, desc: String?, viewGroup: ViewGroup?) {
        if (viewGroup == null) {
            return
        }
        if (context == null) {
            return
        }

        (rootViewInParent?.parent as? ViewGroup)?.removeView(rootViewInParent)
        rootViewInParent = LayoutInflater.from(context).inflate(R.layout.map_publib_permission_toast_view, viewGroup, false)
        val mapPermissionDescNoticeView  = rootViewInParent?.findViewById<TextView>(R.id.permission_name)
        val mapPermissionDescView  = rootViewInParent?.findViewById<TextView>(R.id.permission_desc)

        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(desc)) {
            return
        }
        mapPermissionDescNoticeView?.setText(name)
        mapPermissionDescView?.setText(desc)
        viewGroup.addView(rootViewInParent)
    }

    fun hidePermissionDescInParent(viewGroup: ViewGroup?) {
        // Removal goes through the passed ViewGroup, not the view's own parent; the reference is
        // cleared either way.
        viewGroup?.removeView(rootViewInParent)
        rootViewInParent = null
    }
}
