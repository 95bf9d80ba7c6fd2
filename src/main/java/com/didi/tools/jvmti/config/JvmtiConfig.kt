/*
 * Both fields are volatile, so a value set on one thread is seen by the others.
 * setProcessBlackList keeps a copy, so later changes to the caller's list don't change what is
 * returned.
 */
package com.didi.tools.jvmti.config

/**
 * Whether the JVMTI agent may run, and the processes it must stay out of; set by the host
 * (off until enabled).
 */
object JvmtiConfig {
    @Volatile
    private var enabled = false

    @Volatile
    private var processBlackList: List<String> = emptyList()

    @JvmStatic
    fun setEnabled(value: Boolean) {
        enabled = value
    }

    @JvmStatic
    fun isEnabled(): Boolean = enabled

    @JvmStatic
    fun setProcessBlackList(list: List<String>) {
        processBlackList = list.toList()
    }

    @JvmStatic
    fun getProcessBlackList(): List<String> = processBlackList
}
