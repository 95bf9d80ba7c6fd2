/*
 * Keeps the device's network state in volatile fields of one lazily made instance. The update and
 * set methods write these fields and the getters read them, each field on its own with no lock
 * across fields. init supplies the app id and the report callback; before it runs, the id is empty
 * and the callback does nothing. getDeviceId, getNetworkType and the Build getters read the
 * platform on every call and store nothing.
 */
package com.didiglobal.teemo

import android.annotation.SuppressLint
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.provider.Settings
import logging.Logger

internal const val TAG = "Teemo"

/**
 * The network state the monitor keeps (VPN interface, proxy, connection, signal level, device id,
 * network type) and what its report is made of; uploadCallback gets each report.
 */
class NetworkMonitor private constructor() {

    @Volatile private var vpnName = ""
    @Volatile private var proxy = ""
    @Volatile private var connected = false
    @Volatile private var signal = 0
    @Volatile private var deviceId = ""
    @Volatile private var networkType = ""
    @Volatile private var appId = ""
    @Volatile private var callback: (Teemo.UploadPayload) -> Unit = {}

    fun init(appId: String, callback: (Teemo.UploadPayload) -> Unit) {
        this.appId = appId
        this.callback = callback
    }

    fun updateVpnName(name: String) { vpnName = name }
    fun updateProxy(value: String) { proxy = value }
    fun updateConnected(value: Boolean) { connected = value }
    fun updateDeviceId(value: String) { deviceId = value }
    fun updateNetworkType(value: String) { networkType = value }
    fun setSignalLevel(level: Int) { signal = level }
    fun signalLevel(): Int = signal
    fun vpnName(): String = vpnName
    fun proxy(): String = proxy
    fun isConnected(): Boolean = connected

    /** A link whose properties arrived is up; the VPN/proxy state is logged with it. */
    fun refreshStatus() {
        connected = true
        Logger.i(TAG, "status vpn=$vpnName proxy=$proxy")
    }

    fun appId(): String = appId
    fun osVersion(): String = Build.VERSION.RELEASE ?: ""
    fun brand(): String = Build.BRAND ?: ""
    fun model(): String = Build.MODEL ?: ""
    fun uploadCallback(): (Teemo.UploadPayload) -> Unit = callback

    /**
     * A null ANDROID_ID becomes an empty string, and the value is not stored in deviceId.
     */
    @SuppressLint("HardwareIds")
    fun getDeviceId(context: Context): String =
        Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: ""

    fun getNetworkType(context: Context): String {
        // With no ConnectivityManager the result is "unknown", which is kept apart from "none",
        // meaning there is no active network.
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return "unknown"
        // From API 23 the transports are checked in order, so a network with both Wi-Fi and
        // cellular transports reports "wifi".
        if (Build.VERSION.SDK_INT >= 23) {
            val caps = cm.getNetworkCapabilities(cm.activeNetwork) ?: return "none"
            return when {
                caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> "wifi"
                caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> "cellular"
                caps.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> "ethernet"
                else -> "other"
            }
        }
        // Before API 23 the lowercased NetworkInfo type name is returned, so the labels differ
        // from the branch above: a mobile link gives "mobile", not "cellular".
        @Suppress("DEPRECATION")
        return cm.activeNetworkInfo?.typeName?.lowercase() ?: "none"
    }

    companion object {
        /**
         * lazy builds the one instance on first access with synchronized initialisation, and the
         * private constructor allows no other instance.
         */
        @JvmStatic
        val instance: NetworkMonitor by lazy { NetworkMonitor() }
    }
}
