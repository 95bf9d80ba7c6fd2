/*
 * Template for one runtime-permission flow. A subclass supplies the three hooks and its texts,
 * while this base holds the shared steps and hands the asynchronous part to
 * PermissionRequestFragment. No state lives here between calls: the tips card is found again by
 * its view tag, and pending answers are held by the fragment. The many wrappers with matching
 * signatures all end in showPermissionDesc, the dialog form of showPermissionRequestDesc, or
 * openPermissionSettings.
 */
package com.didi.sdk.foundation.permission.model

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.pm.PackageManager
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.didi.sdk.business.api.PermissionServiceProvider
import com.didi.sdk.foundation.permission.appctx.HhPermissionTipsCardBinding
import com.didi.sdk.tools.utils.AppSettingsUtils

/**
 * Base of the runtime permission flows (camera, phone state, storage, calendar).
 *
 * [request] is the entry: a granted permission goes straight to [handlePermissionGranted];
 * otherwise the flow's explanation is shown ([performShowPermissionRequestDesc], usually the tips
 * card on top of the page) while the system asks, and the answer goes to
 * [handlePermissionGranted] or [handlePermissionDenied]. A denial usually shows a dialog whose
 * positive button opens the app settings ([openPermissionSettings]); when the user comes back the
 * permission is read again and reported to the callback.
 */
abstract class AbsPermission {

    /**
     * Runs just before the system prompt; whatever card it shows is removed by dismiss once the
     * system answers.
     */
    abstract fun performShowPermissionRequestDesc(activity: FragmentActivity, permission: PermissionServiceProvider.Permission)

    /**
     * Also runs straight from request when the permission is already held, with no card and no
     * prompt, so it must not assume the tips card is showing.
     */
    abstract fun handlePermissionGranted(
        activity: FragmentActivity,
        callback: PermissionServiceProvider.RequestCallback?,
        permission: PermissionServiceProvider.Permission
    )

    /**
     * Runs after the card has been dismissed; a subclass can show the denial dialog here and send
     * its positive button to openPermissionSettings.
     */
    abstract fun handlePermissionDenied(
        activity: FragmentActivity,
        callback: PermissionServiceProvider.RequestCallback?,
        permission: PermissionServiceProvider.Permission
    )

    /**
     * True only if every entry of permission.string is granted; an empty array gives true because
     * all() over nothing holds, so request then skips the prompt.
     */
    fun isGranted(context: Context, permission: PermissionServiceProvider.Permission): Boolean =
        permission.string.all { ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED }

    /**
     * Checks [permission] and asks for it when missing; the result reaches [callback] through the
     * flow's handlers.
     */
    fun request(
        activity: FragmentActivity,
        permission: PermissionServiceProvider.Permission,
        callback: PermissionServiceProvider.RequestCallback?
    ) {
        if (isGranted(activity, permission)) {
            handlePermissionGranted(activity, callback, permission)
            return
        }
        performShowPermissionRequestDesc(activity, permission)
        // requestCode also forms the fragment's tag, so two flows sharing a code replace each
        // other's pending request.
        PermissionRequestFragment.request(activity, permission.string, permission.requestCode) { granted ->
            dismiss(activity)
            // dismiss runs before either handler, so the card is gone whichever way the answer
            // goes, including the false that the fragment reports at once on a finishing activity.
            if (granted) {
                handlePermissionGranted(activity, callback, permission)
            } else {
                handlePermissionDenied(activity, callback, permission)
            }
        }
    }

    // ---- explanation: the tips card on top of the page ----

