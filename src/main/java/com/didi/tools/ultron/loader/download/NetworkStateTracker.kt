/*
 * Turns the system's default-network callbacks into NetworkState values and pushes them to every
 * registered listener. The callback is registered once, when the first listener is added. No
 * current state is stored or replayed, so a listener only hears about changes reported after it
 * joined. Nothing in this class removes a listener or the callback.
 */
package com.didi.tools.ultron.loader.download

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities

/**
 * Follows the default network and tells listeners whether it is connected and whether the system
 * validated it (reached the internet).
 */
class NetworkStateTracker(context: Context) {

    interface StateListener<T> {
        fun onStateChanged(state: T)
    }

    class NetworkState(private val connected: Boolean, private val validated: Boolean) {
        fun isConnected() = connected
        fun isValidated() = validated
        override fun toString() = "NetworkState(connected=$connected, validated=$validated)"
    }

    private val connectivityManager =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    private val listeners = mutableListOf<StateListener<NetworkState?>>()

    fun addListener(listener: StateListener<NetworkState?>) {
        // The add and the first-listener test run under one lock, so exactly one caller sees size
        // 1 and registers the callback.
        val first = synchronized(listeners) {
            listeners.add(listener)
            listeners.size == 1
        }
        if (first) {
            connectivityManager.registerDefaultNetworkCallback(object : ConnectivityManager.NetworkCallback() {
                override fun onCapabilitiesChanged(network: Network, caps: NetworkCapabilities) {
                    // Connected means the network has the INTERNET capability; validated means it
                    // has VALIDATED. For example, a network with INTERNET that is not yet
                    // validated gives NetworkState(true, false).
                    notifyState(NetworkState(
                        caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET),
                        caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)))
                }

                override fun onLost(network: Network) {
                    // Losing the default network reports both flags false.
                    notifyState(NetworkState(false, false))
                }
            })
        }
    }

    private fun notifyState(state: NetworkState) {
        // Listeners are called on a snapshot taken outside the lock. A listener can therefore add
        // another listener from inside onStateChanged without disturbing the loop, and a slow
        // listener never holds the lock.
        val copy = synchronized(listeners) { ArrayList(listeners) }
        copy.forEach { it.onStateChanged(state) }
    }
}
