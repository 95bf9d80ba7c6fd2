/*
 * Builds a two-step AlertDialog choice: the first list offers the areas, and choosing one either
 * reports it at once or opens a second list of its places. The listener is called once per
 * completed choice and not when a dialog is dismissed without one.
 */
package com.didi.sdk.business.core.sfc.home.widget

import android.app.Activity
import android.app.AlertDialog
import com.didi.sdk.business.core.sfc.home.model.Address

/**
 * Lets the driver choose a business area: first the area, then one of its places (an area without
 * places counts as its own place).
 */
object SFCBusinessAreaDialog {

    interface OnSelectBusinessAreaChangedListener {
        fun onChanged(parentAddress: Address, childAddress: Address)
    }

    @JvmStatic
    fun show(activity: Activity?, title: String?, areas: List<Address>?, listener: OnSelectBusinessAreaChangedListener): AlertDialog? {
        // Returns null without showing anything when the activity is absent or finishing or there
        // are no areas.
        if (activity == null || activity.isFinishing || areas.isNullOrEmpty()) return null
        return AlertDialog.Builder(activity)
            .setTitle(title)
            .setItems(areas.map { it.name ?: "" }.toTypedArray()) { dialog, which ->
                dialog.dismiss()
                val parent = areas[which]
                val children = parent.children
                if (children.isNullOrEmpty()) {
                    // An area without places is passed as both parent and child.
                    listener.onChanged(parent, parent)
                } else {
                    // This second dialog is not returned, so the caller holds only the first,
                    // already dismissed one.
                    AlertDialog.Builder(activity)
                        .setTitle(parent.name)
                        .setItems(children.map { it.name ?: "" }.toTypedArray()) { child, index ->
                            child.dismiss()
                            listener.onChanged(parent, children[index])
                        }
                        .show()
                }
            }
            .show()
    }
}
