/*
 * Declares the recommended-passenger card view, which renders a card from a
 * RecommendPsgPopupViewBean and receives its RecommendPsgCardPresenter through setPresenter.
 */
package com.peltelin.driver.order_serving.serving.component.recommendpsg.view

import android.content.Context
import com.didi.sdk.business.view.base.IBaseView
import com.peltelin.driver.order_serving.serving.component.recommendpsg.model.RecommendPsgPopupViewBean
import com.peltelin.driver.order_serving.serving.component.recommendpsg.presenter.RecommendPsgCardPresenter

/**
 * 推荐乘客卡片view
 */
interface IRecommendPsgCardView : IBaseView {
    /**
     * 展示推荐乘客卡片
     */
    fun showCard(context: Context?, info: RecommendPsgPopupViewBean)

    fun setPresenter(presenter: RecommendPsgCardPresenter)
}
