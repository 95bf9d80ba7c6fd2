/*
 * Builds the growth row in code as a vertical stack of title, subtitle, progress bar and banner
 * text. bind fills these from a GrowthInfo, and a banner click goes to the listener set by
 * setOnBannerClickListener. playAnimation runs apart from binding, so the caller decides when the
 * bar grows.
 */
package com.didi.sdk.business.core.home.component.widgets.growth_system

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.didi.sdk.business.core.home.R
import com.didi.sdk.business.core.home.model.HomePageInfo
import com.didi.sdk.business.core.home.model.HomeRewardInfo

/**
 * The growth-system row: the driver's level, the stage progress bar and a banner under it. The bar
 * grows in from the left when [playAnimation] runs.
 */
class HomeGrowthSystemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private val titleView = TextView(context).apply { setTypeface(typeface, Typeface.BOLD) }
    private val subtitleView = TextView(context)
    val progressView = GrowthSystemProgressBarView(context)
    private val bannerView = TextView(context)

    private var bannerClick: ((HomeRewardInfo.Data.Banner) -> Unit)? = null
    private var banner: HomeRewardInfo.Data.Banner? = null

    init {
        orientation = VERTICAL
        layoutParams = RecyclerView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        // 16 dp in pixels: at density 2.0 this gives 32 px at the sides and 16 px at the top and
        // bottom.
        val pad = (16 * resources.displayMetrics.density).toInt()
        setPadding(pad, pad / 2, pad, pad / 2)
        addView(titleView)
        addView(subtitleView)
        addView(progressView, LayoutParams(LayoutParams.MATCH_PARENT, resources.getDimensionPixelSize(R.dimen._24_dp)))
        addView(bannerView)
        // Reads banner at click time, so it hands out the banner of the latest bind, or nothing
        // when that bind had none.
        bannerView.setOnClickListener { banner?.let { b -> bannerClick?.invoke(b) } }
    }

    fun bind(info: HomePageInfo.GrowthInfo) {
        // Null texts show as empty rather than as "null".
        titleView.text = info.title ?: ""
        subtitleView.text = info.subtitle ?: ""
        progressView.updateStages(info.stageCount, info.currentStage)
        banner = info.banner
        bannerView.text = info.banner?.title ?: ""
        bannerView.visibility = if (info.banner == null) GONE else VISIBLE
    }

    fun setOnBannerClickListener(listener: (HomeRewardInfo.Data.Banner) -> Unit) {
        bannerClick = listener
    }

    /** The progress bar grows from the left edge to its full width. */
    fun playAnimation() {
        // Scaling is anchored at the left edge and starts from zero width. Only the drawing is
        // scaled, so the bar's layout size does not change, and a second call starts again from
        // zero.
        progressView.pivotX = 0f
        progressView.scaleX = 0f
        progressView.animate().scaleX(1f).setDuration(ANIM_MS).start()
    }

    companion object {
        private const val ANIM_MS = 600L
    }
}
