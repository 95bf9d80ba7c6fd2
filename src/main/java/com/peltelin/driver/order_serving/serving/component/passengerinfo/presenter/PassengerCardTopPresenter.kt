/*
 * Groups the five presenters that drive the top of the passenger card behind one object. Each
 * child presenter is built when this one is, and all of them share its context.
 * setAllPresenterByView pairs each child with its own view, and the page lifecycle methods forward
 * to the children. Callers reach a single child through the matching getter.
 */
package com.peltelin.driver.order_serving.serving.component.passengerinfo.presenter

import android.content.Context
import com.peltelin.driver.order_serving.serving.component.passengerinfo.view.PassengerCardTopViewLayout
import com.peltelin.driver.order_serving.serving.component.recommendpsg.view.RecommendPsgView
import com.peltelin.driver.order_serving.serving.component.recommendpsg.twohundredfortyninejqmaw.RecommendPsgPresenter
import com.peltelin.driver.order_serving.serving.component.scenecard.view.SceneCardView
import com.peltelin.driver.order_serving.serving.component.scenecard.twohundredfortyninejqmaw.SceneCardPresenter
import com.peltelin.driver.order_serving.serving.component.stopoverpoint.ArriveStopoverPointPresenter
import com.peltelin.driver.order_serving.serving.component.stopoverpoint.view.ArriveStopoverPointView
import com.peltelin.driver.order_serving.serving.component.subpassengerinfo.presenter.SubPassengerInfoPresenter
import com.peltelin.driver.order_serving.serving.component.subpassengerinfo.view.SubPassengerInfoView
import com.peltelin.driver.order_serving.voiceassistant.presenter.VoiceAssistantPresenter
import com.peltelin.driver.order_serving.voiceassistant.view.VoiceAssistantView

/**
 * Description:
 * 乘客卡片顶部Presenter
 *
 */
class PassengerCardTopPresenter(val mContext: Context) {
    companion object {
        const val TAG = "PassengerCardTopPresenter => "
    }

    /**
     * Null until setView stores the layout.
     */
    private var mView: PassengerCardTopViewLayout? = null
    /**
     * All five child presenters are created eagerly with the same context, and they are never
     * replaced because the fields are val.
     */
    private val mSubPsgInfoPresenter: SubPassengerInfoPresenter = SubPassengerInfoPresenter(mContext)
    private val mRecommendPsgPresenter: RecommendPsgPresenter = RecommendPsgPresenter(mContext)
    private val mSceneCardPresenter: SceneCardPresenter = SceneCardPresenter(mContext)
    private val mVoiceAssistantPresenter: VoiceAssistantPresenter = VoiceAssistantPresenter(mContext)
    private val mArriveStopoverPointPresenter : ArriveStopoverPointPresenter = ArriveStopoverPointPresenter(mContext)

    /**
     * 设置页面
     */
    fun setView(view: PassengerCardTopViewLayout) {
        // The layout is given this presenter before the field is set, so afterward the two refer
        // to each other.
        view.setPresenter(this)
        this.mView = view
    }

    /**
     * Only the sub-passenger presenter gets onResumePage.
     */
    fun onCreatePage() {
        // Children are created in a fixed order: sub-passenger, recommend, scene card, voice
        // assistant, then stopover point.
        mSubPsgInfoPresenter.onCreatePage()
        mRecommendPsgPresenter.onCreatePage()
        mSceneCardPresenter.onCreatePage()
        mVoiceAssistantPresenter.onCreatePage()
        mArriveStopoverPointPresenter.onCreatePage()
    }

    fun onResumePage() {
        mSubPsgInfoPresenter.onResumePage()
    }

    fun onDestroyPage() {
        // Destroy visits the children in the same order as create, not in reverse.
        mSubPsgInfoPresenter.onDestroyPage()
        mRecommendPsgPresenter.onDestroyPage()
        mSceneCardPresenter.onDestroyPage()
        mVoiceAssistantPresenter.onDestroyPage()
        mArriveStopoverPointPresenter.onDestroyPage()
    }

    /**
     * 绑定Presenter和View，拆分各组件逻辑
     * @param subPsgView 其他乘客视图
     * @param recommendPsgView 推荐补单乘客视图
     */
    fun setAllPresenterByView(
        recommendPsgView: RecommendPsgView,
        sceneCardView: SceneCardView,
        subPsgView: SubPassengerInfoView,
        assistantView: VoiceAssistantView,
        arriveView: ArriveStopoverPointView
    ) {
        // Each child presenter is paired with exactly one of the five views. None of them is bound
        // to the card layout stored in mView.
        mRecommendPsgPresenter.setView(recommendPsgView)
        mSceneCardPresenter.setView(sceneCardView)
        mSubPsgInfoPresenter.setView(subPsgView)
        mVoiceAssistantPresenter.setView(assistantView)
        mArriveStopoverPointPresenter.setView(arriveView)
    }

    /**
     * The getters hand out the same child instances that receive the lifecycle forwards, so calls
     * made through them act on those objects.
     */
    fun getRecommendPsgPresenter() = mRecommendPsgPresenter

    fun getSceneCardPresenter() = mSceneCardPresenter

    fun getSubPsgPresenter() = mSubPsgInfoPresenter

    fun getVoiceAssistantPresenter() = mVoiceAssistantPresenter

    fun getArrivePointPresenter() = mArriveStopoverPointPresenter
}
