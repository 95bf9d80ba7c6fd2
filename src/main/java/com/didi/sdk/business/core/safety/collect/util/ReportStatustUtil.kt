/*
 * Reads the current Wi-Fi, Bluetooth, location switch and location permission state and turns each
 * into a small integer code for reporting. Each function reads the state again on every call and
 * keeps nothing, so the functions can be called in any order.
 */
package com.didi.sdk.business.core.safety.collect.util

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.content.pm.PackageManager
import android.net.wifi.WifiManager
import androidx.core.content.ContextCompat
import com.didi.sdk.business.api.LocationStore
import com.didi.sdk.tools.utils.ktx.appContext
import com.peltelin.driver.util.SystemServiceUtil

object ReportStatustUtil {

    /**
     * 1 开启, 0 关闭, 2 无法获取
     */
    fun getWifiToggleStatus(): Int {
        // If the lookup returns null or an object that is not a WifiManager, the as? cast yields
        // null and the result is 2 rather than an exception.
        val wm = SystemServiceUtil.getSystemService(
            appContext.applicationContext,
            Context.WIFI_SERVICE
        ) as? WifiManager
            ?: return 2
        return if (wm.isWifiEnabled) {
            1
        } else {
            0
        }
    }

    /**
     * 1 开启, 0 关闭
     */
    fun getLocateToggleStatus(): Int {
        // Only a switch state of exactly 0 counts as off; any other value, including unexpected
        // ones, reports 1.
        return if (LocationStore.getInstance().getLocationSwitchState() == 0) 0 else 1
    }

    /**
     * 1 开启, 0 关闭, 2 无法获取
     */
    fun getBluetoothToggleStatus(): Int {
        // A device with no Bluetooth adapter returns a null adapter, which falls through to 2.
        return BluetoothAdapter.getDefaultAdapter()?.isEnabled?.let {
            if (it) {
                1
            } else {
                0
            }
        } ?: kotlin.run {
            2
        }
    }

    /**
     * 精确与粗略定位权限均已授予时为 1, 否则为 0
     */
    fun getLocatePermsGrantStatus(): Int {
        val gpsPermsStatus =
            if (ContextCompat.checkSelfPermission(
                    appContext,
                    Manifest.permission.ACCESS_FINE_LOCATION
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                1
            } else {
                0
            }
        val netPermsStatus = if (ContextCompat.checkSelfPermission(
                appContext,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            1
        } else {
            0
        }
        // Bitwise and of two 0/1 flags: fine granted (1) with coarse denied (0) gives 0.
        return gpsPermsStatus and netPermsStatus
    }

    /**
     * "bonded" 为 1, 其余为 0
     */
    fun getBluetoothBondState(bondStateSystem: String? = null): Int {
       // Matching is exact and case-sensitive, so null (the default), "Bonded" or any unknown
       // string gives 0, the same as "unbonded".
       return when (bondStateSystem) {
            "bonded",
            -> {
                1
            }
            "unbonded" -> {
                0
            }
           else ->{
               0
           }
        }
    }
}
