/*
 * Declares the recommended-passenger view, which takes a visibility value, fills itself from
 * RecommendPsgResponse.Data, and receives its presenter.
 */
package com.peltelin.driver.order_serving.serving.component.recommendpsg.view

import com.didi.sdk.business.view.base.IBaseView
import com.peltelin.driver.order_serving.serving.component.recommendpsg.model.RecommendPsgResponse
import com.peltelin.driver.order_serving.serving.component.recommendpsg.presenter.RecommendPsgPresenter

/**
 * 推荐乘客view
 */
interface IRecommendPsgView : IBaseView {
    /**
     * 设置visible
     */
    fun setViewVisible(visibleValue: Int)

    /**
     * 设置推荐信息
     */
    fun setRecommendInfo(info: RecommendPsgResponse.Data)

    /**
     * Unlike the card view's setter, this presenter is nullable, so implementations must accept
     * null.
     */
    fun setPresenter(presenter: RecommendPsgPresenter?)
}
