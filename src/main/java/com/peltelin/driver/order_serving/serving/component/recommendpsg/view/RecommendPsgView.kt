/*
 * Shows a recommendation strip as a LinearLayout. Each constructor inflates hh_recommend_psg_view
 * into the view itself, caches the icon, the content layout and two text views, and installs a
 * click handler. A caller wires the view with setPresenter, changes its visibility with
 * setViewVisible and pushes data with setRecommendInfo. setRecommendInfo loads the icon, styles
 * both texts, runs an open animation followed by a delayed close animation, and may vibrate the
 * device. Clicks are forwarded to the presenter's openDialog, so the presenter reference links the
 * click path and the data path.
 */
package com.peltelin.driver.order_serving.serving.component.recommendpsg.view

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.os.Vibrator
import android.os.VibratorManager
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.LinearLayout
import com.didi.sdk.foundation.tools.ViewStyleUtils
import com.didi.sdk.tools.utils.ktx.dpToPx
import com.didi.sdk.tools.utils.UiThreadUtils
import com.didi.sdk.tools.utils.DoubleClickUtil
import com.didi.sdk.tools.utils.StringUtils
import com.didi.sdk.tools.widgets.KfTextView
import com.didi.sdk.tools.widgets.NetImageView
import com.peltelin.driver.R
import com.peltelin.driver.order_serving.serving.component.recommendpsg.model.RecommendPsgResponse
import com.peltelin.driver.order_serving.serving.component.recommendpsg.twohundredfortyninejqmaw.RecommendPsgPresenter
import com.peltelin.driver.util.SystemServiceUtil

class RecommendPsgView : LinearLayout, RecommendPsgView2 {

    private val mRecommendPsgIcon: NetImageView
    private val mRecommendPsgLayout: LinearLayout
    private val mRecommendPsgContent: KfTextView
    private val mRecommendPsgBtn: KfTextView
    /**
     * This is null until setPresenter runs. Because the click handler uses a safe call, a click
     * before then, or after null is passed, does nothing.
     */
    private var mPresenter: RecommendPsgPresenter? = null

    /**
     * All three constructors repeat the same inflate-then-find steps. Inflation must come first,
     * because requireViewById throws when an id is missing from this view's children. Every
     * constructor must assign each val field.
     */
    constructor(context: Context) : super(context) {
        LayoutInflater.from(getContext()).inflate(R.layout.hh_recommend_psg_view, this)
        mRecommendPsgIcon = requireViewById<NetImageView>(R.id.recommend_psg_icon)
        mRecommendPsgLayout = requireViewById<LinearLayout>(R.id.recommend_content_layout)
        mRecommendPsgContent = requireViewById<KfTextView>(R.id.recommend_content)
        mRecommendPsgBtn = requireViewById<KfTextView>(R.id.recommend_btn)
        updateGlobalView()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        LayoutInflater.from(getContext()).inflate(R.layout.hh_recommend_psg_view, this)
        mRecommendPsgIcon = requireViewById<NetImageView>(R.id.recommend_psg_icon)
        mRecommendPsgLayout = requireViewById<LinearLayout>(R.id.recommend_content_layout)
        mRecommendPsgContent = requireViewById<KfTextView>(R.id.recommend_content)
        mRecommendPsgBtn = requireViewById<KfTextView>(R.id.recommend_btn)
        updateGlobalView()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        LayoutInflater.from(getContext()).inflate(R.layout.hh_recommend_psg_view, this)
        mRecommendPsgIcon = requireViewById<NetImageView>(R.id.recommend_psg_icon)
        mRecommendPsgLayout = requireViewById<LinearLayout>(R.id.recommend_content_layout)
        mRecommendPsgContent = requireViewById<KfTextView>(R.id.recommend_content)
        mRecommendPsgBtn = requireViewById<KfTextView>(R.id.recommend_btn)
        updateGlobalView()
    }

    /**
     * 设置点击事件
     */
    private fun updateGlobalView() {
        setOnClickListener {
            // openDialog is reached only when isFastDoubleClick returns false, so a rapid repeat
            // tap is dropped.
            if(!DoubleClickUtil.isFastDoubleClick()){
                mPresenter?.openDialog()
            }
        }
    }
    override fun setViewVisible(visibleValue: Int) {
        visibility = visibleValue
    }

    override fun setPresenter(presenter: RecommendPsgPresenter?) {
        mPresenter = presenter
    }

