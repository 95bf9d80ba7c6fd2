/*
 * Shows a trip-end evaluation card: a title, a row of equally weighted EvaluateContentView options
 * and a detail-entrance text. It has two modes. In questionnaire mode, questions are walked one
 * index at a time, and each click submits an answer through EvaluateAnswerSubmitter and then moves
 * on. In satisfaction mode, options open EvaluateDialogFragment or FeedbackSatisfactionFragment,
 * and closing those calls refreshEvaluateData to fetch the trip detail again and redraw.
 * initGlobalData must run before any click or refresh, because dialogs and requests read the
 * stored activity and order id with non-null assertions.
 */
package com.peltelin.driver.order_serving.tripend.component.evaluate

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import com.didi.sdk.business.api.LoadingHelper
import com.didi.sdk.business.view.DialogManager
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetRequestCallback
import com.didi.sdk.tools.utils.DoubleClickUtil as ClickUtils
import com.didi.sdk.tools.utils.StringUtils
import com.didi.sdk.tools.widgets.KfTextView
import com.peltelin.driver.R
import com.peltelin.driver.order_serving.ToastHelper
import com.peltelin.driver.order_serving.serving.model.NTripDetailResponse
import com.peltelin.driver.order_serving.tripend.appctx.TripDetailRepository
import com.peltelin.driver.order_serving.tripend.component.evaluate.appctx.EvaluateAnswerSubmitter
import com.peltelin.driver.order_serving.tripend.component.evaluate.callback.EvaluateRefreshCallback
import com.peltelin.driver.order_serving.tripend.component.evaluate.model.ContentEvaluate
import com.peltelin.driver.order_serving.tripend.component.evaluate.model.EvaluateInfo
import com.peltelin.driver.order_serving.tripend.component.evaluate.model.FeedbackQuestionnaire
import com.peltelin.driver.order_serving.tripend.component.evaluate.model.FeedbackSatisfaction
import com.peltelin.driver.order_serving.tripend.component.evaluate.view.EvaluateContentView
import com.peltelin.driver.order_serving.tripend.component.evaluate.view.EvaluateDialogFragment
import com.peltelin.driver.order_serving.tripend.component.evaluate.view.FeedbackSatisfactionFragment

class EvaluateComponent : ConstraintLayout {

    // View references
    private lateinit var mRootView: View
    /**
     * All three views are bound in initGlobalView, which every constructor calls, so they are set
     * before any public method can run.
     */
    private lateinit var mTvEvaluateTitle: KfTextView
    private lateinit var mContentContainer: LinearLayout
    private lateinit var mDetailEntrance: KfTextView

    // Context & data
    private var mActivity: FragmentActivity? = null
    /**
     * These stay null or zero until initGlobalData is called.
     */
    private var mOid: String? = null
    private var mTravelId: String? = null
    /**
     * Only the values 1 and 3 are checked, in refreshEvaluateData; any other value, including the
     * default 0, takes the remaining case.
     */
    private var mScene: Int = 0

    // Satisfaction data
    private var feedbackSatisfaction: FeedbackSatisfaction? = null

    /**
     * Each constructor inflates the same layout, so the component works whether it is built in
     * code or from XML.
     */
    constructor(context: Context) : super(context) {
        initGlobalView()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initGlobalView()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initGlobalView()
    }

    private fun initGlobalView() {
        // Passing this with attachToRoot true adds the inflated layout as a child, and the
        // returned view is this component itself.
        mRootView = LayoutInflater.from(context).inflate(
            R.layout.hh_main_view_component_evaluate, this, true
        )
        mTvEvaluateTitle = mRootView.findViewById(R.id.component_tv_evaluate_title)!!
        mContentContainer = mRootView.findViewById(R.id.component_container_evaluate_content)!!
        mDetailEntrance = mRootView.findViewById(R.id.component_tv_toDetail)!!
    }

    /**
     * The activity hosts the dialogs and the loading indicator, and the order id is needed for
     * each submit and fetch.
     */
    fun initGlobalData(activity: FragmentActivity?, oid: String?, scene: Int, travelId: String) {
        this.mActivity = activity
        this.mOid = oid
        this.mTravelId = travelId
        this.mScene = scene
    }

