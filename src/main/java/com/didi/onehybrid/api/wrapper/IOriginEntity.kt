package com.didi.onehybrid.api.wrapper

/**
 * Every wrapper of an android.webkit object hands out the object it wraps (null when it wraps none).
 */
interface IOriginEntity {
    fun getOriginEntity(): Any?
}