    override fun setRecommendInfo(info: RecommendPsgResponse.Data) {
        mRecommendPsgIcon.loadImage(info.icon)
        // Text styling and both animations run only when both style objects exist and both texts
        // are non-empty. Otherwise the texts and backgrounds from an earlier call are left
        // unchanged.
        if(info.contentStyle != null
            && info.buttonStyle != null
            && !StringUtils.isEmpty(info.contentStyle?.text)
            && !StringUtils.isEmpty(info.buttonStyle?.text)){
            setStyle(info.contentStyle, mRecommendPsgContent, 0.0f)
            // The content gets square corners (radius 0), while the button is rounded with 15 dp
            // converted to pixels.
            setStyle(info.buttonStyle, mRecommendPsgBtn,  dpToPx(DP_RADIUS))

            // 使用 XML 中定义的动画资源
            val openAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.hh_serving_content_open_anim)
            val closeAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.hh_serving_content_close_anim)

            // 播放展开动画
            var dur = info.duration
            // A zero or negative duration falls back to 5 seconds. For example, duration 0 gives a
            // 5000 ms delay before the close animation, and duration 3 gives 3000 ms.
            if(dur <= 0){
                dur = 5
            }
            mRecommendPsgLayout.startAnimation(openAnimation)
            UiThreadUtils.runDelayed({
                mRecommendPsgLayout.startAnimation(closeAnimation)
            }, dur * 1000L)
        }
        // Vibration depends only on openType, so it happens even when the style check above
        // skipped the text and animation.
        if(info.openType == 1){
            vibrate()
        }
    }

    companion object{
        /**
         * Corner radius in dp for the button background, converted to pixels before use.
         */
        private const val DP_RADIUS = 15f
    }

    private fun setStyle(info: RecommendPsgResponse.StyleInfo?, tv: KfTextView, radius: Float){
        info?.let{
            // Builds a left-to-right gradient from startColor to endColor with all four corner
            // radii equal. Each gradient color is parsed with color_FFFFFF as the second argument,
            // and the text color with color_000000.
            val gradientDrawable = ViewStyleUtils.applyGradient(
                 GradientDrawable(),
            ViewStyleUtils.parseColor(it.startColor, R.color.color_FFFFFF), ViewStyleUtils.parseColor(it.endColor, R.color.color_FFFFFF), GradientDrawable.Orientation.LEFT_RIGHT,
       radius, radius, radius, radius)
            tv.background = gradientDrawable
            tv.text = it.text
            tv.setTextColor(ViewStyleUtils.parseColor(it.textColor, R. color.color_000000))
        }
    }

    override fun getView(): View {
        return this
    }

    /**
     * 设备震动
     */
    private fun vibrate() {
        // VibratorManager and VIBRATOR_MANAGER_SERVICE exist only from API 31 (S), so older
        // devices take the legacy branch. Both branches vibrate for 1000 ms.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // Android 12 及以上使用 VibratorManager
            vibrateDevice(context, 1000)
        } else {
            // Android 12 以下使用传统 Vibrator
            vibrateDeviceLegacy(context, 1000)
        }
    }

    /**
     * 控制设备震动（兼容 Android 12+）
     * @param millseconds 震动时长（毫秒）
     */
    private fun vibrateDevice(context: Context, millseconds: Long) {
        val vibratorManager: VibratorManager =
            SystemServiceUtil.getSystemService(
                context,
                Context.VIBRATOR_MANAGER_SERVICE
            ) as VibratorManager

        val vibrator: Vibrator = vibratorManager.defaultVibrator

        // Devices without vibration hardware are skipped. The single-duration vibrate(long)
        // overload is deprecated since API 26, hence the suppression.
        if (vibrator.hasVibrator()) {
            @Suppress("DEPRECATION")
            vibrator.vibrate(millseconds)
        }
    }

    /**
     * Android 12 以下的震动实现（已废弃但兼容）
     * @param millseconds 震动时长（毫秒）
     */
    private fun vibrateDeviceLegacy(context: Context, millseconds: Long) {
        val vibrator: Vibrator =
            SystemServiceUtil.getSystemService(
                context,
                Context.VIBRATOR_SERVICE
            ) as Vibrator

        // Same hardware check and deprecated call as the API 31 path, but the Vibrator comes
        // directly from VIBRATOR_SERVICE.
        if (vibrator.hasVibrator()) {
            @Suppress("DEPRECATION")
            vibrator.vibrate(millseconds)
        }
    }
}