    /**
     * Draws the question at index and, when a click or auto-run advances, calls itself with index
     * + 1. The walk ends once index reaches the list size; for a three-item list, index 3 returns
     * at once.
     */
    fun refreshQuestionEvaluateView(isAutoRun: Boolean, questionnaireList: List<FeedbackQuestionnaire>, index: Int) {
        if (index >= questionnaireList.size) return

        val questionnaire = questionnaireList[index]
        mTvEvaluateTitle.text = questionnaire.questionBody
        val answerStatus = questionnaire.questionAnswerStatus

        // The previous question's options are dropped so that only the current question's answers
        // stay in the row.
        if (mContentContainer.childCount > 0) {
            mContentContainer.removeAllViews()
        }

        for (answer in questionnaire.answerList) {
            // A null answer or a null chosen flag ends the loop, so no later answers in the list
            // are drawn.
            val answerIsChosen = answer?.answerIsChosen ?: break
            // Only answers whose chosen flag equals the question's answer status are drawn.
            if (answerStatus != answerIsChosen) continue

            val contentView = EvaluateContentView(mContentContainer.context)
            // Zero width with weight 1 splits the row evenly; for example, two answers each take
            // half.
            val params = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f)
            contentView.layoutParams = params
            contentView.oid = mOid

            contentView.bindQuestion(
                answerStatus,
                answer.answerState,
                answer.answerText,
                questionnaire.questionId
            )
            contentView.setContentText(answer.answerText)

            // Status 1 means the question was already answered. Its answer is shown disabled, and
            // in auto-run mode drawing moves straight on to the next index.
            if (answerStatus == 1) {
                // 已经回复过问卷的
                contentView.isEnabled = false
                mContentContainer.addView(contentView)
                if (isAutoRun) {
                    refreshQuestionEvaluateView(true, questionnaireList, index + 1)
                }
                continue
            }

            contentView.isEnabled = true
            contentView.setOnClickListener {
                // Rapid repeat taps are ignored, which prevents duplicate submissions.
                if (ClickUtils.isFastDoubleClick()) return@setOnClickListener

                val submitter = EvaluateAnswerSubmitter()
                submitter.submit(
                    mOid!!, questionnaire.questionId, questionnaire.questionBody,
                    questionnaire.questionStage, answer.answerState, answer.answerText,
                    object : NetRequestCallback<BaseNetResponse> {
                        override fun onReceiveResponse(code: String?, result: BaseNetResponse?) {
                            // The success and error callbacks both advance to the next question,
                            // so a failed submit does not block the walk.
                            refreshQuestionEvaluateView(false, questionnaireList, index + 1)
                        }

                        override fun onReceiveError(code: String?, response: BaseNetResponse) {
                            refreshQuestionEvaluateView(false, questionnaireList, index + 1)
                        }
                    })
            }
            mContentContainer.addView(contentView)
        }
    }

    /**
     * Stores the satisfaction data and shows the entrance only when both the change text and the
     * satisfaction object are present; otherwise the entrance is hidden.
     */
    fun refreshEvaluateDetailEntrance(evaluateInfo: EvaluateInfo) {
        feedbackSatisfaction = evaluateInfo.feedbackSatisfaction
        val title = evaluateInfo.feedbackChangeText
        val hasEvaluate = !StringUtils.isEmpty(title) && feedbackSatisfaction != null

        if (hasEvaluate) {
            mDetailEntrance.visibility = View.VISIBLE
            mDetailEntrance.text = title
            mDetailEntrance.setOnClickListener {
                if (ClickUtils.isFastDoubleClick()) return@setOnClickListener
                // The listener reads the field when tapped, not when set, so it sees any
                // satisfaction stored later by refreshEvaluateData.
                val title = feedbackSatisfaction?.titleEvaluate
                if (StringUtils.isEmpty(title)) return@setOnClickListener

                // When isReplied is 0, the rating form dialog opens with the satisfaction data and
                // order id, and it refreshes the card through its callback.
                if (feedbackSatisfaction?.isReplied == 0) {
                    // 没有评价
                    val dialog = FeedbackSatisfactionFragment()
                    val data = Bundle()
                    data.putSerializable("data_feedbackSatisfaction", feedbackSatisfaction)
                    data.putString("order_id", mOid)
                    dialog.arguments = data
                    dialog.setCallback(object : EvaluateRefreshCallback {
                        override fun refresh() {
                            refreshEvaluateData()
                        }
                    })
                    DialogManager.getInstance().show(mActivity!!.supportFragmentManager, dialog, 0)
                } else if (feedbackSatisfaction?.isReplied == 1) {
                    // 已经评价
                    var contentEvaluate = feedbackSatisfaction!!.contentEvaluateCollection[0]
                    // Element 0 is the fallback. The loop swaps in the first item whose isChosen
                    // is 1, and element 0 must exist or the read above fails.
                    for (contentItem in feedbackSatisfaction!!.contentEvaluateCollection) {
                        if (contentItem.isChosen == feedbackSatisfaction!!.isReplied) {
                            contentEvaluate = contentItem
                            break
                        }
                    }
                    showEvaluateDialog(feedbackSatisfaction!!.isReplied, contentEvaluate)
                }
            }
        } else {
            mDetailEntrance.visibility = View.GONE
        }
    }

    /**
     * Draws the satisfaction options from the given object only; it does not update the stored
     * feedbackSatisfaction field.
     */
    fun refreshEvaluateView(feedbackSatisfaction: FeedbackSatisfaction) {
        mTvEvaluateTitle.text = feedbackSatisfaction.titleEvaluate

        if (mContentContainer.childCount > 0) {
            mContentContainer.removeAllViews()
        }

        for (content in feedbackSatisfaction.contentEvaluateCollection) {
            // Null items and items whose isChosen differs from isReplied are skipped. With
            // isReplied 0, the unchosen options are listed; with 1, only the chosen one is.
            if (content == null || content.isChosen != feedbackSatisfaction.isReplied) continue

            val contentView = EvaluateContentView(mContentContainer.context)
            val params = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f)
            contentView.layoutParams = params

            contentView.bindState(content.stateEvaluate, content.iconUnchoseUrl)

            // An unanswered rating shows icon text in a neutral color, and tapping an option opens
            // the dialog and records the tracked state.
            if (feedbackSatisfaction.isReplied == 0) {
                // 没有评价
                contentView.setContentText(content.iconText)
                contentView.setContentColor(R.color.color_333333)
                contentView.setOnClickListener {
                    if (ClickUtils.isFastDoubleClick()) return@setOnClickListener
                    showEvaluateDialog(feedbackSatisfaction.isReplied, content)
                    EvaluateTracker.trackSatisfaction(content.stateEvaluate)
                }
                // This is set per drawn option, so the last option drawn decides the entrance
                // visibility.
                mDetailEntrance.visibility = View.GONE
            } else {
                // 已经评价
                contentView.setContentText(content.explainText)
                // State 3 gets one color and every other state gets the second.
                contentView.setContentColor(
                    if (content.stateEvaluate == 3) R.color.color_FA6528 else R.color.color_FE2D21
                )
                mDetailEntrance.setText(R.string.hh_main_review_evaluate_detail)
                // Once rated, the entrance reopens the dialog for the drawn item and shows a toast
                // with the same detail string.
                mDetailEntrance.setOnClickListener {
                    if (ClickUtils.isFastDoubleClick()) return@setOnClickListener
                    showEvaluateDialog(feedbackSatisfaction.isReplied, content)
                    ToastHelper.showToast(mActivity!!.resources.getString(R.string.hh_main_review_evaluate_detail))
                }
                mDetailEntrance.visibility = View.VISIBLE
            }
            mContentContainer.addView(contentView)
        }
    }

    /**
     * Passes the reply flag, the chosen content and the order id to EvaluateDialogFragment through
     * its arguments bundle.
     */
    private fun showEvaluateDialog(isEvaluate: Int, content: ContentEvaluate) {
        val data = Bundle()
        data.putInt("is_evaluated", isEvaluate)
        data.putSerializable("data_evaluate", content)
        data.putString("order_id", mOid)

        val dialog = EvaluateDialogFragment()
        dialog.arguments = data
        // Dismissing the dialog always triggers a fetch, so the card reflects any rating made in
        // it.
        dialog.setOnDismissListener { refreshEvaluateData() }
        DialogManager.getInstance().show(mActivity!!.supportFragmentManager, dialog, 0)
    }

    /**
     * Fetches the trip detail again and redraws the satisfaction row; an empty or null order id
     * returns before the loading indicator appears.
     */
    fun refreshEvaluateData() {
        if (StringUtils.isEmpty(mOid)) return

        LoadingHelper.getInstance().showLoading(mActivity)

        val repository = TripDetailRepository()
        // The two flags come from mScene. Scene 1 passes false, false; scene 3 passes true, true;
        // any other scene passes true, false.
        repository.fetchTripDetail(
            mOid!!, mTravelId, mScene != 1,
            mScene == 3,
            object : NetRequestCallback<NTripDetailResponse> {
                override fun onReceiveResponse(code: String?, result: NTripDetailResponse?) {
                    LoadingHelper.getInstance().dismissLoading()
                    // Loading is dismissed before this check, so a response with no evaluation
                    // data still clears the indicator.
                    val evaluateInfo = result?.data?.evaluateInfo ?: return

                    // With no questionnaire, the satisfaction row is redrawn. Otherwise only the
                    // stored satisfaction is replaced, and the questionnaire on screen is left as
                    // it is.
                    if (evaluateInfo.feedbackQuestionnaireList.isNullOrEmpty()) {
                        refreshEvaluateView(evaluateInfo.feedbackSatisfaction)
                    } else {
                        feedbackSatisfaction = evaluateInfo.feedbackSatisfaction
                    }
                }

                override fun onReceiveError(code: String?, response: BaseNetResponse) {
                    LoadingHelper.getInstance().dismissLoading()
                }
            })
    }
}
