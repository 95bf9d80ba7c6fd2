/*
 * Decides, from remote Apollo toggles, whether each of three hooks may run in the current process.
 * Each check first requires its toggle to be on, then reads a comma-separated list from the
 * toggle's experiment and compares every trimmed entry with the name from ProcessNameUtil.
 * getIsAllow lets only listed processes through, while the other two checks block listed
 * processes. Nothing is cached, so each call queries the toggle and the process name again.
 */
package com.didi.tools.performance.hook.utils

import android.text.TextUtils
import com.didichuxing.apollo.sdk.Apollo
import com.didichuxing.security.safecollector.ProcessNameUtil

class ApolloUtils {

    companion object {
        private const val HOOK_IO_THREAD_COUNT = "hook_io_thread_count"

        private const val THREAD_SUSPEND_ABORT_HOOK = "thread_suspend_abort_hook"

        private const val HOOK_IO_THREAD_COUNT_CHECK = "hook_io_thread_count_check"

        private const val WHITE_MODELS = "white_models"

        private const val BLACK_MODELS = "black_models"

        /**
         * Allowed when the toggle is on and the white list is empty or contains the current entry.
         */
        @JvmStatic
        fun getIsAllow(): Boolean {
            val toggle = Apollo.getToggle(HOOK_IO_THREAD_COUNT, false)
            if (!toggle.allow()) {
                return false
            }
            val white: String = toggle.getExperiment().getParam(WHITE_MODELS, "") as String
            // An empty list means no restriction, so every process passes once the toggle is on.
            if (TextUtils.isEmpty(white)) {
                return true
            }
            val processName = ProcessNameUtil.getProcessName()
            // With "com.a, com.b" the entries become "com.a" and "com.b" after trimming, so spaces
            // after commas still match.
            val models: List<String> = white.split(",")
            for (model in models) {
                val string = model.trim()
                // Blank entries, as in "com.a,,com.b", are skipped, so they never match an empty
                // process name; the match is exact and case-sensitive.
                if (!TextUtils.isEmpty(string) && TextUtils.equals(string, processName)) {
                    return true
                }
            }
            return false
        }

        /**
         * Allowed when the toggle is on and the current entry is not in the black list.
         */
        @JvmStatic
        fun getThreadSuspendAbortHookAllow(): Boolean {
            val toggle = Apollo.getToggle(THREAD_SUSPEND_ABORT_HOOK, false)
            if (!toggle.allow()) {
                return false
            }
            // The list is read from this toggle's own experiment, so it is separate from the list
            // used by getIsAllowCheck, even though both use the same key.
            val black: String = toggle.getExperiment().getParam(BLACK_MODELS, "") as String
            if (TextUtils.isEmpty(black)) {
                return true
            }
            val processName = ProcessNameUtil.getProcessName()
            val models: List<String> = black.split(",")
            for (model in models) {
                val string = model.trim()
                if (!TextUtils.isEmpty(string) && TextUtils.equals(string, processName)) {
                    // One matching entry is enough to block the process even though the toggle is
                    // on.
                    return false
                }
            }
            return true
        }

        /**
         * Allowed when the toggle is on and the current entry is not in the black list.
         */
        @JvmStatic
        fun getIsAllowCheck(): Boolean {
            val toggle = Apollo.getToggle(HOOK_IO_THREAD_COUNT_CHECK, false)
            if (!toggle.allow()) {
                return false
            }
            // The same blocking rules as getThreadSuspendAbortHookAllow apply, but they are driven
            // by the check toggle and its own list.
            val black: String = toggle.getExperiment().getParam(BLACK_MODELS, "") as String
            if (TextUtils.isEmpty(black)) {
                return true
            }
            val processName = ProcessNameUtil.getProcessName()
            val models: List<String> = black.split(",")
            for (model in models) {
                val string = model.trim()
                if (!TextUtils.isEmpty(string) && TextUtils.equals(string, processName)) {
                    return false
                }
            }
            return true
        }
    }


}
