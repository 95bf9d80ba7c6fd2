/*
 * Shows passenger info and a highlighted progress line for another order, and hides itself when
 * there is no progress text. All three constructors chain to the three-argument one, which
 * inflates the layout into this view and binds both text views before any refresh can run.
 */
package com.peltelin.driver.order_serving.carpool.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import com.didi.sdk.business.api.AppEnvironment
import com.didi.sdk.tools.utils.StringUtils
import com.didi.sdk.tools.widgets.KfTextView
import com.peltelin.driver.R

class OtherOrderProgressView : RelativeLayout {
    private lateinit var passengerInfoTv: KfTextView
    private lateinit var progressDescTv: KfTextView

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init(context)
    }

    private fun init(context: Context) {
        val view =
            LayoutInflater.from(context).inflate(R.layout.hh_view_other_order_progress, this)
        // requireViewById throws if the id is missing from the inflated layout, so a layout
        // without these ids fails at construction.
        passengerInfoTv = view.requireViewById(R.id.other_progress_passenger_info_tv)
        progressDescTv = view.requireViewById<KfTextView>(R.id.other_progress_desc_tv)
    }

    /**
     * 刷新其他订单进度
     */
    fun refreshOtherProgressView(passengerNickName: String?, passengerCountDesc: String?, progressText: String?) {
        // An empty progress text hides the whole view and leaves both text views holding whatever
        // they last showed.
        if (StringUtils.isEmpty(progressText)) {
            visibility = GONE
            return
        }
        visibility = VISIBLE
        // The nickname and the count fill the two placeholders of one format string.
        passengerInfoTv.text = context.resources.getString(R.string.hh_main_center_dot_divide_text, passengerNickName, passengerCountDesc)
        // The highlight color comes from the app-wide AppEnvironment instance on each refresh.
        progressDescTv.text = StringUtils.highlightText(
            progressText,
            AppEnvironment.getInstance().getHighlightColor(),
            true
        )
    }
}
