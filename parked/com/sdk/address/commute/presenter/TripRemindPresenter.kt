/*
 * Loads a user's commute settings and submits edits to the work time, the home time and the trip
 * reminder switch, showing each accepted change in the view. Every request starts from one
 * CommuteParam built from the AddressParam at construction. Each edit calls copy() on it, sets one
 * field and sends the result. Responses that arrive after the view is detached are ignored. Loads
 * report success or failure to the host activity, while updates show and hide a loading view and
 * show a toast on failure.
 */
package com.sdk.address.commute.presenter

import android.content.Context
import android.text.TextUtils
import com.didi.sdk.util.ToastHelper
import com.sdk.address.R
import com.sdk.address.model.CommuteInfoModel
import com.sdk.address.util.CommonAddressTrack
import com.sdk.address.util.LogUtil2
import com.sdk.address.util.NetworkErrorUtil
import com.sdk.poibase.AddressParam
import com.sdk.poibase.model.PoiCallback
import com.sdk.poibase.model.commute.CommuteInfo
import com.sdk.poibase.model.commute.CommuteParam
import com.sdk.poibase.model.commute.CommuteResult
import java.io.IOException

class TripRemindPresenter(
    mTargetView: ITripRemindContract.IView,
    mContext: Context,
    mAddressParam: AddressParam<*, *>
) :
    ITripRemindContract.IPresenter {
    private val targetView =mTargetView
    private val context = mContext
    private val addressParam = mAddressParam
    private val commuteInfoModel = CommuteInfoModel(mContext)
   /**
    * 转换参数
    */
    private val commuteParam = CommuteParam.getCommuteParam(mAddressParam)

    override fun getCommuteInfo() {
        LogUtil2.d(TAG, "getCommuteInfo()")
        commuteInfoModel.getCommuteInfo(commuteParam, object : PoiCallback<CommuteResult> {
            override fun onSuccess(commuteResult: CommuteResult?) {
                LogUtil2.d(TAG, "onSuccess() commuteResult== $commuteResult")
                var commuteInfo: CommuteInfo? = null
                // The also block captures commuteInfo during the null check, which is why the
                // later reads use !!. A null result, a null commuteInfo or a nonzero errno all
                // fall through to onFail(null), so the host is told false, just as on a transport
                // error.
                if ((commuteResult!= null && commuteResult.commuteInfo.also { commuteInfo = it } != null)) {
                if (commuteResult.errno == 0) {
                   // Returning here skips notifyHostActivityResult entirely, so the host gets
                   // neither true nor false.
                   if (targetView.isDetached()) {
                            return
                       }
                        // An empty time is not pushed, so the view keeps whatever it already shows
                        // for that field.
                        if (!TextUtils.isEmpty(commuteInfo!!.toWorkTime)) {
                            /*通勤去工作时间*/
                            targetView.updateWorkTime2(commuteInfo!!.toWorkTime)
                        }
                        if (!TextUtils.isEmpty(commuteInfo!!.toHomeTime)) {
                            /*通勤回家时间*/
                            targetView.updateHomeTime2(commuteInfo!!.toHomeTime)
                        }
                        /*通勤提醒开关*/
                        targetView.showTripMessageTips(commuteInfo!!.isTripMessageTipsOpen == 1)
                        targetView.notifyHostActivityResult(true)
                        return
                    }
                }
                onFail(null)
            }

            override fun onFail(ex: IOException?) {
                LogUtil2.d(TAG, "onFail() Error: $ex")
                if (targetView.isDetached()) {
                    return
                }
                targetView.notifyHostActivityResult(false)
            }
        })
    }

    override fun updateWorkTime(oldTime: String, newTime: String?) {
        LogUtil2.d(TAG, "updateWorkTime() oldTime== $oldTime  newTime== $newTime")
        // A null, empty or unchanged time returns before any request, so no loading view appears.
        // For example, an oldTime and newTime that are both "08:30" send nothing.
        newTime ?: return
        if (newTime.isEmpty()) {
            return
        }
        if (TextUtils.equals(oldTime, newTime)) {
            return
        }
        val newCommuteParam = commuteParam.copy()
        newCommuteParam.toWorkTime = newTime
        // The view text changes only after the server accepts the new time.
        updateCommuteInfo(newCommuteParam) {
            targetView.updateWorkTime2(newTime)
        }
    }

    /**
     * Same guards and flow as updateWorkTime, applied to the home time field.
     */
    override fun updateHomeTime(oldTime: String, newTime: String?) {
        LogUtil2.d(TAG, "updateHomeTime() oldTime== $oldTime  newTime== $newTime")
        newTime ?: return
        if (newTime.isEmpty()) {
            return
        }
        if (TextUtils.equals(oldTime, newTime)) {
            return
        }
        val newCommuteParam = commuteParam.copy()
        newCommuteParam.toHomeTime = newTime
        updateCommuteInfo(newCommuteParam) {
            targetView.updateHomeTime2(newTime)
        }
    }

    override fun updateTripMessageTips(isSwitchOn: Boolean) {
        // There is no check for an unchanged state, so every call sends a request. The Boolean
        // becomes 1 or 0, and that same number goes to the tracking call after success.
        val newCommuteParam = commuteParam.copy()
        newCommuteParam.commute_push_switch = if (isSwitchOn) 1 else 0
        updateCommuteInfo(newCommuteParam) {
            targetView.showTripMessageTips(isSwitchOn)
            /*通勤消息埋点*/
            CommonAddressTrack.track(CommonAddressTrack.BUSINESS_LINE_WYC, CommonAddressTrack.FUNCTION_NAME_COMMUTE_MSG, newCommuteParam.commute_push_switch)
        }
    }

    /**
     * 提交更新后的通勤信息，成功后调用 onSuccessCallback
     */
    private fun updateCommuteInfo(newCommuteParam: CommuteParam, onSuccessCallback: () -> Unit) {
        LogUtil2.d(TAG, "getCommuteInfo()")
        // This loading view is hidden on every outcome, unless the view is detached by the time
        // the callback runs.
        targetView.showLoadingView2(true)
        commuteInfoModel.updateCommuteInfo(newCommuteParam, object : PoiCallback<CommuteResult> {
            override fun onSuccess(commuteResult: CommuteResult?) {
                LogUtil2.d(TAG, "onSuccess() commuteResult== $commuteResult")
                // A null result or a nonzero errno is routed through onFail(null), so it gets the
                // same hide-and-toast handling as a failed request.
                if (commuteResult == null || commuteResult.errno != 0) {
                    onFail(null)
                    return
                }
                if (targetView.isDetached()) {
                    return
                }
                targetView.hideLoadingView()
                // The caller's view update runs only on errno 0, after the loading view is hidden.
                onSuccessCallback()

            }

            override fun onFail(ex: IOException?) {
                LogUtil2.d(TAG, "onFail() Error: $ex")
                if (targetView.isDetached()) {
                    return
                }
                targetView.hideLoadingView()
                // Failures change no view state, so the view keeps showing the previous value.
                if (NetworkErrorUtil.isNetworkError(ex)) {
                    ToastHelper.showToast(context, R.string.poi_one_address_error_net)
                } else {
                    ToastHelper.showToast(context, R.string.poi_one_address_error_message)
                }
            }
        })
    }

    companion object {
        private const val TAG = "TripRemindPresenter"
    }

}
