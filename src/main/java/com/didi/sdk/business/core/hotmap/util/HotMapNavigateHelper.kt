/*
 * Shows hot-map interception dialogs before map navigation and turns the user's choice into
 * navigation plus calls on the caller's listener. The navigation dialog has a refuse button and an
 * accept button. Accept asks the online-state service to start off and navigates only when the
 * start-off callback arrives; any other result navigates at once. The destination-name dialog has
 * one accept button and is shown through the shared dialog service instead of InfoDialog. Each
 * listener gets onShow right after its dialog is shown, then onAccept, onRefuse or onCancel
 * depending on the outcome.
 */
package com.didi.sdk.business.core.hotmap.util

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.didi.sdk.business.api.DialogServiceManager
import com.didi.sdk.business.api.DialogServiceProvider.DialogInfo
import com.didi.sdk.business.api.MapServiceManager
import com.didi.sdk.business.api.MapServiceProvider
import com.didi.sdk.business.core.carstatus.api.OnlineStateBusinessService
import com.didi.sdk.business.core.carstatus.api.OnlineStateBusinessServiceProvider
import com.didi.sdk.business.core.hotmap.R
import commondialog.CommonDialog
import infodialog.InfoDialog
import navintercept.NavInterceptor

internal object HotMapNavigateHelper {

    fun showNavDialog(
        activity: FragmentActivity,
        navInfo: MapServiceProvider.NavInfo?,
        navInterceptDialogListener: NavInterceptor.NavInterceptDialogListener?
    ) {
        // The dialog is built as cancelable, so dismissing it without a button press reaches the
        // cancel listener set below rather than onNavDialogResult.
        val dialog: CommonDialog = InfoDialog(buildNavInterceptDialogInfo(activity))
        dialog.setOnButtonClickListener { resultCode, result, orderId ->
            onNavDialogResult(navInterceptDialogListener, activity, navInfo, resultCode, result, orderId)
        }
        dialog.setOnCancelListener { notifyNavCancelled(navInterceptDialogListener) }
        dialog.show(activity)
        // onShow is called right after show, before the user responds; a null listener skips this
        // and every later callback.
        navInterceptDialogListener?.onShow()
    }

    fun showDestNameDialog(
        activity: FragmentActivity,
        navInfo: MapServiceProvider.NavInfo?,
        destInterceptDialogListener: NavInterceptor.DestInterceptDialogListener?
    ) {
        // The dialog service hands the result back to onDestDialogResult, which ignores every
        // resultCode except 1.
        DialogServiceManager.getDialogService()
            .showDialog(activity, buildDestNameDialogInfo(activity)) { resultCode, result, orderId ->
                onDestDialogResult(activity, navInfo, destInterceptDialogListener, resultCode, result, orderId)
            }
        destInterceptDialogListener?.onShow()
    }


    private fun onNavDialogResult(
        listener: NavInterceptor.NavInterceptDialogListener?,
        activity: FragmentActivity,
        navInfo: MapServiceProvider.NavInfo?,
        resultCode: Int,
        result: Int,
        orderId: String?,
    ) {
        // Button 1 goes online first and navigates once start-off succeeds; any other result navigates right away.
        if (resultCode == 1) {
            // A new StartOffListener is created for each accept, and the online-state service's
            // registration keeps it reachable until one of its callbacks unregisters it.
            StartOffListener().listenForStartOff {
                startNavigation(activity, navInfo)
            }
            // onAccept runs right after start-off is requested, before navigation has begun, so
            // the listener cannot assume navigation is active.
            listener?.onAccept()
        } else {
            // A refusal still navigates; it only skips going online first.
            startNavigation(activity, navInfo)
            listener?.onRefuse()
        }
    }

    private fun notifyNavCancelled(listener: NavInterceptor.NavInterceptDialogListener?) {
        listener?.onCancel()
    }

