/*
 * Sends hook-related diagnostic events to the tracker, each tagged with the fixed SDK version and
 * the device model. The error and init-error reports check a stored flag first and set it after
 * sending, so once that flag reads true they send nothing. The message and abort reports send on
 * every call with a type and message from the caller.
 */
package com.didi.tools.performance.hook.utils

import com.didichuxing.omega.sdk.init.OmegaSDK
import com.didichuxing.security.safecollector.ProcessNameUtil

class ReportUtils {
    companion object {

        /**
         * Type codes for reportTIHookMsg; the abort codes below reuse the values 0 to 2, so a code
         * only has meaning together with the event it is sent under.
         */
        const val TYPE_TI_HOOK_NO_START_ERROR = "0"
        const val TYPE_TI_HOOK_START_ERROR = "1"
        const val TYPE_TI_HOOK_GET_INFO_ERROR = "2"
        const val TYPE_TI_HOOK_GET_INFO_CHECK = "3"
        const val TYPE_TI_HOOK_INIT_CHECK = "4"
        /**
         * Type codes for reportThreadSuspendAbortHook.
         */
        const val TYPE_ABORT_HOOK_ERROR = "0"
        const val TYPE_ABORT_HOOK_INIT = "1"
        const val TYPE_ABORT_HOOK_TIME_OUT = "2"

        private const val HOOK_IO_THREAD_MSG = "tech_hook_io_thread_msg"
        private const val TECH_HOOK_IO_THREAD_ERROR = "tech_hook_io_thread_error"
        private const val TECH_HOOK_IO_THREAD_INIT_ERROR = "tech_hook_io_thread_init_error"
        private const val THREAD_SUSPEND_ABORT_HOOK = "tech_thread_suspend_abort_hook"

        /**
         * Sent as sdk_ver in every event built here.
         */
        private const val SDK_VER = "0.1.9"

        @JvmStatic
        fun reportHookError(allow: Boolean) {
            // This early exit makes the report one-shot; the flag is written only after trackEvent
            // returns, so if trackEvent throws the flag stays unset and a later call tries again.
            if (SpUtils.instance.getBoolean("is_reported", false)) return

            val paramsMap = HashMap<String, Any>()
            paramsMap["allow"] = allow
            paramsMap["sdk_ver"] = SDK_VER
            paramsMap["model"] = ProcessNameUtil.getDeviceModel().toString()
            OmegaSDK.trackEvent(
                TECH_HOOK_IO_THREAD_ERROR,
                paramsMap
            )

            SpUtils.instance.putBoolean("is_reported", true)
        }

        @JvmStatic
        fun reportInitError() {
            // Uses its own flag, separate from is_reported, so init errors are reported once
            // independently of hook errors.
            if (SpUtils.instance.getBoolean("is_init_reported", false)) return

            val paramsMap = HashMap<String, Any>()
            paramsMap["sdk_ver"] = SDK_VER
            paramsMap["model"] = ProcessNameUtil.getDeviceModel().toString()
            OmegaSDK.trackEvent(
                TECH_HOOK_IO_THREAD_INIT_ERROR,
                paramsMap
            )

            SpUtils.instance.putBoolean("is_init_reported", true)
        }

        @JvmStatic
        fun reportTIHookMsg(type: String, msg: String) {
            val paramsMap = HashMap<String, Any>()
            paramsMap["type"] = type
            paramsMap["msg"] = msg
            paramsMap["sdk_ver"] = SDK_VER
            paramsMap["model"] = ProcessNameUtil.getDeviceModel().toString()
            OmegaSDK.trackEvent(
                HOOK_IO_THREAD_MSG,
                paramsMap
            )
        }

        @JvmStatic
        fun reportThreadSuspendAbortHook(type: String, msg: String) {
            val paramsMap = HashMap<String, Any>()
            paramsMap["type"] = type
            paramsMap["msg"] = msg
            paramsMap["sdk_ver"] = SDK_VER
            paramsMap["model"] = ProcessNameUtil.getDeviceModel().toString()
            OmegaSDK.trackEvent(
                THREAD_SUSPEND_ABORT_HOOK,
                paramsMap
            )
        }

    }

}
