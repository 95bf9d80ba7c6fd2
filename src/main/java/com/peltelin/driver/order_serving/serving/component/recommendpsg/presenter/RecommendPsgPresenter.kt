/*
 * Fetches a passenger recommendation for an order and turns the result into view updates and a
 * local broadcast. The caller attaches a view, calls bindView so the view holds this presenter,
 * then calls loadRecommend. A response is shown only when errno is 0, showType is 1 and content is
 * non-empty, and that data is cached in mData. showCachedRecommend later re-sends the cached data
 * without the auto-show flag.
 */
package com.peltelin.driver.order_serving.serving.component.recommendpsg.presenter

import android.content.Context
import android.os.Bundle
import android.view.View
import com.didi.sdk.business.api.notify.NotifyManager
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetRequestCallback
import com.didi.sdk.foundation.tools.BroadcastUtil
import com.didi.sdk.tools.utils.TextUtil
import com.peltelin.driver.order_serving.serving.component.recommendpsg.model.RecommendPsgResponse
import com.peltelin.driver.order_serving.serving.component.recommendpsg.net.RecommendPsgRequest
import com.peltelin.driver.order_serving.serving.component.recommendpsg.utils.RecommendPsgUtil
import com.peltelin.driver.order_serving.serving.component.recommendpsg.view.IRecommendPsgView
import com.peltelin.driver.util.RecommendEventUtil

class RecommendPsgPresenter(context: Context) {

    private var mView: IRecommendPsgView? = null

    /**
     * Holds the last data that passed the show check; a later hidden or failed response does not
     * clear it.
     */
    private var mData: RecommendPsgResponse.Data? = null

    fun attachView(view: IRecommendPsgView) {
        this.mView = view
    }

    fun bindView() {
        this.mView?.setPresenter(this)
    }

    fun loadRecommend(oid: String) {
        // When disabled, nothing is requested and the view's visibility is left unchanged.
        if(!RecommendPsgUtil.isRecommendEnabled()) {
            return
        }
        RecommendPsgRequest().recommendPassenger(oid,
            object : NetRequestCallback<RecommendPsgResponse> {
                override fun onReceiveError(requestId: String?, response: BaseNetResponse?) {
                    mView?.setViewVisible(View.GONE)
                }

                override fun onReceiveResponse(requestId: String?, response: RecommendPsgResponse?) {
                    // A null response or any nonzero errno hides the view, the same as a network
                    // error.
                    if(null != response && 0 == response.errno) {
                        val data = response.data
                        data?.let {
                            if(1 == it.showType
                                && !TextUtil.isEmpty(it.content)) {
                                mData = it
                                mView?.setViewVisible(View.VISIBLE)
                                mView?.setRecommendInfo(it)
                                if (!TextUtil.isEmpty(it.notifyText)) {
                                    NotifyManager.getInstance().send(
                                        it.notifyText,
                                        NotifyManager.getInstance().getType(it.notifyType ?: 0))
                                }
                                RecommendEventUtil.onRecommendShow()
                            } else {
                                mView?.setViewVisible(View.GONE)
                            }
                            // Sent for both the shown and hidden outcomes with auto-show true, but
                            // not when data is null.
                            sendLocalBroadcast(oid, requestId, it, true)
                        } ?: run {
                            mView?.setViewVisible(View.GONE)
                        }
                    } else {
                        mView?.setViewVisible(View.GONE)
                    }
                }
            }
        )
    }

    fun release() {

    }

    // Re-broadcasts the cached recommendation without showing it automatically
    fun showCachedRecommend() {
        mData?.let {
            // Checks title rather than content, so cached data with an empty title is never
            // re-sent; before any shown response mData is null and nothing happens.
            if(!TextUtil.isEmpty(it.title)
                ) {
                sendLocalBroadcast(null, null, it, false)
                RecommendEventUtil.onRecommendReshow()
            }
        }
    }

    /**
     * A rebroadcast passes null for oid and id, and a null isAutoShow is stored as false.
     */
    private fun sendLocalBroadcast(oid: String?, id: String?, result: RecommendPsgResponse.Data?, isAutoShow: Boolean?) {
        val bundle = Bundle()
        bundle.putString("param_recommend_psg_oid", oid)
        bundle.putString("param_recommend_psg_req_id", id)
        bundle.putBoolean("param_recommend_psg_show_auto", isAutoShow?:false)
        bundle.putSerializable("param_recommend_psg_data", result)

        BroadcastUtil.sendLocalBroadcast(
            "action_recommend_psg_data_process", {
            it.putExtras(bundle)
        })
    }
}
