/*
 * Renders a list of colored transit labels as a horizontal row of inflated chips, adding them only
 * while their estimated total width fits inside this layout. fillTransitData defers its work with
 * post so the layout's own width is known, then styles each chip from the item's color strings. A
 * color string that fails to parse is logged and skipped, and the chip's other colors are still
 * applied. Chips are appended to whatever is already shown, so callers use clearView before
 * refilling.
 */
package com.sdk.address.widget

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.sdk.address.R
import com.sdk.address.util.AddressUtil
import com.sdk.poibase.model.ContentAndColor

class TransitLinearLayout : LinearLayout {

    companion object {
        const val TAG = "TransitLinearLayout"
    }

    constructor(context: Context?) : super(context)

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * Items with empty content are never added and never counted toward the width.
     */
    fun fillTransitData(transitList: ArrayList<ContentAndColor>) {

        // Posting runs this after the pending layout pass, so width reflects the measured size
        // instead of zero on a fresh view.
        post() {
            // Read before the local width below shadows the view's width property.
            val maxWidth = width
            val size = transitList.size
            var width = 0
            for (i in 0 until (size)) {
                val pcTransitElement =
                    LayoutInflater.from(context)
                        .inflate(R.layout.poi_one_address_transit, null, false) as RelativeLayout

                val transitName = pcTransitElement.findViewById<TextView>(R.id.transit_name)!!
                val linearTransit = pcTransitElement.findViewById<RelativeLayout>(R.id.transit_layout)!!
                val underLine = pcTransitElement.findViewById<DiDiBusUnderView>(R.id.under_line)!!
                transitName.text = transitList[i].content
                try {
                    if (!TextUtils.isEmpty(transitList[i].contentColor)) {
                        transitName.setTextColor(Color.parseColor(transitList[i].contentColor))
                    }
                } catch (e: Exception) {
                    AddressUtil.log(TAG, "contentColor is unValid... " + transitList[i].contentColor)
                }

                // mutate gives this chip its own drawable state, so recoloring it does not change
                // other views that share the same background resource.
                val myGrad: GradientDrawable = linearTransit.background.mutate() as GradientDrawable
                try {
                    if (!TextUtils.isEmpty(transitList[i].backgroundColor)) {
                        myGrad.setColor(Color.parseColor(transitList[i].backgroundColor))
                    }

                } catch (e: Exception) {
                    AddressUtil.log(TAG, "backgroundColor is unValid... " + transitList[i].backgroundColor)
                }
                try {
                    if (!TextUtils.isEmpty(transitList[i].borderColor)) {
                        // The border stroke is one pixel wide.
                        myGrad.setStroke(1, Color.parseColor(transitList[i].borderColor))
                    }
                } catch (e: Exception) {
                    AddressUtil.log(TAG, "borderColor is unValid... " + transitList[i].borderColor)
                }
                try {
                    if (!TextUtils.isEmpty(transitList[i].underLineColor)) {
                        underLine.setUnderColor(transitList[i].underLineColor)
                    }
                } catch (e: Exception) {
                    AddressUtil.log(TAG, "underLineColor is unValid... " + transitList[i].underLineColor)
                }
                if (!TextUtils.isEmpty(transitList[i].content)) {
                    // Stop adding items once the accumulated text width exceeds the layout width
                    width += (transitName.paint.measureText(transitList[i].content) + transitName.paddingLeft + transitName.paddingRight + AddressUtil.dp2px(
                        context, 4f
                    )).toInt()
                    // Example: with maxWidth 300 and three chips of 120 each, the totals are 120,
                    // 240, then 360, which exceeds 300, so only two chips are added; returning
                    // ends the whole loop, so later items are not tried even if shorter.
                    if (width > maxWidth) {
                        return@post
                    } else {
                        addView(pcTransitElement)
                    }
                }
            }
        }

    }
    
    /**
     * Removes every chip so the next fillTransitData call starts from an empty row.
     */
    fun clearView(){
        removeAllViews()
    }
}
