/*
 * Routes an intercept model to one action chosen by its numeric type. Types 1–3 show a dialog, 4
 * opens a URL, 5 starts face verification and 7 shows the audio recorder guide. The host is the
 * top activity, or the AppContextHolder activity if there is none. The method returns false when
 * the param, the model or the data a branch needs is missing, or the type is unknown; otherwise it
 * starts the action and returns true. A face result comes back later through handleResult.
 */
package com.didi.sdk.business.core.carstatus.common

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import com.didi.sdk.business.api.AppContextProvider
import com.didi.sdk.business.api.AppContextHolder
import com.didi.sdk.business.api.BusinessRouter
import com.didi.sdk.business.api.DialogService
import com.didi.sdk.business.api.FaceApi
import com.didi.sdk.business.api.FaceServiceProvider
import com.didi.sdk.business.core.carstatus.api.model.InterceptParam
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecorderProvider
import com.didi.sdk.tools.utils.ActivityUtils
import com.didi.sdk.tools.utils.StringUtils
import kotlin.jvm.JvmStatic

object CommonInterceptProcessor {
    @JvmStatic
    fun handleIntercept(param: InterceptParam?): Boolean {
        // A null param or model returns false before any host lookup.
        val m = param?.model ?: return false
        // Falls back to AppContextHolder when no top activity is known.
        val hostActivity = AppContextProvider.getInstance().topActivity
            ?: AppContextHolder.getInstance().activity as Activity?

        when (m.type) {
            // 弹窗
            1,
            2,
            3
            -> {
                m.dialogInfo ?: return false
                if (ActivityUtils.isActivityDestroyed(hostActivity)) return false
                // The style change is written onto the model's own dialogInfo, so it stays on that
                // object after the call.
                m.dialogInfo?.apply { windowStyle = 1 }
                // The listener is passed through unchanged and may be null.
                DialogService.getInstance().showDialog(hostActivity!!, m.dialogInfo, param?.listener)
            }
            // 人脸识别
            5 -> {
                val otherData = m.otherData ?: return false
                // A bizCode of 0 or below falls back to 80000; for example, 0 becomes 80000 and 12
                // stays 12.
                FaceServiceProvider.getInstance().startFace(
                    FaceApi.FaceRequest.Builder()
                        .bizCode(if (otherData.bizCode > 0) otherData.bizCode else 80000)
                        .faceSession(otherData.faceSession)
                        .build()) { result: FaceApi.FaceResult -> handleResult(param, result) }
            }
            // 打开网页
            4 -> {
                val otherData = m.otherData
                if (StringUtils.isEmpty(otherData?.interruptUrl)) return false
                if (ActivityUtils.isActivityDestroyed(hostActivity)) return false
                BusinessRouter.getInstance().openUrl(hostActivity!!, otherData?.interruptUrl ?: "")
            }
            // 录音
            7 -> {
                if (ActivityUtils.isActivityDestroyed(hostActivity)) return false
                // A host that is not a FragmentActivity makes the guide receive null.
                AudioRecorderProvider.getGuide()
                    .show(if (hostActivity is FragmentActivity) hostActivity else null, null)
            }
            else -> return false
        }
        // True means the action was started, not that it finished.
        return true
    }

    /**
     * The result is dropped if param or its resultCallback is null, and only result.response is
     * forwarded.
     */
    private fun handleResult(param: InterceptParam?, result: FaceApi.FaceResult) {
        param?.resultCallback?.onResult(result.response)
    }
}
