/*
 * Requests a sign-success reward through the activity-scoped SignMarketingViewModel and, when the
 * result arrives, shows it in a RewardDialogFragment. Link clicks in the dialog open either a
 * wallet web page or a routed URL. Show, click and close events are tracked with an optional page
 * parameter. The callback does nothing if the activity is finishing or destroyed by then.
 */
package com.didi.payment.sign.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.TextUtils

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProviders

import com.didi.payment.sign.viewmodel.SignMarketingViewModel
import com.didi.payment.sign.web.WalletWebActivityIntent

import java.util.HashMap

import router.UrlOpener
import tracking.EventTracker
import ui.RewardDialogFragment

object SignSuccessRewardHelper {

    private fun openLink(activity: FragmentActivity, link: String) {
        // Any link beginning with http, https included, opens in the wallet web activity; anything
        // else goes to UrlOpener.
        if (link.startsWith("http") || link.startsWith("https")) {
            openWebPage(activity, link)
        } else {
            UrlOpener.forUrl(link).open(activity)
        }
    }

    private fun isActivityFinished(activity: Activity): Boolean {
        if (activity.isFinishing || activity.isDestroyed) {
            return true
        }
        return false
    }

    /**
     * 用户签约后请求奖励接口
     * @param requestParams   接口参数
     * @param page  埋点上报的页面
     */
    fun requestSignSucReward(activity: FragmentActivity?, requestParams: HashMap<String, Any?>?, page: String? = null) {
        if (activity == null) {
            return
        }
        // The ViewModel is scoped to the activity, so repeated calls from the same activity share
        // one instance.
        val signMarketingViewModel = ViewModelProviders.of(activity).get(SignMarketingViewModel::class.java)
        signMarketingViewModel.requestSignSuccessDialog(requestParams) {
            if (isActivityFinished(activity)) { // 数据返回时activity可能已经结束
                return@requestSignSuccessDialog
            }
            //显示弹框
            val dialog = RewardDialogFragment()
            dialog.setDialogData(it.dialogData())

            // Each link click first opens the link and then logs the click event.
            dialog.setOnLinkClick { link ->
                openLink(activity, link)
                trackEvent(activity, "kf_free_code_succ_popup_ck", page)
            }

            dialog.setOnClose {
                trackEvent(activity, "kf_free_code_succ_popup_close_ck", page)
            }

            dialog.show(activity.supportFragmentManager, "SignSucRewardDialog")
            trackEvent(activity, "kf_free_code_succ_popup_sw", page)
        }
    }

    /**
     * 跳转到webActivity
     * @param activity      用于启动页面的activity
     * @param url           url
     */
    private fun openWebPage(activity: FragmentActivity, url: String) {
        // An empty url starts nothing.
        if (!TextUtils.isEmpty(url)) {
            val walletWebActivityIntent = WalletWebActivityIntent()
            walletWebActivityIntent.setWebUrl(url)
            walletWebActivityIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            activity.startActivity(walletWebActivityIntent)
        }
    }

    private fun trackEvent(context: Context, id: String, page: String?) {
        val params = HashMap<String, Any?>()
        // A null page leaves the params map empty rather than holding a null entry.
        if (page != null) {
            params["page"] = page
        }
        EventTracker.trackEvent(context, id, params)
    }
}
