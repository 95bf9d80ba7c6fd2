/*
 * Draws a horizontal stage progress bar as three layers: a full-width background strip, a filled
 * strip reaching 0.7 of the way through the current stage, and one icon centered in each stage's
 * slot. onDraw runs the layers in a fixed order, so the filled strip covers the background and the
 * icons sit on top of both. Callers set stageCount and currentStage, preferably through
 * updateStages, which clamps both values and requests a redraw. The drawables load lazily, on the
 * first draw that uses them.
 */
package com.didi.sdk.business.core.home.component.widgets.growth_system

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.didi.sdk.business.core.home.R
import com.didi.sdk.tools.utils.ktx.dimenPx

/**
 * 成长体系：阶段定位 icon 进度条
 *
 * - 多阶段 icon 进度条，当前阶段 icon 放大
 * - 已完成阶段、当前阶段、未解锁阶段分别使用各自的图片 icon
 * - 渲染层约束：
 *   - 不负责任何阶段/进度/百分比计算，所有数值由外部传入
 *   - 仅根据入参进行绘制：阶段数量、当前阶段索引
 */
class GrowthSystemProgressBarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    // 可配置项（默认使用 hh_home 模块内 drawable）
    private var progressBgRes = R.drawable.hh_home_growth_system_progress_bg
    private var progressActiveRes = R.drawable.hh_home_bg_growth_system_button
    private var iconActiveRes = R.drawable.hh_home_growth_system_progress_money
    /**
     * Completed and current stages share this resource, so they differ only in icon size.
     */
    private var iconCurrentRes = R.drawable.hh_home_growth_system_progress_money
    private var iconInactiveRes = R.drawable.hh_home_growth_system_progress_circle_bg

    // 可调参数
    /** 阶段总数 */
    var stageCount: Int = 1

    /** 当前阶段（0-based） */
    var currentStage: Int = 0
        set(value) {
            // Clamps against whatever stageCount is at the time of assignment, so set stageCount
            // first; if stageCount is below 1, the range 0..-1 is empty and coerceIn throws
            // IllegalArgumentException.
            field = value.coerceIn(0, stageCount - 1)
            invalidate()
        }

    // 尺寸常量
    private val currentIconSize = dimenPx(R.dimen._24_dp)
    private val normalIconSize = dimenPx(R.dimen._15_dp)
    private val progressHeight = dimenPx(R.dimen._8_dp)

    /**
     * 加载 drawable（按需加载）。
     */
    private val progressBg: Drawable by lazy {
        // The !! throws if the resource cannot be loaded, and this happens on the first onDraw,
        // not at construction.
        ContextCompat.getDrawable(context, progressBgRes)!!
    }
    private val progressActive: Drawable by lazy { ContextCompat.getDrawable(context, progressActiveRes)!! }
    private val iconActive: Drawable by lazy { ContextCompat.getDrawable(context, iconActiveRes)!! }
    private val iconCurrent: Drawable by lazy { ContextCompat.getDrawable(context, iconCurrentRes)!! }
    private val iconInactive: Drawable by lazy { ContextCompat.getDrawable(context, iconInactiveRes)!! }

    /**
     * 自定义绘制
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        drawProgressBg(canvas)
        drawActiveProgress(canvas)
        drawStageIcons(canvas)
    }

    /**
     * 绘制进度条背景
     */
    private fun drawProgressBg(canvas: Canvas) {
        val bgRectF = RectF(
            0f,
            (height - progressHeight) / 2f,
            width.toFloat(),
            (height + progressHeight) / 2f
        )

        // Float edges are truncated to whole pixels, e.g. height 45 with a strip height of 8 gives
        // top 18.5, which becomes 18.
        progressBg.bounds = bgRectF.toRect()
        progressBg.draw(canvas)
    }

    /**
     * 绘制已激活进度
     *
     * 约束：
     * - 不做业务计算；只按 currentStage/stageCount 的比例绘制，并附加一个 0.7 的固定偏移。
     */
    private fun drawActiveProgress(canvas: Canvas) {
        // 当前阶段进度 = 已完成阶段数 + 0.7（当前进度）
        val currentProgress = (currentStage + 0.7f) / stageCount.coerceAtLeast(1)
        // Example: width 400, 4 stages, currentStage 1 gives 1.7 / 4 = 0.425, so the fill is
        // 170px. That is 20px past the current icon's center at 150. On the last stage the fill is
        // 3.7 / 4, or 370px, so it never reaches full width.
        val activeWidth = width * currentProgress

        val activeRectF = RectF(
            0f,
            (height - progressHeight) / 2f,
            activeWidth,
            (height + progressHeight) / 2f
        )

        progressActive.bounds = activeRectF.toRect()
        progressActive.draw(canvas)
    }

    /**
     * 绘制各阶段图标
     */
    private fun drawStageIcons(canvas: Canvas) {
        // Each stage gets an equal slot, and its icon is centered in that slot; width 400 with 4
        // stages puts the centers at 50, 150, 250 and 350.
        val stageWidth = width.toFloat() / stageCount.coerceAtLeast(1)

        for (i in 0 until stageCount) {
            val centerX = stageWidth * i + stageWidth / 2f
            val centerY = height / 2f
            // 决定图标尺寸（当前阶段放大）
            val s = if (i == currentStage) currentIconSize else normalIconSize

            // 取对应 drawable（complete/current/inactive）
            val icon = when {
                i < currentStage -> iconActive     // 已完成
                i == currentStage -> iconCurrent   // 当前
                else -> iconInactive            // 未解锁
            }

            // Completed and locked stages reuse the same Drawable instance, so bounds must be
            // reset before every draw call.
            icon.bounds = Rect(
                (centerX - s / 2f).toInt(),
                (centerY - s / 2f).toInt(),
                (centerX + s / 2f).toInt(),
                (centerY + s / 2f).toInt()
            )

            icon.draw(canvas)
        }
    }

    /**
     * 更新各阶段信息并重绘
     *
     * @param stageCount 阶段总数（最小为 1）
     * @param currentStage 当前阶段（会被约束到 [0, stageCount-1]）
     */
    fun updateStages(stageCount: Int, currentStage: Int) {
        // 约束：stageCount 最小为 1，currentStage 范围在 0 to stageCount-1
        this.stageCount = stageCount.coerceAtLeast(1)
        // stageCount is assigned first so that the currentStage setter clamps against the new
        // count; that setter also calls invalidate.
        this.currentStage = currentStage.coerceIn(0, this.stageCount - 1)
        invalidate()
    }

    /**
     * RectF 转换 Rect（drawable bounds 需要 Rect）
     */
    private fun RectF.toRect() = Rect(
        left.toInt(),
        top.toInt(),
        right.toInt(),
        bottom.toInt()
    )
}
