/*
 * Renders one strong-reminder item from state detection as a list row with a title, a highlighted
 * message and an optional stroked button. onCreateViewHolder inflates the generated binding and
 * wraps it in ViewHolder. onBindViewHolder then fills that binding for each item, reports a show
 * event to the tracker, and wires the button to open its link through the router and report the
 * click.
 */
package com.didi.sdk.business.core.statedetection.viewbinder.strongblock.appctx

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.didi.sdk.business.api.AppEnvironment
import com.didi.sdk.business.api.BusinessRouter
import com.didi.sdk.business.core.statedetection.R
import com.didi.sdk.business.core.statedetection.data.StateDetectBean
import com.didi.sdk.business.core.statedetection.databinding.HhStateDetectionItemStrongButtonStateDetectLayoutBinding
import com.didi.sdk.business.core.statedetection.track.StateDetectTracker
import com.didi.sdk.tools.utils.StringUtils
import me.drakeet.multitype.ItemViewBinder

/**
 * 按钮强提醒
 */
class StrongButtonViewBinder(private val context: Context) : ItemViewBinder<StateDetectBean.StrongInfo, StrongButtonViewBinder.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup):ViewHolder {
        val binding = HhStateDetectionItemStrongButtonStateDetectLayoutBinding.inflate(inflater, parent, false)
        return ViewHolder(binding)
    }

    /**
     * The show event is tracked on every bind, so a row that is rebound while scrolling reports
     * again.
     */
    override fun onBindViewHolder(holder: ViewHolder, item: StateDetectBean.StrongInfo) {
        StateDetectTracker.trackShow(1,item.type)
        holder.binding.apply {
            titleText.text = item.title
            messageText.text = StringUtils.highlight(item.message, AppEnvironment.getInstance().highlightColor)

            val buttonInfo = item.button
            // A null or empty button text hides the button, even when a link is present.
            if (!TextUtils.isEmpty(buttonInfo?.text)) {
                button.visibility = View.VISIBLE
                button.setTextColor(button.resources.getColor(R.color.color_333333))
                button.text = item.button?.text
                button.setBackgroundResource(R.drawable.hh_state_detection_bg_item_strong_stroke_button)
                button.setOnClickListener {
                    if (!TextUtils.isEmpty(item.button?.link)) {
                        item.button?.link?.let {
                            BusinessRouter.getInstance().openUrl(context, it)
                        }
                    }
                    // The click is tracked even when no link opens, with an empty string passed
                    // when the text is null.
                    StateDetectTracker.trackButtonClick(1,item.type,item.button?.text ?: "")
                }

            } else {
                // Setting GONE here also clears a button left visible on a recycled row from an
                // earlier item.
                button.visibility = View.GONE
            }
        }
    }

    class ViewHolder(val binding: HhStateDetectionItemStrongButtonStateDetectLayoutBinding) : RecyclerView.ViewHolder(binding.root)



}
