/*
 * Fetches scene-card data for an order and shows or hides a view based on the result. setView has
 * to run before onCreatePage, or the view is never given this presenter. getSceneCardInfo sends a
 * request, and its callback either hides the view or shows it with the response data. Every view
 * call is skipped while the view field is still null.
 */
package com.peltelin.driver.order_serving.serving.component.scenecard.twohundredfortyninejqmaw

import android.content.Context
import android.view.View
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetRequestCallback
import com.peltelin.driver.order_serving.serving.component.scenecard.model.SceneCardResponse
import com.peltelin.driver.order_serving.serving.component.scenecard.net.SceneCardRequest
import com.peltelin.driver.order_serving.serving.component.scenecard.view.SceneCardView2

/**
 * 场景卡片 Presenter，负责请求场景卡片数据并控制视图展示
 */
class SceneCardPresenter(context: Context) {
    /**
     * Stays null until setView is called, so a response that arrives before then is dropped.
     */
    private var view: SceneCardView2? = null

    fun setView(view: SceneCardView2) {
        this.view = view
    }

    fun onCreatePage() {
        if (view != null) {
            view!!.setPresenter(this)
        }
    }

    fun onDestroyPage() {

    }

    /**
     * Each call starts a new request, and the callback reads the view field when the answer
     * arrives, not when the request is sent.
     */
    fun getSceneCardInfo(oid: String) {
        SceneCardRequest().getSceneCard(oid, object : NetRequestCallback<SceneCardResponse> {

            override fun onReceiveResponse(tag: String?, result: SceneCardResponse?) {
                handleSceneCardResponse(tag, result)
            }

            override fun onReceiveError(tag: String?, response: BaseNetResponse?) {
                if (view != null) {
                    view!!.setViewVisible(View.GONE)
                }
            }

            fun handleSceneCardResponse(tag: String?, response: SceneCardResponse?) {
                // Only errno 0 counts as success; for example, errno 1 or a null body hides the
                // card, just like a network error does.
                if (response == null || response.errno != 0) {
                    if (view != null) {
                        view!!.setViewVisible(View.GONE)
                    }
                    return
                }
                if (view != null) {
                    // The view is made visible before the data is bound to it.
                    view!!.setViewVisible(View.VISIBLE)
                    view!!.setSceneCardInfo(response.getData())
                }
            }
        })
    }
}
