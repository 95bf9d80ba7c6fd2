/*
 * Runs a stored Result-returning block from a CoroutineScope extension, discarding the Result.
 */
package com.didi.sdk.business.core.home.util

import kotlinx.coroutines.CoroutineScope

class WriteCalendarCoroutine(private val blockFunction: () -> Result<Unit>) {
    suspend fun CoroutineScope.invokeCoroutine() {
        blockFunction()
    }
}
