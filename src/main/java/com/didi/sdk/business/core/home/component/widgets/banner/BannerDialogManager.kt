/*
 * Turns a HomeCenterDialogModel into an AlertDialog on the top activity. show checks the model and
 * posts showNow to the main thread, and showNow dismisses any dialog still showing before it
 * builds the new one. The dialog field tracks the one on screen for current, and only showNow and
 * the dismiss listener write it.
 */
package com.didi.sdk.business.core.home.component.widgets.banner

import android.app.AlertDialog
import android.app.Dialog
import android.os.Handler
import android.os.Looper
import com.didi.sdk.business.api.AppContextProvider
import com.didi.sdk.business.api.AppLogger
import com.didi.sdk.business.api.AppletNavigator
import com.didi.sdk.business.api.BusinessRouter
import com.didi.sdk.business.core.home.R
import com.didi.sdk.business.core.home.model.HomeCenterDialogModel
import com.didi.sdk.business.core.home.util.HomeAdTrackHelper
import com.didi.sdk.business.core.home.util.HomeOmegaTracker

/**
 * Shows the home centre's dialog (a banner pushed by the server) over the activity on top, one at a
 * time: its title and text, a button that opens its page and one that closes it.
 */
object BannerDialogManager {

    private const val TAG = "BannerDialogManager"

    private val mainHandler = Handler(Looper.getMainLooper())

    private var dialog: Dialog? = null

    /** A null model, or one with neither title nor text, shows nothing. */
    @JvmStatic
    fun show(model: HomeCenterDialogModel?) {
        if (model == null || (model.title.isNullOrEmpty() && model.content.isNullOrEmpty())) {
            AppLogger.getInstance().info(TAG, "nothing to show")
            return
        }
        // Posted even from the main thread, so the dialog appears on a later turn of the main
        // loop. A call to current() right after show still returns the previous dialog.
        mainHandler.post { showNow(model) }
    }

    /** The dialog shown now, if any. */
    @JvmStatic
    fun current(): Dialog? = dialog?.takeIf { it.isShowing }

    private fun showNow(model: HomeCenterDialogModel) {
        val activity = AppContextProvider.getInstance().topActivity
        // With no live activity the model is dropped, not kept for a later page.
        if (activity == null || activity.isFinishing || activity.isDestroyed) {
            AppLogger.getInstance().info(TAG, "no page to show the dialog on")
            return
        }
        // Only one dialog at a time: a newer model replaces the one on screen.
        dialog?.takeIf { it.isShowing }?.dismiss()
        val builder = AlertDialog.Builder(activity)
            .setTitle(model.title)
            .setMessage(model.content)
            .setCancelable(true)
            .setNegativeButton(activity.getString(R.string.hh_home_dialog_close)) { d, _ -> d.dismiss() }
        // Without a jump url the dialog has only the close button.
        if (!model.jumpUrl.isNullOrEmpty()) {
            val text = model.buttonText?.takeIf { it.isNotEmpty() } ?: activity.getString(R.string.hh_home_dialog_open)
            builder.setPositiveButton(text) { d, _ ->
                d.dismiss()
                HomeOmegaTracker.trackClick(null, model.title)
                HomeAdTrackHelper.doSendReq(model.clickTracks)
                // Only the exact type "applets" opens an applet; any other type, or null, goes to
                // the router with the activity.
                if (model.jumpUrlType == "applets") {
                    AppletNavigator.getInstance().openApplet(model.jumpUrl)
                } else {
                    BusinessRouter.getInstance().openUrl(activity, model.jumpUrl)
                }
            }
        }
        dialog = builder.create().also {
            // The replaced dialog's listener may run after dialog already holds the new one. The
            // identity check keeps it from clearing that reference.
            it.setOnDismissListener { d -> if (dialog === d) dialog = null }
            it.show()
        }
    }
}
