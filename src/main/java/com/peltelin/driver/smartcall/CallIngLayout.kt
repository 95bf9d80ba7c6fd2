/*
 * Builds the security-call reminder in code. A white vertical card holds the title, an optional
 * order line and two buttons, pinned to the top of this FrameLayout. show() attaches the card to
 * the top activity's decor view, and dismiss() detaches it. Both paths end by clearing
 * SmartCallApi's calling state, either when the card is closed or when there is no page to show it
 * on.
 */
package com.peltelin.driver.smartcall

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.didi.sdk.business.api.AppContextProvider
import com.didi.sdk.business.api.AppLogger
import com.didi.sdk.business.core.smartcall.api.SmartCallApi
import com.didi.sdk.business.core.smartcall.api.model.SecurityCallEntity
import com.didi.sdk.business.core.smartcall.api.twohundredfortyninekuukbowz.ICallIngInterface
import com.didi.sdk.business.core.smartcall.api.twohundredfortyninekuukbowz.SmartCall
import com.peltelin.driver.R

/**
 * The reminder of an incoming security call: a card on top of the page in front, telling that the
 * platform's safety line calls about the order. "Details" opens the message box (the configured
 * notification), "Got it" closes the card; closing ends the call for SmartCallApi.
 */
class CallIngLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    private val callInfo: SecurityCallEntity? = null
) : FrameLayout(context, attrs, defStyleAttr), ICallIngInterface {

    private val titleView = TextView(context)
    private val orderView = TextView(context)

    init {
        val card = LinearLayout(context)
        card.orientation = LinearLayout.VERTICAL
        card.setBackgroundColor(Color.WHITE)
        // Converts 16 dp to pixels by hand; at density 3.0 this gives 48 px of padding.
        val padding = (16 * resources.displayMetrics.density).toInt()
        card.setPadding(padding, padding, padding, padding)
        titleView.setText(R.string.hh_smart_call_title)
        titleView.setTextColor(Color.BLACK)
        card.addView(titleView)
        val oid = callInfo?.oid
        // The order line is added only when callInfo holds a non-empty oid.
        if (!oid.isNullOrEmpty()) {
            orderView.text = context.getString(R.string.hh_smart_call_order, oid)
            card.addView(orderView)
        }
        val buttons = LinearLayout(context)
        buttons.orientation = LinearLayout.HORIZONTAL
        buttons.gravity = Gravity.END
        val details = Button(context)
        details.setText(R.string.hh_smart_call_details)
        details.setOnClickListener {
            // If no notification opener is configured, nothing opens, but the card is still
            // dismissed.
            SmartCall.getInstance().getOpenNotification()?.openNotification()
            dismiss()
        }
        val confirm = Button(context)
        confirm.setText(R.string.hh_smart_call_confirm)
        confirm.setOnClickListener { dismiss() }
        buttons.addView(details)
        buttons.addView(confirm)
        card.addView(buttons)
        // Keeps the card at the top at its natural height, instead of covering the whole page.
        addView(card, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP))
    }

    /** Puts the card on the page in front; without one the call ends at once. */
    override fun show() {
        // The page in front comes from AppContextProvider. A null activity or window leaves decor
        // null.
        val activity = AppContextProvider.getInstance().topActivity
        val decor = activity?.window?.decorView as? ViewGroup
        if (decor == null) {
            AppLogger.getInstance().info(TAG, "no page to show the call of order ${callInfo?.oid} on")
            // Clears the calling state so a card that could not be shown does not leave the call
            // marked as active.
            SmartCallApi.getInstance().setCalling(false)
            return
        }
        (parent as? ViewGroup)?.removeView(this)
        decor.addView(this, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
    }

    override fun dismiss() {
        (parent as? ViewGroup)?.removeView(this)
        // Runs whether or not the card was attached.
        SmartCallApi.getInstance().setCalling(false)
    }

    private companion object {
        const val TAG = "CallIngLayout"
    }
}
