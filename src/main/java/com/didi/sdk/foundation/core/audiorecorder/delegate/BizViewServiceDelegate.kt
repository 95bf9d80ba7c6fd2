/*
 * Builds the microphone-permission prompts (a tips card, a toast and several dialogs) by fetching
 * a BizViewService from the supplied function on every call. When that function returns null, each
 * method does nothing and returns null. The four public dialog methods differ only in their
 * content string and extra callbacks. All of them go through showDialog, which adds the title and
 * button texts, logs, and records in preferences whether the dialog was created and which button
 * was pressed for the scene. The trip-check dialog also arms a delayed task that clears the trip
 * check unless a button press cancels it first.
 */
package com.didi.sdk.foundation.core.audiorecorder.delegate

import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.didi.sdk.foundation.core.audiorecorder.AudioRecordBizHolder
import com.didi.sdk.foundation.core.audiorecorder.R
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig
import com.didi.sdk.foundation.core.audiorecorder.mic_permission.MicPermissionChecker
import com.didi.sdk.tools.utils.Schedulers

/**
 * The supplier is called again by every method instead of being cached, so a service that appears
 * or goes away later is seen on the next call.
 */
class BizViewServiceDelegate(
    private val _acquireBizViewService: () -> AudioRecordServiceConfig.AudioRecordBizManagers.BizViewService?
) {
    fun createPermissionFloatCard(context: Context): AudioRecordServiceConfig.AudioRecordBizManagers.BizViewService.BizPermissionFloatCardView? {
        // Null when either the service or its card is missing, and that null is logged as well.
        val created = _acquireBizViewService()?.createPermissionCard(context)
        AudioRecordBizHolder.instance.logger().info("BizViewServiceDelegate -> 创建麦克风权限申请提示卡片组件：$created")
        return created
    }

    fun showToast(msg: String) {
        _acquireBizViewService()?.showToast(msg)
    }

    // Names the permission checker uses: the tips card, a toast, and the listening scene's dialog
    // (denied while online: the driver is ended off automatically).
    fun getPermissionFloatCardView(context: Context) = createPermissionFloatCard(context)
    fun showTips(msg: String) = showToast(msg)
    fun showListeningDialog(curPage: FragmentActivity, scene: Int, positiveBtnClickListener: Runnable? = null) =
        showAutoEndOffDialog(curPage, scene, positiveBtnClickListener)

    fun showDefaultDialog(
        curPage: FragmentActivity,
        @MicPermissionChecker.InternalMicPermisCheckScene scene: Int,
        positiveBtnClickListener: Runnable? = null
    ): AudioRecordServiceConfig.AudioRecordBizManagers.BizViewService.BizDialog? {
        return showDialog(
            curPage,
            scene,
            curPage.resources.getString(R.string.hh_mic_permission_tips_dialog_content_for_default),
            {
                positiveBtnClickListener?.run()
            }
        )
    }

    fun showTripCheckDialog(
        curPage: FragmentActivity,
        @MicPermissionChecker.InternalMicPermisCheckScene scene: Int,
        positiveBtnClickListener: Runnable? = null
    ): AudioRecordServiceConfig.AudioRecordBizManagers.BizViewService.BizDialog? {
        // The timeout is posted before showDialog runs, so it is armed even when no dialog gets
        // created; 180 * 1000 gives 180000 ms, which is three minutes.
        Schedulers.instance.postDelayed(_tripDialogTimeoutTask, TRIP_TIPS_DIALOG_TIMEOUT_DURATION_IN_MILLIS)
        return showDialog(
            curPage,
            scene,
            curPage.resources.getString(R.string.hh_mic_permission_tips_dialog_content_for_trip_check),
            {
                // Each of the two buttons removes the pending timeout, so clearTripCheck runs only
                // when the dialog is left unanswered for the whole duration.
                Schedulers.instance.removeCallbacks(_tripDialogTimeoutTask)
                positiveBtnClickListener?.run()
            },
            { Schedulers.instance.removeCallbacks(_tripDialogTimeoutTask) }
        )
    }

    fun showStartOffDialog(
        curPage: FragmentActivity,
        @MicPermissionChecker.InternalMicPermisCheckScene scene: Int,
        positiveBtnClickListener: Runnable? = null
    ): AudioRecordServiceConfig.AudioRecordBizManagers.BizViewService.BizDialog? {
        return showDialog(
            curPage,
            scene,
            curPage.resources.getString(R.string.hh_mic_permission_tips_dialog_content_for_start_off),
            {
                positiveBtnClickListener?.run()
            }
        )
    }

    fun showAutoEndOffDialog(
        curPage: FragmentActivity,
        @MicPermissionChecker.InternalMicPermisCheckScene scene: Int,
        positiveBtnClickListener: Runnable? = null
    ): AudioRecordServiceConfig.AudioRecordBizManagers.BizViewService.BizDialog? {
        return showDialog(
            curPage,
            scene,
            curPage.resources.getString(R.string.hh_mic_permission_tips_dialog_content_for_auto_end_off),
            {
                positiveBtnClickListener?.run()
            }
        )
    }

    private fun showDialog(
        curPage: FragmentActivity,
        @MicPermissionChecker.InternalMicPermisCheckScene scene: Int,
        content: String,
        positiveBtnClickCallback: Runnable?,
        negativeBtnClickCallback: Runnable? = null
    ): AudioRecordServiceConfig.AudioRecordBizManagers.BizViewService.BizDialog? {
        val resources = curPage.resources
        // The scene int is turned into text only for logging; the same int is the key for every
        // preference write below.
        AudioRecordBizHolder.instance.logger().info("BizViewServiceDelegate -> 展示${MicPermissionChecker.describeScene(scene)}-麦克风权限提醒弹窗")
        return _acquireBizViewService()?.createDialog(
            curPage,
            resources.getString(R.string.hh_mic_permission_tips_dialog_title),
            content,
            resources.getString(R.string.hh_mic_permission_tips_dialog_btn_go_settings),
            {
                AudioRecordBizHolder.instance.logger().info("BizViewServiceDelegate -> ${MicPermissionChecker.describeScene(scene)}-麦克风权限提醒弹窗“去设置”按钮点击")
                // The settings button stores true for the scene and the cancel button stores
                // false, so the preference holds the last button chosen.
                AudioRecordBizHolder.instance.preferences().setTipsShown(scene, true)
                positiveBtnClickCallback?.run()
            },
            resources.getString(R.string.hh_mic_permission_tips_dialog_btn_cancel),
            {
                AudioRecordBizHolder.instance.logger().info("BizViewServiceDelegate -> ${MicPermissionChecker.describeScene(scene)}-麦克风权限提醒弹窗“取消”按钮点击")
                AudioRecordBizHolder.instance.preferences().setTipsShown(scene, false)
                negativeBtnClickCallback?.run()
            }
        ).apply {
            // Inside apply, this is the nullable dialog from createDialog, so visibility is
            // written as false when the service or dialog is missing, replacing any earlier true
            // for that scene.
            AudioRecordBizHolder.instance.preferences().setDialogVisible(scene, this != null)
        }
    }

    // 行程检查弹窗超时未被处理时执行
    private val _tripDialogTimeoutTask = Runnable {
        AudioRecordBizHolder.instance.preferences().clearTripCheck()
    }

    companion object {
        /**
         * Delay in milliseconds used by showTripCheckDialog.
         */
        const val TRIP_TIPS_DIALOG_TIMEOUT_DURATION_IN_MILLIS = 180 * 1000L
    }
}
