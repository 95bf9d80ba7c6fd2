/*
 * Fetches a dispatch's detail from DispatchRepository, publishes each valid result through
 * dispatchData, and sends an arrived request for a dispatch. getOnceDispatchDetailData stores the
 * id and scene, then schedules loopDispatchDetailTask on TimerUtils after the request returns.
 * That task calls getOnceDispatchDetailData again with the stored values, so polling repeats until
 * stopPollDispatchDetail clears the id. getPollDispatchDetailData fetches once and schedules
 * nothing. requestDispatchArrived passes the outcome to a callback that shows a dialog, or
 * replaces the activity with DispatchWaitActivity.
 */
package com.didi.sdk.business.core.dispatch

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.didi.sdk.business.api.ToastHelper2
import com.didi.sdk.business.core.dispatch.activity.DispatchWaitActivity
import com.didi.sdk.business.core.dispatch.model.DispatchArrivedResponse
import com.didi.sdk.business.core.dispatch.model.DispatchDetailResponse
import com.didi.sdk.business.core.dispatch.model.DispatchDmcData
import com.didi.sdk.business.core.dispatch.util.DispatchDialogUtils
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.tools.utils.TimerUtils
import com.google.gson.Gson

class DispatchViewModel : ViewModel() {

    /**
     * Read by loopDispatchDetailTask; when null, a posted run does nothing and polling ends.
     */
    private var dispatchID: String? = null
    /**
     * Last valid detail; onFail reads its delaySeconds only while the delaySeconds field below is
     * still null.
     */
    private var data: DispatchDetailResponse.Data? = null
    private var scene: Int? = null
    /**
     * Holds what TimerUtils.nextDelay returned for the server's seconds times 1000; once set,
     * failures reuse it unchanged.
     */
    private var delaySeconds: Long? = null

    private val mutableDispatchData = MutableLiveData<DispatchDetailResponse.Data>()
    val dispatchData: LiveData<DispatchDetailResponse.Data> = mutableDispatchData

    /**
     * Reuses the stored scene but passes no action, so every repeated request sends action as
     * null.
     */
    private val loopDispatchDetailTask = Runnable {
        dispatchID?.let {
            getOnceDispatchDetailData(it, scene)
        }
    }

    /**
     * The pending run is removed and the id cleared, so a run that a request already in flight
     * posts when it returns polls nothing.
     */
    fun stopPollDispatchDetail() {
        TimerUtils.removeCallbacks(loopDispatchDetailTask)
        dispatchID = null
    }

    /**
     * 获取详情，并按返回的间隔继续定时获取
     */
    fun getOnceDispatchDetailData(dispatchID: String, scene: Int?, action: Int? = null) {
        this.scene = scene
        this.dispatchID = dispatchID
        DispatchRepository.getOnceDispatchDetail(dispatchID, scene, action, object : DispatchRepository.Callback {
            override fun onSuccess(data: Any?) {
                var resp = data as? DispatchDetailResponse
                if (resp != null && resp.errno == 0 && resp.data != null) {
                    mutableDispatchData.value = resp.data
                    this@DispatchViewModel.data = resp.data
                    // For example, a server delaySeconds of 5 gives 5000 before nextDelay; a
                    // missing value gives 0.
                    val delayLong = (resp.data?.delaySeconds ?: 0) * 1000L
                    delaySeconds = TimerUtils.nextDelay(delayLong)
                    // Scheduled only for a valid response; a success with nonzero errno or null
                    // data posts nothing, so polling stops there.
                    TimerUtils.postDelayed(loopDispatchDetailTask, delaySeconds)
                }
            }

            override fun onFail(data: Any?) {
                var resp = data as? BaseNetResponse
                ToastHelper2.getInstance().showToast(resp?.errmsg)
                //如果有数据，使用接口返回的延迟间隔
                var delayLong = 0L
                // Only the first failure before any delay exists derives one, from the cached
                // detail or from 0 if there is none.
                if (delaySeconds == null) {
                    delayLong = (this@DispatchViewModel.data?.delaySeconds
                            ?: 0) * 1000L
                    delaySeconds = TimerUtils.nextDelay(delayLong)
                }
                // A failure always reschedules, unlike an invalid success, so network errors keep
                // the loop alive.
                TimerUtils.postDelayed(loopDispatchDetailTask, delaySeconds)
            }

        })
    }

    /**
     * Same request as getOnceDispatchDetailData but with no follow-up; it still overwrites
     * dispatchID and scene, which a pending loop task will then use.
     */
    fun getPollDispatchDetailData(dispatchID: String, scene: Int?, action: Int? = null) {
        this.scene = scene
        this.dispatchID = dispatchID
        DispatchRepository.getOnceDispatchDetail(dispatchID, scene, action, object : DispatchRepository.Callback {
            override fun onSuccess(data: Any?) {
                var resp = data as? DispatchDetailResponse
                if (resp != null && resp.errno == 0 && resp.data != null) {
                    mutableDispatchData.value = resp.data
                    this@DispatchViewModel.data = resp.data
                }
            }

            override fun onFail(data: Any?) {
                var resp = data as? BaseNetResponse
                ToastHelper2.getInstance().showToast(resp?.errmsg)

            }

        })
    }

    fun requestDispatchArrived(dispatchID: String, context: FragmentActivity, popInfo: DispatchDmcData.PopInfo? = null) {
        DispatchRepository.requestDispatchArrived(dispatchID, RequestDispatchArrivedCallback(context, dispatchID, popInfo))
    }

    private class RequestDispatchArrivedCallback(private val activity: FragmentActivity, private val dispatchID: String, private val popInfo: DispatchDmcData.PopInfo?) : DispatchRepository.Callback {
        override fun onSuccess(data: Any?) {
            var resp = data as? DispatchArrivedResponse
            val dialogInfo = resp?.data?.getDialogInfo()
            // A dialog in the response wins over errno; the activity is replaced only when there
            // is no dialog and errno is 0.
            if (dialogInfo != null) {
                DispatchDialogUtils.showCommonDialog(activity, dialogInfo)
            } else if (resp != null && resp.errno == 0) {
                // The current activity is finished, then DispatchWaitActivity gets the id and, if
                // present, popInfo serialized as JSON by Gson.
                activity.finish()
                val intent = Intent(activity, DispatchWaitActivity::class.java)
                intent.putExtra("dispatch_id", dispatchID)
                if (popInfo != null) {
                    intent.putExtra("pop_info", Gson().toJson(popInfo))
                }
                activity.startActivity(intent)
            }
        }

        override fun onFail(data: Any?) {
            var resp = data as? BaseNetResponse
            // A failed arrived request only shows the error message; no navigation happens.
            ToastHelper2.getInstance().showToast(resp?.errmsg)
        }

    }
}
