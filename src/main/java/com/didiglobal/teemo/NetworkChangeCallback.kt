/*
 * Feeds connectivity callbacks into the shared NetworkMonitor. When a network is lost, it clears
 * the VPN name and proxy and marks the network disconnected. When link properties change, it keeps
 * the interface name as the VPN name only for tun0 or ppp0, records the HTTP proxy, then refreshes
 * status. Every handler logs any Throwable and swallows it.
 */
package com.didiglobal.teemo

import android.net.ConnectivityManager
import android.net.LinkProperties
import android.net.Network
import logging.Logger

internal class NetworkChangeCallback : ConnectivityManager.NetworkCallback() {

	override fun onAvailable(network: Network) {
		try {
			Logger.d(TAG, "onAvailable network = $network")
		} catch (e: Throwable) {
			Logger.e(TAG, "onAvailable error", e)
		}
	}

	override fun onLost(network: Network) {
		try {
			Logger.d(TAG, "onLost network = $network")
			NetworkMonitor.instance.run {
				updateVpnName("")
				updateProxy("")
				updateConnected(false)
			}
		} catch (e: Throwable) {
			Logger.e(TAG, "onLost error", e)
		}
	}

	override fun onLinkPropertiesChanged(network: Network, linkProperties: LinkProperties) {
		try {
			Logger.d(TAG, "onLinkPropertiesChanged linkProperties = $linkProperties")
			val linkName = linkProperties.interfaceName
			NetworkMonitor.instance.run {
				// tun0 / ppp0 are the interfaces of an active VPN tunnel
				updateVpnName(if ("tun0" == linkName || "ppp0" == linkName) linkName else "")
				updateProxy(linkProperties.httpProxy?.run {
					"$host:$port"
				} ?: "")
				refreshStatus()
			}
		} catch (e: Throwable) {
			Logger.e(TAG, "onLinkPropertiesChanged error", e)
		}
	}
}
