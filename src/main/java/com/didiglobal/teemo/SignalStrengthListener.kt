/*
 * Stores the signal level reported by telephony in NetworkMonitor, and writes and logs it only
 * when it differs from the stored level.
 */
package com.didiglobal.teemo

import android.telephony.PhoneStateListener
import android.telephony.SignalStrength
import logging.Logger

@Suppress("unused", "DEPRECATION")
internal class SignalStrengthListener : PhoneStateListener() {

	override fun onSignalStrengthsChanged(signalStrength: SignalStrength?) {
		try {
			// A null SignalStrength reads as level 0 and GSM strength 99.
			val level = signalStrength?.level ?: 0
			val gsmStrength = signalStrength?.gsmSignalStrength ?: 99
			NetworkMonitor.instance.run {
				if (level != signalLevel()) {
					setSignalLevel(level)
					Logger.i(TAG, "Signal Level: $level, GSM Strength: $gsmStrength")
				}
			}
		} catch (e: Throwable) {
			Logger.e(TAG, "onSignalStrengthsChanged error", e)
		}
	}
}
