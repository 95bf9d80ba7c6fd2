/*
 * Shows per-channel signing guide bubbles inside a RelativeLayout and starts the signing flow for
 * a guide's channel. A map keyed by channelId lives in the singleton for the whole process and
 * remembers the bubbles the user closed, so later addBubbleView calls for that channel do nothing.
 * doSign reads the current pay parameters and builds KFSignParms from them with getRequestParams.
 * It reports success only when the result's channel matches the guide's, then asks for the
 * sign-success reward with a copy of the same request parameters.
 */
package com.kf.universal.pay.onecar

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout

import androidx.fragment.app.FragmentActivity

import com.didi.payment.sign.constant.KFSignParms
import com.didi.payment.sign.sdk.open.callback.SignResultListener
import com.didi.payment.sign.sdk.open.param.SignParam
import com.didi.payment.sign.sdk.sign.twohundredfortyninewjiebzk
import com.didi.payment.sign.utils.SignSuccessRewardHelper
import com.kf.universal.base.provider.ParamsContract
import com.kf.universal.open.param.UniversalPayParams
import com.kf.universal.pay.onecar.util.DisplayUtils
import com.kf.universal.pay.onecar.view.onecar.PayGuideSignBubbleView
import com.kf.universal.pay.sdk.method.model.SignGuideModel

object SignGuideHelper {
    //标记已经关闭的气泡Map
    private val mBubbleClosedMap = HashMap<Int, Boolean>()

    /**
     * 添加引导气泡
     */
    fun addBubbleView(context: Context, container: RelativeLayout, guideModel: SignGuideModel,
                      itemView: View?, bubbleView: PayGuideSignBubbleView, isLast: Boolean) {
        // Nothing is shown without an anchor item view, because the bubble's vertical position
        // comes from its bottom edge.
        itemView?.let {
            //已经关闭
            if (mBubbleClosedMap[guideModel.channelId] == true) {
                return
            }
            // The close action marks the channel as closed before removing the bubble, so a later
            // call for the same channel returns early above.
            bubbleView.bindData(guideModel.guideContent, isLast) {
                //气泡关闭
                mBubbleClosedMap[guideModel.channelId] = true
                container.removeView(bubbleView)
            }
            // The bubble overlaps the item by a fixed offset, larger for the last item, measured
            // up from the item's bottom.
            val top = it.bottom - DisplayUtils.dp2px(context, if (isLast) 90f else 16f)
            val bubbleLayoutParams = RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            bubbleLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
            bubbleLayoutParams.topMargin = top
            bubbleLayoutParams.rightMargin = DisplayUtils.dp2px(context, 18f)
            (bubbleView.parent as? ViewGroup)?.removeView(bubbleView)
            // The bubble was detached from any previous parent just above, because a view can have
            // only one parent when passed to addView.
            container.addView(bubbleView, bubbleLayoutParams)
        }
    }

    /**
     * 执行签约
     * @param callback isSuccess:签约结果
     */
    fun doSign(context: Context?, signGuideModel: SignGuideModel?, callback: (isSuccess: Boolean) -> Unit) {
        if (context == null || signGuideModel == null) {
            return
        }
        // Already-signed channels skip the flow, and, as with the null checks, the callback is not
        // invoked in that case.
        if (signGuideModel.isSigned) {
            return
        }
        // Without pay parameters the flow also stops without calling back.
        val payParams = ParamsContract.getPayParams() ?: return
        val signParam = SignParam()
        signParam.channelId = signGuideModel.channelId
        signParam.bindType = 24
        //签约监听
        val requestParams = getRequestParams(payParams)
        twohundredfortyninewjiebzk.twohundredfortyninejqmaw.twohundredfortyninekuukbowz(requestParams, context as? FragmentActivity, signParam, true,
                object : SignResultListener {
                    override fun onSignResult(isSuccess: Boolean, channelId: Int) {
                        // Only a successful result for this guide's channel triggers the callback,
                        // so failures and results for other channels never call it and
                        // callback(false) is never delivered.
                        if (isSuccess && signGuideModel.channelId == channelId) {
                            //签约成功
                            callback(true)
                            // The reward request gets a HashMap copy of the request parameters, or
                            // null when they are absent.
                            SignSuccessRewardHelper.requestSignSucReward(context as? FragmentActivity, requestParams.requestParams?.let { HashMap(it) }, "end")
                        }
                    }
                })
    }

    private fun getRequestParams(payParams: UniversalPayParams): KFSignParms {
        val parms = KFSignParms()
        parms.token = payParams.outToken
        // The same outToken is sent both as the token field and inside the request map, next to
        // the city, app and access key ids.
        parms.requestParams = mapOf(
                "token" to payParams.outToken, "cityid" to payParams.cityId,
                "appid" to payParams.appID, "access_key_id" to payParams.accessKeyId
        )
        return parms
    }
}
