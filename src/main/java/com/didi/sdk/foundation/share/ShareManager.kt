/*
 * Wraps the one-key share library in three entry points: a direct WeChat share, a share popup
 * where the user chooses, and a share to one platform that can carry mini-program parameters. The
 * ShareConfig view provider is global state. It is set to the default provider when this object is
 * first used, and the popup method swaps it only for its own call and then restores it.
 */
package com.didi.sdk.foundation.share

import androidx.fragment.app.FragmentActivity
import com.didi.onekeyshare.DirectShareHelper
import com.didi.onekeyshare.ShareConfig
import com.didi.onekeyshare.ShareLauncher
import com.didi.onekeyshare.callback.ICallback
import com.didi.onekeyshare.entity.OneKeyShareInfo
import com.didi.onekeyshare.entity.ShareInfo
import com.didi.onekeyshare.entity.SharePlatform
import com.didi.sdk.business.api.OmegaTracker
import com.didi.sdk.foundation.share.view.DefaultShareViewProvider
import com.didi.sdk.foundation.share.view.PopupShareViewProvider
import org.json.JSONObject

object ShareManager {
    /**
     * Runs once, on first access to ShareManager, so every method here starts with the default
     * view provider in place.
     */
    init {  //初始化分享view
        ShareConfig.getInstance().setViewProvider(DefaultShareViewProvider())
    }


    /**
     * 微信直发
     *
     */
    @JvmStatic
    @JvmOverloads
    fun shareToWxDirectly(
        activity: FragmentActivity,
        oneKeyShareInfo: OneKeyShareInfo,
        callback: ICallback.IPlatformShareCallback? = null
    ) {
        DirectShareHelper.instance.share(
            activity,
            oneKeyShareInfo, callback
        )

    }

    /**
     * 唤起可选分享
     */
    @JvmStatic
    fun showSharePopupMenu(
        activity: FragmentActivity?,
        shareInfo: ShareInfo
    ) {
        //添加page参数
        val page = OmegaTracker.getInstance().getPageName(activity)
        // Replaces any extra already on shareInfo, so the caller's own extra entries are dropped
        // and only "page" is sent.
        val extra = HashMap<String, String>()
        extra["page"] = page
        shareInfo.extra = extra
        //设置外面转载view
        ShareConfig.getInstance()
            .setViewProvider(PopupShareViewProvider())
        // The popup provider is set just before this call and the default is restored just after
        // it, so later shares use the default view again.
        ShareLauncher.showShare(activity, shareInfo, null, null, null)
        //恢复自己的view
        ShareConfig.getInstance()
            .setViewProvider(DefaultShareViewProvider())
    }

    @JvmStatic
    fun showWXShare(
        activity: FragmentActivity?, title: String?, content: String?, url: String?,
        imgUrl: String?, miniParams: JSONObject?, platform: SharePlatform,
        callback: ICallback.IPlatformShareCallback?
    ) {

        // A list of one element, so the library is given only the platform the caller chose.
        val platforms: MutableList<SharePlatform> =
            ArrayList<SharePlatform>()
        platforms.add(platform)
        val info = ShareInfo()
        info.title = title
        info.content = content
        info.url = url
        info.imageUrl = imgUrl
        info.platforms = platforms
        // Without miniParams the share keeps no extra and its default type.
        if (miniParams != null) {
            info.extra =
                HashMap()
            // optString does not throw when a key is missing.
            info.extra["appId"] = miniParams.optString("appId")
            info.extra["path"] = miniParams.optString("path")
            info.extra["miniprogramType"] =
                miniParams.optString("miniprogramType")
            info.type = "miniApp"
        }
        ShareLauncher.showShare(
            activity,
            info,
            null,
            callback,
            null
        )
    }
}
