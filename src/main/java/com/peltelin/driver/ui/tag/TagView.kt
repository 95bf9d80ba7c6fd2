/*
 * Shows one tag as a rounded label. An inflated layout supplies a container, an optional network
 * icon and a text view, and update fills them from an ITag. Whether there is an icon decides the
 * text's left padding. The background is a left-to-right gradient built from the tag's colours, or
 * from the single theme colour when the tag gives none.
 */
package com.peltelin.driver.ui.tag

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.didi.sdk.business.api.AppEnvironment
import com.didi.sdk.foundation.tools.applyGradient
import com.didi.sdk.foundation.tools.dpToPx
import com.didi.sdk.foundation.tools.dpToPxFloat
import com.didi.sdk.foundation.tools.parseColor
import com.didi.sdk.tools.utils.StringUtils
import com.didi.sdk.tools.widgets.KfTextView
import com.didi.sdk.tools.widgets.NetImageView
import com.didi.sdk.tools.widgets.tag.ITag
import com.peltelin.driver.R

/**
 * 带可选图标和渐变背景的tag样式
 */
class TagView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    
    private lateinit var mLlContainer: LinearLayout
    private lateinit var mIvIcon: NetImageView
    private lateinit var mTvTip: KfTextView
    
    init {
        initView(context)
    }
    
    private fun initView(context: Context) {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.hh_main_layout_main_module_tag_info_view, this)
        // The !! makes construction fail at once if the inflated layout lacks any of these ids.
        mLlContainer = view.findViewById(R.id.ll_container)!!
        mIvIcon = view.findViewById(R.id.iv_icon)!!
        mTvTip = view.findViewById(R.id.tv_tip)!!
    }
    
    fun update(tag: ITag) {
        mTvTip.text = tag.optText()
        mTvTip.setTextColor(parseColor(tag.optTextColor(), R.color.color_white))
        // With an icon, the text sits flush against it. Without one, the icon is removed from
        // layout and the text gets 8dp of left padding instead.
        if (!StringUtils.isEmpty(tag.optIconUrl())) {
            mTvTip.setPadding(0, 0, 0, 0)
            mIvIcon.visibility = View.VISIBLE
            mIvIcon.loadImage(tag.optIconUrl())
        } else {
            mIvIcon.visibility = View.GONE
            mTvTip.setPadding(dpToPx(TEXT_LEFT_PADDING), 0, 0, 0)
        }
        // A null colour list from the tag becomes a one-element array holding the theme colour, so
        // the gradient still gets a colour.
        val bgColor = tag.optBackgroundColors() ?: arrayOf(
            parseColor(AppEnvironment.getInstance().getThemeColor(), R.color.color_white)
        )
        
        val drawable = GradientDrawable()
        
        // All four corners use the same 20dp radius, converted to pixels, so the container is
        // evenly rounded.
        val background = applyGradient(
            drawable,
            bgColor.toList(),
            GradientDrawable.Orientation.LEFT_RIGHT,
            dpToPxFloat(DP_RADIUS),
            dpToPxFloat(DP_RADIUS),
            dpToPxFloat(DP_RADIUS),
            dpToPxFloat(DP_RADIUS)
        )
        
        mLlContainer.background = background
    }
    
    companion object {
        private const val TEXT_LEFT_PADDING = 8f
        private const val DP_RADIUS = 20f
    }
}
