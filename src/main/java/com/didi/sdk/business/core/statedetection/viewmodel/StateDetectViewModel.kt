/*
 * Runs a driver state check and exposes its outcome to observers through three LiveData streams:
 * status, detection data and common data. startDetect arms a timeout and sends the check request,
 * but the detection result itself comes in as a JSON string passed to handlePush. handlePush
 * parses that string and cancels the timeout. requestCyborgOrderAndHotMapRecommend optionally
 * loads extra data and reports Success only once detection data exists. The mutable backing fields
 * are private, so only this class writes them.
 */
package com.didi.sdk.business.core.statedetection.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.didi.sdk.business.api.AppLogger
import com.didi.sdk.business.core.statedetection.data.CommonDataBean
import com.didi.sdk.business.core.statedetection.data.PushMessage
import com.didi.sdk.business.core.statedetection.data.StateDetectBean
import com.didi.sdk.business.core.statedetection.data.StatusResult
import com.didi.sdk.business.core.statedetection.net.StateDetectRemoteBiz
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetRequestCallback
import com.didi.sdk.tools.utils.ThreadUtils as TimeoutHandler
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.async
import kotlinx.coroutines.supervisorScope
import kotlinx.coroutines.launch

class StateDetectViewModel : ViewModel() {
    companion object {
        private const val TAG = "StateDetectViewModel"
        /**
         * Delay for mTimeoutRunnable; startDetect posts it and handlePush removes it once a push
         * has been parsed.
         */
        private const val TIME_OUT = 20000L
    }

    private val _stateDetectStatus = MutableLiveData<StatusResult>()
    val stateDetectStatus: LiveData<StatusResult> = _stateDetectStatus

    private val _stateDetectData = MutableLiveData<StateDetectBean>()
    val stateDetectData: LiveData<StateDetectBean> = _stateDetectData

    private val _stateDetectCommonData = MutableLiveData<CommonDataBean>()
    val stateDetectCommonData: LiveData<CommonDataBean> = _stateDetectCommonData

    // Marks the detection as timed out when no push result arrived in time
    private val mTimeoutRunnable = Runnable {
        handleTimeout()
    }

    /**
     * Overwrites whatever status is current, including Loading or Failure, without checking it.
     */
    private fun handleTimeout() {
        AppLogger.getInstance().debug(TAG, "mTimeoutRunnable")
        _stateDetectStatus.value = StatusResult.Timeout
    }

    fun startDetect() {
        AppLogger.getInstance().debug(TAG, "startDetect")
        // The timeout is posted before the request, so the status still ends in Timeout if the
        // request never calls back.
        TimeoutHandler.postDelayed(mTimeoutRunnable, TIME_OUT)
        StateDetectRemoteBiz().doOrderListeningStateCheckRequest(object : NetRequestCallback<BaseNetResponse> {
            override fun onReceiveResponse(action: String?, response: BaseNetResponse?) {
                // A response with errno 0 sets no status, because success is only reported after
                // push data arrives. A failure does not remove the timeout, so Timeout can later
                // replace Failure.
                if (response == null || response.errno != 0) {
                    _stateDetectStatus.value = StatusResult.Failure
                }
            }

            override fun onReceiveError(action: String?, response: BaseNetResponse?) {
                _stateDetectStatus.value = StatusResult.Failure
            }
        })
    }

    fun startLoading() {
        _stateDetectStatus.value = StatusResult.Loading
    }

    fun successStatus() {
        _stateDetectStatus.value = StatusResult.Success
    }