    /** Shows the tips card with [title] and [content] on top of [activity] (one at a time). */
    fun showPermissionDesc(activity: FragmentActivity, title: String, content: String) {
        // Only a FrameLayout decor view can host the card; any other window, or none, turns the
        // call into a no-op.
        val decor = activity.window?.decorView as? FrameLayout ?: return
        // Looking the card up by tag keeps one per window: a second call rebinds and retitles the
        // existing view instead of stacking another.
        val existing = decor.findViewWithTag<android.view.View>(TIPS_CARD_TAG)
        val binding = if (existing != null) {
            HhPermissionTipsCardBinding.bind(existing)
        } else {
            HhPermissionTipsCardBinding.inflate(LayoutInflater.from(activity)).also {
                it.root.tag = TIPS_CARD_TAG
                // Added as the decor's last child, so it draws over the page content, pinned to
                // the top at full width.
                decor.addView(it.root, FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP))
            }
        }
        binding.titleView.text = title
        binding.contentView.text = content
    }

    /**
     * Same as showPermissionDesc; this three-argument overload shows the card, while the
     * seven-argument one below shows the dialog.
     */
    fun showPermissionRequestDesc(activity: FragmentActivity, title: String, content: String) =
        showPermissionDesc(activity, title, content)

    /**
     * Only shows the tips card; it does not start a system request.
     */
    fun requestPermission(activity: FragmentActivity, title: String, content: String) =
        showPermissionDesc(activity, title, content)

    /** Removes the tips card. */
    fun dismiss(activity: FragmentActivity) {
        // With no card showing, the lookup gives null and nothing changes.
        val decor = activity.window?.decorView as? FrameLayout ?: return
        decor.findViewWithTag<android.view.View>(TIPS_CARD_TAG)?.let { decor.removeView(it) }
    }

    // ---- denial dialog ----

    /**
     * Dialog with [title] and [content]; the negative button runs [negativeAction], the positive
     * one [positiveAction]. Not cancelable, so one of the two always runs.
     */
    fun showPermissionRequestDesc(
        activity: FragmentActivity,
        title: String,
        content: String,
        negativeText: String,
        negativeAction: () -> Unit,
        positiveText: String,
        positiveAction: () -> Unit
    ): Dialog? {
        // On a finishing or destroyed activity no dialog is built and neither action ever runs;
        // callers get null and must carry the flow's result on themselves.
        if (activity.isFinishing || activity.isDestroyed) return null
        return AlertDialog.Builder(activity)
            .setTitle(title)
            .setMessage(content)
            .setCancelable(false)
            .setNegativeButton(negativeText) { dialog, _ ->
                dialog.dismiss()
                negativeAction()
            }
            .setPositiveButton(positiveText) { dialog, _ ->
                dialog.dismiss()
                positiveAction()
            }
            .show()
    }

    /**
     * Same dialog; onNegativeClick defaults to doing nothing beyond closing it.
     */
    fun showPermissionDialog(
        activity: FragmentActivity,
        title: String,
        content: String,
        negativeText: String,
        onNegativeClick: () -> Unit = {},
        positiveText: String,
        onPositiveClick: () -> Unit
    ): Dialog? = showPermissionRequestDesc(activity, title, content, negativeText, onNegativeClick, positiveText, onPositiveClick)

    /**
     * Form for Java callers, taking Runnables; a null negativeListener makes the negative button
     * only close the dialog.
     */
    fun runShowPermissionRequestDesc(
        activity: FragmentActivity,
        title: String,
        desc: String,
        negativeText: String,
        negativeListener: Runnable? = null,
        positiveText: String,
        positiveListener: Runnable
    ): Dialog? = showPermissionRequestDesc(activity, title, desc, negativeText, { negativeListener?.run() },
        positiveText, { positiveListener.run() })

    /**
     * Passes its arguments unchanged to showPermissionRequestDesc; no system request is made here.
     */
    fun retryPermissionRequest(
        activity: FragmentActivity,
        title: String,
        desc: String,
        declineText: String,
        declineAction: () -> Unit,
        acceptText: String,
        acceptAction: () -> Unit
    ): Dialog? = showPermissionRequestDesc(activity, title, desc, declineText, declineAction, acceptText, acceptAction)

    // ---- app settings ----

    /**
     * Opens this app's settings page; when the user comes back to [activity] the permission is read
     * again and [callback] told granted or denied.
     */
    fun openPermissionSettings(
        activity: FragmentActivity,
        permission: PermissionServiceProvider.Permission,
        callback: PermissionServiceProvider.RequestCallback?
    ) {
        // The waiting fragment is attached before the settings page opens, so it is in place to
        // see the page pause and later resume. If the activity is already finishing, attach runs
        // this block at once and the callback hears the current state right away.
        PermissionRequestFragment.awaitReturn(activity, permission.requestCode) {
            if (isGranted(activity, permission)) {
                // The callback gets granted or denied from isGranted at return time, not from
                // anything the settings page reports.
                callback?.onPermissionGranted(permission)
            } else {
                callback?.onPermissionDenied(permission)
            }
        }
        // The lambda given here is empty; the result reaches the callback only through the
        // fragment above.
        AppSettingsUtils.openAppSettings(activity) {}
    }

    /**
     * This and openPermission below forward unchanged to openPermissionSettings.
     */
    fun openPermissionSetting(
        activity: FragmentActivity,
        permission: PermissionServiceProvider.Permission,
        callback: PermissionServiceProvider.RequestCallback?
    ) = openPermissionSettings(activity, permission, callback)

    fun openPermission(
        activity: FragmentActivity,
        permission: PermissionServiceProvider.Permission,
        callback: PermissionServiceProvider.RequestCallback?
    ) = openPermissionSettings(activity, permission, callback)

    private companion object {
        // Marks the card view inside the decor; showPermissionDesc and dismiss find the card by
        // this value.
        const val TIPS_CARD_TAG = "permission_tips_card"
    }
}
