package com.kf.universal.pay.onecar.view.onecar

import android.content.Context
import android.util.AttributeSet

/** The goods card of the save (times) card, shown in the row of channel 119. */
class UniversalPaySaveCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : UniversalPayCardView(context, attrs)
