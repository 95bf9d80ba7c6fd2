/*
 * Singleton that decides from an end-off answer whether to show the order-boom dialog and builds
 * it from the hook info. It keeps an intercepted flag that stays true from showing until a button
 * is clicked. Clicks go to whatever listener was last set through proxyInterceptDialogListener, so
 * the caller must set it before the driver clicks.
 */
package com.didi.sdk.business.core.carstatus.intercept

import android.app.Dialog
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.didi.sdk.business.api.AppContextProvider
import com.didi.sdk.business.core.carstatus.CarStatusConstants
import com.didi.sdk.business.core.carstatus.R
import com.didi.sdk.business.core.carstatus.api.OnlineStateBusinessServiceProvider.SetOnlineStatusResponse
import com.didi.sdk.business.core.carstatus.api.boom.IOrderBoomInterceptBizController
import com.didi.sdk.business.core.carstatus.api.boom.model.HookInfoBoom
import com.didi.sdk.business.core.carstatus.databinding.HhCarstatusOrderBoomInterceptDialogBinding
import com.didi.sdk.business.core.carstatus.intercept.privilege.PrivilegeViewBinder
import com.didi.sdk.tools.utils.ActivityUtils
import me.drakeet.multitype.MultiTypeAdapter

/**
 * The order-boom interception of end-offs: an end-off answered with errno -1010 (order boom) whose
 * intercept data holds the boom's hook info is held up, and the boom dialog (title and the
 * privileges the driver keeps by staying online) is shown over the page in front. Until one of its
 * buttons is clicked the end-off counts as intercepted. The buttons go to the proxied listener:
 * keep taking orders 1, go offline 2, close 3.
 */
object OrderBoomInterceptController : IOrderBoomInterceptBizController {

    /**
     * Volatile, so a read from any thread sees the latest value.
     */
    @Volatile
    private var intercepted = false

    /**
     * Holds one listener at a time; while it is null, clicks still clear the flag and close the
     * dialog but reach no one.
     */
    @Volatile
    private var listener: IOrderBoomInterceptBizController.OnDialogListener? = null

    override fun isIntercepted(): Boolean = intercepted

    override fun proxyInterceptDialogListener(listener: IOrderBoomInterceptBizController.OnDialogListener?) {
        this.listener = listener
    }

    /** Shows the boom dialog when the end-off answer is an order boom; returns true when shown. */
    fun onEndOffAnswer(response: SetOnlineStatusResponse?): Boolean {
        // A null response fails this check too, since null never equals the constant, so response
        // is known to be non-null below.
        if (response?.errno != CarStatusConstants.RespCode.RESPONSE_OFFLINE_ORDER_BOOM_ERROR) return false
        val hookInfo = response.interceptData?.hookInfo ?: return false
        // With no live top activity nothing is shown and the flag is left as it is, so the end-off
        // is not held.
        val activity = AppContextProvider.getInstance().topActivity?.takeUnless { ActivityUtils.isActivityDestroyed(it) }
            ?: return false
        // Set before the dialog is built, so isIntercepted already answers true while the caller
        // handles the true return.
        intercepted = true
        val binding = HhCarstatusOrderBoomInterceptDialogBinding.inflate(activity.layoutInflater)
        val dialog = Dialog(activity)
        // Not cancelable: back press and outside touches don't dismiss it, so only one of the
        // three buttons clears the flag.
        dialog.setCancelable(false)
        dialog.setContentView(binding.root)
        binding.titleText.text = hookInfo.title
        binding.privilegeList.layoutManager = LinearLayoutManager(activity)
        binding.privilegeList.adapter = MultiTypeAdapter().apply {
            register(HookInfoBoom.PrivilegeInfo::class.java, PrivilegeViewBinder())
            // A missing privilege list shows an empty list instead of failing.
            items = hookInfo.privilegeList ?: emptyList<Any>()
        }
        binding.rightButton.setText(R.string.hh_carstatus_boom_keep_listening)
        binding.leftButton.setText(R.string.hh_carstatus_boom_go_offline)
        // Shared by all three buttons. It clears the flag before dismissing and notifying, so the
        // listener already sees isIntercepted false, and it always passes a new empty Bundle,
        // never null.
        val click = { type: Int ->
            intercepted = false
            dialog.dismiss()
            listener?.onButtonClick(type, Bundle())
        }
        binding.rightButton.setOnClickListener { click(1) }
        binding.leftButton.setOnClickListener { click(2) }
        binding.closeIcon.setOnClickListener { click(3) }
        dialog.show()
        return true
    }
}
