/*
 * Holds a callback; invoking it does nothing but call onSuccess.
 */
package com.didi.tools.ultron.loader

/**
 * 回调方法
 *
 */
internal class OnSuccessAction(
    private val thisRun: LoadCallback
) {

    suspend operator fun invoke() {
        thisRun.onSuccess()
    }
}
