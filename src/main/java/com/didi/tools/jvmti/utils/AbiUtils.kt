/*
 * Decides whether this device and process may run the feature, combining an inclusive SDK range, a
 * required ABI, a config switch and a process blacklist.
 */
package com.didi.tools.jvmti.utils

import android.content.Context
import android.os.Build
import android.text.TextUtils
import com.didi.tools.jvmti.config.JvmtiConfig
import com.didichuxing.security.safecollector.ProcessNameUtil

/**
 * Falls back to CPU_ABI, plus CPU_ABI2 when it is non-empty, below Lollipop or when SUPPORTED_ABIS
 * is empty.
 */
fun getSupportedAbis(): Array<String> = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && Build.SUPPORTED_ABIS.isNotEmpty()) {
    Build.SUPPORTED_ABIS
} else if (!TextUtils.isEmpty(Build.CPU_ABI2)) {
    arrayOf(Build.CPU_ABI, Build.CPU_ABI2)
} else {
    arrayOf(Build.CPU_ABI)
}

/**
 * Both bounds are inclusive, so minSdk 26 and maxSdk 30 accept SDK 26 through 30.
 */
fun versionCheck(minSdk: Int, maxSdk: Int, requireAbi: String): Boolean =
    if (Build.VERSION.SDK_INT in minSdk..maxSdk && getSupportedAbis().contains(requireAbi)) {
        true
    } else {
        false
    }

// The current process must not be one of the excluded processes.
fun permissionCheck(minSdk: Int, maxSdk: Int, requireAbi: String, context: Context): Boolean =
    if (versionCheck(minSdk, maxSdk, requireAbi) &&
        JvmtiConfig.isEnabled() &&
        ProcessNameUtil.getProcessName(context) !in JvmtiConfig.getProcessBlackList()
    ) true else false
