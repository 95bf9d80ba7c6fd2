/*
 * Popup showing protocol tips, whose layout comes from the base class through getLayoutId. Its
 * close icon dismisses the popup and then runs the close callback. Outside taps are not set to
 * dismiss it, and the text is shown as given.
 */
package com.kf.universal.pay.onecar.widget

import android.content.Context
import android.view.View
import android.widget.ImageView

import com.kf.universal.pay.onecar.R

class ProtocolTipsPopWindow(context: Context) : CommonPopWindow(context) {

    override fun getLayoutId(): Int = R.layout.month_pay_protocol_tips

    init {
        // requireViewById throws if the layout has no close view.
        mView.requireViewById<ImageView>(R.id.pay_tips_close).setOnClickListener {
            mPopupWindow?.dismiss()
            mCloseListener?.invoke()
        }
    }

    override fun isOutsideTouchable(): Boolean = false

    override fun getYOffset(anchor: View): Int = -180

    override fun getXOffset(anchor: View): Int = -40


    override fun formatText(text: String): CharSequence = text
}
