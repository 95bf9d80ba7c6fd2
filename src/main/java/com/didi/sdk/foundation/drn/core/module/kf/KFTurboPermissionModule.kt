/*
 * Answers React Native permission queries. A type string (audio, location or camera) is mapped to
 * Android permissions, and the module reports whether the app holds them. A separate call reports
 * whether app notifications are enabled. Both checks return maps shaped as {data: {status}}, where
 * status starts at 2 (refused) and becomes 3 only when the check passes. The context used for
 * checks comes from AppContextProvider, not from the React context.
 */
package com.didi.sdk.foundation.drn.core.module.kf

import android.Manifest
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import com.didi.beatles.im.access.notify.NotificationUtils
import com.didi.drn.codegen.kfdrnturbosspec.NativeTurboPermissionSpec
import com.didi.sdk.business.api.AppContextProvider
import com.didi.sdk.business.api.AppLogger
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReadableMap
import com.facebook.react.bridge.WritableMap
import com.facebook.react.bridge.WritableNativeMap

/**
 *KFTurboPermissionModule
 */
class KFTurboPermissionModule(reactContext: ReactApplicationContext?) :
    NativeTurboPermissionSpec(reactContext) {

    companion object {
        private val locationPermissions = arrayOf(
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION
        )
        private val cameraPermissions = arrayOf(Manifest.permission.CAMERA)
        private val recordAudioPermissions = arrayOf(Manifest.permission.RECORD_AUDIO)
        /**
         * Keys are the type strings sent from script code; an unknown or null type finds no entry
         * and leaves the status at refused.
         */
        val typePermissionMap: Map<String?, Array<String>?> = mapOf(
            "audio" to recordAudioPermissions,
            "location" to locationPermissions,
            "camera" to cameraPermissions
        )

        /**
         * These values are written into data.status: 2 means not granted and 3 means granted.
         */
        private const val REFUSE_PERMISSSION = 2
        private const val ARGEE_PERMISSSION = 3
    }


    init {
        AppLogger.getInstance().info("KFTurboPermissionModule init")
    }

    override fun requestAuth(readableMap: ReadableMap, promise: Promise) {
        AppLogger.getInstance().info("KFTurboPermissionModule requestAuth()")
    }

    override fun getAuthStatusSync(readableMap: ReadableMap): WritableMap {
        AppLogger.getInstance().info("KFTurboPermissionModule getAuthStatusSync() " + readableMap)
        val ret = WritableNativeMap()
        val data = WritableNativeMap().apply {
            // Refused is the default, so an unmatched type or a caught exception still yields
            // status 2.
            putInt("status", REFUSE_PERMISSSION)
        }
        try {
            val permission = (typePermissionMap[readableMap.getString("type")])
            permission?.let {
                val context = AppContextProvider.getInstance().appContext
                // Only the first entry of the array is checked; for location that is
                // ACCESS_COARSE_LOCATION.
                if (ContextCompat.checkSelfPermission(
                        context,
                        permission[0]
                    ) == PackageManager.PERMISSION_GRANTED
                ) {
                    //有权限
                    data.putInt("status", ARGEE_PERMISSSION)
                }
            }
        } catch (e: Exception) {
            // Errors from reading type or from the permission check are logged, and the default
            // refused status is returned.
            AppLogger.getInstance().error("KFTurboPermissionModule getAuthStatusSync() " + e)
        }
        ret.putMap("data", data)
        return ret

    }

    /**
     * Sends the same {data: {status}} shape as getAuthStatusSync, but through the promise; this
     * method never calls reject.
     */
    override fun getNotificationAuthStatusAsync(promise: Promise) {
        AppLogger.getInstance().info("KFTurboPermissionModule getNotificationAuthStatusAsync()")
        val ret = WritableNativeMap()
        val data = WritableNativeMap().apply {
            putInt("status", REFUSE_PERMISSSION)
        }
        val notificationOpen =
            NotificationUtils.isAppNotificationEnabled(AppContextProvider.getInstance().appContext)
        // Enabled notifications give status 3; otherwise the status stays at 2.
        if (notificationOpen) {
            data.putInt("status", ARGEE_PERMISSSION)
        }
        ret.putMap("data", data)
        promise.resolve(ret)
    }

}
