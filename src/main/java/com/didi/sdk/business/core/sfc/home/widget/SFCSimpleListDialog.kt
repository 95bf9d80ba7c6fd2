/*
 * Shows a single-choice AlertDialog over a list of PickItem, with the first item marked selected
 * checked in advance. Picking a row rewrites every item's isSelected, so the same list opens on
 * the new choice next time, and then hands the picked item to the listener.
 */
package com.didi.sdk.business.core.sfc.home.widget

import android.app.Activity
import android.app.AlertDialog

/**
 * A single-choice list (e.g. the destination counties); the listener gets the item picked.
 */
object SFCSimpleListDialog {

    /** One row: the text shown and the object it stands for. */
    class PickItem(val name: String?, val item: Any?, var isSelected: Boolean = false)

    interface OnSelectChangedListener {
        fun onChanged(data: PickItem)
    }

    @JvmStatic
    fun show(activity: Activity?, title: String?, items: List<PickItem>, listener: OnSelectChangedListener): AlertDialog? {
        if (activity == null || activity.isFinishing || items.isEmpty()) return null
        // indexOfFirst gives -1 when nothing is selected, which leaves no row checked; if several
        // are selected only the first is checked.
        val checked = items.indexOfFirst { it.isSelected }
        return AlertDialog.Builder(activity)
            .setTitle(title)
            .setSingleChoiceItems(items.map { it.name ?: "" }.toTypedArray(), checked) { dialog, which ->
                dialog.dismiss()
                // The flags are written before the listener runs, so it sees exactly one item
                // selected.
                items.forEachIndexed { index, item -> item.isSelected = index == which }
                listener.onChanged(items[which])
            }
            .show()
    }
}
