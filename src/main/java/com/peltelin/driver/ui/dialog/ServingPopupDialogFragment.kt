/*
 * Shows a full-screen translucent popup over whatever activity is currently on top, filled by a
 * child fragment built from recommendation data. startFragment stores the data in a static field
 * and shows a new instance. When the view is created, the child fragment is given that data and a
 * close listener that records the close and dismisses the dialog. While the view exists the top
 * activity's screen brightness is forced to maximum, and it is reset in onDestroyView.
 */
package com.peltelin.driver.ui.dialog

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import com.didi.sdk.business.api.AppContextProvider
import com.peltelin.driver.R
import com.peltelin.driver.order_serving.serving.component.recommendpsg.model.RecommendPsgResponse
import com.peltelin.driver.util.ServingTracker

class ServingPopupDialogFragment : DialogFragment() {

    companion object {

        /**
         * Static, so it outlives any one dialog instance: each startFragment call overwrites it
         * and it stays set after dismissal.
         */
        private lateinit var mData: RecommendPsgResponse.Data

        private fun hasData() = ::mData.isInitialized

        @JvmStatic
        fun startFragment(data: RecommendPsgResponse.Data) {
            val topActivity = AppContextProvider.getInstance().topActivity
            // With no top activity, nothing is stored or shown.
            if (topActivity != null) {
                mData = data
                ServingPopupDialogFragment().show(topActivity.supportFragmentManager, null)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, android.R.style.Theme_Translucent_NoTitleBar)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Only false if startFragment never stored data in this process, as when the system
        // recreates the dialog in a fresh process; the dialog then closes itself with no content.
        if (!hasData()) {
            dismissAllowingStateLoss()
            return null
        }
        val root = inflater.inflate(R.layout.hh_serving_dialog_layout, container, false)
        // Without this the dialog window would not fill the screen.
        dialog?.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        childFragmentManager.beginTransaction().replace(R.id.serving_dialog, ServingPopupFragment(mData, object: ServingPopupFragment.OnCloseListener {
            override fun onClose() {
                ServingTracker.onPopupClose()
                dismissSelf()
            }
        })).commit()
        // Changes the top activity's window, not this dialog's own window.
        setBrightnessMax(AppContextProvider.getInstance().topActivity, true)
        return root
    }

    override fun onDestroyView() {
        setBrightnessMax(AppContextProvider.getInstance().topActivity, false)
        super.onDestroyView()
    }

    private fun setBrightnessMax(activity: Activity?, forceMax: Boolean) {
        val window = activity?.window
        val params = window?.attributes
        if (params != null) {
            // 1f is full brightness; BRIGHTNESS_OVERRIDE_NONE hands brightness back to the user's
            // system setting.
            params.screenBrightness = if (forceMax) 1f else WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE
        }
        // Reassigning the attributes is what makes the window apply the changed brightness.
        window?.attributes = params
    }

    fun dismissSelf() {
        dismissAllowingStateLoss()
    }
}
