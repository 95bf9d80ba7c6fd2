/*
 * Starts the growth view's animation once, on the first pre-draw after registration, by
 * unregistering itself before playing.
 */
package com.didi.sdk.business.core.home.component.viewholder.growth_system

import android.view.ViewTreeObserver

/**
 * 预绘制监听器
 * 用于在视图预绘制时触发成长体系视图的动画
 * @param holder 成长体系视图持有者
 */
internal class PreDrawListener(
    private val holder: HomeHeaderGrowthSystemViewHolder
) : ViewTreeObserver.OnPreDrawListener {

    override fun onPreDraw(): Boolean {
        // 移除预绘制监听器，避免重复触发
        holder.growthView.viewTreeObserver.removeOnPreDrawListener(this)
        // 开始播放动画
        holder.growthView.playAnimation()
        // Returning true lets this frame draw.
        return true
    }
}
