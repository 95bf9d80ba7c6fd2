/*
 * A single shared instance, reached by getInstance, shows the dialog fragments. show and
 * showDialog do the same thing, and both return whether the fragment was handed to the fragment
 * manager.
 */
package com.didi.sdk.business.view

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.didi.sdk.business.api.AppLogger

/**
 * Shows the business modules' dialog fragments. A dialog is shown only when there is a fragment
 * manager whose state allows it; otherwise the call is logged and dropped.
 */
class DialogManager private constructor() {

    /**
     * priority is kept for the callers; dialogs are shown in the order they are asked for.
     */
    fun showDialog(fragmentManager: FragmentManager?, dialog: DialogFragment, priority: Int): Boolean {
        // Committing a fragment after the manager's state is saved throws, so these cases return
        // false and are only logged instead of being attempted.
        if (fragmentManager == null || fragmentManager.isStateSaved || fragmentManager.isDestroyed) {
            AppLogger.getInstance().info(TAG, "dialog not shown, no usable fragment manager: " + dialog.javaClass.name)
            return false
        }
        dialog.show(fragmentManager, dialog.javaClass.name)
        return true
    }

    fun show(fragmentManager: FragmentManager?, dialog: DialogFragment, priority: Int): Boolean =
        showDialog(fragmentManager, dialog, priority)

    companion object {
        private const val TAG = "DialogManager -> "
        private val INSTANCE = DialogManager()

        @JvmStatic
        fun getInstance(): DialogManager = INSTANCE
    }
}
