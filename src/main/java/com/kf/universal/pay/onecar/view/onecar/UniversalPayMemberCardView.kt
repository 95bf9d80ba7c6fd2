package com.kf.universal.pay.onecar.view.onecar

import android.content.Context
import android.util.AttributeSet

/** The goods card of the member card, shown in the row of channel 110. */
class UniversalPayMemberCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : UniversalPayCardView(context, attrs)
