/*
 * Shows one home-list row as a vertical carousel of reward banners. Both full binding and partial
 * payload binding feed a `BannerInfo` into `refresh`. `refresh` records an exposure for each
 * banner when tracking control is on and the content differs from the last shown list. It rebuilds
 * the carousel only when the list actually changed. The click listener debounces taps, reports the
 * click, and routes by `jumpUrlType`.
 */
package com.didi.sdk.business.core.home.component.viewholder.banner

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.didi.sdk.business.api.AppEnvironment
import com.didi.sdk.business.api.AppLogger
import com.didi.sdk.business.api.AppletNavigator
import com.didi.sdk.business.api.BusinessRouter
import com.didi.sdk.business.api.LocationStore
import com.didi.sdk.business.core.home.HHHomeListAdapter.AbsViewHolder
import com.didi.sdk.business.core.home.R
import com.didi.sdk.business.core.home.api.HomeItemViewType
import com.didi.sdk.business.core.home.component.widgets.horse_race_lamp.VerticalCarouselView
import com.didi.sdk.business.core.home.model.HomePageInfo
import com.didi.sdk.business.core.home.model.HomeRewardInfo
import com.didi.sdk.business.core.home.util.BannerOmegaControlApollo
import com.didi.sdk.business.core.home.util.HomeOmegaTracker
import com.didi.sdk.business.core.home.util.HomeAdTrackHelper
import com.didi.sdk.tools.utils.DoubleClickUtil

class HomeHorseRaceLampViewHolder(itemView: View) : AbsViewHolder(itemView) {

    companion object {
        fun build(layoutInflater: LayoutInflater, root: ViewGroup?): HomeHorseRaceLampViewHolder {
            return HomeHorseRaceLampViewHolder(
                layoutInflater.inflate(
                    LAYOUT_ID,
                    root, false
                )
            )
        }

        private val LAYOUT_ID = R.layout.hh_home_layout_horse_race_lamp
    }

    /**
     * The `!!` fails at construction if the inflated layout has no `carouselView`.
     */
    private val verticalMarquee = itemView.findViewById<VerticalCarouselView>(R.id.carouselView)!!
    /**
     * Holds a copy of the banners last shown. It starts empty, so the first non-empty list always
     * counts as new content for tracking and setup.
     */
    private var mBannerList: MutableList<HomeRewardInfo.Data.Banner> = ArrayList()

    /**
     * Only the `"dt"` payload is handled, and it must be a `BannerInfo`. Other payload keys are
     * ignored.
     */
    override fun bindPartial(payloads: MutableMap<String, Any?>, position: Int) {
        (payloads["dt"])?.let { refresh(it as HomePageInfo.BannerInfo) }
    }

    override fun bind(itemData: HomeItemViewType.ItemData, position: Int) {
        // On a type mismatch, a debuggable build throws and a release build only logs. In release
        // the row keeps whatever it showed before.
        if (itemData.type != 11) {
            "The type(${itemData.type}) mismatch, expect type is 11".let {
                if (AppEnvironment.getInstance().isDebuggable) {
                    throw IllegalStateException(it)
                } else {
                    AppLogger.getInstance().log(it)
                }
            }
            return
        }
        refresh(itemData.data as HomePageInfo.BannerInfo)
    }

    private fun refresh(bannerInfo: HomePageInfo.BannerInfo) {
        // A null banner list leaves the carousel and `mBannerList` unchanged.
        val bannerList = bannerInfo.banners ?: return

        //banner曝光打点控制
        if (BannerOmegaControlApollo.getBannerOmegaControl() && !compareBannerOnlyContent(
                this.mBannerList,
                bannerInfo.banners as ArrayList<HomeRewardInfo.Data.Banner>
            )
        ) {
            bannerInfo.banners?.let {
                for (banner in it) {
                    HomeOmegaTracker.trackShow(
                        banner.logData,
                        banner.title,
                        LocationStore.getInstance().cityId,
                        AppEnvironment.getInstance().appId
                    )
                }
            }
        }

        // This is a structural list comparison using each banner's `equals`. An equal list skips
        // the setup, but the exposure tracking above may already have run.
        if (this.mBannerList == bannerInfo.banners) {
            return
        }

        // Contents are replaced in place, so the same `mBannerList` instance is passed to
        // `setData` every time.
        this.mBannerList.clear()
        this.mBannerList.addAll(bannerList)

        verticalMarquee.setColor(bannerInfo.color)
        verticalMarquee.setData(this.mBannerList)
        verticalMarquee.setOnItemClickListener { item: HomeRewardInfo.Data.Banner ->
            if (DoubleClickUtil.isFastDoubleClick()) {
                return@setOnItemClickListener
            }

            HomeOmegaTracker.trackClick(item.logData, item.title)
            HomeAdTrackHelper.doSendReq(item.clickTracks)
            // A null type becomes `""`. Unknown types are tracked but open nothing.
            when (item.jumpUrlType ?: "") {
                "h5" -> {
                    BusinessRouter.getInstance().openUrl(itemView.context, item.jumpUrl)
                }
                "applets" -> {
                    AppletNavigator.getInstance().openApplet(item.jumpUrl)
                }
            }
        }
    }

    /**
     * 比较 list<banner(activityId、jumpUrl、jumpUrlType、title、content)> 是否相同
     */
    private fun compareBannerOnlyContent(
        oldList: List<HomeRewardInfo.Data.Banner>?,
        newList: ArrayList<HomeRewardInfo.Data.Banner>?
    ): Boolean {
        // Differing sizes, including null against non-null, mean different. For example, lists of
        // 2 and 3 banners return false at once.
        if (oldList?.size != newList?.size) {
            return false
        }
        // Two empty lists, or two nulls, fall through to false, so they count as different.
        if (oldList != null && newList != null && oldList.isNotEmpty()) {
            var isSame = true
            for (i in oldList.indices) {
                isSame = if (oldList[i] is HomeRewardInfo.Data.Banner) {
                    val banner1 = oldList[i] as HomeRewardInfo.Data.Banner
                    val banner2 = newList[i]
                    // Only these five fields decide sameness, so changes in `logData` or
                    // `clickTracks` alone do not trigger new exposures. For example, with equal
                    // sizes and a title differing at index 1, the loop breaks there and returns
                    // false.
                    banner1.activityId == banner2.activityId
                            && banner1.jumpUrl == banner2.jumpUrl
                            && banner1.jumpUrlType == banner2.jumpUrlType
                            && banner1.content == banner2.content
                            && banner1.title == banner2.title
                } else {
                    false
                }
                if (!isSame) {
                    break
                }
            }
            return isSame
        }
        return false
    }
}
