/*
 * Runs as a plain function that builds an UploadPayload from the device id, the network type and
 * values held by NetworkMonitor. It then passes the payload to the monitor's upload callback and
 * logs any Throwable.
 */
package com.didiglobal.teemo

import android.content.Context
import logging.Logger

internal class UploadTask(private val context: Context) : () -> Unit {

	override fun invoke() {
		try {
			NetworkMonitor.instance.run {
				val deviceId = getDeviceId(context)
				val networkType = getNetworkType(context)
				val uploadInfo = Teemo.UploadPayload()
				uploadInfo.run {
					setAppId(appId())
					setDeviceId(deviceId)
					setOsVersion(osVersion())
					setNetworkType(networkType)
					setBrand(brand())
					setModel(model())
					setSignalLevel(signalLevel())
				}
				// These are saved only after the payload is filled, so a failure while building it
				// skips both updates.
				updateDeviceId(deviceId)
				updateNetworkType(networkType)
				Logger.i(TAG, "callback $uploadInfo")
				uploadCallback().invoke(uploadInfo)
			}
		} catch (e: Throwable) {
			Logger.e(TAG, "upload error", e)
		}
	}
}
