package com.didi.onehybrid.api.wrapper

/** Receives a value from the web view (android.webkit.ValueCallback). */
interface IValueCallback<T> : IOriginEntity {
    fun onReceiveValue(value: T)
}
