/*
 * One-shot bridge between a permission flow and the fragment lifecycle. The companion builds an
 * instance, fills its fields and adds it under a tag derived from the request code; the instance
 * then either calls requestPermissions in onCreate or, in await mode, watches for a pause followed
 * by a resume. Whichever path ends it, report clears the callback, removes the fragment and calls
 * back, so each instance reports at most once.
 */
package com.didi.sdk.foundation.permission.model

import android.content.pm.PackageManager
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

/**
 * Headless fragment of the permission flows. [request] asks the system for the permissions and
 * reports whether all were granted; [awaitReturn] waits until the page comes back to the front
 * (the user was sent to the app settings) and then reports. It removes itself once it has reported.
 */
class PermissionRequestFragment : Fragment() {

    /**
     * The companion sets these before the fragment is added; they are plain fields rather than
     * arguments, so they do not survive recreation by the system.
     */
    private var permissions: Array<String> = emptyArray()
    private var requestCode = 0
    /**
     * True for the settings-return mode; it turns off both the system request and the handling of
     * its result.
     */
    private var awaitReturn = false
    /**
     * Set by the first onPause; the first onResume after adding comes before any pause, so it does
     * not report.
     */
    private var leftPage = false
    /**
     * Null after recreation and after report has run; in either case nothing more is reported.
     */
    private var onResult: ((Boolean) -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (onResult == null) {
            // Recreated by the system without its callback: nothing to report to.
            removeSelf()
            return
        }
        // In await mode no prompt is shown; the fragment only waits for a resume.
        if (!awaitReturn) {
            @Suppress("DEPRECATION")
            requestPermissions(permissions, requestCode)
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        // Results for another code, or any arriving in await mode, are ignored.
        if (requestCode != this.requestCode || awaitReturn) return
        // An empty grantResults counts as denied, so true needs at least one result with all of
        // them granted.
        report(grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED })
    }

    override fun onPause() {
        super.onPause()
        leftPage = true
    }

    override fun onResume() {
        super.onResume()
        // Example: added while the page is resumed, onResume runs with leftPage false; the
        // settings page pauses it and sets leftPage; coming back resumes it and reports.
        // awaitReturn's wrapper ignores the boolean.
        if (awaitReturn && leftPage) {
            report(false)
        }
    }

    private fun report(granted: Boolean) {
        // Clearing onResult before calling out turns a second report into a no-op.
        val result = onResult ?: return
        onResult = null
        if (isAdded) {
            // commitAllowingStateLoss lets the removal go through even after state is saved; it is
            // skipped once the fragment is no longer attached.
            parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
        }
        // The callback runs once the removal is committed, which may be before the removal is
        // carried out.
        result(granted)
    }

    private fun removeSelf() {
        if (isAdded) {
            parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
        }
    }

    companion object {
        private const val TAG = "PermissionRequestFragment"

        /** Asks for [permissions] on [activity]; [onResult] gets true when all are granted. */
        @JvmStatic
        fun request(activity: FragmentActivity, permissions: Array<String>, requestCode: Int, onResult: (Boolean) -> Unit) {
            // The tag includes request and the code, so a permission request and a settings wait
            // never share a slot.
            attach(activity, PermissionRequestFragment().also {
                it.permissions = permissions
                it.requestCode = requestCode
                it.onResult = onResult
            }, "$TAG.request.$requestCode")
        }

        /**
         * Calls [onReturn] when [activity] is back in front after the user left it (for the app
         * settings); the caller reads the permission again then.
         */
        @JvmStatic
        fun awaitReturn(activity: FragmentActivity, requestCode: Int, onReturn: () -> Unit) {
            attach(activity, PermissionRequestFragment().also {
                it.awaitReturn = true
                it.requestCode = requestCode
                // Wraps onReturn so that report's granted flag is dropped; the caller reads the
                // permission state itself.
                it.onResult = { onReturn() }
            }, "$TAG.settings.$requestCode")
        }

        private fun attach(activity: FragmentActivity, fragment: PermissionRequestFragment, tag: String) {
            // With no usable activity the fragment is never added; request callers get false and
            // awaitReturn callers get onReturn at once.
            if (activity.isFinishing || activity.isDestroyed) {
                fragment.onResult?.invoke(false)
                return
            }
            val fm = activity.supportFragmentManager
            val transaction = fm.beginTransaction()
            // An earlier fragment under the same tag is removed in the same transaction, so only
            // the newest stays attached; that removal bypasses report, so the earlier callback is
            // not called.
            fm.findFragmentByTag(tag)?.let { transaction.remove(it) }
            transaction.add(fragment, tag).commitAllowingStateLoss()
        }
    }
}
