/*
 * Reads and writes the grey-mode flag as one boolean.
 */
package com.didi.sdk.tools.widgets.graystyle.twohundredfortyninejqmaw

/**
 * 灰色模式开关的本地存储，由业务方实现。
 */
interface GreyStyleFlagStorage {

    fun getGreyFlag(): Boolean

    fun saveGreyFlag(flag: Boolean)
}