    /**
     * Any exception while parsing is caught and logged, which leaves earlier data and the pending
     * timeout unchanged.
     */
    fun handlePush(msg: String) {
        try {
            AppLogger.getInstance().debug(TAG, "handlePush msg: $msg")
            val pushMessage = Gson().fromJson(msg, PushMessage::class.java)
            val strongInfoType = object : TypeToken<List<StateDetectBean.StrongInfo>>() {}.type
            // strongInfo and weakInfo come as JSON strings nested inside the push, so a second
            // Gson pass decodes each into a typed list. A null string gives a null list.
            val strongInfo: List<StateDetectBean.StrongInfo>? = Gson().fromJson(pushMessage.strongInfo, strongInfoType)
            val weakInfoType = object : TypeToken<List<StateDetectBean.WeakInfo>>() {}.type
            val weakInfo: List<StateDetectBean.WeakInfo>? = Gson().fromJson(pushMessage.weakInfo, weakInfoType)

            // Building from StateDetectBean() means any bean field not listed here keeps its
            // default value.
            _stateDetectData.value = StateDetectBean().copy(
                status = pushMessage.status,
                message = pushMessage.message,
                code = pushMessage.code,
                strongInfo = strongInfo,
                flag = pushMessage.flag,
                extra = pushMessage.extra,
                weakInfo = weakInfo,
                timestamp = pushMessage.timestamp
            )
            AppLogger.getInstance().debug(TAG, "handlePush _stateDetectData.value:${_stateDetectData.value}")
            // This is reached only after a successful parse and assignment, so every decoded push
            // cancels the timeout.
            if (_stateDetectData.value != null) {
                TimeoutHandler.removeCallbacks(mTimeoutRunnable)
                AppLogger.getInstance().debug(TAG, "handlePush removeTimeoutRunnable")
            }
        } catch (e: Exception) {
            AppLogger.getInstance().debug(TAG, "parse error")
            e.printStackTrace()
        }
    }

    fun requestCyborgOrderAndHotMapRecommend(needRequest: Boolean) {
        AppLogger.getInstance().debug(TAG, "requestCyborgOrderAndHotMapRecommend needRequest:$needRequest")
        if (needRequest) {
            viewModelScope.launch {
                // supervisorScope stops one failed request from cancelling the other. Each await
                // is wrapped so that a failure becomes null and the other result is still
                // published.
                supervisorScope {
                    val cyBorgOrderDeferred = async {
                        StateDetectRemoteBiz().requestCyborgOrder()
                    }
                    val hotMapRecommendDeferred = async {
                        StateDetectRemoteBiz().requestHotMapRecommend()
                    }

                    val cyBorgOrderResponse = try {
                        cyBorgOrderDeferred.await()
                    } catch (e: Exception) {
                        AppLogger.getInstance().error(TAG, "cyBorgOrder:$e")
                        null
                    }

                    val hotMapRecommendResponse = try {
                        hotMapRecommendDeferred.await()
                    } catch (e: Exception) {
                        AppLogger.getInstance().error(TAG, "hotMapRecommend:$e")
                        null
                    }

                    // If both requests fail, this still publishes a CommonDataBean whose two
                    // fields are null.
                    _stateDetectCommonData.value = CommonDataBean().copy(
                        cyborgOrderDTO = cyBorgOrderResponse?.orderList,
                        recommend = hotMapRecommendResponse?.recommend
                    )
                    AppLogger.getInstance().debug(TAG, "handlePush _stateDetectCommonData.value:${_stateDetectCommonData.value}")
                    // Success needs a parsed push. Without one, the status stays as it is even
                    // though common data was published.
                    if (_stateDetectData.value != null) {
                        _stateDetectStatus.value = StatusResult.Success
                    }
                }
            }
        } else {
            // When no extra data is needed, Success depends only on detection data being present.
            if (_stateDetectData.value != null) {
                _stateDetectStatus.value = StatusResult.Success
            }
        }
    }

    fun requestUpdateDriverFeature(
        updateFeature: List<StateDetectBean.WeakInfo.DriverFeature>?,
        callback: NetRequestCallback<BaseNetResponse>
    ) {
        // The request's result reaches the caller only through callback; the launch ties the call
        // to the ViewModel's lifetime.
        viewModelScope.launch {
            StateDetectRemoteBiz().requestUpdateDriverFeature(updateFeature, callback)
        }
    }
}
