package com.peltelin.driver.order_serving.serving.component.recommendpsg.view

import com.didi.sdk.business.view.base.IView
import com.peltelin.driver.order_serving.serving.component.recommendpsg.model.RecommendPsgResponse
import com.peltelin.driver.order_serving.serving.component.recommendpsg.twohundredfortyninejqmaw.RecommendPsgPresenter

/**
 * 推荐乘客视图层接口定义
 */
interface RecommendPsgView2 : IView {

    /**
     * 绑定推荐乘客 Presenter
     *
     * @param presenter 推荐乘客 Presenter
     */
    fun setPresenter(presenter: RecommendPsgPresenter?)

    /**
     * 设置推荐乘客视图的可见性
     *
     * @param visibleValue 可见性取值
     */
    fun setViewVisible(visibleValue: Int)

    /**
     * 展示推荐乘客相关内容
     *
     * @param info 推荐乘客相关信息
     */
    fun setRecommendInfo(info: RecommendPsgResponse.Data)
}
