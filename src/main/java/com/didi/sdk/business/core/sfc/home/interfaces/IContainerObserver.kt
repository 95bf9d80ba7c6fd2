/*
 * A single-method callback that carries no argument, so it reports only that a change happened.
 */
package com.didi.sdk.business.core.sfc.home.interfaces

/**
 * Observer of an IContextContainer: told when the owner container changes (attached, replaced or
 * gone).
 */
interface IContainerObserver {
    fun onContainerChanged()
}
