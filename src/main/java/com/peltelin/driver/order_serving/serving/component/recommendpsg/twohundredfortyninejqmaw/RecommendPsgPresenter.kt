/*
 * Loads the recommendation card for an order and shows or hides its view based on the response.
 * The view must be attached with setView before onCreatePage, which registers this presenter with
 * it. getRecommendPsgInfo stores the response data and fills the view only when the response is
 * accepted, and openDialog later opens a popup from that stored data.
 */
package com.peltelin.driver.order_serving.serving.component.recommendpsg.twohundredfortyninejqmaw

import android.content.Context
import android.view.View
import com.didi.sdk.business.api.ImageApi
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetRequestCallback
import com.didi.sdk.tools.utils.StringUtils
import com.peltelin.driver.order_serving.serving.component.recommendpsg.model.RecommendPsgResponse
import com.peltelin.driver.order_serving.serving.component.recommendpsg.net.RecommendPsgRequest
import com.peltelin.driver.order_serving.serving.component.recommendpsg.view.RecommendPsgView2
import com.peltelin.driver.ui.dialog.ServingPopupDialogFragment
import com.peltelin.driver.util.TrackUtil

class RecommendPsgPresenter(context: Context) {

    private var mView: RecommendPsgView2?=null
    /**
     * Only assigned when a response passes both checks in getRecommendPsgInfo, so openDialog does
     * nothing until then.
     */
    private var mData: RecommendPsgResponse.Data ?= null

    /**
     * If setView has not been called yet, mView is null and this call does nothing.
     */
    fun onCreatePage() {
        mView?.setPresenter(this)
    }

    fun setView(view: RecommendPsgView2) {
        this.mView = view
    }

    fun onDestroyPage() {
    }

    fun openDialog() {
        // Copying the field to a local lets the null check smart-cast it.
        val data = mData
        if (data == null || StringUtils.isEmpty(data.linkUrl))
            return

        ServingPopupDialogFragment.startFragment(data)
        TrackUtil.trackRecommendCardClick()
    }

    fun getRecommendPsgInfo(oid: String) {
        RecommendPsgRequest().recommendPassenger(oid, object : NetRequestCallback<RecommendPsgResponse> {
            override fun onReceiveResponse(code: String?, response: RecommendPsgResponse?) {
                // A missing response or a non-zero errno hides the card.
                if (response == null || response.errno != 0){
                    mView?.setViewVisible(View.GONE)
                    return
                }

                val data = response.data
                // If data is null, data?.type is null, which is not 1, so the card is hidden. Past
                // this check, data is known to be non-null.
                if (data?.type != 1 || StringUtils.isEmpty(data.content)) {
                    mView?.setViewVisible(View.GONE)
                    return
                }
                mData = data
                mView?.setViewVisible(View.VISIBLE)
                mView?.setRecommendInfo(data)
                if (!StringUtils.isEmpty(data.imageUrl)) {
                    // A null imageType falls back to option 0.
                    ImageApi.getInstance().preload(data.imageUrl, ImageApi.getInstance().getImageOption(data.imageType ?: 0))
                }
                TrackUtil.trackRecommendCardShow()

            }

            override fun onReceiveError(code: String?, error: BaseNetResponse?) {
                // Any transport error also hides the card.
                mView?.setViewVisible(View.GONE)
            }
        })
    }
}
