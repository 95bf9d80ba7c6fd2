/*
 * Generic interface returning an owner of type T, or null, and letting IContainerObserver
 * instances be added or removed.
 */
package com.didi.sdk.business.core.sfc.home.interfaces

interface IContextContainer<T> {

    fun getOwnerContainer(): T?

    fun addObserver(observer: IContainerObserver)

    fun removeObserver(observer: IContainerObserver)
}
