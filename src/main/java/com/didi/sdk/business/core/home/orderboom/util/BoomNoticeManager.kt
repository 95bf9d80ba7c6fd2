/*
 * Adds an order-boom notice. When notifications are off, a dialog first asks the user to turn them
 * on in settings; when they are on, the calendar permission is requested. Both routes end in
 * callApiAddOrderBoomNotice, which sends the request on a coroutine. Every outcome passes through
 * one wrapped callback that gives the caller the result and shows a success or failure toast.
 */
package com.didi.sdk.business.core.home.orderboom.util

import com.didi.sdk.business.api.TopActivityProvider
import com.didi.sdk.business.api.AppStateMonitor
import com.didi.sdk.business.api.AppStateService
import com.didi.sdk.business.api.DialogServiceProvider
import com.didi.sdk.business.api.PermissionApi
import com.didi.sdk.business.api.PermissionManager
import com.didi.sdk.business.api.ToastApi
import com.didi.sdk.business.api.UiService
import com.didi.sdk.business.core.home.R
import com.didi.sdk.business.core.home.api.HomeBusinessServiceProvider.OnAddNoticeCallback
import com.didi.sdk.business.core.home.api.OrderBoomBiz
import com.didi.sdk.business.core.home.api.model.CalendarNoticeInfo
import com.didi.sdk.business.core.home.util.CalendarUtil
import com.didi.sdk.foundation.tools.NotificationUtil
import com.didi.sdk.foundation.tools.getResString
import com.didi.sdk.tools.utils.ActivityUtils
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

object BoomNoticeManager {

    fun addOrderBoomNotice(info: CalendarNoticeInfo?, callback: OnAddNoticeCallback?) {

        // Wrapping the callback here means every later branch reports through notifyAddResult, so
        // each result also shows a toast, even when the caller's callback is null.
        val resultCallback = OnAddNoticeCallback { success ->
            notifyAddResult(callback, success)
        }

        if (NotificationUtil.isNotificationEnabled() == false) {
            handleNotificationProcess(info, resultCallback)
        } else {
            requestNotificationPermission(info, resultCallback)
        }
    }

    private fun notifyAddResult(callback: OnAddNoticeCallback?, success: Boolean) {
        callback?.onResult(success)
        if (success) {
            ToastApi.getInstance().showSuccess(
                getResString(R.string.hh_home_add_notice_success)
            )
        } else {
            ToastApi.getInstance().showFail(
                getResString(R.string.hh_home_add_notice_fail)
            )
        }
    }

    private fun handleNotificationProcess(info: CalendarNoticeInfo?, callback: OnAddNoticeCallback?) {
        val top = TopActivityProvider.getInstance().getTopActivity()
        // Without a usable top activity there is nothing to host the dialog, so failure is
        // reported at once.
        if (ActivityUtils.isActivityInvalid(top)) {
            callback?.onResult(false)
            return
        }

        val dialogInfo = DialogServiceProvider.DialogInfo.Builder().setTitle(
            getResString(R.string.hh_home_notification_permission_tips_window_title)
        ).setContent(
            getResString(R.string.hh_home_notification_permission_tips_window_content)
        ).addButton(
            DialogServiceProvider.DialogInfo.DialogButtonInfo.Builder().setText(
                getResString(R.string.hh_home_not_open)
            ).setType(2).build()
        ).addButton(
            DialogServiceProvider.DialogInfo.DialogButtonInfo.Builder().setText(
                getResString(R.string.hh_home_go_open)
            ).setType(1).setHighlighted(true).build()
        )

        // The click lambda gets the button type set above: 1 for the highlighted go-open button, 2
        // for not-open.
        val dialog = UiService.getInstance().showDialog(
            top, dialogInfo.build(),
            { buttonType, _, _ -> onDialogButtonClick(callback, info, buttonType) })
        // A null dialog is treated as not shown, so failure is reported here instead of waiting
        // for a click.
        if (dialog == null) {
            callback?.onResult(false)
        }
    }

    private fun onDialogButtonClick(
        callback: OnAddNoticeCallback?,
        info: CalendarNoticeInfo?,
        buttonType: Int
    ) {
        // Type 1 is the "go open" button of the permission dialog
        if (buttonType == 1) {
            // The block passed to openNotificationSettings shows the setting-failure toast;
            // NotificationUtil decides when it runs.
            NotificationUtil.openNotificationSettings {
                ToastApi.getInstance()
                    .showFail(
                        getResString(R.string.hh_home_notification_open_setting_fail_tip)
                    )
            }
            // This listener resumes the flow on the next app-state change to 1. It checks
            // notifications again before calling the API.
            AppStateMonitor.getInstance().registerListener(
                AddNoticeCallback(callback) {
                    callApiAddOrderBoomNotice(info, callback)
                })
        } else {
            // Any button type other than 1, including not-open, reports failure.
            callback?.onResult(false)
        }
    }

    private fun requestNotificationPermission(info: CalendarNoticeInfo?, callback: OnAddNoticeCallback?) {
        PermissionManager.getInstance().requestPermission(
            PermissionManager.getInstance().getPermissions().calendar(),
            object : PermissionApi.Listener {
                override fun onGranted(permission: PermissionApi.Permission?) {
                    // The API is called whether the permission is granted or denied. Granting only
                    // adds the local calendar event, which is skipped when info cannot be
                    // converted.
                    callApiAddOrderBoomNotice(info, callback)
                    val data = CalendarUtil.toCalendarEvent(info) ?: return
                    CalendarUtil.addEvent(data)
                }

                override fun onDenied(permission: PermissionApi.Permission?) {
                    callApiAddOrderBoomNotice(info, callback)
                }
            })
    }

    private fun callApiAddOrderBoomNotice(info: CalendarNoticeInfo?, callback: OnAddNoticeCallback?) {
        // Shown here; AddOrderBoomNoticeCallback hides it on both response and error.
        UiService.getInstance().showLoading()

        GlobalScope.launch {
            val boomBiz = OrderBoomBiz()
            // A null info or field is sent as an empty string, so the request still goes out.
            val boomDate = info?.boomDate ?: ""
            val boomRange = info?.boomRange ?: ""
            boomBiz.requestAddNotice(boomDate, boomRange, AddOrderBoomNoticeCallback(callback))
        }
    }

    /**
     * Single-use app-state listener. On state 1 it unregisters itself, then calls the API if
     * notifications are now enabled, or else reports failure. Other states are ignored and leave
     * it registered.
     */
    internal class AddNoticeCallback(private val callback: OnAddNoticeCallback?,
        private val callApiAddNotice: () -> Unit) : AppStateService.Listener {
        override fun onStateChanged(state: Int) {
            if (state == 1) {
                AppStateMonitor.getInstance().unregisterListener(this)
                if (NotificationUtil.isNotificationEnabled()) {
                    callApiAddNotice()
                } else {
                    callback?.onResult(false)
                }
            }
        }
    }
}