    private fun onDestDialogResult(
        activity: FragmentActivity,
        navInfo: MapServiceProvider.NavInfo?,
        listener: NavInterceptor.DestInterceptDialogListener?,
        resultCode: Int,
        result: Int,
        orderId: String?,
    ) {
        // For example, a resultCode of 2 starts no navigation and calls no listener method.
        if (resultCode == 1) {
            startNavigation(activity, navInfo)
            listener?.onAccept()
        }
    }

    /**
     * Passes a null activity or navInfo on to the map service unchanged.
     */
    fun startNavigation(activity: FragmentActivity?, navInfo: MapServiceProvider.NavInfo?) {
        MapServiceManager.getMapService().startNavigation(activity, navInfo)
    }

    /**
     * The refuse button is type 2 and not highlighted; the accept button is type 1 and
     * highlighted, which is the value onNavDialogResult tests for.
     */
    private fun buildNavInterceptDialogInfo(context: Context): DialogInfo {
        return DialogInfo.Builder()
            .setType(1)
            .setIconRes(R.drawable.hh_hotmapv2_icon_block_nav_order)
            .setTitle(context.resources.getString(R.string.hh_hotmapv2_block_nav_dialog_title))
            .setStyle(1)
            .setCancelable(true)
            .addButton(
                DialogInfo.DialogButtonInfo.Builder()
                    .setType(2)
                    .setHighlighted(false)
                    .setText(context.resources.getString(R.string.hh_hotmapv2_dialog_content_on_refuse))
                    .build()
            )
            .addButton(
                DialogInfo.DialogButtonInfo.Builder()
                    .setType(1)
                    .setHighlighted(true)
                    .setText(context.resources.getString(R.string.hh_hotmapv2_dialog_content_on_access))
                    .build()
            )
            .build()
    }

    /**
     * Unlike the navigation dialog, setCancelable is not called here, so cancelling follows the
     * builder's default.
     */
    private fun buildDestNameDialogInfo(context: Context): DialogInfo? {
        return DialogInfo.Builder()
            .setType(1)
            .setTitle(context.resources.getString(R.string.hh_hotmapv2_dest_name_dialog_content))
            .setStyle(1)
            .addButton(
                DialogInfo.DialogButtonInfo.Builder()
                    .setType(1)
                    .setHighlighted(true)
                    .setText(context.resources.getString(R.string.hh_hotmapv2_dest_name_dialog_on_access))
                    .build()
            )
            .build()
    }


    // One-shot listener: triggers start-off and unregisters itself on the first state callback.
    private class StartOffListener : OnlineStateBusinessServiceProvider.OnlineStateListener2 {
        /**
         * This is set before registration so that onStartOff can find it.
         */
        private var mStartOffSucceedListener: (() -> Unit)? = null

        fun listenForStartOff(startOffSucceedListener: () -> Unit) {
            mStartOffSucceedListener = startOffSucceedListener
            // Registering before startOff ensures a callback fired during startOff is not missed.
            OnlineStateBusinessService.getInstance().registerListener(this)
            OnlineStateBusinessService.getInstance().startOff()
        }

        /**
         * Every callback unregisters the listener, but only onStartOff runs the stored action, so
         * a failure or an end-off drops the navigation silently.
         */
        override fun onEndOffFailed(triggeredBySetOnline: Boolean) {
            OnlineStateBusinessService.getInstance().unregisterListener(this)
        }

        override fun onStartOff(triggeredBySetOnline: Boolean, extras: Bundle?) {
            // The action runs before unregistering, so navigation starts while this listener is
            // still registered.
            mStartOffSucceedListener?.invoke()
            OnlineStateBusinessService.getInstance().unregisterListener(this)
        }

        override fun onEndOff(triggeredBySetOnline: Boolean, extras: Bundle?) {
            OnlineStateBusinessService.getInstance().unregisterListener(this)
        }

        override fun onStartOffFailed(triggeredBySetOnline: Boolean) {
            OnlineStateBusinessService.getInstance().unregisterListener(this)
        }

    }

}
