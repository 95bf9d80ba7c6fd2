/*
 * Routes a banner tap to its jump URL after throttling it and logging it by title; because the
 * object is itself a function of a banner, it can serve directly as a click callback.
 */
package com.didi.sdk.business.core.home.component.viewholder.growth_system

import com.didi.sdk.business.api.AppletNavigator
import com.didi.sdk.business.core.home.model.HomeRewardInfo
import com.didi.sdk.business.core.home.util.HomeOmegaTracker
import com.didi.sdk.tools.utils.DoubleClickUtil

/**
 * 横幅点击动作
 * 处理横幅的点击事件，包括埋点和页面跳转
 */
internal object BannerClickAction : (HomeRewardInfo.Data.Banner) -> Unit {

    override fun invoke(item: HomeRewardInfo.Data.Banner) {
        handleBannerClick(item)
    }

    /**
     * 处理横幅点击事件
     * 包括防快速点击检测、埋点统计和页面跳转
     * @param item 横幅数据
     */
    fun handleBannerClick(item: HomeRewardInfo.Data.Banner) {
        // 防快速点击
        if (DoubleClickUtil.isFastDoubleClick()) {
            // A rapid repeat tap stops here, so neither the tracking event nor a second navigation
            // fires.
            return
        }

        // 点击埋点
        HomeOmegaTracker.trackBannerClick(item.title)

        // 打开页面
        AppletNavigator.getInstance().navigate(
            item.jumpUrl,
            item.jumpUrlType?.toIntOrNull() ?: 0,
            ""
        )
    }
}
