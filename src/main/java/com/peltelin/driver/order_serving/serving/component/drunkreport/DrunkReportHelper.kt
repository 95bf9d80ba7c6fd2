/*
 * Sends a driver's drunk-passenger report answer for an order, and fetches the report question for
 * an order, by wrapping the network request callbacks into simple success/failure interfaces. A
 * response counts as success only when it is non-null, has errno 0 and carries data; anything
 * else, or a network error, goes to the failure callback. TripInfoPageReportCallback adds a local
 * broadcast on success for other listeners, and the private constructor leaves only the companion
 * functions to be called.
 */
package com.peltelin.driver.order_serving.serving.component.drunkreport

import com.didi.sdk.business.api.AppLogger
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetRequestCallback
import com.didi.sdk.foundation.tools.BroadcastUtil
import com.didi.sdk.tools.utils.StringUtils
import com.peltelin.driver.order_serving.serving.component.drunkreport.model.DrunkReportInfo
import com.peltelin.driver.order_serving.serving.component.drunkreport.model.DrunkReportResult

class DrunkReportHelper private constructor() {
    interface ReportCallback {

        /**
         * 上报成功
         *
         * @param info 上报结果
         */
        fun onReportSucceed(info: DrunkReportResult.Data)

        /**
         * 上报失败
         */
        fun onReportFailed()
    }

    interface RequestReportInfoCallback {

        /**
         * 获取上报问题信息成功
         *
         * @param info 上报问题信息
         */
        fun onGetReportInfo(info: DrunkReportInfo.Data)

        /**
         * 获取上报问题信息失败
         */
        fun onGetReportInfoFailed()
    }

    companion object {

        /** 上报成功，页面停留时间  */
        internal const val REPORT_RESULT_SHOW_DURATION_IN_SECOND = 3

        /**
         * Evaluates to 6000 (2 * 3 * 1000) as a Long.
         */
        internal const val REPORT_LOADING_TIMEOUT: Long = (2 * 3 * 1000).toLong()

        /**
         * Overload for Java callers; the cast below makes Kotlin pick the ReportCallback overload
         * instead of calling this one again, which would recurse without end.
         */
        @JvmStatic
        fun report(orderId: String?, questionId: String?, answerType: String, callback: TripInfoPageReportCallback) {
            report(orderId, questionId, answerType, callback as ReportCallback)
        }

        fun report(orderId: String?, questionId: String?, answerType: String?, callback: ReportCallback) {
            // The request is sent only when all three values pass the emptiness check; otherwise
            // the failure callback runs at once, before this method returns.
            if (!StringUtils.isEmpty(orderId) && !StringUtils.isEmpty(questionId) && !StringUtils.isEmpty(answerType)) {
                DrunkReportNetRequest.report(orderId!!, questionId!!, answerType!!, object : NetRequestCallback<DrunkReportResult> {
                    override fun onReceiveResponse(id: String?, result: DrunkReportResult?) {
                        // For example, errno 0 with null data is still reported as a failure.
                        if (result != null && result.errno == 0 && result.data != null) {
                            callback.onReportSucceed(result.data)
                        } else {
                            callback.onReportFailed()
                        }
                    }

                    // Error details in the response are not passed on; the caller only learns that
                    // the report failed.
                    override fun onReceiveError(id: String?, response: BaseNetResponse?) {
                        callback.onReportFailed()
                    }
                })
                // Without this return, the failure path below would also run after the request was
                // started.
                return
            }
            AppLogger.getInstance().info("", "report cancel")
            callback.onReportFailed()
        }

        /**
         * Unlike report, orderId is not checked before the request is sent.
         */
        fun requestWhenWaitPassenger(orderId: String, callback: RequestReportInfoCallback) {
            DrunkReportNetRequest.getReportInfo(orderId, object : NetRequestCallback<DrunkReportInfo> {
                override fun onReceiveResponse(id: String?, result: DrunkReportInfo?) {
                    if (result != null && result.errno == 0 && result.data != null) {
                        callback.onGetReportInfo(result.data)
                    } else {
                        callback.onGetReportInfoFailed()
                    }
                }

                override fun onReceiveError(id: String?, response: BaseNetResponse?) {
                    callback.onGetReportInfoFailed()
                }
            })
        }

        /**
         * Action sent by TripInfoPageReportCallback when a report succeeds.
         */
        internal const val ACTION_TRIP_DRUNK_REPORT_SUCCEED = "com.didi.sdk.business.api.action.drunk_report_succeed"
    }

    /**
     * Subclasses must implement onReportFailed; if they override onReportSucceed without calling
     * super, the broadcast is not sent.
     */
    abstract class TripInfoPageReportCallback : ReportCallback {
        override fun onReportSucceed(info: DrunkReportResult.Data) {
            BroadcastUtil.sendLocalBroadcast(ACTION_TRIP_DRUNK_REPORT_SUCCEED)
        }
    }


}
