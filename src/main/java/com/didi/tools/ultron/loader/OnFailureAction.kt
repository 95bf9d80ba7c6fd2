/*
 * Holds a callback and a throwable; invoking it passes that throwable to onFailure.
 */
package com.didi.tools.ultron.loader

/**
 * 回调方法
 *
 */
internal class OnFailureAction(
    private val thisRun: LoadCallback,
    private val throwable: Throwable
) {

    suspend operator fun invoke() {
        thisRun.onFailure(throwable)
    }
}
