/*
 * Declares one callback through which view intents of type T are delivered.
 */
package com.kf.universal.pay.onecar.manager

interface IHandleViewIntent<T> {
    fun handleViewIntent(intent: T)
}
