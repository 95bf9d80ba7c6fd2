/*
 * A fragment with no view is added to the page to receive the permission answer. The companion
 * functions build it, set its mode, scene and callback as plain fields, and attach it under one
 * tag per mode. In request mode, onCreate shows the card and asks the system, and
 * onRequestPermissionsResult reports the answer. In record mode, onPause marks that the page was
 * left, and the next onResume reads the permission and reports it. report clears the callback
 * before calling it, so each fragment answers at most once.
 */
package com.didi.sdk.foundation.core.audiorecorder.mic_permission

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.didi.sdk.foundation.core.audiorecorder.R
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig.AudioRecordBizManagers.BizViewService.BizPermissionFloatCardView
import com.didi.sdk.foundation.core.audiorecorder.api.MicPermissionCheckCallback
import com.didi.sdk.foundation.core.audiorecorder.delegate.BizLoggerDelegate

/**
 * Headless fragment for the microphone permission.
 *
 * - [requestPermission]: asks the system for RECORD_AUDIO on the given page, with the tips card on
 *   top while the system prompt is up, and reports the answer to the callback.
 * - [recordPermissionResult]: the user is sent to the app settings; when the page comes back to the
 *   front the permission is read again and reported to the callback.
 *
 * The fragment removes itself once it has reported.
 */
class MicPermissionCheckFragment : Fragment() {

    /**
     * These fields are set by the companion before attaching, not through arguments, so a fragment
     * recreated by the system has none of them.
     */
    private var mode = MODE_REQUEST
    private var scene = 0
    private var callback: MicPermissionCheckCallback? = null
    private var cardProvider: (() -> BizPermissionFloatCardView?)? = null
    private var logger: BizLoggerDelegate? = null
    private var card: BizPermissionFloatCardView? = null
    /**
     * Becomes true at the first onPause. Record mode reports only after that, so the onResume that
     * follows attaching does not count as a return from settings.
     */
    private var leftPage = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (callback == null) {
            // Recreated by the system without its callback: nothing to report to.
            removeSelf()
            return
        }
        if (mode == MODE_REQUEST) {
            // The card comes only from the provider; a null provider or a null card means the
            // system prompt appears alone.
            card = cardProvider?.invoke()?.apply {
                setTitle(getString(R.string.hh_mic_permission_tips_window_title))
                setContent(getString(R.string.hh_mic_permission_tips_window_content))
            }
            // Requested through the fragment, so the answer comes back to this fragment's
            // onRequestPermissionsResult.
            @Suppress("DEPRECATION")
            requestPermissions(arrayOf(Manifest.permission.RECORD_AUDIO), REQUEST_CODE)
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        // Any other request code is not this check's answer and is ignored.
        if (requestCode != REQUEST_CODE) return
        // The card is hidden before reporting, whatever the answer.
        hideCard()
        // An empty result array counts as denied.
        val granted = grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED
        report(granted)
    }

    override fun onPause() {
        super.onPause()
        leftPage = true
    }

    override fun onResume() {
        super.onResume()
        // Example: the user opens settings, the page pauses (leftPage becomes true), then returns;
        // this onResume reads the grant and reports once.
        if (mode == MODE_RECORD && leftPage) {
            val granted = isMicPermissionGranted(requireContext())
            logger?.info("MicPermissionCheckFragment -> 从设置页返回，场景 $scene 麦克风权限：$granted")
            report(granted)
        }
    }

    private fun report(granted: Boolean) {
        // The callback is cleared before removal and before the call, so a second result or resume
        // finds null and reports nothing.
        val cb = callback
        callback = null
        removeSelf()
        // commit only schedules the removal, so the callback runs before the fragment is actually
        // gone.
        if (granted) cb?.onPermissionGranted() else cb?.onPermissionDenied()
    }

    private fun hideCard() {
        // Detaches the card's view from whatever parent holds it; a card without a view or parent
        // is simply dropped.
        card?.view?.let { view -> (view.parent as? ViewGroup)?.removeView(view) }
        card = null
    }

    private fun removeSelf() {
        // Skips fragments that were never added or are already removed, where
        // parentFragmentManager would throw.
        if (isAdded) {
            // Allowing state loss lets the removal go through even after the page has saved its
            // state.
            parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
        }
    }

    companion object {
        private const val MODE_REQUEST = 0
        private const val MODE_RECORD = 1
        /**
         * The request code that marks this fragment's own permission result.
         */
        private const val REQUEST_CODE = 0x4d1c
        /**
         * One tag per mode lets a request and a settings wait be pending at the same time, while
         * attach replaces an earlier fragment of the same mode.
         */
        private const val TAG_REQUEST = "MicPermissionCheckFragment.request"
        private const val TAG_RECORD = "MicPermissionCheckFragment.record"

        /**
         * Used by both modes and by requestPermission's early return.
         */
        @JvmStatic
        fun isMicPermissionGranted(context: Context): Boolean =
            ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED

        /**
         * Asks for RECORD_AUDIO on [activity]; already granted is reported at once. The tips card
         * comes from [cardProvider] and is removed when the system answers.
         */
        @JvmStatic
        fun requestPermission(scene: Int, activity: FragmentActivity, callback: MicPermissionCheckCallback,
                              cardProvider: () -> BizPermissionFloatCardView?) {
            // In this case no fragment is created, and the answer arrives before requestPermission
            // returns.
            if (isMicPermissionGranted(activity)) {
                callback.onPermissionGranted()
                return
            }
            // The fields are set before attach so that onCreate sees the callback; without one,
            // onCreate removes the fragment.
            val fragment = MicPermissionCheckFragment().apply {
                this.mode = MODE_REQUEST
                this.scene = scene
                this.callback = callback
                this.cardProvider = cardProvider
            }
            attach(activity, fragment, TAG_REQUEST)
        }

        /**
         * Waits for [activity] to come back to the front (the user went to the settings page) and
         * then reports the microphone permission to [callback].
         */
        @JvmStatic
        fun recordPermissionResult(scene: Int, activity: FragmentActivity, callback: MicPermissionCheckCallback,
                                   logger: BizLoggerDelegate) {
            // No card and no early check here: even if the permission is already granted, the
            // answer waits until the page is left and returns.
            val fragment = MicPermissionCheckFragment().apply {
                this.mode = MODE_RECORD
                this.scene = scene
                this.callback = callback
                this.logger = logger
            }
            attach(activity, fragment, TAG_RECORD)
        }

        private fun attach(activity: FragmentActivity, fragment: MicPermissionCheckFragment, tag: String) {
            // A finishing or destroyed page cannot host the fragment, so the callback hears
            // "denied" at once.
            if (activity.isFinishing || activity.isDestroyed) {
                fragment.callback?.onPermissionDenied()
                return
            }
            val fm = activity.supportFragmentManager
            val transaction = fm.beginTransaction()
            // One pending check per kind: an older one is replaced by the new request.
            fm.findFragmentByTag(tag)?.let { transaction.remove(it) }
            // The removal and the add share one transaction, so the old and new fragments are
            // applied together.
            transaction.add(fragment, tag).commitAllowingStateLoss()
        }
    }
}
